package jpel.tree;

import jpel.util.GenericTool;

/**
 * Turns a Node into another object; NodeBuilder binds it under the types it reports.
 */
public interface NodeConversor extends GenericTool {

	/**
	 * Converte um objeto que pode ser um <tt>Node</tt> para equivalente de
	 * acordo com o <tt>Conversor</tt> utilizado.
	 * @param object
	 * @return Object
	 * @throws NodeException
	 */
	public Object convert(Node object) throws NodeException;

}
