package jpel.language.extensions;

import jpel.language.AbstractNamedExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

/**
 * This expression evaluates to the current time in milliseconds.
 *
 */
public class ExpressionTime extends AbstractNamedExpression {

    /**
     * Creates a new expression which evaluates to the current time.
     *
     * @param name the name of this expression.
     */
    public ExpressionTime(String name) {
        super(ExpressionType.NUMBER, name);
    }

    public void freeVariable(ExpressionList freeList) {
    }

    public Expression rebuild(MapReplace map) {
        return this;
    }

    public Expression eval(Environment environment) throws ExecutionException {
        return new ExpressionNumber(System.currentTimeMillis());
    }

    public boolean equivalent(Expression expression) {
        return expression instanceof ExpressionTime;
    }
}
