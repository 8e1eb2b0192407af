package jpel.resolver;

import java.util.EventListener;

/**
 * Told of each configuration when a policy activates.
 * @see jpel.resolver.Policy
 */
public interface PolicyListener extends EventListener{
	
	public void activate(Configuration configuration);
}
