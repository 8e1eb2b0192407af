package jpel.language;

import java.io.Serializable;

/**
 * This class contains all possible types of an expression.
 *
 */
public class ExpressionType implements Serializable {

    /**
     * The expression has an unkown type.
     */
    private static final int UNKNOWN_CODE = 0;
    /**
     * The expression is a boolean.
     */
    private static final int BOOLEAN_CODE = 1;
    /**
     * The expression is a number.
     */
    private static final int NUMBER_CODE = 2;
    /**
     * The expression is a character.
     */
    private static final int CHARACTER_CODE = 3;
    /**
     * The expression is a string.
     */
    private static final int STRING_CODE = 4;
    /**
     * The expression is a object.
     */
    private static final int OBJECT_CODE = 5;
    /**
     * The expression is a id.
     */
    private static final int ID_CODE = 6;
    /**
     * The expression is a list.
     */
    private static final int LIST_CODE = 7;
    /**
     * The expression has an unkown type.
     */
    public static final ExpressionType UNKNOWN = new ExpressionType(UNKNOWN_CODE);
    /**
     * The expression is a boolean.
     */
    public static final ExpressionType BOOLEAN = new ExpressionType(BOOLEAN_CODE);
    /**
     * The expression is a number.
     */
    public static final ExpressionType NUMBER = new ExpressionType(NUMBER_CODE);
    /**
     * The expression is a character.
     */
    public static final ExpressionType CHARACTER = new ExpressionType(CHARACTER_CODE);
    /**
     * The expression is a string.
     */
    public static final ExpressionType STRING = new ExpressionType(STRING_CODE);
    /**
     * The expression is a object.
     */
    public static final ExpressionType OBJECT = new ExpressionType(OBJECT_CODE);
    /**
     * The expression is a id.
     */
    public static final ExpressionType ID = new ExpressionType(ID_CODE);
    /**
     * The expression is a list.
     */
    public static final ExpressionType LIST = new ExpressionType(LIST_CODE);
    /**
     * Constant for the type.
     */
    private int type;

    /**
     * Creates a new expression type.
     *
     * @param type the type of the expression.
     */
    private ExpressionType(int type) {
        this.type = type;
    }

    /**
     * Returns the type of this expression.
     *
     * @return the type of the expression.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns true if the type of this expression is unknown.
     *
     * @return true if the type of this expression is unknown.
     */
    public boolean isUnknown() {
        return check(UNKNOWN_CODE);
    }

    /**
     * Returns true if the type of this expression is boolean.
     *
     * @return true if the type of this expression is boolean.
     */
    public boolean isBoolean() {
        return check(BOOLEAN_CODE);
    }

    /**
     * Returns true if the type of this expression is a number.
     *
     * @return true if the type of this expression is a number.
     */
    public boolean isNumber() {
        return check(NUMBER_CODE);
    }

    /**
     * Returns true if the type of this expression is a character.
     *
     * @return true if the type of this expression is a character.
     */
    public boolean isCharacter() {
        return check(CHARACTER_CODE);
    }

    /**
     * Returns true if the type of this expression is a string.
     *
     * @return true if the type of this expression is a string.
     */
    public boolean isString() {
        return check(STRING_CODE);
    }

    /**
     * Returns true if the type of this expression is a object.
     *
     * @return true if the type of this expression is a object.
     */
    public boolean isObject() {
        return check(OBJECT_CODE);
    }

    /**
     * Returns true if the type of this expression is a id.
     *
     * @return true if the type of this expression is a id.
     */
    public boolean isId() {
        return check(ID_CODE);
    }

    /**
     * Returns true if the type of this expression is a list or a string.
     *
     * @return true if the type of this expression is a list or a string.
     */
    public boolean isList() {
        return check(LIST_CODE) || check(STRING_CODE);
    }

    /**
     * Returns true if type of the expression is the given type.
     * @param givenType the given type.
     * @return true if type of the expression is the given type.
     */
    private boolean check(int givenType) {
        return type == givenType;
    }

    /**
     * Returns true if the given object is an expression type with the same type.
     */
    public boolean equivalent(Object object) {
        boolean result = false;
        if (object instanceof ExpressionType) {
            result = type == ((ExpressionType) object).type;
        }
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String result = "Not found!";
        switch (getType()) {
            case UNKNOWN_CODE :
                result = "Unkown";
                break;
            case BOOLEAN_CODE :
                result = "Boolean";
                break;
            case NUMBER_CODE :
                result = "Number";
                break;
            case CHARACTER_CODE :
                result = "Character";
                break;
            case STRING_CODE :
                result = "String";
                break;
            case OBJECT_CODE :
                result = "Object";
                break;
            case ID_CODE :
                result = "Id";
                break;
            case LIST_CODE :
                result = "List";
                break;
        }
        return result;
    }
}
