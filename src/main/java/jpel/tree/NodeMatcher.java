/*
 * Node processor that is also configured with a string pattern.
 */
package jpel.tree;

public interface NodeMatcher extends NodeProcessor {

	public void setPattern(String pattern) throws NodeException;

	public String getPattern();
}
