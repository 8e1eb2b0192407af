package jpel.util.dataholder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Base of the DataHolders: keeps the type and the buffered stream, reader and writer
 * that subclasses open, and closes them.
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
