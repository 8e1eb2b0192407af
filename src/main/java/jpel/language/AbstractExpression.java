package jpel.language;

/**
 * The Abstract expression defines basic methods for a generic programming
 * The Abstract expression clause is the creator of a new name's occurrence in the expression body.
 */
public abstract class AbstractExpression implements Expression {
    /** Source object of this expression. **/
    private Object source;
    /** Auxiliary member for the purpose of subclasses. **/
    private Object data;
    /** Type of the this expression. **/
    private ExpressionType type;
    
    /** Constructs a new AbstractExpression setting the expression type. **/
    public AbstractExpression(ExpressionType type) {
        setType(type);
    }
    
    /** Sets the source object of this expression. **/
    public void setSource(Object source) {
        this.source = source;
    }
    
    /** Returns the most specific source representation of this clause. **/
    public Object getSource() {
        return source;
    }
    
    /** Sets the specific data value of this expression clause. **/
    public void setData(Object data) {
        this.data = data;
    }
    
    /** Returns the specific data of the expression clause. **/
    public Object getData() {
        return data;
    }
        
    /** 
     * Returns the specific data of this expression. The class
     * parameter represent the data class. Sometimes the data class can be more abstract
     * and thus can represent any subclass of this abstraction.
     */
    public Object getData(Class dataClass) {
        // dataClass is ignored. The result is always the same object as getData().
        return getData();
    }
    
    /** Sets ExpressionType of this expression. **/
    public void setType(ExpressionType type) {
        this.type = type;
    }
    
    /**
     * Returns the type of this expression. An expression can be bound to a specific type based
     * on the object type.
     */
    public ExpressionType getType() {
        return type;
    }

    /**
     * Returns a clone of this expression but with the correct be created with the correct 
     * bounded variables. The clone creation must be executed using the MapReplace interface.
     * The fundamental purpose always keep a name consistency with all variables involded.
     */
    public Expression createClone() {
	    // Subclasses do the copying in rebuild. A fresh empty map starts the clone with no
	    // replacements.
	    return rebuild(new MapReplaceImpl());
    }

    /** 
     * Not all objects contains a interpretation to comparing method. The default behavior is
     * the False.
     */
    public boolean equivalent(Expression object) {
	    // The default is false even when the argument is this same object.
	    return false;
    }
    
    /** Returns the string representation of this abstract expression. **/   
    public String toString() {
        // Without data the class name is printed.
        return (getData() != null) ? String.valueOf(getData()) : getClass().getName();
    }
}
