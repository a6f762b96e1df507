/*
 * Mutable holder for one long, carried as eight big-endian bytes with the high word first,
 * starting at zero.
 */
package zaltevo.v0701api01.jrpc;

public class XDRlong implements XDRType
{
	private long m_Value;
	
	public XDRlong()
	{
		m_Value = 0;
	}
	
	public long getValue()
	{
		return m_Value;
	}
	
	public void setValue(long l)
	{
		m_Value = l;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getLong();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putLong(m_Value);
	}
}
