package jpel.tree;

import java.util.Iterator;

/**
 * A tree node holding one value and an ordered list of children. A node with children is a folder
 * and cannot change its type through setValue; one without children is a leaf. Each structural
 * operation reports failure through its own exception type: insert throws InsertNodeException,
 * remove RemoveNodeException, moveUp, moveDown and promote MoveNodeException, and indexOf, first,
 * last and nodeAt SelectionNodeException. Insert and move failures extend NodeException, so one
 * catch of NodeException also handles them. clear, children, size, contains and the parent and
 * root getters declare no checked exception. Positions given to insert(Node, int), remove(int) and
 * nodeAt(int) count among the children of this node, while indexOf() gives this node's place under
 * its own parent. mirror() returns a node without a parent, so it must be inserted before it
 * belongs to any tree.
 */
public interface Node {

    /**
     * Returns the node value. The valoe may be a <tt>jpel.Atom</tt> instance, or
     * a <tt>Node</tt> if the node type is a 'folder', or <tt>null</tt>.
     * 
     * @return Object
     */
    public Object getValue();

    /**
     * Sets the node value. If this node is already a 'folder' (it has some
     * children) it can not change its type.
     * 
     * @param value
     *            the node value
     * @throws node
     *             exception
     */
    public void setValue(Object value) throws NodeException;

    /**
     * @return Node
     */
    public Node getParent();

    /**
     * Set a <tt>parent</tt> for this node.
     * 
     * @param parent
     *            the new parent
     */
    public void setParent(Node parent) throws NodeException;

    /**
     * @return Node
     */
    public Node getRoot();

    /**
     * Returns true if the current node is a root node.
     * 
     * @return true if the current node is a root node
     */
    public boolean isRoot();

    /**
     * Returns true if the current node is a 'folder' (if it has some children).
     * 
     * @return boolean
     */
    public boolean isFolder();

    /**
     * Returns true if the current node is a 'leaf' (has no children).
     * 
     * @return true if the current node is a 'leaf'
     */
    public boolean isLeaf();

    /**
     * Returns the path through the parents.
     * 
     * @return Node
     */
    public Node getPath();

    /**
     * Remove all the children nodes.
     */
    public void clear();

    /**
     * Insert a new node.
     * 
     * @param newNode
     *            the new child node
     * @throws node
     *             exception
     */
    public void insert(Node newNode) throws InsertNodeException;

    /**
     * Insert a new node on an especified place.
     * 
     * @param newNode
     *            the new child node
     * @param i
     *            the place number
     * @throws node
     *             exception
     */
    public void insert(Node newNode, int i) throws InsertNodeException;

    /**
     * Remove the current node from the tree.
     * 
     * @throws node
     *             exception
     */
    public void remove() throws RemoveNodeException;

    /**
     * Remove a child node from the current parent by its position.
     * 
     * @param i
     *            the node position
     * @throws node
     *             exception
     */
    public void remove(int i) throws RemoveNodeException;

    /**
     * Remove a child node from the current parent by its reference.
     * 
     * @param nodeToRemove
     *            the child node to be removed
     * @throws node
     *             exception
     */
    public void remove(Node nodeToRemove) throws RemoveNodeException;

    /**
     * Moves this node one place up, swaping with the previous node on the
     * parent tree.
     */
    public void moveUp() throws MoveNodeException;

    /**
     * Moves this node one place down, swaping with the next node on the parent
     * tree.
     */
    public void moveDown() throws MoveNodeException;

    /**
     * Moves this node one step up, it will be jump the parent node and setting
     * it grandpa as the parent.
     */
    public void promote() throws MoveNodeException;

    /**
     * Verifies if the param is a child node.
     * 
     * @param nodeToVerify
     *            the candidate node
     * @return true if nodeToVerify is a child node
     */
    public boolean contains(Node nodeToVerify);

    /**
     * Get the index of the current node.
     * 
     * @return int
     * @throws node
     *             exception
     */
    public int indexOf() throws SelectionNodeException;

    /**
     * Get the index of the <tt>childNode</tt>.
     * 
     * @param childNode
     *            the child node
     * @return int
     * @throws node
     *             exception
     */
    public int indexOf(Node childNode) throws SelectionNodeException;

    /**
     * Returns the first child node.
     * 
     * @return Node
     * @throws node
     *             exception
     */
    public Node first() throws SelectionNodeException;

    /**
     * Returns the last child node.
     * 
     * @return Node
     * @throws node
     *             exception
     */
    public Node last() throws SelectionNodeException;

    /**
     * Returns a child node at the specified position.
     * 
     * @param i
     *            an index
     * @return Node
     * @throws node
     *             exception
     */
    public Node nodeAt(int i) throws SelectionNodeException;

    /**
     * Returns an iterator for the children nodes.
     * 
     * @return Iterator
     */
    public Iterator children();

    /**
     * Get the children count.
     * 
     * @return int
     */
    public int size();

    /**
     * Creates a copy of this node reference.
     * 
     * @return the new mirror (it will be a orphan node, it means: without a parent node).
     * @throws node exception
     */
    public Node mirror() throws NodeException;

} /* interface Node */
