/*
 * Values that encode themselves to an XDROutputStream and decode from an XDRInputStream.
 */
package zaltevo.v0701api01.jrpc;

import java.io.Serializable;

public interface XDRType extends Serializable
{
	public void xdrDecode(XDRInputStream xdrStream) throws RPCError;
	
	public void xdrEncode(XDROutputStream xdrStream) throws RPCError;
}
