/*
 * Holds an array of tray positions and sends it over XDR as an int count followed by each
 * element's own encoding.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TrayPositionList implements XDRType, SYMbolAPIConstants {
    
    private TrayPosition[] trayPosition;

    public TrayPositionList() {}
    
    public TrayPositionList(TrayPositionList sys) {
        trayPosition = sys.trayPosition;
    }
    
    public TrayPosition[] getTrayPosition() {
        return trayPosition;
    }

    public void setTrayPosition(TrayPosition[] trayPosition) {
        this.trayPosition = trayPosition;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Reads the count, then decodes that many new TrayPosition objects in sequence. A count of
        // zero or less leaves the loop unrun and yields an empty array rather than null.
        int len0 = xdr.getInt();
        java.util.ArrayList list = new java.util.ArrayList();
        for (int i0 = 0; i0 < len0; i0++) {
            TrayPosition elem = new TrayPosition();
            elem.xdrDecode(xdr);
            list.add(elem);
        }
        trayPosition = (TrayPosition[]) list.toArray(new TrayPosition[list.size()]);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        // A null array is written as count 0, so after a round trip it comes back as an empty
        // array.
        int len0 = (trayPosition == null) ? 0 : trayPosition.length;
        xdr.putInt(len0);
        for (int i0 = 0; i0 < len0; i0++) {
            trayPosition[i0].xdrEncode(xdr);
        }
    }
}
