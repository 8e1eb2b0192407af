/*
 * Keeps a static registry from type strings to EnvironmentLoader instances and creates
 * EnvironmentFactory objects by reflection. The registry is filled at class initialisation from a
 * loaders.lib resource in this package. Callers can add or replace bindings later through the
 * bindEnvironmentLoader overloads, which all end in the one that loops over a type array.
 * lookupEnvironmentLoader reads the registry back.
 */
package jpel.language;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import jpel.util.Debugger;

public class EnvironmentBuilder {

  private static final String JVM_PARAMETER = "environmentFactory";

  private static final String COMMENT = "#";

  private static final String TYPE_MARK = "::";

  private static final String TYPE_TOKEN = ",";

  /**
   * Maps each type string to its loader. One loader instance may sit under several types, and
   * binding a type again replaces its earlier loader.
   */
  private static HashMap loaders = new HashMap();

  static {
    try {

      InputStream lis = EnvironmentBuilder.class.getResourceAsStream("loaders.lib");
      BufferedReader br = new BufferedReader(new InputStreamReader(lis));

      String line;
      while ((line = br.readLine()) != null) {
        line = line.trim();

        // Lines are trimmed first, so indented '#' comments and whitespace-only lines are skipped
        // too.
        if (line.startsWith(COMMENT) || line.equals("")) continue;

        int i;
        // The '::' mark needs at least one character before it: for 'a,b :: p.L' the types are 'a'
        // and 'b' and the class is 'p.L'. A line with no mark, or with the mark at position 0, is
        // taken whole as a class name whose getTypes supplies the types. Types between commas are
        // not trimmed one by one, so 'a, b' binds ' b'.
        if ((i = line.indexOf(TYPE_MARK)) > 0) {
          StringTokenizer st = new StringTokenizer(line.substring(0, i).trim(), TYPE_TOKEN);
          String className = line.substring(i + TYPE_MARK.length()).trim(); 
          String[] types = new String[st.countTokens()];
          for (int j = 0; st.hasMoreTokens(); j++) types[j] = st.nextToken();

          bindEnvironmentLoader(types, className);
        }
        else {
          bindEnvironmentLoader(line);
        }
      }
      br.close();
      lis.close();
    }
    catch (Exception e) {
      e.printStackTrace();
      // Any failure here, such as a missing resource or a bad class name, fails the class
      // initialisation.
      throw new ExceptionInInitializerError(e);
    }
  }

  public static EnvironmentFactory getEnvironmentFactory() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    // Takes the class name from the environmentFactory system property, defaulting to
    // EnvironmentFactoryImpl, and builds a new instance on each call.
    return getEnvironmentFactory(System.getProperty(JVM_PARAMETER
                                           , "jpel.language.EnvironmentFactoryImpl"));
  }

  public static EnvironmentFactory getEnvironmentFactory(String factoryClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    // The class needs an accessible no-argument constructor and must implement EnvironmentFactory,
    // otherwise the cast throws ClassCastException.
    EnvironmentFactory factory = (EnvironmentFactory) Class.forName(factoryClassName).newInstance();

    Debugger.println("EnvironmentBuilder", "factory", "Class>" + factory.getClass().getName());

    return factory;
  }

  public static void bindEnvironmentLoader(String loaderClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    // Creates the loader by reflection and binds it under the types that its own getTypes reports.
    bindEnvironmentLoader((EnvironmentLoader) Class.forName(loaderClassName).newInstance());
  }

  public static void bindEnvironmentLoader(EnvironmentLoader environmentLoader) {
    bindEnvironmentLoader(environmentLoader.getTypes(), environmentLoader);
  }

  public static void bindEnvironmentLoader(String[] types, String loaderClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    bindEnvironmentLoader(types, (EnvironmentLoader) Class.forName(loaderClassName).newInstance());
  }

  public static void bindEnvironmentLoader(String[] types, EnvironmentLoader environmentLoader) {
    for (int i = 0; i < types.length; i++) {
      loaders.put(types[i], environmentLoader);

      Debugger.println("EnvironmentBuilder", "bindLoader", "Type> " + types[i] + ", Class>" + environmentLoader.getClass().getName());
    }
  }

  public static EnvironmentLoader lookupEnvironmentLoader(String type) throws ClassNotFoundException {
    EnvironmentLoader environmentLoader = (EnvironmentLoader) loaders.get(type);
    // An unbound type is reported as ClassNotFoundException, the same checked type that the
    // reflective binders throw.
    if (environmentLoader == null) throw new ClassNotFoundException("There is not a Loader bound to '" + type + "'."); 

    Debugger.println("EnvironmentBuilder", "lookupLoader", "Type> " + type + ", Class>" + environmentLoader.getClass().getName());

    return environmentLoader;
  }

  public static Iterator loaderTypes() {
    // The iterator runs over the live key set, so binding a new type while it is in use can make
    // it fail.
    return loaders.keySet().iterator();
  }

  public static void main(String[] args) {
    try {
      EnvironmentFactory ef = EnvironmentBuilder.getEnvironmentFactory();

      if (ef != null) System.out.println("Factory is a instance of '" + ef.getClass().getName() + "'.");
      else            System.out.println("Factory is null.");        
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
