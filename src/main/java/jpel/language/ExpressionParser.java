package jpel.language;

/**
 * Turns the text of an expression into an Expression.
 */
public interface ExpressionParser {

    /**
     * Returns the expression written in the given text.
     * @throws ExpressionParserException if the text is not a valid expression.
     */
    public Expression getExpression(String text) throws ExpressionParserException;
}
