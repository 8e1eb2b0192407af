package jpel.util.dataholder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Identifies data with a URL.
 */
public class DataHolderURL extends AbstractDataHolder {

  /** The url. */
  private URL url;
  /** The connection. */
  private HttpURLConnection connection;
  
  /**
   * Constructor which accepts an URL as String.
   * @param url The url as String
   * @throws MalformedURLException
   */
  public DataHolderURL(String url) throws MalformedURLException {
    // Trimming lets surrounding whitespace pass; a null string throws NullPointerException.
    this(new URL(url.trim()));
  }

  /**
   * Constructor.
   * @param url An URL.
   */
  public DataHolderURL(URL url) {
    super(3);
    setURL(url);
  }

  /**
   * Sets the URL specified by this DataHolder.
   * @param url The URL
   */
  public void setURL(URL url) {
    this.url = url;
  }

  /**
   * Returns the URL specified by this DataHolder.
   * @return The URL or null if no URL is specified
   */
  public URL getURL() {
    return url;
  }

  /**
   * Sets the reference for this DataHolder. The reference must be a URL object.
   * @param reference An URL object
   */
  public void setReference(Object reference) {
    if (reference instanceof URL) {
      setURL((URL) reference);
    } else {
      throw new IllegalArgumentException("Reference must be an URL object.");
    }
  }

  /**
   * Returns the reference for this object. The reference is an URL object.
   * @return The reference to the data as URL object
   */
  public Object getReference() {
    return getURL();
  }

  /**
   * Resolves a DataHolder with this DataHolder.
   * A URL DataHolder is returned as it is; any other DataHolder's reference
   * is taken as a path relative to this DataHolder's URL.
   */
  public DataHolder resolve(DataHolder relative) throws DataHolderException {
    // Type 3 is the code this class passes to super, so another URL holder is already absolute and
    // is returned as the same instance.
    if (relative.getType() == 3) {
      return relative;
    }
    URL resolved = null;
    try {
      String path = relative.getReference().toString();
      path = path.replace(File.separatorChar, '/');
      resolved = new URL(url,path);
    } catch (MalformedURLException ex) {
      throw new DataHolderException("Could not resolve '"+relative+"' to '"+url+"'");
    }
    return new DataHolderURL(resolved);
  }
  
  /**
   * Not supported for URL sources; always throws a DataHolderException.
   */
  public DataHolder relative(DataHolder absolute) throws DataHolderException {
    throw new DataHolderException("Relative not allowed to URL source.");
  }

  /**
   * Gets the time when this object was last modified, as reported by the
   * currently open connection, or -1 if no connection is open.
   */
  public long lastModified() {
    if (connection != null) {
      // HttpURLConnection returns 0 when the response has no Last-Modified header, which is
      // distinct from the -1 for no connection.
      return connection.getLastModified();
    } else {
      return -1;
    }
  }
  
  /**
   * Gets the input stream for this data holder.<br>
   * <b>Note:</b> The respective DataHolder instance must be closed for releasing an open connection.<br> 
   */
  public InputStream getInputStream() throws DataHolderException {
    try {
      // Each call replaces the connection field, so lastModified reports on the latest connection.
      // A URL whose connection is not an HttpURLConnection fails this cast with a
      // ClassCastException, which becomes a DataHolderException.
      connection = (HttpURLConnection) url.openConnection();
      int responseCode = connection.getResponseCode(); 
      // Only 200 is accepted; any other status, including other 2xx codes, becomes a
      // DataHolderException.
      if (responseCode == HttpURLConnection.HTTP_OK) {
        setBInputStream(new BufferedInputStream(connection.getInputStream()));
      } else {
        throw new DataHolderException("URL '"+url+"' not found! "+connection.getResponseMessage());
      }
    } catch (IOException | ClassCastException ex) {
      throw new DataHolderException(ex.getMessage(),ex);
    }
    return getBInputStream();
  }

  /**
   * Gets the output stream for this data holder: what is written goes to the URL as a PUT.<br>
   * <b>Note:</b> The respective DataHolder instance must be closed, which sends it.<br> 
   */
  public OutputStream getOutputStream() throws DataHolderException {
    try {
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoOutput(true);
      connection.setRequestMethod("PUT");
      setBOutputStream(new BufferedOutputStream(connection.getOutputStream()));
    } catch (IOException | ClassCastException ex) {
      throw new DataHolderException(ex.getMessage(),ex);
    }
    return getBOutputStream();
  }

  /**
   * Closes any open streams and the connection. A write is sent here; an answer that is not 2xx
   * is a DataHolderException.
   */
  public void close() throws DataHolderException {
    super.close();
    if (connection != null) {
      try {
        if (connection.getDoOutput() && connection.getResponseCode() / 100 != 2) {
          throw new DataHolderException("URL '"+url+"' refused the write! "+connection.getResponseMessage());
        }
      } catch (IOException ex) {
        throw new DataHolderException(ex.getMessage(),ex);
      } finally {
        connection.disconnect();
        // Clearing the field makes lastModified return -1 afterwards and makes a repeated close
        // harmless.
        connection = null;
      }
    }
  }

  /**
   * Two DataHolderURL objects are equal if their URLs are equal.<br>
   */
  public boolean equals(Object obj) {
    boolean equals = false;
    if (obj instanceof DataHolderURL) {
      DataHolderURL dhURL = (DataHolderURL) obj;
      equals = this.url.equals(dhURL.url);
    }
    return equals;
  }

  /**
   * The toString method.
   * Returns a String representation of this DataHolderURL.
   * @return The String representation
   */
  public String toString() {
    return "URL("+url+")";
  } // toString

  /**
   * The first argument is opened and closed as a base; each further URL holder is resolved against
   * it and returned unchanged.
   */
  public static void main(String[] args) {
    try {
      DataHolder dh = new DataHolderURL(new URL(args[0].trim()));
      dh.getReader().close();
      System.out.println(dh);
      for (int i=1; i<args.length; i++) {
        try {
          DataHolder source = new DataHolderURL(new URL(args[i].trim()));
          DataHolder rl = dh.resolve(source);
          System.out.println(rl);
          rl.getReader().close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  } // main
} // DataHolderURL
