/*
 * Wraps one int status code that travels on the XDR stream as a single int, with named constants
 * for the codes the class defines. Nothing checks the value against those constants: decoding
 * accepts any int, and the no-argument constructor leaves it at 0, which none of them uses.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ComponentStatus
    implements XDRType, SYMbolAPIConstants
{
    public static final int COMP_STAT_OPTIMAL                 = 1;
    public static final int COMP_STAT_BATTERY_NEAR_EXPIRATION = 2;
    public static final int COMP_STAT_NOMINAL_TEMP_EXCEED     = 3;
    public static final int COMP_STAT_MAX_TEMP_EXCEED         = 4;
    public static final int COMP_STAT_FAILED                  = 5;
    public static final int COMP_STAT_UPS_ON_BATTERY          = 6;
    public static final int COMP_STAT_REMOVED                 = 7;

    private int value;

    public ComponentStatus
    (
    )
    {

    }

    public ComponentStatus
    (
        int _value
    )
    {
        value = _value;
    }

    public ComponentStatus
    (
        ComponentStatus otherComponentStatus
    )
    {
        // Only an int is copied, so the new instance is fully independent of the source.
        value = otherComponentStatus.value;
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
        // Overwrites the previous value; there is no other state to reset.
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
