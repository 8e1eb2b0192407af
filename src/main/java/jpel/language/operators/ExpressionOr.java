/*
 * Boolean disjunction. eval evaluates the left operand and checks that it is a boolean, then
 * evaluates and checks the right one, and combines the two with Java's ||. Both operands are
 * evaluated before || runs, so the right side is always evaluated. A type error or exception there
 * still surfaces when the left is true.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionBoolean;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

public class ExpressionOr extends BinaryExpression {
  public ExpressionOr(Expression leftExpr, Expression rightExpr) {
    this("|", leftExpr, rightExpr);
  }
  
  public ExpressionOr(String name, Expression leftExpr, Expression rightExpr) {
    super(name, ExpressionType.BOOLEAN, leftExpr, rightExpr);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    Expression leftArg = getLeftExpression().eval(env);

    if (!leftArg.getType().isBoolean())
      throw new BadTypedException(this,
                                  "Left parameter must be a boolean." +
                                  " Argument given:" + leftArg);

    // This is reached only after the left side has evaluated to a boolean; a non-boolean left
    // stops evaluation before the right operand runs.
    Expression rightArg = getRightExpression().eval(env);

    if (!rightArg.getType().isBoolean())
      throw new BadTypedException(this,
                                  "Right parameter must be a boolean." +
                                  " Argument given:" + rightArg);

    return ExpressionBoolean.getBoolean(((ExpressionBoolean)leftArg).getBoolean() ||
                                        ((ExpressionBoolean)rightArg).getBoolean());
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionOr(getName(), getLeftExpression().rebuild(mirrored),
                            getRightExpression().rebuild(mirrored));
  }
}
