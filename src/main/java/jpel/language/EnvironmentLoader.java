/*
 * Builds an Environment from a resource given as any object.
 */
package jpel.language;

import jpel.util.GenericTool;

public interface EnvironmentLoader extends GenericTool {

  public Environment load(Object resource) throws EnvironmentLoaderException;


}
