/*
 * Wraps a reference token that travels as fixed-length XDR opaque data of REF_BYTES (12) bytes
 * with no length prefix. Decode and encode use the same length, so the field round-trips.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SYMbolRef implements XDRType, SYMbolAPIConstants
{
    private byte[] refToken;
    
    public SYMbolRef() {}
    
    /**
     * Shares the token array with init instead of copying it.
     */
    public SYMbolRef(final SYMbolRef init)
    {
    	this.refToken = init.refToken;
    }    
    
    public byte[] getRefToken() {return refToken;}
    public void   setRefToken(byte[] refToken1) {refToken = refToken1;}

    public void xdrDecode(XDRInputStream stream) throws RPCError 
    {
        refToken = stream.getFixedOpaque(REF_BYTES);
    }
    
    public void xdrEncode(XDROutputStream stream) throws RPCError 
    {
        stream.putFixedOpaque(refToken, REF_BYTES);
    }
}
