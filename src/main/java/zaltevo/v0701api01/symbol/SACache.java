/*
 * Holds the subsystem's cache and battery settings and maps them to XDR as five ints followed by
 * two opaque byte fields. xdrEncode and xdrDecode walk the fields in the same fixed order, so each
 * field's position in the stream depends on every field before it. Unlike the ints, the two byte
 * arrays have no default and stay null until set or decoded.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//Key cache parameters
public class SACache implements XDRType, SYMbolAPIConstants
{
    //Battery age
    private int batteryAge;

    //Expected battery life remaining
    private int batteryLifeRemaining;

    //Cache block size for the entire subsystem
    private int cacheBlkSize;

    //Default demand flush amount
    private int demandFlushAmount;

    //Demand flush threshold
    private int demandFlushThreshold;

    //Reserved, encoded as 12 fixed bytes
    private byte[] reserved1;

    //Reserved, encoded as variable-length bytes
    private byte[] reserved2;

    public SACache()
    {
    }

    //References a canonical SACache structure
    public SACache(SACache that)
    {
        batteryAge = that.batteryAge;

        batteryLifeRemaining = that.batteryLifeRemaining;

        cacheBlkSize = that.cacheBlkSize;

        demandFlushAmount = that.demandFlushAmount;

        demandFlushThreshold = that.demandFlushThreshold;

        // The arrays are shared, not cloned, so writing into one object's reserved bytes also
        // changes the other's.
        reserved1 = that.reserved1;

        reserved2 = that.reserved2;

    }

    public int getBatteryAge()
    {
        return batteryAge;
    }

    public int getBatteryLifeRemaining()
    {
        return batteryLifeRemaining;
    }

    public int getCacheBlkSize()
    {
        return cacheBlkSize;
    }

    public int getDemandFlushAmount()
    {
        return demandFlushAmount;
    }

    public int getDemandFlushThreshold()
    {
        return demandFlushThreshold;
    }

    /**
     * Returns the internal array itself, so a caller that modifies it changes what xdrEncode will
     * write.
     */
    public byte[] getReserved1()
    {
        return reserved1;
    }

    public byte[] getReserved2()
    {
        return reserved2;
    }

    public void setBatteryAge(int batteryAge)
    {
        this.batteryAge = batteryAge;
    }

    public void setBatteryLifeRemaining(int batteryLifeRemaining)
    {
        this.batteryLifeRemaining = batteryLifeRemaining;
    }

    public void setCacheBlkSize(int cacheBlkSize)
    {
        this.cacheBlkSize = cacheBlkSize;
    }

    public void setDemandFlushAmount(int demandFlushAmount)
    {
        this.demandFlushAmount = demandFlushAmount;
    }

    public void setDemandFlushThreshold(int demandFlushThreshold)
    {
        this.demandFlushThreshold = demandFlushThreshold;
    }

    public void setReserved1(byte[] reserved1)
    {
        this.reserved1 = reserved1;
    }

    public void setReserved2(byte[] reserved2)
    {
        this.reserved2 = reserved2;
    }

    public void xdrDecode(XDRInputStream xdr)
            throws RPCError
    {
        batteryAge = xdr.getInt();
        batteryLifeRemaining = xdr.getInt();
        cacheBlkSize = xdr.getInt();
        demandFlushAmount = xdr.getInt();
        demandFlushThreshold = xdr.getInt();
        // The fixed field consumes 12 bytes with no length prefix, and the variable one reads its
        // own length from the stream, so after the five ints the decoder takes exactly 12 bytes
        // before that length.
        reserved1 = xdr.getFixedOpaque(12);
        reserved2 = xdr.getVariableOpaque();
    }
    public void xdrEncode(XDROutputStream xdr)
            throws RPCError
    {
        xdr.putInt(batteryAge);
        xdr.putInt(batteryLifeRemaining);
        xdr.putInt(cacheBlkSize);
        xdr.putInt(demandFlushAmount);
        xdr.putInt(demandFlushThreshold);
        // Passes the expected length 12 along with the array, keeping the fixed field the same
        // width that xdrDecode reads.
        xdr.putFixedOpaque(reserved1, 12);
        xdr.putVariableOpaque(reserved2);
    }
}
