package jpel.remote.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import jpel.util.Debugger;

import org.junit.Test;

public class RunConfigurationTest {

    /** The two example programs, as the README starts them: the server, then the client beside it. **/
    @Test
    public void serverThenClient() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            RunConfigurationServer.main(new String[] {"examples/server.jpel"});
            RunConfigurationClient.main(new String[] {"examples/client.jpel"});
        } finally {
            System.setOut(out);
            Debugger.disableDebug();
        }
        assertTrue(printed.toString().contains("@@@@@@@@ WORKS @@@@@@@@\n"));
        assertTrue(printed.toString().contains("Export done.\n"));
        // The client had the server load examples/client.jpel, then exported its own on PORT + 1.
        assertEquals(3003, ConfigurationBuilderRemote.staticConfiguration("localhost", 4001).getInt("remote.socket"));
        assertEquals("localhost", ConfigurationBuilderRemote.staticConfiguration("localhost", 4002).getString("HOST"));
    }
}
