package jpel.tree;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import jpel.util.Debugger;
import jpel.util.dataholder.DataHolder;

/**
 * Static registry that maps type strings, such as file extensions, to shared reader, writer,
 * processor, conversor and matcher instances, and picks the NodeFactory class. All five maps are
 * filled from resource files when the class is first initialised. They are plain HashMaps, so
 * binding from several threads at once needs outside locking.
 */
public class NodeBuilder {

    /** The system property with the NodeFactory name. */
    private static final String JVM_PARAMETER = "nodeFactory";

    /**
     * Text file: The input comment symbol, every line that starts with this
     * symbol will be cosidered as a comment and will be skiped.
     */
    private static final String COMMENT = "#";

    /**
     * Text file: The input type , symbol. This symbol is used to specify a file
     * extension followed by the <tt>TYPE_MARK</tt> to specify the
     * <tt>NodeReader</tt>, <tt>NodeWriter</tt> or <tt>NodeProcessor</tt>
     * implementation class.
     */
    private static final String TYPE_TOKEN = ",";

    /**
     * Text file: The input type mark special symbol (<tt>::</tt>).
     */
    private static final String TYPE_MARK = "::";

    /** Cache for a type:reader map */
    private static HashMap readers = new HashMap();

    /** Cache for a type:writer map */
    private static HashMap writers = new HashMap();

    /** Cache for a type:processor map */
    private static HashMap processors = new HashMap();

    /** Cache for a type:conversor map */
    private static HashMap conversors = new HashMap();

    /**
     * Cache for a type:matcher map, filled from matchers.lib and by bindNodeMatcher.
     */
    private static HashMap matchers = new HashMap();

    /* Initializing all the Node (reader, writer, processor) maps */
    static {

        // The files are read in a fixed order: readers, writers, processors, conversors, matchers.
        // A failure in one skips every file after it.
        try {

            /* Taking the NodeBuilder resource stream from the "jar" file. */
            // Resolved relative to the jpel/tree package, so readers.lib must sit beside this
            // class on the classpath. A missing file gives null here, which fails when the reader
            // is built and ends in the catch below.
            InputStream inputStream = NodeBuilder.class
                    .getResourceAsStream("readers.lib");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                // Lines are trimmed first, so an indented "#" still marks a comment, and
                // whitespace-only lines are skipped.
                if (line.startsWith(COMMENT) || line.equals("")) {
                    continue;
                }

                /* split the input in two tokens */
                int pos;
                // The mark must follow at least one character; a line beginning with "::" has pos
                // 0 and falls to the bare-class-name branch. Example: "csv,txt :: my.Reader" gives
                // pos 8, types "csv" and "txt", and class "my.Reader".
                if ((pos = line.indexOf(TYPE_MARK)) > 0) {
                    // Only the whole type list is trimmed, not each token, so "csv, txt" binds
                    // "csv" and " txt" with its leading space. StringTokenizer drops empty tokens
                    // between adjacent commas.
                    StringTokenizer stringTokenizer = new StringTokenizer(line
                            .substring(0, pos).trim(), TYPE_TOKEN);
                    String className = line.substring(
                            pos + TYPE_MARK.length()).trim();
                    // countTokens is taken before any token is consumed, so the array size matches
                    // the tokens read below.
                    String[] types = new String[stringTokenizer.countTokens()];

                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        types[j++] = stringTokenizer.nextToken();
                    }

                    // In this branch only the listed types are bound; the class's own getTypes()
                    // is not consulted.
                    bindNodeReader(types, className);
                } else {
                    // Without a mark, the new instance supplies its own keys through getTypes().
                    bindNodeReader(line);
                }
            }

            // Streams are closed only on success; on an exception the process exits anyway.
            bufferedReader.close();
            inputStream.close();

            /* Taking the NodeBuilder resource stream from the "jar" file. */
            // Same line format and rules as readers.lib; entries go to the writers map.
            inputStream = NodeBuilder.class.getResourceAsStream("writers.lib");
            bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));

            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith(COMMENT) || line.equals("")) {
                    continue;
                }

                /* split the input in two tokens */
                int pos;
                if ((pos = line.indexOf(TYPE_MARK)) > 0) {
                    StringTokenizer stringTokenizer = new StringTokenizer(line
                            .substring(0, pos).trim(), TYPE_TOKEN);
                    String className = line.substring(
                            pos + TYPE_MARK.length()).trim();
                    String[] types = new String[stringTokenizer.countTokens()];

                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        types[j++] = stringTokenizer.nextToken();
                    }

                    bindNodeWriter(types, className);
                } else {
                    bindNodeWriter(line);
                }
            }

            bufferedReader.close();
            inputStream.close();

            /* Taking the NodeBuilder resource stream from the "jar" file. */
            // Same line format; entries go to the processors map.
            inputStream = NodeBuilder.class.getResourceAsStream("processors.lib");
            bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));

            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith(COMMENT) || line.equals("")) {
                    continue;
                }

                /* split the input in two tokens */
                int pos;
                if ((pos = line.indexOf(TYPE_MARK)) > 0) {
                    StringTokenizer stringTokenizer = new StringTokenizer(line
                            .substring(0, pos).trim(), TYPE_TOKEN);
                    String className = line.substring(
                            pos + TYPE_MARK.length()).trim();
                    String[] types = new String[stringTokenizer.countTokens()];

                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        types[j++] = stringTokenizer.nextToken();
                    }

                    bindNodeProcessor(types, className);
                } else {
                    bindNodeProcessor(line);
                }
            }

            bufferedReader.close();
            inputStream.close();

            /* Taking the NodeBuilder resource stream from the "jar" file. */
            // Same line format; entries go to the conversors map.
            inputStream = NodeBuilder.class.getResourceAsStream("conversors.lib");
            bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));

            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith(COMMENT) || line.equals("")) {
                    continue;
                }

                /* split the input in two tokens */
                int pos;
                if ((pos = line.indexOf(TYPE_MARK)) > 0) {
                    StringTokenizer stringTokenizer = new StringTokenizer(line
                            .substring(0, pos).trim(), TYPE_TOKEN);
                    String className = line.substring(
                            pos + TYPE_MARK.length()).trim();
                    String[] types = new String[stringTokenizer.countTokens()];

                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        types[j++] = stringTokenizer.nextToken();
                    }

                    bindNodeConversor(types, className);
                } else {
                    bindNodeConversor(line);
                }
            }

            bufferedReader.close();
            inputStream.close();

            /* Taking the NodeBuilder resource stream from the jar file. */
            // Same line format; entries go to the matchers map. Matchers load last, so any earlier
            // failure leaves them all unbound.
            inputStream = NodeBuilder.class.getResourceAsStream("matchers.lib");
            bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));

            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith(COMMENT) || line.equals("")) {
                    continue;
                }

                /* split the input in two tokens */
                int pos;
                if ((pos = line.indexOf(TYPE_MARK)) > 0) {
                    StringTokenizer stringTokenizer = new StringTokenizer(line
                            .substring(0, pos).trim(), TYPE_TOKEN);
                    String className = line.substring(
                            pos + TYPE_MARK.length()).trim();
                    String[] types = new String[stringTokenizer.countTokens()];

                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        types[j++] = stringTokenizer.nextToken();
                    }

                    bindNodeMatcher(types, className);
                } else {
                    bindNodeMatcher(line);
                }
            }

            bufferedReader.close();
            inputStream.close();

        } catch (Exception e) {
            // Any failure in any file fails the class initialisation. This covers a missing
            // resource, an unknown class, a class of the wrong kind, or a constructor that throws.
            e.printStackTrace();
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Returns a NodeFactory instance. This instance will be dependent of the
     * system property with the name "nodeFactory".
     * 
     * @return NodeFactory
     */
    public static NodeFactory getNodeFactory() throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        // Falls back to NodeFactoryImpl when -DnodeFactory is not set.
        return getNodeFactory(System.getProperty(JVM_PARAMETER,
                "jpel.tree.NodeFactoryImpl"));
    }

    /**
     * Returns a NodeFactory instance of the given implementation class.
     * 
     * @return NodeFactory
     */
    public static NodeFactory getNodeFactory(String nodeFactoryImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        // A fresh instance on every call. The class needs an accessible no-argument constructor,
        // and a class that is not a NodeFactory fails with an unchecked ClassCastException.
        NodeFactory nodeFactory = (NodeFactory) Class.forName(
                nodeFactoryImplClass).newInstance();
        Debugger.println("NodeBuilder", "factory", "Class>" + nodeFactory.getClass().getName());
        return nodeFactory;
    }

    /**
     * Bind a specifc <tt>NodeReader</tt> implementation source by the class
     * name.
     * 
     * @param nodeReaderImplClass
     *            the class name.
     */
    public static void bindNodeReader(String nodeReaderImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        // One new instance per call; its getTypes() supplies the keys.
        bindNodeReader((NodeReader) Class.forName(nodeReaderImplClass).newInstance());
    }

    /**
     * Binds to the type returned by <tt>nodeReader</tt> the
     * <tt>NodeReader</tt> implementation <tt>nodeReader</tt>.
     * 
     * @param nodeReader
     *            a implementation of <tt>NodeReader</tt>.
     */
    public static void bindNodeReader(NodeReader nodeReader) {
        bindNodeReader(nodeReader.getTypes(), nodeReader);
    }

    /**
     * Bind a specifc <tt>NodeReader</tt> implementation to an especific type.
     * 
     * @param type
     *            a type: ex. <tt>csv</tt>, <tt>ods</tt> etc...
     * @param nodeReaderImplClass
     *            the class name.
     */
    public static void bindNodeReader(String[] type, String nodeReaderImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        // The created instance is shared by every listed type.
        bindNodeReader(type, (NodeReader) Class.forName(nodeReaderImplClass).newInstance());
    }

    /**
     * Binds to a specific type the <tt>NodeReader</tt> implementation
     * <tt>nodeReader</tt>.
     * 
     * @param type
     *            a type:(ex.: <tt>csv</tt>, <tt>ods</tt>)
     * @param nodeReader
     *            a implementation of <tt>NodeReader</tt>.
     */
    public static void bindNodeReader(String[] type, NodeReader nodeReader) {
        // The same instance is stored under each type. A type already bound is replaced, so the
        // last binding wins, including a later line of readers.lib. An empty array binds nothing.
        for (int i = 0; i < type.length; i++) {
            readers.put(type[i], nodeReader);
            Debugger.println("NodeBuilder", "bindReader", "Type> " + type[i] + ", Class>"+ nodeReader.getClass().getName());
        }
    }

    /**
     * Get a specific node reader implementation by holder reference.
     * 
     * @param holder
     *            a <tt>DataHolder</tt> instance
     * @return a correlated <tt>NodeReader</tt> implementation
     * @throws ClassNotFoundException
     */
    public static NodeReader lookupNodeReader(DataHolder holder)
            throws ClassNotFoundException {
        File file = null;
        String filename = null;
        // Only two holder kinds resolve: getType() 2, whose reference is cast to File, and 3, cast
        // to URL. Any other kind throws ClassNotFoundException.
        if (holder.getType() == 2) {
            file = (File) holder.getReference();
            filename = file.getName();
        } else if (holder.getType() == 3) {
            URL url = (URL) holder.getReference();
            // The path leaves out the query, so "/data/report.csv?x=1" yields type "csv".
            filename = url.getPath();
        } else {
            throw new ClassNotFoundException("There is not a reader to a '"
                    + holder.getClass().getName() + "'");
        }

        // The text after the last dot is the type, compared case-sensitively. "backup.tar.gz"
        // gives "gz", and "DATA.CSV" gives "CSV", not "csv". A name with no dot throws below.
        int pos = filename.lastIndexOf('.');
        if (pos >= 0) {
            String type = filename.substring(pos + 1);
            return lookupNodeReader(type);
        }
        throw new ClassNotFoundException("Could not determine the holder type. holder="+holder);
    }

    /**
     * Get a specific node reader implementation by type.
     * 
     * @param type
     *            a type
     * @return a correlated <tt>NodeReader</tt> implementation
     * @throws ClassNotFoundException
     */
    public static NodeReader lookupNodeReader(String type)
            throws ClassNotFoundException {
        // Exact-string lookup that returns the shared bound instance, not a new one.
        NodeReader nodeReader = (NodeReader) readers.get(type);
        if (nodeReader == null) {
            throw new ClassNotFoundException("There is not a Reader bound to '"
                    + type + "'.");
        }
        Debugger.println("NodeBuilder", "lookupReader", "Type> " + type + ", Class>" + nodeReader.getClass().getName());
        return nodeReader;
    }

    /**
     * @return Iterator
     */
    public static Iterator readerTypes() {
        // Iterates the live key set; binding a reader during iteration makes the next step throw
        // ConcurrentModificationException.
        return NodeBuilder.readers.keySet().iterator();
    }

    /* ----------------------------------------------------------- */

    /**
     * Bind a specifc <tt>NodeWriter</tt> implementation source by the class
     * name.
     * 
     * @param nodeWriterImplClass
     *            the class name.
     */
    public static void bindNodeWriter(String nodeWriterImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        bindNodeWriter((NodeWriter) Class.forName(nodeWriterImplClass).newInstance());
    }

    /**
     * Binds to the type returned by <tt>nodeWriter</tt> the
     * <tt>NodeWriter</tt> implementation <tt>nodeWriter</tt>.
     * 
     * @param nodeWriter
     *            a implementation of <tt>NodeWriter</tt>.
     */
    public static void bindNodeWriter(NodeWriter nodeWriter) {
        bindNodeWriter(nodeWriter.getTypes(), nodeWriter);
    }

    /**
     * Bind a specifc <tt>NodeWriter</tt> implementation to an especific type.
     * 
     * @param type
     *            a type: ex. <tt>csv</tt>, <tt>ods</tt> etc...
     * @param nodeWriterImplClass
     *            the class name.
     */
    public static void bindNodeWriter(String[] type, String nodeWriterImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        bindNodeWriter(type, (NodeWriter) Class.forName(nodeWriterImplClass).newInstance());
    }

    /**
     * Binds to a specific type the <tt>NodeWriter</tt> implementation
     * <tt>nodeWriter</tt>.
     * 
     * @param type
     *            a type:(ex.: <tt>csv</tt>, <tt>ods</tt>)
     * @param nodeWriter
     *            a implementation of <tt>NodeWriter</tt>.
     */
    public static void bindNodeWriter(String[] type, NodeWriter nodeWriter) {
        for (int i = 0; i < type.length; i++) {
            writers.put(type[i], nodeWriter);
            Debugger.println("NodeBuilder", "bindWriter", "Type> " + type[i] + ", Class>"+ nodeWriter.getClass().getName());
        }
    }

    /**
     * Get a specific node writer implementation by holder reference.
     * 
     * @param holder
     *            a <tt>DataHolder</tt> instance
     * @return a correlated <tt>NodeWriter</tt> implementation
     * @throws ClassNotFoundException
     */
    public static NodeWriter lookupNodeWriter(DataHolder holder)
            throws ClassNotFoundException {
        File file = null;
        String filename = null;
        // Same holder rules as for readers: type 2 as File, 3 as URL, and the type taken after the
        // last dot.
        if (holder.getType() == 2) {
            file = (File) holder.getReference();
            filename = file.getName();
        } else if (holder.getType() == 3) {
            URL url = (URL) holder.getReference();
            filename = url.getFile();
        } else {
            throw new ClassNotFoundException("There is not a writer to a '"
                    + holder.getClass().getName() + "'");
        }

        int pos = filename.lastIndexOf('.');
        if (pos >= 0) {
            String type = filename.substring(pos + 1);
            return lookupNodeWriter(type);
        }
        throw new ClassNotFoundException("Could not determine the holder type. holder="+holder);
    }

    /**
     * Get a specific node writer implementation by type.
     * 
     * @param type
     *            a file type
     * @return a correlated <tt>NodeWriter</tt> implementation
     * @throws ClassNotFoundException
     */
    public static NodeWriter lookupNodeWriter(String type)
            throws ClassNotFoundException {
        // Exact-string lookup; every caller gets the same shared writer instance.
        NodeWriter nodeWriter = (NodeWriter) writers.get(type);
        if (nodeWriter == null) {
            throw new ClassNotFoundException(
                    "There is not a Writer bound to '" + type
                            + "'.");
        }
        Debugger.println("NodeBuilder", "lookupWriter", "Type> " + type + ", Class>" + nodeWriter.getClass().getName());
        return nodeWriter;
    }

    /**
     * @return Iterator
     */
    public static Iterator writerTypes() {
        // Live key set, with the same iteration rule as readerTypes().
        return NodeBuilder.writers.keySet().iterator();
    }

    /* ----------------------------------------------------------- */

    /**
     * Bind a specifc <tt>NodeProcessor</tt> implementation source by the
     * class name.
     * 
     * @param nodeProcessorImplClass
     *            the class name.
     */
    public static void bindNodeProcessor(String nodeProcessorImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        // One new processor per call, keyed by its own getTypes().
        bindNodeProcessor((NodeProcessor) Class.forName(
                nodeProcessorImplClass).newInstance());
    }

    /**
     * Binds to the type returned by <tt>nodeProcessor</tt> the
     * <tt>NodeProcessor</tt> implementation <tt>nodeProcessor</tt>.
     * 
     * @param nodeProcessor
     *            a implementation of <tt>NodeProcessor</tt>.
     */
    public static void bindNodeProcessor(NodeProcessor nodeProcessor) {
        bindNodeProcessor(nodeProcessor.getTypes(), nodeProcessor);
    }

    /**
     * Bind a specifc <tt>NodeProcessor</tt> implementation to an especific
     * type.
     * 
     * @param type
     *            the expression type, ex.: "js" for a JavaScript expression.
     * @param nodeProcessorImplClass
     *            the class name.
     */
    public static void bindNodeProcessor(String[] type,
            String nodeProcessorImplClass) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        bindNodeProcessor(type, (NodeProcessor) Class.forName(
                nodeProcessorImplClass).newInstance());
    }

    /**
     * Binds to a specific type the <tt>NodeProcessor</tt> implementation
     * <tt>nodeProcessor</tt>.
     * 
     * @param type
     *            the expression type, ex.: "js" for a JavaScript expression.
     * @param nodeProcessor
     *            a implementation of <tt>NodeProcessor</tt>.
     */
    public static void bindNodeProcessor(String[] type,
            NodeProcessor nodeProcessor) {
        for (int i = 0; i < type.length; i++) {
            // All listed types share the instance, and the last binding for a type wins.
            processors.put(type[i], nodeProcessor);
            Debugger.println("NodeBuilder", "bindProcessor", "Type> " + type[i] + ", Class>"+ nodeProcessor.getClass().getName());
        }
    }

    /**
     * Get a specific node processor implementation by type.
     * 
     * @param type
     *            the nodes data type, ex.: ods, jdbc, html, etc...
     * @return a correlated <tt>NodeProcessor</tt> implementation
     * @throws ClassNotFoundException
     */
    public static NodeProcessor lookupNodeProcessor(String type)
            throws ClassNotFoundException {
        // Exact-string lookup; the same shared processor is returned to every caller.
        NodeProcessor nodeProcessor = (NodeProcessor) processors.get(type);
        if (nodeProcessor == null) {
            throw new ClassNotFoundException(
                    "There is not a Processor bound to '" + type + "'.");
        }
        Debugger.println("NodeBuilder", "lookupProcessor", "Type> " + type + ", Class>"+ nodeProcessor.getClass().getName());
        return nodeProcessor;
    }

    /**
     * Live view of the processor keys; do not bind while iterating.
     */
    public static Iterator processorTypes() {
        return NodeBuilder.processors.keySet().iterator();
    }

    /* ----------------------------------------------------------- */

    /**
     * Bind a specifc <tt>NodeConversor</tt> implementation source by the class
     * name.
     * 
     * @param nodeConversorImplClass
     *            the class name.
     */
    public static void bindNodeConversor(String nodeConversorImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        // One new conversor per call, keyed by its own getTypes().
        bindNodeConversor((NodeConversor) Class.forName(
                nodeConversorImplClass).newInstance());
    }

    /**
     * Binds to the type returned by <tt>nodeConversor</tt> the
     * <tt>NodeConversor</tt> implementation <tt>nodeConversor</tt>.
     * 
     * @param nodeConversor
     *            a implementation of <tt>NodeConversor</tt>.
     */
    public static void bindNodeConversor(NodeConversor nodeConversor) {
        bindNodeConversor(nodeConversor.getTypes(), nodeConversor);
    }

    /**
     * Bind a specifc <tt>NodeConversor</tt> implementation to an especific type.
     * 
     * @param type
     *            a type: ex. <tt>csv</tt>, <tt>ods</tt> etc...
     * @param nodeConversorImplClass
     *            the class name.
     */
    public static void bindNodeConversor(String[] type, String nodeConversorImplClass)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        bindNodeConversor(type, (NodeConversor) Class.forName(nodeConversorImplClass).newInstance());
    }

    /**
     * Binds to a specific type the <tt>NodeConversor</tt> implementation
     * <tt>nodeConversor</tt>.
     * 
     * @param type
     *            a type:(ex.: <tt>csv</tt>, <tt>ods</tt>)
     * @param nodeConversor
     *            a implementation of <tt>NodeConversor</tt>.
     */
    public static void bindNodeConversor(String[] type, NodeConversor nodeConversor) {
        for (int i = 0; i < type.length; i++) {
            // All listed types share the instance, and the last binding for a type wins.
            conversors.put(type[i], nodeConversor);
            Debugger.println("NodeBuilder", "bindConversor", "Type> " + type[i] + ", Class>"+ nodeConversor.getClass().getName());
        }
    }

    /**
     * Get a specific node conversor implementation by type.
     * 
     * @param type
     *            a file type
     * @return a correlated <tt>NodeConversor</tt> implementation
     * @throws ClassNotFoundException
     */
    public static NodeConversor lookupNodeConversor(String type)
            throws ClassNotFoundException {
        // Exact-string lookup; the same shared conversor is returned to every caller.
        NodeConversor nodeConversor = (NodeConversor) conversors.get(type);
        if (nodeConversor == null) {
            throw new ClassNotFoundException(
                    "There is not a Conversor bound to '" + type
                            + "'.");
        }
        Debugger.println("NodeBuilder", "lookupConversor", "Type> " + type + ", Class>" + nodeConversor.getClass().getName());
        return nodeConversor;
    }

    /**
     * Live view of the conversor keys; do not bind while iterating.
     */
    public static Iterator conversorTypes() {
        return NodeBuilder.conversors.keySet().iterator();
    }

    /* ----------------------------------------------------------- */

    /**
     * Bind a specifc <tt>NodeMatcher</tt> implementation source by the class
     * name.
     * 
     * @param nodeMatcherImplClass
     *            the class name.
     */
    public static void bindNodeMatcher(String nodeMatcherImplClass)
                throws ClassNotFoundException, IllegalAccessException,
                InstantiationException {
        // One new matcher per call, keyed by its own getTypes().
        bindNodeMatcher((NodeMatcher) Class.forName(nodeMatcherImplClass).newInstance());
    }

    /**
     * Binds to the type returned by <tt>nodeMatcher</tt> the
     * <tt>NodeMatcher</tt> implementation <tt>nodeMatcher</tt>.
     * 
     * @param nodeMatcher
     *            a implementation of <tt>NodeMatcher</tt>.
     */
    public static void bindNodeMatcher(NodeMatcher nodeMatcher) {
        bindNodeMatcher(nodeMatcher.getTypes(), nodeMatcher);
    }

    /**
     * Bind a specifc <tt>NodeMatcher</tt> implementation to an especific
     * type.
     * @param type a type: ex.: "csv", "ods", "sql", ...
     * @param nodeMatcherImplClass the class name.
     */
    public static void bindNodeMatcher(String[] type, String nodeMatcherImplClass)
                throws ClassNotFoundException, IllegalAccessException,
                InstantiationException {
        bindNodeMatcher(type, (NodeMatcher) Class.forName(nodeMatcherImplClass).newInstance());
    }

    /**
     * Binds one shared matcher under each type; a type already bound is replaced.
     */
    public static void bindNodeMatcher(String[] type, NodeMatcher nodeMatcher) {
        for (int i=0;i<type.length;i++) {
            matchers.put(type[i], nodeMatcher);
            Debugger.println("NodeBuilder", "bindMatcher", "Type> " + type[i] + ", Class>"+ nodeMatcher.getClass().getName());
        }
    }

    /**
     * Exact-string lookup; throws ClassNotFoundException when nothing is bound to the type.
     */
    public static NodeMatcher lookupNodeMatcher(String type) throws ClassNotFoundException {
        NodeMatcher nodeMatcher = (NodeMatcher)matchers.get(type);
        if (nodeMatcher==null) {
            throw new ClassNotFoundException("There is not a Matcher bound to '"+type+"'.");
        }
        Debugger.println("NodeBuilder", "lookupMatcher", "Type> " + type + ", Class>" + nodeMatcher.getClass().getName());
        return nodeMatcher;
    }

    /**
     * Live view of the matcher keys; do not bind while iterating.
     */
    public static Iterator matcherTypes() {
        return NodeBuilder.matchers.keySet().iterator();
    }

    /* ---------------------------------------------------- */

    public static void main(String[] args) {
        try {
            // Reports which class the nodeFactory property resolves to; any failure is printed
            // instead.
            NodeFactory factory = NodeBuilder.getNodeFactory();
            if (factory != null) {
                System.out.println("Factory is a instance of '"
                        + factory.getClass().getName() + "'.");
            } else {
                System.out.println("Factory is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

} /* class: NodeBuilder */
