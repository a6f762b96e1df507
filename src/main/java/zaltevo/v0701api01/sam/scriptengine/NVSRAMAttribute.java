package zaltevo.v0701api01.sam.scriptengine;

/**
 * An instance of the NVSRAMAttribute class contains nvsram attribute data.
 */
public class NVSRAMAttribute extends Attribute 
{
	private int m_Offset;
	private byte m_ByteValue;
	/**
	 * Defaults to all bits set, so the whole byte applies unless a narrower mask is given.
	 */
	private byte m_Mask = (byte)0xff;

	/**
	 * Default constructor.
	 */
	public NVSRAMAttribute() { }

	/**
	 * Creates an attribute for the given NVSRAM offset.
	 */
	public NVSRAMAttribute(int offset)
	{
		m_Offset = offset;
		// Every offset-based instance gets attribute type 6.
		setAttributeType(6);
	}
	
	public byte getMask()
	{
	    return m_Mask;
	}
	
	public int getOffset()
	{
	    return m_Offset;
	}
	
	public byte getValue()
	{
	    return m_ByteValue;
	}
	
	public void setMask(byte mask)
	{
	    m_Mask = mask;
	}
	
	public void setOffset(int offset)
	{
	    m_Offset = offset;
	}
	
	public void setValue(byte value)
	{
	    m_ByteValue = value;
	}
}
