/*
 * Describes one reflective call: target, method name, parameter types, the command strings whose
 * evaluated results become the arguments, and the current and previous argument values.
 * DynamicConfigurationImpl moves the new values into old values each time it re-evaluates, so a
 * failed run can be rolled back. The accessors hand out the stored arrays without copying them.
 */
package jpel.resolver;

public class Bind{
	
	private Object target;
	private String method;
	/**
	 * Matched to newValues by index; BinderImpl converts newValues[i] to types[i].
	 */
	private Class[] types;
	private String[] commands;
    private Object[] oldValues;
	private Object[] newValues;
	
	public Bind(
    Object target,
    String method,
    Class[] types,
    String[] commands,
    Object[] oldValues,
    Object[] newValues){
		setTarget(target);
		setMethod(method);
		setTypes(types);
		setCommands(commands);
		setNewValues(newValues);
        setOldValues(oldValues);
	}
	
	public void setTarget(Object target){
		this.target=target;
	}
	
	public Object getTarget(){
		return target;
	}
	
	public void setMethod(String method){
		this.method=method;
	}
	
	public String getMethod(){
		return method;
	}
	
	public void setTypes(Class[] types){
		this.types=types;
	}
	
	public Class[] getTypes(){
		return types;
	}
	
	public void setCommands(String[] commands){
		this.commands=commands;
	}
	
	public String[] getCommands(){
		return commands;
	}
	
    public void setOldValues(Object[] oldValues){
        this.oldValues=oldValues;
    }
    
    public Object[] getOldValues(){
        return oldValues;
    }
    
	public void setNewValues(Object[] newValues){
		this.newValues=newValues;
	}
	
	public Object[] getNewValues(){
		return newValues;
	}
	
	/**
	 * Null arrays are left out. New values are printed before old values, the reverse of the
	 * constructor's parameter order.
	 */
	public String toString(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("Bind("+target);
		buffer.append(","+method);
		if(types!=null){
			buffer.append(","+array(types));
		}
		if(commands!=null){
			buffer.append(","+array(commands));
		}
		if(newValues!=null){
			buffer.append(","+array(newValues));
		}
        if(oldValues!=null){
			buffer.append(","+array(oldValues));
		}
		return buffer.toString();
	}
	
	/**
	 * Elements are joined with commas and no spaces; a null array gives an empty string.
	 */
	private String array(Object[] array){
		if(array==null){
			return "";
		}
		StringBuffer buffer=new StringBuffer();
		for(int i=0; i<array.length; i++){
			buffer.append((i==0?"":",")+array[i]);
		}
		return buffer.toString();
	}
}
