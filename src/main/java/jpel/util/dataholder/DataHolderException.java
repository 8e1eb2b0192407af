package jpel.util.dataholder;

/**
 * Raised when a DataHolder cannot be resolved, opened or closed. The cause is optional.
 */
public class DataHolderException extends Exception {

  public DataHolderException(String message) {
    super(message);
  }

  public DataHolderException(String message, Throwable cause) {
    super(message, cause);
  }

}
