/*
 * Pairs a tray id with a rack id and carries them over XDR as two ints, tray id first.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TrayPosition implements XDRType, SYMbolAPIConstants {
    
    /*
     * TrayPosition values
     */
    private int trayId;
    private int rackId;

    public TrayPosition() {}
    
    public TrayPosition(TrayPosition sys) {
        trayId = sys.trayId;
        rackId = sys.rackId;
    }
    
    public int getRackId() { 
        return rackId; 
    }

    public int getTrayId() { 
        return trayId; 
    }
    
    public void setRackId(int rackId) { 
        this.rackId = rackId; 
    }

    public void setTrayId(int trayId) { 
        this.trayId = trayId; 
    }
    
    /**
     * Decode and encode both handle trayId before rackId. Changing the order in only one of them
     * would swap the two values on the receiving side.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        trayId = xdr.getInt();
        rackId = xdr.getInt();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(trayId);
        xdr.putInt(rackId);
    }
}
