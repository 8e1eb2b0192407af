package jpel.util.dataholder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Default DataHolderFactory: files and URLs.
 */
public class DataHolderFactoryImpl implements DataHolderFactory {

  public DataHolder produce(Object source) throws DataHolderException {
    if (source instanceof File) {
      return new DataHolderFile((File) source);
    } else if (source instanceof URL) {
      // A file URL names a file.
      URL url = (URL) source;
      return url.getProtocol().equals("file") ? new DataHolderFile(url.getPath()) : new DataHolderURL(url);
    } else if (source instanceof String) {
      try {
        return produce(new URL(((String) source).trim()));
      } catch (MalformedURLException ex) {
        // No known protocol: the string is a file path.
        return new DataHolderFile((String) source);
      }
    }
    throw new DataHolderException("You cannot produce a data holder from a "+source.getClass().getName());
  }
}
