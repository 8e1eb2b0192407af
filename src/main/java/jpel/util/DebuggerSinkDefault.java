/*
 * Sink that prints each text on its own line to standard output.
 */
package jpel.util;

public class DebuggerSinkDefault implements DebuggerSink {

	public void write(Object text) {
		System.out.println(text);
	}
}
