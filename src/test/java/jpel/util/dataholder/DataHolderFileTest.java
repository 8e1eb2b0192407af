package jpel.util.dataholder;

import java.io.File;
import java.net.URL;

import jpel.bridge.EnvironmentLoaderNode;
import jpel.language.EnvironmentLoaderException;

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
