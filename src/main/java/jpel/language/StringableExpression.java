package jpel.language;

/**
 * A interface for the methode to converte a expression to a string.
 *
 */
public interface StringableExpression extends Expression {

    /**
     * Returns the whole expression as a string representation.
     *
     * @return the string representation of the current expression.
     */
    public abstract String asString();
}
