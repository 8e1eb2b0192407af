/*
 * Reduces an environment tree to its include dependency tree. process first lets NodeProcessorAll
 * expand every include. privateProcess then walks the expanded tree in post-order and removes each
 * leaf whose value is not an Include. This processor is registered under Environment's class name
 * plus ".dependency", which DataHolderDeclaration looks up.
 */
package jpel.bridge;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jpel.language.Environment;
import jpel.language.Include;
import jpel.tree.Node;
import jpel.tree.NodeException;
import jpel.util.dataholder.DataHolderFactory;

public class NodeProcessorDependency extends NodeProcessorAll {

    public NodeProcessorDependency()
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        super();
    }

    public NodeProcessorDependency(DataHolderFactory holderFactory) {
        super(holderFactory);
    }

    public String[] getTypes() {
        return new String[] {
            Environment.class.getName()+".dependency"
        };
    }

    public String getDescription() {
        return "Show the dependency tree";
    }

    public Node process(Node node)
        throws NodeException
    {
        // Expanding first makes the includes of included files appear in the tree, so the full
        // dependency chain is kept.
        node = super.process(node);
        return privateProcess(node);
    }

    // Removes every leaf that is not an include, leaving only the include tree
    private Node privateProcess(Node node)
        throws NodeException
    {
        Iterator it = node.children();
        // The children are copied because the recursive calls remove nodes from this node's child
        // list.
        List list = new LinkedList();

        while (it.hasNext()) {
            list.add(it.next());
        }
        for (Iterator copied = list.iterator(); copied.hasNext(); ) {
            Node n = (Node) copied.next();
            privateProcess(n);
        }
        // Children are handled before the node itself, so the leaf test sees the node after its
        // children's removals.
        if (node.isLeaf()) {
            Object value = node.getValue();
            if (!(value instanceof Include)) {
                node.remove();
            }
        }

        return node;
    }
}
