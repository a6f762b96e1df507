/*
 * Wraps a single int orientation code and sends it over XDR as one int. The two known codes are
 * provided as constants. The constructors and setValue store any int, and nothing checks it
 * against those constants.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TrayOrientation implements XDRType, SYMbolAPIConstants {
    
    /*
     * TrayOrientation values
     */
    public final static int TRAY_ORIENTATION_HORIZONTAL = 1;
    public final static int TRAY_ORIENTATION_VERTICAL = 2;
    /*
     * Value of the TrayOrientation
     */
    private int value;

    /**
     * Leaves value at 0, which matches neither constant until a setter or xdrDecode assigns it.
     */
    public TrayOrientation() {}
    
    public TrayOrientation(int value) {
        this.value = value;
    }
    
    public TrayOrientation(TrayOrientation sys) {
        value = sys.value;
    }
    
    /**
     * value of the TrayOrientation
     */
    public int getValue() {
        return value;
    }

    /**
     * value of the TrayOrientation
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
