/*
 * Serves a temporary folder on the loopback address at a system-chosen port. Callers pass the
 * returned server to url to build addresses, and they stop it themselves.
 */
package jpel.util.dataholder;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A loopback HTTP server on a folder: a GET serves a file with its Last-Modified, a PUT writes it,
 * and a PUT to a file whose name starts with "refused" is answered 403.
 */
public class FolderServer {

  public static HttpServer start(final File root) throws IOException {
    // Port 0 takes any free port, which url later reads back from getAddress; a backlog of 0 means
    // the system default.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange ex) throws IOException {
        // The URI path starts with a slash and is placed under root as it stands.
        File f = new File(root, ex.getRequestURI().getPath());
        byte[] body = new byte[0];
        int code = 404;
        if (ex.getRequestMethod().equals("PUT")) {
          code = f.getName().startsWith("refused") ? 403 : 200;
          // Files.write creates or replaces the file, but its parent folder must already exist.
          if (code == 200) Files.write(f.toPath(), ex.getRequestBody().readAllBytes());
        } else if (f.isFile()) {
          code = 200;
          body = Files.readAllBytes(f.toPath());
          // Last-Modified is sent in RFC 1123 form in UTC, from the file's own modification time.
          ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
              Instant.ofEpochMilli(f.lastModified()).atZone(ZoneOffset.UTC)));
        }
        // A length of -1 tells HttpServer there is no body, which applies to 404s, PUT replies and
        // empty files.
        ex.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        ex.getResponseBody().write(body);
        ex.close();
      }
    });
    server.start();
    return server;
  }

  public static String url(HttpServer server, String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }
}
