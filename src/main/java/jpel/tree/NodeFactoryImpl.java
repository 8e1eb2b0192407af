/*
 * Default factory NodeBuilder uses when no nodeFactory system property is set; each call builds a
 * new NodeImpl.
 */
package jpel.tree;

public class NodeFactoryImpl implements NodeFactory{

	/*
	 * (non-Javadoc)
	 * 
	 * @see jpel.tree.NodeFactory#getNode()
	 */
	public Node getNode() throws NodeException {
		return new NodeImpl();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jpel.tree.NodeFactory#getNode(java.lang.Object)
	 */
	public Node getNode(Object value) throws NodeException {
		return new NodeImpl(value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jpel.tree.NodeFactory#getNode(java.lang.Object, jpel.tree.Node)
	 */
	public Node getNode(Object value, Node parent) throws NodeException {
		NodeImpl node = new NodeImpl(value);
		// A null parent throws NullPointerException here; an insert failure propagates and the new
		// node is not returned.
		parent.insert(node);
		return node;
	}

} /* class: NodeFactoryImpl */
