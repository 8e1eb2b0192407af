package jpel.language;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

/**
 * DeclarationNative binds a function implemented by a Java class. The abstraction body must be
 * an ExpressionId whose string value is the implementation class name. The class is instantiated
 * through a constructor receiving one Expression per declaration argument. When the class has a
 * constructor with a leading String argument then name of declaration is passed to it first.
 */
public class DeclarationNative extends DeclarationFunction {

    /** Construct a new Native declaration as well as all the setting methods. **/
    public DeclarationNative(ExpressionId module, ExpressionId name, Abstraction abstraction) throws DeclarationException {
        super(DeclarationType.NATIVE, module, name, abstraction);
	
	// The check runs after super so the exception can carry this declaration. A null body passes
	// the check.
	if((abstraction.getBody() != null) && (!(abstraction.getBody() instanceof ExpressionId)))
	  throw new DeclarationException(this, "The abstraction body must be a ExpressionId with implementation classe name.");
    }
    
    /** 
     * Execute a current declaration in an environment context. The implementation class name in
     * the abstract body is retrieved by toString method. Then an instance of this class is created
     * with the declaration name, when supported, and the arguments of the Abstraction. After
     * this construction we call a declaration function interface to bind the object in the
     * environment context.
     *
     * @throws DeclarationException if class or constructor not found, constructor fails,
     *                              or update environment context fails.
     */
    public void execute(Environment environment) throws DeclarationException {
        try {
            ExpressionList arguments = getAbstraction().getArguments();
            // The body's string value is taken as a fully qualified class name.
            Class implementationClass = Class.forName(getAbstraction().getBody().toString());
            // There is one Expression parameter per declaration argument. With two arguments the
            // signature is (Expression, Expression), and the name-first variant is (String,
            // Expression, Expression).
            Class[] parameterTypes = new Class[(int)arguments.length()];
	    for(int i = 0; i < parameterTypes.length; ++i)
	      parameterTypes[i] = Expression.class;
	    Class[] namedParameterTypes = new Class[parameterTypes.length + 1];
	    namedParameterTypes[0] = String.class;
	    System.arraycopy(parameterTypes, 0, namedParameterTypes, 1, parameterTypes.length);
            Constructor constructor = null;
	    boolean named = false;
	    try {
	      // The constructor with a leading String is tried first. Only when it does not exist is
	      // the plain one looked up.
	      constructor = implementationClass.getConstructor(namedParameterTypes);
	      named = true;
	    } catch(NoSuchMethodException e) {
	      constructor = implementationClass.getConstructor(parameterTypes);
	    }	    

            Object[] arrayArgs = null;
	    if(named) {
	      arrayArgs = new Object[namedParameterTypes.length];
	      // The declaration's name string fills the leading String parameter.
	      arrayArgs[0]=getName().getName();
	    } else
              arrayArgs = new Object[parameterTypes.length];
     
            int i = named ? 1 : 0;
            // The argument expressions themselves are passed in declaration order.
            for(Iterator iterator = arguments.iterator(); iterator.hasNext();)
                arrayArgs[i++] = iterator.next();
            // The new instance becomes the body of an ordinary function declaration with the same
            // arguments, so module lookup and binding follow DeclarationFunction.
            DeclarationFunction declaration = new DeclarationFunction(getModule()
		                                                              ,getName()
							                                          ,new Abstraction(arguments
							                                                           ,(Expression)constructor.newInstance(arrayArgs)));
            declaration.execute(environment);

        } catch(ClassNotFoundException e) {
            throw new DeclarationException(this, e.getMessage(), e);
        } catch(NoSuchMethodException e) {
            throw new DeclarationException(this, e.getMessage(), e);
        } catch(InvocationTargetException e) {
            throw new DeclarationException(this, e.getMessage(), e);
        } catch(IllegalAccessException e) {
            throw new DeclarationException(this, e.getMessage(), e);
        } catch(InstantiationException e) {
            throw new DeclarationException(this, e.getMessage(), e);
        }
    }
       
    /** Native declarations are not rebuilt; this object is returned. **/
    public Declaration rebuild(MapReplace map) {
      // The same object is returned. The map is ignored.
      return this;
    }
    
    /** Return the string representation of this declaration. **/
    public String toString() {
        return getType().toString() + "(" + super.toString() + ")";
    }
}
