package jpel.language;

/**
 * The Binary Expression clause represents the ability to decompose an operation in a mathematical
 * domain. The objetive of this decompostion is a numerical calculation.
 */
public abstract class BinaryExpression extends AbstractNamedExpression {
    /** Left side of operation. **/
    private Expression leftExpression;
    /** Right side of operation. **/
    private Expression rightExpression;
    
    /** Construct a new BinaryExpression setting the name and type. **/
    public BinaryExpression(String name, ExpressionType type, Expression leftExpression, Expression rightExpression) {
        // The super constructor takes type before name, the reverse of this constructor's order.
        super(type, name);
        setLeftExpression(leftExpression);
        setRightExpression(rightExpression);
    }
    
    /** Returns the left side of this operation. **/
    public Expression getLeftExpression() {
        return leftExpression;
    }
    
    /** Sets the left expression. **/
    public void setLeftExpression(Expression leftExpression) {
        this.leftExpression = leftExpression;
    }
    
    /** Sets the right expression. **/
    public void setRightExpression(Expression rightExpression) {
        this.rightExpression = rightExpression;
    }    

    /** Returns the right expression of this operation. **/
    public Expression getRightExpression() {
        return rightExpression;
    }
    
    /**
     * Find all free variables in this expression. Free variables are 
     * the identifiers bound to values in some scope in which the entire
     * expression resides. The free variables of both sides are collected.
     */
    public void freeVariable(ExpressionList list) {
        // Left-side variables are added before right-side ones.
        getLeftExpression().freeVariable(list);
        getRightExpression().freeVariable(list);
    }
    
    /**
     * Tests if this clause is equivalent. The equivalence test criterion is the name equality
     * and the equivalence of both side expressions of objects derived from this abstraction.
     */
    public boolean equivalent(Expression expr) {
        boolean result = false;
        if(expr instanceof BinaryExpression) {
            BinaryExpression binaryExpression = (BinaryExpression)expr;
            // getName() must not be null for this comparison to work.
            result = getName().equals(binaryExpression.getName()) && getLeftExpression().equivalent(binaryExpression.getLeftExpression())
                                                  && getRightExpression().equivalent(binaryExpression.getRightExpression());
        }
        return result;
    }
    
    /** Return the string representation of this expression. **/
    public String toString() {
        // With name "+" and sides x and y this gives "(x)+(y)".
        return "(" + getLeftExpression() + ")"
                   + getName()
                   + "(" + getRightExpression() + ")";
    }
}
