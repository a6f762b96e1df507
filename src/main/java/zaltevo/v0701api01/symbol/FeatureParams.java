/*
 * Holds a set of limits and supported sizes as ints, int arrays, an array of SegmentSizeTransition
 * records and two byte arrays, and converts the whole record to and from XDR. Callers fill it
 * through the setters or through xdrDecode, which overwrites every field from the stream.
 * xdrEncode writes the same fields in the same order, so the two methods must stay in step field
 * by field. Each array goes on the wire as an int count followed by its elements, and each
 * SegmentSizeTransition encodes and decodes itself in turn.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FeatureParams implements XDRType, SYMbolAPIConstants {
    

    private  int  maxHotSpares ;
    /**
     * Like the other two arrays, this may be null. xdrEncode then writes a count of 0, so after a
     * round trip a null field comes back as an empty array.
     */
    private  int [] cacheBlockSizes ;
    private  int  maxDCEDrives ;
    private  int  maxReadAheadMultiplier ;
    private  int  minMediaScanPeriod ;
    private  int  maxMediaScanPeriod ;
    private  int [] supportedSegSizes ;
    /**
     * xdrEncode calls each element's own xdrEncode, so no element may be null when encoding runs.
     */
    private  SegmentSizeTransition [] segTransitions ;
    private  int  mappableLUNCount ;
    private  int  maxPartitionCount ;
    /**
     * Always exactly 12 bytes on the wire in both directions, while reserved2 carries its own
     * length.
     */
    private  byte [] reserved1 ;
    private  byte [] reserved2 ;
    
    /**
     * Default constructor. 
     */
    public FeatureParams() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public FeatureParams(FeatureParams copy) {
        super();
        this.maxHotSpares = copy.maxHotSpares;
        // Copies references, not contents: the arrays, including the SegmentSizeTransition objects
        // inside segTransitions, are shared with copy, so changing an element through either
        // object shows in both.
        this.cacheBlockSizes = copy.cacheBlockSizes;
        this.maxDCEDrives = copy.maxDCEDrives;
        this.maxReadAheadMultiplier = copy.maxReadAheadMultiplier;
        this.minMediaScanPeriod = copy.minMediaScanPeriod;
        this.maxMediaScanPeriod = copy.maxMediaScanPeriod;
        this.supportedSegSizes = copy.supportedSegSizes;
        this.segTransitions = copy.segTransitions;
        this.mappableLUNCount = copy.mappableLUNCount;
        this.maxPartitionCount = copy.maxPartitionCount;
        this.reserved1 = copy.reserved1;
        this.reserved2 = copy.reserved2;
    }
    
    /**
     * @return Returns the cacheBlockSizes.
     */
    public int [] getCacheBlockSizes() {
        return this.cacheBlockSizes;
    }
    /**
     * @param cacheBlockSizes The cacheBlockSizes to set.
     */
    public void setCacheBlockSizes(int [] cacheBlockSizes) {
        this.cacheBlockSizes = cacheBlockSizes;
    }
    /**
     * @return Returns the mappableLUNCount.
     */
    public int getMappableLUNCount() {
        return this.mappableLUNCount;
    }
    /**
     * @param mappableLUNCount The mappableLUNCount to set.
     */
    public void setMappableLUNCount(int mappableLUNCount) {
        this.mappableLUNCount = mappableLUNCount;
    }
    /**
     * @return Returns the maxDCEDrives.
     */
    public int getMaxDCEDrives() {
        return this.maxDCEDrives;
    }
    /**
     * @param maxDCEDrives The maxDCEDrives to set.
     */
    public void setMaxDCEDrives(int maxDCEDrives) {
        this.maxDCEDrives = maxDCEDrives;
    }
    /**
     * @return Returns the maxHotSpares.
     */
    public int getMaxHotSpares() {
        return this.maxHotSpares;
    }
    /**
     * @param maxHotSpares The maxHotSpares to set.
     */
    public void setMaxHotSpares(int maxHotSpares) {
        this.maxHotSpares = maxHotSpares;
    }
    /**
     * @return Returns the maxMediaScanPeriod.
     */
    public int getMaxMediaScanPeriod() {
        return this.maxMediaScanPeriod;
    }
    /**
     * @param maxMediaScanPeriod The maxMediaScanPeriod to set.
     */
    public void setMaxMediaScanPeriod(int maxMediaScanPeriod) {
        this.maxMediaScanPeriod = maxMediaScanPeriod;
    }
    /**
     * @return Returns the maxPartitionCount.
     */
    public int getMaxPartitionCount() {
        return this.maxPartitionCount;
    }
    /**
     * @param maxPartitionCount The maxPartitionCount to set.
     */
    public void setMaxPartitionCount(int maxPartitionCount) {
        this.maxPartitionCount = maxPartitionCount;
    }
    /**
     * @return Returns the maxReadAheadMultiplier.
     */
    public int getMaxReadAheadMultiplier() {
        return this.maxReadAheadMultiplier;
    }
    /**
     * @param maxReadAheadMultiplier The maxReadAheadMultiplier to set.
     */
    public void setMaxReadAheadMultiplier(int maxReadAheadMultiplier) {
        this.maxReadAheadMultiplier = maxReadAheadMultiplier;
    }
    /**
     * @return Returns the minMediaScanPeriod.
     */
    public int getMinMediaScanPeriod() {
        return this.minMediaScanPeriod;
    }
    /**
     * @param minMediaScanPeriod The minMediaScanPeriod to set.
     */
    public void setMinMediaScanPeriod(int minMediaScanPeriod) {
        this.minMediaScanPeriod = minMediaScanPeriod;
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
     * @return Returns the segTransitions.
     */
    public SegmentSizeTransition [] getSegTransitions() {
        return this.segTransitions;
    }
    /**
     * @param segTransitions The segTransitions to set.
     */
    public void setSegTransitions(SegmentSizeTransition [] segTransitions) {
        this.segTransitions = segTransitions;
    }
    /**
     * @return Returns the supportedSegSizes.
     */
    public int [] getSupportedSegSizes() {
        return this.supportedSegSizes;
    }
    /**
     * @param supportedSegSizes The supportedSegSizes to set.
     */
    public void setSupportedSegSizes(int [] supportedSegSizes) {
        this.supportedSegSizes = supportedSegSizes;
    }
    /**
     * Reads the fields in wire order, which differs from the getter order. Every array is
     * allocated anew, so arrays obtained from the getters before this call keep their old
     * contents.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.maxHotSpares = in.getInt();
        // A negative count makes the allocation below throw NegativeArraySizeException. A count of
        // 0 gives an empty array, not null.
        int cacheBlockSizes_count = in.getInt();
        this.cacheBlockSizes = new int[cacheBlockSizes_count];
        for (int i = 0; i < cacheBlockSizes_count; ++i) {
            this.cacheBlockSizes [ i ] = in.getInt();
        }
        this.maxDCEDrives = in.getInt();
        this.maxReadAheadMultiplier = in.getInt();
        this.minMediaScanPeriod = in.getInt();
        this.maxMediaScanPeriod = in.getInt();
        int supportedSegSizes_count = in.getInt();
        this.supportedSegSizes = new int[supportedSegSizes_count];
        for (int i = 0; i < supportedSegSizes_count; ++i) {
            this.supportedSegSizes [ i ] = in.getInt();
        }
        int segTransitions_count = in.getInt();
        this.segTransitions = new SegmentSizeTransition[segTransitions_count];
        for (int i = 0; i < segTransitions_count; ++i) {
            // A new SegmentSizeTransition array holds only nulls, so each slot needs a fresh
            // object before it can decode itself.
            this.segTransitions [ i ] = new SegmentSizeTransition();
            this.segTransitions [ i ].xdrDecode(in);
        }
        this.mappableLUNCount = in.getInt();
        this.maxPartitionCount = in.getInt();
        // The length 12 must match putFixedOpaque(this.reserved1, 12) in xdrEncode, or every later
        // field is read from the wrong position.
        this.reserved1 = in.getFixedOpaque(12);
        this.reserved2 = in.getVariableOpaque();
    }
    /**
     * Mirror of xdrDecode. Any field added, removed or reordered in one method must change the
     * same way in the other, or the peer reads shifted values.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(this.maxHotSpares);
        // Null counts as 0, so a null array and an empty one produce the same bytes: the single
        // int 0 with no elements after it.
        int cacheBlockSizes_count = (cacheBlockSizes == null) ? 0 : cacheBlockSizes.length;
        out.putInt(cacheBlockSizes_count);
        for (int i = 0; i < cacheBlockSizes_count; ++i) {
            out.putInt(this.cacheBlockSizes [ i ]);
        }
        out.putInt(this.maxDCEDrives);
        out.putInt(this.maxReadAheadMultiplier);
        out.putInt(this.minMediaScanPeriod);
        out.putInt(this.maxMediaScanPeriod);
        int supportedSegSizes_count = (supportedSegSizes == null) ? 0 : supportedSegSizes.length;
        out.putInt(supportedSegSizes_count);
        for (int i = 0; i < supportedSegSizes_count; ++i) {
            out.putInt(this.supportedSegSizes [ i ]);
        }
        int segTransitions_count = (segTransitions == null) ? 0 : segTransitions.length;
        out.putInt(segTransitions_count);
        for (int i = 0; i < segTransitions_count; ++i) {
            // Each element writes its own fields, so its xdrEncode decides how many bytes it adds
            // after the count.
            this.segTransitions [ i ].xdrEncode(out);
        }
        out.putInt(this.mappableLUNCount);
        out.putInt(this.maxPartitionCount);
        out.putFixedOpaque(this.reserved1, 12);
        out.putVariableOpaque(this.reserved2);
    }
}
