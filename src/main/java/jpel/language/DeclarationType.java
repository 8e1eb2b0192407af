package jpel.language;

import java.io.Serializable;

/**
 * Represents the variety of a declaration. Currently are three specific types: The Function objects,
 * simulating NameSpaces and Native (called by capacity of Java nativeMethods).
 */
public class DeclarationType implements Serializable {
    /** Codes. **/
    private static final int UNKNOWN_CODE = 0;
    /**
     * The codes must stay distinct. toString and the is methods switch on them.
     */
    private static final int FUNCTION_CODE = 1;
    private static final int NATIVE_CODE = 2;
    private static final int MODULE_CODE = 3;
    
    /** Declaration types constants. **/
    public static final DeclarationType UNKNOWN = new DeclarationType(UNKNOWN_CODE);
    /**
     * Only these four instances are made here, because the constructor is private. Deserializing
     * makes new instances, so compare with equivalent or the is methods rather than ==.
     */
    public static final DeclarationType FUNCTION = new DeclarationType(FUNCTION_CODE);
    public static final DeclarationType NATIVE = new DeclarationType(NATIVE_CODE);
    public static final DeclarationType MODULE = new DeclarationType(MODULE_CODE);

    /** Type of this declaration. **/
    private int type;
    
    /** Construct a new declaration with type parameter. **/
    private DeclarationType(int type) {
        this.type = type;
    }
    
    /** Returns the code of the object type. **/
    public int getType() {
        return type;
    }

    /** Returns true when this object is an UNKNOWN type. **/
    public boolean isUnknown() {
        return check(UNKNOWN_CODE);
    }
        
    /** Returns true when this object is an FUNCTION type. **/
    public boolean isFunction() {
        return check(FUNCTION_CODE);
    }

    /** Returns true when this object is an NATIVE type. **/
    public boolean isNative() {
        return check(NATIVE_CODE);
    }

    /** Returns true when this object is an MODULE type. **/
    public boolean isModule() {
        return check(MODULE_CODE);
    }
    
    /** Tests the attribute type against the given code. **/
    private boolean check(int constant) {
        return type == constant;
    }
    
    /** Retorns true when the parameter refers the same type. **/
    public boolean equivalent(Object object) {
        boolean result = false;
        // null or any other class gives false.
        if(object instanceof DeclarationType)
            result = type == ((DeclarationType)object).type;
        return result;
    }
    
    /** Return the string representation of this type. **/
    public String toString() {
        // This is returned for any code outside the four constants.
        String result = "Not found!";
        switch(getType()) {
            case UNKNOWN_CODE:  result = "Unkown"; 
                                break;
            case FUNCTION_CODE: result = "Function";
                                break;
            case NATIVE_CODE:   result = "Native";
                                break;
            case MODULE_CODE:   result = "Module";
                                break;
        }
        return result;
    }
}
