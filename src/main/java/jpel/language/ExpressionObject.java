package jpel.language;

/**
 * A value holding a Java object. It evaluates to itself and has no free variables.
 */
public class ExpressionObject extends AbstractExpression {

    /** Constructs a new value of type OBJECT holding the given object. **/
    public ExpressionObject(Object object) {
        this(ExpressionType.OBJECT, object);
    }

    /** Constructs a new value of the given type holding the given object. **/
    public ExpressionObject(ExpressionType type, Object object) {
        super(type);
        setData(object);
    }

    /** A value has no free variables. **/
    public void freeVariable(ExpressionList list) {
    }

    /** A value has nothing to replace, so this same object is returned. **/
    public Expression rebuild(MapReplace map) {
        return this;
    }

    /** A value evaluates to itself. **/
    public Expression eval(Environment env) throws ExecutionException {
        return this;
    }

    /** True when the given expression is a value holding an equal object. **/
    public boolean equivalent(Expression expression) {
        return expression instanceof ExpressionObject && getData().equals(expression.getData());
    }

    /** A character prints as its quoted literal, other objects as their own string. **/
    public String toString() {
        return getType().isCharacter()
            ? ExpressionString.quote(String.valueOf(getData()), '\'')
            : super.toString();
    }
}
