/*
 * Named tool that stores a node tree into a data holder.
 */
package jpel.tree;

import jpel.util.GenericTool;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderException;

public interface NodeWriter extends GenericTool {
	public void write(Node node, DataHolder holder) throws NodeException, DataHolderException;
}
