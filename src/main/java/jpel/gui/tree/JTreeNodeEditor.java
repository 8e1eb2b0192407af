package jpel.gui.tree;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeException;

/**
 * Default editor of JTreeNode: the panel shown in the insert and update dialogs, with one text
 * field for the node value. Extend it to edit nodes in a specific context.
 */
public class JTreeNodeEditor extends JPanel {

    /** The typed node value. **/
    private JTextField field = new JTextField(20);
    /** The node being updated. **/
    private Node updateNode;

    /** Creates the panel with its text field. **/
    public JTreeNodeEditor() {
        add(field);
    }

    /** Prepares a new node under the given parent: the field is cleared. **/
    public void setNewNodeReference(Node parent) {
        field.setText("");
    }

    /** Returns a new node, without a parent, whose value is the typed text. **/
    public Node getNewNode() throws NodeException {
        try {
            return NodeBuilder.getNodeFactory().getNode(field.getText());
        } catch(ClassNotFoundException e) {
            throw new NodeException(e.getMessage(), e);
        } catch(IllegalAccessException e) {
            throw new NodeException(e.getMessage(), e);
        } catch(InstantiationException e) {
            throw new NodeException(e.getMessage(), e);
        }
    }

    /** Prepares the update of the given node: the field shows its value. **/
    public void setUpdateNodeReference(Node node) {
        updateNode = node;
        field.setText(String.valueOf(node.getValue()));
    }

    /** Sets the typed text as the value of the node being updated and returns that node. **/
    public Node getUpdatedNode() throws NodeException {
        updateNode.setValue(field.getText());
        return updateNode;
    }
}
