package jpel.language;

/**
 * DeclarationFunction it implements the simplest declaration type. The Function declaration is the type 
 * that user use to declare in execution fime a function with a determined name and introduce in 
 * the current environment. If a module member were set then this declaration will be introduced
 * in the context of this module environment.
 */
public class DeclarationFunction extends AbstractDeclaration {
    /** Abstraction object corresponding to the object body. **/
    private Abstraction abstraction;
    
    /** Construct a new Function Declaration with its module and abstract. **/
    public DeclarationFunction(ExpressionId module, ExpressionId name, Abstraction abstraction) {
        this(DeclarationType.FUNCTION, module, name, abstraction);
    }
    
    /** Construct a new Function Declaration whose refers to a type family. **/
    public DeclarationFunction(DeclarationType type, ExpressionId module, ExpressionId name, Abstraction abstraction) {
        super(type, module, name);
        setAbstraction(abstraction);       
    }
    
    /** Sets the abstraction function whose will be a declaration object body. **/
    public void setAbstraction(Abstraction abstraction) {
        this.abstraction = abstraction;
    }
    
    /** Returns the abstraction declaration object. **/
    public Abstraction getAbstraction() {
        return abstraction;
    } 

    /** Returns the name of this declaration with its abstraction: "add = (x,y):x + y * 2". **/
    public String toString() {
        return super.toString() + " = " + abstraction;
    }

    /** 
     * Executes a current declaration in an environment context. If a module member is not null 
     * then this declaration is introduced within the module, that is, declaration is bound in
     * the environment context of this module if module name can not be found then you will receive 
     * a declaration exception whose refers to its name.
     *
     * @throws DeclarationException if module can not be found.
     */
    public void execute(Environment environment) throws DeclarationException {
        // With a module set, the binding goes into that module's environment instead of the one
        // passed in.
        if(getModule() != null) {
            try {
                environment = environment.lookupSub(getModule());
            } catch(IdNotFoundException e) {
                // The lookup failure is kept as the cause, so callers only need to handle
                // DeclarationException.
                throw new DeclarationException(this, e.getMessage(), e);
            }
        }
        // The abstraction is bound as it is, not cloned.
        environment.bind(getName(), abstraction);
    }
    
    /** 
     * Rebuild this declaration. The method returns a new declaration in the context of a prior 
     * calculation. The restrictions are the same ones already defined to the Abstraction rebuild
     * process.
     */
    public Declaration rebuild(MapReplace map) {
        // Module and name are shared with this object. Only the abstraction is rebuilt through the
        // map.
        Declaration declaration = new DeclarationFunction(getType()
		                                                  ,getModule()
						                                  ,getName()
						                                  ,(Abstraction)getAbstraction().rebuild(map));
        // The description is copied so the rebuilt declaration keeps it.
        declaration.setDescription(getDescription());
        return declaration;
    }
}
