/*
 * Serves expression evaluation over RMI: the constructor exports the object with a deserialization
 * filter and binds it by name in a registry on the given port, reusing a running registry or
 * creating one. Each execute call evaluates the received expression against the environment given
 * at construction and returns the result. close undoes the binding and the export.
 */
package jpel.remote.language.rmi;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.rmi.server.UnicastRemoteObject;

import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.remote.util.GenericSocketServer;
import jpel.util.Debugger;

/**
 * To create an RMI server, creates an instance of this and sends the
 * expression to execute.
 *
 */
public class ExpressionServerRMIImpl extends UnicastRemoteObject implements
		ExpressionServerRMI {
	private int port;
	private String name;
	private Registry registry;
	private Environment environment;
	/**
	 * Counts execute calls to pair request and result log lines; it is incremented inside the
	 * synchronized execute, so each number is unique within one server.
	 */
	private int serialNumber;

	public ExpressionServerRMIImpl(int port, String name, Environment environment)
			throws RemoteException {
		this.port = port;
		this.name = name;
		this.environment = environment;
		serialNumber = 0;
		// Exported again so that the expressions that clients send pass the same filter as the socket servers'.
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.exportObject(this, 0, GenericSocketServer.FILTER);

		try {
			// getRegistry only builds a stub without contacting anything, so a missing registry
			// shows up as a failed rebind, and the catch then creates a registry on this port.
			registry = LocateRegistry.getRegistry(port);
			registry.rebind(name, this);
			Debugger.println("RMIServer", "bind", "Recycled");
		} catch (Exception e) {
			registry = LocateRegistry.createRegistry(port);
			registry.rebind(name, this);
			Debugger.println("RMIServer", "bind", "New");
		}

		Debugger.println("RMIServer", "bind", "Bounded at " + port + ":" + name);
	}

	public void close() {
		try {
			// Unbind and unexport share one try, so a failed unbind skips the unexport; failures
			// are only printed and never reach the caller.
			registry.unbind(name);
			UnicastRemoteObject.unexportObject(this, true);
			Debugger.println("RMIServer", "close", "Closed!");
		} catch (NotBoundException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/* (non-Javadoc)
	 * @see jpel.remote.language.rmi.ExpressionServerRMI#execute(jpel.language.Expression)
	 */
	public synchronized Expression execute(Expression expression) throws ExecutionException,
			RemoteException {
		serialNumber++;
		String host = null;
		// If the client host can't be found, the trace is printed and host stays null, so the log
		// lines leave out the host prefix.
		try {
			host = RemoteServer.getClientHost();
		} catch (ServerNotActiveException e) {
			e.printStackTrace();
		}
		Debugger.println("RMIServer", "request(" + serialNumber + ")",
                         ((host!=null)?(host + ": "):"") + expression);
		Expression result = null;
		// The environment may be shared with another server, which evaluates under the same lock.
		synchronized (environment) {
			result = expression.eval(environment);
		}
		Debugger.println("RMIServer", "result(" + serialNumber + ")",
                         ((host!=null)?(host + ": "):"") + result);

		return result;
	}

}
