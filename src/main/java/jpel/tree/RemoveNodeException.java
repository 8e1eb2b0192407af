/*
 * Node error raised when a child cannot be removed, optionally wrapping its cause.
 */
package jpel.tree;

public class RemoveNodeException extends NodeException {
	public RemoveNodeException(String message) {
		super(message);
	}

	public RemoveNodeException(String message, Throwable cause) {
		super(message, cause);
	}
}
