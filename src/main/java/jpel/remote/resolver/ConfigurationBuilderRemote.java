/*
 * Static factory methods create client-side configurations that forward load, reload and process
 * to a remote configuration server, and export a local configuration behind a socket server. The
 * overloads that take a StaticConfiguration read the host from "REMOTE.SERVER" and the port from
 * "REMOTE.PORT", then delegate to the (ip, port) overloads.
 */
package jpel.remote.resolver;

import jpel.resolver.Configuration;
import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.ConfigurationException;
import jpel.resolver.DynamicConfiguration;
import jpel.resolver.StaticConfiguration;

public class ConfigurationBuilderRemote extends ConfigurationBuilder
{
	public static StaticConfiguration staticConfiguration(StaticConfiguration config)
		throws ConfigurationException
	{
		String ip = config.getString("REMOTE.SERVER");
		int port = config.getInt("REMOTE.PORT");
		
		return staticConfiguration(ip, port);
	}
	
	public static StaticConfiguration staticConfiguration(String ip, int port)
		throws ConfigurationException
	{
		return new StaticConfigurationClient(ip, port);
	}
	
	public static DynamicConfiguration dynamicConfiguration(StaticConfiguration config)
		throws ConfigurationException
	{
		String ip = config.getString("REMOTE.SERVER");
		int port = config.getInt("REMOTE.PORT");
		
		return dynamicConfiguration(ip, port);
	}
	
	public static DynamicConfiguration dynamicConfiguration(String ip, int port)
		throws ConfigurationException
	{
		return new DynamicConfigurationClient(ip, port);
	}
	
	/**
	 * Exporta a configuracao atraves de um servidor na porta informada.
	 * @param port
	 * @param config
	 * @throws ConfigurationException
	 */
	public static void export(int port, Configuration config)
		throws ConfigurationException
	{
		// The new server registers itself as the listener of its socket server and is not kept
		// here, so the caller gets no handle to it; socket setup failures come back as
		// ConfigurationException.
		new ConfigurationServer(port, config);	
	}
	
	public ConfigurationBuilderRemote()
	{
	}
}
