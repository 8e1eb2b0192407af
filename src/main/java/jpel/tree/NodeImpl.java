/*
 * Mutable ordered tree node that holds any value, a parent link and a linked list of children.
 * Insert and remove keep both sides in step: a child's parent is set before it enters the list and
 * cleared before it leaves. moveUp, moveDown and promote are built from remove followed by insert
 * on the recorded owner. Children are looked up by reference, while equals compares only values.
 */
package jpel.tree;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * NodeImpl is a basic implementation to be used as a
 * folder or file holder of a tree level.
 * 
 */
public class NodeImpl implements Node {
	private Object value;
	private Node parent;
	/**
	 * Children in order; an empty list makes the node a leaf, and any entry makes it a folder.
	 */
	private List list;

	/**
	 * Creates a node with null values or parent.
	 * 
	 * @throws NodeException
	 */
	public NodeImpl() throws NodeException {
		this(null, null);
	}

	/**
	 * Creates a node with no parent.
	 * 
	 * @param value
	 * @throws NodeException
	 */
	public NodeImpl(Object value) throws NodeException {
		this(value, null);
	}

	/**
	 * Creates a node.
	 * 
	 * 
	 * @param value
	 * @param parent
	 * @throws NodeException
	 */
	public NodeImpl(Object value, Node parent) throws NodeException {
		this.list = new LinkedList();
		this.setValue(value);
		// Only the parent link is recorded; the node is not added to that parent's children, so
		// use insert to attach it as a child.
		this.setParent(parent);
	}

	/**
	 * @see jpel.tree.Node#getValue()
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @see jpel.tree.Node#setValue(java.lang.Object)
	 */
	public void setValue(Object value) throws NodeException {
		this.value = value;
	}

	/**
	 * @see jpel.tree.Node#getParent()
	 */
	public Node getParent() {
		return parent;
	}

	/**
	 * @see jpel.tree.Node#setParent(jpel.tree.Node)
	 */
	public void setParent(Node parent) throws NodeException {
		this.parent = parent;
	}

	/**
	 * @see jpel.tree.Node#getRoot()
	 */
	public Node getRoot() {
		// Climbs parent links recursively until it reaches a node with no parent.
		return (isRoot()) ? this : getParent().getRoot();
	}

	/**
	 * @see jpel.tree.Node#isRoot()
	 */
	public boolean isRoot() {
		return parent == null;
	}

	/**
	 * @see jpel.tree.Node#isFolder()
	 */
	public boolean isFolder() {
		return size() != 0;
	}

	/**
	 * @see jpel.tree.Node#isLeaf()
	 */
	public boolean isLeaf() {
		return size() == 0;
	}

	/**
	 * @see jpel.tree.Node#getPath()
	 */
	public Node getPath() {
		// Builds a new parentless node whose children are value-only copies running from the root
		// down to this node; for root r > a > b, b's path is [r, a, b], because b is added first
		// and each ancestor is inserted at index 0. If an insert fails, the stack trace is printed
		// and the path built so far is returned.
		Node path = null;
		try {
			path = new NodeImpl();
			path.insert(new NodeImpl(getValue()));

			Node parent = getParent();
			while (parent != null) {
				path.insert(new NodeImpl(parent.getValue()), 0);
				parent = parent.getParent();
			}

		} catch (InsertNodeException e) {
			e.printStackTrace();
		} catch (NodeException e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * @see jpel.tree.Node#clear()
	 */
	public void clear() {
		list.clear();
	}

	/**
	 * @see jpel.tree.Node#insert(jpel.tree.Node)
	 */
	public void insert(Node node) throws InsertNodeException {
		try {
			// The parent is set first, so a failing setParent leaves the list unchanged.
			node.setParent(this);
		} catch (NodeException e) {
			throw new InsertNodeException(e.getMessage(), e);
		}
		list.add(node);
	}

	/**
	 * @see jpel.tree.Node#insert(jpel.tree.Node, int)
	 */
	public void insert(Node node, int atIndex) throws InsertNodeException {
		// indexOk accepts 0 to size inclusive, so an atIndex equal to size appends.
		if (!indexOk(atIndex)) {
			throw new InsertNodeException("Could not insert node '" + node
					+ "' at " + atIndex + ", out of node range [0," + size()
					+ "]");
		}
		try {
			node.setParent(this);
		} catch (NodeException e) {
			throw new InsertNodeException(e.getMessage(), e);
		}
		list.add(atIndex, node);
	}

	/**
	 * @see jpel.tree.Node#remove()
	 */
	public void remove() throws RemoveNodeException {
		if (parent != null) {
			// The parent removes this node by reference; a root node is left as it is.
			parent.remove(this);
		}
	}

	/**
	 * @see jpel.tree.Node#remove(int)
	 */
	public void remove(int atIndex) throws RemoveNodeException {
		// An index equal to size passes this check, but nodeAt rejects it, and that error is
		// rethrown as RemoveNodeException.
		if (!indexOk(atIndex)) {
			throw new RemoveNodeException("Could not remove node '" + atIndex
					+ "', out of node range [0," + size() + "]");
		}
		try {
			remove(nodeAt(atIndex));
		} catch (SelectionNodeException e) {
			throw new RemoveNodeException(e.getMessage(), e);
		}
	}

	/**
	 * @see jpel.tree.Node#remove(jpel.tree.Node)
	 */
	public void remove(Node node) throws RemoveNodeException {
		// Membership is by reference, so of two children with equal values the given one is removed.
		if (!contains(node)) {
			throw new RemoveNodeException("Could not remove node '" + node
					+ "'. Node does not exist.");
		}
		try {
			// The parent link is cleared before the list entry goes; if this throws, the child
			// stays in the list.
			node.setParent(null);
		} catch (NodeException e) {
			throw new RemoveNodeException(e.getMessage(), e);
		}
		list.remove(find(node));
	}

	/**
	 * @see jpel.tree.Node#moveUp()
	 */
	public void moveUp() throws MoveNodeException {
		if (parent == null) {
			return;
		}

		try {
			int index = indexOf();
			if (index > 0) {
				// The owner is kept because remove() clears this node's parent. A child at index 2
				// is removed and reinserted at 1; a first child stays put.
				Node owner = parent;
				remove();
				owner.insert(this, index - 1);
			}
		} catch (SelectionNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		} catch (RemoveNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		} catch (InsertNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		}
	}

	/**
	 * @see jpel.tree.Node#moveDown()
	 */
	public void moveDown() throws MoveNodeException {
		if (parent == null) {
			return;
		}

		try {
			int index = indexOf();
			// With three children, a node at index 1 is removed, leaving two, and is reinserted at
			// 2, the end; the last child stays put.
			if (index < parent.size() - 1) {
				Node owner = parent;
				remove();
				owner.insert(this, index + 1);
			}
		} catch (SelectionNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		} catch (RemoveNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		} catch (InsertNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		}
	}

	/**
	 * @see jpel.tree.Node#promote()
	 */
	public void promote() throws MoveNodeException {
		if (parent == null) {
			return;
		}

		try {
			// Moves this node to the grandparent, right after its former parent; the parent's
			// index is read before removal, and without a grandparent nothing happens.
			Node owner = parent.getParent();
			if (owner != null) {
				int index = parent.indexOf();
				remove();
				owner.insert(this, index + 1);
			}
		} catch (RemoveNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		} catch (InsertNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		} catch (SelectionNodeException e) {
			throw new MoveNodeException(e.getMessage(), e);
		}
	}

	/**
	 * @see jpel.tree.Node#contains(jpel.tree.Node)
	 */
	public boolean contains(Node node) {
		return find(node) >= 0;
	}

	/**
	 * @see jpel.tree.Node#indexOf()
	 */
	public int indexOf() throws SelectionNodeException {
		if (parent == null) {
			throw new SelectionNodeException("Could not find node '" + this
					+ "', parent is null.");
		}
		// Delegates to the parent, which searches its children by reference.
		return parent.indexOf(this);
	}

	/**
	 * @see jpel.tree.Node#indexOf(jpel.tree.Node)
	 */
	public int indexOf(Node node) throws SelectionNodeException {
		if (!contains(node)) {
			throw new SelectionNodeException("Could not find node '" + node
					+ "' index.");
		}
		return find(node);
	}

	/**
	 * @see jpel.tree.Node#first()
	 */
	public Node first() throws SelectionNodeException {
		if (isLeaf()) {
			throw new SelectionNodeException("Empty node!");
		}
		return nodeAt(0);
	}

	/**
	 * @see jpel.tree.Node#last()
	 */
	public Node last() throws SelectionNodeException {
		if (isLeaf()) {
			throw new SelectionNodeException("Empty node!");
		}
		return nodeAt(size() - 1);
	}

	/**
	 * @see jpel.tree.Node#nodeAt(int)
	 */
	public Node nodeAt(int atIndex) throws SelectionNodeException {
		// Stricter than indexOk: atIndex must also be below size, so size itself is rejected.
		if (!indexOk(atIndex) || atIndex >= size()) {
			throw new SelectionNodeException("Could not select node '"
					+ atIndex + "', out of node range [0," + size() + "]");
		}
		return (Node) list.get(atIndex);
	}

	/**
	 * @see jpel.tree.Node#children()
	 */
	public Iterator children() {
		return list.iterator();
	}

	/**
	 * @see jpel.tree.Node#size()
	 */
	public int size() {
		return list.size();
	}

	/** The index of this very child, or -1; equals would match any child with an equal value. **/
	private int find(Node node) {
		int index = 0;
		for (Iterator i = children(); i.hasNext(); index++) {
			if (i.next() == node) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * True for 0 to size inclusive, which are the valid positions for insertion.
	 */
	private boolean indexOk(int index) {
		return index >= 0 && index <= size();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Children are printed through the list's own toString, so value a with a leaf child b
		// gives "Folder:a.[Node:b.[]]".
		return ((size() > 0) ? "Folder" : "Node") + ":"
				+ String.valueOf(value) + "." + list;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Only values are compared, and two null values are equal; parent and children are
		// ignored.
		boolean equal = false;
		if (obj instanceof Node) {
			Object objValue = ((Node) obj).getValue();
			if (value != null) {
				equal = value.equals(objValue);
			} else {
				equal = objValue == null;
			}
		}
		return equal;
	}

	/**
	 * @see jpel.tree.Node#mirror()
	 */
	public Node mirror() throws NodeException {
		// Deep copy: each child is mirrored recursively, the copy has no parent, and its value is
		// the same reference as this node's.
		Node node = new NodeImpl(value);
		if (isFolder()) {
			Iterator i = children();
			while (i.hasNext()) {
				Node child = (Node) i.next();
				node.insert(child.mirror());
			}
		}
		return node;
	}
}
