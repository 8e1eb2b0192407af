package jpel.gui.util;

import java.util.EventListener;

/** Listener told by a JTreeSmart of single and double clicks on its rows. **/
public interface JTreeSmartListener extends EventListener {

    /** Called on a single click. **/
    public void singleClick(JTreeSmartEvent event);

    /** Called on a double click. **/
    public void doubleClick(JTreeSmartEvent event);
}
