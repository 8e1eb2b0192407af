package jpel.gui.tree;

import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jpel.gui.util.JTreeSmart;
import jpel.gui.util.JTreeSmartEvent;
import jpel.gui.util.JTreeSmartListener;
import jpel.tree.Node;
import jpel.tree.NodeException;

/**
 * JTreeNode is a complete solution for manipulating object through a abstract tree structure.
 * This tree extends JTreeSmart which gives to this tree (JTreeSmart) the ability to notify
 * click events to JTreeSmartListeners. The JTreeNode class has two private components:
 *	[1] JTreeNodeRenderer - Provide the render the data in the tree (default cell renderer).
 *		After the construction, you may change the renderer using setCellRenderer method.
 *	[2] JTreeNodeEditor - JPanel responsible for create popup dialogs to users edit the node
 *		to well conform to application.
 */
public class JTreeNode extends JTreeSmart implements JTreeSmartListener {

    /** Default tree model. **/
    private DefaultTreeModel model;
    /** Node editor functional interface. **/
    private JTreeNodeEditor nodeEditor;

    /** Default constructor. An empty node tree DefaultTreeModel is created. **/
    public JTreeNode() {
    	// The root starts with a null user object, so getNode returns null until setNode is
    	// called.
    	this(new DefaultMutableTreeNode());
    }

    /** Node constructor. A default tree model is created from the given node. **/
    private JTreeNode(DefaultMutableTreeNode root) {
    	this(new DefaultTreeModel(root));
    }

    /** Model constructor. The given model is the default model for this tree. **/
    private JTreeNode(DefaultTreeModel model) {
    	// The same model is kept in a field so getNode and setNode can reach the root without
    	// casting getModel().
    	super(model);
    	this.model = model;
    	setCellRenderer(new JTreeNodeRenderer());
    	this.nodeEditor = new JTreeNodeEditor();

    	// This client property asks the Metal look and feel to draw angled connecting lines. Other
    	// look and feels may ignore it.
    	putClientProperty("JTree.lineStyle", "Angled");
    	
    	// The tree listens to itself, so a double click runs update() through doubleClick.
    	addJTreeSmartListener(this);
    }

    /** 
     * Returns the root node data object for this JTreeNode. Each node is a Node object and the
     * root is a mutable node with user data of type Node. When you call getUserObject on a 
     * MutableTreeNode, you receive the current data. This is a convenience method to the model 
     * root object without need to manipulate the default tree model.
     */
    public Node getNode() {
    // The cast assumes every root user object is a Node. With the default constructor this is null
    // until setNode.
    return (Node)((DefaultMutableTreeNode)model.getRoot()).getUserObject();
    }

    /**
     * Set data object to this JTreeNode. Currently the data is a Node object.
     * This interface serves for programming access only. An important aspect is that the root 
     * node of the node must be provided in this reference.
     */
    public void setNode(Node root) {
    	// The whole mutable copy is built before setRoot, so the model swaps in a complete tree in
    	// one step.
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(root);
    	Iterator iterator = root.children();
    	while(iterator.hasNext())
    	    recursive(node, (Node)iterator.next());
    	model.setRoot(node);
    	// The new root is selected so insert has a parent to work on straight away.
    	setSelectionPath(new TreePath(node));
    }

    /** 
     * Recursive to copy the node to a mutable node. This method makes a complete copy of all
     * elements to a mutable structure.
     */
    private void recursive(DefaultMutableTreeNode parent, Node child) {
        // Each mutable node wraps the same Node object rather than a copy. Field changes show in
        // both structures, but structural changes must be mirrored by hand, as the manipulation
        // methods do.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(child);
        parent.add(node);
        Iterator iterator = child.children();
        while(iterator.hasNext())
            recursive(node, (Node)iterator.next());
    }

    /**
     * Returns the node editor for the manipulation of node content. JTree Node uses this editor 
     * to get the user working infrastructure related to node object.
     */
    public JTreeNodeEditor getNodeEditor() {
    	return nodeEditor;
    }

    /**
     * Set the node editor for this JTreeNode. Gets a JTreeNodeEditor for guide the operation 
     * over nodes. The set to null indicates that you can not update nodes.
     */
    public void setNodeEditor(JTreeNodeEditor editor) {
    	this.nodeEditor = editor;
    }

    /** 
     * Returns the node render. JTreeNode uses this renderer to correctly display the nodes.
     * It is recommended to extend JTreeNodeRenderer to provide a data in specific context.
     */
    public JTreeNodeRenderer getNodeRenderer() {
    	// This throws ClassCastException if setCellRenderer was given something other than a
    	// JTreeNodeRenderer.
    	return (JTreeNodeRenderer)getCellRenderer();
    }

    /**
     * Set the node renderer for this JTreeNode. Only JTreeNodeRenderer can be used for indicate
     * to render methods that you gets a NODE softwares.
     */
    public void setNodeRenderer(JTreeNodeRenderer renderer) {
    	setCellRenderer(renderer);
    }

    /** Empty method. Single click shell method for treating click events, override to special tasks. **/
    public void singleClick(JTreeSmartEvent event) {}
    /** Double click interception calling update() method. To override to tasks treatment. **/
    public void doubleClick(JTreeSmartEvent event) {
    	// A NodeException is shown to the user here rather than thrown into the Swing event
    	// thread.
    	try {
    	update();
    	} catch(NodeException ne) {
    	JOptionPane.showMessageDialog(this, ne.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    	}
    }

    //--------------------------------------------------------------------------------------------
    //--------------------------------------- Manipulation methods -------------------------------
    //--------------------------------------------------------------------------------------------

    /**
     * Insert a new node. Is the very fundamental operation that creates a new node under a parent
     * node.
     */
    public void insert() throws NodeException {
    	// Swing returns null, not an empty array, when nothing is selected.
    	TreePath[] path = getSelectionPaths();

    	// As in update(), nothing is inserted without an editor.
    	if((path == null) || (nodeEditor == null)) return;
    
    	List list = new LinkedList();
    
    	for(int i = 0; i < path.length; ++i) {
        	TreePath currentPath = path[i];
	    	if(currentPath == null) continue;
		
	    	DefaultMutableTreeNode node = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
	    	Node _node = (Node)node.getUserObject();
		
	    	// The editor is told the parent before the dialog opens, so getNewNode can build
	    	// against it.
	    	nodeEditor.setNewNodeReference(_node);
	    	Object[] options = { "Ok", "Cancel" };
	    	// A result of 0 means "Ok", the first entry in options. Closing the window returns -1
	    	// and counts as cancel.
	    	int result = JOptionPane.showOptionDialog(getShowParent(), nodeEditor, "Node editor - New node"
	        , JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
	    	if(result == 0) { // Ok
	        Node newNode = nodeEditor.getNewNode();
	        // The Node structure changes first. If it throws, the mutable tree is left as it was
	        // and the selection is not touched.
	        _node.insert(newNode);		
		
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(newNode);
			node.add(child);
			// The paths of the new children are collected so they become the selection afterwards.
			list.add(currentPath.pathByAddingChild(child));
	    	}
    	}
    	// Nodes were added straight to DefaultMutableTreeNode, which fires no model events.
    	// updateUI makes the tree redraw from the nodes.
    	updateUI();

    	path = new TreePath[list.size()];
    	list.toArray(path);
    	// If every dialog was cancelled the list is empty and the selection is cleared.
    	setSelectionPaths(path);
    }

    /**
     * Update a node. Auxiliary operation that allows the user to edit the characteristics of a
     * node in order to adjust its value and properties. 
     */    
    public void update() throws NodeException {
    	TreePath[] path = getSelectionPaths();
    	// With no editor set, nothing is edited. This is also the path taken by a double click
    	// when no editor exists.
    	if((path == null) || (nodeEditor == null)) return;

    	List list = new LinkedList();

    	for(int i = 0; i < path.length; ++i) {
        	TreePath currentPath = path[i];
        	if(currentPath == null) continue;

        	DefaultMutableTreeNode node = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
        	// The root is never offered for editing.
        	if(node.isRoot()) continue;

        	Node _node = (Node)node.getUserObject();

        	nodeEditor.setUpdateNodeReference(_node);
        	Object[] options = { "Ok", "Cancel" };
        	int result = JOptionPane.showOptionDialog(getShowParent(), nodeEditor, "Node editor - Update node"
        		, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        	if(result == 0) { // Ok   
            	Node upNode = nodeEditor.getUpdatedNode();
            }
    	}
    	updateUI();
    	// The original selection is put back unchanged.
    	setSelectionPaths(path);
    }
    
    /**
     * Remove a node. Deletes a node from the tree. When removing a node, all node hierarchy
     * dependent from this node also are removed. 
     */
    public void remove() throws NodeException {
    	TreePath[] path = getSelectionPaths();
    
    	if(path == null) return;
    
    	List list = new LinkedList();

    	for(int i = 0; i < path.length; ++i) {
        	TreePath currentPath = path[i];
        	if(currentPath == null) continue;
		
        	DefaultMutableTreeNode node = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
        	// The root cannot be removed. It stays selected instead.
        	if(node.isRoot()) {
            	list.add(currentPath);
            	continue;
        	}        
        	Node _node = (Node)node.getUserObject();
		
		    // A result of 0 is OK_OPTION. Cancel or closing the dialog leaves the node in place.
		    int result = JOptionPane.showConfirmDialog(getShowParent(), "Confirm " + _node.getValue() + " deletion?"
			                                                , "Atention", JOptionPane.OK_CANCEL_OPTION);
			if(result == 0) { // Ok
            	// The Node is removed before the mutable node. A NodeException stops the loop with
            	// the tree view unchanged for this path.
            	_node.remove();
            	// The parent path is read from the TreePath, so it stays valid after the node is
            	// detached below.
            	list.add(currentPath.getParentPath());
        	
            	node.removeFromParent();
			}
    	}
    	updateUI();

    	path = new TreePath[list.size()];
    	list.toArray(path);
    	setSelectionPaths(path);
    }

    /**
     * Move a node up. Allows changes in order of subnets that belong to a single parent node.
     * It is a useful operation in order to determine the priority of the node between its peers.
     */
    public void moveUp() throws NodeException {
    	TreePath[] path = getSelectionPaths();
    	if(path == null) return;

    	List list = new LinkedList();

    	for(int i = 0; i < path.length; ++i) {
        	TreePath currentPath = path[i];
        	if(currentPath == null) continue;
		
        	DefaultMutableTreeNode node = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
        	if(node.isRoot()) {
            	list.add(currentPath);
            	continue;
        	}
        
        	// The parent is taken from the selection path before the node is detached from it.
        	DefaultMutableTreeNode parent = (DefaultMutableTreeNode)currentPath.getParentPath().getLastPathComponent();
        	Node _node = (Node)node.getUserObject();
		
        	Node oldParent = _node.getParent();
        	// Node decides the new position. Its index is then read back and applied to the
        	// mutable parent so both orders match. For example, a node at index 2 reporting 1 is
        	// removed and reinserted at 1.
        	_node.moveUp();
        	int index = _node.indexOf();
        	node.removeFromParent();
        	parent.insert(node, index);
        	// The path is rebuilt from the node after reinsertion.
        	list.add(new TreePath(node.getPath()));
        }
    
        updateUI();
        
        path = new TreePath[list.size()];
        list.toArray(path);
        setSelectionPaths(path);
    }

    /**
     * Move a node down. Allows changes in order of subnets that belong to a single parent node.
     * It is a useful operation in order to determine the priority of the node between its peers.
     */
    public void moveDown() throws NodeException {
    	TreePath[] path = getSelectionPaths();
    	if(path == null) return;

    	List list = new LinkedList();

    	for(int i = 0; i < path.length; ++i) {
        	TreePath currentPath = path[i];
        	if(currentPath == null) continue;
        
        	DefaultMutableTreeNode node = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
        	if(node.isRoot()) {
            	list.add(currentPath);
            	continue;
        	}
        
        	DefaultMutableTreeNode parent = (DefaultMutableTreeNode)currentPath.getParentPath().getLastPathComponent();
        	Node _node = (Node)node.getUserObject();
		
        	Node oldParent = _node.getParent();
        	// Same steps as moveUp: Node moves first, then its reported index is copied into the
        	// mutable tree.
        	_node.moveDown();
        	int index = _node.indexOf();
        	node.removeFromParent();
        	parent.insert(node, index);
            list.add(new TreePath(node.getPath()));
    	}
    	updateUI();

    	path = new TreePath[list.size()];
    	list.toArray(path);
    	setSelectionPaths(path);
    }

    /**
     * Promote a node. Moves a node to the parent node level. If the node is a L2 node, for example,
     * then the promoted node will be a L1 node. The promoted node will be put in the immediate 
     * parent of old position.
     */
    public void promote() throws NodeException {
    	TreePath[] path = getSelectionPaths();
    	if(path == null) return;

    	List list = new LinkedList();

    	for(int i = 0; i < path.length; ++i) {
        	TreePath currentPath = path[i];
        	if(currentPath == null) continue;

        	DefaultMutableTreeNode node = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
        	if(node.isRoot()) {
            	list.add(currentPath);
            	continue;
        	}
        
        	DefaultMutableTreeNode parent = (DefaultMutableTreeNode)currentPath.getParentPath().getLastPathComponent();
        	// A direct child of the root has no higher level, so it is only reselected.
        	if(parent.isRoot())
            	list.add(new TreePath(node.getPath()));
        	else {
        	    Node _node = (Node)node.getUserObject();
		
            	Node oldParent = _node.getParent();
            	// After promote, indexOf is the position under the former grandparent. The mutable
            	// node is reinserted there.
            	_node.promote();
        	    int index = _node.indexOf();
        	    node.removeFromParent();
        	    ((DefaultMutableTreeNode)parent.getParent()).insert(node, index);
				list.add(new TreePath(node.getPath()));
			}
    	}
    	updateUI();

    	path = new TreePath[list.size()];
    	list.toArray(path);
    	setSelectionPaths(path);
    }

	/**
	 * Gets the feasible parent for this component. Seeking finds a feasible parent container
	 * for the this component. This method is useful for the correct creation of dialogs 
	 * box depending on the location of this node.
	 */
	public Container getShowParent() {
		// This walks up the containers and stops either at the topmost ancestor or at the
		// container directly inside the nearest JInternalFrame. Dialogs then centre on that frame
		// rather than on the whole window.
		Container comp = getParent(), parent;
		if(comp != null) {
			// The loop body is empty. All work happens in the condition and the step.
			for( ; ((parent = comp.getParent()) != null) && !(parent instanceof JInternalFrame); comp = parent);
		} else
			comp = this;
		
		return comp;
	}
}
