/*
 * Creates nodes: empty, from a value, or from a value under parent.
 */
package jpel.tree;

public interface NodeFactory {

	public Node getNode() throws NodeException;

	public Node getNode(Object value) throws NodeException;

	public Node getNode(Object value, Node parent) throws NodeException;

} /* interface: NodeFactory */
