/*
 * Computes less-or-equal by building an ExpressionOr over a new ExpressionLesser and a new
 * ExpressionEquals that share this node's operands, then evaluating it. All type checks and errors
 * come from those inner nodes.
 */
package jpel.language.operators;

import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

/**
* Expresión que realiza la misma operacion que la disyunción de ExpressionLesser y ExpressionEquals.
*
 */
public class ExpressionLesserEquals extends BinaryExpression {
	public ExpressionLesserEquals(Expression left, Expression right) {
		this("<=", left, right);
	}

	public ExpressionLesserEquals(String name, Expression left,
			Expression right) {
		super(name, ExpressionType.BOOLEAN, left, right);
	}

	public Expression eval(Environment data) throws ExecutionException {

		// The inner nodes get fresh instances on every call and use their default names, so any
		// BadTypedException names them rather than this node. Both receive the same operand
		// subtrees, which may therefore be evaluated more than once, depending on ExpressionOr.
		ExpressionLesser expLe = new ExpressionLesser(getLeftExpression(),
				getRightExpression());
		ExpressionEquals expEq = new ExpressionEquals(getLeftExpression(),
				getRightExpression());
		ExpressionOr expResult = new ExpressionOr(expLe, expEq);

		return expResult.eval(data);
	}

	public Expression rebuild(MapReplace replacements) {
		replacements = replacements.mirror();
		return new ExpressionLesserEquals(getName(), getLeftExpression()
				.rebuild(replacements), getRightExpression().rebuild(
				replacements));
	}
}
