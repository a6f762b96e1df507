package zaltevo.v0701api01.jrpc;

/**
 * Writes XDR values into 1024-byte buffers that are added to the message as they fill; getMessage
 * closes the message, after which writes overwrite data in place.
 */
public class XDROutputStream 
{
	private final static int XDR_UNIT_SIZE = 4;
	private final static int XDR_BUFFER_SIZE = 1024;
	
	private XDRMessageIOV m_Msg;
	private byte[] m_Buf;
	private int m_Pos;
	private int m_BufNum;
	private boolean m_Growing;
	
	public XDROutputStream()
	{
		m_Msg = new XDRMessageIOV();
		m_Buf = new byte[XDR_BUFFER_SIZE];
		m_Pos = 0;
		m_Growing = true;
	}

	private int calculatePad(int length)
	{
		int pad = 0;
		if ((pad = length % XDR_UNIT_SIZE) != 0)
			pad = XDR_UNIT_SIZE - pad;
		
		return pad;
	}
	
	/**
	 * Runs once: the partly filled buffer is added with its used length, and the stream stops
	 * growing.
	 */
	private void finishMessage()
	{
		if (m_Growing && m_Pos > 0)
		{
			// hand the partly filled buffer over to the IOV
			m_Msg.addLastBuffer(m_Buf, m_Pos);
			m_Buf = null;
			m_Growing = false;
		}
	}
	
	public XDRMessageIOV getMessage()
	{
		finishMessage();
		return m_Msg;
	}
	
	public int getPosition()
	{
		// While growing, the message size counts only full buffers, so adding m_Pos gives the
		// absolute offset.
		return m_Msg.getMessageSize() + m_Pos; 
	}
	
	public void putBoolean(boolean v)
	{
		putByte(0);
		putByte(0);
		putByte(0);
		putByte(v ? 1 : 0);
	}
	
	/**
	 * Only the low eight bits of b are stored.
	 */
	private void putByte(int b)
	{
		if (m_Pos >= XDR_BUFFER_SIZE)
		{
			if (m_Growing)
			{
				// at end of current buffer -> 
				// add it to the IOV and create
				// a new one
				m_Msg.addFullBuffer(m_Buf);
				m_Buf = new byte[XDR_BUFFER_SIZE];
				m_Pos = 0;
			}
			else
			{
				// we are at the end of the buffer -> advance to the next one
				m_BufNum++;
				m_Pos = 0;
				m_Buf = m_Msg.getBuffer(m_BufNum);
			}
		}
			
		// Once not growing, writing past the last buffer fails in getBuffer.
		m_Buf[m_Pos++] = (byte)b;
	}

	public void putChar(char v)
	{
		putByte(0);
		putByte(0);
		putByte(0);
		putByte(v);
	}
		
	public void putDouble(double v)
	{
		long n = Double.doubleToLongBits(v);
		putLong(n);
	}
	
	public void putFixedOpaque(byte[]vec, int expectedLength) throws RPCError 
	{
		int length = vec.length;
		int pad;
		int i;
		
		// The array must be exactly the declared length; it is never padded or cut to fit.
		if (length != expectedLength)
			throw new RPCError("XDR_MAX_LENGTH");

		pad = calculatePad(length);
		
		for (i = 0; i < length; ++i)
			putByte(vec[i]);
		
		for (i = 0; i < pad; ++i)
			putByte(0);
	}
	
	public void putFloat(float v)
	{
		putInt(Float.floatToIntBits(v));
	}
	
	public void putInt(int v)
	{
		putByte(v >>> 24);
		putByte(v >>> 16);
		putByte(v >>> 8);
		putByte(v);
	}	
	
	public void putLong(long v)
	{
		// Big-endian: the most significant byte goes first.
		putByte((int)(v >>> 56));
		putByte((int)(v >>> 48));
		putByte((int)(v >>> 40));
		putByte((int)(v >>> 32));
		putByte((int)(v >>> 24));
		putByte((int)(v >>> 16));
		putByte((int)(v >>> 8));
		putByte((int)v);
	}
	
	public void putShort(short v)
	{
		putByte(0);
		putByte(0);
		putByte(v >>> 8);
		putByte(v);
	}
	
	/**
	 * Each char is written as its low byte only, so chars above 0xFF are not kept.
	 */
	public void putString(String s)
	{
		int length = s.length();
		int pad;
		int i;
		
		putInt(length);
		pad = calculatePad(length);
		
		for (i = 0; i < length; ++i)
			putByte(s.charAt(i));
		
		for (i = 0; i < pad; ++i)
			putByte(0);		
	}

	public void putString(String s, int max) throws RPCError
	{
		if (s.length() > max)
			throw new RPCError("XDR_MAX_LENGTH");
		
		putString(s);
	}
	
	public void putVariableOpaque(byte[]vec) throws RPCError 
	{
		// A null array is written as length zero with no data.
		int length = vec == null ? 0 : vec.length;
		
		putInt(length);
		if (length > 0)
			putFixedOpaque(vec, length);
	}

	public void putVariableOpaque(byte[]vec, int max) throws RPCError
	{
		if (vec.length > max)
			throw new RPCError("XDR_MAX_LENGTH");
		
		putVariableOpaque(vec);
	}
	
	/**
	 * Moves to an absolute offset so an earlier value can be overwritten, e.g. pos 1030 is buffer
	 * 1, offset 6.
	 */
	public void setPosition(int pos)
	{
		// if we have not yet finished the message, get it going so
		// we have all of the data in m_Msg - also, set the current
		// buffer to be the last byte array
		finishMessage();
		
		m_BufNum = pos / XDR_BUFFER_SIZE;
		m_Pos = pos % XDR_BUFFER_SIZE;
		
		m_Buf = m_Msg.getBuffer(m_BufNum);
		
 	}
}
