/*
 * Stores expression-to-expression replacements in a HashMap and hands out copies of itself. put,
 * get and remove act directly on the map. mirror builds a new instance holding the same key and
 * value references, so later changes to the copy leave this map unchanged. The main method is a
 * small demonstration.
 */
package jpel.language;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Implementation of a MapReplace
 *
 */
public class MapReplaceImpl implements MapReplace {

    /**
     * The map which should be used.
     */
    private HashMap hash;

    public MapReplaceImpl() {
        hash = new HashMap();
    }

    public void put(Expression name, Expression value) {
        hash.put(name, value);
    }

    public Expression get(Expression name) {
        // Returns null when the key has no entry; the lookup relies on the key's own equals and
        // hashCode.
        return (Expression) hash.get(name);
    }

    public void remove(Expression name) {
        hash.remove(name);
    }

    public Iterator keys() {
        return hash.keySet().iterator();
    }

    public MapReplace mirror() {
        MapReplaceImpl result = new MapReplaceImpl();

        // Copies entry by entry; the keys and values themselves are shared, not duplicated.
        for (Iterator iterator = hash.keySet().iterator(); iterator.hasNext();) {
            Expression key = (Expression) iterator.next();
            result.put(key, get(key));
        }

        return result;
    }

    /**
     * Returns a String representation of the map.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return hash.toString();
    }

    public static void main(String[] args) {
        try {
            MapReplace map = new MapReplaceImpl();
            ExpressionId a = new ExpressionId("a");
            ExpressionId b = new ExpressionId("b");
            ExpressionId c = new ExpressionId("c");

            map.put(a, b);
            map.put(b, c);
            // A lookup takes one step only, so get(a) yields b, not c, even though b maps on to c.
            System.out.println(new StringBuffer().append("get(").append(a).append(")=").append(map.get(a)).toString());
            System.out.println(new StringBuffer().append("get(").append(b).append(")=").append(map.get(b)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
