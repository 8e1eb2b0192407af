/*
 * Tests URL data holders against a FolderServer on a temporary folder. Includes are resolved
 * relative to the URL of the file that includes them. A tree read over HTTP can be written back
 * with a PUT, and a refused PUT surfaces as an error. A fresh folder and server are made before
 * each test, and the server is stopped after it.
 */
package jpel.util.dataholder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import jpel.bridge.NodeWriterJpel;
import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.StaticConfiguration;
import jpel.tree.Node;
import jpel.tree.NodeBuilder;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataHolderURLTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private HttpServer server;

  /** Writes conf/main.jpel, which includes ../lib/sub.jpel, which includes more/deep.jpel. */
  @Before
  public void writeTree() throws IOException {
    File root = tmp.getRoot();
    // main includes ../lib/sub.jpel as module s; sub's unnamed include of more/deep.jpel resolves
    // against lib/, so c also appears under s.
    write(new File(root, "conf/main.jpel"), "a = 1;\ninclude \"../lib/sub.jpel\" as s\n");
    write(new File(root, "lib/sub.jpel"), "b = \"two\";\ninclude \"more/deep.jpel\"\n");
    write(new File(root, "lib/more/deep.jpel"), "c = 3;\n");
    server = FolderServer.start(root);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private static void write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    Writer w = new FileWriter(file);
    w.write(text);
    w.close();
  }

  /**
   * Checks all three levels: a from main, and b and c under s.
   */
  private static void assertTree(StaticConfiguration config) throws Exception {
    Assert.assertEquals(1, config.getInt("a"));
    Assert.assertEquals("two", config.getString("s.b"));
    Assert.assertEquals(3, config.getInt("s.c"));
  }

  @Test
  public void loadsIncludesRelativeToTheURL() throws Exception {
    assertTree(ConfigurationBuilder.staticConfiguration(FolderServer.url(server, "/conf/main.jpel")));
  }

  /** A tree written to a URL is sent as a PUT when the holder is closed; a refusal is an error. **/
  @Test
  public void writesATreeBackToTheURL() throws Exception {
    DataHolder holder = new DataHolderURL(FolderServer.url(server, "/conf/main.jpel"));
    // The reader is chosen from the holder, and the holder is closed after reading before it is
    // reused for writing.
    Node tree = NodeBuilder.lookupNodeReader(holder).read(holder);
    holder.close();
    // Emptying the file first shows that the later read sees what the PUT wrote, not the old text.
    Files.writeString(new File(tmp.getRoot(), "conf/main.jpel").toPath(), "");
    new NodeWriterJpel().write(tree, holder);
    // The tree reaches the server as a PUT only when close is called.
    holder.close();
    assertTree(ConfigurationBuilder.staticConfiguration(FolderServer.url(server, "/conf/main.jpel")));

    // FolderServer answers 403 to a PUT on any name starting with refused.
    DataHolder refused = new DataHolderURL(FolderServer.url(server, "/conf/refused.jpel"));
    new NodeWriterJpel().write(tree, refused);
    try {
      // The refusal surfaces at close, and its message names the path.
      refused.close();
      Assert.fail();
    } catch (DataHolderException e) {
      Assert.assertTrue(e.getMessage(), e.getMessage().indexOf("/conf/refused.jpel") >= 0);
    }
  }
}
