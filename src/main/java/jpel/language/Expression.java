/*
 * Contract for a serializable expression node. It carries source, data and type, reports its free
 * variables into a list, rebuilds itself under a replacement map, evaluates in an Environment, and
 * clones itself.
 */
package jpel.language;

import java.io.Serializable;

public interface Expression extends Serializable {




  public Object getSource();
  public void setSource(Object source);

  public Object getData();
  public Object getData(Class expectedClass);

  public void setData(Object data);


  public ExpressionType getType();

  public void setType(ExpressionType type);


  public void freeVariable(ExpressionList list);

  public Expression rebuild(MapReplace replace);


  public Expression eval(Environment env) throws ExecutionException;



  public boolean equivalent(Expression exp);

  public Expression createClone();


}
