package jpel.language;

/** 
 * An expression in a comparable interface is an expression that can be compared to another expression 
 * of the same type. The criterion of comparison depends on the semantics of the class expression. 
 * Analogously the Java Comparable interface defines methods for comparing value objects thus the 
 * comparison is determined by the current value of objects. 
 * @see Comparable
 */
public interface ComparableExpression extends Expression {
    /**
     * Compares this value with the equivalent value in another expression. 
     * Returns a negative integer, zero, or a positive integer as this 
     * value is less than, equal to, or greater than the specified expression.
     *
     * @return a negative integer, zero, or a positive integer as this value
     * 		is less than, equal to, or greater than the specified expression.
     *
     * @throws BadTypedException if the specified expression's type prevents it
     * 		from being compared to this object.
     */
    int compareTo(ComparableExpression comparable) throws BadTypedException;
}
