package jpel.language.operators;

import jpel.language.BadTypedException;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.UnaryExpression;

/**
 * Una operación unaria que devuelve el primer elemento de la lista. El tipo de
 * la lista es de tipo ExpressionType.UNKNOWN de modo que ha de comprobarse en
 * tiempo de ejecución que se trata de una lista. En el caso de detectar una
 * expresión que no es listable provocará una excepción. Si la lista es vacía
 * puede producir también una excepción.
 * 
 * 
 */
public class ExpressionHead extends UnaryExpression {
	public ExpressionHead(Expression expression) {
		this("head", expression);
	}

	public ExpressionHead(String name, Expression expression) {
		// The type is UNKNOWN because the result is whatever the list's first element is.
		super(name, ExpressionType.UNKNOWN, expression);
	}

	/**
	 * A non-list operand throws BadTypedException. What an empty list yields is left to head().
	 */
	public Expression eval(Environment data) throws ExecutionException {
		Expression expResult = getExpression().eval(data);
		if (!expResult.getType().isList())
			throw new BadTypedException(this,
					"Parameter must be a list. Argument given:" + expResult);
		// The cast holds only because isList was checked just above.
		return ((ExpressionList) expResult).head();
	}

	/**
	 * The subtree is rebuilt against the mirrored map, and the operator name is kept.
	 */
	public Expression rebuild(MapReplace replacements) {
		replacements = replacements.mirror();
		return new ExpressionHead(getName(), getExpression().rebuild(replacements));
	}

	/**
	 * Método alterado para devolver el type de la lista. Util para hacer las
	 * comprobación de tipos de las evaluaciones, sin tener que hacer
	 * operaciones y comprobaciones.
	 * 
	 */
	public ExpressionType getType() {
		// Only a non-empty list operand has a head before evaluation; otherwise it stays UNKNOWN.
		if (getExpression() instanceof ExpressionList && !((ExpressionList) getExpression()).isEmpty())
			return ((ExpressionList) getExpression()).head().getType();
		return super.getType();
	}
}
