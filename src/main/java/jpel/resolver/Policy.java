package jpel.resolver;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Decides when its configurations are worked on: when it activates, each listener is told of
 * each configuration.
 * @see jpel.resolver.PolicyListener
 */
public abstract class Policy{
	
	private List listeners=new Vector();
	private List configurations=new Vector();
	
	public void addPolicyListener(PolicyListener listener){
		listeners.add(listener);
	}
	
	public void addConfiguration(Configuration configuration){
		configurations.add(configuration);
	}
	
	protected List getConfigurations(){
		return configurations;
	}
	
	/**
	 * Tells each listener of each configuration.
	 */
	protected void activate(){
		for(Iterator it=configurations.iterator(); it.hasNext(); ){
			activate((Configuration)it.next());
		}
	}
	
	/**
	 * Tells each listener of the given configuration.
	 */
	protected void activate(Configuration configuration){
		for(Iterator it=listeners.iterator(); it.hasNext(); ){
			((PolicyListener)it.next()).activate(configuration);
		}
	}
	
	public abstract void start()throws ConfigurationException;
	
	public abstract void stop();
}
