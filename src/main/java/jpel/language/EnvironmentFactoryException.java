/*
 * Checked exception raised when a factory can't build an environment, optionally wrapping the
 * cause.
 */
package jpel.language;

public class EnvironmentFactoryException extends Exception {

  public EnvironmentFactoryException(String message) {
    super(message);
  }

  public EnvironmentFactoryException(String message, Throwable cause) {
    super(message, cause);
  }

}
