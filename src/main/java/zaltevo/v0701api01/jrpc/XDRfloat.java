/*
 * Mutable holder for one float, carried as its 32-bit IEEE bit pattern in one big-endian 4-byte
 * unit.
 */
package zaltevo.v0701api01.jrpc;

public class XDRfloat implements XDRType
{
	private float m_Value;
	
	public XDRfloat()
	{
		m_Value  = 0;
	}
	
	public float getValue()
	{
		return m_Value;
	}
	
	public void setValue(float d)
	{
		m_Value = d;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getFloat();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putFloat(m_Value);
	}
	
}
