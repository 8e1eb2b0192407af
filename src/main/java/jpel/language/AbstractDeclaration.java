package jpel.language;

/**
 * Abstract declaration class complete the implementation of some of general methods for a 
 * declaration object. The the declaration has tree attributes: The Type attribute represent 
 * the interpretation of a declaration. Default values are function (use abstraction node), 
 * native function (Java API) and the submodule (environment node). The module attribute sets
 * the container of this declaration. The name attribute sets the name of node environment that
 * will contain this declaration.
 */
public abstract class AbstractDeclaration implements Declaration {
    /** Description of this declaration. **/
    private String description;
    /** Type of declarations. **/
    private DeclarationType type;
    /** Module container. **/
    private ExpressionId module;
    /** Name of the  module. **/
    private ExpressionId name;
    
    /** Construct a new AbstractDeclaration with it base types. **/
    public AbstractDeclaration(DeclarationType type, ExpressionId module, ExpressionId name) {
        // These go through the setters, so subclass overrides see the constructor values. No
        // argument is checked for null.
        setType(type);
        // A null module means the declaration is bound in the environment passed to execute, as
        // DeclarationFunction and DeclarationModule do.
        setModule(module);
        setName(name);
    }
    
    /** Sets the comment whose gives some information for this object. **/
    public void setDescription(String description) {
        this.description = description;
    }
    
    /** Return the description of this expression. **/
    public String getDescription() {
        return description;
    }
    
    /** Sets the type of this declaration in order to describe how the declaration is seen. **/
    public void setType(DeclarationType type) {
        this.type = type;
    }
    
    /** Returns the type of this declaration. **/    
    public DeclarationType getType() {
        return type;
    }
    
    /** Sets the module name whose will reference this expression. **/
    public void setModule(ExpressionId module) {
        this.module = module;
    }
    
    /** Returns the module name of this expression. **/
    public ExpressionId getModule() {
        return module;
    }
    
    /** Sets the name of this declaration in order to reference this object. **/
    public void setName(ExpressionId name) {
        this.name = name;
    }
    
    /** Return the name of this declaration. **/
    public ExpressionId getName() {
        return name;
    }

    /** Returns the name of this declaration. **/
    public String toString() {
        return name.getName();
    }
}
