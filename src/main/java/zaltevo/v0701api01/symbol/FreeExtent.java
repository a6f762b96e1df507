package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Free extent record. Offsets and capacity are 64-bit values, while the nested objects encode
 * themselves in the order shown.
 */
public class FreeExtent implements XDRType, SYMbolAPIConstants {
    

    private  long  sectorOffset ;
    private  long  rawCapacity ;
    /**
     * The nested objects are created up front because xdrDecode decodes into them in place, and a
     * null field would fail there.
     */
    private  RAIDLevel  raidLevel = new RAIDLevel();
    private  VolumeGroupRef  volumeGroupRef = new VolumeGroupRef();
    private  FreeExtentRef  freeExtentRef = new FreeExtentRef();
    private  byte [] reserved1 ;
    private  byte [] reserved2 ;
    
    /**
     * Default constructor. 
     */
    public FreeExtent() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public FreeExtent(FreeExtent copy) {
        // Shallow copy: nested objects and arrays are shared with the source, so decoding into one
        // object also changes the other.
        super();
        this.sectorOffset = copy.sectorOffset;
        this.rawCapacity = copy.rawCapacity;
        this.raidLevel = copy.raidLevel;
        this.volumeGroupRef = copy.volumeGroupRef;
        this.freeExtentRef = copy.freeExtentRef;
        this.reserved1 = copy.reserved1;
        this.reserved2 = copy.reserved2;
    }
    
    /**
     * @return Returns the freeExtentRef.
     */
    public FreeExtentRef getFreeExtentRef() {
        return this.freeExtentRef;
    }
    /**
     * @param freeExtentRef The freeExtentRef to set.
     */
    public void setFreeExtentRef(FreeExtentRef freeExtentRef) {
        this.freeExtentRef = freeExtentRef;
    }
    /**
     * @return Returns the raidLevel.
     */
    public RAIDLevel getRaidLevel() {
        return this.raidLevel;
    }
    /**
     * @param raidLevel The raidLevel to set.
     */
    public void setRaidLevel(RAIDLevel raidLevel) {
        this.raidLevel = raidLevel;
    }
    /**
     * @return Returns the rawCapacity.
     */
    public long getRawCapacity() {
        return this.rawCapacity;
    }
    /**
     * @param rawCapacity The rawCapacity to set.
     */
    public void setRawCapacity(long rawCapacity) {
        this.rawCapacity = rawCapacity;
    }
    /**
     * @return Returns the reserved1.
     */
    public byte [] getReserved1() {
        return this.reserved1;
    }
    /**
     * @param reserved1 The reserved1 to set.
     */
    public void setReserved1(byte [] reserved1) {
        this.reserved1 = reserved1;
    }
    /**
     * @return Returns the reserved2.
     */
    public byte [] getReserved2() {
        return this.reserved2;
    }
    /**
     * @param reserved2 The reserved2 to set.
     */
    public void setReserved2(byte [] reserved2) {
        this.reserved2 = reserved2;
    }
    /**
     * @return Returns the sectorOffset.
     */
    public long getSectorOffset() {
        return this.sectorOffset;
    }
    /**
     * @param sectorOffset The sectorOffset to set.
     */
    public void setSectorOffset(long sectorOffset) {
        this.sectorOffset = sectorOffset;
    }
    /**
     * @return Returns the volumeGroupRef.
     */
    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }
    /**
     * @param volumeGroupRef The volumeGroupRef to set.
     */
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) {
        this.volumeGroupRef = volumeGroupRef;
    }
    /**
     * The two longs are read before the three nested objects, then 12 fixed reserved bytes and a
     * length-prefixed reserved block. xdrEncode must match this order.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.sectorOffset = in.getLong();
        this.rawCapacity = in.getLong();
        this.raidLevel.xdrDecode(in);
        this.volumeGroupRef.xdrDecode(in);
        this.freeExtentRef.xdrDecode(in);
        this.reserved1 = in.getFixedOpaque(12);
        this.reserved2 = in.getVariableOpaque();
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putLong(this.sectorOffset);
        out.putLong(this.rawCapacity);
        this.raidLevel.xdrEncode(out);
        this.volumeGroupRef.xdrEncode(out);
        this.freeExtentRef.xdrEncode(out);
        out.putFixedOpaque(this.reserved1, 12);
        out.putVariableOpaque(this.reserved2);
    }
}
