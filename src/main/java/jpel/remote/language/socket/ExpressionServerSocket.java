/*
 * Serves expression evaluation over plain sockets: the constructor opens a listening socket on the
 * given port and starts a thread running the accept loop. Each accepted connection gets its own
 * thread, which reads one serialized expression through the shared deserialization filter,
 * evaluates it under the lock of the server's environment, and writes back either the result or
 * the caught exception. close shuts the listening socket and waits on this object's monitor for
 * the accept loop to signal.
 */
package jpel.remote.language.socket;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.net.ServerSocket;
import java.net.Socket;

import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.remote.util.GenericSocketServer;
import jpel.util.Debugger;

public class ExpressionServerSocket implements Runnable {
	private int port;
	private ServerSocket server;
	private Environment environment;

	public ExpressionServerSocket(int port, Environment environment) throws IOException {
		this.port = port;
		server = new ServerSocket(port);
		this.environment = environment;

		Debugger.println("SocketServer", "bind", "Bounded at " + port);

		new Thread(this).start();
		
	}

	public void close() {
		try {
			server.close();
			Debugger.println("SocketServer", "close", "Closed!");

			// wake up the accepting thread and wait until it has finished
			new Socket("localhost",port);
			synchronized (this) {
				Debugger.println("SocketServer", "close", "wait");
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		} catch (IOException e) {
		}
		Debugger.println("SocketServer", "close", "Finished");
	}

	public void run() {
		// notifyAll is sent after each accepted connection and when accept fails; an IOException,
		// such as from the closed server socket, ends the loop, while any other Throwable is
		// rethrown after notifying.
		int serialNumber = 0;
		while (true) {
			try {
				Socket socket = server.accept();
				serialNumber++;
				new ExecuteThread(this, serialNumber, socket).start();
			} catch (IOException e) {
				Debugger.println("SocketServer", "run", "notifyAll()");
				synchronized (this) {
					notifyAll();
				}
				break;
			} catch (Throwable e) {
				Debugger.println("SocketServer", "run", "notifyAll()");
				synchronized (this) {
					notifyAll();
				}
				throw e;
			}
			Debugger.println("SocketServer", "run", "notifyAll()");
			synchronized (this) {
				notifyAll();
			}
		}
		Debugger.println("SocketServer", "run", "Finished!");
	}

	private static class ExecuteThread extends Thread {
		private int serialNumber;
		private Socket socket;
		private final ExpressionServerSocket owner;

		public ExecuteThread(ExpressionServerSocket owner, int serialNumber, Socket socket) {
			this.owner = owner;
			this.serialNumber = serialNumber;
			this.socket = socket;
		}

		public void run() {
			
			// bos stays null if opening the streams fails, and then no error can be sent back, so
			// the connection is only closed.
			ObjectOutputStream bos = null;
			try {
				try {
					// The client writes its stream header and expression before opening its own
					// input stream, so reading first here matches that order.
					ObjectInputStream bis = new ObjectInputStream(socket.getInputStream());
					bis.setObjectInputFilter(GenericSocketServer.FILTER);
					bos = new ObjectOutputStream(socket.getOutputStream());

					String host = socket.getInetAddress().getHostAddress();
					Expression expression = (Expression) bis.readObject();
					Debugger.println("SocketThread", "request(" + serialNumber + ")",
	                (host!=null?(host + ": "):"") + expression);
					Expression result = null;
					synchronized (owner.environment) {
						result = expression.eval(owner.environment);
					}
					
					Debugger.println("SocketThread", "result(" + serialNumber + ")",
							(host!=null?(host + ": "):"") + result);
		
					bos.writeObject(result);
					bos.flush();
				} catch (ExecutionException e) {
		            // Each failure is written back as the exception object itself, which the
		            // client treats as an Exception answer and rethrows; an IOException while
		            // writing it falls to the outer catch.
		            if ( bos != null ) bos.writeObject(e);
		        } catch (ClassNotFoundException e) {
		            if ( bos != null ) bos.writeObject(e);
		        } catch (StreamCorruptedException e) {
		            if ( bos != null ) bos.writeObject(e);
		        } catch (OptionalDataException e) {
		            if ( bos != null ) bos.writeObject(e);
		        } catch (IOException e) {
					if ( bos != null ) bos.writeObject(e);
		        }
			} catch (IOException e) {
				e.printStackTrace();
	        } finally {
	        	// Input, output and the socket are closed in separate tries so one failure doesn't
	        	// keep the others from running.
	        	try {
					socket.shutdownInput();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        	try {
					socket.shutdownOutput();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        	try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
	}

}
