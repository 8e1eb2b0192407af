/*
 * Logical negation over a boolean operand. eval evaluates the operand, requires a boolean result,
 * and returns ExpressionBoolean.getBoolean of the inverted value. rebuild copies the node under
 * its current name, with the operand rebuilt against the mirrored replacement map.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionBoolean;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;

public class ExpressionNot extends UnaryExpression {
  public ExpressionNot(Expression e) {
    this("not", e);
  }
  
  public ExpressionNot(String name, Expression e) {
    super(name, ExpressionType.BOOLEAN, e);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    Expression arg = getExpression().eval(env);

    if (!arg.getType().isBoolean())
      throw new BadTypedException(this,
                                  "Parameter must be a boolean." +
                                  " Argument given:" + arg);

    return ExpressionBoolean.getBoolean(! ((ExpressionBoolean)arg).getBoolean());
  }

  public Expression rebuild(MapReplace replaceList) {
    // The operand is rebuilt with replaceList.mirror(), not with replaceList itself, as in every
    // other rebuild among these operators.
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionNot(getName(), getExpression().rebuild(mirrored));
  }
}
