/*
 * Keeps an ordered list of Binds and pushes configuration values into target objects by calling
 * their methods. Each public bind evaluates its commands at once, validates the method and appends
 * the Bind. execute later calls the Binds in list order; on a failure it re-invokes the ones
 * already done with their previous values. load discards all bindings, while reload keeps them,
 * re-evaluates them against the freshly loaded environment and runs them again.
 */
package jpel.resolver;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jpel.util.Debugger;

public class DynamicConfigurationImpl extends StaticConfigurationImpl implements DynamicConfiguration{
	
	private Binder binder;
	/**
	 * Binds in registration order; load replaces it with an empty list.
	 */
	private List list;
	
	public DynamicConfigurationImpl()throws ConfigurationException{
		super();
		try{
			setBinder(new BinderImpl());
			setList(new LinkedList());
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
		Debugger.println("Dynamic","init","Finished!");
	}
	
	public void setBinder(Binder binder){
		this.binder=binder;
	}
	
	public Binder getBinder(){
		return binder;
	}
	
	public void setList(List list){
		this.list=list;
	}
	
	public List getList(){
		return list;
	}
	
	/**
	 * If super.load throws, clear is skipped and the existing bindings stay.
	 */
	public void load(Object source)throws ConfigurationException{
		Debugger.println("Dynamic","load","Started");
		super.load(source);
		clear();
		Debugger.println("Dynamic","load","Finished");
	}
	
	protected void clear(){
		setList(new LinkedList());
	}
	
	public void reload()throws ConfigurationException{
		Debugger.println("Dynamic","reload","Started");
		// super.reload() calls load, which this class overrides to clear the list; keeping the old
		// list and restoring it preserves the bindings.
		List list=getList();
		super.reload();
		setList(list);
		// rebind runs before execute, so each Bind's new values come from the new environment and
		// its old values hold what was last applied.
		rebind();
		execute();
		Debugger.println("Dynamic","reload","Finished");
	}
	
	/**
	 * Passes false because these Binds are already in the list and must not be added twice.
	 */
	protected void rebind()throws ConfigurationException{
		for(Iterator it=list.iterator(); it.hasNext(); ){
			Bind bind=(Bind)it.next();
			Debugger.println("Dynamic","rebind","Bind :"+bind);
			bind(bind,false);
			Debugger.println("Dynamic","rebind","Rebound to :"+bind);
		}
	}
	
	public void bind(
	Object target,
	String method,
	Class[] types,
	String[] commands)throws ConfigurationException{
		// Old and new values start null, so the first evaluation moves null into the old values.
		bind(new Bind(target,method,types,commands,null,null),true);
	}
	
	public void bind(
	Object target,
	String method,
	Class type,
	String command)throws ConfigurationException{
		bind(target,method,new Class[]{type},new String[]{command});
	}
	
	public void bind(Object target,String method)throws ConfigurationException{
		// Empty arrays: the method is looked up with no parameters and called with no arguments.
		bind(target,method,new Class[0],new String[0]);
	}
	
	public void execute()throws ConfigurationException{
		Bind bind;
		Iterator it=list.iterator();
		List done=new LinkedList();
		try{
			while(it.hasNext()){
				bind=(Bind)it.next();
				Debugger.println("Dynamic","execute","Bind :"+bind);
				binder.execute(bind);
				done.add(bind);
				Debugger.println("Dynamic","execute","Bind done.");
			}
		}catch(BinderException ee){
			// Only Binds that finished are rolled back, in execution order; the one that failed is
			// not re-invoked.
			rollback(done);
            throw new ConfigurationException(ee.getMessage(),ee);
        }catch(Exception e){
			rollback(done);
            throw new ConfigurationException(e.getMessage(),e);
		}
	}
    
    /**
     * Example: a reload changes a value from 5 to 7, so rebind leaves old {5} and new {7}. If a
     * later Bind fails, this sets new to {5}, clears old and calls the method with 5. When old is
     * null, the current new values are applied again. A rollback failure is thrown at once,
     * skipping the remaining Binds and replacing the original exception.
     */
    private void rollback(List done)throws ConfigurationException{
        for(Iterator it=done.iterator(); it.hasNext(); ){
            final Bind bind=(Bind)it.next();
            Debugger.println("Dynamic","rollback","Rollback :"+bind);
            Object[] oldValues=bind.getOldValues();
            if(oldValues!=null){
                bind.setNewValues(oldValues);
            }
            bind.setOldValues(null);
            try{
                binder.execute(bind);
            }catch(BinderException be){
                throw new ConfigurationException("Could not rollback "+bind,be);
            }
            Debugger.println("Dynamic","rollback","Rollback done."+bind);
        }
    }
	
	/**
	 * All commands are evaluated before any field changes, so a failing command leaves the Bind as
	 * it was. Null commands skip evaluation and keep the current values.
	 */
	private void bind(Bind bind,boolean link)throws ConfigurationException{
		if(bind.getCommands()!=null){
			String[] commands=bind.getCommands();
			Object[] objects=new Object[commands.length];
			for(int i=0; i<commands.length; i++){
				objects[i]=process(commands[i]);
			}
			bind.setOldValues(bind.getNewValues());
			bind.setNewValues(objects);
		}
		try{
			// Validation runs after the values are swapped. On failure the Bind keeps its new
			// values, and a new Bind is not added to the list.
			binder.validate(bind);
		}catch(BinderException e){
			throw new ConfigurationException("Invalid bind '"+bind+". "+e.getMessage(),e);
		}
		if(link){
			list.add(bind);
		}
	}
}
