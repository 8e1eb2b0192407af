/*
 * Tests whether the left value is strictly less than the right. Both operands are evaluated in
 * order, each must implement ComparableExpression, and their types must be equivalent before
 * compareTo is consulted. ExpressionLesserEquals builds instances of this class.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.BinaryExpression;
import jpel.language.ComparableExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionBoolean;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

/**
 * Expresión que representa <. A la izquierda tiene su izquierda y a la derecha, su 
 * derecha. Efectúa la comparación sobre interfaz {@link jpel.language.ComparableExpression}.
 *
 */
public class ExpressionLesser extends BinaryExpression {
	public ExpressionLesser(Expression left, Expression right) {
		this("<", left, right);
	}

	public ExpressionLesser(String name, Expression left, Expression right) {
		super(name, ExpressionType.BOOLEAN, left, right);
	}

	public Expression eval(Environment data) throws ExecutionException {
		Expression leftEval = getLeftExpression().eval(data);
		// The left result is checked before the right operand is evaluated, so a non-comparable
		// left side fails without evaluating the right.
		if (!(leftEval instanceof ComparableExpression))
			throw new BadTypedException(this,
					"Left parameter must be a ComparableExpression. Argument given:"
							+ leftEval);
		Expression rightEval = getRightExpression().eval(data);
		if (!(rightEval instanceof ComparableExpression))
			throw new BadTypedException(this,
					"Right parameter must be a ComparableExpression. Argument given:"
							+ rightEval);
		// Comparable values of non-equivalent types are rejected with an error instead of being
		// ordered.
		if (!leftEval.getType().equivalent(rightEval.getType()))
			throw new BadTypedException(this,
					"Parameters must have the same type to be compared. Arguments given: left("
							+ leftEval + ") and right(" + rightEval + ")");
		// Only a strictly negative compareTo result gives true. For example, -1 yields true, while
		// 0 or 1 yields false.
		return ExpressionBoolean.getBoolean(((ComparableExpression) leftEval)
				.compareTo((ComparableExpression) rightEval) < 0);
	}

	public Expression rebuild(MapReplace replacements) {
		replacements = replacements.mirror();
		return new ExpressionLesser(getName(), getLeftExpression().rebuild(
				replacements), getRightExpression().rebuild(replacements));
	}
}
