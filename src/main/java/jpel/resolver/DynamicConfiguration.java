/*
 * Adds bindings to a static configuration: each bind registers a target method whose arguments
 * come from evaluated commands, and execute invokes every registered binding.
 */
package jpel.resolver;

public interface DynamicConfiguration extends StaticConfiguration{
	
	public void bind(
	Object target,
	String method,
	Class[] types,
	String[] commands)throws ConfigurationException;
	
	public void bind(
	Object target,
	String method,
	Class type,
	String command)throws ConfigurationException;
	
	public void bind(Object target,String method)throws ConfigurationException;
	
	public void execute()throws ConfigurationException;
}
