package jpel.language;

import java.io.File;

import jpel.resolver.Configuration;
import jpel.resolver.ConfigurationBuilder;
import jpel.language.operators.ExpressionHead;
import jpel.language.operators.ExpressionMax;
import jpel.resolver.ConfigurationException;
import jpel.resolver.ConfigurationImpl;

import org.junit.Assert;
import org.junit.Test;

/**
 * Numbers, strings, lists and the lang.lib built-ins evaluated the way a user asks for them,
 * through Configuration.process on a loaded file.
 */
public class ExpressionValuesTest {

    static Configuration load() throws Exception {
        return ConfigurationBuilder.staticConfiguration(
            new File(ExpressionValuesTest.class.getResource("values.jpel").toURI()));
    }

    private static String eval(Configuration configuration, String text) throws Exception {
        return String.valueOf(configuration.process(text));
    }

    @Test
    public void processEvaluatesValuesAndBuiltins() throws Exception {
        Configuration c = load();
        // Arithmetic: precedence, integral division and remainder, the negative, floating results.
        Assert.assertEquals("7", eval(c, "1 + 2 * 3"));
        Assert.assertEquals("9", eval(c, "{1 + 2} * 3"));
        Assert.assertEquals("3", eval(c, "a / 2"));
        Assert.assertEquals("-1", eval(c, "-7 % 3"));
        Assert.assertEquals("1024.0", eval(c, "2 ^ 10"));
        Assert.assertEquals("3.5", eval(c, "a / 2.0"));
        // Comparisons of numbers (integral with floating) and of strings in text order.
        Assert.assertEquals("true", eval(c, "a > 6.5"));
        Assert.assertEquals("true", eval(c, "\"abc\" < \"abd\""));
        // A string taken apart and joined again; a number joins as its text.
        Assert.assertEquals("'a'", eval(c, "head (s)"));
        Assert.assertEquals("\"bc\"", eval(c, "tail (s)"));
        Assert.assertEquals("3", eval(c, "length (s)"));
        Assert.assertEquals("'c'", eval(c, "at (2, s)"));
        Assert.assertEquals("\"bc!4\"", eval(c, "tail (s) ++ \"!\" ++ 4"));
        Assert.assertEquals("\"say \\\"hi\\\"\\n\"", eval(c, "\"say \\\"hi\\\"\\n\""));
        // A list and a range, whose upper bound counts.
        Assert.assertEquals("20", eval(c, "at (1, [10, 20, 30])"));
        Assert.assertEquals("3", eval(c, "length ([1..3])"));
        Assert.assertEquals("3", eval(c, "at (2, [1..3])"));
        Assert.assertEquals("true", eval(c, "[0..1] < [4294967296..4294967297]"));
        // if/then/else and a call of a declared function.
        Assert.assertEquals("\"big\"", eval(c, "if a > 5 then \"big\" else \"small\""));
        Assert.assertEquals("49", eval(c, "sq (a)"));
    }

    /** Expressions and declarations built in Java, on operands not yet evaluated. **/
    @Test
    public void builtInJava() throws Exception {
        Environment env = ((ConfigurationImpl) load()).getEnvironment();
        Expression max = new ExpressionMax(new ExpressionHead(new ExpressionId("l")), new ExpressionNumber(0));
        Assert.assertEquals("3", String.valueOf(max.eval(env)));
        Assert.assertFalse(new ExpressionListImpl().append(new ExpressionId("a")).contains(new ExpressionNumber(7)));
        DeclarationModule module = (DeclarationModule) new DeclarationModule(null, new ExpressionId("m"), null)
            .rebuild(new MapReplaceImpl());
        Assert.assertNull(module.getSubEnvironment());
    }

    @Test
    public void badlyTypedOperandsFail() throws Exception {
        Configuration c = load();
        // A number against a string, directly and inside lists; head of a number.
        String[] texts = {"1 == \"a\"", "[1] < [\"a\"]", "[\"a\"] < [1]", "head (5)"};
        for (int i = 0; i < texts.length; i++) {
            try {
                c.process(texts[i]);
                Assert.fail(texts[i]);
            } catch (ConfigurationException e) {
                Assert.assertTrue(texts[i], e.getCause() instanceof BadTypedException);
            }
        }
    }
}
