/*
 * Describes a volume group's state and serializes it to and from XDR. The wire order is sequence
 * number, offline flag, RAID level, and the world-wide name as variable-length opaque. Then come
 * the current and preferred controller, the group's own reference, a 12-byte fixed opaque block
 * and a final variable-length opaque block. Decode and encode list these fields in the same order,
 * so a new field must go at the same position in both.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeGroup
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private int         sequenceNum;
    private boolean     offline;
    private RAIDLevel   raidLevel           = new RAIDLevel();
    /**
     * The three byte arrays are null until they are set or decoded. The getters and setters hand
     * over the array itself rather than a copy.
     */
    private byte[]      worldWideName;
    private ControllerRef  currentManager      = new ControllerRef();
    private ControllerRef  preferredManager    = new ControllerRef();
    private VolumeGroupRef volumeGroupRef      = new VolumeGroupRef();
    private byte[]      reserved1;
    private byte[]      reserved2;

    /*
     * constructors
     */
    public VolumeGroup() {}

    /**
     * This is a shallow copy: the byte arrays and the nested RAID level and reference objects are
     * shared with the source, so changing an array's contents through one instance changes it in
     * the other.
     */
    public VolumeGroup(VolumeGroup copy){
        sequenceNum = copy.sequenceNum;
        offline = copy.offline;
        raidLevel = copy.raidLevel;
        worldWideName = copy.worldWideName;
        currentManager = copy.currentManager;
        preferredManager = copy.preferredManager;
        volumeGroupRef = copy.volumeGroupRef;
        reserved1 = copy.reserved1;
        reserved2 = copy.reserved2;
    }

    /*
     * get methods
     */
    public ControllerRef  getCurrentManager() {
        return currentManager;
    }

    public boolean      getOffline() {
	return offline;
    }

    public ControllerRef  getPreferredManager() {
        return preferredManager;
    }

    public RAIDLevel    getRaidLevel() {
        return raidLevel;
    }

    public byte []      getReserved1() {
        return reserved1;
    }

    public byte []      getReserved2() {
        return reserved2;
    }

    public int          getSequenceNum() {
        return sequenceNum;
    }

    public VolumeGroupRef getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public byte []      getWorldWideName() {
        return worldWideName;
    }

    /*
     * set methods
     */
    public void setCurrentManager(ControllerRef newCurrentManager) {
        currentManager = newCurrentManager;
    }

    public void setOffline(boolean newOffline) {
	offline = newOffline;
    }

    public void setPreferredManager(ControllerRef newPreferredManager) {
        preferredManager = newPreferredManager;
    }

    public void setRaidLevel(RAIDLevel newRaidLevel) {
        raidLevel = newRaidLevel;
    }

    public void setReserved1(byte []newReserved1) {
        reserved1 = newReserved1;
    }

    public void setReserved2(byte []newReserved2) {
        reserved2 = newReserved2;
    }

    public void setSequenceNum( int newSequenceNum) {
        sequenceNum = newSequenceNum;
    }

    public void setVolumeGroupRef(VolumeGroupRef newVolumeGroupRef) {
        volumeGroupRef = newVolumeGroupRef;
    }

    public void setWorldWideName(byte []newWorldWideName) {
        worldWideName = newWorldWideName;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {

        sequenceNum = inputStream.getInt();
        offline = inputStream.getBoolean();
        raidLevel.xdrDecode(inputStream);
        // Under XDR rules a variable-length opaque carries its own length prefix, so the name can
        // be any size. The returned array replaces the field instead of filling the old one.
        worldWideName = inputStream.getVariableOpaque();

        currentManager.xdrDecode(inputStream);
        preferredManager.xdrDecode(inputStream);
        volumeGroupRef.xdrDecode(inputStream);
        // reserved1 is read as exactly 12 bytes with no length on the wire, so both ends must
        // agree on that size.
        reserved1 = inputStream.getFixedOpaque(12);
        reserved2 = inputStream.getVariableOpaque();
    }

    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        // Mirrors xdrDecode field for field; changing the order in only one of the two methods
        // corrupts every field after the change.
        outputStream.putInt(sequenceNum);
        outputStream.putBoolean(offline);
        raidLevel.xdrEncode(outputStream);
        outputStream.putVariableOpaque(worldWideName);

        currentManager.xdrEncode(outputStream);
        preferredManager.xdrEncode(outputStream);
        volumeGroupRef.xdrEncode(outputStream);
        // Uses the same fixed length of 12 as xdrDecode, so no length prefix is written and the
        // reader depends on that count.
        outputStream.putFixedOpaque(reserved1, 12);
        outputStream.putVariableOpaque(reserved2);
    }
}
