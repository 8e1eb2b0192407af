/*
 * Checks the JPEL reader end to end. A resource file and its includes load into a static
 * configuration, and the parsed tree is written back and read again with identical output and
 * values. Parse errors carry their position, self-includes terminate, the environment matcher
 * filters declarations and the include extractor lists files. Files are read through a
 * DataHolderFile that is closed after each use.
 */
package jpel.bridge;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jpel.language.Declaration;
import jpel.language.Environment;
import jpel.language.ExpressionBuilder;
import jpel.language.ExpressionParserException;
import jpel.language.Include;
import jpel.resolver.ConfigurationBuilder;
import jpel.resolver.StaticConfiguration;
import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeException;
import jpel.tree.NodeMatcher;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderFile;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The JPEL reader through the loader, the writer, the tree tools and the include extractor.
 */
public class NodeReaderJpelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The resource is found on the classpath beside this class; turning its URL into a File only
     * works while resources sit on the file system.
     */
    private static File main() throws Exception {
        return new File(NodeReaderJpelTest.class.getResource("main.jpel").toURI());
    }

    /**
     * The reader is looked up for the holder, and the holder is closed in finally so a failed
     * parse leaves no stream open.
     */
    private static Node read(File file) throws Exception {
        DataHolder holder = new DataHolderFile(file);
        try {
            return NodeBuilder.lookupNodeReader(holder).read(holder);
        } finally {
            holder.close();
        }
    }

    /**
     * add (3, 3) is 3 + 3 * 2 = 9 by the declaration checked in the written text below; "self"
     * must equal the path that was loaded, which is why the copy is checked with its own path.
     */
    private static void assertValues(String source, StaticConfiguration c) throws Exception {
        Assert.assertEquals(9, c.getInt("add (3, 3)"));
        Assert.assertEquals(-1, c.getInt("sign (-4)"));
        Assert.assertEquals(0, c.getInt("sign (0)"));
        Assert.assertEquals(1, c.getInt("sign (4)"));
        Assert.assertEquals(5, c.getInt("plus (2, 3)"));
        Assert.assertEquals(42, c.getInt("m.rel"));
        Assert.assertEquals(source, c.getString("self"));
        Assert.assertEquals(10, c.getInt("inc.double"));
        Assert.assertEquals(20, c.getInt("inc.pool.max"));
        Assert.assertEquals("p\tq", c.getString("plain"));
        Assert.assertArrayEquals(new int[] {1, 2, 3}, c.getIntArray("deep"));
    }

    @Test
    public void loadsWritesBackAndReadsTheSame() throws Exception {
        String path = main().getPath();
        assertValues(path, ConfigurationBuilder.staticConfiguration(new String[] {path}));
        // The copy sits beside the original, so its includes resolve to the same files.
        File copy = File.createTempFile("copy", ".jpel", main().getParentFile());
        try {
            DataHolder holder = new DataHolderFile(copy);
            new NodeWriterJpel().write(read(main()), holder);
            // Closing the holder closes and flushes the streams opened for writing before the file
            // is read back.
            holder.close();
            String written = new String(Files.readAllBytes(copy.toPath()));
            Assert.assertTrue(written, written.startsWith("#! Every form"));
            Assert.assertTrue(written, written.indexOf("# Sums x and\n# twice y.\nadd (x,y) = x + y * 2\n") >= 0);

            // A second round trip from the copy must reproduce the same bytes, so writing what was
            // read is stable.
            new NodeWriterJpel().write(read(copy), holder);
            holder.close();
            Assert.assertEquals(written, new String(Files.readAllBytes(copy.toPath())));
            assertValues(copy.getPath(), ConfigurationBuilder.staticConfiguration(new String[] {copy.getPath()}));
        } finally {
            // Deleted in finally, since the copy is made in the resource folder, not in the
            // temporary one.
            copy.delete();
        }
    }

    @Test
    public void errorsReportLineAndColumn() throws Exception {
        File file = folder.newFile("bad.jpel");
        write(file, "a = 1\nb = = 2\n");
        try {
            read(file);
            Assert.fail();
        } catch (NodeException e) {
            Assert.assertTrue(e.getMessage(), e.getMessage().indexOf("line 2, column 5") >= 0);
        }
        // A lexical error, an unclosed string, comes as the parser's exception too.
        try {
            ExpressionBuilder.getExpressionParser().getExpression("f (1,\n \"open)");
            Assert.fail();
        } catch (ExpressionParserException e) {
            Assert.assertTrue(e.getMessage(), e.getMessage().indexOf("line 2") >= 0);
        }
    }

    /** A cycle back to the root, also one given with "." in its path, is dropped once. **/
    @Test
    public void fileIncludingItselfLoads() throws Exception {
        File file = folder.newFile("self.jpel");
        write(file, "include \"self.jpel\"\nx = 1\n");
        // The file includes itself, yet loading ends and x keeps its value.
        Assert.assertEquals(1, ConfigurationBuilder.staticConfiguration(file).getInt("x"));
        File dotted = new File(folder.getRoot(), "./self.jpel");
        // The path is normalized, so ./self.jpel names the same file and its self-include adds no
        // entry beyond the root.
        Assert.assertEquals(1, new DataHolderDeclaration().extract(new DataHolderFile(dotted)).size());
    }

    @Test
    public void matcherKeepsMatchingDeclarations() throws Exception {
        Node tree = read(main());
        Assert.assertEquals("[add]", match(tree, "^add$", true, false, false, false));
        Assert.assertEquals("[plus]", match(tree, "Addition", false, true, false, false));
        Assert.assertEquals("[add]", match(tree, "twice", false, false, true, false));
        // deep is not declared at the top level of the tree, so its name matches only when the
        // matcher descends.
        Assert.assertEquals("[]", match(tree, "^deep$", true, false, false, false));
        Assert.assertEquals("[deep]", match(tree, "^deep$", true, false, false, true));
    }

    @Test
    public void extractorListsIncludedFiles() throws Exception {
        List names = new ArrayList();
        List holders = new DataHolderDeclaration().extract(new DataHolderFile(main()));
        for (Iterator it = holders.iterator(); it.hasNext(); )
            names.add(((File) ((DataHolder) it.next()).getReference()).getName());
        // The extracted list starts with the file itself, then the included files.
        Assert.assertEquals("[main.jpel, inc.jpel, plain.jpel, deep.jpel]", names.toString());
    }

    /**
     * Sets the pattern and the parts of a declaration to search on the matcher for Environment
     * nodes, then collects the names of the declarations left in the processed tree.
     */
    private static String match(Node tree, String pattern, boolean name, boolean body, boolean description, boolean recursive)
        throws Exception
    {
        NodeMatcher matcher = NodeBuilder.lookupNodeMatcher(Environment.class.getName());
        NodeMatcherEnvironment m = (NodeMatcherEnvironment) matcher;
        m.setPattern(pattern);
        m.setUseName(name);
        m.setUseBody(body);
        m.setUseDescription(description);
        m.setRecursive(recursive);
        List names = new ArrayList();
        declarations(m.process(tree), names);
        return names.toString();
    }

    /**
     * Pre-order: a node's declaration name comes before those of its children.
     */
    private static void declarations(Node node, List names) {
        if (node.getValue() instanceof Declaration)
            names.add(((Declaration) node.getValue()).getName().getName());
        for (Iterator it = node.children(); it.hasNext(); )
            declarations((Node) it.next(), names);
    }

    private static void write(File file, String text) throws IOException {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }
}
