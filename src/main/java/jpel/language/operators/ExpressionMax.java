package jpel.language.operators;

import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionBoolean;
import jpel.language.MapReplace;

/**
 * Operador binario que devuelve el valor máximo de comparar dos expresiones. Su
 * tipo será el de las expresiones a las que se aplica (que deben ser necesaria
 * y obligatoriamente iguales).
 * 
 */
public class ExpressionMax extends BinaryExpression {
	public ExpressionMax(Expression left, Expression right) {
		this("max", left, right);
	}

	public ExpressionMax(String name, Expression left, Expression right) {
		// The type is fixed from the left operand at construction, before anything is evaluated.
		super(name, left.getType(), left, right);
	}

	/**
	 * The comparability and same-type checks come from the ExpressionGreater used below.
	 */
	public Expression eval(Environment data) throws ExecutionException {
		Expression leftEval = getLeftExpression().eval(data);
		Expression rightEval = getRightExpression().eval(data);

		// The comparison runs on the already evaluated values. When they are equal, the right
		// operand is returned.
		Expression gtExpression = new ExpressionGreater(leftEval, rightEval);
		if (((ExpressionBoolean) gtExpression.eval(data)).getBoolean())
			return leftEval;
		else
			return rightEval;
	}

	public Expression rebuild(MapReplace replacements) {
		replacements = replacements.mirror();
		return new ExpressionMax(getName(), getLeftExpression().rebuild(
				replacements), getRightExpression().rebuild(replacements));
	}
}
