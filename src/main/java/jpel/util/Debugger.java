/*
 * Static logging facade that formats timestamped debug lines and hands them to a pluggable sink.
 * At class load, the "debug" system property sets the on/off flag and the "debugSink" property
 * names a sink class, which is created through its no-argument constructor. If creating the sink
 * fails, the stack trace is printed and the sink stays null. Output is produced only while the
 * flag is on.
 */
package jpel.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Debugger {
	private static final String DEBUGGER_JVM_PARAMETER = "debug";
	private static final String DEBUGGER_SINK_JVM_PARAMETER = "debugSink";

	private static DebuggerSink sink;
	/**
	 * Only a value equal to "true", ignoring case, turns debugging on; a missing property defaults
	 * to off.
	 */
	private static boolean debug = new Boolean(System.getProperty(
			DEBUGGER_JVM_PARAMETER, "false")).booleanValue();
	private static SimpleDateFormat format;

	static {
		try {
			sink = (DebuggerSink) (Class.forName(System.getProperty(
					DEBUGGER_SINK_JVM_PARAMETER, "jpel.util.DebuggerSinkDefault")).newInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	}

	public static void enableDebug() {
		debug = true;
	}

	public static void disableDebug() {
		debug = false;
	}

	public static void setDebuggerSink(DebuggerSink debugSink) {
		sink = debugSink;
	}

	public static DebuggerSink getDebuggerSink() {
		return sink;
	}

	public static void println(String level, String category, String message) {
		if (debug) {
			// Each line carries four bracketed fields in order: time, level, category and message.
			sink.write("[" + format.format(new Date()) + "] [" + level + "] ["
					+ category + "] [" + message + "]");
		}
	}

	public static void println(Throwable throwable) {
		if (debug) {
			// A throwable produces two sink writes: first the time and class name, then the full
			// stack trace as one text.
			sink.write("[" + format.format(new Date()) + "] ["
					+ throwable.getClass().getName() + "]");
			try {
				StringWriter traceWriter = new StringWriter();
				PrintWriter traceStream = new PrintWriter(traceWriter);

				throwable.printStackTrace(traceStream);

				// Closing the PrintWriter flushes the trace into the buffer before the buffer is
				// read.
				traceStream.close();
				sink.write(traceWriter.toString());
				traceWriter.close();

			} catch (IOException e) {
				sink.write(e.getMessage());
			}
		}
	}
}
