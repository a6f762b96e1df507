/*
 * Targets one volume with a replacement set of media-scan parameters. It encodes the volume
 * reference, then the two booleans of VolumeMediaScanParams.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeMediaScanParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private VolumeRef           volumeRef = new VolumeRef();
    private VolumeMediaScanParams newParams = new VolumeMediaScanParams();

    /*
     * constructor
     */
    public VolumeMediaScanParamsUpdateDescriptor() {}

    /**
     * This is a shallow copy: newParams is the same object as in the source, so calling setEnable
     * through either descriptor changes both.
     */
    public VolumeMediaScanParamsUpdateDescriptor(VolumeMediaScanParamsUpdateDescriptor copy){
        volumeRef = copy.volumeRef;
        newParams = copy.newParams;
    }

    /*
     * get methods
     */
    public VolumeMediaScanParams   getNewParams() {
        return newParams;
    }

    public VolumeRef           getVolumeRef() {
        return volumeRef;
    }

    /*
     * set methods
     */
    public void setNewParams(VolumeMediaScanParams newParams) {
        // Replaces the params object itself; xdrDecode later writes into whatever object is stored
        // here.
        this.newParams = newParams;
    }

    public void setVolumeRef(VolumeRef newVolumeRef) {
        volumeRef = newVolumeRef;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {

        volumeRef.xdrDecode(inputStream);
        // Decodes into the existing params object in place, after the volume reference and in the
        // same order as xdrEncode.
        newParams.xdrDecode(inputStream);
    }

    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        volumeRef.xdrEncode(outputStream);
        newParams.xdrEncode(outputStream);
    }
}
