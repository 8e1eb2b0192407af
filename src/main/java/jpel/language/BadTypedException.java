package jpel.language;

/**
 * The BadTypedException exception is thrown when an expression is execute an incorrect 
 * operation and data types. This is different from a NullPointerException. This does happen
 * when an operation can not process correctly. For example a library implements objects without
 * a prior type control.
 * 
 */
public class BadTypedException extends ExecutionException {
    /**
     * Constructs a BadTypedException with error Expression and message.
     */
    public BadTypedException(Expression expression, String message) {
	// There is no cause in this case.
	this(expression, message, null);
    }

    /**
     * Constructs a BadTypedException with error Expression, message and cause.
     */
    public BadTypedException(Expression expression, String message, Throwable cause) {
	super(expression, message, cause);
    }
}
