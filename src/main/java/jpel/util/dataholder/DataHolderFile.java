package jpel.util.dataholder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Identifies data with a File.
 */
public class DataHolderFile extends AbstractDataHolder {

  /** The file. */
  private File file;

  /**
   * Constructor which accepts a path.
   * @param path The path of the file
   */
  public DataHolderFile(String path) {
    this(new File(path));
  }

  /**
   * Constructor.
   * @param file A file.
   */
  public DataHolderFile(File file) {
    super(2);
    // "." and ".." are dropped, as a URL resolves them, so one file has one name.
    setFile(file.toPath().normalize().toFile());
  }

  /**
   * Sets the File specified by this DataHolder.
   * @param file The File
   */
  public void setFile(File file) {
    this.file = file;
  }

  /**
   * Returns the File specified by this DataHolder.
   * @return The File
   */
  public File getFile() {
    return file;
  }

  /**
   * Sets the reference for this DataHolder. The reference must be a File object.
   * @param reference A File object
   */
  public void setReference(Object reference) {
    if (reference instanceof File) {
      setFile((File) reference);
    } else {
      throw new IllegalArgumentException("Reference must be a File object.");
    }
  }

  /**
   * Returns the reference for this object. The reference is a File object.
   * @return The reference to the data as File object
   */
  public Object getReference() {
    return getFile();
  }

  /**
   * Resolves a DataHolder with this DataHolder.
   * A URL DataHolder or an absolute file is returned as it is; any other DataHolder's
   * reference is taken as a path relative to this file's folder.
   */
  public DataHolder resolve(DataHolder relative) throws DataHolderException {
    if (relative.getType() == 3) {
      return relative;
    }
    File path = new File(relative.getReference().toString());
    if (path.isAbsolute()) {
      return relative;
    }
    return new DataHolderFile(new File(file.getParentFile(), path.getPath()));
  }

  /**
   * Gets the time when the file was last modified, or 0 if it does not exist.
   */
  public long lastModified() {
    return file.lastModified();
  }

  /**
   * Gets the input stream for this data holder.<br>
   * <b>Note:</b> The respective DataHolder instance must be closed.<br>
   */
  public InputStream getInputStream() throws DataHolderException {
    try {
      setBInputStream(new BufferedInputStream(new FileInputStream(file)));
    } catch (IOException ex) {
      throw new DataHolderException(ex.getMessage(),ex);
    }
    return getBInputStream();
  }

  /**
   * Gets the output stream for this data holder.<br>
   * <b>Note:</b> The respective DataHolder instance must be closed.<br>
   */
  public OutputStream getOutputStream() throws DataHolderException {
    try {
      setBOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
    } catch (IOException ex) {
      throw new DataHolderException(ex.getMessage(),ex);
    }
    return getBOutputStream();
  }

  /**
   * Two DataHolderFile objects are equal if their files are equal.<br>
   */
  public boolean equals(Object obj) {
    boolean equals = false;
    if (obj instanceof DataHolderFile) {
      DataHolderFile dhFile = (DataHolderFile) obj;
      equals = this.file.equals(dhFile.file);
    }
    return equals;
  }

  /**
   * The toString method.
   * Returns a String representation of this DataHolderFile.
   * @return The String representation
   */
  public String toString() {
    return "File("+file+")";
  } // toString
} // DataHolderFile
