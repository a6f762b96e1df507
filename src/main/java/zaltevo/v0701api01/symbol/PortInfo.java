package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * PortInfo
 */
public class PortInfo implements XDRType, SYMbolAPIConstants {

    private PortStatus portStatus;
    private PortType portType;
    /**
     * Fixed size of 12 on the wire; starts null until decoded or set.
     */
    private byte[] reserved1;               //	uint8_t, Size: 12
    private byte[] reserved2;               //	uint8_t

    /**
     * Default constructor for PortInfo.
     */
    public PortInfo() {

        portStatus = new PortStatus();
        portType = new PortType();
    }

    /**
     * Shallow copy; the status, type and reserved arrays are shared with src.
     */
    public PortInfo(PortInfo src) {

        portStatus = src.portStatus;
        portType = src.portType;
        reserved1 = src.reserved1;
        reserved2 = src.reserved2;

    }

    public PortStatus getPortStatus() {
        return portStatus;
    }

    public PortType getPortType() {
        return portType;
    }

    /**
     * Get the value of reserved1. Size: 12
     * @return byte[] reserved1
     */
    public byte[] getReserved1() {
        return reserved1;
    }

    /**
     * Get the value of reserved2
     * @return byte[] reserved2
     */
    public byte[] getReserved2() {
        return reserved2;
    }

    public void setPortStatus(PortStatus pSet) {
        portStatus = pSet;
    }

    public void setPortType(PortType pSet) {
        portType = pSet;
    }

    /**
     * Set the value of reserved1. Size: 12
     * @param pSet byte[] reserved1
     */
    public void setReserved1(byte[] pSet) {
        reserved1 = pSet;
    }

    /**
     * Set the value of reserved2
     * @param pSet byte[] reserved2
     */
    public void setReserved2(byte[] pSet) {
        reserved2 = pSet;
    }

    /**
     * Status and type first, then the 12-byte reserved1 and length-prefixed reserved2. xdrEncode
     * writes the same sequence, and the width of reserved1 must stay 12 on both sides.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {

       portStatus.xdrDecode(xdr);
       portType.xdrDecode(xdr);
       // A fixed-size read with no length prefix, unlike reserved2 below.
       reserved1 = xdr.getFixedOpaque(12);
       reserved2 = xdr.getVariableOpaque();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        portStatus.xdrEncode(xdr);
        portType.xdrEncode(xdr);
        // Fixed 12-byte width; the array is expected to be 12 bytes long.
        xdr.putFixedOpaque(reserved1, 12);
        xdr.putVariableOpaque(reserved2);
    }
}
