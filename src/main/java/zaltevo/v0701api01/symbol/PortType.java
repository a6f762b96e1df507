/*
 * Carries one port type code as a bare int between Java callers and an XDR stream. The encode and
 * decode pair write and read exactly one int, and neither they nor the setters reject values other
 * than 1 and 2.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class PortType implements XDRType, SYMbolAPIConstants
{
    //Constants defining legal values for PortType
    public static final int PORT_TYPE_GBIC                = 1;
    public static final int PORT_TYPE_DB9                 = 2;

    private int value;

    public PortType()
    {
    }

    //Initializes value
    public PortType(int value)
    {
        this.value = value;
    }

    //References a canonical PortType
    public PortType(PortType that)
    {
        // The int is copied, so the new object changes independently of that one.
        value = that.value;

    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public void xdrDecode(XDRInputStream xdr)
            throws RPCError
    {
        value = xdr.getInt();
    }
    public void xdrEncode(XDROutputStream xdr)
            throws RPCError
    {
        xdr.putInt(value);
    }
}
