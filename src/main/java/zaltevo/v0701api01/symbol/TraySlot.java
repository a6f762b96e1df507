/*
 * Names a slot within a tray by two ints and carries them over XDR, tray first and then slot.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TraySlot implements XDRType, SYMbolAPIConstants {
    
    /*
     * TraySlot values
     */
    private int tray;
    private int slot;

    public TraySlot() {}
    
    public TraySlot(TraySlot sys) {
        tray = sys.tray;
        slot = sys.slot;
    }
    
    public int getSlot() { 
        return slot; 
    }

    public int getTray() { 
        return tray; 
    }
    
    public void setSlot(int slot) { 
        this.slot = slot; 
    }

    public void setTray(int tray) { 
        this.tray = tray; 
    }
    
    /**
     * Both methods must keep tray before slot, or the two numbers swap between sender and
     * receiver.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        tray = xdr.getInt();
        slot = xdr.getInt();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(tray);
        xdr.putInt(slot);
    }
}
