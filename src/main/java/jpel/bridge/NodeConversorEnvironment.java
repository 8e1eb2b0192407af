/*
 * Converts a node tree into an Environment. convert runs the tree through the processor looked up
 * under Environment's class name, takes a fresh environment from the factory, and calls elabore.
 * elabore executes every non-root folder as a DeclarationModule and every leaf as a Declaration
 * into that one environment, and convert finishes by calling resolveRelatives. A stack of dotted
 * module names tracks the folder being elaborated, so each declaration is tagged with its
 * enclosing module. The environment and the stack are instance fields reused across calls.
 */
package jpel.bridge;

import java.util.Iterator;
import java.util.Stack;

import jpel.language.Declaration;
import jpel.language.DeclarationException;
import jpel.language.DeclarationModule;
import jpel.language.Environment;
import jpel.language.EnvironmentBuilder;
import jpel.language.EnvironmentFactory;
import jpel.language.EnvironmentFactoryException;
import jpel.language.ExpressionId;
import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeConversor;
import jpel.tree.NodeException;
import jpel.tree.NodeProcessor;

public class NodeConversorEnvironment implements NodeConversor {

    private NodeProcessor processor;
    private EnvironmentFactory environmentFactory;
    private Environment environment;
    private Stack stack;

    /**
     * Uses the processor looked up under Environment's class name and the factory from
     * EnvironmentBuilder.
     */
    public NodeConversorEnvironment()
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        this(
            NodeBuilder.lookupNodeProcessor(Environment.class.getName()),
            EnvironmentBuilder.getEnvironmentFactory()
        );
    }

    public NodeConversorEnvironment(NodeProcessor processor, EnvironmentFactory environmentFactory) {
        this.processor = processor;
        this.environmentFactory = environmentFactory;
        this.environment = null;
        this.stack = new Stack();
    }

    public String[] getTypes() {
        return new String[] {
            Environment.class.getName()
        };
    }

    public String getDescription() {
        return "Environment conversor";
    }

    public Object convert(Node node)
        throws NodeException
    {
        try {
            // The processed tree replaces the argument, so elaboration sees the processor's
            // output.
            node = processor.process(node);
            // Each call produces a new environment and overwrites the field.
            environment = environmentFactory.produce();
            elabore(node, environment);
            environment.resolveRelatives();
        } catch (EnvironmentFactoryException e) {
            throw new NodeException(e.getMessage(), e);
        }
        return environment;
    }

    private void elabore(Node node, Environment env)
        throws NodeException
    {
        try {
            // Clearing at the root drops module names left on the stack when an earlier conversion
            // threw before its pops ran.
            if (node.isRoot())
                clear();
            if (node.isFolder()) {

                // Non-root folders are modules; their children are declared inside them
                if (!node.isRoot()) {
                    DeclarationModule dm = (DeclarationModule) node.getValue();
                    // The module gets its own empty sub-environment before it is executed into the
                    // enclosing one.
                    dm.setSubEnvironment(environmentFactory.empty());
                    // The module is tagged with its enclosing module before its own name is
                    // pushed.
                    dm.setModule(currentModule());
                    dm.execute(env);
                    // Pushing after execute means the children, not the module itself, see this
                    // module as current.
                    push(dm.getName());
                }

                for (Iterator it = node.children(); it.hasNext(); ) {
                    Node child = (Node) it.next();
                    elabore(child, env);
                }
                // The root never pushes, so only non-root folders pop, keeping the push and pop
                // calls balanced.
                if (!node.isRoot())
                    pop();
            }

            if (node.isLeaf()) {
                Object value = node.getValue();
                if (value instanceof Declaration) {
                    Declaration decl = (Declaration) value;
                    decl.getType();
                    decl.setModule(currentModule());
                    decl.execute(env);
                } else {
                    // A leaf whose value is not a Declaration stops the whole conversion.
                    throw new NodeException("Object type "+value+"."+value.getClass().getName()+" not compatible!");
                }
            }
        } catch (EnvironmentFactoryException e) {
            throw new NodeException(e.getMessage(), e);
        } catch (DeclarationException e) {
            throw new NodeException(e.getMessage(), e);
        }
    }

    private void clear() {
        stack.clear();
    }

    // Pushes the fully qualified module name (parent.child)
    private void push(ExpressionId id) {
        if (stack.isEmpty())
            stack.push(id);
        else {
            ExpressionId parent = (ExpressionId) stack.peek();
            stack.push(new ExpressionId(parent.getName()+"."+id.getName()));
        }
    }
    private void pop() {
        stack.pop();
    }
    /**
     * Returns null at top level, so declarations outside any module get a null module.
     */
    private ExpressionId currentModule() {
        ExpressionId currentModule = null;
        if (!stack.isEmpty())
            currentModule = (ExpressionId) stack.peek();
        return currentModule;
    }
}
