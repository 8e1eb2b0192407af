/*
 * Demo client that reads HOST and PORT from a static configuration built from the arguments and
 * opens a remote dynamic configuration. It binds setters of an Example, reloads, loads a file on
 * the server, and then exports the local static configuration.
 */
package jpel.remote.resolver;

import java.io.File;

import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.DynamicConfiguration;
import jpel.resolver.StaticConfiguration;
import jpel.util.Debugger;

public class RunConfigurationClient
{
	/**
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			Debugger.enableDebug();
			
			StaticConfiguration config = ConfigurationBuilder.staticConfiguration(args);
			
			DynamicConfiguration dconfig = ConfigurationBuilderRemote.dynamicConfiguration(
					config.getString("HOST"), config.getInt("PORT")
			);
			
			Example example = new Example();
			dconfig.bind(example, "setPBoolean", boolean.class, "debug");
			dconfig.bind(example, "setPInt", int.class, "if { time % 2 == 0 } then {0} else {1}");
			dconfig.bind(example, "setPInta", int[].class, "[4,5,6]");
			dconfig.reload();
			
			// The File is sent to the server, and the client then clears its local state.
			dconfig.load(new File("examples/client.jpel"));
			
			// The key looked up is the literal text "PORT + 1", not PORT plus one.
			ConfigurationBuilderRemote.export(config.getInt("PORT + 1"), config);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
