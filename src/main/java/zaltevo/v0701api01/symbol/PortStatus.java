/*
 * Wraps one port status code as a plain int that travels as a single XDR int. The constructors or
 * setValue fill it, xdrEncode writes it and xdrDecode overwrites it. No value is checked, so any
 * int survives a round trip.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class PortStatus implements XDRType, SYMbolAPIConstants
{
    //Constants defining legal values for PortStatus
    public static final int PORT_STATUS_BYPASSED          = 1;
    public static final int PORT_STATUS_NOT_BYPASSED      = 2;

    /**
     * Stays 0 with the no-argument constructor, and 0 matches neither constant.
     */
    private int value;

    public PortStatus()
    {
    }

    //Initializes value
    public PortStatus(int value)
    {
        this.value = value;
    }

    //References a canonical PortStatus
    public PortStatus(PortStatus that)
    {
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
