package jpel.bridge;

/**
 * Token literal values and constants.
 */
public interface NodeReaderJpelConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int EQUALS = 7;
  /** RegularExpression Id. */
  int IF = 8;
  /** RegularExpression Id. */
  int THEN = 9;
  /** RegularExpression Id. */
  int ELSE = 10;
  /** RegularExpression Id. */
  int CASE = 11;
  /** RegularExpression Id. */
  int OTHERWISE = 12;
  /** RegularExpression Id. */
  int COMMA = 13;
  /** RegularExpression Id. */
  int LPAREN = 14;
  /** RegularExpression Id. */
  int RPAREN = 15;
  /** RegularExpression Id. */
  int LBRACKET = 16;
  /** RegularExpression Id. */
  int RBRACKET = 17;
  /** RegularExpression Id. */
  int LBRACE = 18;
  /** RegularExpression Id. */
  int RBRACE = 19;
  /** RegularExpression Id. */
  int SEMICOLON = 20;
  /** RegularExpression Id. */
  int FDESCRIPTION = 21;
  /** RegularExpression Id. */
  int DESCRIPTION = 22;
  /** RegularExpression Id. */
  int TEXT = 23;
  /** RegularExpression Id. */
  int NATIVE = 24;
  /** RegularExpression Id. */
  int MODULE = 25;
  /** RegularExpression Id. */
  int INCLUDE = 26;
  /** RegularExpression Id. */
  int AS = 27;
  /** RegularExpression Id. */
  int NUMBER = 28;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 29;
  /** RegularExpression Id. */
  int HEX_LITERAL = 30;
  /** RegularExpression Id. */
  int OCTAL_LITERAL = 31;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 32;
  /** RegularExpression Id. */
  int EXPONENT = 33;
  /** RegularExpression Id. */
  int TRUE = 34;
  /** RegularExpression Id. */
  int FALSE = 35;
  /** RegularExpression Id. */
  int CHARACTER = 36;
  /** RegularExpression Id. */
  int STRING = 37;
  /** RegularExpression Id. */
  int JAVA_CHAR = 38;
  /** RegularExpression Id. */
  int ID = 39;
  /** RegularExpression Id. */
  int DIGIT = 40;
  /** RegularExpression Id. */
  int LETTER = 41;
  /** RegularExpression Id. */
  int OTHER = 42;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "<token of kind 5>",
    "<token of kind 6>",
    "\"=\"",
    "\"if\"",
    "\"then\"",
    "\"else\"",
    "\"|\"",
    "\"otherwise\"",
    "\",\"",
    "\"(\"",
    "\")\"",
    "\"[\"",
    "\"]\"",
    "\"{\"",
    "\"}\"",
    "\";\"",
    "<FDESCRIPTION>",
    "<DESCRIPTION>",
    "<TEXT>",
    "\"native\"",
    "\"module\"",
    "\"include\"",
    "\"as\"",
    "<NUMBER>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<OCTAL_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "\"true\"",
    "\"false\"",
    "<CHARACTER>",
    "<STRING>",
    "<JAVA_CHAR>",
    "<ID>",
    "<DIGIT>",
    "<LETTER>",
    "<OTHER>",
  };

}
