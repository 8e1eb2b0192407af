/*
 * Serves the environment of one loaded file over RMI and evaluates an expression in it from a
 * configuration built on another file.
 */
package jpel.remote.language.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import jpel.language.EnvironmentImpl;
import jpel.language.ExecutionException;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionObject;
import jpel.language.ExpressionString;
import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.ConfigurationImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpressionRMITest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** RMI (host, port, name, expr) evaluates expr in the server's environment. **/
    @Test
    public void evaluatesOnServer() throws Exception {
        File server = folder.newFile("server.jpel");
        Files.writeString(server.toPath(), "x = 21;");
        File client = folder.newFile("client.jpel");
        Files.writeString(client.toPath(), "x = 1;");
        int port;
        // A free port is found by binding port 0 and releasing it, then reused for the registry.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Makes the exported server reachable at the loopback address the client uses.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Registry registry = LocateRegistry.createRegistry(port);
        ExpressionServerRMIImpl rmiServer = new ExpressionServerRMIImpl(port, "env",
            ((ConfigurationImpl)ConfigurationBuilder.staticConfiguration(server.getPath())).getEnvironment());
        try {
            // The client's x is 1, so getting 42 shows that x * 2 was evaluated with the server's
            // x of 21.
            ExpressionNumber result = (ExpressionNumber)ConfigurationBuilder.staticConfiguration(client.getPath())
                .process("RMI (\"127.0.0.1\", " + port + ", \"env\", x * 2)");
            assertEquals(42, result.getInt());

            // A value of a class the server does not take is refused.
            try {
                // An ExpressionObject holding a Date is sent as the expression; the call must end
                // in ExecutionException.
                new ExpressionRMI(new ExpressionString("127.0.0.1"), new ExpressionNumber(port),
                    new ExpressionString("env"), new ExpressionObject(new java.util.Date())).eval(new EnvironmentImpl());
                fail();
            } catch (ExecutionException e) {
            }
        } finally {
            // Closing the server and unexporting the registry frees the port even when an
            // assertion fails.
            rmiServer.close();
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
