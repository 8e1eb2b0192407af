package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionListImpl;
import jpel.language.ExpressionString;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.StringableExpression;

/**
* La concatenación es una operación que puede efectuarse bien sobre string
* o bien sobre listas. Si se trata de string devuelve un {@link ExpressionString}
* que contiene un valor formado por la concatenación de los valores de los 
* {@link StringableExpression} intervinientes. En otro caso devuelve una nueva lista.
*
*/
public class ExpressionConcatenation extends BinaryExpression {
  public ExpressionConcatenation (Expression left, Expression right){
    this ("++", left, right);
  }
  
  public ExpressionConcatenation (String name, Expression left, Expression right){
    // The declared type is LIST, although eval can also return an ExpressionString.
    super (name, ExpressionType.LIST, left, right);
  }
  
  public Expression eval (Environment data) throws ExecutionException{
    Expression expResult1 = getLeftExpression ().eval (data);
    // Both sides are evaluated before any type test. The string case is tested first, so two
    // StringableExpression values always give a string. A mix of a StringableExpression with a
    // list is rejected.
    Expression expResult2 = getRightExpression ().eval (data);
    
    //comprobamos si se trata de string ...
    if ((expResult1 instanceof StringableExpression) && (expResult2 instanceof StringableExpression))
      return new ExpressionString (((StringableExpression)expResult1).asString ()+((StringableExpression)expResult2).asString ());
    
    //si NO se trata de string, entonces intentamos combinar listas
    else if (!expResult1.getType ().isList () || !expResult2.getType ().isList ())
      throw new BadTypedException (this, "Parameters must be either StringableExpression values or lists.");
    
    //combinamos las listas
    else{
      // A fresh list receives the elements of the left operand first, then those of the right.
      ExpressionList list = new ExpressionListImpl ();
      list.append ((ExpressionList)expResult1);
      list.append ((ExpressionList)expResult2);
      return list;
    }
  }
  
  /**
   * Both subtrees are rebuilt against the same mirrored map.
   */
  public Expression rebuild (MapReplace replacements){
    replacements = replacements.mirror ();
    return new ExpressionConcatenation (getName (), getLeftExpression ().rebuild (replacements), getRightExpression ().rebuild(replacements));
  }
}
