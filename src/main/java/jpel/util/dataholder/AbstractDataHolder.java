package jpel.util.dataholder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Base of the DataHolders: keeps the type and the buffered streams that subclasses open,
 * opens a reader and a writer on them, and closes them all.
 */
public abstract class AbstractDataHolder implements DataHolder {

  /** The type. */
  private int type;
  /** The buffered input stream. */
  private BufferedInputStream bInputStream;
  /** The buffered output stream. */
  private BufferedOutputStream bOutputStream;
  /** The buffered reader. */
  private BufferedReader bReader;
  /** The buffered writer. */
  private BufferedWriter bWriter;

  /**
   * Constructor.
   * @param type The type returned by getType()
   */
  public AbstractDataHolder(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  protected void setBInputStream(BufferedInputStream bInputStream) {
    this.bInputStream = bInputStream;
  }

  protected BufferedInputStream getBInputStream() {
    return bInputStream;
  }

  protected void setBOutputStream(BufferedOutputStream bOutputStream) {
    this.bOutputStream = bOutputStream;
  }

  protected BufferedOutputStream getBOutputStream() {
    return bOutputStream;
  }

  protected void setBReader(BufferedReader bReader) {
    this.bReader = bReader;
  }

  protected BufferedReader getBReader() {
    return bReader;
  }

  protected void setBWriter(BufferedWriter bWriter) {
    this.bWriter = bWriter;
  }

  protected BufferedWriter getBWriter() {
    return bWriter;
  }

  /**
   * Gets a reader on the input stream. Closing first releases the streams (and a URL's
   * connection) of any earlier call.
   */
  public Reader getReader() throws DataHolderException {
    close();
    setBReader(new BufferedReader(new InputStreamReader(getInputStream())));
    return getBReader();
  }

  /**
   * Gets a writer on the output stream.
   */
  public Writer getWriter() throws DataHolderException {
    close();
    setBWriter(new BufferedWriter(new OutputStreamWriter(getOutputStream())));
    return getBWriter();
  }

  /**
   * Closes the writer, reader and streams that are open.
   */
  public void close() throws DataHolderException {
    try {
      // The writer goes first so that it flushes into the output stream it wraps.
      if (bWriter != null) {
        bWriter.close();
        bWriter = null;
      }
      if (bReader != null) {
        bReader.close();
        bReader = null;
      }
      if (bOutputStream != null) {
        bOutputStream.close();
        bOutputStream = null;
      }
      if (bInputStream != null) {
        bInputStream.close();
        bInputStream = null;
      }
    } catch (IOException ex) {
      throw new DataHolderException(ex.getMessage(),ex);
    }
  }
} // AbstractDataHolder
