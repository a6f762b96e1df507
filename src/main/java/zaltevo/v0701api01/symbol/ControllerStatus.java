/*
 * Wraps one int controller status code, sent and received on the XDR stream as a single int.
 * Decoding takes any int without checking it against the three constants, and the no-argument
 * constructor leaves 0, which none of them uses.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ControllerStatus
    implements XDRType, SYMbolAPIConstants
{
    public static final int CONT_STAT_OPTIMAL       = 1;
    public static final int CONT_STAT_FAILED        = 2;
    public static final int CONT_STAT_REMOVED       = 3;

    private int value;

    public ControllerStatus
    (
    )
    {

    }

    public ControllerStatus
    (
        int _value
    )
    {
        value = _value;
    }

    public ControllerStatus
    (
        ControllerStatus otherControllerStatus
    )
    {
        // Copies the int, so the two instances stay independent.
        value = otherControllerStatus.value;
    }

    public int getValue
    (
    )
    {
        return value;
    }

    public void setValue
    (
        int newValue
    )
    {
        value = newValue;
    }

    //-----------------------------------------------------------

    public void xdrDecode
    (
        XDRInputStream xdrIn
    )
        throws RPCError
    {
        // Replaces the previous code outright.
        value = xdrIn.getInt();
    }

    public void xdrEncode
    (
        XDROutputStream xdrOut
    )
        throws RPCError
    {
        xdrOut.putInt( value );
    }
}
