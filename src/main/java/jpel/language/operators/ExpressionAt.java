/*
 * Picks a list element by position: the left operand must evaluate to a number used as the index
 * and the right to a list. The list is walked through tail() up to the index, and the head of the
 * node reached is returned.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

/**
* Una expresión que toma un elemento de una lista (posición N)
*
*/
public class ExpressionAt extends BinaryExpression {
  public ExpressionAt (Expression left, Expression right){
    this ("at", left, right);
  }
  
  public ExpressionAt (String name, Expression left, Expression right){
    // The type is UNKNOWN because the element's type is known only after the list is evaluated.
    super (name, ExpressionType.UNKNOWN, left, right);
  }
  
  public Expression eval (Environment data) throws ExecutionException{
    Expression expResult1 = getLeftExpression ().eval (data);
    if (!expResult1.getType ().isNumber ())
      throw new BadTypedException (this, "Left parameter must be a number (the index). Argument given:"+expResult1);
    Expression expResult2 = getRightExpression ().eval (data);
    if (!expResult2.getType ().isList ())
      throw new BadTypedException (this, "Right parameter must be a list (the list). Argument given:"+expResult2);
    long num = ((ExpressionNumber)expResult1).getLong ();
    ExpressionList list = (ExpressionList)expResult2;
    // Example: index 1 on [a, b, c] advances once to [b, c] and returns b. A zero or negative
    // index never enters the loop and returns the first element. The walk also stops early as soon
    // as tail() returns null.
    for (long n=0; (n < num) && (list.tail ()!=null); n++, list=list.tail ()) ;
    return list.head ();
  }
  
  public Expression rebuild (MapReplace replacements){
    replacements = replacements.mirror ();
    return new ExpressionAt (getName (), getLeftExpression ().rebuild (replacements), getRightExpression ().rebuild(replacements));
  }
}
