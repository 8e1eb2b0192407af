package jpel.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import jpel.language.EnvironmentBuilder;
import jpel.language.ExpressionBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuilderMainsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs main in a new JVM whose registry file lib names a class that does not exist. **/
    private int exitWithBrokenRegistry(String lib, String main) throws Exception {
        File root = folder.newFolder();
        File file = new File(root, lib);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "no.such.Class\n");
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            root + File.pathSeparator + System.getProperty("java.class.path"), main)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    }

    /** A registry that cannot be loaded fails the program; it does not end as a success. **/
    @Test
    public void brokenRegistryFailsTheMain() throws Exception {
        assertNotEquals(0, exitWithBrokenRegistry("jpel/language/loaders.lib", "jpel.language.EnvironmentBuilder"));
    }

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
