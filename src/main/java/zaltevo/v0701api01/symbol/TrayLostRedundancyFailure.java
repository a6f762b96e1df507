/*
 * Records which tray lost redundancy, its working channel number and a reference to the failed ESM
 * component, and carries them over XDR. Both xdrDecode and xdrEncode handle the tray reference
 * first, then the channel as one int, then the component reference. The two reference objects read
 * and write their own encodings.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class TrayLostRedundancyFailure implements XDRType, SYMbolAPIConstants {
    
    /* The tray that lost redundancy */
    private TrayRef trayLostRedundancy = new TrayRef();
    private int workingChannel;
    /**
     * Both reference fields start as empty objects because xdrDecode fills them in place. Setting
     * either to null makes decoding and encoding throw.
     */
    private ComponentRef failedEsm = new ComponentRef();

    public TrayLostRedundancyFailure() {}
    
    /**
     * Copies references, so the two reference objects are shared with the source instance.
     */
    public TrayLostRedundancyFailure(TrayLostRedundancyFailure sys) {
        trayLostRedundancy = sys.trayLostRedundancy;
        workingChannel = sys.workingChannel;
        failedEsm = sys.failedEsm;
    }

    public ComponentRef getFailedEsm() {
        return failedEsm;
    }

    /**
     * The tray that lost redundancy
     */
    public TrayRef getTrayLostRedundancy() {
        return trayLostRedundancy;
    }

    public int getWorkingChannel() {
        return workingChannel;
    }

    public void setFailedEsm(ComponentRef failedEsm) {
        this.failedEsm = failedEsm;
    }

    /**
     * The tray that lost redundancy
     */
    public void setTrayLostRedundancy(TrayRef trayLostRedundancy) {
        this.trayLostRedundancy = trayLostRedundancy;
    }

    public void setWorkingChannel(int workingChannel) {
        this.workingChannel = workingChannel;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        trayLostRedundancy.xdrDecode(xdr);
        workingChannel = xdr.getInt ();
        failedEsm.xdrDecode(xdr);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        trayLostRedundancy.xdrEncode(xdr);
        xdr.putInt (workingChannel);
        failedEsm.xdrEncode(xdr);
    }
}
