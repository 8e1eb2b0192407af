/*
 * Inequality test that reuses other operators instead of comparing values itself. Each eval wraps
 * the current left and right operands in a new ExpressionEquals inside a new ExpressionNot, then
 * evaluates that. The result and any type errors therefore come from those two classes.
 */
package jpel.language.operators;

import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;

//FIXME: do a more "native", efficient implementation
public class ExpressionNotEquals extends BinaryExpression {
  public ExpressionNotEquals(Expression leftExpr, Expression rightExpr) {
    this("!=", leftExpr, rightExpr);
  }
  
  public ExpressionNotEquals(String name, Expression leftExpr, Expression rightExpr) {
    super(name, ExpressionType.BOOLEAN, leftExpr, rightExpr);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    // These wrapper nodes are built anew on every call and are not kept between evaluations.
    UnaryExpression unary =
      new ExpressionNot(new ExpressionEquals(getLeftExpression(),
                                             getRightExpression()));

    return unary.eval(env);
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionNotEquals(getName(), getLeftExpression().rebuild(mirrored),
                                   getRightExpression().rebuild(mirrored));
  }
}
