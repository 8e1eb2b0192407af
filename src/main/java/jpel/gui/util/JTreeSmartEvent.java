package jpel.gui.util;

import java.util.EventObject;

import javax.swing.tree.TreePath;

/** Click event sent by a JTreeSmart, holding the clicked path. **/
public class JTreeSmartEvent extends EventObject {

    /** The clicked path. **/
    private TreePath path;

    /** Creates an event from the given tree with the clicked path. **/
    public JTreeSmartEvent(JTreeSmart source, TreePath path) {
        super(source);
        this.path = path;
    }

    /** Returns the clicked path. **/
    public TreePath getPath() {
        return path;
    }
}
