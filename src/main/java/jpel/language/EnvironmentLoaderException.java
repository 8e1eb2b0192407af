/*
 * Checked exception a loader throws when it can't build an environment.
 */
package jpel.language;

public class EnvironmentLoaderException extends Exception {

  public EnvironmentLoaderException(String message) {
    super(message);
  }

  public EnvironmentLoaderException(String message, Throwable cause) {
    super(message, cause);
  }

}
