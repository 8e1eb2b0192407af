/*
 * Exports a dynamic configuration on a socket and drives it through a static client and a dynamic
 * client, both of which reach the same server-side configuration. The file is rewritten and
 * reloaded to show that binds run again with the new value. A second file loaded through the
 * dynamic client is then seen by the static client. Errors raised on the server, and a value whose
 * class the server will not read, reach the client as ConfigurationException.
 */
package jpel.remote.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InvalidClassException;
import java.net.ServerSocket;
import java.nio.file.Files;

import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.ConfigurationException;
import jpel.resolver.DynamicConfiguration;
import jpel.resolver.StaticConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationRemoteTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A configuration exported on a port, read and worked through the clients. **/
    @Test
    public void exportedConfiguration() throws Exception {
        File file = folder.newFile("server.jpel");
        Files.writeString(file.toPath(), "a = 1;");
        File other = folder.newFile("other.jpel");
        Files.writeString(other.toPath(), "a = 5;");
        int port;
        // Port 0 yields a free port, which is released at once so the export can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ConfigurationBuilderRemote.export(port, ConfigurationBuilder.dynamicConfiguration(file.getPath()));

        StaticConfiguration client = ConfigurationBuilderRemote.staticConfiguration("127.0.0.1", port);
        // a is 1 on the server, so the expression a + 1 evaluates to 2.
        assertEquals(2, client.getInt("a + 1"));

        DynamicConfiguration dynamic = ConfigurationBuilderRemote.dynamicConfiguration("127.0.0.1", port);
        Example example = new Example();
        // The bind calls setPInt with the int value of a, and only execute applies it, so example
        // holds 1 only after the next line.
        dynamic.bind(example, "setPInt", int.class, "a");
        dynamic.execute();
        assertEquals(1, example.getPInt());

        Files.writeString(file.toPath(), "a = 3;");
        // reload re-reads the server's file and execute re-applies the bind, so a moves from 1 to
        // 3.
        dynamic.reload();
        dynamic.execute();
        assertEquals(3, example.getPInt());

        // Loading other.jpel through the dynamic client changes the server's configuration, so the
        // static client's next query returns 5.
        dynamic.load(other);
        assertEquals(5, client.getInt("a"));

        // server-side errors arrive as ConfigurationException
        try {
            client.getInt("missing");
            fail();
        } catch (ConfigurationException e) {
        }
        try {
            dynamic.load(new File(folder.getRoot(), "none.jpel"));
            fail();
        } catch (ConfigurationException e) {
        }
        // The server reads no class beyond those a client sends.
        try {
            // The cause is InvalidClassException, which ObjectInputStream raises when it rejects a
            // class during deserialization.
            client.process(new java.util.Date());
            fail();
        } catch (ConfigurationException e) {
            assertTrue(e.getCause() instanceof InvalidClassException);
        }
    }
}
