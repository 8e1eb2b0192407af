/*
 * Computes logical conjunction: both operands are evaluated, each must report a boolean type, and
 * the result is ExpressionBoolean.getBoolean applied to the Java && of the two values.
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

/**
* Expresión que representa la conjunción lógica de dos valores booleanos.
*
*/
public class ExpressionAnd extends BinaryExpression {
  public ExpressionAnd (Expression left, Expression right){
    this ("&", left, right);
  }
  
  public ExpressionAnd (String name, Expression left, Expression right){
    // The declared type is fixed to BOOLEAN, so type checks made before evaluation see a boolean
    // without running the operands.
    super (name, ExpressionType.BOOLEAN, left, right);
  }
  
  public Expression eval (Environment data) throws ExecutionException{
    Expression leftEval = getLeftExpression ().eval (data);
    if (!leftEval.getType ().isBoolean ())
      throw new BadTypedException (this, "Left parameter must be a boolean. Argument given:"+leftEval);
    // Once the left side passes its check, the right side is evaluated even when the left value is
    // false, so a false left neither skips the right operand nor hides its type error.
    Expression rightEval = getRightExpression ().eval (data);
    if (!rightEval.getType ().isBoolean ())
      throw new BadTypedException (this, "Right parameter must be a boolean. Argument given:"+rightEval);
    return ExpressionBoolean.getBoolean (((ExpressionBoolean)leftEval).getBoolean () && ((ExpressionBoolean)rightEval).getBoolean ());
  }
  
  public Expression rebuild (MapReplace replacements){
    // The mirrored map is stored back into the parameter, and that single map is shared by both
    // operand rebuilds.
    replacements = replacements.mirror ();
    return new ExpressionAnd (getName (), getLeftExpression ().rebuild (replacements), getRightExpression ().rebuild (replacements));
  }
}
