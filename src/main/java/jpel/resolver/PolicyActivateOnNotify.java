/*
 * Binds a server socket at start and, on its own thread, treats each accepted connection as a
 * notification: the socket is closed unread and activate() is called. setPort must come first, as
 * the port is read only when binding.
 */
package jpel.resolver;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import jpel.util.Debugger;

/**
 * Listens on a port: each connection is a notification that activates the policy.
 */
public class PolicyActivateOnNotify extends Policy implements Runnable{
	
	private int port;
	private ServerSocket server;
	
	public void setPort(int port){
		this.port=port;
	}
	
	public void start()throws ConfigurationException{
		try{
			server=new ServerSocket(port);
		}catch(IOException e){
			throw new ConfigurationException(e.getMessage(),e);
		}
		Debugger.println("PolicyActivateOnNotify","start","Bound at "+port);
		new Thread(this).start();
	}
	
	public void stop(){
		try{
			server.close();
		}catch(IOException e){
			Debugger.println(e);
		}
	}
	
	public void run(){
		try{
			while(true){
				Socket socket=server.accept();
				Debugger.println("PolicyActivateOnNotify","run","Notified by "+socket.getInetAddress());
				socket.close();
				activate();
			}
		}catch(IOException e){
			// Reached when stop() closes the server socket and the blocked accept throws; this is
			// how the loop ends.
			Debugger.println("PolicyActivateOnNotify","run","Finished!");
		}
	}
}
