/*
 * Carries one connection's serial number, command, caller host name and open object streams from
 * GenericSocketServer to its listeners, with the server as the event source. The streams are
 * closed once processCommand returns.
 */
package jpel.remote.util;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.EventObject;

public class GenericSocketServerEvent extends EventObject{
    
    public int serialNumber;
    public String command;
    public String from;
    public ObjectInputStream in;
    public ObjectOutputStream out;
    
    public GenericSocketServerEvent(
    GenericSocketServer server,
    int serialNumber,
    String command,
    String from,
    ObjectInputStream in,
    ObjectOutputStream out){
        super(server);
        this.serialNumber=serialNumber;
        this.command=command;
        this.from=from;
        this.in=in;
        this.out=out;
    }
}
