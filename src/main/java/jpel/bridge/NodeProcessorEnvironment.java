/*
 * Rebuilds a processed node tree into a new tree from the node factory, turning each named include
 * into a module node and qualifying the free variables of the functions under it. process first
 * lets the parent class process the node. privateProcess then copies its root value into a new
 * root and walks the children with a stack whose top is the parent for the next created node.
 * After a named include's subtree is built and popped, addPrefix rewrites each function
 * declaration in it, using buildMap to map free ids to ids qualified by the include name.
 */
package jpel.bridge;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import jpel.language.Abstraction;
import jpel.language.Declaration;
import jpel.language.DeclarationFunction;
import jpel.language.DeclarationModule;
import jpel.language.DeclarationType;
import jpel.language.Environment;
import jpel.language.EnvironmentBuilder;
import jpel.language.EnvironmentFactory;
import jpel.language.EnvironmentFactoryException;
import jpel.language.ExpressionId;
import jpel.language.ExpressionList;
import jpel.language.ExpressionListImpl;
import jpel.language.Include;
import jpel.language.MapReplace;
import jpel.language.MapReplaceImpl;
import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeException;
import jpel.tree.NodeFactory;
import jpel.util.dataholder.DataHolderBuilder;
import jpel.util.dataholder.DataHolderFactory;

/**
 * Process a node to the environment prototype.
 */
public class NodeProcessorEnvironment extends NodeProcessorAll {

    /**
     * Creates the nodes of the output tree; the two-argument getNode is always given the current
     * stack top as the parent.
     */
    private NodeFactory nodeFactory;
    /**
     * Supplies the empty environment of each include module and tells which ids belong to the
     * language.
     */
    private EnvironmentFactory environmentFactory;

    /**
     * Constructs a NodeProcessorEnvironment with default DataHolder, Node and
     * Environment implementations.
     *
     * @throws java.lang.ClassNotFoundException error
     * @throws java.lang.IllegalAccessException error
     * @throws java.lang.InstantiationException error
     */
    public NodeProcessorEnvironment() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Takes the data holder, node and environment factories from their builders.
        this(DataHolderBuilder.getDataHolderFactory(),
                NodeBuilder.getNodeFactory(), EnvironmentBuilder.getEnvironmentFactory());
    }

    public NodeProcessorEnvironment(DataHolderFactory dh, NodeFactory nf, EnvironmentFactory ef) {
        super(dh);
        this.nodeFactory = nf;
        this.environmentFactory = ef;
    }

    public String[] getTypes() {
        return new String[]{
                    Environment.class.getName()
                };
    }

    public String getDescription() {
        return "Process a node to the environment prototype";
    }

    public Node process(Node node) throws NodeException {
        return this.privateProcess(super.process(node));
    }

    private Node privateProcess(Node node) throws NodeException {
        // Only the value of the input root is carried over; the stack starts with the new root so
        // that top-level children are created under it.
        Node ref_root = nodeFactory.getNode(node.getValue());
        Stack stack = new Stack();
        stack.push(ref_root);
        processChildren(node, stack);

        return ref_root;
    }

    private void processChildren(Node node, Stack stack) throws NodeException {
        List list = new LinkedList();
        for (Iterator i = node.children(); i.hasNext();) {
            list.add(i.next());
        }

        for (Iterator i = list.iterator(); i.hasNext();) {
            Node child = (Node) i.next();
            if (child.isFolder()) {
                Object value = child.getValue();
                if (value instanceof Include) {
                    Include include = (Include) value;
                    // An include without a name pushes no node, so its children are created under
                    // the current top and join the enclosing level. The matching pop below is
                    // skipped for the same reason, which keeps pushes and pops paired.
                    if (include.getName() != null) {
                        try {
                            // The module takes the include name and an empty environment; a
                            // factory failure is rethrown as NodeException, keeping the cause.
                            DeclarationModule dm = new DeclarationModule(null, include.getName(), environmentFactory.empty());
                            stack.push(nodeFactory.getNode(dm, (Node) stack.peek()));
                        } catch (EnvironmentFactoryException e) {
                            throw new NodeException(e.getMessage(), e);
                        }
                    }
                } else {
                    stack.push(nodeFactory.getNode(value, (Node) stack.peek()));
                }

                // Recursing with the pushed node on top makes the grandchildren attach under the
                // new copy of this child.
                processChildren(child, stack);

                if (value instanceof Include) {
                    Include include = (Include) value;
                    if (include.getName() != null) {
                        // The pop returns the module node just built, so prefixing runs on its
                        // finished subtree, the module node itself included.
                        addPrefix(include.getName(), (Node) stack.pop());
                    }
                } else {
                    stack.pop();
                }
            } else {
                // Non-folder children become nodes under the current top; nothing is pushed, so
                // the stack is unchanged.
                nodeFactory.getNode(child.getValue(), (Node) stack.peek());
            }
        }
    }

    private void addPrefix(ExpressionId exid, Node node) throws NodeException {
        // Each node reached must hold a Declaration, or the cast throws ClassCastException.
        Declaration decl = (Declaration) node.getValue();
        DeclarationType type = decl.getType();
        if (type.isFunction()) {
            // A function declaration is replaced by a rebuilt copy with its free ids renamed per
            // the map; other types keep their value, but their children are still visited.
            node.setValue(decl.rebuild(buildMap(exid, (DeclarationFunction) decl)));
        } else if (type.isNative()) {
        }

        Iterator iterator = node.children();
        while (iterator.hasNext()) {
            addPrefix(exid, (Node) iterator.next());
        }
    }

    /**
     * Free variables not known to the language are qualified with the include name. For example,
     * with include "m", a free "f" becomes "m.f". A relative id is left to its own module.
     */
    private MapReplace buildMap(ExpressionId exid, DeclarationFunction dfunction) {
        Abstraction a = dfunction.getAbstraction();
        MapReplace map = new MapReplaceImpl();
        ExpressionList free_variable = new ExpressionListImpl();
        // freeVariable fills the list with the ids the abstraction uses but does not bind.
        a.freeVariable(free_variable);

        Iterator i = free_variable.iterator();
        while (i.hasNext()) {
            ExpressionId ref = (ExpressionId) i.next();
            // Ids known to the language factory and relative ids keep their name and get no entry;
            // an abstraction with no other free ids gives an empty map.
            if (!environmentFactory.isLang(ref) && !ref.isRelative()) {
                map.put(ref, new ExpressionId(new StringBuffer().append(exid.getName()).append(".").append(ref.getName()).toString()));
            }
        }

        return map;
    }

}
