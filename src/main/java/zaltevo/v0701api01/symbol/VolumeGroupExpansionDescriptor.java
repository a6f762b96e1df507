/*
 * Names a volume group and a list of drive references, and serializes them to XDR. The group
 * reference goes first, then a count, then that many drive references.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class VolumeGroupExpansionDescriptor
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    /**
     * Null until it is set or decoded; after xdrDecode it is always a non-null array, possibly
     * empty.
     */
    private DriveRef       []driveRef;

    /*
     * constructor
     */
    public VolumeGroupExpansionDescriptor() {}

    public VolumeGroupExpansionDescriptor(VolumeGroupExpansionDescriptor copy){
        volumeGroupRef = copy.volumeGroupRef;
        driveRef = copy.driveRef;
    }

    /*
     * get methods
     */
    public DriveRef []getDriveRef() {
        return driveRef;
    }

    public VolumeGroupRef getVolumeGroupRef() {
        return volumeGroupRef;
    }

    /*
     * set methods
     */
    public void setDriveRef(DriveRef []newDriveRef) {
        driveRef = newDriveRef;
    }

    public void setVolumeGroupRef(VolumeGroupRef newVolumeGroupRef) {
        volumeGroupRef = newVolumeGroupRef;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {

        volumeGroupRef.xdrDecode(inputStream);

        // The count read here drives the loop. For example, 3 reads three DriveRef encodings,
        // while 0 or a negative count reads none and leaves an empty array.
        int driveRefCount = inputStream.getInt();
        List<DriveRef> decoded = new ArrayList<DriveRef>();

        for (int i=0;i<driveRefCount;i++){
            DriveRef ref = new DriveRef();
            ref.xdrDecode(inputStream);
            decoded.add(ref);
        }
        driveRef = decoded.toArray(new DriveRef[decoded.size()]);
    }

    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        volumeGroupRef.xdrEncode(outputStream);

        // A null array is sent as count 0, so the receiver decodes it as an empty array rather
        // than null.
        int driveRefCount = (driveRef == null) ? 0 : driveRef.length;

        outputStream.putInt(driveRefCount);

        // Every element must be non-null; a null entry throws when its xdrEncode is called.
        for (int i=0;i<driveRefCount;i++)
            driveRef[i].xdrEncode(outputStream);
    }
}
