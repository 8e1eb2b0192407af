/*
 * Lists the data holder of a configuration and of everything it includes, in depth-first order
 * with the root first. extract reads the holder into a node tree and runs the processor looked up
 * under Environment's class name plus ".dependency", which expands includes. extractAll then walks
 * that tree, casting every node value to Include, so the tree must hold only include nodes. A
 * stack of holders lets each child holder be resolved against its parent's already-resolved
 * holder. main runs the extraction on an example file and prints the list.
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
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderException;
import jpel.util.dataholder.DataHolderExtractor;
import jpel.util.dataholder.DataHolderFile;

public class DataHolderDeclaration implements DataHolderExtractor {

    public String[] getTypes() {
        return new String[] {
            Environment.class.getName()
        };
    }

    public String getDescription() {
        return "Evironment extractor type";
    }

    /**
     * Class lookup and tree failures are wrapped in DataHolderException; on success the list has
     * one holder per node of the processed tree.
     */
    public List extract(DataHolder dataHolder)
        throws DataHolderException
    {
        List list = new LinkedList();
        try {
            NodeReader nr = NodeBuilder.lookupNodeReader(dataHolder);
            Node node = nr.read(dataHolder);
            NodeProcessor np = NodeBuilder.lookupNodeProcessor(Environment.class.getName()+".dependency");
            node = np.process(node);
            extractAll(node, list, new Stack());
        } catch (ClassNotFoundException e) {
            throw new DataHolderException(e.getMessage(), e);
        } catch (NodeException e) {
            throw new DataHolderException(e.getMessage(), e);
        }
        return list;
    }

    private void extractAll(Node node, List list, Stack stack)
        throws DataHolderException
    {
        DataHolder dataHolder;

        // The root's holder is taken as is, because it has no parent to resolve against.
        if (node.isRoot()) {
            Include i = (Include) node.getValue();
            dataHolder = i.getHolder();
            list.add(dataHolder);
            stack.push(dataHolder);
        } else {
            // Child holders are resolved relative to their parent's holder
            Include i = (Include) node.getValue();
            dataHolder = i.getHolder();
            // The stack top is the parent's resolved holder, not its raw one, so relative
            // references chain: a grandchild resolves against a child that was itself resolved
            // against the root.
            DataHolder parentHolder = (DataHolder) stack.peek();
            dataHolder = parentHolder.resolve(dataHolder);
            list.add(dataHolder);
            stack.push(dataHolder);
        }

        if (node.isFolder()) {
            for (Iterator it = node.children(); it.hasNext(); ) {
                Node child = (Node) it.next();
                extractAll(child, list, stack);
            }
        }

        // Popping only after all children are walked means sibling nodes resolve against the same
        // parent holder.
        stack.pop();
    }

    public static void main(String[] args) {
        try {
            DataHolderExtractor dhe = new DataHolderDeclaration();
            DataHolder holder = new DataHolderFile("examples/server.jpel");
            List list = dhe.extract(holder);
            System.out.println("LISTA:"+list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
