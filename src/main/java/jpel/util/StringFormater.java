/*
 * Converts text between an indented written form and a plain read form. toWrite indents every line
 * after the first, while toRead trims surrounding blank lines and strips the indentation that all
 * remaining lines share.
 */
package jpel.util;

public class StringFormater {

	public static String toWrite(Object text, String indent) {
		return toWrite(String.valueOf(text), indent);
	}

	public static String toWrite(String text, String indent) {
		// Each newline gains the indent, so "a\nb" with "  " becomes "a\n  b".
		return replace(text, "\n", "\n" + indent);
	}

	private static String replace(String aText, String search, String newString) {
		StringBuffer newText = new StringBuffer(aText.length());
		int currentPos = 0;
		int lastPos = 0;
		int lastSrchStrLen = search.length();
		// Occurrences are replaced left to right without overlap, and the scan resumes after each
		// match.
		while ((currentPos = aText.indexOf(search, lastPos)) >= 0) {
			newText.append(aText.substring(lastPos, currentPos));
			newText.append(newString);
			lastPos = currentPos + lastSrchStrLen;
		}
		newText.append(aText.substring(lastPos));
		return newText.toString();
	}

	public static String toRead(String text) {
		int length = text.length();
		
		int startPosition = 0;
		char c = 0;
		while(startPosition < length && ((c = text.charAt(startPosition)) == ' ' || c == '\n')){
			startPosition++;
		}
		// A text of blank lines alone leaves nothing.
		if(startPosition == length){
			return "";
		}
		// Walks back to just after the preceding newline, so the first content line keeps its
		// leading spaces; an index of -1 is clamped to 0 below.
		while(length > 0 && startPosition >= 0 && (c = text.charAt(startPosition)) !='\n'){
			startPosition--;
		}
		if(c == '\n'){
			startPosition++;
		}
		
		int endPosition = text.length()-1;
		while(endPosition >= 0 && ((c = text.charAt(endPosition)) == ' ' ||c == '\n')){
			endPosition--;
		}
		// Extends to the end of the last content line, excluding its newline.
		while(length > 0 && endPosition < length && (c = text.charAt(endPosition)) !='\n'){
			endPosition++;
		}
		if(c == '\n'){
			endPosition--;
		}
		
		text = text.substring(Math.max(startPosition, 0),Math.min(endPosition+1, length));
		
		int lineIndent = 0;
		int minIndent = Integer.MAX_VALUE;
		int index = 0;
		length = text.length();
		boolean isIndent = true;
		// Counts each line's leading whitespace and keeps the smallest count; a blank interior
		// line counts as zero, and then nothing is stripped.
		while (index < length) {
			char current = text.charAt(index++);
			if (current == '\n') {
				isIndent = true;
				if (lineIndent < minIndent) {
					minIndent = lineIndent;
				}
				lineIndent = 0;
				continue;
			}
			if (isIndent) {
				if (Character.isWhitespace(current)) {
					lineIndent++;
					continue;
				}
				isIndent = false;
			}
		}
		if (lineIndent < minIndent) {
			minIndent = lineIndent;
		}

		StringBuffer formatted = new StringBuffer();
		// "    a\n      b" has a minimum indent of 4 and becomes "a\n  b".
		index = minIndent;
		while (index < text.length()) {
			char current = text.charAt(index);
			formatted.append(current);
			if (current == '\n') {
				index += minIndent + 1;
			} else {
				index++;
			}
		}
		return formatted.toString();
	}

	public static void main(String args[]) {
		// The results are discarded; "" yields "" and "    s" yields "s".
		toRead("");
		toRead("    s");
	}
}
