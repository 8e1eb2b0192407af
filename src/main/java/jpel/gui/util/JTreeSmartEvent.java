package jpel.gui.util;

import java.util.EventObject;

/** Click event sent by a JTreeSmart. **/
public class JTreeSmartEvent extends EventObject {

    /** Creates an event from the given tree. **/
    public JTreeSmartEvent(JTreeSmart source) {
        super(source);
    }
}
