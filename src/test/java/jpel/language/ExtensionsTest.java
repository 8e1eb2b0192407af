/*
 * Calls the exec, con, echo and time built-ins through a configuration loaded by
 * ExpressionValuesTest.load() and checks the Java values they return.
 */
package jpel.language;

import java.sql.Connection;

import jpel.resolver.Configuration;

import org.junit.Assert;
import org.junit.Test;

/**
 * The extension built-ins of lang.lib: exec, con, echo and time.
 */
public class ExtensionsTest {

    /**
     * The timeout makes a blocked exec fail the test instead of hanging it.
     */
    @Test(timeout = 60000)
    public void execGivesTheCommandOutput() throws Exception {
        Configuration c = ExpressionValuesTest.load();
        Expression result = (Expression) c.process("exec (\"echo hello\", true)");
        Assert.assertEquals("hello", ((StringableExpression) result).asString().trim());
        // More output than a pipe holds.
        result = (Expression) c.process("exec (\"seq 100000\", true)");
        // seq prints 1 to 100000, one per line: 9 + 180 + 2700 + 36000 + 450000 + 6 = 488895
        // digits plus 100000 newlines gives 588895.
        Assert.assertEquals(588895, ((StringableExpression) result).asString().length());
    }

    @Test
    public void conOpensAJdbcConnection() throws Exception {
        // An in-memory H2 database, so the H2 driver must be on the test classpath.
        Expression result = (Expression) ExpressionValuesTest.load().process(
            "con (\"org.h2.Driver\", \"jdbc:h2:mem:extensions\", \"sa\", \"\")");
        Connection connection = (Connection) result.getData();
        try {
            Assert.assertTrue(connection.isValid(5));
        } finally {
            connection.close();
        }
    }

    @Test
    public void echoGivesItsArgument() throws Exception {
        Assert.assertEquals("\"hi\"", String.valueOf(ExpressionValuesTest.load().process("echo (\"hi\")")));
    }

    @Test
    public void timeIsTheCurrentMillis() throws Exception {
        Configuration c = ExpressionValuesTest.load();
        long before = System.currentTimeMillis();
        long time = ((ExpressionNumber) c.process("time")).getLong();
        Assert.assertTrue(before <= time && time <= System.currentTimeMillis());
        // time also takes part in arithmetic and comparison, giving a boolean here.
        Assert.assertTrue(c.process("time % 2 == 0") instanceof ExpressionBoolean);
    }
}
