/*
 * Exponentiation. eval evaluates and type-checks the left operand, then the right, and returns a
 * new ExpressionNumber built from Math.pow on their double values. rebuild copies the node,
 * rebuilding both operands with the same mirrored map.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

public class ExpressionPow extends BinaryExpression {
  public ExpressionPow(Expression leftExpr, Expression rightExpr) {
    this("^", leftExpr, rightExpr);
  }
  
  public ExpressionPow(String name, Expression leftExpr, Expression rightExpr) {
    super(name, ExpressionType.NUMBER, leftExpr, rightExpr);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    Expression leftArg = getLeftExpression().eval(env);

    if (!leftArg.getType().isNumber())
      throw new BadTypedException(this,
                                  "Left parameter must be a number." +
                                  " Argument given:" + leftArg);

    Expression rightArg = getRightExpression().eval(env);

    if (!rightArg.getType().isNumber())
      throw new BadTypedException(this,
                                  "Right parameter must be a number." +
                                  " Argument given:" + rightArg);

    // The result is always computed in doubles, even for whole-number operands: 2 ^ 10 gives
    // 1024.0 and 0 ^ 0 gives 1.0. A negative base with a fractional exponent, such as -8 ^ 0.5,
    // gives NaN, as Math.pow defines.
    return new ExpressionNumber(Math.pow(((ExpressionNumber)leftArg).getDouble(),
                                         ((ExpressionNumber)rightArg).getDouble()));
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionPow(getName(), getLeftExpression().rebuild(mirrored),
                             getRightExpression().rebuild(mirrored));
  }
}
