/*
 * Expands every include in a node tree, so that the result also holds the contents of the included
 * files. process clears the stack and walks node.mirror() through privateProcess. The root's value
 * goes on the stack first, and for each non-root Include the stack top's holder resolves the
 * include's holder. The resolved file is read, its top-level nodes are inserted under the include
 * node and expanded in turn with the new include on the stack. An include already on the stack
 * marks a cycle and is removed. NodeProcessorDependency reuses the protected stack through
 * inheritance.
 */
package jpel.bridge;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import jpel.language.Environment;
import jpel.language.Include;
import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeException;
import jpel.tree.NodeProcessor;
import jpel.tree.NodeReader;
import jpel.util.Debugger;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderBuilder;
import jpel.util.dataholder.DataHolderException;
import jpel.util.dataholder.DataHolderFactory;

public class NodeProcessorAll implements NodeProcessor {

    protected DataHolderFactory holderFactory;
    protected Stack stack;

    public NodeProcessorAll()
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        this(DataHolderBuilder.getDataHolderFactory());
    }

    public NodeProcessorAll(DataHolderFactory holderFactory) {
        this.holderFactory = holderFactory;
        this.stack = new Stack();
    }

    public String[] getTypes() {
        return new String[] {
            Environment.class.getName()+".all"
        };
    }

    public String getDescription() {
        return "Expand all environment";
    }

    public Node process(Node node)
        throws NodeException
    {
        // Clearing first drops includes left on the stack when an earlier call threw
        // mid-expansion.
        stack.clear();
        return privateProcess(node.mirror());
    }

    private Node privateProcess(Node node)
        throws NodeException
    {
        try {
            if (node.isRoot())
                stack.push(node.getValue());
            Object value = node.getValue();
            if (!node.isRoot() && value instanceof Include) {
                Include i = (Include) value;
                // The stack top is the innermost include being expanded, so relative references
                // resolve against the file that contains them.
                DataHolder holder = ((Include) stack.peek()).getHolder();
                DataHolder newHolder = holder.resolve(i.getHolder());
                Include inc = new Include(newHolder, i.getName());
                // Includes already being expanded are skipped to break cycles
                if(!stack.contains(inc)) {
                    stack.push(inc);
                    NodeReader nr = NodeBuilder.lookupNodeReader(newHolder);
                    Node n = nr.read(newHolder);
                    for (Iterator it = n.children(); it.hasNext(); ) {
                        Node child = (Node) it.next();
                        // Each inserted node is expanded right away, so includes inside the
                        // included file are resolved with inc on top of the stack.
                        node.insert(child);
                        privateProcess(child);
                    }
                    // Popping after the loop lets a later, non-nested include of the same file
                    // expand normally.
                    stack.pop();
                } else {
                    Debugger.println("NPE", "process", "Ciclyc dependency '"+node+"' ignored.");
                    node.remove();
                }
            } else {
                Iterator it = node.children();
                // The children are copied first because expansion inserts nodes and a cycle
                // removes them.
                List list = new LinkedList();
                while (it.hasNext()) {
                    list.add(it.next());
                }
                for (Iterator copied = list.iterator(); copied.hasNext(); ) {
                    Node n = (Node) copied.next();
                    privateProcess(n);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new NodeException(e.getMessage(), e);
        } catch (DataHolderException e) {
            throw new NodeException(e.getMessage(), e);
        }
        return node;
    }
}
