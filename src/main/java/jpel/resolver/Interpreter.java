package jpel.resolver;

import jpel.language.BadTypedException;
import jpel.language.Expression;

/**
 * 
 * Agnostic Expression Interpreter  
 */
public interface Interpreter{
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>boolean</code>
	 * @return The <code>boolean</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>boolean</code>
	 */
	public boolean toBoolean(Expression expression)throws BadTypedException;
		
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Boolean</code>
	 * @return The <code>Boolean</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>boolean</code>
	 */
	public Boolean toBooleanObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>boolean[]</code>
	 * @return The <code>boolean[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>boolean[]</code>
	 */
	public boolean[] toBooleanArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Boolean[]</code>
	 * @return The <code>Boolean[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Boolean[]</code>
	 */
	public Boolean[] toBooleanObjectArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>char</code>
	 * @return The <code>char</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>char</code>
	 */
	public char toChar(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Character</code>
	 * @return The <code>Character</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>char</code>
	 */
	public Character toCharObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>char[]</code>
	 * @return The <code>char[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>char[]</code>
	 */
	public char[] toCharArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Character[]</code>
	 * @return The <code>Character[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Character[]</code>
	 */
	public Character[] toCharObjectArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>byte</code>
	 * @return The <code>byte</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>byte</code>
	 */
	public byte toByte(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Byte</code>
	 * @return The <code>Byte</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>byte</code>
	 */
	public Byte toByteObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>byte[]</code>
	 * @return The <code>byte[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>byte[]</code>
	 */
	public byte[] toByteArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Byte[]</code>
	 * @return The <code>Byte[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Byte[]</code>
	 */
	public Byte[] toByteObjectArray(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>short</code>
	 * @return The <code>short</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>short</code>
	 */
	public short toShort(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Short</code>
	 * @return The <code>Short</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>short</code>
	 */
	public Short toShortObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>short[]</code>
	 * @return The <code>short[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>short[]</code>
	 */
	public short[] toShortArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Short[]</code>
	 * @return The <code>Short[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Short[]</code>
	 */
	public Short[] toShortObjectArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>int</code>
	 * @return The <code>int</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>int</code>
	 */
	public int toInt(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Integer</code>
	 * @return The <code>Integer</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>int</code>
	 */
	public Integer toIntObject(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>int[]</code>
	 * @return The <code>int[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>int[]</code>
	 */
	public int[] toIntArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Integer[]</code>
	 * @return The <code>Integer[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Integer[]</code>
	 */
	public Integer[] toIntObjectArray(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>long</code>
	 * @return The <code>long</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>long</code>
	 */
	public long toLong(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Long</code>
	 * @return The <code>Long</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>long</code>
	 */
	public Long toLongObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>long[]</code>
	 * @return The <code>long[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>long[]</code>
	 */
	public long[] toLongArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Long[]</code>
	 * @return The <code>Long[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Long[]</code>
	 */
	public Long[] toLongObjectArray(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>float</code>
	 * @return The <code>float</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>float</code>
	 */
	public float toFloat(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Float</code>
	 * @return The <code>Float</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>float</code>
	 */
	public Float toFloatObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>float[]</code>
	 * @return The <code>float[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>float[]</code>
	 */
	public float[] toFloatArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Float[]</code>
	 * @return The <code>Float[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Float[]</code>
	 */
	public Float[] toFloatObjectArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>double</code>
	 * @return The <code>double</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>double</code>
	 */
	public double toDouble(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Double</code>
	 * @return The <code>Double</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>double</code>
	 */
	public Double toDoubleObject(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>double[]</code>
	 * @return The <code>double[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>double[]</code>
	 */
	public double[] toDoubleArray(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Double[]</code>
	 * @return The <code>Double[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Double[]</code>
	 */
	public Double[] toDoubleObjectArray(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>String</code>
	 * @return The <code>String</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>String</code>
	 */
	public String toString(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>String[]</code>
	 * @return The <code>String[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>String[]</code>
	 */
	public String[] toStringArray(Expression expression)throws BadTypedException;

	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Object</code>
	 * @return The <code>Object</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Object</code>
	 */
	public Object toObject(Expression expression)throws BadTypedException;
	
	/**
	 * 
	 * Returns the <code>Expression</code> value as a <code>Object[]</code>
	 * @return The <code>Object[]</code>
	 * @throws jpel.language.BadTypedException If the value is not a <code>Object[]</code>
	 */
	public Object[] toObjectArray(Expression expression)throws BadTypedException;
}
