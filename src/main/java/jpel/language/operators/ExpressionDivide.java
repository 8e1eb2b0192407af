/*
 * Divides two numbers: both operands are evaluated in the given Environment, each must report a
 * number type, and the quotient comes from ExpressionNumber.div with the left value as dividend.
 * rebuild creates a new node with the same name over rebuilt operands.
 */
package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;

/**
 * Una expresión que representa la operación de división. 
 */
public class ExpressionDivide extends BinaryExpression {
	public ExpressionDivide(Expression left, Expression right) {
		this("/", left, right);
	}

	public ExpressionDivide(String name, Expression left, Expression right) {
		// The declared type is fixed to NUMBER whatever the operands are, so checks made before
		// evaluation already see a number.
		super(name, ExpressionType.NUMBER, left, right);
	}

	public Expression eval(Environment data) throws ExecutionException {
		Expression leftEval = getLeftExpression().eval(data);
		if (!leftEval.getType().isNumber())
			throw new BadTypedException(this,
					"Left parameter must be a number. Argument given:"
							+ leftEval);
		// The right operand is evaluated only after the left one passed its check, so a
		// non-numeric left side fails without evaluating the right.
		Expression rightEval = getRightExpression().eval(data);
		if (!rightEval.getType().isNumber())
			throw new BadTypedException(this,
					"Right parameter must be a number. Argument given:"
							+ rightEval);
		return ((ExpressionNumber) leftEval).div((ExpressionNumber) rightEval);
	}

	public Expression rebuild(MapReplace replacements) {
		// The mirrored map is stored back into the parameter and shared by both operand rebuilds.
		replacements = replacements.mirror();
		return new ExpressionDivide(getName(), getLeftExpression().rebuild(
				replacements), getRightExpression().rebuild(replacements));
	}
}
