package jpel.language;

/**
 * This interface must be implemented by all objects that wants to apply next in a current environment.
 * Declarations objects within the calculation session will be defined by three types:
 * The function objects, native methods implemented in Java and modules as simulating NameSpaces.
 */
public interface Declaration {
    /** Sets the comment whose gives some information for this object. **/
    public void setDescription(String description);

    /** Return the description of this expression. **/
    public String getDescription();
    
    /** Sets the type of this declaration in order to describe how the declaration is seen. **/
    public void setType(DeclarationType type);
    
    /** Returns the type of this declaration. **/    
    public DeclarationType getType();
    
    /** Sets the module name whose will reference this expression. **/
    public void setModule(ExpressionId module);
    
    /** Returns the module name of this expression. **/
    public ExpressionId getModule();
    
    /** Sets the name of this declaration in order to reference this object. **/
    public void setName(ExpressionId name);
    
    /** Return the name of this declaration. **/
    public ExpressionId getName();
    
    /** 
     * Executes a current declaration in an environment context. Parameter environment may not be null 
     * and if a declaration has a module member the module must be looking up with lookupSUB and after   
     * bind the current declaration.
     *
     * @throws DeclarationException if execution fails.
     */
    public void execute(Environment environment) throws DeclarationException;
    
    /** Rebuild a new declaration object from the environment context. **/
    public Declaration rebuild(MapReplace map);
}
