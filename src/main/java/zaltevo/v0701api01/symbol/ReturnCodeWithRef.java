/*
 * Pairs a ReturnCode with the SYMbolRef it applies to and serialises both as one XDR structure,
 * return code first and reference second. Both fields start as fresh objects because xdrDecode
 * decodes into them in place.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ReturnCodeWithRef implements XDRType, SYMbolAPIConstants
{
    //Return code of the associated operation
    private ReturnCode returnCode = new ReturnCode();

    //Reference affected by the operation
    private SYMbolRef ref = new SYMbolRef();

    public ReturnCodeWithRef()
    {
    }

    //References a canonical ReturnCodeWithRef structure
    public ReturnCodeWithRef(ReturnCodeWithRef that)
    {
        // Copies references, not contents, so both objects share one ReturnCode and one SYMbolRef,
        // and decoding into either changes both.
        returnCode = that.returnCode;

        ref = that.ref;

    }

    public SYMbolRef getRef()
    {
        return ref;
    }

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setRef(SYMbolRef ref)
    {
        this.ref = ref;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    public void xdrDecode(XDRInputStream xdr)
            throws RPCError
    {
        // This order must match xdrEncode.
        returnCode.xdrDecode(xdr);
        ref.xdrDecode(xdr);
    }
    public void xdrEncode(XDROutputStream xdr)
            throws RPCError
    {
        returnCode.xdrEncode(xdr);
        ref.xdrEncode(xdr);
    }
}
