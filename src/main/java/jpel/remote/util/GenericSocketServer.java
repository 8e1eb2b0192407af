/*
 * Accepts TCP connections on one port and passes each one, on its own thread, to the registered
 * listeners as a command event. The constructor binds a ServerSocket and starts a thread running
 * run(). That thread loops on accept() and starts an ExecuteThread for each socket, giving each a
 * serial number one higher than the last. Each ExecuteThread opens object streams, reads a UTF
 * command string and calls fireProcessCommand, which hands the event to the listeners in the
 * current Vector one after another. Adding or removing a listener copies the Vector before
 * changing it, so firing reads a snapshot without taking the lock.
 */
package jpel.remote.util;

import java.util.Vector;

import jpel.util.Debugger;

public class GenericSocketServer implements Runnable{
    
    private int port;
    private java.net.ServerSocket server;
    /**
     * Null until the first add; every add or remove swaps in a changed copy instead of mutating
     * the Vector a fire may be iterating.
     */
    private transient  Vector genericConfigurationServerListeners;
    
    /** The only classes a client's stream may hold: this library's, java.lang's, a File and a URL. **/
    public static final java.io.ObjectInputFilter FILTER = java.io.ObjectInputFilter.Config.createFilter(
        "jpel.**;java.lang.*;java.io.File;java.net.URL;!*");
    
    /**
     * Binding happens here, so a port that cannot be bound fails construction with the IOException
     * as cause. The accept thread starts before the constructor returns, so connections can arrive
     * before any listener is added.
     */
    public GenericSocketServer(int port) throws GenericSocketServerException{
        super();
        try{
            setPort(port);
            setServer(new  java.net.ServerSocket(port));
            Debugger.println("GenericConfigurationServer","Bound","Bounded at "+port);
            new Thread(this).start();
        }catch(java.io.IOException e){
            throw new GenericSocketServerException(e.getMessage(),e);
        }
    }
    
    public void setPort(int port){
        this.port=port;
    }
    
    public int getPort(){
        return port;
    }
    
    public void setServer(java.net.ServerSocket server){
        this.server=server;
    }
    
    public java.net.ServerSocket getServer(){
        return server;
    }
    
    public void run(){
        // The first connection gets serial number 1, the second 2, and so on.
        int counter=0;
        try{
            while (true) {
                // accept() blocks. The loop ends only when accept() throws an IOException, which
                // is logged and ends the thread.
                java.net.Socket socket = server.accept(); 
                counter++;
                (new ExecuteThread(this,counter,socket)).start();
            }
        }catch(java.io.IOException e){
            Debugger.println("GenericConfigurationServer","run","Finished!");
        }
    }
    
    synchronized public void removeGenericConfigurationServerListener(
    GenericSocketServerListener clientListener) {
        // Does nothing if there is no list or the listener is absent; otherwise a fire already
        // running keeps iterating the old Vector.
        if (genericConfigurationServerListeners != null &&
        genericConfigurationServerListeners.contains(clientListener)) {
            Vector v = (Vector)genericConfigurationServerListeners.clone();
            v.removeElement(clientListener);
            genericConfigurationServerListeners = v;
        }
    }
    
    synchronized public void addGenericConfigurationServerListener(
    GenericSocketServerListener clientListener) {
        // The first add creates a Vector with capacity 2. A listener that is already registered is
        // not added again, and the field is left unchanged.
        Vector v = genericConfigurationServerListeners == null ?
        new Vector(2) :
        (Vector)genericConfigurationServerListeners.clone();
        if (!v.contains(clientListener)) {
            v.addElement(clientListener);
            genericConfigurationServerListeners = v;
        }
    }
    
    /**
     * Not synchronized: it reads the field once, so a concurrent add or remove does not affect
     * this loop. Listeners run on the calling ExecuteThread, and a runtime exception from one
     * skips the listeners after it.
     */
    protected void fireProcessCommand(GenericSocketServerEvent event){
        if (genericConfigurationServerListeners != null) {
            Vector listeners = genericConfigurationServerListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                ((GenericSocketServerListener)listeners.elementAt(i)).processCommand(event);
        }
    }
    
    /**
     * Serves one accepted connection from stream setup through cleanup.
     */
    private static class ExecuteThread extends Thread{
        
        private GenericSocketServer server;
        private int serialNumber;
        private java.net.Socket socket;
        
        public ExecuteThread(
        GenericSocketServer server,
        int serialNumber,
        java.net.Socket socket){
            this.server=server;
            this.serialNumber=serialNumber;
            this.socket=socket;
        }
        
        public void run(){
            
            java.io.ObjectInputStream ois=null;
            java.io.ObjectOutputStream oos=null;
            try {
                // The ObjectInputStream constructor reads the client's stream header. The client
                // must therefore send its ObjectOutputStream header before it waits for this
                // side's header, or both sides block.
                ois=new java.io.ObjectInputStream(socket.getInputStream());
                // Set before anything is read, so the filter also limits every object that
                // listeners read from event.in.
                ois.setObjectInputFilter(FILTER);
                oos=new java.io.ObjectOutputStream(socket.getOutputStream());
                // getHostName() may do a reverse DNS lookup before the command is read.
                String from=socket.getInetAddress().getHostName();
                // The client's first write must be a writeUTF string; it becomes the event's
                // command.
                String command=ois.readUTF();
                GenericSocketServerEvent event=new GenericSocketServerEvent(
                server,
                serialNumber,
                command,from,
                ois,
                oos);
                // Listeners must finish with event.in and event.out before returning, because the
                // finally block closes both.
                server.fireProcessCommand(event);
            }catch(java.io.IOException e){
                e.printStackTrace();
                try{
                    // If the output stream was opened, the IOException itself is sent back to the
                    // client; a failure while sending it is ignored.
                    if(oos!=null){
                        oos.writeObject(e);
                    }
                }catch(java.io.IOException e1){
                }
            }finally{
                // Each close and shutdown has its own try block, so a failure in one step does not
                // skip the later ones.
                if(ois!=null){
                    try{
                        ois.close();
                        ois=null;
                    }catch(java.io.IOException e){
                    }
                }
                if(oos!=null){
                    try{
                        oos.close();
                        oos=null;
                    }catch(java.io.IOException e){
                    }
                }
                
                try{
                    socket.shutdownInput();
                }catch(java.io.IOException e){
                    e.printStackTrace();
                }
                try{
                    socket.shutdownOutput();
                }catch(java.io.IOException e){
                    e.printStackTrace();
                }
                try{
                    socket.close();
                }catch(java.io.IOException e){
                    e.printStackTrace();
                }finally{
                    socket=null;
                }
            }
        }
    }
}
