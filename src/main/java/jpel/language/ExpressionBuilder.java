/*
 * Creates the ExpressionParser by reflection from the class named in the expressionParser system
 * property, defaulting to jpel.bridge.NodeReaderJpel. main prints which class was chosen.
 */
package jpel.language;

import jpel.util.Debugger;

public class ExpressionBuilder {

  private static final String JVM_PARAMETER = "expressionParser";

  public static ExpressionParser getExpressionParser() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    return getExpressionParser(System.getProperty(JVM_PARAMETER
                                           , "jpel.bridge.NodeReaderJpel"));
  }

  public static ExpressionParser getExpressionParser(String parserClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    // Every call builds a new parser through the accessible no-argument constructor. A class that
    // is not an ExpressionParser fails the cast with ClassCastException.
    ExpressionParser parser = (ExpressionParser) Class.forName(parserClassName).newInstance();

    Debugger.println("ExpressionBuilder", "parser", "Class>" + parser.getClass().getName());

    return parser;
  }

  public static void main(String[] args) {
    try {
      ExpressionParser parser = getExpressionParser();

      if (parser != null) System.out.println("Parser is a instance of '" + parser.getClass().getName() + "'.");
      else                System.out.println("Parser is null.");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
