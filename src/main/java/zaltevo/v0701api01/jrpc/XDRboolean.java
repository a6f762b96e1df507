/*
 * Mutable holder for one boolean, carried as a 4-byte XDR unit whose last byte is 0 or 1 when
 * written.
 */
package zaltevo.v0701api01.jrpc;

public class XDRboolean implements XDRType
{
	private boolean m_Value;
	
	public XDRboolean()
	{
		m_Value = false;
	}

	public boolean getValue()
	{
		return m_Value;
	}
	
	public void setValue(boolean b)
	{
		m_Value = b;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getBoolean();
	}

	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putBoolean(m_Value);
	}
}
