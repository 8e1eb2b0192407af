package jpel.language;

import java.util.Iterator;

/**
 * This interface provides a map which can hold expressions.
 *
 */
public interface MapReplace {

    public void put(Expression name, Expression value);

    /** 
     * Returns the value which is associated to the given key name.
     * The key is a Expression to allow different types for keys.
     * @return the value which is associated to the name.
     */
    public Expression get(Expression name);

    public void remove(Expression name);

    public Iterator keys();

    public MapReplace mirror();
}
