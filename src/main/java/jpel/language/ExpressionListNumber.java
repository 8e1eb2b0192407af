/*
 * Read-only list of the consecutive longs from min to max inclusive, stored as just its two
 * bounds. Elements are produced on demand: head creates an ExpressionNumber for min, and tail
 * creates a new range starting one higher, or an empty ExpressionListImpl after the last element,
 * so ExpressionListIterator can walk it. The mutating list operations throw
 * UnsupportedOperationException. rebuild and eval have nothing to substitute or compute, since a
 * range holds only numbers.
 */
package jpel.language;

import java.util.Iterator;

public class ExpressionListNumber extends AbstractExpression 
	implements ExpressionList, ComparableExpression {
	
	private long minNumber;
	private long maxNumber;
	
	public ExpressionListNumber()
	{
		this(ExpressionNumber.MIN_LONG, ExpressionNumber.MAX_LONG);
	}
	
	public ExpressionListNumber(ExpressionNumber exprFirstNumber, 
		ExpressionNumber exprLastNumber)
	{
		this(exprFirstNumber.getLong(), exprLastNumber.getLong());
	}
	
	/**
	 * Rejects max below min, so a constructed range holds at least one number; min equal to max
	 * gives exactly one element.
	 */
	public ExpressionListNumber(long min, long max)
	{
		super(ExpressionType.LIST);
		if (max < min)
		{
			throw new IllegalArgumentException(
				"Max value must be greater than min value! "
				+ max + " < " + min);
		}
		setMinNumber(min);
		setMaxNumber(max);
	}
	
	public void setMinNumber(long minNumber)
	{
		this.minNumber = minNumber;
	}
	
	public long getMinNumber()
	{
		return this.minNumber;
	}
	
	public void setMaxNumber(long maxNumber)
	{
		this.maxNumber = maxNumber;
	}
	
	public long getMaxNumber()
	{
		return this.maxNumber;
	}
	
	/**
	 * Fills a long array with every value, indexed from zero; for example, [3..5] gives {3,4,5}.
	 */
	public Object getData()
	{
		long[] dataList = new long[(int)length()];
		for (long i = this.minNumber; i <= this.maxNumber; i++)
		{
			dataList[(int)(i - this.minNumber)] = i;
		}
		return dataList;
	}
	
	/**
	 * clear, both appends and both removes throw, so the list keeps its two bounds.
	 */
	public ExpressionList clear()
	{
		//Cambia la forma intera di questo oggetto, quindi non 
		//deve essere utilizzato.
		throw new UnsupportedOperationException(
			"Method clear() not supported for this type.");
	}

	public ExpressionList append(Expression expression)
	{
		//Cambia la forma intera di questo oggetto, quindi non 
		//deve essere utilizzato.
		throw new UnsupportedOperationException(
			"Method append() not supported for this type.");
	}
	
	public ExpressionList append(ExpressionList expressionList)
	{
		//Cambia la forma intera di questo oggetto, quindi non 
		//deve essere utilizzato.
		throw new UnsupportedOperationException(
			"Method append() not supported for this type.");
	}

	public ExpressionList remove(Expression expression)
	{
		//Cambia la forma intera di questo oggetto, quindi non 
		//deve essere utilizzato.
		throw new UnsupportedOperationException(
			"Method remove() not supported for this type.");
	}
	
	public ExpressionList remove(ExpressionList expressionList)
	{
		//Cambia la forma intera di questo oggetto, quindi non 
		//deve essere utilizzato.
		throw new UnsupportedOperationException(
			"Method remove() not supported for this type.");
	}
	
	/**
	 * Only ExpressionNumber values are tested, inclusively against both bounds; any other
	 * expression gives false.
	 */
	public boolean contains(Expression expression)
	{
		boolean contain = false;
		if (expression instanceof ExpressionNumber)
		{
			ExpressionNumber number = (ExpressionNumber)expression;
			contain = minNumber <= number.getLong() && number.getLong() <= maxNumber;
		}
		return contain;
	}
	
	/**
	 * Another range is contained when its bounds lie within these, as [2..4] lies inside [1..5].
	 * Other lists are checked element by element, and an empty one gives true.
	 */
	public boolean contains(ExpressionList expressionList)
	{
		boolean containAll = true;
		if (expressionList instanceof ExpressionListNumber)
		{
			ExpressionListNumber listNumber = (ExpressionListNumber)expressionList;
			containAll = this.minNumber <= listNumber.minNumber 
				&& listNumber.maxNumber <= this.maxNumber;
		}
		else
		{
			for (Iterator iterator = expressionList.iterator(); containAll && iterator.hasNext();)
			{
	    	    containAll = contains((Expression)iterator.next());
			}
		}	
		return containAll;
	}
	
	public boolean isEmpty()
	{
		return this.minNumber > this.maxNumber;
	}
	
	/**
	 * Inclusive count; for example, [3..5] has 5 - 3 + 1 = 3 elements.
	 */
	public long length()
	{
		return this.maxNumber - this.minNumber + 1;
	}

	public Expression head()
	{
		return new ExpressionNumber(this.minNumber);
	}
	
	/**
	 * For example, [4..5] gives [5..5], whose own tail is an empty ExpressionListImpl, and that
	 * empty list ends iteration.
	 */
	public ExpressionList tail()
	{
		return this.minNumber + 1 <= this.maxNumber 
			? new ExpressionListNumber(this.minNumber + 1, this.maxNumber)
			: new ExpressionListImpl();
	}
	
	public Iterator iterator()
	{
		return new ExpressionListIterator(this);
	}

	/**
	 * Numbers add no free variables, so vars is left as it is.
	 */
	public void freeVariable(ExpressionList vars)
	{
		//una lista composta solo da numeri non contiene variabili libere
		//per cui il vars esistente resta uguale
	}

	/**
	 * A new range with the same bounds, since there is nothing for the map to replace.
	 */
	public Expression rebuild(MapReplace map)
	{
		//Ritorno una copia di me stesso.
		return new ExpressionListNumber(this.minNumber, this.maxNumber);
	}

	/**
	 * A range is already a value, so it evaluates to itself.
	 */
	public Expression eval(Environment env) 
		throws IdNotFoundException, BadTypedException
	{
		return this;
	}

	/**
	 * Matches only another range with the same bounds; a linked list holding the same numbers is
	 * not equivalent.
	 */
	public boolean equivalent(Expression expression)
	{
		boolean eq = false;
		if (expression instanceof ExpressionListNumber)
		{
			ExpressionListNumber listNumber = (ExpressionListNumber)expression;
			eq = this.minNumber == listNumber.minNumber;
			eq = eq && this.maxNumber == listNumber.maxNumber;
		}
		return eq;
	}
	
   /**
    * Two empty lists compare equal; otherwise the argument must be a range, and only the lower
    * bounds are compared, so [1..5] and [1..9] give 0.
    */
   public int compareTo(ComparableExpression expr) throws BadTypedException
    {
		int ret;
		if (expr instanceof ExpressionList && isEmpty() 
			&& ((ExpressionList)expr).isEmpty())
		{
			//da utilizzare solo nella funzione di ordinamento.
			return 0;
	    }
		else if (!(expr instanceof ExpressionListNumber))
        {
            //Invalid expression type. It can not be compared.
            throw new BadTypedException(expr, 
                this + " can not be compared to " + expr
                + ". Only ListNumbers can be compared to ListNumbers.");
        }
        ExpressionListNumber listNumber = (ExpressionListNumber)expr;
        ret = Long.compare(this.minNumber, listNumber.minNumber);
		return ret;
    }

	public String toString()
	{
		return toString("[", "..", "]");
	}
	
	/**
	 * A bound equal to Integer.MIN_VALUE or Integer.MAX_VALUE is printed blank; for example,
	 * Integer.MIN_VALUE up to 10 prints as [..10].
	 */
	public String toString(String startSequence, String separator, 
		String endSequence)
	{
		return startSequence 
			+ (this.minNumber == Integer.MIN_VALUE 
				? "" 
				: String.valueOf(this.minNumber))
			+ separator
			+ (this.maxNumber == Integer.MAX_VALUE
				? ""
				: String.valueOf(this.maxNumber)) 
			+ endSequence;
	}
	
	/**
	 * Demo that prints each check for ranges that are positive, negative, mixed, and open on one
	 * printed side.
	 */
	public static void main(String[] argv)
	{
		checkE(new ExpressionListNumber(0, 10));
		checkE(new ExpressionListNumber(-10, 0));
		checkE(new ExpressionListNumber(-10, 10));
		checkE(new ExpressionListNumber(Integer.MIN_VALUE, 10));
		checkE(new ExpressionListNumber(-10, Integer.MAX_VALUE));
	}
	
	/**
	 * Any exception is caught and ignored, so the remaining prints for that range are skipped
	 * without output.
	 */
	private static void checkE(ExpressionListNumber expr)
	{
		try
		{
			System.out.println("toString()=" + expr);
			System.out.println("isEmpty()=" + expr.isEmpty());
			System.out.println("length()=" + expr.length());
			System.out.println("head()=" + expr.head());
			System.out.println("tail()=" + expr.tail());
			System.out.println("contains(1)=" + expr.contains(new ExpressionNumber(1)));
			System.out.println("contains(-1)=" + expr.contains(new ExpressionNumber(-1)));
		}				
		catch (Exception e)
		{
		}
		
	}
}
