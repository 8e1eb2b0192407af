/*
 * Contract for a configuration built from a source object and queried by evaluating commands;
 * reload repeats the load from the stored source.
 */
package jpel.resolver;

/**
 *
 * Configuration interface.
 * @see jpel.resolver.ConfigurationImpl
 * @see jpel.resolver.StaticConfiguration
 * @see jpel.resolver.StaticConfigurationImpl
 */
public interface Configuration{
	
	public void load(Object object)throws ConfigurationException;
	
	public Object getSource()throws ConfigurationException;
	
	public void reload()throws ConfigurationException;
	
	public Object process(Object object)throws ConfigurationException;
}
