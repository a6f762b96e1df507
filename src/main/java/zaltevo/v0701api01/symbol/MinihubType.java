/*
 * Wraps one int that says which side a minihub is on, with MINIHUB_TYPE_HOSTSIDE and
 * MINIHUB_TYPE_DRIVESIDE naming the known codes, and moves it to and from an XDR stream as a
 * single 32-bit integer.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * MinihubType
 */
public class MinihubType implements XDRType, SYMbolAPIConstants {

    public static final int MINIHUB_TYPE_HOSTSIDE = 1;
    public static final int MINIHUB_TYPE_DRIVESIDE = 2;

    /**
     * No method checks this against the two constants, so any other number is kept and sent on
     * unchanged; a new instance starts at 0.
     */
    private int value;

    /**
     * Default constructor for MinihubType.
     */
    public MinihubType() {
    }

    /**
     * Parametized constructor for MinihubType
     * @param v
     */
    public MinihubType(int v) {
        value = v;
    }

    public MinihubType(MinihubType src) {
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
