/*
 * Wraps one int tray-type code and sends it over XDR as a single int. Constants are provided for
 * the known codes. The constructors and setValue accept any int without checking it against those
 * constants.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TrayType implements XDRType, SYMbolAPIConstants {
    
    public final static int TRAY_TYPE_SYM1000 = 1;
    public final static int TRAY_TYPE_SYM2000 = 2;
    public final static int TRAY_TYPE_SYM3240 = 3;
    public final static int TRAY_TYPE_PCIRAID = 4;
    public final static int TRAY_TYPE_GENERIC_SAFTE = 5;
    /*
     * Value of the TrayType
     */
    private int value;

    /**
     * Leaves value at 0, which is not among the listed constants. Decoding or setValue overwrites
     * it.
     */
    public TrayType() {}
    
    public TrayType(int value) {
        this.value = value;
    }
    
    public TrayType(TrayType sys) {
        value = sys.value;
    }
    
    /**
     * value of the TrayType
     */
    public int getValue() {
        return value;
    }

    /**
     * value of the TrayType
     */
    public void setValue(int value) {
        this.value = value;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        value = xdr.getInt();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(value);
    }
}
