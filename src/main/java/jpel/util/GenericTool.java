package jpel.util;

/**
 * GenericTool is a tool to be identified with a type and a description.
 */
public interface GenericTool {

	/**
	 * @return type of data that this creator creates (never null). The returned
	 *         array must contain the same value.
	 */
	public String[] getTypes();

	/**
	 * @return a brief description of this adapter (never null). It cannot be
	 *         only whitespaces.
	 */
	public String getDescription();
}
