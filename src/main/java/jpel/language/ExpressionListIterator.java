/*
 * Walks any ExpressionList by moving a cursor along head and tail, and stops at a null cursor or a
 * null head, as in an empty list. next past the end returns null instead of throwing.
 */
package jpel.language;

import java.util.Iterator;

public class ExpressionListIterator implements Iterator
{
	private ExpressionList source;
	private ExpressionList cursor;
	
	public ExpressionListIterator(ExpressionList source)
	{
		this.source = source;
		this.cursor = this.source;
	}
	
	public void reset()
	{
		this.cursor = this.source;
	}

	public boolean hasNext()
	{
		boolean has = false;
		if (this.cursor != null)
		{
			if (this.cursor.head() != null)
			{
				has = true;
			}
		}
		return has;
	}
	
	public Object next()
	{
		Expression expression = null;
		if (this.cursor != null)
		{
			expression= this.cursor.head();
			this.cursor= this.cursor.tail();
		}
		return expression;
	}
	
	public void remove()
	{
		throw new UnsupportedOperationException(
			"Method remove() not supported for this type.");
	}
}
