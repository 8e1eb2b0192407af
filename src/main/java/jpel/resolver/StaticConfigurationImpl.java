/*
 * Turns configuration keys into typed values in two steps: the inherited process(key) produces a
 * result, which is cast to Expression and handed to the matching conversion method of the held
 * Interpreter. Every throwing getter catches any Exception from that chain, including a failed
 * cast, and rethrows it as a ConfigurationException with the same message and the original as
 * cause. Every defaulting getter calls its throwing twin and returns the caller's fallback when
 * that twin throws. All getters read the one interpreter field, so setInterpreter changes how
 * later lookups convert. Nothing is cached here, so each call runs process(key) again.
 */
package jpel.resolver;

import jpel.language.Expression;
import jpel.util.Debugger;

public class StaticConfigurationImpl extends ConfigurationImpl implements StaticConfiguration{	
	
	/**
	 * Shared by every getter. It is read at call time, so a replacement through setInterpreter
	 * affects all lookups made after it.
	 */
	private Interpreter interpreter;

	/**
	 * Builds a default InterpreterImpl at once, so getters work without a prior setInterpreter
	 * call.
	 */
	public StaticConfigurationImpl() throws ConfigurationException{
		//	Interpreter
		try {
			interpreter=new InterpreterImpl();
		} catch (Exception e) {
			// Any construction failure of the interpreter surfaces as the one checked type this
			// class declares, keeping the original as cause.
			throw new ConfigurationException(e.getMessage(),e);
		}
		Debugger.println("Static","init","Finished!");
	}	

	/**
	 * No check is made here. If null is set, each later getter hits a NullPointerException that
	 * its catch turns into ConfigurationException, and each defaulting getter then returns its
	 * fallback.
	 */
	public void setInterpreter(Interpreter interpreter) {
		this.interpreter = interpreter;
	}	

	public Interpreter getInterpreter() { 
		return interpreter;
	}	
	

	/**
	 * process(key) comes from ConfigurationImpl. Its result must be an Expression, or the cast
	 * fails with ClassCastException, which the catch below wraps like any other failure.
	 */
	public boolean getBoolean(String key) throws ConfigurationException{
		try{
			return interpreter.toBoolean((Expression)process(key));
		}catch(Exception e){
			// Catching Exception rather than a narrower type means that cast failures, interpreter
			// errors and runtime exceptions all leave as ConfigurationException. Only Errors
			// escape unwrapped.
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Boolean getBooleanObject(String key) throws ConfigurationException{
		try{
			return interpreter.toBooleanObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	/**
	 * Because the strict getter wraps every Exception into ConfigurationException, catching only
	 * that type here still covers every failure except an Error. For example, getBoolean("debug",
	 * false) returns false whether the key is unknown or its value will not convert.
	 */
	public boolean getBoolean(String key,boolean defaultValue){
		try{
			return getBoolean(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Boolean getBooleanObject(String key,Boolean defaultValue){
		try{
			return getBooleanObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	/**
	 * The array conversion decides the length and element values; this method only routes the
	 * processed expression to it and wraps failures.
	 */
	public boolean[] getBooleanArray(String key) throws ConfigurationException{
		try{
			return interpreter.toBooleanArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Boolean[] getBooleanObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toBooleanObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	/**
	 * On failure the caller's array is returned as is, the same reference, so later changes to it
	 * by the caller are visible through the result.
	 */
	public boolean[] getBooleanArray(String key,boolean[] defaultValues){
		try{
			return getBooleanArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Same fallback rule as the primitive array variant, but with boxed elements; a default with
	 * null entries is returned unchanged.
	 */
	public Boolean[] getBooleanObjectArray(String key,Boolean[] defaultValues){
		try{
			return getBooleanObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Same two-step path as getBoolean; only the interpreter method differs, so any range or
	 * format rule for char belongs to toChar.
	 */
	public char getChar(String key) throws ConfigurationException{
		try{
			return interpreter.toChar((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Character getCharObject(String key) throws ConfigurationException{
		try{
			return interpreter.toCharObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public char getChar(String key,char defaultValue){
		try{
			return getChar(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Character getCharObject(String key,Character  defaultValue){
		try{
			return getCharObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	/**
	 * Char arrays use their own interpreter method, so how a value maps to several chars is
	 * decided there, not here.
	 */
	public char[] getCharArray(String key) throws ConfigurationException{
		try{
			return interpreter.toCharArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Character[] getCharObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toCharObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public char[] getCharArray(String key,char[] defaultValues){
		try{
			return getCharArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Character []getCharObjectArray(String key,Character[] defaultValues){
		try{
			return getCharObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Any narrowing to byte happens inside the interpreter's toByte. A failure there becomes
	 * ConfigurationException, and getByte(key, b) then returns b.
	 */
	public byte getByte(String key) throws ConfigurationException{
		try{
			return interpreter.toByte((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Byte getByteObject(String key) throws ConfigurationException{
		try{
			return interpreter.toByteObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public byte getByte(String key,byte defaultValue){
		try{
			return getByte(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Byte getByteObject(String key,Byte defaultValue){
		try{
			return getByteObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	/**
	 * The primitive byte array and the boxed Byte array come from separate interpreter calls, so
	 * the two lookups can differ if the interpreter treats them differently.
	 */
	public byte[] getByteArray(String key) throws ConfigurationException{
		try{
			return interpreter.toByteArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Byte[] getByteObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toByteObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public byte[] getByteArray(String key,byte[] defaultValues){
		try{
			return getByteArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Byte []getByteObjectArray(String key,Byte[] defaultValues){
		try{
			return getByteObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Short lookups follow the same path, with toShort doing all conversion.
	 */
	public short getShort(String key) throws ConfigurationException{
		try{
			return interpreter.toShort((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Short getShortObject(String key) throws ConfigurationException{
		try{
			return interpreter.toShortObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public short getShort(String key,short defaultValue){
		try{
			return getShort(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Short getShortObject(String key,Short defaultValue){
		try{
			return getShortObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public short[] getShortArray(String key) throws ConfigurationException{
		try{
			return interpreter.toShortArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Short[] getShortObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toShortObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public short[] getShortArray(String key,short[] defaultValues){
		try{
			return getShortArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Short []getShortObjectArray(String key,Short[] defaultValues){
		try{
			return getShortObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Integer lookup: the processed expression goes to toInt, and anything thrown along the way
	 * becomes ConfigurationException.
	 */
	public int getInt(String key) throws ConfigurationException{
		try{
			return interpreter.toInt((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Integer getIntObject(String key) throws ConfigurationException{
		try{
			return interpreter.toIntObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	/**
	 * Example: getInt("port", 8080) returns the converted value when getInt("port") succeeds, and
	 * 8080 when it throws for any reason, such as a missing key or a non-numeric value.
	 */
	public int getInt(String key,int defaultValue){
		try{
			return getInt(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Integer getIntObject(String key,Integer defaultValue){
		try{
			return getIntObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	/**
	 * Both int array getters share this path; the defaulting one returns its whole fallback array
	 * if this throws.
	 */
	public int[] getIntArray(String key) throws ConfigurationException{
		try{
			return interpreter.toIntArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Integer[] getIntObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toIntObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public int[] getIntArray(String key,int[] defaultValues){
		try{
			return getIntArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Integer []getIntObjectArray(String key,Integer[] defaultValues){
		try{
			return getIntObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Long lookups use toLong; the steps and error wrapping match every other scalar getter in
	 * this class.
	 */
	public long getLong(String key) throws ConfigurationException{
		try{
			return interpreter.toLong((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Long getLongObject(String key) throws ConfigurationException{
		try{
			return interpreter.toLongObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public long getLong(String key,long defaultValue){
		try{
			return getLong(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Long getLongObject(String key,Long defaultValue){
		try{
			return getLongObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public long[] getLongArray(String key) throws ConfigurationException{
		try{
			return interpreter.toLongArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Long[] getLongObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toLongObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public long[] getLongArray(String key,long[] defaultValues){
		try{
			return getLongArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Long []getLongObjectArray(String key,Long[] defaultValues){
		try{
			return getLongObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Float lookups use toFloat; any rounding from a wider number happens in the interpreter, not
	 * here.
	 */
	public float getFloat(String key) throws ConfigurationException{
		try{
			return interpreter.toFloat((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Float getFloatObject(String key) throws ConfigurationException{
		try{
			return interpreter.toFloatObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public float getFloat(String key,float defaultValue){
		try{
			return getFloat(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Float getFloatObject(String key,Float defaultValue){
		try{
			return getFloatObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public float[] getFloatArray(String key) throws ConfigurationException{
		try{
			return interpreter.toFloatArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Float[] getFloatObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toFloatObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}

	public float[] getFloatArray(String key,float[] defaultValues){
		try{
			return getFloatArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Float []getFloatObjectArray(String key,Float[] defaultValues){
		try{
			return getFloatObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public double getDouble(String key) throws ConfigurationException{
		try{
			return interpreter.toDouble((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Double getDoubleObject(String key) throws ConfigurationException{
		try{
			return interpreter.toDoubleObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public double getDouble(String key,double defaultValue){
		try{
			return getDouble(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public Double getDoubleObject(String key,Double defaultValue){
		try{
			return getDoubleObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	public double[] getDoubleArray(String key) throws ConfigurationException{
		try{
			return interpreter.toDoubleArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Double[] getDoubleObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toDoubleObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public double[] getDoubleArray(String key,double[] defaultValues){
		try{
			return getDoubleArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	public Double []getDoubleObjectArray(String key,Double[] defaultValues){
		try{
			return getDoubleObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
	
	/**
	 * Any text formatting of a non-string value is left to the interpreter's toString(Expression),
	 * which takes an argument and so is not Object.toString.
	 */
	public String getString(String key) throws ConfigurationException{
		try{
			return interpreter.toString((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	/**
	 * A null defaultValue is returned unchanged on failure, so callers that pass null must handle
	 * a null result.
	 */
	public String getString(String key,String defaultValue){
		try{
			return getString(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	/**
	 * String arrays go through toStringArray; the fallback overload below returns its array
	 * unchanged on failure.
	 */
	public String[] getStringArray(String key) throws ConfigurationException{
		try{
			return interpreter.toStringArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public String[] getStringArray(String key,String[] defaultValues){
		try{
			return getStringArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}

	/**
	 * The untyped lookup returns whatever toObject produces from the expression, with no further
	 * checks here.
	 */
	public Object getObject(String key) throws ConfigurationException{
		try{
			return interpreter.toObject((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public Object getObject(String key,Object defaultValue){
		try{
			return getObject(key);
		}catch(ConfigurationException e){
			return defaultValue;
		}
	}
	
	/**
	 * This is the last strict getter and follows the same rule: the processed key is cast to
	 * Expression and converted, and any failure is wrapped.
	 */
	public Object[] getObjectArray(String key) throws ConfigurationException{
		try{
			return interpreter.toObjectArray((Expression)process(key));
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	/**
	 * The fallback is returned only when getObjectArray throws; a successful but empty result is
	 * passed back as is.
	 */
	public Object[] getObjectArray(String key,Object[] defaultValues){
		try{
			return getObjectArray(key);
		}catch(ConfigurationException e){
			return defaultValues;
		}
	}
}
