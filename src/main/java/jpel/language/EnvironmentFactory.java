/*
 * Contract for building empty or fully populated environments and for testing language
 * identifiers.
 */
package jpel.language;

public interface EnvironmentFactory {

  public boolean isLang(ExpressionId id);


  public Environment empty() throws EnvironmentFactoryException;


  public Environment produce() throws EnvironmentFactoryException;


}
