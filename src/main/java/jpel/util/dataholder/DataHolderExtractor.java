package jpel.util.dataholder;

import java.util.List;

import jpel.util.GenericTool;

/**
 * Extracts the list of DataHolders that a DataHolder refers to.
 */
public interface DataHolderExtractor extends GenericTool {

  /**
   * @param dataHolder The DataHolder to read
   * @return The DataHolders found, as a List
   * @throws DataHolderException
   */
  public List extract(DataHolder dataHolder) throws DataHolderException;
}
