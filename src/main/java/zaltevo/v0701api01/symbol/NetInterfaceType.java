/*
 * Holds a network interface kind as one int, with NET_IF_ETHERNET the only named code, and sends
 * or reads it over XDR as a single 32-bit integer.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * NetInterfaceType
 */
public class NetInterfaceType implements XDRType, SYMbolAPIConstants {

    public static final int NET_IF_ETHERNET = 1;

    /**
     * Starts at 0, which matches no named code, and is never checked, so any int round-trips as
     * is.
     */
    private int value;

    /**
     * Default constructor for NetInterfaceType.
     */
    public NetInterfaceType() {
    }

    /**
     * Parametized constructor for NetInterfaceType
     * @param v
     */
    public NetInterfaceType(int v) {
        value = v;
    }

    public NetInterfaceType(NetInterfaceType src) {
        value = src.value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = v;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        value = xdr.getInt();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(value);
    }
}
