/*
 * A boolean expression value backed by a Boolean. getBoolean(boolean) hands out the two shared
 * constants TRUE and FALSE instead of new objects. It prints as 'true' or 'false' and orders false
 * before true.
 */
package jpel.language;


public class ExpressionBoolean extends ExpressionObject implements StringableExpression, ComparableExpression {

  public static final ExpressionBoolean TRUE  = new ExpressionBoolean(Boolean.TRUE);
  public static final ExpressionBoolean FALSE = new ExpressionBoolean(Boolean.FALSE);

  private ExpressionBoolean(Boolean b) {
    super(ExpressionType.BOOLEAN, b);
  }

  public static ExpressionBoolean getBoolean(boolean b) {
    return b ? TRUE : FALSE;
  }

  public boolean getBoolean() {
    return ((Boolean) getData()).booleanValue();
  }

  public String asString() {
    return String.valueOf(getData());
  }

  public int compareTo(ComparableExpression c) throws BadTypedException {
    if (!c.getType().isBoolean())
      throw new BadTypedException(c, "" + this + " can not be compared to " + c);

    ExpressionBoolean expressionBoolean = (ExpressionBoolean) c;
    int result;

    // Equal values give 0, TRUE.compareTo(FALSE) gives 1 and FALSE.compareTo(TRUE) gives -1. A
    // non-boolean argument throws BadTypedException before the cast.
    if (getBoolean() == expressionBoolean.getBoolean())
      result =  0;
    else if (getBoolean() && !expressionBoolean.getBoolean())
      result =  1;
    else
      result = -1;

    return result;
  }

  public String toString() {
    return asString();
  }


}
