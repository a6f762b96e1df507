/*
 * Typed volume-group reference whose state comes entirely from SYMbolRef.
 */
package zaltevo.v0701api01.symbol;

public class VolumeGroupRef
    extends SYMbolRef {

    /*
     * Constructors
     */
    public VolumeGroupRef() {}

    public VolumeGroupRef(VolumeGroupRef copy){
        super(copy);
    }
}
