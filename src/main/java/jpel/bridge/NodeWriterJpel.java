/*
 * Writes a node tree as JPEL source text to a data holder's writer, walking it recursively from
 * the root. The root must hold an Include, whose description is written with the #! marker. Below
 * it, module declarations open indented brace blocks, function and native declarations become
 * definition lines, and include nodes become include lines. The indentation prefix gap is instance
 * state: write(Node, DataHolder) resets it, module blocks lengthen and then shorten it, and every
 * line written by the helpers begins with it.
 */
package jpel.bridge;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import jpel.language.Abstraction;
import jpel.language.Declaration;
import jpel.language.DeclarationFunction;
import jpel.language.DeclarationModule;
import jpel.language.DeclarationNative;
import jpel.language.DeclarationType;
import jpel.language.ExpressionList;
import jpel.language.Include;
import jpel.tree.Node;
import jpel.tree.NodeException;
import jpel.tree.NodeWriter;
import jpel.util.StringFormater;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderException;

/**
 * JPEL writer.
 */
public class NodeWriterJpel implements NodeWriter {

    /**
     * Current indentation prefix, one blk per open module, shared by every recursive call.
     */
    private String gap = "";
    /**
     * Indentation added per nesting level.
     */
    private String blk = "  ";
    /**
     * Comment marker for the root include's description; DESC marks the descriptions of the other
     * entries.
     */
    private String F_DESC = "#!";
    private String DESC = "#";
    private String NATIVE = "native";
    private String MODULE = "module";
    private String INCLUDE = "include";
    private String IMPORT = "import";

    public String[] getTypes() {
        return new String[]{"jpel"};
    }

    public String getDescription() {
        return "JPEL resources";
    }

    public void write(Node root, DataHolder dh) throws NodeException, DataHolderException {
        Writer writer = null;
        try {
            // Resetting here keeps indentation left by an earlier call from carrying over.
            gap = "";
            writer = dh.getWriter();
            write(root, writer);
        } catch (IOException e) {
            // Failures in getting or using the writer are rethrown as DataHolderException, keeping
            // the cause.
            throw new DataHolderException(e.getMessage(), e);
        }
    }

    private void write(Node node, Writer writer) throws NodeException, IOException {
        if (node.isRoot()) {
            // The root's value is cast to Include, so a root holding anything else throws
            // ClassCastException.
            Include root_include = (Include) node.getValue();
            DataHolder root_holder = root_include.getHolder();
            String txt;
            if (root_include.getDescription() != null) {
                txt = prepare(F_DESC, root_include.getDescription());
                writer.write(new StringBuffer().append(gap).append(txt).append("\n").toString());
            }

            // A blank line always follows the header, even when there is no description.
            writer.write("\n");

            // The counter puts a blank line before every child but the first: children A and B
            // give A, blank, B. The blank line still carries the gap.
            int i = 0;
            for (Iterator iterator = node.children(); iterator.hasNext();) {
                if (i > 0) {
                    write(gap, "", writer);
                }

                write((Node) iterator.next(), writer);
                i++;
            }

        } else {
            Object nodeObject = node.getValue();
            if (nodeObject instanceof Declaration) {
                Declaration decl = ((Declaration) nodeObject);

                DeclarationType type = decl.getType();
                String txt;
                if (type.isModule()) {
                    DeclarationModule dm = (DeclarationModule) nodeObject;
                    if (dm.getDescription() != null) {
                        txt = prepare(DESC, dm.getDescription());
                        writer.write(new StringBuffer().append(gap).append(txt).append("\n").toString());
                    }

                    write(gap, new StringBuffer().append(MODULE).append(" ").append(dm.getName()).toString(), writer);
                    write(gap, "{", writer);

                    // The module's children are written one blk deeper.
                    gap = new StringBuffer().append(gap).append(blk).toString();
                    int i = 0;
                    for (Iterator iterator = node.children(); iterator.hasNext();) {
                        if (i > 0) {
                            write(gap, "", writer);
                        }

                        write((Node) iterator.next(), writer);
                        i++;
                    }

                    // Dropping one blk from the front restores the outer level, so a gap of four
                    // spaces becomes two before the closing brace.
                    gap = gap.substring(blk.length());
                    write(gap, "}", writer);
                } else {
                    StringBuffer buffer = new StringBuffer();
                    if (type.isFunction()) {
                        DeclarationFunction df = (DeclarationFunction) nodeObject;
                        if (df.getDescription() != null) {
                            txt = prepare(DESC, df.getDescription());
                            writer.write(new StringBuffer().append(gap).append(txt).append("\n").toString());
                        }

                        Abstraction abstraction = df.getAbstraction();

                        // String.valueOf renders a null body as the text null rather than
                        // throwing.
                        String expr = String.valueOf(abstraction.getBody());
                        // A body whose text spans lines is written under the definition line
                        // instead of after the equals sign; the definition line then ends at " = "
                        // and the body follows, indented one blk deeper.
                        boolean isComplex = expr.indexOf("\n") >= 0;

                        ExpressionList el = abstraction.getArguments();

                        // Without arguments the argument list is left out, giving name = expr.
                        if (el.length() > 0) {
                            write(gap, new StringBuffer().append(df.getName()).append(" ").append(el.toString("(", ",", ")")).append(" = ").append(isComplex == false ? expr : "").toString(), writer);
                        } else {
                            write(gap, new StringBuffer().append(df.getName()).append(" = ").append(isComplex == false ? expr : "").toString(), writer);
                        }

                        if (isComplex) {
                            write(new StringBuffer().append(gap).append(blk).toString(), StringFormater.toWrite(abstraction.getBody(), new StringBuffer().append(gap).append(blk).toString()), writer);
                        }

                    } else if (type.isNative()) {
                        DeclarationNative dn = (DeclarationNative) nodeObject;
                        if (dn.getDescription() != null) {
                            txt = prepare(DESC, dn.getDescription());
                            writer.write(new StringBuffer().append(gap).append(txt).append("\n").toString());
                        }

                        Abstraction abstraction = dn.getAbstraction();
                        // Unlike functions, the argument list is written even when empty, and the
                        // body always goes on the next line, one blk deeper.
                        write(gap, new StringBuffer().append(NATIVE).append(" ").append(dn.getName()).append(" ").append(abstraction.getArguments().toString("(", ",", ")")).append(" = ").toString(), writer);
                        write(new StringBuffer().append(gap).append(blk).toString(), abstraction.getBody(), writer);
                    }
                }
            } else if (nodeObject instanceof Include) {
                Include include = (Include) nodeObject;
                if (include.getDescription() != null) {
                    String txt = prepare(DESC, include.getDescription());
                    writer.write(new StringBuffer().append(gap).append(txt).append("\n").toString());
                }

                DataHolder incl_holder = include.getHolder();
                Object incl_ref = incl_holder.getReference();
                // Backslashes in the holder reference become forward slashes, so a reference a\b
                // is written include "a/b"; the as clause is added only when the include has a
                // name.
                write(gap, new StringBuffer().append(INCLUDE).append(" \"").append(String.valueOf(incl_ref).replace('\\', '/')).append("\"").append((include.getName() != null ? new StringBuffer().append(" as ").append(include.getName()).toString() : "")).toString(), writer);
            }
        }

        // Every recursive call flushes, so each node's text reaches the underlying writer before
        // its next sibling starts.
        writer.flush();
    }

    private String prepare(String marker, String txt) {
        // Every line of the description gets the marker: with marker # the text a, newline, b
        // becomes #a, newline, #b. This is then passed to StringFormater.toWrite with the current
        // gap, and callers prepend the gap to the first line themselves.
        return StringFormater.toWrite(new StringBuffer().append(marker).append(txt.replaceAll("\n", new StringBuffer().append("\n").append(marker).toString())).toString(), gap);
    }

    private void write(String gap, Object text, Writer writer) throws IOException {
        // Each line written here is the given prefix, the text and a newline; an empty text yields
        // a line of only the prefix.
        writer.write(new StringBuffer().append(gap).append(text).append("\n").toString());
    }
}
