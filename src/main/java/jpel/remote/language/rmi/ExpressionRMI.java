package jpel.remote.language.rmi;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.StringableExpression;
import jpel.remote.language.ExpressionRemote;

/**
 * To execute on a remote environment. The Expression specified
 * to be executed on the remote environment is passed by value,
 * hence, the result shall be immediately resolved to value,
 * at the remote environment.
 *
 */
public class ExpressionRMI extends ExpressionRemote {
	private Expression rmiName;
	/**
	 * The Expression<code>rmiName</code> is the name to be mapped to the Expression
	 * to be executed at the remote location.
	 *
	 * @param host String or Expression which evaluates to String representation of host.
	 * @param port Numeric or Expression which evaluates to Integer.
	 * @param rmiName String or Expression which evaluates to String
	 * @param expression
	 */
	public ExpressionRMI(Expression host, Expression port, Expression rmiName, Expression expression) {
		this("RMI", host, port, rmiName, expression);
	}

	/**
	 * @param name
	 * @param host String or Expression which evaluates to String representation of host.
	 * @param port Numeric or Expression which evaluates to Integer.
	 * @param rmiName String or Expression which evaluates to String
	 * @param expression
	 */
	public ExpressionRMI(String name, Expression host, Expression port, Expression rmiName, Expression expression) {
		super(name, ExpressionType.UNKNOWN, host, port, expression);
		setRmiName(rmiName);
	}

	public Expression getRmiName() {
		return rmiName;
	}

	public void setRmiName(Expression rmiName) {
		this.rmiName = rmiName;
	}

	public void freeVariable(ExpressionList list) {
		super.freeVariable(list);
		rmiName.freeVariable(list);
	}

	public Expression rebuild(MapReplace replace) {
		replace = replace.mirror();
		return new ExpressionRMI(getName(),
                     getHost().rebuild(replace),
                     getPort().rebuild(replace),
                     getRmiName().rebuild(replace), getExpression().rebuild(replace));
	}

	/* (non-Javadoc)
	 * @see jpel.remote.language.ExpressionRemote#eval(jpel.language.Environment)
	 */
	public Expression eval(Environment environment) throws ExecutionException {
        try {
        	StringableExpression host = (StringableExpression) getHost().eval(environment);
            ExpressionNumber port = (ExpressionNumber) getPort().eval(environment);
            StringableExpression rmiName = (StringableExpression) getRmiName().eval(environment);
			return ((ExpressionServerRMI) Naming.lookup(
                    new StringBuffer("rmi://").append(host.asString())
                            .append(":").append(port.getInt()).append("/")
                            .append(rmiName.asString()).toString())).execute(getExpression());
		} catch (RemoteException e) {
			throw new ExecutionException(this, e.getMessage(), e);
		} catch (NotBoundException e) {
			throw new ExecutionException(this, e.getMessage(), e);
		} catch (MalformedURLException e) {
			throw new ExecutionException(this, e.getMessage(), e);
		}
	}

	/* (non-Javadoc)
	 * @see jpel.remote.language.ExpressionRemote#equivalent(jpel.language.Expression)
	 */
	public boolean equivalent(Expression expression) {
		boolean result = false;
		if ( expression instanceof ExpressionRMI ) {
			ExpressionRMI eRMI = (ExpressionRMI) expression;
			result = super.equivalent(eRMI) && getRmiName().equivalent(eRMI.getRmiName());
		}
		return result;
	}

}
