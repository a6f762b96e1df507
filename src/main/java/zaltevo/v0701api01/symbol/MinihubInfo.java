package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * MinihubInfo
 */
public class MinihubInfo implements XDRType, SYMbolAPIConstants {

    private MinihubTypeData minihubData;
    private int channel;
    private PortInfoList portInfo;
    private byte[] reserved1;               //  uint8_t, Size: 12
    private byte[] reserved;

    /**
     * Default constructor for MinihubInfo.
     */
    public MinihubInfo() {
        minihubData = new MinihubTypeData();
        portInfo = new PortInfoList();
    }

    /**
     * Shallow copy: the nested objects and byte arrays are shared with src, not duplicated.
     */
    public MinihubInfo(MinihubInfo src) {

        minihubData = src.minihubData;
        channel = src.channel;
        portInfo = src.portInfo;
        reserved1 = src.reserved1;
        reserved = src.reserved;
    }

    /**
     * Get the value of channel.
     * @return int channel 
     */
    public int getChannel() {
        return channel;
    }

    public MinihubTypeData getMinihubData() {
        return minihubData;
    }

    /**
     * Get the value of portInfo.
     * @return PortInfoList 
     */
    public PortInfoList getPortInfo() {
        return portInfo;
    }

    /**
     * Get the value of reserved.
     * @return byte[] reserved
     */
    public byte[] getReserved() {
        return reserved;
    }

    /**
     * Get the value of reserved1. Size: 12
     * @return byte[] reserved1
     */
    public byte[] getReserved1() {
        return reserved1;
    }

    /**
     * Set the value of channel.
     * @param pSet int channel
     */
    public void setChannel(int pSet) {
        channel = pSet;
    }

    public void setMinihubData(MinihubTypeData data) {
        minihubData = data;
    }

    /**
     * Set the value of portInfo.
     * @param pSet PortInfoList 
     */
    public void setPortInfo(PortInfoList pSet) {
        portInfo = pSet;
    }

    /**
     * Set the value of reserved.
     * @param pSet byte[] reserved
     */
    public void setReserved(byte[] pSet) {
        reserved = pSet;
    }

    /**
     * Set the value of reserved1. Size: 12
     * @param pSet byte[] reserved1
     */
    public void setReserved1(byte[] pSet) {
        reserved1 = pSet;
    }

    /**
     * Fields are read in the same order xdrEncode writes them: minihubData, channel, portInfo, the
     * 12-byte reserved1, then the length-prefixed reserved. Reordering either method breaks
     * round-tripping.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        minihubData.xdrDecode(xdr);
        channel = xdr.getInt();
        portInfo.xdrDecode(xdr);
        // Exactly 12 bytes are consumed here, so every later field depends on this width staying
        // in step with the encoder.
        reserved1 = xdr.getFixedOpaque(12);
        reserved = xdr.getVariableOpaque();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        minihubData.xdrEncode(xdr);
        xdr.putInt(channel);
        portInfo.xdrEncode(xdr);
        // The fixed 12-byte width on the wire matches the decoder; the array passed in is expected
        // to hold 12 bytes.
        xdr.putFixedOpaque(reserved1, 12);
        xdr.putVariableOpaque(reserved);
    }
}
