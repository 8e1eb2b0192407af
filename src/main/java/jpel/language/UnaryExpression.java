package jpel.language;

/**
 * Abstraction of a unary expression. 
 *
 */
public abstract class UnaryExpression extends AbstractNamedExpression {

    /**
     * Expression which is given to this expression.
     */
    private Expression expression;

    public UnaryExpression(String name, ExpressionType type, Expression expression) {
        super(type, name);
        setExpression(expression);
    }

    /**
     * Sets the expression which is given to this expression.
     */
    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    /**
     * Returns the expression which is given to this expression.
     */
    public Expression getExpression() {
        return expression;
    }

    public void freeVariable(ExpressionList freeList) {
        getExpression().freeVariable(freeList);
    }

    /**
     * @see jpel.language.Expression#equivalent(Expression)
     */
    public boolean equivalent(Expression expression) {
        boolean result = false;

        if (expression instanceof UnaryExpression) {
            UnaryExpression unaryExpression = (UnaryExpression)expression;
            result = getName().equals(unaryExpression.getName()) &&
                      getExpression().equivalent(unaryExpression.getExpression());
        }
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
    	return new StringBuffer().append(getName()).append(" (").append(getExpression()).append(")").toString();  
    }
}
