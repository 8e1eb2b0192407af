package jpel.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import jpel.language.EnvironmentBuilder;
import jpel.language.ExpressionBuilder;

import org.junit.Test;

public class BuilderMainsTest {

    /** Each builder's main prints the class it made from the .lib registries and the defaults. **/
    @Test
    public void mainsPrintTheirClass() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            NodeBuilder.main(new String[0]);
            EnvironmentBuilder.main(new String[0]);
            ExpressionBuilder.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("Factory is a instance of 'jpel.tree.NodeFactoryImpl'.\n"
                + "Factory is a instance of 'jpel.language.EnvironmentFactoryImpl'.\n"
                + "Parser is a instance of 'jpel.bridge.NodeReaderJpel'.\n", printed.toString());
    }

    /** The "debugger" type is bound to the debugger reader and writer. **/
    @Test
    public void debuggerReaderAndWriter() throws Exception {
        assertTrue(NodeBuilder.lookupNodeReader("debugger") instanceof NodeReaderDebugger);
        assertTrue(NodeBuilder.lookupNodeWriter("debugger") instanceof NodeWriterDebugger);
    }
}
