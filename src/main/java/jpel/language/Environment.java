package jpel.language;

import java.util.Iterator;

/**
 * This interface represents the environment that will undergo operations. The Procedures basically
 * are of insertion, search, context handling and clone. The objects that grant this interface will
 * allow manipulate calculation parameters like variable bind, declaration function, module and so forth.
 */
public interface Environment {
    /** 
     * Returns the abstraction corresponding to the variable parameter.
     *
     * @throws IdNotFoundException if value is unbound in this context.  
     */    
    public Abstraction lookup(ExpressionId variable) throws IdNotFoundException;

    /** 
     * Returns the environment corresponding to the module parameter.
     *
     * @throws IdNotFoundException if value is unbound in this context.  
     */
    public Environment lookupSub(ExpressionId module) throws IdNotFoundException;
    
    /** Binds an abstraction to the name parameter within the a current calculation environment. **/
    public void bind(ExpressionId name, Abstraction abstraction);
    
    /** Binds a subenvironment to the name parameter within the a current calculation environment. **/
    public void bind(ExpressionId name, Environment subEnvironment);
    
    /** Returns the keys of this environment. **/        
    public Iterator keys();
    
    /** Adds a new local context to this environment. **/
    public void addContext();
    
    /** Removes a local context from this environment. **/
    public void removeContext();
    
    /** Resolve all relative keys in a universal context. **/
    public void resolveRelatives();
    
    /** Returns an independent clone of this current context. **/
    public Environment createClone();
}
