/*
 * Checks file data holders. Loading a missing file fails with EnvironmentLoaderException, and a
 * file: URL loads like the file it names. resolve and the factory's produce are tested on
 * relative, absolute and URL references.
 */
package jpel.util.dataholder;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import jpel.bridge.EnvironmentLoaderNode;
import jpel.language.EnvironmentLoaderException;
import jpel.resolver.ConfigurationBuilder;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataHolderFileTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test(expected = EnvironmentLoaderException.class)
  public void missingFileFails() throws Exception {
    new EnvironmentLoaderNode().load(new File(tmp.getRoot(), "none.jpel"));
  }

  /** A file: URL, given as a URL or as a String, is loaded as the file. */
  @Test
  public void loadsFromAFileURL() throws Exception {
    File file = tmp.newFile("u.jpel");
    Files.writeString(file.toPath(), "a = 1;");
    // toURI().toURL() and toURI().toString() cover the URL and the String overloads.
    Assert.assertEquals(1, ConfigurationBuilder.staticConfiguration(file.toURI().toURL()).getInt("a"));
    Assert.assertEquals(1, ConfigurationBuilder.staticConfiguration(file.toURI().toString()).getInt("a"));
  }

  @Test
  public void resolveAndProduce() throws Exception {
    DataHolder base = new DataHolderFile("a/b/c.jpel");
    DataHolder url = new DataHolderURL("http://127.0.0.1/x.jpel");
    DataHolder absolute = new DataHolderFile(tmp.getRoot());
    // Resolving a URL or an absolute file against base returns that same object, which assertSame
    // checks by identity.
    Assert.assertSame(url, base.resolve(url));
    Assert.assertSame(absolute, base.resolve(absolute));
    // A relative path is taken from the base's folder a/b, so ../x/y.jpel becomes a/x/y.jpel.
    Assert.assertEquals(new DataHolderFile("a/x/y.jpel"), base.resolve(new DataHolderFile("../x/y.jpel")));

    DataHolderFactory factory = DataHolderBuilder.getDataHolderFactory();
    // A String with an http scheme becomes a URL holder, while a plain path becomes a file holder.
    Assert.assertEquals(new URL("http://127.0.0.1/x.jpel"), factory.produce("http://127.0.0.1/x.jpel").getReference());
    Assert.assertEquals(new DataHolderFile("sub/x.jpel"), factory.produce("sub/x.jpel"));
    try {
      // An Integer is not a reference the factory accepts, so produce throws DataHolderException.
      factory.produce(Integer.valueOf(1));
      Assert.fail();
    } catch (DataHolderException expected) {
    }
  }
}
