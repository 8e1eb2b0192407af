/*
 * Evaluates unary numeric negation. eval evaluates the single operand, rejects any non-number with
 * BadTypedException, and delegates to ExpressionNumber.neg for the result. rebuild produces a
 * fresh node with the same name and a rebuilt operand.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;

public class ExpressionNegative extends UnaryExpression {
  public ExpressionNegative(Expression e) {
    // The default name is "-", the same symbol ExpressionSubtract uses; the two operators are told
    // apart by class and operand count.
    this("-", e);
  }
  
  public ExpressionNegative(String name, Expression e) {
    super(name, ExpressionType.NUMBER, e);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    Expression arg = getExpression().eval(env);

    if (!arg.getType().isNumber())
      throw new BadTypedException(this,
                                  "Parameter must be a number. Argument given:" + arg);

    return ((ExpressionNumber)arg).neg();
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionNegative(getName(), getExpression().rebuild(mirrored));
  }
}
