package jpel.language;

/**
 * Raised when a text can not be parsed into an expression. The cause keeps the original exception.
 */
public class ExpressionParserException extends Exception {

  public ExpressionParserException(String message, Throwable cause) {
    super(message, cause);
  }

}
