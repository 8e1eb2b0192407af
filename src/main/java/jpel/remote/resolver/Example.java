package jpel.remote.resolver;

public class Example
{
	private boolean	pBoolean;
	private boolean[]	pBooleana;
	private Boolean 	oBoolean;
	private Boolean[] oBooleana;

	private char	pChar;
	private char[]	pChara;
	private Character		oChara[];
	private Character oChar;
	
	private byte	pByte;
	private byte[]	pBytea;
	private Byte 	oBytea[];
	private Byte oByte;
	
	private short 	pShort;
	private short[]	pShorta;
	private Short 		oShort;
	private Short[]	oShorta;
	
	private int 	pInt;
	private int[]	pInta;
	private Integer 		oInt;
	private Integer[] 	oInta;
	
	private long 	pLong;
	private long[]	pLonga;
	private Long 		oLong;
	private Long[] 	oLonga;
	
	private float 	pFloat;
	private float[]	pFloata;
	private Float 		oFloat;
	private Float[] 	oFloata;
	
	private double  pDouble;
	private double[] pDoublea;
	private Double		oDouble;
	private Double[]	oDoublea;
	
	private String	str;
	private String[]	stra;
	
	private Object obj;
	private Object[] obja;

	/**
	 * @param pBoolean the pBoolean to set
	 */
	public void setPBoolean(boolean pBoolean)
	{
		this.pBoolean = pBoolean;
	}
	/**
	 * @return the pBoolean
	 */
	public boolean isPBoolean()
	{
		return pBoolean;
	}
	
	/**
	 * @param pBooleana the pBooleana to set
	 */
	public void setPBooleana(boolean[] pBooleana)
	{
		this.pBooleana = pBooleana;
	}
	/**
	 * @return the pBooleana
	 */
	public boolean[] getPBooleana()
	{
		return pBooleana;
	}
	/**
	 * @param oBoolean the oBoolean to set
	 */
	public void setOBoolean(Boolean oBoolean)
	{
		this.oBoolean = oBoolean;
	}
	/**
	 * @return the oBoolean
	 */
	public Boolean getOBoolean()
	{
		return oBoolean;
	}
	/**
	 * @param oBooleana the oBooleana to set
	 */
	public void setOBooleana(Boolean[] oBooleana)
	{
		this.oBooleana = oBooleana;
	}
	/**
	 * @return the oBooleana
	 */
	public Boolean[] getOBooleana()
	{
		return oBooleana;
	}
	
	/**
	 * @param pChar the pChar to set
	 */
	public void setPChar(char pChar)
	{
		this.pChar = pChar;
	}
	/**
	 * @return the pChar
	 */
	public char getPChar()
	{
		return pChar;
	}
	/**
	 * @param pChara the pChara to set
	 */
	public void setPChara(char[] pChara)
	{
		this.pChara = pChara;
	}
	/**
	 * @return the pChara
	 */
	public char[] getPChara()
	{
		return pChara;
	}
	/**
	 * @param oChar the oChar to set
	 */
	public void setOChar(Character oChar)
	{
		this.oChar = oChar;
	}
	/**
	 * @return the oChar
	 */
	public Character getOChar()
	{
		return oChar;
	}
	/**
	 * @param oChara the oChara to set
	 */
	public void setOChara(Character[] oChara)
	{
		this.oChara = oChara;
	}
	/**
	 * @return the oChara
	 */
	public Character[] getOChara()
	{
		return oChara;
	}
	
	/**
	 * @param pByte the pByte to set
	 */
	public void setPByte(byte pByte)
	{
		this.pByte = pByte;
	}
	/**
	 * @return the pByte
	 */
	public byte getPByte()
	{
		return pByte;
	}
	/**
	 * @param pBytea the pBytea to set
	 */
	public void setPBytea(byte[] pBytea)
	{
		this.pBytea = pBytea;
	}
	/**
	 * @return the pBytea
	 */
	public byte[] getPBytea()
	{
		return pBytea;
	}
	/**
	 * @param oByte the oByte to set
	 */
	public void setOByte(Byte oByte)
	{
		this.oByte = oByte;
	}
	/**
	 * @return the oByte
	 */
	public Byte getOByte()
	{
		return oByte;
	}
	/**
	 * @param oBytea the oBytea to set
	 */
	public void setOBytea(Byte[] oBytea)
	{
		this.oBytea = oBytea;
	}
	/**
	 * @return the oBytea
	 */
	public Byte[] getOBytea()
	{
		return oBytea;
	}
	
	/**
	 * @param pShort the pShort to set
	 */
	public void setPShort(short pShort)
	{
		this.pShort = pShort;
	}
	/**
	 * @return the pShort
	 */
	public short getPShort()
	{
		return pShort;
	}
	/**
	 * @param pShorta the pShorta to set
	 */
	public void setPShorta(short[] pShorta)
	{
		this.pShorta = pShorta;
	}
	/**
	 * @return the pShorta
	 */
	public short[] getPShorta()
	{
		return pShorta;
	}
	/**
	 * @param oShort the oShort to set
	 */
	public void setOShort(Short oShort)
	{
		this.oShort = oShort;
	}
	/**
	 * @return the oShort
	 */
	public Short getOShort()
	{
		return oShort;
	}
	/**
	 * @param oShorta the oShorta to set
	 */
	public void setOShorta(Short[] oShorta)
	{
		this.oShorta = oShorta;
	}
	/**
	 * @return the oShorta
	 */
	public Short[] getOShorta()
	{
		return oShorta;
	}
	/**
	 * @return the pInt
	 */
	public int getPInt()
	{
		return pInt;
	}
	/**
	 * @param pInt the pInt to set
	 */
	public void setPInt(int pInt)
	{
		this.pInt = pInt;
	}
	/**
	 * @param pInta the pInta to set
	 */
	public void setPInta(int[] pInta)
	{
		this.pInta = pInta;
	}
	/**
	 * @return the pInta
	 */
	public int[] getPInta()
	{
		return pInta;
	}
	/**
	 * @param oInt the oInt to set
	 */
	public void setOInt(Integer oInt)
	{
		this.oInt = oInt;
	}
	/**
	 * @return the oInt
	 */
	public Integer getOInt()
	{
		return oInt;
	}
	/**
	 * @param oInta the oInta to set
	 */
	public void setOInta(Integer[] oInta)
	{
		this.oInta = oInta;
	}
	/**
	 * @return the oInta
	 */
	public Integer[] getOInta()
	{
		return oInta;
	}
	
	/**
	 * @param pLong the pLong to set
	 */
	public void setPLong(long pLong)
	{
		this.pLong = pLong;
	}
	/**
	 * @return the pLong
	 */
	public long getPLong()
	{
		return pLong;
	}
	/**
	 * @param pLonga the pLonga to set
	 */
	public void setPLonga(long[] pLonga)
	{
		this.pLonga = pLonga;
	}
	/**
	 * @return the pLonga
	 */
	public long[] getPLonga()
	{
		return pLonga;
	}
	/**
	 * @param oLong the oLong to set
	 */
	public void setOLong(Long oLong)
	{
		this.oLong = oLong;
	}
	/**
	 * @return the oLong
	 */
	public Long getOLong()
	{
		return oLong;
	}
	/**
	 * @param oLonga the oLonga to set
	 */
	public void setOLonga(Long[] oLonga)
	{
		this.oLonga = oLonga;
	}
	/**
	 * @return the oLonga
	 */
	public Long[] getOLonga()
	{
		return oLonga;
	}
	
	/**
	 * @param pFloat the pFloat to set
	 */
	public void setPFloat(float pFloat)
	{
		this.pFloat = pFloat;
	}
	/**
	 * @return the pFloat
	 */
	public float getPFloat()
	{
		return pFloat;
	}
	/**
	 * @param pFloata the pFloata to set
	 */
	public void setPFloata(float[] pFloata)
	{
		this.pFloata = pFloata;
	}
	/**
	 * @return the pFloata
	 */
	public float[] getPFloata()
	{
		return pFloata;
	}
	/**
	 * @param oFloat the oFloat to set
	 */
	public void setOFloat(Float oFloat)
	{
		this.oFloat = oFloat;
	}
	/**
	 * @return the oFloat
	 */
	public Float getOFloat()
	{
		return oFloat;
	}
	/**
	 * @param oFloata the oFloata to set
	 */
	public void setOFloata(Float[] oFloata)
	{
		this.oFloata = oFloata;
	}
	/**
	 * @return the oFloata
	 */
	public Float[] getOFloata()
	{
		return oFloata;
	}
	/**
	 * @param pDouble the pDouble to set
	 */
	public void setPDouble(double pDouble)
	{
		this.pDouble = pDouble;
	}
	/**
	 * @return the pDouble
	 */
	public double getPDouble()
	{
		return pDouble;
	}
	/**
	 * @param pDoublea the pDoublea to set
	 */
	public void setPDoublea(double[] pDoublea)
	{
		this.pDoublea = pDoublea;
	}
	/**
	 * @return the pDoublea
	 */
	public double[] getPDoublea()
	{
		return pDoublea;
	}
	/**
	 * @param oDouble the oDouble to set
	 */
	public void setODouble(Double oDouble)
	{
		this.oDouble = oDouble;
	}
	/**
	 * @return the oDouble
	 */
	public Double getODouble()
	{
		return oDouble;
	}
	/**
	 * @param oDoublea the oDoublea to set
	 */
	public void setODoublea(Double[] oDoublea)
	{
		this.oDoublea = oDoublea;
	}
	/**
	 * @return the oDoublea
	 */
	public Double[] getODoublea()
	{
		return oDoublea;
	}
	
	/**
	 * @param str the str to set
	 */
	public void setStr(String str)
	{
		this.str = str;
	}
	/**
	 * @return the str
	 */
	public String getStr()
	{
		return str;
	}
	/**
	 * @param stra the stra to set
	 */
	public void setStra(String[] stra)
	{
		this.stra = stra;
	}
	/**
	 * @return the stra
	 */
	public String[] getStra()
	{
		return stra;
	}
	
	/**
	 * @param obj the obj to set
	 */
	public void setObj(Object obj)
	{
		this.obj = obj;
	}
	/**
	 * @return the obj
	 */
	public Object getObj()
	{
		return obj;
	}
	/**
	 * @param obja the obja to set
	 */
	public void setObja(Object[] obja)
	{
		this.obja = obja;
	}
	/**
	 * @return the obja
	 */
	public Object[] getObja()
	{
		return obja;
	}
	
	public void print()
	{
		System.out.println("@@@@@@@@ WORKS @@@@@@@@");
	}
	
	public String toString()
	{
		return "Example";
	}
}
