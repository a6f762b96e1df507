/*
 * Mutable holder for one char, defaulting to a space; only its low byte is written, so decoding
 * yields values 0 to 255.
 */
package zaltevo.v0701api01.jrpc;

public class XDRchar implements XDRType
{
	private char m_Value;
	
	public XDRchar()
	{
		m_Value = ' ';
	}

	public char getValue()
	{
		return m_Value;
	}
	
	public void setValue(char c)
	{
		m_Value = c;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getChar();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putChar(m_Value);
	}
	
}
