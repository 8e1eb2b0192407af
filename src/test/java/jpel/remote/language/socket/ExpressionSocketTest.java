package jpel.remote.language.socket;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import jpel.language.ExpressionNumber;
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
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ExpressionServerSocket socketServer = new ExpressionServerSocket(port,
            ((ConfigurationImpl)ConfigurationBuilder.staticConfiguration(server.getPath())).getEnvironment());
        try {
            ExpressionNumber result = (ExpressionNumber)ConfigurationBuilder.staticConfiguration(client.getPath())
                .process("Socket (\"127.0.0.1\", " + port + ", x * 2)");
            assertEquals(42, result.getInt());
        } finally {
            socketServer.close();
        }
    }
}
