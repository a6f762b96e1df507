/*
 * Mutable holder for one int, carried as a single big-endian 4-byte unit; it starts at zero until
 * set or decoded.
 */
package zaltevo.v0701api01.jrpc;

public class XDRint implements XDRType
{
	private int m_Value;
	
	public XDRint()
	{
		m_Value = 0;
	}
	
	public int getValue()
	{
		return m_Value;
	}
	
	public void setValue(int n)
	{
		m_Value = n;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getInt();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putInt(m_Value);
	}
	
}
