/*
 * Yields the number of elements in a list. The single operand is evaluated, must report a list
 * type, and its length() is wrapped in a new ExpressionNumber.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;

/**
 * Devuelve la longitud de la expresión. Para ello la expresión debe ser de tipo
 * lista.
 * 
 * 
 */
public class ExpressionLength extends UnaryExpression {
	public ExpressionLength(Expression expression) {
		this("length", expression);
	}

	public ExpressionLength(String name, Expression expression) {
		// The declared type is NUMBER, fixed before the operand is evaluated.
		super(name, ExpressionType.NUMBER, expression);
	}

	public Expression eval(Environment data) throws ExecutionException {
		Expression expResult = getExpression().eval(data);
		// A non-list result raises BadTypedException, and the message includes the offending
		// value.
		if (!expResult.getType().isList())
			throw new BadTypedException(this,
					"Parameter must be a list. Argument given:" + expResult);
		// The count is read from ExpressionList.length() on the evaluated list, not on the
		// unevaluated operand.
		return new ExpressionNumber(((ExpressionList) expResult).length());
	}

	public Expression rebuild(MapReplace replacements) {
		replacements = replacements.mirror();
		return new ExpressionLength(getName(), getExpression().rebuild(
				replacements));
	}
}
