/*
 * Holds one RAID level as an int and serialises it as a single XDR int through xdrEncode and
 * xdrDecode. Nothing restricts the value to the listed constants.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class RAIDLevel implements XDRType, SYMbolAPIConstants
{
    //Constants defining legal values for RAIDLevel
    public static final int RAID_ALL                      = -1;
    public static final int RAID0                         = 0;
    public static final int RAID1                         = 1;
    public static final int RAID3                         = 3;
    public static final int RAID5                         = 5;

    private int value;

    /**
     * Leaves value at 0, which equals RAID0, so an unset object cannot be told apart from a RAID 0
     * setting.
     */
    public RAIDLevel()
    {
    }

    //Initializes value
    public RAIDLevel(int value)
    {
        this.value = value;
    }

    //References a canonical RAIDLevel
    public RAIDLevel(RAIDLevel that)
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
