package jpel.language.operators;

import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionListImpl;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

/**
* Expresión que representa una operación binaria entre dos valores que produce
* como resultado una nueva lista con todos los elementos obtenidos de las
* expresiones. Es similar en su funcionamiento a {@link ExpressionConcatenation},
* pero admite también valores que no son listas, que se añaden como elementos.
* Esta operación puede verse como la operación 'pegar a' que en muchos lenguajes
* funcionales se representa como ':' (dos puntos).
*
*/
public class ExpressionCons extends BinaryExpression {
  public ExpressionCons (Expression left, Expression right){
    this (":", left, right);
  }
  
  public ExpressionCons (String name, Expression left, Expression right){
    super (name, ExpressionType.LIST, left, right);
  }
  
  public Expression eval (Environment data) throws ExecutionException{
    // Unlike concatenation, no type check is made here, so any pair of values is accepted.
    Expression expResult1 = getLeftExpression ().eval (data);
    Expression expResult2 = getRightExpression ().eval (data);
    
    //comprobamos si se trata de listas ...
    ExpressionList list = new ExpressionListImpl ();
    // A list operand contributes its elements, and any other value becomes a single element. For
    // example, [1,2] with 3 gives [1,2,3], and 1 with [2] gives [1,2].
    if (expResult1 instanceof ExpressionList)
      list.append((ExpressionList)expResult1);
    else
      list.append(expResult1);
    if (expResult2 instanceof ExpressionList)
      list.append((ExpressionList)expResult2);
    else
      list.append(expResult2);
    // The assembled list is evaluated once more before it is returned.
    return list.eval (data);
  }
  
  public Expression rebuild (MapReplace replacements){
    replacements = replacements.mirror ();
    return new ExpressionCons (getName (), getLeftExpression ().rebuild (replacements), getRightExpression ().rebuild (replacements));
  }
}
