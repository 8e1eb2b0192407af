package jpel.language;

/**
 * This exception is thrown wen a id was found in the exectution phase and was not declared.
 *
 */
public class IdNotFoundException extends ExecutionException {

    /**
     * Creates a new exception. Gives the id which could not be found to this exception.
     * @param id the id which was not found.
     * @param message the detail message.
     */
    public IdNotFoundException(Expression id, String message) { 
        super(id, message);
    }
}
