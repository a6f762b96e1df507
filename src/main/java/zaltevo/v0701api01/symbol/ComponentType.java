/*
 * Wraps one int component-type code that is read and written on the XDR stream as a single int.
 * The no-argument constructor leaves the value at 0, which equals COMP_TYPE_UNKNOWN, and any
 * decoded int is accepted unchecked.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ComponentType
    implements XDRType, SYMbolAPIConstants
{
    public static final int COMP_TYPE_UNKNOWN       = 0;
    public static final int COMP_TYPE_FAN           = 1;
    public static final int COMP_TYPE_BATTERY       = 2;
    public static final int COMP_TYPE_POWER_SUPPLY  = 3;
    public static final int COMP_TYPE_THERMAL_SENSOR= 4;
    /**
     * ESM, MINIHUB and GBIC (5, 7, 8) are the only codes for which ComponentTypeData encodes a
     * payload after the discriminant; every other code carries none there.
     */
    public static final int COMP_TYPE_ESM           = 5;
    public static final int COMP_TYPE_UPS           = 6;
    public static final int COMP_TYPE_MINIHUB       = 7;
    public static final int COMP_TYPE_GBIC          = 8;

    private int value;

    public ComponentType
    (
    )
    {

    }

    public ComponentType
    (
        int _value
    )
    {
        value = _value;
    }

    public ComponentType
    (
        ComponentType otherComponentType
    )
    {
        // Copies the int, so the new instance shares no state with the source.
        value = otherComponentType.value;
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
