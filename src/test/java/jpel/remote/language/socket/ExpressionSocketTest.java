/*
 * Checks that a Socket expression evaluates its body in a server's environment, not the caller's.
 * A server runs on a free port over a configuration where x is 21, and a client configuration
 * where x is 1 makes the Socket call. A result of 42 shows that x came from the server. Two bodies
 * the server must refuse are then sent directly through ExpressionSocket, and each must raise
 * ExecutionException. The server is closed in finally, so the port is released even when an
 * assertion fails.
 */
package jpel.remote.language.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import jpel.language.EnvironmentImpl;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionId;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionObject;
import jpel.language.ExpressionString;
import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.ConfigurationImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpressionSocketTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Socket (host, port, expr) evaluates expr in the server's environment. **/
    @Test
    public void evaluatesOnServer() throws Exception {
        File server = folder.newFile("server.jpel");
        Files.writeString(server.toPath(), "x = 21;");
        File client = folder.newFile("client.jpel");
        Files.writeString(client.toPath(), "x = 1;");
        int port;
        // Binding port 0 asks the system for any free port; the socket is closed at once so the
        // expression server can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ExpressionServerSocket socketServer = new ExpressionServerSocket(port,
            ((ConfigurationImpl)ConfigurationBuilder.staticConfiguration(server.getPath())).getEnvironment());
        try {
            // Evaluated locally, x would be 1 and the result 2; only the server's x = 21 gives 21
            // * 2 = 42.
            ExpressionNumber result = (ExpressionNumber)ConfigurationBuilder.staticConfiguration(client.getPath())
                .process("Socket (\"127.0.0.1\", " + port + ", x * 2)");
            assertEquals(42, result.getInt());

            // A failure on the server, and a value of a class the server does not take, come back
            // as an ExecutionException.
            Expression[] refused = {new ExpressionId("missing"), new ExpressionObject(new java.util.Date())};
            for (int i = 0; i < refused.length; i++) {
                try {
                    // Each refused body is sent with an empty local environment; reaching fail
                    // means no exception came back.
                    new ExpressionSocket(new ExpressionString("127.0.0.1"), new ExpressionNumber(port), refused[i])
                        .eval(new EnvironmentImpl());
                    fail(String.valueOf(refused[i]));
                } catch (ExecutionException e) {
                }
            }
        } finally {
            socketServer.close();
        }
    }
}
