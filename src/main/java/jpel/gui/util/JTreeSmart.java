package jpel.gui.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * JTreeSmart is a JTree that tells its JTreeSmartListeners of clicks on its rows: singleClick
 * on one click and doubleClick on two.
 */
public class JTreeSmart extends JTree {

    /** Registered JTreeSmartListeners. **/
    private List listeners = new LinkedList();

    /** Model constructor. The given model is the model for this tree. **/
    public JTreeSmart(TreeModel model) {
        super(model);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click outside every row has no path and is not told.
                if(getPathForLocation(e.getX(), e.getY()) == null) return;

                JTreeSmartEvent event = new JTreeSmartEvent(JTreeSmart.this);
                Iterator iterator = listeners.iterator();
                while(iterator.hasNext()) {
                    JTreeSmartListener listener = (JTreeSmartListener)iterator.next();
                    if(e.getClickCount() == 1)
                        listener.singleClick(event);
                    else if(e.getClickCount() == 2)
                        listener.doubleClick(event);
                }
            }
        });
    }

    /** Adds a listener told of the clicks on this tree. **/
    public void addJTreeSmartListener(JTreeSmartListener listener) {
        listeners.add(listener);
    }
}
