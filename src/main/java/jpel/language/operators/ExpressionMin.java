package jpel.language.operators;

import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionBoolean;
import jpel.language.MapReplace;

/**
 * Operador binario que devuelve el valor mínimo de comparar dos expresiones. Su
 * tipo será el de las expresiones a las que se aplica (que deben ser necesaria
 * y obligatoriamente iguales).
 *
 */
public class ExpressionMin extends BinaryExpression
{
    public ExpressionMin( Expression left, Expression right )
    {
        this( "min", left, right );
    }

    public ExpressionMin( String name, Expression left, Expression right )
    {
        // The type is fixed from the left operand at construction, before anything is evaluated.
        super( name, left.getType(), left, right );
    }

    /**
     * The comparability and same-type checks come from the ExpressionLesser used below.
     */
    public Expression eval( Environment data ) throws ExecutionException
    {
        Expression leftEval = getLeftExpression().eval( data );
        Expression rightEval = getRightExpression().eval( data );

        // The comparison runs on the already evaluated values. When they are equal, compareTo is
        // not negative, so the right operand is returned.
        Expression ltExpression = new ExpressionLesser( leftEval, rightEval );
        if ( ((ExpressionBoolean) ltExpression.eval( data )).getBoolean() )
        {
            return leftEval;
        } else
        {
            return rightEval;
        }
    }

    public Expression rebuild( MapReplace replacements )
    {
        replacements = replacements.mirror();
        return new ExpressionMin( getName(), getLeftExpression().rebuild(
            replacements ), getRightExpression().rebuild( replacements ) );
    }
}
