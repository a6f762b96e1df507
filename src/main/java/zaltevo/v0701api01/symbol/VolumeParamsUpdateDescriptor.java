/*
 * Sends a volume reference with a new reconPriority value, encoded as the reference followed by
 * one 32-bit integer.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private VolumeRef volumeRef      = new VolumeRef();
    private int       reconPriority;

    /*
     * constructor
     */
    public VolumeParamsUpdateDescriptor() {}

    /**
     * reconPriority is copied by value, but volumeRef is shared with the source.
     */
    public VolumeParamsUpdateDescriptor(VolumeParamsUpdateDescriptor copy){
        volumeRef = copy.volumeRef;
        reconPriority = copy.reconPriority;
    }

    /*
     * get methods
     */
    public int       getReconPriority() {
        return reconPriority;
    }

    public VolumeRef getVolumeRef() {
        return volumeRef;
    }

    /*
     * set methods
     */
    public void setReconPriority( int newReconPriority) {
        reconPriority = newReconPriority;
    }

    public void setVolumeRef(VolumeRef newVolumeRef) {
        volumeRef = newVolumeRef;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {

        volumeRef.xdrDecode(inputStream);
        // Any 32-bit value is stored as read; no range is enforced in this class.
        reconPriority = inputStream.getInt();
    }

    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        volumeRef.xdrEncode(outputStream);
        // Written after the reference, matching the order in xdrDecode.
        outputStream.putInt(reconPriority);
    }
}
