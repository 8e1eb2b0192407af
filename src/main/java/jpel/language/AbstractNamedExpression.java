package jpel.language;

/**
 * An expression with a name, as the operators and identifiers are.
 */
public abstract class AbstractNamedExpression extends AbstractExpression implements NamedExpression {
    /** Name of this expression. **/
    private String name;

    /** Constructs a new AbstractNamedExpression setting the type and the name. **/
    public AbstractNamedExpression(ExpressionType type, String name) {
        super(type);
        setName(name);
    }

    /** Sets the name of this expression. **/
    public void setName(String name) {
        this.name = name;
    }

    /** Returns the name of this expression. **/
    public String getName() {
        return name;
    }
}
