/*
 * Checked NodeException subtype thrown by moveUp, moveDown and promote.
 */
package jpel.tree;

public class MoveNodeException extends NodeException {
 public MoveNodeException(String message) {
  super(message);
 }
 public MoveNodeException(String message, Throwable cause) {
  super(message,cause);
 }
}
