/*
 * Whitespace trimming. eval evaluates the operand and accepts any StringableExpression rather than
 * only strings. It takes the operand's asString text and returns a new ExpressionString of it,
 * trimmed with String.trim.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionString;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.StringableExpression;
import jpel.language.UnaryExpression;

public class ExpressionTrim extends UnaryExpression {
  public ExpressionTrim(Expression e) {
    this("trim", e);
  }
  
  public ExpressionTrim(String name, Expression e) {
    super(name, ExpressionType.STRING, e);
  }
  
  public Expression eval(Environment env) throws ExecutionException {
    Expression arg = getExpression().eval(env);

    // The operand is checked with instanceof against StringableExpression rather than through
    // getType(), so any class implementing it passes.
    if (!(arg instanceof StringableExpression))
      throw new BadTypedException(this, "Parameter must be a \"Stringable\" expresssion." +
                                  " Argument given:" + arg);

    // String.trim strips leading and trailing characters up to U+0020, so "  ab c\t" becomes "ab
    // c"; inner spaces stay.
    return new ExpressionString(((StringableExpression)arg).asString().trim());
  }

  public Expression rebuild(MapReplace replaceList) {
    MapReplace mirrored = replaceList.mirror();

    return new ExpressionTrim(getName(), getExpression().rebuild(mirrored));
  }
}
