/*
 * Node error raised when a child or its index cannot be selected, optionally wrapping a cause.
 */
package jpel.tree;

public class SelectionNodeException extends NodeException {
	public SelectionNodeException(String message) {
		super(message);
	}

	public SelectionNodeException(String message, Throwable cause) {
		super(message, cause);
	}
}
