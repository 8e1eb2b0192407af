/*
 * Checked exception for failures while evaluating an expression. It keeps the offending
 * Expression, readable through getExpression, alongside the message and cause, either of which may
 * be null.
 */
package jpel.language;

public class ExecutionException extends Exception {

  private Expression expression;

  public ExecutionException(Expression expression) {
    this(expression, null, null);
  }

  public ExecutionException(Expression expression, String message) {
    this(expression, message, null);
  }

  public ExecutionException(Expression expression, String message, Throwable cause) {
    super(message, cause);
    this.expression = expression;
  }

  public Expression getExpression() {
    return expression;
  }

}
