/*
 * Mutable holder for one String, starting empty; encoded as a length, one byte per char, then zero
 * padding to a multiple of four.
 */
package zaltevo.v0701api01.jrpc;

public class XDRstring implements XDRType
{
	private String m_Value;
	
	public XDRstring()
	{
		m_Value = new String();
	}

	public String getValue()
	{
		return m_Value;
	}
	
	public void setValue(String s)
	{
		m_Value = s;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getString();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putString(m_Value);
	}
	
}
