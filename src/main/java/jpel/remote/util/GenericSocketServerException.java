/*
 * Checked exception that the GenericSocketServer constructor throws when binding fails, with the
 * IOException as cause.
 */
package jpel.remote.util;

public class GenericSocketServerException extends java.lang.Exception{
    
    public GenericSocketServerException(String message){
        super(message);
    }
    
    public GenericSocketServerException(String message,Throwable cause){
        super(message,cause);
    }
}
