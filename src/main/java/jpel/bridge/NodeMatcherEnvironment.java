/*
 * Filters an environment node tree down to the nodes whose declaration or include matches a
 * regular expression. process either expands every include first through NodeProcessorAll or works
 * on node.mirror(), then privateProcess walks the children. A matching node is kept whole, a
 * non-matching leaf is removed, and a non-matching folder is filtered in turn and removed if it
 * then reports itself a leaf. The flags choose whether names, bodies and descriptions are tested,
 * and a hit on any enabled field counts as a match. setPattern must be called before process,
 * because match uses the pattern unchecked.
 */
package jpel.bridge;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jpel.language.Declaration;
import jpel.language.DeclarationFunction;
import jpel.language.DeclarationType;
import jpel.language.Environment;
import jpel.language.Include;
import jpel.tree.Node;
import jpel.tree.NodeException;
import jpel.tree.NodeMatcher;
import jpel.tree.NodeProcessor;
import jpel.util.Debugger;

public class NodeMatcherEnvironment implements NodeMatcher {

    private NodeProcessor processor;
    private Pattern pattern;
    private boolean useName;
    private boolean useBody;
    private boolean useDescription;
    private boolean recursive;

    /**
     * By default only names are tested and includes are not expanded.
     */
    public NodeMatcherEnvironment()
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        this.processor = new NodeProcessorAll();
        setUseName(true);
        setUseBody(false);
        setUseDescription(false);
        setRecursive(false);
    }

    public String[] getTypes() {
        return new String[] {
            Environment.class.getName()
        };
    }

    public String getDescription() {
        return "Environment matcher";
    }

    public Node process(Node node)
        throws NodeException
    {
        // Recursive mode expands includes before filtering, so declarations inside included files
        // can be matched.
        Node ret = isRecursive() ? processor.process(node) : node.mirror();
        return privateProcess(ret);
    }

    public Node privateProcess(Node node)
        throws NodeException
    {
        // Copy the children first, since nodes may be removed while walking them
        Iterator it = node.children();
        List list = new LinkedList();
        while (it.hasNext()) {
            list.add(it.next());
        }
        for (Iterator copied = list.iterator(); copied.hasNext(); ) {
            Node n = (Node) copied.next();
            // A matching child is kept with all its descendants and is not filtered any further.
            if (!match(n)) {
                if (n.isFolder()) {
                    // Filtering a non-matching folder first lets it survive when any descendant
                    // matches.
                    privateProcess(n);
                    if (n.isLeaf())
                        n.remove();
                } else
                    n.remove();
            }
        }

        return node;
    }

    public void setPattern(String pattern)
        throws NodeException
    {
        try {
            // An invalid expression throws before assignment, so the previous pattern stays in
            // place.
            this.pattern = Pattern.compile(pattern);
            Debugger.println("Editor", "search", "Pattern '"+pattern+"'");
        } catch (PatternSyntaxException e) {
            throw new NodeException(e.getMessage(), e);
        }
    }

    public String getPattern() {
        // Throws NullPointerException if setPattern has not been called.
        return pattern.pattern();
    }

    public void setUseName(boolean b) {
        this.useName = b;
    }

    public boolean isUseName() {
        return useName;
    }

    public void setUseBody(boolean b) {
        this.useBody = b;
    }

    public boolean isUseBody() {
        return useBody;
    }

    public void setUseDescription(boolean b) {
        this.useDescription = b;
    }

    public boolean isUseDescription() {
        return useDescription;
    }

    public void setRecursive(boolean b) {
        this.recursive = b;
    }

    public boolean isRecursive() {
        return recursive;
    }

    /**
     * Uses find, so a partial match is enough: pattern "port" matches the name "serverPort".
     */
    private boolean match(Node node) {
        boolean ok = false;
        Object  value  = node.getValue();
        String name = null, description = null, body = null;

        if (value instanceof Declaration) {
            Declaration d = (Declaration) value;
            DeclarationType dt = d.getType();

            if (isUseName()) {
                name = d.getName().getName();
                if (name != null) {
                    Matcher matcher = pattern.matcher(name);
                    ok = ok ||  matcher.find();
                }
            }

            body = null;
            if (isUseBody()) {
                // Only function or native declarations have a body to test; String.valueOf turns a
                // null body into the text "null", which is then matched.
                if (dt.isFunction() || dt.isNative())
                    body = String.valueOf(((DeclarationFunction)d).getAbstraction().getBody());
                if (body != null) {
                    Matcher matcher = pattern.matcher(body);
                    ok = ok ||  matcher.find();
                }
            }

            description = null;
            if (isUseDescription()) {
                description = d.getDescription();
                if (description != null) {
                    Matcher matcher = pattern.matcher(description);
                    ok = ok ||  matcher.find();
                }
            }
        } else if (value instanceof Include) {
            Include include = (Include) value;

            if (isUseName()) {
                // For includes, the name criterion tests the holder's reference and the body
                // criterion tests the include's name.
                name = String.valueOf(include.getHolder().getReference());
                if (name != null) {
                    Matcher matcher = pattern.matcher(name);
                    ok = ok ||  matcher.find();
                }
            }

            if (isUseBody()) {
                body = String.valueOf(include.getName());
                if (body != null) {
                    Matcher matcher = pattern.matcher(body);
                    ok = ok ||  matcher.find();
                }
            }

            if (isUseDescription()) {
                description = include.getDescription();
                if (description != null) {
                    Matcher matcher = pattern.matcher(description);
                    ok = ok ||  matcher.find();
                }
            }
        }
        // Values that are neither Declaration nor Include never match.
        return ok;
    }
}
