/*
 * Writer of type "debugger" that only prints the node, with its children through toString, and the
 * holder to standard output.
 */
package jpel.tree;

import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderException;

public class NodeWriterDebugger implements NodeWriter {

	public void write(Node node, DataHolder holder) throws NodeException, DataHolderException {
		System.out.println("WriterDebugger.node=" + node);
		System.out.println("WriterDebugger.holder=" + holder);
	}

	public String[] getTypes() {
		return new String[] { "debugger" };
	}

	public String getDescription() {
		return "Debugger resources";
	}
}
