/*
 * Drives the Swing tree view of a Node tree. Moves and promotions must change the Node tree and
 * the DefaultMutableTreeNode model alike and keep the moved node selected. The default renderer
 * must label each declaration of a parsed .jpel file. Nodes are picked by identity throughout, so
 * equal values never stand in for one another.
 */
package jpel.gui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeFactory;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JTreeNodeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Both trees hold the same Node objects in the same order. **/
    private static void assertMirrors(Node node, DefaultMutableTreeNode mutable) {
        // The Swing node must hold the very Node object, not an equal one, at each level.
        assertSame(node, mutable.getUserObject());
        assertEquals(node.size(), mutable.getChildCount());
        Iterator iterator = node.children();
        for(int i = 0; iterator.hasNext(); ++i)
            assertMirrors((Node)iterator.next(), (DefaultMutableTreeNode)mutable.getChildAt(i));
    }

    /**
     * Joins the children's values in order, so children a, b, c give "abc".
     */
    private static String values(Node node) {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = node.children();
        while(iterator.hasNext())
            buffer.append(((Node)iterator.next()).getValue());
        return buffer.toString();
    }

    private static void select(JTreeNode tree, Node node) {
        // Searches the whole Swing tree breadth first and selects the row holding this exact Node;
        // if none matches, the selection is left as it was.
        Enumeration e = ((DefaultMutableTreeNode)tree.getModel().getRoot()).breadthFirstEnumeration();
        while(e.hasMoreElements()) {
            DefaultMutableTreeNode mutable = (DefaultMutableTreeNode)e.nextElement();
            if(mutable.getUserObject() == node)
                tree.setSelectionPath(new TreePath(mutable.getPath()));
        }
    }

    /**
     * Checks that the view still shows the same root, that its children have the given order, that
     * both trees mirror each other and which Node is selected.
     */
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
        // b goes above a, giving "bac"; moving it down again restores "abc".
        tree.moveUp();
        assertState(tree, root, "bac", b);
        tree.moveDown();
        assertState(tree, root, "abc", b);
        select(tree, c);
        // c is already last, so moving down changes nothing and c stays selected.
        tree.moveDown();
        assertState(tree, root, "abc", c);

        // y goes from under a to the root, right after a; a child of the root stays put.
        select(tree, y);
        tree.promote();
        assertState(tree, root, "aybc", y);
        assertEquals("x", values(a));
        // y is now a child of the root, so promoting it again leaves the order as it was.
        tree.promote();
        assertState(tree, root, "aybc", y);

        // The root is never moved.
        select(tree, root);
        tree.moveUp();
        tree.moveDown();
        tree.promote();
        assertState(tree, root, "aybc", root);
    }

    /** Of two children with equal values, the selected one moves. **/
    @Test
    public void equalValuesMoveTheSelectedNode() throws Exception {
        NodeFactory factory = NodeBuilder.getNodeFactory();
        Node root = factory.getNode("R");
        factory.getNode("a", root);
        factory.getNode("b", root);
        Node a = factory.getNode("a", root);
        JTreeNode tree = new JTreeNode();
        tree.setNode(root);

        select(tree, a);
        // The selected a is the third child; it swaps with b, and the identity check below tells
        // it from the first a.
        tree.moveUp();
        assertState(tree, root, "aab", a);
        assertSame(a, root.nodeAt(1));
    }

    /** The default renderer names each declaration of a .jpel tree by its name. **/
    @Test
    public void rowsShowDeclarationsByName() throws Exception {
        File file = folder.newFile("rows.jpel");
        // One constant, one function and one module with a nested declaration, each row of which
        // is checked below.
        Files.writeString(file.toPath(), "port = 8080;\ntwice (x) = x * 2;\nmodule net { host = \"h\"; }\n");
        DataHolder holder = new DataHolderFile(file);
        JTreeNode tree = new JTreeNode();
        tree.setNode(NodeBuilder.lookupNodeReader(holder).read(holder));
        holder.close();

        StringBuffer rows = new StringBuffer();
        Enumeration e = ((DefaultMutableTreeNode)tree.getModel().getRoot()).preorderEnumeration();
        // Skips the root row so that only the rows below it are labelled.
        e.nextElement();
        // Each row is rendered as not selected, expanded, not a leaf, row 0 and without focus;
        // only the label text is used.
        while(e.hasMoreElements())
            rows.append(((JLabel)tree.getNodeRenderer().getTreeCellRendererComponent(
                tree, e.nextElement(), false, true, false, 0, false)).getText()).append('|');
        assertEquals("port = 8080|twice = (x):x * 2|Module(net:null)|host = \"h\"|", rows.toString());
    }
}
