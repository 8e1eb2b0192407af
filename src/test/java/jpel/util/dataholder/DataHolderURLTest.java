package jpel.util.dataholder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.StaticConfiguration;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataHolderURLTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Writes conf/main.jpel, which includes ../lib/sub.jpel, which includes more/deep.jpel. */
  private static void writeTree(File root) throws IOException {
    write(new File(root, "conf/main.jpel"), "a = 1;\ninclude \"../lib/sub.jpel\" as s\n");
    write(new File(root, "lib/sub.jpel"), "b = \"two\";\ninclude \"more/deep.jpel\"\n");
    write(new File(root, "lib/more/deep.jpel"), "c = 3;\n");
  }

  private static void write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    Writer w = new FileWriter(file);
    w.write(text);
    w.close();
  }

  private static void assertTree(StaticConfiguration config) throws Exception {
    Assert.assertEquals(1, config.getInt("a"));
    Assert.assertEquals("two", config.getString("s.b"));
    Assert.assertEquals(3, config.getInt("s.c"));
  }

  @Test
  public void loadsIncludesRelativeToTheURL() throws Exception {
    final File root = tmp.getRoot();
    writeTree(root);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange ex) throws IOException {
        File f = new File(root, ex.getRequestURI().getPath());
        byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
        ex.sendResponseHeaders(f.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
      }
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/conf/main.jpel";
      assertTree(ConfigurationBuilder.staticConfiguration(url));
    } finally {
      server.stop(0);
    }
  }
}
