package jpel.util.dataholder;

/**
 * Makes a DataHolder from a source object.
 */
public interface DataHolderFactory {

  /**
   * Makes a DataHolder from a File, a URL, or a String that is a URL when it has a
   * protocol and a file path otherwise.
   * @param source The source
   * @return The DataHolder
   * @throws DataHolderException if no DataHolder can be made from the source
   */
  public DataHolder produce(Object source) throws DataHolderException;
}
