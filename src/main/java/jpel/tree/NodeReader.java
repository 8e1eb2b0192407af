/*
 * Named tool that builds a node tree from a data holder.
 */
package jpel.tree;

import jpel.util.GenericTool;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderException;

public interface NodeReader extends GenericTool {
	public Node read(DataHolder holder) throws NodeException, DataHolderException;
}
