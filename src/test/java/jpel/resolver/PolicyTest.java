/*
 * Tests the two reload policies against live sources. PolicyActivateOnChange polls every 50 ms. It
 * watches a file-based static configuration and an HTTP-based dynamic one served by FolderServer,
 * whose Last-Modified header carries the file's time. PolicyActivateOnNotify listens on a port and
 * reloads on each incoming connection. Both policies use PolicyListenerReload. Each test stops its
 * policy, and its server, in finally so no thread outlives the test.
 */
package jpel.resolver;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import jpel.util.dataholder.FolderServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PolicyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file;

    /**
     * Stores the file in the field for change to rewrite, so load must run before change.
     */
    private StaticConfiguration load() throws Exception {
        file = folder.newFile("policy.jpel");
        Files.writeString(file.toPath(), "a = 1;");
        return ConfigurationBuilder.staticConfiguration(file.getPath());
    }

    private void change(String text) throws Exception {
        Files.writeString(file.toPath(), text);
        // Pushing the modification time 10 seconds forward makes the change visible even if the
        // rewrite lands in the same timestamp tick as the first write.
        file.setLastModified(file.lastModified() + 10000);
    }

    private static void awaitA(StaticConfiguration config, int a) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 seconds, then asserts so that a timeout reports
        // the last value seen.
        for (int i = 0; i < 100 && config.getInt("a") != a; i++) Thread.sleep(50);
        assertEquals(a, config.getInt("a"));
    }

    public static class Target {
        /**
         * volatile because the policy's thread writes a while the test thread reads it.
         */
        public volatile int a;
        public void setA(int a) { this.a = a; }
    }

    /** A file source and an http source (its Last-Modified) are both reloaded when they change. **/
    @Test
    public void reloadOnChange() throws Exception {
        StaticConfiguration config = load();
        HttpServer server = FolderServer.start(folder.getRoot());
        // The same policy.jpel is also read over HTTP, so one change to the file must reach both
        // sources.
        DynamicConfiguration remote = ConfigurationBuilder.dynamicConfiguration(FolderServer.url(server, "/policy.jpel"));
        Target target = new Target();
        remote.bind(target, "setA", int.class, "a");
        remote.execute();
        PolicyActivateOnChange policy = new PolicyActivateOnChange();
        policy.setPeriod(50);
        policy.addPolicyListener(new PolicyListenerReload());
        policy.addConfiguration(config);
        policy.addConfiguration(remote);
        policy.start();
        try {
            assertEquals(1, target.a);
            change("a = 2;");
            awaitA(config, 2);
            // The HTTP source delivers its value through the bound setter, so target.a is polled
            // rather than the configuration.
            for (int i = 0; i < 100 && target.a != 2; i++) Thread.sleep(50);
            assertEquals(2, target.a);
        } finally {
            policy.stop();
            server.stop(0);
        }
    }

    @Test
    public void reloadOnNotify() throws Exception {
        StaticConfiguration config = load();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        PolicyActivateOnNotify policy = new PolicyActivateOnNotify();
        policy.setPort(port);
        policy.addPolicyListener(new PolicyListenerReload());
        policy.addConfiguration(config);
        policy.start();
        try {
            // a failed reload leaves the configuration as it was, and the policy goes on
            change("a = ;");
            // Opening and closing a connection is the whole notification; no data is sent.
            new Socket(InetAddress.getLoopbackAddress(), port).close();
            // With no new value to wait for, a fixed pause gives the failed reload time to run
            // before the check.
            Thread.sleep(200);
            assertEquals(1, config.getInt("a"));
            change("a = 3;");
            new Socket(InetAddress.getLoopbackAddress(), port).close();
            awaitA(config, 3);
        } finally {
            policy.stop();
        }
    }
}
