/*
 * Checks the typed getters of a static configuration against one file that holds a value of each
 * kind, a list, a range and a module. wrongTypesAndDefaults calls getters by reflection so that
 * one loop covers several mismatches. The getter's real exception is therefore the cause of an
 * InvocationTargetException. The default-taking form is checked against the plain form, which
 * throws for an undefined name.
 */
package jpel.resolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import jpel.language.BadTypedException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StaticConfigurationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StaticConfiguration load() throws Exception {
        File file = folder.newFile("static.jpel");
        Files.writeString(file.toPath(),
            "b = true;\nc = 'x';\nn = 6 * 7;\nd = 2.5;\ns = \"text\";\n"
            + "list = [1, 2, 3];\nrange = [4..6];\nmodule m { a = 1; }\n");
        return ConfigurationBuilder.staticConfiguration(file.getPath());
    }

    /** One getter a kind, on values, a list, a range and a string's characters. **/
    @Test
    public void typedGetters() throws Exception {
        StaticConfiguration config = load();
        assertTrue(config.getBoolean("b"));
        assertEquals('x', config.getChar("c"));
        assertEquals(1, config.getInt("m.a"));
        assertEquals(2.5, config.getDouble("d"), 0);
        assertEquals("text", config.getString("s"));
        // getString accepts a number and returns its text: n = 6 * 7 is evaluated to 42.
        assertEquals("42", config.getString("n"));
        assertEquals(Boolean.TRUE, config.getObject("b"));
        assertArrayEquals(new int[] {1, 2, 3}, config.getIntArray("list"));
        // The range [4..6] is expanded to its members 4, 5 and 6.
        assertArrayEquals(new Long[] {4L, 5L, 6L}, config.getLongObjectArray("range"));
        assertArrayEquals("text".toCharArray(), config.getCharArray("s"));
        // The argument is an expression, here a list built from two variables, not just a name.
        assertArrayEquals(new String[] {"text", "42"}, config.getStringArray("[s, n]"));
    }

    /** A wrong type raises ConfigurationException from a BadTypedException; the default form hides it. **/
    @Test
    public void wrongTypesAndDefaults() throws Exception {
        StaticConfiguration config = load();
        // Each entry is getter:expression; the last one fails because one element of the list is
        // not a number.
        String[] wrong = {"getInt:s", "getString:c", "getIntArray:n", "getIntArray:[1, true]"};
        for (int i = 0; i < wrong.length; i++) {
            String[] call = wrong[i].split(":", 2);
            try {
                // invoke wraps any exception from the getter in InvocationTargetException, so the
                // assertions look at its cause chain.
                StaticConfiguration.class.getMethod(call[0], String.class).invoke(config, call[1]);
                fail(wrong[i]);
            } catch (java.lang.reflect.InvocationTargetException e) {
                assertTrue(wrong[i], e.getCause() instanceof ConfigurationException);
                assertTrue(wrong[i], e.getCause().getCause() instanceof BadTypedException);
            }
        }
        // The two-argument form returns the default 7 when the name is not defined.
        assertEquals(7, config.getInt("missing", 7));
        try {
            config.getInt("missing");
            fail();
        } catch (ConfigurationException e) {
        }
    }
}
