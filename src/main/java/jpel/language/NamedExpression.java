package jpel.language;

/**
 * A interface for naming an expression.
 *
 */
public interface NamedExpression extends Expression {

    /**
     * Sets the name of the expression.  
     * @param name the name of the expression.
     */
    public void setName(String name);

    /**
     * Returns the name of the expression.
     * @return the name of the expression.
     */
    public String getName();
}
