/*
 * Remainder operator. eval evaluates the left operand and requires a number, then evaluates and
 * checks the right. It hands both to ExpressionNumber.rem, which decides the arithmetic, including
 * how signs and a zero divisor are treated. rebuild returns a new node with the same name and both
 * operands rebuilt.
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

public class ExpressionRemainder extends BinaryExpression {
  public ExpressionRemainder(Expression leftExpr, Expression rightExpr) {
    this("%", leftExpr, rightExpr);
  }
  
  public ExpressionRemainder(String name, Expression leftExpr, Expression rightExpr) {
    super(name, ExpressionType.NUMBER, leftExpr, rightExpr);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    Expression leftArg = getLeftExpression().eval(env);

    if (!leftArg.getType().isNumber())
      throw new BadTypedException(this,
                                  "Left parameter must be a number." +
                                  " Argument given:" + leftArg);

    // The right operand is evaluated only after the left has passed its number check, so
    // evaluation order is left then right.
    Expression rightArg = getRightExpression().eval(env);

    if (!rightArg.getType().isNumber())
      throw new BadTypedException(this,
                                  "Right parameter must be a number." +
                                  " Argument given:" + rightArg);

    return ((ExpressionNumber)leftArg).rem((ExpressionNumber)rightArg);
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionRemainder(getName(), getLeftExpression().rebuild(mirrored),
                                   getRightExpression().rebuild(mirrored));
  }
}
