package jpel.gui.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jpel.tree.Node;

/**
 * Default renderer of JTreeNode. Each row shows the value of its Node (String.valueOf), not
 * Node.toString, which prints the whole subtree. Extend it to show the data in a specific context.
 */
public class JTreeNodeRenderer extends DefaultTreeCellRenderer {

    /** Shows the value of the row's Node. A row without a Node (empty root) is shown as is. **/
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected
        , boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Object object = ((DefaultMutableTreeNode)value).getUserObject();
        if(object instanceof Node)
            value = String.valueOf(((Node)object).getValue());
        return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
}
