package jpel.resolver;

import jpel.util.Debugger;

/**
 * Reloads the configuration it is told of. A failed reload goes to the Debugger.
 */
public class PolicyListenerReload implements PolicyListener{
	
	public void activate(Configuration configuration){
		try{
			Debugger.println("PolicyListenerReload","activate","Reload "+configuration.getSource());
			configuration.reload();
		}catch(ConfigurationException e){
			Debugger.println(e);
		}
	}
}
