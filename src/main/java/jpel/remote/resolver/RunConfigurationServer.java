/*
 * Demo server that builds a dynamic configuration from the arguments, binds two setters and print
 * on an Example, and executes it once. It then exports the configuration on port 4001. It starts
 * two policies that share one reload listener, one periodic and one triggered on port 3001.
 */
package jpel.remote.resolver;

import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.DynamicConfiguration;
import jpel.resolver.Policy;
import jpel.resolver.PolicyActivateOnChange;
import jpel.resolver.PolicyActivateOnNotify;
import jpel.resolver.PolicyListenerReload;
import jpel.util.Debugger;

public class RunConfigurationServer
{

	public RunConfigurationServer()
	{
	}

	/**
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			Debugger.enableDebug();	
			
			DynamicConfiguration config = 
				ConfigurationBuilder.dynamicConfiguration(args);
			
			Example example = new Example();		
			config.bind(example, "setPBoolean", boolean.class, "debug");
			config.bind(example, "setPInt", int.class, "remote.socket");
			config.bind(example, "print");
			config.execute();
			
			/* Export. */
			ConfigurationBuilderRemote.export(4001, config);
			System.out.println("Export done.");
			
			PolicyListenerReload listener = new PolicyListenerReload();
			
			/* Resolve / recarrega o configuration a cada 30 segundos. */
			Policy policy = new PolicyActivateOnChange();
			((PolicyActivateOnChange) policy).setPeriod(30 * 1000);
			// With 30 * 1000 = 30000, the period matches the thirty seconds stated above.
			policy.addPolicyListener(listener);
			policy.addConfiguration(config);
			policy.start();
			
			/* Resolve / recarrega o configuration ao receber uma notificacao na porta 3001. */
			policy = new PolicyActivateOnNotify();
			((PolicyActivateOnNotify) policy).setPort(3001);
			// The same listener and configuration go to the second policy, so both triggers reload
			// the one exported configuration.
			policy.addPolicyListener(listener);
			policy.addConfiguration(config);
			
			policy.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
