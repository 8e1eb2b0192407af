/*
 * Callback that GenericSocketServer invokes on the connection's thread for each command.
 */
package jpel.remote.util;

import java.util.EventListener;

public interface GenericSocketServerListener extends EventListener{
    
    public void processCommand(GenericSocketServerEvent event);
}
