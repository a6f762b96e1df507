/*
 * Pairs a volume group reference with a controller reference and serializes them to XDR in that
 * order, group first and then controller.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeGroupOwnershipUpdateDescriptor
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    private ControllerRef  manager        = new ControllerRef();

    /*
     * constructor
     */
    public VolumeGroupOwnershipUpdateDescriptor() {}

    /**
     * This is a shallow copy: both reference objects are shared with the source rather than
     * duplicated.
     */
    public VolumeGroupOwnershipUpdateDescriptor(VolumeGroupOwnershipUpdateDescriptor copy){
        volumeGroupRef = copy.volumeGroupRef;
        manager = copy.manager;
    }

    /*
     * get methods
     */
    public ControllerRef  getManager() {
        return manager;
    }

    public VolumeGroupRef getVolumeGroupRef() {
        return volumeGroupRef;
    }

    /*
     * set methods
     */
    public void setManager(ControllerRef newManager) {
        manager = newManager;
    }

    public void setVolumeGroupRef(VolumeGroupRef newVolumeGroupRef) {
        volumeGroupRef = newVolumeGroupRef;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {

        // Decodes into the existing nested objects, so neither field may be null. The
        // group-then-manager order must match xdrEncode.
        volumeGroupRef.xdrDecode(inputStream);
        manager.xdrDecode(inputStream);
    }

    /**
     * Writes the group before the manager, the same order xdrDecode reads them.
     */
    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        volumeGroupRef.xdrEncode(outputStream);
        manager.xdrEncode(outputStream);
    }
}
