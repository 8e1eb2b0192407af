/*
 * Checks the bind and execute cycle of a dynamic configuration on a Target whose setters record
 * what they receive. Binds are applied in order on execute and again on every reload. setB throws
 * on negative values, which makes a later bind fail after an earlier one has already run. The
 * earlier values must then be rolled back. A bind to a method the target lacks fails straight
 * away.
 */
package jpel.resolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DynamicConfigurationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setB refuses negatives, so a configuration can be made to fail part way through applying its
     * binds.
     */
    public static class Target {
        public int a, b, runs;
        public long[] range;
        public void setRange(long[] range) { this.range = range; }
        public void setA(int a) { this.a = a; }
        public void setB(int b) {
            if (b < 0) throw new IllegalArgumentException("negative");
            this.b = b;
        }
        public void run() { runs++; }
    }

    /** Bind, execute, reload after a change, and the rollback of the done binds when a later one fails. **/
    @Test
    public void bindExecuteReloadRollback() throws Exception {
        File file = folder.newFile("dynamic.jpel");
        Files.writeString(file.toPath(), "a = 1; b = 2;");
        DynamicConfiguration config = ConfigurationBuilder.dynamicConfiguration(file.getPath());
        Target target = new Target();
        config.bind(target, "setA", int.class, "a");
        // The expression is evaluated on each execute: with b = 2 it gives 20.
        config.bind(target, "setB", int.class, "b * 10");
        // A bind with no argument calls the method on each execute, and runs counts those calls.
        config.bind(target, "run");
        // The range [1..3] is converted to the long array 1, 2, 3.
        config.bind(target, "setRange", long[].class, "[1..3]");
        config.execute();
        assertArrayEquals(new long[] {1, 2, 3}, target.range);
        assertEquals(1, target.a);
        assertEquals(20, target.b);
        assertEquals(1, target.runs);

        Files.writeString(file.toPath(), "a = 3; b = 4;");
        // reload applies the binds with no separate execute, which is why runs goes from 1 to 2.
        config.reload();
        assertEquals(3, target.a);
        assertEquals(40, target.b);
        assertEquals(2, target.runs);

        // setA receives 5 before setB fails on -10 (b * 10); the asserts below show that a is put
        // back to 3.
        Files.writeString(file.toPath(), "a = 5; b = -1;");
        try {
            config.reload();
            fail();
        } catch (ConfigurationException e) {
        }
        assertEquals(3, target.a);
        assertEquals(40, target.b);

        try {
            // A bind to a method the target does not have fails at bind time, before any execute.
            config.bind(target, "setMissing", int.class, "a");
            fail();
        } catch (ConfigurationException e) {
        }
    }
}
