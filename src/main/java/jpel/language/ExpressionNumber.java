package jpel.language;

/**
 * A number, integral (held as a Long) or floating (held as a Double). Integral with integral stays
 * integral, as in Java, so 7 / 2 gives 3; a floating operand makes the result floating.
 */
public class ExpressionNumber extends ExpressionObject
    implements ComparableExpression, StringableExpression {

    /** Lower bound of an open range, printed as nothing by ExpressionListNumber. **/
    public static final long MIN_LONG = Integer.MIN_VALUE;
    /** Upper bound of an open range, printed as nothing by ExpressionListNumber. **/
    public static final long MAX_LONG = Integer.MAX_VALUE;

    /** Constructs a new integral number. **/
    public ExpressionNumber(long number) {
        super(ExpressionType.NUMBER, Long.valueOf(number));
    }

    /** Constructs a new floating number. **/
    public ExpressionNumber(double number) {
        super(ExpressionType.NUMBER, Double.valueOf(number));
    }

    /** True when this number is floating. **/
    private boolean isDouble() {
        return getData() instanceof Double;
    }

    public long getLong() {
        return ((Number) getData()).longValue();
    }

    public int getInt() {
        return ((Number) getData()).intValue();
    }

    public double getDouble() {
        return ((Number) getData()).doubleValue();
    }

    /**
     * Returns the value as the class asked for (int.class or Integer.class give an Integer, and so on
     * for long, double, float, short and byte); any other class gets the Long or Double itself.
     */
    public Object getData(Class dataClass) {
        Number number = (Number) getData();
        Object data = number;
        if (dataClass == int.class || dataClass == Integer.class)
            data = Integer.valueOf(number.intValue());
        else if (dataClass == long.class || dataClass == Long.class)
            data = Long.valueOf(number.longValue());
        else if (dataClass == double.class || dataClass == Double.class)
            data = Double.valueOf(number.doubleValue());
        else if (dataClass == float.class || dataClass == Float.class)
            data = Float.valueOf(number.floatValue());
        else if (dataClass == short.class || dataClass == Short.class)
            data = Short.valueOf(number.shortValue());
        else if (dataClass == byte.class || dataClass == Byte.class)
            data = Byte.valueOf(number.byteValue());
        return data;
    }

    public ExpressionNumber add(ExpressionNumber number) {
        return isDouble() || number.isDouble()
            ? new ExpressionNumber(getDouble() + number.getDouble())
            : new ExpressionNumber(getLong() + number.getLong());
    }

    public ExpressionNumber sub(ExpressionNumber number) {
        return isDouble() || number.isDouble()
            ? new ExpressionNumber(getDouble() - number.getDouble())
            : new ExpressionNumber(getLong() - number.getLong());
    }

    public ExpressionNumber mul(ExpressionNumber number) {
        return isDouble() || number.isDouble()
            ? new ExpressionNumber(getDouble() * number.getDouble())
            : new ExpressionNumber(getLong() * number.getLong());
    }

    /** Integral division truncates and throws ArithmeticException on zero, as Java's does. **/
    public ExpressionNumber div(ExpressionNumber number) {
        return isDouble() || number.isDouble()
            ? new ExpressionNumber(getDouble() / number.getDouble())
            : new ExpressionNumber(getLong() / number.getLong());
    }

    /** The remainder takes the sign of the dividend, as Java's % does. **/
    public ExpressionNumber rem(ExpressionNumber number) {
        return isDouble() || number.isDouble()
            ? new ExpressionNumber(getDouble() % number.getDouble())
            : new ExpressionNumber(getLong() % number.getLong());
    }

    public ExpressionNumber neg() {
        return isDouble() ? new ExpressionNumber(-getDouble()) : new ExpressionNumber(-getLong());
    }

    /** True when the given expression is a number of the same value, so 2 is equivalent to 2.0. **/
    public boolean equivalent(Expression expression) {
        return expression instanceof ExpressionNumber && compare((ExpressionNumber) expression) == 0;
    }

    /** Compares by value; another kind of expression raises BadTypedException. **/
    public int compareTo(ComparableExpression comparable) throws BadTypedException {
        if (!(comparable instanceof ExpressionNumber))
            throw new BadTypedException(comparable, this + " can not be compared to " + comparable);
        return compare((ExpressionNumber) comparable);
    }

    private int compare(ExpressionNumber number) {
        return isDouble() || number.isDouble()
            ? Double.compare(getDouble(), number.getDouble())
            : Long.compare(getLong(), number.getLong());
    }

    /** The number as text: 42 for an integral value, 1024.0 for a floating one. **/
    public String asString() {
        return toString();
    }
}
