/*
 * Checked base exception of node operations, with optional underlying cause.
 */
package jpel.tree;

public class NodeException extends Exception {
 public NodeException(String message) {
  super(message);
 }
 public NodeException(String message, Throwable cause) {
  super(message,cause);
 }
}
