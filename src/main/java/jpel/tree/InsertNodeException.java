/*
 * Checked NodeException subtype for failed insertions, with message and optional cause.
 */
package jpel.tree;

public class InsertNodeException extends NodeException {
 public InsertNodeException(String message) {
  super(message);
 }
 public InsertNodeException(String message, Throwable cause) {
  super(message,cause);
 }
}
