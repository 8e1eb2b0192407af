package jpel.language;

/**
 * The module declaration it models a simulation for a namespace. The module declaration may have
 * a module and a subenvironment. If a module were set then this declaration will be introduced
 * in the context of this module environment. If you do not express an environment member the
 * execution will do nothing.
 */
public class DeclarationModule extends AbstractDeclaration {
    /** Environment representing the functions sets contains in this module. **/
    private Environment subEnvironment;
    
    /** Construct a new Module declaration as well as all the setting methods. **/
    public DeclarationModule(ExpressionId module, ExpressionId name, Environment subEnvironment) {
        super(DeclarationType.MODULE, module, name);
        setSubEnvironment(subEnvironment);
    }
    
    /** Sets the subenvironment whose corresponds a module body. **/
    public void setSubEnvironment(Environment subEnvironment) {
        this.subEnvironment = subEnvironment;
    }
    
    /** Returns the function set representing this module. **/
    public Environment getSubEnvironment() {
        return subEnvironment;
    } 

    /** 
     * Executes a current declaration in an environment context. If a module member is not null 
     * then this declaration is introduced within the module, that is, declaration is bound in
     * the environment context of this module. If module name can not be found then you will
     * receive a declaration exception. The subenvironment is bound under the declaration name
     * only when no module with this name can be looked up.
     *
     * @throws DeclarationException if module can not be found.
     */
    public void execute(Environment environment) throws DeclarationException {
        if(getModule() != null) {
            try {
                // The same module rule as DeclarationFunction applies: a missing module becomes a
                // DeclarationException.
                environment = environment.lookupSub(getModule());
            } catch(IdNotFoundException e) {
                throw new DeclarationException(this, e.getMessage(), e);
            }
        }
        // With no sub-environment, execute binds nothing.
        if(getSubEnvironment() != null) {
            try {
                // The lookup only tests whether the name exists. An existing module under this
                // name is kept, not replaced.
                environment.lookupSub(getName());
            } catch(IdNotFoundException e) {
                environment.bind(getName(), getSubEnvironment());
            }
        }
    }
       
    /** 
     * Rebuild this declaration. Returns a new module declaration with a clone of the
     * subenvironment.
     */
    public Declaration rebuild(MapReplace map) {
        // The map is not used. The sub-environment, where there is one, is cloned so the rebuilt
        // module does not share bindings.
        Declaration declaration = new DeclarationModule(getModule()
		                                                ,getName()
						                                ,getSubEnvironment() == null ? null : getSubEnvironment().createClone());
        declaration.setDescription(getDescription());
        return declaration;
    }
    
    /** 
     * Return the string representation of this declaration. A interpretation of this method 
     * allows to show the content of subenvironment.
     */
    public String toString() {
        return "Module(" + super.toString() + ":" + subEnvironment + ")";
    }    
}
