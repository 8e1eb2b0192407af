/*
 * Builds an Environment from a String, File, URL or String array. loadDefault turns the source
 * into a data holder through the factory, reads it as a node tree with the matching reader,
 * converts the tree with the node conversor looked up under Environment's class name, and closes
 * the holder in a finally block. For an array, the first element is loaded as the configuration,
 * and then each element, index 0 included, is declared as a zero-argument function named $ plus
 * its index. Any other source type is rejected.
 */
package jpel.bridge;

import java.io.File;
import java.net.URL;

import jpel.language.Abstraction;
import jpel.language.Declaration;
import jpel.language.DeclarationException;
import jpel.language.DeclarationFunction;
import jpel.language.Environment;
import jpel.language.EnvironmentLoader;
import jpel.language.EnvironmentLoaderException;
import jpel.language.ExpressionBuilder;
import jpel.language.ExpressionId;
import jpel.language.ExpressionListImpl;
import jpel.language.ExpressionParser;
import jpel.language.ExpressionString;
import jpel.tree.Node;
import jpel.tree.NodeBuilder;
import jpel.tree.NodeConversor;
import jpel.tree.NodeReader;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderBuilder;
import jpel.util.dataholder.DataHolderException;
import jpel.util.dataholder.DataHolderFactory;

public class EnvironmentLoaderNode implements EnvironmentLoader {

    private DataHolderFactory holderFactory;
    private ExpressionParser expressionParser;

    /**
     * The holder factory is fetched once here and reused by every load call.
     */
    public EnvironmentLoaderNode()
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        this.holderFactory = DataHolderBuilder.getDataHolderFactory();
        this.expressionParser = ExpressionBuilder.getExpressionParser();
    }

    public String[] getTypes() {
        return new String[] {
            String.class.getName(),
            File.class.getName(),
            URL.class.getName(),
            String[].class.getName(),
        };
    }

    public String getDescription() {
        return "Build a environment based on Strings, Files, URLs, os String arrays.";
    }

    public Environment load(Object source)
        throws EnvironmentLoaderException
    {
        Environment environment = null;
        // Single sources go straight to loadDefault, which hands them to the holder factory.
        if (source instanceof String || source instanceof File || source instanceof URL)
            environment = loadDefault(source);
        else if (source instanceof String[]) {
            // The first element is the configuration; every element is also bound to $i
            String[] array = (String[]) source;
            // An empty array fails here with ArrayIndexOutOfBoundsException rather than
            // EnvironmentLoaderException.
            environment = loadDefault(array[0]);
            try {
                for (int i=0; i<array.length; i++) {
                    // For {"conf.jpel", "x"} this declares $0 returning "conf.jpel" and $1
                    // returning "x".
                    ExpressionId id = new ExpressionId("$"+i);
                    ExpressionString body = new ExpressionString(array[i]);
                    // The empty expression list gives the abstraction no parameters, so $i is used
                    // without arguments and yields the string body.
                    Abstraction abs = new Abstraction(new ExpressionListImpl(), body);
                    Declaration decl = new DeclarationFunction(null, id, abs);
                    // Each declaration is executed into the environment already loaded from
                    // element 0.
                    decl.execute(environment);
                }
            } catch (DeclarationException e) {
                throw new EnvironmentLoaderException(e.getMessage(), e);
            }
        }
        else
            throw new EnvironmentLoaderException("You cannot load a configuration from a "+source.getClass().getName());
        return environment;
    }

    private Environment loadDefault(Object source)
        throws EnvironmentLoaderException
    {
        Environment environment = null;
        DataHolder dataHolder = null;
        try {
            dataHolder = holderFactory.produce(source);
            NodeReader nr = NodeBuilder.lookupNodeReader(dataHolder);
            Node node = nr.read(dataHolder);
            NodeConversor nc = NodeBuilder.lookupNodeConversor(Environment.class.getName());
            environment = (Environment) nc.convert(node);
        } catch (Exception e) {
            throw new EnvironmentLoaderException(e.getMessage(), e);
        } finally {
            // dataHolder stays null when produce failed, so there is nothing to close.
            if (dataHolder != null)
                try {
                    dataHolder.close();
                } catch (DataHolderException e) {
                    // An exception thrown from finally replaces any exception already leaving the
                    // try block.
                    throw new EnvironmentLoaderException(e.getMessage(), e);
                }
        }
        return environment;
    }
}
