/*
 * Mutable singly linked list of expressions made of cells, each with a head and a tail. An empty
 * cell has both null, and each non-empty cell's tail is another cell, so n elements take n+1 cells
 * ending in an empty sentinel. append and remove change cells in place, while rebuild and eval
 * return new lists. contains, remove and equivalent match elements with equivalent rather than
 * equals.
 */
package jpel.language;

import java.util.Iterator;

public class ExpressionListImpl extends AbstractExpression 
	implements ExpressionList, ComparableExpression {
	
	private Expression head;
	private ExpressionListImpl tail;

	public ExpressionListImpl()
	{
		this(ExpressionType.LIST);
	}
	
	public ExpressionListImpl(ExpressionType expressionType)
	{
		super(expressionType);
		clear();
	}
	
	/**
	 * Builds an Object array of each element's data in list order, walking head and tail until the
	 * empty sentinel; an empty list gives a zero-length array.
	 */
	public Object getData(Class classData)
	{
		Object[] data = new Object[(int)length()];
		ExpressionList list = this;
		for (int i = 0; list.head() != null; i++, list = list.tail())
		{
			data[i] = list.head().getData();
		}
		return data;
	}

	public ExpressionList clear()
	{
		this.head = null;
		this.tail = null;
		return this;
	}
	
	/**
	 * Recurses down to the sentinel, stores the element there and hangs a fresh empty sentinel
	 * after it, so each append takes time proportional to the list's length.
	 */
	public ExpressionList append(Expression head)
	{
		if (this.head == null)
		{
			//sono in coda
			this.head = head;
			this.tail = new ExpressionListImpl();
		}
		else
		{
			//non ho ancora raggiunto l'ultimo elemento
			this.tail.append(head);
		}
		return this;
	}
	
	public ExpressionList append(ExpressionList expressionList)
	{
		for (Iterator iterator = expressionList.iterator(); iterator.hasNext();)
		{
			Expression expression = (Expression)iterator.next();
			append(expression);
		}
		return this;
	}

	/**
	 * Removes only the first equivalent element by pulling the next cell's head and tail into this
	 * cell; for example, removing b from [a,b,c] makes the second cell hold c. Removing the last
	 * element turns its cell into the sentinel, and an element that is absent leaves the list
	 * unchanged.
	 */
	public ExpressionList remove(Expression head)
	{
		if (this.head != null)
		{		
			if (this.head.equivalent(head))
			{
				this.head = this.tail.head;
				this.tail = this.tail.tail;				
			}
			else			
			{
				//non sono in coda
				this.tail.remove(head);
			}
		}
		return this;
	}
	
	public ExpressionList remove(ExpressionList expressionList)
	{
		for (Iterator iterator = expressionList.iterator(); iterator.hasNext();)
		{
			Expression expression = (Expression)iterator.next();
			remove(expression);
		}
		return this;
	}
	
	/**
	 * Recursive search using equivalent; an empty list contains nothing.
	 */
	public boolean contains(Expression head)
	{
		boolean contain = false;
		if (this.head != null)
		{
			if (this.head.equivalent(head))
			{
				contain = true;
			}
			else
			{
				//non sono in coda
				contain = this.tail.contains(head);
			}
		}
		return contain;
	}
	
	/**
	 * True when every element of the argument is contained. The loop stops at the first miss, and
	 * an empty argument gives true.
	 */
	public boolean contains(ExpressionList expressionList)
	{
		boolean containAll = true;
		for (Iterator iterator = expressionList.iterator(); containAll && iterator.hasNext();)
		{
			containAll = contains((Expression)iterator.next());
		}
		return containAll;
	}
	
	/**
	 * Recurses once per element, so stack depth grows with the list's length.
	 */
	public long length()
	{
		long length = 0;
		//non vuota
		if (!isEmpty()) 
		{
			length = 1 + this.tail.length(); 
		}
		return length;
	}
	
	public boolean isEmpty()
	{
		return this.head == null;
	}
	
	public Expression head()
	{
		return this.head;
	}
	
	public ExpressionList tail()
	{
		return this.tail;
	}
	
	public Iterator iterator()
	{
		return new ExpressionListIterator(this);
	}

	public void freeVariable(ExpressionList vars)
	{
		if (!isEmpty())
		{
			this.head.freeVariable(vars);
			this.tail.freeVariable(vars);
		}
	}
	
	/**
	 * Each cell mirrors the map it receives, so at every deeper level the tail is rebuilt with a
	 * map mirrored once more.
	 */
	public Expression rebuild(MapReplace map)
	{
		//Dal momento in cui entro sotto al binder significa che tutte le 
		//variabili libere verranno legate, quindi si duplicano.
		ExpressionList list = new ExpressionListImpl();
		if (!isEmpty())
		{
			//lista non vuota
			MapReplace newMap = map.mirror();
			Expression head = this.head.rebuild(newMap);
			list.append(head);
			//appendo il resto dell'expression list.
			list.append((ExpressionList)this.tail.rebuild(newMap));
		}
		return list;
	}
	
	/**
	 * Evaluates elements head first, in list order, into a new list, leaving the receiver
	 * unchanged.
	 */
	public Expression eval(Environment env) throws ExecutionException
	{
		ExpressionList list = new ExpressionListImpl();
		if (!isEmpty())
		{
			//non sono in coda
			list.append(this.head.eval(env));
			//appendo il resto dell'expression list.
			list.append((ExpressionList)this.tail.eval(env));
		}
		return list;
	}
	
	public boolean equivalent(Expression expression)
	{
		boolean eq = false;
		if (expression instanceof ExpressionList)
		{
			ExpressionList list = (ExpressionList)expression;
			// When either side is empty, both heads and both tails must be the same references,
			// which for two cells of this class means both lists are empty.
			if (isEmpty() || list.isEmpty())
			{
				//una delle due e' vuota
				eq = this.head == list.head()
					//sono uguali solo se entrambe valgono null
					&& this.tail == list.tail();
			}
			else
			{
				//nessuna delle due e' vuota
				eq = this.head.equivalent(list.head());
				eq = eq && this.tail.equivalent(list.tail());
			}
		}
		return eq;
	}
	
    /**
     * Lexicographic order: an empty list sorts first; otherwise the heads decide and ties fall to
     * the tails. For example, [1,2] vs [1,3] gives the result of 2 vs 3, and [1] vs [1,2] reaches
     * [] vs [2] and gives -1. Elements must themselves be ComparableExpression.
     */
    public int compareTo(ComparableExpression expr) throws BadTypedException
    {
        int ret;
        if (!(expr instanceof ExpressionList))
        {
            //Invalid expression type. It can not be compared.
            throw new BadTypedException(expr, 
                this + " can not be compared to " + expr
                + ". Only lists can be compared to lists.");
        }
        ExpressionList el = (ExpressionList)expr;
        if (this.isEmpty() && !el.isEmpty())
        {
            ret = -1;
        }
        else if (!this.isEmpty() && el.isEmpty())
        {
            ret = 1;
        }
        else if (this.isEmpty() && el.isEmpty())
        {
            //se entrambe sono vuote 0 perche' sono uguali
            ret = 0;
        }
        else
        {
            //nessuna delle due vuota
            ret = ((ComparableExpression)this.head).compareTo(
                (ComparableExpression)el.head());
            if (ret == 0)
            {
                //le teste sono uguali, vale solo il tail
                ret = this.tail.compareTo(
                    (ComparableExpression)el.tail());
            }
        }
		return ret;
    }
	
	public String toString()
	{
		return toString("[", ",", "]");
	}
	
	/**
	 * Places the separator between elements only, giving [a,b] with the defaults and [] for an
	 * empty list.
	 */
	public String toString(String startSequence, String separator, 
		String endSequence)
	{
		String strList = startSequence;
		int i = 0;
		for (Iterator iterator = iterator(); iterator.hasNext(); i++)
		{
			strList += i == 0 ? String.valueOf(iterator.next()) : 
				separator + String.valueOf(iterator.next());
		}
		strList += endSequence;
		return strList;
	}

	/**
	 * Demo that appends ten alternating booleans per argument and iterates twice to show that
	 * iterators are independent. It then repeatedly removes the head and prints what remains until
	 * the list is empty.
	 */
	public static void main(String[] argv) 
	{
		try
		{
			ExpressionList exprList = new ExpressionListImpl();
			
			for (int i = 0; i < argv.length * 10; i++)
			{
				exprList.append(ExpressionBoolean.getBoolean(i % 2 == 0));
			}
			System.out.println("LIST>" + exprList);

			System.out.println("First");
			Iterator first = exprList.iterator();
			while (first.hasNext())
			{
				System.out.println(first.next());
			}
			System.out.println("Second");
			Iterator second = exprList.iterator();
			while (second.hasNext())
			{
				System.out.println(second.next());
			}
			System.out.println("Third");
			for (Iterator third = exprList.iterator(); third.hasNext(); third = exprList.iterator())
			{
				while (third.hasNext()) 
				{
					System.out.println(third.next());
				}
				System.out.println("+---+");
				exprList.remove(exprList.head());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
