/*
 * Mutable holder for one double, carried as its 64-bit IEEE bit pattern in eight big-endian bytes,
 * starting at zero.
 */
package zaltevo.v0701api01.jrpc;

public class XDRdouble implements XDRType
{
	private double m_Value;
	
	public XDRdouble()
	{
		m_Value = 0;
	}
	
	public double getValue()
	{
		return m_Value;
	}
	
	public void setValue(double d)
	{
		m_Value = d;
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
		m_Value = xdrStream.getDouble();
	}
	
	public void xdrEncode(XDROutputStream xdrStream) 
	{
		xdrStream.putDouble(m_Value);
	}
	
}
