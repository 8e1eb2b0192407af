/*
 * Base for expressions that name a host, a port and an expression to run there, all held as
 * unevaluated Expression trees. The constructor stores the three through the setters. freeVariable
 * and equivalent read them back through the fields and getters.
 */
package jpel.remote.language;

import jpel.language.AbstractNamedExpression;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionType;

public abstract class ExpressionRemote extends AbstractNamedExpression {
  private Expression host;
  private Expression port;
  private Expression expression;

  public ExpressionRemote(String name, ExpressionType type,
                          Expression host, Expression port, Expression expression) {
    super(type, name);
    setHost(host);
    setPort(port);
    setExpression(expression);
  }

  public Expression getHost() {
    return host;
  }

  public void setHost(Expression host) {
    this.host = host;
  }

  public void setPort(Expression port) {
    this.port = port;
  }

  public Expression getPort() {
    return port;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  public Expression getExpression() {
    return expression;
  }

  /**
   * Collects free variables from host and port only; the held expression is not visited here.
   */
  public void freeVariable(ExpressionList vars) {
    host.freeVariable(vars);
    port.freeVariable(vars);
  }

  public boolean equivalent(Expression other) {
    boolean result = false;

    // Any two ExpressionRemote subclasses with equivalent host, port and expression compare as
    // equivalent; neither the class nor the name is compared.
    if (other instanceof ExpressionRemote) {
      ExpressionRemote otherRemote = (ExpressionRemote)other;
      result = getHost().equivalent(otherRemote.getHost())
        && getPort().equivalent(otherRemote.getPort())
        && getExpression().equivalent(otherRemote.getExpression());
    }

    return result;
  }
}
