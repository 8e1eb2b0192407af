/*
 * Checked exception that carries a message and its underlying cause.
 */
package jpel.resolver;

public class ConfigurationException extends java.lang.Exception{
	
	public ConfigurationException(String message,Throwable cause){
		super(message,cause);
	}
}
