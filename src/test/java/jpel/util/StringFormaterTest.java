package jpel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringFormaterTest {

    /** Blank lines around the text go, and so does the indentation that all its lines share. **/
    @Test
    public void toReadDropsBlankLinesAndCommonIndentation() {
        assertEquals("a\n  b", StringFormater.toRead("\n    a\n      b\n  "));
        assertEquals("", StringFormater.toRead("  \n  "));
    }
}
