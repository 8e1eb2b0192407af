package jpel.util.dataholder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import jpel.bridge.EnvironmentLoaderNode;
import jpel.language.EnvironmentLoaderException;
import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.StaticConfiguration;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataHolderFileTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Writes conf/main.jpel, which includes ../lib/sub.jpel, which includes more/deep.jpel. */
  static void writeTree(File root) throws IOException {
    write(new File(root, "conf/main.jpel"), "a = 1;\ninclude \"../lib/sub.jpel\" as s\n");
    write(new File(root, "lib/sub.jpel"), "b = \"two\";\ninclude \"more/deep.jpel\"\n");
    write(new File(root, "lib/more/deep.jpel"), "c = 3;\n");
  }

  static void write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    Writer w = new FileWriter(file);
    w.write(text);
    w.close();
  }

  static void assertTree(StaticConfiguration config) throws Exception {
    Assert.assertEquals(1, config.getInt("a"));
    Assert.assertEquals("two", config.getString("s.b"));
    Assert.assertEquals(3, config.getInt("s.c"));
  }

  @Test
  public void loadsIncludesRelativeToTheIncludingFile() throws Exception {
    writeTree(tmp.getRoot());
    assertTree(ConfigurationBuilder.staticConfiguration(new File(tmp.getRoot(), "conf/main.jpel").getPath()));
  }

  @Test(expected = EnvironmentLoaderException.class)
  public void missingFileFails() throws Exception {
    new EnvironmentLoaderNode().load(new File(tmp.getRoot(), "none.jpel"));
  }

  @Test
  public void resolveAndProduce() throws Exception {
    DataHolder base = new DataHolderFile("a/b/c.jpel");
    DataHolder url = new DataHolderURL("http://127.0.0.1/x.jpel");
    DataHolder absolute = new DataHolderFile(tmp.getRoot());
    Assert.assertSame(url, base.resolve(url));
    Assert.assertSame(absolute, base.resolve(absolute));
    Assert.assertEquals(new DataHolderFile("a/x/y.jpel"), base.resolve(new DataHolderFile("../x/y.jpel")));

    DataHolderFactory factory = DataHolderBuilder.getDataHolderFactory();
    Assert.assertEquals(new URL("http://127.0.0.1/x.jpel"), factory.produce("http://127.0.0.1/x.jpel").getReference());
    Assert.assertEquals(new DataHolderFile("sub/x.jpel"), factory.produce("sub/x.jpel"));
    try {
      factory.produce(Integer.valueOf(1));
      Assert.fail();
    } catch (DataHolderException expected) {
    }
  }
}
