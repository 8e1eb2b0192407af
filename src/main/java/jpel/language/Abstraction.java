package jpel.language;

import java.util.Iterator;

/**
 * The Abstraction clause represents the ability to create an abstract function. This recursive
 * property is the base of the calculation theory.
 */
public class Abstraction extends AbstractExpression {
    /** Set of arguments to perform a body algorithm. **/
    private ExpressionList arguments;
    /** Expression is the body algorithm. **/
    private Expression body;
    
    /** Construct a new Abstraction setting the arguments and body expression. **/ 
    public Abstraction(ExpressionList arguments, Expression body) {
        // An Abstraction always starts with type UNKNOWN.
        super(ExpressionType.UNKNOWN);
        setArguments(arguments);
        setBody(body);
    }
    
    /** Returns the arguments of this expression. **/
    public ExpressionList getArguments() {
        return arguments;
    }
    
    /** Sets the arguments to be employed in this expression. **/
    public void setArguments(ExpressionList arguments) {
        this.arguments = arguments;
    }

    /** Returns the body expression of this expression. **/
    public Expression getBody() {
        return body;
    }
    
    /** Sets the body expression. **/
    public void setBody(Expression body) {
        this.body = body;
    }
    
    /**
     * Tests if exists relative variables in the body. A relative variable is an undetermined 
     * variable of non arguments variables. When a call expression refer a relative variable must
     * exist a method to solve this variable value based on calling environment. 
     */
    public boolean hasRelative() {
        boolean found = false;
        ExpressionList list = new ExpressionListImpl();
        // This scans the body's free variables and stops at the first one marked relative.
        body.freeVariable(list);
        if(!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while(!found && iterator.hasNext()) {
                ExpressionId variable = (ExpressionId)iterator.next();
                // Here the assignment in the condition is meant to happen. found takes the value
                // of isRelative.
                if(found = variable.isRelative()) break;
            }
        }
        return found;
    }

    /**
     * Returns true if this expression represents a terminal expression,
     * that is, an abstraction without arguments.
     */
    public boolean isTerminal() {
        // arguments must not be null here. An empty list makes the abstraction terminal.
        return arguments.isEmpty();
    }
    
    /**
     * Find all free variables in this clause. Free variables are 
     * the identifiers bound to values in some scope in which the entire expression resides.
     */
    public void freeVariable(ExpressionList list) {
        // The argument names are collected first so they can be subtracted from the body's free
        // variables. Only what remains is added to the caller's list.
        ExpressionListImpl args = new ExpressionListImpl();
        arguments.freeVariable(args);
        ExpressionList bodyVariables = new ExpressionListImpl();
        body.freeVariable(bodyVariables);
        
        bodyVariables.remove(args);
        bodyVariables.freeVariable(list);        
    }
    
    /**
     * Returns a new calculus mathematical object. The rebuild criterion between the arguments replace 
     * elements of body. This method of work returns a full expression clone with the correct be created
     * with the correct replacement linking. 
     */
    public Expression rebuild(MapReplace map) {
        // Rebuilding works on the map returned by mirror. Every key in it is dropped from the
        // cloned argument list, because that argument is being replaced in the body.
        MapReplace clone = map.mirror();
        
        ExpressionList newArguments = (ExpressionList)arguments.createClone();
        Iterator iterator = clone.keys();
        while(iterator.hasNext()) {
            Expression arg = (Expression)iterator.next();
            newArguments.remove(arg);
        }
        
        return new Abstraction(newArguments, body.rebuild(clone));
    }
    
    /** 
     * Evaluates this expression in a current environment. When this abstraction is terminal the
     * body is evaluated, otherwise a clone of this abstraction is returned.
     */
    public Expression eval(Environment env) throws ExecutionException {
        Expression result = null;
        // A terminal abstraction evaluates its body. Otherwise the function itself, cloned, is the
        // value.
        if(isTerminal())
            result = body.eval(env);
    	else
    	    result = createClone();
        
        return result;
    }
    
    /**
     * Tests if this clause is equivalent. In case it is an abstraction tests each expression
     * set and body expression.
     */
    public boolean equivalent(Expression expr) {
        boolean result = false;
        if(expr instanceof Abstraction) {
            Abstraction abstraction = (Abstraction)expr;
            // Both the argument lists and the bodies must be equivalent.
            result = arguments.equivalent(abstraction.arguments) && body.equivalent(abstraction.body);
        }
        return result;
    }
    
    /** Return the string representation of this expression. **/
    public String toString() {
        String result = "";
        // With arguments a and b and body x this gives "(a,b):x". With no arguments only the body
        // is printed.
        if((arguments != null) && (arguments.length() > 0))
            result = arguments.toString("(", ",", ")") + ":";
        return result + body;
    }
}
