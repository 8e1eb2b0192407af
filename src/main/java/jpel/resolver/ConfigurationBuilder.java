/*
 * Creates a static or dynamic configuration and loads the source before returning, so the caller
 * gets either a loaded configuration or a ConfigurationException.
 */
package jpel.resolver;

public class ConfigurationBuilder{
	
	public static StaticConfiguration staticConfiguration(
    Object source)throws ConfigurationException{
		final StaticConfiguration staticConfiguration=
        new StaticConfigurationImpl();
		staticConfiguration.load(source);
		return staticConfiguration;
	}
	
	public static DynamicConfiguration dynamicConfiguration(
    Object source)throws ConfigurationException{
		final DynamicConfiguration dynamicConfiguration=
        new DynamicConfigurationImpl();
		dynamicConfiguration.load(source);
		return dynamicConfiguration;
	}
}
