/*
 * Carries a volume reference and a user-assigned label for it, encoded to and decoded from XDR as
 * the reference followed by the label.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeLabelUpdateDescriptor
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private VolumeRef           volumeRef = new VolumeRef();
    private UserAssignedLabel   label     = new UserAssignedLabel();

    /*
     * constructor
     */
    public VolumeLabelUpdateDescriptor() {}

    /**
     * This is a shallow copy: the VolumeRef and UserAssignedLabel objects are shared with the
     * source.
     */
    public VolumeLabelUpdateDescriptor(VolumeLabelUpdateDescriptor copy){
        volumeRef = copy.volumeRef;
        label = copy.label;
    }

    /*
     * get methods
     */
    public UserAssignedLabel   getLabel() {
        return label;
    }

    public VolumeRef           getVolumeRef() {
        return volumeRef;
    }

    /*
     * set methods
     */
    public void setLabel(UserAssignedLabel newLabel) {
        label = newLabel;
    }

    public void setVolumeRef(VolumeRef newVolumeRef) {
        volumeRef = newVolumeRef;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {

        // Fills the existing objects in place, so neither field may have been set to null. The
        // reference-then-label order must match xdrEncode.
        volumeRef.xdrDecode(inputStream);
        label.xdrDecode(inputStream);
    }

    /**
     * Same order as xdrDecode: volume reference first, then label.
     */
    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        volumeRef.xdrEncode(outputStream);
        label.xdrEncode(outputStream);
    }
}
