/*
 * Tests equality of two values: both operands are evaluated, each must implement
 * ComparableExpression, and their types must be equivalent. The answer comes from compareTo,
 * wrapped by ExpressionBoolean.getBoolean. ExpressionGreaterEquals and ExpressionLesserEquals
 * build instances of this class for their equality half.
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
 * Genera un valor booleano si el par de expresiones resultantes de la evaluación
 * son iguales. La igualdad se comprueba por medio de la interfaz
 * {@link jpel.language.ComparableExpression}. Las expresiones también se comprueban
 * por su tipo, {@link jpel.language.ExpressionType#equivalent(ExpressionType)}.
 *
 *
 */
public class ExpressionEquals extends BinaryExpression {
	public ExpressionEquals(Expression left, Expression right) {
		this("==", left, right);
	}

	public ExpressionEquals(String name, Expression left, Expression right) {
		super(name, ExpressionType.BOOLEAN, left, right);
	}

	public Expression eval(Environment data) throws ExecutionException {
		Expression leftEval = getLeftExpression().eval(data);
		// This check is on the Java type of the evaluated result, not on its ExpressionType, so a
		// value whose type reports a known kind can still be rejected here.
		if (!(leftEval instanceof ComparableExpression))
			throw new BadTypedException(this,
					"Left parameter must be a ComparableExpression. Argument given:"
							+ leftEval);
		Expression rightEval = getRightExpression().eval(data);
		if (!(rightEval instanceof ComparableExpression))
			throw new BadTypedException(this,
					"Right parameter must be a ComparableExpression. Argument given:"
							+ rightEval);
		// This check runs only after both operands are evaluated and both are comparable. Values
		// whose types are not equivalent raise an error instead of producing false.
		if (!leftEval.getType().equivalent(rightEval.getType()))
			throw new BadTypedException(this,
					"Parameters must have the same type to be compared. Arguments given: left("
							+ leftEval + ") and right(" + rightEval + ")");
		// Equality means compareTo returning 0, not equals, so the ordering defined by
		// ComparableExpression decides what counts as equal.
		return ExpressionBoolean.getBoolean(((ComparableExpression) leftEval)
				.compareTo((ComparableExpression) rightEval) == 0);
	}

	public Expression rebuild(MapReplace replacements) {
		replacements = replacements.mirror();
		return new ExpressionEquals(getName(), getLeftExpression().rebuild(
				replacements), getRightExpression().rebuild(replacements));
	}
}
