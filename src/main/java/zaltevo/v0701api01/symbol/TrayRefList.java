/*
 * Carries an array of tray references over XDR as an int count followed by each reference's own
 * encoding.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TrayRefList implements XDRType, SYMbolAPIConstants {
    
    private TrayRef[] trayRef;

    public TrayRefList() {}
    
    public TrayRefList(TrayRefList sys) {
        trayRef = sys.trayRef;
    }
    
    public TrayRef[] getTrayRef() {
        return trayRef;
    }

    public void setTrayRef(TrayRef[] trayRef) {
        this.trayRef = trayRef;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Each element is decoded into a new TrayRef. A count of zero or below produces an empty
        // array, never null.
        int len0 = xdr.getInt();
        java.util.ArrayList list = new java.util.ArrayList();
        for (int i0 = 0; i0 < len0; i0++) {
            TrayRef elem = new TrayRef();
            elem.xdrDecode(xdr);
            list.add(elem);
        }
        trayRef = (TrayRef[]) list.toArray(new TrayRef[list.size()]);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        // A null array is treated as empty and written as count 0. A null element inside the array
        // throws when its xdrEncode is called.
        int len0 = (trayRef == null) ? 0 : trayRef.length;
        xdr.putInt(len0);
        for (int i0 = 0; i0 < len0; i0++) {
            trayRef[i0].xdrEncode(xdr);
        }
    }
}
