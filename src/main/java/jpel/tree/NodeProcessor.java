/*
 * Named tool that transforms a node and returns the resulting node.
 */
package jpel.tree;

import jpel.util.GenericTool;

public interface NodeProcessor extends GenericTool{
	
	public Node process(Node node) throws NodeException; 
	
}
