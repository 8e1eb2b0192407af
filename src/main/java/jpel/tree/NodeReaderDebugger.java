/*
 * Reader of type "debugger": it prints the holder to standard output and returns a new empty node
 * without reading any of the holder's data.
 */
package jpel.tree;

import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderException;

public class NodeReaderDebugger implements NodeReader {

	public NodeReaderDebugger() {
	}

	public Node read(DataHolder holder) throws NodeException, DataHolderException {
		System.out.println("ReaderDebugger.holder=" + holder);
		return new NodeImpl();
	}

	public String[] getTypes() {
		return new String[] { "debugger" };
	}

	public String getDescription() {
		return "Debugger resources";
	}
}
