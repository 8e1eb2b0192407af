/*
 * Destination that receives each formatted text from the debugger.
 */
package jpel.util;

public interface DebuggerSink {

	public void write(Object text);
}
