/*
 * Returns its operand exactly as given, without evaluating it, after logging it through the
 * debugger. Its declared type is string whatever the operand holds.
 */
package jpel.language.extensions;

import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;
import jpel.util.Debugger;

/**
 * This expression is used to test. It returns the given expression.
 *
 */
public class ExpressionEcho extends UnaryExpression {

    public ExpressionEcho(Expression expression) {
        this("echo", expression);
    }

    public ExpressionEcho(String name, Expression expression) {
        super(name, ExpressionType.STRING, expression);
    }

	public void freeVariable(ExpressionList freeList) {
    	getExpression().freeVariable(freeList);
	}

    public Expression eval(Environment environment) throws ExecutionException {
        Debugger.println("Echo", "expression", "" + getExpression());
        // The operand is not evaluated, so an id comes back as the id itself rather than its bound
        // value.
        return getExpression();    
    }

    public Expression rebuild(MapReplace map) {
        // Rebuilds against a copy, so the caller's map stays as it was.
        MapReplace mapLocal = map.mirror();
        return new ExpressionEcho(getName(), getExpression().rebuild(mapLocal));
    }
}
