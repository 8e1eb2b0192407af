package jpel.language;

/**
 * Exception for a declaration execution failed. The fail can be caused by some errors: module 
 * not found or native method implementation not found. 
 * Besides this report a message, an exception object that originated this problem and the 
 * declaration object.
 */
public class DeclarationException extends Exception {
    /** Declaration creator of this exception. **/
    private Declaration declaration;
    
    /** Construct a new DeclarationException with the declaration parameter. **/
    public DeclarationException(Declaration declaration) {
        // Both message and cause are null here.
        this(declaration, null, null);
    }
    
    /** Construct a new DeclarationException with the message and declaration parameters. **/
    public DeclarationException(Declaration declaration, String message) {
        this(declaration, message, null);
    }
    
    /** Construct a new DeclarationException with the message, declaration and cause parameters. **/
    public DeclarationException(Declaration declaration, String message, Throwable cause) {
        // declaration is stored as given and may be null.
        super(message, cause);
        this.declaration = declaration;
    }
    
    /** Returns the declaration object that originated this exception. **/
    public Declaration getDeclaration() {
        return declaration;
    }
}
