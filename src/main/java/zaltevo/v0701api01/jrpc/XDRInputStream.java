/*
 * Decodes XDR values from a message spread over the byte arrays of an XDRMessageIOV. Every read
 * goes through getByte, which moves to the next array when the current one runs out and stops at
 * the message's total size. Each item fills a multiple of four bytes: small types use one 4-byte
 * big-endian unit, and strings and opaque data get zero to three pad bytes, with variable forms
 * first reading a 4-byte count. Values must be read in the order they were written, since the
 * position only moves forward.
 */
package zaltevo.v0701api01.jrpc;

public class XDRInputStream 
{
	private final static int XDR_UNIT_SIZE = 4;
	private XDRMessageIOV m_Msg;
	private int m_TotalBytes;
	private int m_TotalConsumed;
	private int m_NextBuf;
	private byte []m_Buf;
	private int m_BufSize;
	private int m_Pos;
	
	public XDRInputStream(XDRMessageIOV m)
	{
	  m_Msg = m;
	  m_TotalBytes = m_Msg.getMessageSize();
	  m_TotalConsumed = 0;
	  m_NextBuf = 0;
	  m_Buf = null;
	  m_BufSize = 0;
	  m_Pos = 0;
	}

	/**
	 * Bytes needed to round length up to a multiple of four: 5 gives 5 % 4 = 1, so 3, while 8
	 * gives 0.
	 */
	private int calculatePad(int length)
	{
		int pad = 0;
		
		if ((pad = length % XDR_UNIT_SIZE) != 0)
			pad = XDR_UNIT_SIZE - pad;
		
		return pad;
	}
	
	/**
	 * Runs before any array is allocated, so a negative or oversized count taken from the message
	 * fails at once rather than allocating more than the bytes left.
	 */
	private void checkLength(int length) throws RPCError
	{
		if (length < 0)
			throw new RPCError("XDR_MAX_LENGTH");

		if (length > getRemainingLength())
			throw new RPCError("XDR_UNDERFLOW");
	}

	/**
	 * Each byte becomes one char with no charset decoding; a byte is taken as unsigned, so 0x80
	 * gives char 0x0080.
	 */
	private String fetchString(int lenStr) throws RPCError
	{
		checkLength(lenStr);

		int pad = calculatePad(lenStr);
		char c[] = new char[lenStr];
		int i;
		
		// fetch the string itself
		for (i = 0; i < lenStr; ++i)
		{
			c[i] = (char)(getByte() & 0xff);
		}

		// skip the padding
		for (i = 0; i < pad; ++i)
			getByte();

		return String.copyValueOf(c);
	}

	public boolean getBoolean() throws RPCError
	{
		boolean result;
		
		// The three high bytes are skipped unchecked, and any nonzero last byte counts as true.
		getByte();
		getByte();
		getByte();
		
		result = (getByte() == 0) ? false : true;
		
		return result;
	}
	
	private byte getByte() throws RPCError
	{
		if (m_Pos >= m_BufSize)
		{
			// The current array is used up, so take the next one, limited to the bytes still left,
			// because the last array may be only partly filled.
			if (m_TotalConsumed >= m_TotalBytes)
				throw new RPCError("XDR_UNDERFLOW");
			
			m_Buf = m_Msg.getBuffer(m_NextBuf++);
			m_Pos = 0;
			m_BufSize = Math.min(m_Buf.length, m_TotalBytes - m_TotalConsumed);
		}

		m_TotalConsumed++;
		
		return m_Buf[m_Pos++];
	}
	
	public char getChar() throws RPCError
	{
		char result;
		
		getByte();
		getByte();
		getByte();
		
		// Only the low byte of the unit is kept, so the result ranges from 0 to 255.
		result = (char)(getByte() & 0xff);
		return result;
	}
	
	public double getDouble() throws RPCError 
	{
		double result;
		
		result = Double.longBitsToDouble(getLong());
		
		return result;
	}
	
	public byte[] getFixedOpaque(int length) throws RPCError
	{
		checkLength(length);

		int pad = calculatePad(length);
		byte[]vec = new byte[length];
		int i;
		
		// fetch the data itself
		for (i = 0; i < length; ++i)
			vec[i] = getByte();

		// skip the padding
		for (i = 0; i < pad; ++i)
			getByte();
		
		return vec;
	}	
	
	public float getFloat() throws RPCError
	{
		float result;
		
		result = Float.intBitsToFloat(getInt());
		
		return result;
	}

	public int getInt() throws RPCError
	{
		int result;
		
		// Each byte is masked to stop sign extension, so bytes 00 00 01 80 give 0x180 = 384.
		result = (getByte() & 0xff) << 24;
		result |= (getByte() & 0xff) << 16;
		result |= (getByte() & 0xff) << 8;
		result |= (getByte() & 0xff);
		
		return result;
	}
	
	public long getLong() throws RPCError
	{
		// The second int is masked so its sign bit does not spread into the high half, and a low
		// word of -1 would otherwise set all 64 bits.
		long result =  (long)getInt() << 32 | (long)getInt() & 0xFFFFFFFFL;
		
		return result;
	}

	int getRemainingLength()
	{
		return m_TotalBytes - m_TotalConsumed;
	}
	
	public short getShort() throws RPCError
	{
		short result;
		
		// Keeps the low 16 bits only, so 0x00018000 becomes (short)0x8000 = -32768.
		result = (short)(getInt() & 0xFFFF);
		
		return result;
	}

	public String getString() throws RPCError
	{		
		int lenStr = getInt();
		return fetchString(lenStr);
	}
	
	public String getString(int max) throws RPCError
	{
		int lenStr = getInt();
		
		// A negative count passes this test and is rejected by checkLength in fetchString.
		if (lenStr > max)
			throw new RPCError("XDR_MAX_LENGTH");

		return fetchString(lenStr);
	}	
	
	public byte[] getVariableOpaque() throws RPCError
	{		
		int lenVec = getInt();
		return getFixedOpaque(lenVec);
	}
	
	public byte[] getVariableOpaque(int max) throws RPCError
	{
		int lenVec = getInt();
		
		// A negative count passes here and is rejected by checkLength in getFixedOpaque.
		if (lenVec > max)
			throw new RPCError("XDR_MAX_LENGTH");

		return getFixedOpaque(lenVec);
	}
}
