/*
 * All conversions go through three private checks: value tests an expression's type and returns
 * its data, number reuses that test and returns the expression as an ExpressionNumber, and
 * elements copies a list into an array. Each array method sizes its result from elements and fills
 * it slot by slot with the matching single-value method. No state is kept between calls, and any
 * BadTypedException reaches the caller unchanged.
 */
package jpel.resolver;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jpel.language.BadTypedException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.StringableExpression;

/**
 * Reads evaluated expressions as Java values: boolean from a BOOLEAN value, char from a
 * CHARACTER value, the numeric types from a NUMBER, String from any StringableExpression and
 * Object from the data. Each array form reads a list (a list, a range or a string's characters)
 * element by element under the single-value rule.
 */
public class InterpreterImpl implements Interpreter{
	
	/**
	 * Returns the data of the expression, which must be of the given type.
	 */
	private Object value(Expression expression,ExpressionType type)throws BadTypedException{
		// The expected type is asked whether it is equivalent to the actual one, and the message
		// names both. Callers cast the returned data on the strength of this type check alone.
		if(!type.equivalent(expression.getType())){
			throw new BadTypedException(expression,"'"+expression+"' is not a "+type+" but a "+expression.getType());
		}
		// The data is returned as is, with no check of its Java class.
		return expression.getData();
	}
	
	private ExpressionNumber number(Expression expression)throws BadTypedException{
		// The data is discarded; the call is made only for its type check.
		value(expression,ExpressionType.NUMBER);
		// This cast holds only while every expression of NUMBER type is an ExpressionNumber.
		return (ExpressionNumber)expression;
	}
	
	/**
	 * Returns the elements of the expression, which must be a list.
	 */
	private Expression[] elements(Expression expression)throws BadTypedException{
		// Lists are recognised by their type, and only then is the expression cast to
		// ExpressionList for iteration.
		if(!expression.getType().isList()){
			throw new BadTypedException(expression,"'"+expression+"' is not a List but a "+expression.getType());
		}
		// The iterator gives no length up front, so the elements are gathered into a list first.
		// An empty list gives a zero-length array.
		List list=new LinkedList();
		for(Iterator it=((ExpressionList)expression).iterator(); it.hasNext(); ){
			list.add(it.next());
		}
		// The typed array passed in is sized exactly, so toArray fills it and returns that same
		// array.
		return (Expression[])list.toArray(new Expression[list.size()]);
	}
	
	public boolean toBoolean(Expression expression)throws BadTypedException{
		return toBooleanObject(expression).booleanValue();
	}
	
	public Boolean toBooleanObject(Expression expression)throws BadTypedException{
		return (Boolean)value(expression,ExpressionType.BOOLEAN);
	}
	
	public char toChar(Expression expression)throws BadTypedException{
		return toCharObject(expression).charValue();
	}
	
	public Character toCharObject(Expression expression)throws BadTypedException{
		return (Character)value(expression,ExpressionType.CHARACTER);
	}
	
	public byte toByte(Expression expression)throws BadTypedException{
		// This narrows from long and wraps, so 300 becomes 44 (300 - 256). A floating 3.7 is first
		// truncated to 3 by getLong.
		return (byte)number(expression).getLong();
	}
	
	public Byte toByteObject(Expression expression)throws BadTypedException{
		return Byte.valueOf(toByte(expression));
	}
	
	public short toShort(Expression expression)throws BadTypedException{
		// This narrows from long and wraps, so 40000 becomes -25536 (40000 - 65536).
		return (short)number(expression).getLong();
	}
	
	public Short toShortObject(Expression expression)throws BadTypedException{
		return Short.valueOf(toShort(expression));
	}
	
	public int toInt(Expression expression)throws BadTypedException{
		// For an integral value intValue keeps only the low 32 bits, so 4294967297 becomes 1. For
		// a floating value it drops the fraction, so 2.9 becomes 2.
		return number(expression).getInt();
	}
	
	public Integer toIntObject(Expression expression)throws BadTypedException{
		return Integer.valueOf(toInt(expression));
	}
	
	public long toLong(Expression expression)throws BadTypedException{
		// For a floating value longValue drops the fraction, so -2.9 becomes -2.
		return number(expression).getLong();
	}
	
	public Long toLongObject(Expression expression)throws BadTypedException{
		return Long.valueOf(toLong(expression));
	}
	
	public float toFloat(Expression expression)throws BadTypedException{
		// The double is narrowed to float and may lose digits. An integral 7 gives 7.0f.
		return (float)number(expression).getDouble();
	}
	
	public Float toFloatObject(Expression expression)throws BadTypedException{
		return Float.valueOf(toFloat(expression));
	}
	
	public double toDouble(Expression expression)throws BadTypedException{
		// An integral number is widened, so 7 gives 7.0.
		return number(expression).getDouble();
	}
	
	public Double toDoubleObject(Expression expression)throws BadTypedException{
		return Double.valueOf(toDouble(expression));
	}
	
	public String toString(Expression expression)throws BadTypedException{
		// The check is on the interface, not the type, so any stringable expression passes. A
		// number 42 gives "42", and a string gives its bare text without quotes.
		if(!(expression instanceof StringableExpression)){
			throw new BadTypedException(expression,"'"+expression+"' is not a String but a "+expression.getType());
		}
		return ((StringableExpression)expression).asString();
	}
	
	/**
	 * There is no type check here: any expression's data is returned, such as the Long behind an
	 * integral number.
	 */
	public Object toObject(Expression expression)throws BadTypedException{
		return expression.getData();
	}
	
	public boolean[] toBooleanArray(Expression expression)throws BadTypedException{
		// Elements are converted in order, and the first one that fails the single-value rule
		// throws. No partial array is returned.
		Expression[] elements=elements(expression);
		boolean[] array=new boolean[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toBoolean(elements[i]);
		}
		return array;
	}
	
	public Boolean[] toBooleanObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Boolean[] array=new Boolean[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toBooleanObject(elements[i]);
		}
		return array;
	}
	
	public char[] toCharArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		char[] array=new char[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toChar(elements[i]);
		}
		return array;
	}
	
	public Character[] toCharObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Character[] array=new Character[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toCharObject(elements[i]);
		}
		return array;
	}
	
	/**
	 * Each element wraps exactly as toByte does, so a list holding 300 gives a byte array holding
	 * 44.
	 */
	public byte[] toByteArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		byte[] array=new byte[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toByte(elements[i]);
		}
		return array;
	}
	
	public Byte[] toByteObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Byte[] array=new Byte[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toByteObject(elements[i]);
		}
		return array;
	}
	
	public short[] toShortArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		short[] array=new short[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toShort(elements[i]);
		}
		return array;
	}
	
	public Short[] toShortObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Short[] array=new Short[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toShortObject(elements[i]);
		}
		return array;
	}
	
	/**
	 * Each element goes through getInt, so a floating element such as 2.9 is stored as 2 with no
	 * error.
	 */
	public int[] toIntArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		int[] array=new int[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toInt(elements[i]);
		}
		return array;
	}
	
	public Integer[] toIntObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Integer[] array=new Integer[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toIntObject(elements[i]);
		}
		return array;
	}
	
	public long[] toLongArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		long[] array=new long[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toLong(elements[i]);
		}
		return array;
	}
	
	public Long[] toLongObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Long[] array=new Long[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toLongObject(elements[i]);
		}
		return array;
	}
	
	public float[] toFloatArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		float[] array=new float[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toFloat(elements[i]);
		}
		return array;
	}
	
	public Float[] toFloatObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Float[] array=new Float[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toFloatObject(elements[i]);
		}
		return array;
	}
	
	public double[] toDoubleArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		double[] array=new double[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toDouble(elements[i]);
		}
		return array;
	}
	
	public Double[] toDoubleObjectArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		Double[] array=new Double[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toDoubleObject(elements[i]);
		}
		return array;
	}
	
	/**
	 * Each element must itself be stringable, as in toString.
	 */
	public String[] toStringArray(Expression expression)throws BadTypedException{
		Expression[] elements=elements(expression);
		String[] array=new String[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toString(elements[i]);
		}
		return array;
	}
	
	public Object[] toObjectArray(Expression expression)throws BadTypedException{
		// Elements are not type-checked, so a mixed list still converts, giving each element's raw
		// data.
		Expression[] elements=elements(expression);
		Object[] array=new Object[elements.length];
		for(int i=0; i<elements.length; i++){
			array[i]=toObject(elements[i]);
		}
		return array;
	}
}
