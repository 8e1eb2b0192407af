package jpel.gui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeFactory;

import org.junit.Test;

public class JTreeNodeTest {

    /** Both trees hold the same Node objects in the same order. **/
    private static void assertMirrors(Node node, DefaultMutableTreeNode mutable) {
        assertSame(node, mutable.getUserObject());
        assertEquals(node.size(), mutable.getChildCount());
        Iterator iterator = node.children();
        for(int i = 0; iterator.hasNext(); ++i)
            assertMirrors((Node)iterator.next(), (DefaultMutableTreeNode)mutable.getChildAt(i));
    }

    private static String values(Node node) {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = node.children();
        while(iterator.hasNext())
            buffer.append(((Node)iterator.next()).getValue());
        return buffer.toString();
    }

    private static void select(JTreeNode tree, Node node) {
        Enumeration e = ((DefaultMutableTreeNode)tree.getModel().getRoot()).breadthFirstEnumeration();
        while(e.hasMoreElements()) {
            DefaultMutableTreeNode mutable = (DefaultMutableTreeNode)e.nextElement();
            if(mutable.getUserObject() == node)
                tree.setSelectionPath(new TreePath(mutable.getPath()));
        }
    }

    private static void assertState(JTreeNode tree, Node root, String order, Node selected) {
        assertSame(root, tree.getNode());
        assertEquals(order, values(root));
        assertMirrors(root, (DefaultMutableTreeNode)tree.getModel().getRoot());
        assertSame(selected, ((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).getUserObject());
    }

    @Test
    public void movesKeepNodeAndSwingTreesInOrder() throws Exception {
        NodeFactory factory = NodeBuilder.getNodeFactory();
        Node root = factory.getNode("R");
        Node a = factory.getNode("a", root);
        Node b = factory.getNode("b", root);
        Node c = factory.getNode("c", root);
        factory.getNode("x", a);
        Node y = factory.getNode("y", a);
        JTreeNode tree = new JTreeNode();
        tree.setNode(root);

        select(tree, b);
        tree.moveUp();
        assertState(tree, root, "bac", b);
        tree.moveDown();
        assertState(tree, root, "abc", b);
        select(tree, c);
        tree.moveDown();
        assertState(tree, root, "abc", c);

        // y goes from under a to the root, right after a; a child of the root stays put.
        select(tree, y);
        tree.promote();
        assertState(tree, root, "aybc", y);
        assertEquals("x", values(a));
        tree.promote();
        assertState(tree, root, "aybc", y);

        // The root is never moved.
        select(tree, root);
        tree.moveUp();
        tree.moveDown();
        tree.promote();
        assertState(tree, root, "aybc", root);
    }
}
