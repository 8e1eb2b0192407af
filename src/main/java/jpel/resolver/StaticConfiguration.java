/*
 * Declares typed lookups over a keyed configuration by extending Configuration with one family of
 * getters for each value type: the eight primitives, String and Object. Each primitive family has
 * eight methods, built from three choices: a primitive or boxed result, a single value or an
 * array, and a form that declares ConfigurationException or one that takes a fallback and declares
 * no checked exception. The String and Object families have no boxed half, so they keep four
 * methods each.
 */
package jpel.resolver;

public interface StaticConfiguration extends Configuration{
	
	/**
	 * The throwing form declares ConfigurationException, so a caller must catch it or pass it on;
	 * the overload that takes a default declares nothing.
	 */
	public boolean getBoolean(String key) throws ConfigurationException;
	public Boolean getBooleanObject(String key) throws ConfigurationException;
	/**
	 * The fallback form declares no checked exception, so a caller that supplies defaultValue can
	 * read the key without a try block.
	 */
	public boolean getBoolean(String key,boolean defaultValue);
	public Boolean getBooleanObject(String key,Boolean defaultValue);
	/**
	 * Arrays come with primitive or boxed elements; only the boxed variants can hold null
	 * elements.
	 */
	public boolean[] getBooleanArray(String key) throws ConfigurationException;
	public Boolean[] getBooleanObjectArray(String key) throws ConfigurationException;
	/**
	 * defaultValues is the whole array returned on failure, not a default for each element.
	 */
	public boolean[] getBooleanArray(String key,boolean[] defaultValues);
	public Boolean[] getBooleanObjectArray(String key,Boolean[] defaultValues);

	/**
	 * Same eight-method shape as the boolean family; only the element type changes.
	 */
	public char getChar(String key) throws ConfigurationException;
	public Character getCharObject(String key) throws ConfigurationException;
	public char getChar(String key,char defaultValue);
	public Character getCharObject(String key,Character defaultValue);
	public char[] getCharArray(String key) throws ConfigurationException;
	public Character[] getCharObjectArray(String key) throws ConfigurationException;
	public char[] getCharArray(String key,char[] defaultValues);
	public Character[] getCharObjectArray(String key,Character[] defaultValues);
	
	public byte getByte(String key) throws ConfigurationException;
	public Byte getByteObject(String key) throws ConfigurationException;
	public byte getByte(String key,byte defaultValue);
	public Byte getByteObject(String key,Byte defaultValue);
	public byte[] getByteArray(String key) throws ConfigurationException;
	public Byte[] getByteObjectArray(String key) throws ConfigurationException;
	public byte[] getByteArray(String key,byte[] defaultValues);
	public Byte[] getByteObjectArray(String key,Byte[] defaultValues);
	
	public short getShort(String key) throws ConfigurationException;
	public Short getShortObject(String key) throws ConfigurationException;
	public short getShort(String key,short defaultValue);
	public Short getShortObject(String key,Short defaultValue);
	public short[] getShortArray(String key) throws ConfigurationException;
	public Short[] getShortObjectArray(String key) throws ConfigurationException;
	public short[] getShortArray(String key,short[] defaultValues);
	public Short[] getShortObjectArray(String key,Short[] defaultValues);
	
	/**
	 * The int family follows the same pattern, with Integer as the boxed type.
	 */
	public int getInt(String key) throws ConfigurationException;
	public Integer getIntObject(String key) throws ConfigurationException;
	public int getInt(String key,int defaultValue);
	public Integer getIntObject(String key,Integer defaultValue);
	public int[] getIntArray(String key) throws ConfigurationException;
	public Integer[] getIntObjectArray(String key) throws ConfigurationException;
	public int[] getIntArray(String key,int[] defaultValues);
	public Integer[] getIntObjectArray(String key,Integer[] defaultValues);
	
	public long getLong(String key) throws ConfigurationException;
	public Long getLongObject(String key) throws ConfigurationException;
	public long getLong(String key,long defaultValue);
	public Long getLongObject(String key,Long defaultValue);
	public long[] getLongArray(String key) throws ConfigurationException;
	public Long[] getLongObjectArray(String key) throws ConfigurationException;
	public long[] getLongArray(String key,long[] defaultValues);
	public Long[] getLongObjectArray(String key,Long[] defaultValues);
	
	public float getFloat(String key) throws ConfigurationException;
	public Float getFloatObject(String key) throws ConfigurationException;
	public float getFloat(String key,float defaultValue);
	public Float getFloatObject(String key,Float defaultValue);
	public float[] getFloatArray(String key) throws ConfigurationException;
	public Float[] getFloatObjectArray(String key) throws ConfigurationException;
	public float[] getFloatArray(String key,float[] defaultValues);
	public Float[] getFloatObjectArray(String key,Float[] defaultValues);
	
	public double getDouble(String key) throws ConfigurationException;
	public Double getDoubleObject(String key) throws ConfigurationException;
	public double getDouble(String key,double defaultValue);
	public Double getDoubleObject(String key,Double defaultValue);
	public double[] getDoubleArray(String key) throws ConfigurationException;
	public Double[] getDoubleObjectArray(String key) throws ConfigurationException;
	public double[] getDoubleArray(String key,double[] defaultValues);
	public Double[] getDoubleObjectArray(String key,Double[] defaultValues);
	
	/**
	 * String has no primitive counterpart, so this family has only the single and array lookups,
	 * each with and without a default.
	 */
	public String getString(String key) throws ConfigurationException;
	public String getString(String key,String defaultValue);
	public String[] getStringArray(String key) throws ConfigurationException;
	public String[] getStringArray(String key,String[] defaultValues);

	/**
	 * The most general lookup: the declared result type is Object, so the caller must check or
	 * cast the concrete class it gets back.
	 */
	public Object getObject(String key) throws ConfigurationException;
	public Object getObject(String key,Object defaultValue);
	public Object[] getObjectArray(String key) throws ConfigurationException;
	public Object[] getObjectArray(String key,Object[] defaultValues);
	
}
