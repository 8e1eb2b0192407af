/*
 * Checks and runs a Bind by reflection: validate looks up a method by name and parameter types,
 * and execute converts the values and invokes the method through java.beans.Statement.
 */
package jpel.resolver;

import java.beans.Statement;
import java.lang.reflect.InvocationTargetException;

import jpel.language.Expression;

public class BinderImpl implements Binder{
	
	/**
	 * Every newValues[i] must be an Expression, and getData(types[i]) converts it. If newValues is
	 * shorter than types, the loop indexes past its end.
	 */
	private Object[] giveParameters(Class[] types,Object[] newValues){
		Object[] objects=new Object[types.length];
		for(int i=0; i<types.length; i++){
			objects[i]=((Expression)newValues[i]).getData(types[i]);
		}
		return objects;
	}
	
	public void validate(Bind bind)throws BinderException{
		try{
			Object object=bind.getTarget();
			// getMethod() finds only public methods, inherited ones included. A null target throws
			// NullPointerException, which this method does not catch.
			synchronized(object){
				object.getClass().getMethod(bind.getMethod(),bind.getTypes());
			}
		}catch(java.lang.NoSuchMethodException e){
			throw new BinderException(e.getMessage(),e);
		}
	}
	
	public void execute(Bind bind)throws BinderException{
		try{
			// Statement picks the method from the runtime classes of the converted values, not
			// from bind.getTypes().
			Object[] values=giveParameters(bind.getTypes(),bind.getNewValues());
			(new Statement(
			bind.getTarget(),
			bind.getMethod(),
			values)).execute();
		}catch(java.lang.IllegalAccessException e){
			throw new BinderException(e.getMessage(),e);
		}catch(InvocationTargetException e){
			throw new BinderException(e.getMessage(),e);
		}catch(java.lang.NoSuchMethodException e){
			throw new BinderException(e.getMessage(),e);
		}catch(Exception e){
			throw new BinderException(e.getMessage(),e);
		}
	}
}
