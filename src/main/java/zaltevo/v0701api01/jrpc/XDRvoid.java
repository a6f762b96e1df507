/*
 * Placeholder for an empty value: encoding writes no bytes and decoding reads none.
 */
package zaltevo.v0701api01.jrpc;

public class XDRvoid implements XDRType
{
	public XDRvoid()
	{
	}
	
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError
	{
	}
	
	public void xdrEncode(XDROutputStream xdrStream)
	{
	}	
}
