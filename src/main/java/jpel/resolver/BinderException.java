/*
 * Checked exception for a Bind that fails validation or invocation, usually with the underlying
 * exception as cause.
 */
package jpel.resolver;

public class BinderException extends java.lang.Exception{
	
	public BinderException(String message){
		super(message);
	}
	
	public BinderException(String message,Throwable cause){
		super(message,cause);
	}
}
