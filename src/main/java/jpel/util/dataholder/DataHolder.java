package jpel.util.dataholder;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Identifies a source of data (a file, a URL, ...) and opens it.
 * getType() tells the kind of reference: 2 a File, 3 a URL.
 */
public interface DataHolder {

  /**
   * Returns the kind of this DataHolder.
   * @return 2 for a File reference, 3 for a URL reference
   */
  public int getType();

  /**
   * Returns the reference to the data.
   * @return The reference
   */
  public Object getReference();

  /**
   * Sets the reference to the data.
   * @param reference The reference
   */
  public void setReference(Object reference);

  /**
   * Resolves a DataHolder relative to this DataHolder.
   * @param relative The DataHolder to resolve
   * @return The resolved DataHolder
   * @throws DataHolderException
   */
  public DataHolder resolve(DataHolder relative) throws DataHolderException;

  /**
   * Gets the time when the data was last modified.
   * @return The time
   */
  public long lastModified();

  /**
   * Gets an input stream on the data.
   */
  public InputStream getInputStream() throws DataHolderException;

  /**
   * Gets an output stream on the data.
   */
  public OutputStream getOutputStream() throws DataHolderException;

  /**
   * Gets a reader on the data.
   */
  public Reader getReader() throws DataHolderException;

  /**
   * Gets a writer on the data.
   */
  public Writer getWriter() throws DataHolderException;

  /**
   * Closes whatever is open.
   */
  public void close() throws DataHolderException;
} // DataHolder
