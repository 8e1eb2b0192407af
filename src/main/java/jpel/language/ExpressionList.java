/*
 * Contract for list expressions, implemented here both as a linked list and as a numeric range.
 * Traversal goes through head and tail, which is all ExpressionListIterator relies on.
 */
package jpel.language;

import java.util.Iterator;

public interface ExpressionList extends Expression
{
	public ExpressionList clear();
	public ExpressionList append(Expression expression);
	public ExpressionList append(ExpressionList expressionList);
	public ExpressionList remove(Expression expression);
	public ExpressionList remove(ExpressionList expressionList);
	public boolean contains(Expression expression);
	public boolean contains(ExpressionList expressionList);
	public boolean isEmpty();
	public long length();
	public Expression head();
	public ExpressionList tail();
	public Iterator iterator();
	public String toString(String open, String separator, String close);
}
