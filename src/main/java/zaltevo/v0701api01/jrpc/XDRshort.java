/*
 * Mutable holder for one short, widened to a 4-byte unit with two leading zero bytes; decoding
 * keeps the low 16 bits.
 */
package zaltevo.v0701api01.jrpc;

public class XDRshort implements XDRType
{
	private short m_Value;
	
	public XDRshort()
	{
		m_Value = 0;
	}
	
	public short getValue()
	{
		return m_Value;
	}
	
	public void setValue(short n)
	{
		m_Value = n;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getShort();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putShort(m_Value);
	}
}
