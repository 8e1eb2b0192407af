package jpel.util.dataholder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jpel.resolver.ConfigurationBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataHolderURLTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void loadsIncludesRelativeToTheURL() throws Exception {
    final File root = tmp.getRoot();
    DataHolderFileTest.writeTree(root);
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
      DataHolderFileTest.assertTree(ConfigurationBuilder.staticConfiguration(url));
    } finally {
      server.stop(0);
    }
  }
}
