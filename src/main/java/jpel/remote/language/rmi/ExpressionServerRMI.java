/*
 * Remote interface through which a client hands an expression to a server and gets back its
 * evaluated result.
 */
package jpel.remote.language.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import jpel.language.ExecutionException;
import jpel.language.Expression;

public interface ExpressionServerRMI extends Remote {
	Expression execute(Expression expression) throws ExecutionException, RemoteException;
}
