/*
 * List tail operator. eval evaluates its one operand, rejects anything whose type is not a list,
 * and returns what ExpressionList.tail gives for it; what an empty list yields is left to that
 * method. rebuild copies the node with the operand rebuilt.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;

public class ExpressionTail extends UnaryExpression {
  public ExpressionTail(Expression e) {
    this("tail", e);
  }
  
  public ExpressionTail(String name, Expression e) {
    super(name, ExpressionType.LIST, e);
  }

  public Expression eval(Environment env) throws ExecutionException {
    Expression arg = getExpression().eval(env);

    if (!arg.getType().isList())
      throw new BadTypedException(this,
                                  "Parameter must be a list. Argument given:" + arg);

    return ((ExpressionList)arg).tail();
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionTail(getName(), getExpression().rebuild(mirrored));
  }
}
