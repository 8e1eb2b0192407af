/*
 * Two-step contract: validate checks that a Bind can be invoked, and execute makes the call; both
 * report failure as BinderException.
 */
package jpel.resolver;

public interface Binder{
	
	public void validate(Bind bind)throws BinderException;
	
	public void execute(Bind bind)throws BinderException;
}
