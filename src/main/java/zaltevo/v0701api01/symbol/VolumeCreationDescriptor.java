/*
 * Holds the settings for a volume-creation request and converts them to and from an XDR stream.
 * The nested parts (candidate, label, manager, usage hint) encode and decode themselves. The class
 * writes capacity, segment size and the two flags itself, between those parts. The wire order is
 * candidate, label, manager, capacity, segment size, usage hint, writeZeros, noMapping, and
 * xdrDecode and xdrEncode must follow it identically for a round trip to work.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeCreationDescriptor
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private VolumeCandidate     candidate      = new VolumeCandidate();
    private UserAssignedLabel   label          = new UserAssignedLabel();
    private ControllerRef       manager        = new ControllerRef();
    private long                capacity;
    private int                 segmentSize;
    private VolumeUsage         usageHint      = new VolumeUsage();
    private boolean             writeZeros;
    private boolean             noMapping;


    /*
     * Constructors
     */
    public VolumeCreationDescriptor() {}


    /**
     * This is a shallow copy: the candidate, label, manager and usage hint objects are shared with
     * the source, so decoding into one descriptor also changes the other.
     */
    public VolumeCreationDescriptor(VolumeCreationDescriptor copy){
        candidate = copy.candidate;
        label = copy.label;
        manager = copy.manager;
        capacity = copy.capacity;
        segmentSize = copy.segmentSize;
        usageHint = copy.usageHint;
        writeZeros = copy.writeZeros;
        noMapping = copy.noMapping;
    }

    /*
     * get methods
     */
    public VolumeCandidate     getCandidate() {
        return candidate;
    }

    public long                getCapacity() {
        return capacity;
    }
    public UserAssignedLabel   getLabel() {
        return label;
    }

    public ControllerRef       getManager() {
        return manager;
    }

    public boolean             getNoMapping() {
        return noMapping;
    }

    public int                 getSegmentSize() {
        return segmentSize;
    }

    public VolumeUsage         getUsageHint() {
        return usageHint;
    }

    public boolean             getWriteZeros() {
        return writeZeros;
    }

    /*
     * set methods
     */
    public void setCandidate(VolumeCandidate newCandidate) {
        candidate = newCandidate;
    }

    public void setCapacity(long newCapacity) {
        capacity = newCapacity;
    }

    public void setLabel(UserAssignedLabel newLabel) {
        label = newLabel;
    }

    public void setManager(ControllerRef newManager) {
        manager = newManager;
    }

    public void setNoMapping(boolean newNoMapping) {
        noMapping = newNoMapping;
    }

    public void setSegmentSize(int newSegmentSize) {
        segmentSize = newSegmentSize;
    }

    public void setUsageHint(VolumeUsage newUsageHint) {
        usageHint = newUsageHint;
    }

    public void setWriteZeros(boolean newWriteZeros) {
        writeZeros = newWriteZeros;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {
        // Each nested object is decoded into its existing instance rather than replaced, so
        // references already returned by the getters see the new values.
        candidate.xdrDecode(inputStream);
        label.xdrDecode(inputStream);
        manager.xdrDecode(inputStream);
        // Capacity is read as a 64-bit long and segmentSize as a 32-bit int, matching putLong and
        // putInt in xdrEncode.
        capacity = inputStream.getLong();
        segmentSize = inputStream.getInt();
        usageHint.xdrDecode(inputStream);
        writeZeros = inputStream.getBoolean();
	noMapping = inputStream.getBoolean();
    }

    /**
     * Writes the fields in exactly the order xdrDecode reads them; reordering either method breaks
     * the other side.
     */
    public void xdrEncode(XDROutputStream outputStream) throws RPCError {
        candidate.xdrEncode(outputStream);
        label.xdrEncode(outputStream);
        manager.xdrEncode(outputStream);
        outputStream.putLong(capacity);
        outputStream.putInt(segmentSize);
        usageHint.xdrEncode(outputStream);
        outputStream.putBoolean(writeZeros);
	outputStream.putBoolean(noMapping);
    }
}
