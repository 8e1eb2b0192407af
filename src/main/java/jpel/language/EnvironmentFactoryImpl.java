/*
 * Builds populated environments in two passes. populate declares the native functions listed in a
 * lang.lib resource, then populateSystem adds each JVM system property as a no-argument function
 * and creates a module for each dotted prefix. At class load a shared instance runs produce() once
 * and keeps the result in the static lang, which isLang consults for every instance.
 */
package jpel.language;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;

import jpel.util.Debugger;

public class EnvironmentFactoryImpl implements EnvironmentFactory {

  /**
   * Must be declared before the static block that uses it, because static initialisers run in
   * textual order.
   */
  private static EnvironmentFactory factory = new EnvironmentFactoryImpl();

  /**
   * Built once at class load. isLang checks ids against it no matter which instance or parser
   * asks.
   */
  private static Environment lang;

  public static final String COMMENT = "//";

  public static final String FORMAL = "::";

  public static final String BODY = "##";

  private ExpressionParser parser;

  static {
    try {
      // This runs once at class load on a parserless instance, so the parser comes from
      // ExpressionBuilder. If it fails, so does the class initialisation.
      lang = factory.produce();
    }
    catch(EnvironmentFactoryException e) {
      e.printStackTrace();
      throw new ExceptionInInitializerError(e);
    }
  }

  public EnvironmentFactoryImpl() {
  }

  public EnvironmentFactoryImpl(ExpressionParser parser) {
    this.parser = parser;
  }

  public ExpressionParser getParser() {
    return parser;
  }

  public void setParser(ExpressionParser parser) {
    this.parser = parser;
  }


  public boolean isLang(ExpressionId id) {
    boolean isLang = false;

    try {
      // lookup throws IdNotFoundException when the name is unbound, when a module on its dotted
      // path is missing, and when the id is bound only as a module, so each of these cases yields
      // false.
      lang.lookup(id);
      isLang = true;
    }
    catch (IdNotFoundException e) {
      isLang = false;
    }

    return isLang;
  }


  public Environment empty() throws EnvironmentFactoryException {
    return new EnvironmentImpl();
  }

  public Environment produce() throws EnvironmentFactoryException {
    Environment environment = null;

    try {
      environment = empty();
      populate(environment);

      populateSystem(environment);
    }
    catch (DeclarationException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }

    return environment;
  }


  protected void populate(Environment environment) throws DeclarationException, EnvironmentFactoryException {
    InputStream is = null;
    InputStreamReader isr = null;
    BufferedReader reader = null;
    String strLine = null;

    ExpressionId name;
    ExpressionList formals;
    ExpressionId body;
    Abstraction abstraction;
    DeclarationNative declarationNative;
    int i;
    int j;

    try {
      // The fetched parser is stored, so later populate calls on this instance reuse it.
      if (parser == null) parser = ExpressionBuilder.getExpressionParser();

      is = getClass().getResourceAsStream("lang.lib");
      // The resource is resolved against the runtime class, so a subclass in another package reads
      // the lang.lib of its own package.
      isr = new InputStreamReader(is);
      reader = new BufferedReader(isr);

      while ((strLine = reader.readLine()) != null) {
        // The '//' test runs before trimming, so an indented comment line is not skipped and is
        // parsed like any other line.
        if (strLine.startsWith(COMMENT)) continue;

        strLine = strLine.trim();
        if (!"".equals(strLine)) {
          // Each entry reads name '::' formals '##' body, and one character after each mark is
          // skipped. For 'N :: F ## B' this gives i=2 and j=7, so name is 'N', formals start at
          // index 5 giving 'F', and body starts at index 10 giving 'B'. A nonblank line lacking
          // either mark makes substring throw StringIndexOutOfBoundsException, which is not
          // wrapped.
          i      = strLine.indexOf(FORMAL);
          j      = strLine.indexOf(BODY, i + FORMAL.length());
          strLine = strLine.trim();

          String strName    = strLine.substring(0, i).trim();
          String strFormals = strLine.substring(i + FORMAL.length() + 1, j).trim();
          String strBody    = strLine.substring(j + BODY.length() + 1).trim();

          Debugger.println("EFI", "preload", "Name='" + strName + "', Formals=" + strFormals + ", Body=" + strBody);

          // The name and body must parse to identifiers and the formals to a list, otherwise the
          // casts throw ClassCastException.
          name        = (ExpressionId) parser.getExpression(strName);
          formals     = (ExpressionList) parser.getExpression(strFormals);
          body        = (ExpressionId) parser.getExpression(strBody);

          abstraction = new Abstraction(formals, body);

          declarationNative = new DeclarationNative(null, name, abstraction);
          // The name is flagged as a language identifier before the declaration runs.
          name.setLang(true);

          declarationNative.execute(environment);

          try { Debugger.println("EFI", "loaded", "Loaded '" + name + "' -> " + environment.lookup(name)); }
          catch (Exception e) {}
        }
      }
    }
    catch (ClassNotFoundException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }
    catch (IllegalAccessException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }
    catch (InstantiationException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }
    catch (IOException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }
    catch (ExpressionParserException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }
    catch (DeclarationException e) {
      throw new EnvironmentFactoryException(e.getMessage(), e);
    }
    finally {
      if (reader != null) try { reader.close(); } catch (IOException e) {}
      if (isr != null) try { isr.close(); } catch (IOException e) {}
      if (is != null) try { is.close(); } catch (IOException e) {}
    }
  }


  protected void populateSystem(Environment environment) throws DeclarationException, EnvironmentFactoryException {

    ExpressionId id;
    ExpressionId modulePrefix;
    ExpressionString string;
    String name;
    int i;
    DeclarationFunction declarationFunction;
    DeclarationModule declarationModule;
    Environment subEnvironment;
    boolean moduleExists;

    Properties prop = System.getProperties();
    Enumeration e = prop.propertyNames();

    while (e.hasMoreElements()) {
      String propertyName = (String) e.nextElement();
      id = new ExpressionId(propertyName);
      string = new ExpressionString(prop.getProperty(propertyName));


      name = id.getName();
      // Each dot ends one module prefix, outermost first. For 'a.b.c' the loop sees i=1 then i=3,
      // so it declares 'a' and then 'a.b' when they are missing, and each inner module comes after
      // its parent. A name with no dot declares no module.
      for (i = name.indexOf("."); i >= 0; i = name.indexOf(".", i + 1)) {
        modulePrefix = new ExpressionId(name.substring(0, i));


        subEnvironment = null;
        moduleExists = false;
        try {
          subEnvironment = environment.lookupSub(modulePrefix);
          // lookupSub throws when nothing is bound, so a missing module ends in the catch with
          // moduleExists false.
          moduleExists = subEnvironment == null ? false : true;
        }
        catch (IdNotFoundException ex) {}
        if (!moduleExists) {
          // Each new module gets a fresh empty environment and is flagged as coming from the JVM.
          declarationModule = new DeclarationModule(modulePrefix.getModule(), modulePrefix.getLocal(), empty());
          declarationModule.getName().setJvm(true);

          declarationModule.execute(environment);

        }
      }

      // The property value is captured now as the body of a function with an empty formal list, so
      // later changes to the property are not seen.
      Abstraction abstraction = new Abstraction(new ExpressionListImpl(), string);
      declarationFunction = new DeclarationFunction(id.getModule(), id.getLocal(), abstraction);
      declarationFunction.getName().setJvm(true);

      declarationFunction.execute(environment);


      Debugger.println("EFI", "system", "Loaded " + id + "=" + string);
    }
  }


}
