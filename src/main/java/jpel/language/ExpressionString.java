package jpel.language;

import java.util.Iterator;

/**
 * A string. It is a list of its characters (head, tail, length and at work on it), it is
 * stringable (asString gives the bare text) and it compares in text order. Like an empty
 * ExpressionListImpl, the empty string answers null to head() and tail().
 */
public class ExpressionString extends ExpressionObject
    implements ExpressionList, StringableExpression, ComparableExpression {

    /** Constructs a new string holding the given text. **/
    public ExpressionString(String text) {
        super(ExpressionType.STRING, text);
    }

    public String asString() {
        return (String) getData();
    }

    public ExpressionList clear() {
        throw new UnsupportedOperationException(
            "Method clear() not supported for this type.");
    }

    public ExpressionList append(Expression expression) {
        throw new UnsupportedOperationException(
            "Method append() not supported for this type.");
    }

    public ExpressionList append(ExpressionList expressionList) {
        throw new UnsupportedOperationException(
            "Method append() not supported for this type.");
    }

    public ExpressionList remove(Expression expression) {
        throw new UnsupportedOperationException(
            "Method remove() not supported for this type.");
    }

    public ExpressionList remove(ExpressionList expressionList) {
        throw new UnsupportedOperationException(
            "Method remove() not supported for this type.");
    }

    /** True when one of the characters is equivalent to the given expression. **/
    public boolean contains(Expression expression) {
        boolean contain = false;
        for (Iterator iterator = iterator(); !contain && iterator.hasNext();)
            contain = ((Expression) iterator.next()).equivalent(expression);
        return contain;
    }

    public boolean contains(ExpressionList expressionList) {
        boolean containAll = true;
        for (Iterator iterator = expressionList.iterator(); containAll && iterator.hasNext();)
            containAll = contains((Expression) iterator.next());
        return containAll;
    }

    public boolean isEmpty() {
        return asString().length() == 0;
    }

    public long length() {
        return asString().length();
    }

    /** The first character as a value of type CHARACTER, null for the empty string. **/
    public Expression head() {
        return isEmpty() ? null
            : new ExpressionObject(ExpressionType.CHARACTER, Character.valueOf(asString().charAt(0)));
    }

    /** The string without its first character, null for the empty string. **/
    public ExpressionList tail() {
        return isEmpty() ? null : new ExpressionString(asString().substring(1));
    }

    public Iterator iterator() {
        return new ExpressionListIterator(this);
    }

    public boolean equivalent(Expression expression) {
        return expression instanceof ExpressionString
            && asString().equals(((ExpressionString) expression).asString());
    }

    /** Compares in text order; another kind of expression raises BadTypedException. **/
    public int compareTo(ComparableExpression comparable) throws BadTypedException {
        if (!(comparable instanceof ExpressionString))
            throw new BadTypedException(comparable, this + " can not be compared to " + comparable);
        return asString().compareTo(((ExpressionString) comparable).asString());
    }

    /** The characters, each as its literal, between the given open and close sequences. **/
    public String toString(String open, String separator, String close) {
        String str = open;
        int i = 0;
        for (Iterator iterator = iterator(); iterator.hasNext(); i++)
            str += (i == 0 ? "" : separator) + iterator.next();
        return str + close;
    }

    /** The JPEL literal of this string: quoted, with quotes, backslashes and controls escaped. **/
    public String toString() {
        return quote(asString(), '"');
    }

    /** Returns the text between the given quotes, escaped as a Java literal. **/
    static String quote(String text, char quote) {
        StringBuffer buffer = new StringBuffer().append(quote);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\n': buffer.append("\\n"); break;
                case '\t': buffer.append("\\t"); break;
                case '\r': buffer.append("\\r"); break;
                case '\b': buffer.append("\\b"); break;
                case '\f': buffer.append("\\f"); break;
                case '\\': buffer.append("\\\\"); break;
                default:
                    if (c == quote) buffer.append('\\');
                    buffer.append(c);
            }
        }
        return buffer.append(quote).toString();
    }
}
