/*
 * Holds one tray's definition and status and carries it to and from an XDR stream. xdrDecode reads
 * every field in a fixed order. It passes the same stream to the nested type, orientation and tray
 * reference objects so each reads its own part in place. xdrEncode writes the same fields in the
 * same order, so the two methods must change together, or a peer will misread every field after
 * the first difference. The constructors, getters and setters only store or hand out references
 * and check no values.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class Tray implements XDRType, SYMbolAPIConstants {
    
    /*
     * Tray definition and status information.
     */
    
    private TrayType type = new TrayType(); 
    /**
     * type, orientation and trayRef start as fresh objects because xdrDecode fills them in place
     * rather than creating new ones. If a setter stores null in any of them, both xdrDecode and
     * xdrEncode throw a NullPointerException at that field.
     */
    private TrayOrientation orientation = new TrayOrientation(); 
    private int numControllerSlots;
    private int numDriveSlots;
    private int trayId;
    private TrayRef trayRef = new TrayRef();
    private boolean nonRedundantAccess;
    private java.lang.String partNumber;
    private java.lang.String serialNumber;
    private java.lang.String vendorName;
    /*
     * Number of seconds since 1970 when module was manufactured
     */
    private long manufacturerDate;
    private java.lang.String fruType;
    /*
     * True if two ESMs in the tray are configured with different tray IDs
     */
    private boolean trayIDMismatch;
    /*
     * True if the tray conflicts with another tray in the system.
     */
    private boolean trayIDConflict;
    /*
     * True if two ESMs in the tray are different esm firmware levels.
     */
    private boolean esmVersionMismatch;
    private int workingChannel;
    /**
     * xdrEncode writes reserved1 as fixed-length opaque data of exactly 8 bytes, and xdrDecode
     * reads back the same 8. reserved2 is variable-length opaque data, so its length travels with
     * it on the stream.
     */
    private byte[] reserved1;
    private byte[] reserved2;
    public Tray() {}
    
    /**
     * Copies every field by reference, so the nested objects and both byte arrays are shared with
     * the source. A later xdrDecode on either instance rewrites the type, orientation and trayRef
     * contents that both of them see.
     */
    public Tray(Tray sys) {
        type = sys.type;
        orientation = sys.orientation;
        numControllerSlots = sys.numControllerSlots;
        numDriveSlots = sys.numDriveSlots;
        trayId = sys.trayId;
        trayRef = sys.trayRef;
        nonRedundantAccess = sys.nonRedundantAccess;
        partNumber = sys.partNumber;
        serialNumber = sys.serialNumber;
        vendorName = sys.vendorName;
        manufacturerDate = sys.manufacturerDate;
        fruType = sys.fruType;
        trayIDMismatch = sys.trayIDMismatch;
        trayIDConflict = sys.trayIDConflict;
        esmVersionMismatch = sys.esmVersionMismatch;
        workingChannel = sys.workingChannel;
        reserved1 = sys.reserved1;
        reserved2 = sys.reserved2;
    }
    
    public boolean getEsmVersionMismatch() {
        return esmVersionMismatch;
    }

    public java.lang.String getFruType() {
        return fruType;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public boolean getNonRedundantAccess() {
        return nonRedundantAccess;
    }

    public int getNumControllerSlots() {
        return numControllerSlots;
    }

    public int getNumDriveSlots() {
        return numDriveSlots;
    }

    /**
     * Returns the held object itself, not a copy, so changing it changes what this tray encodes.
     */
    public TrayOrientation getOrientation() {
        return orientation;
    }

    public java.lang.String getPartNumber() {
        return partNumber;
    }

    public byte[] getReserved1() {
        return reserved1;
    }

    public byte[] getReserved2() {
        return reserved2;
    }

    public java.lang.String getSerialNumber() {
        return serialNumber;
    }

    public boolean getTrayIDConflict() {
        return trayIDConflict;
    }

    public boolean getTrayIDMismatch() {
        return trayIDMismatch;
    }

    public int getTrayId() {
        return trayId;
    }

    public TrayRef getTrayRef() {
        return trayRef;
    }

    public TrayType getType() {
        return type;
    }

    public java.lang.String getVendorName() {
        return vendorName;
    }

    public int getWorkingChannel() {
        return workingChannel;
    }

    public void setEsmVersionMismatch(boolean esmVersionMismatch) {
        this.esmVersionMismatch = esmVersionMismatch;
    }

    public void setFruType(java.lang.String fruType) {
        this.fruType = fruType;
    }

    public void setManufacturerDate(long manufacturerDate) {
        this.manufacturerDate = manufacturerDate;
    }

    public void setNonRedundantAccess(boolean nonRedundantAccess) {
        this.nonRedundantAccess = nonRedundantAccess;
    }

    public void setNumControllerSlots(int numControllerSlots) {
        this.numControllerSlots = numControllerSlots;
    }

    public void setNumDriveSlots(int numDriveSlots) {
        this.numDriveSlots = numDriveSlots;
    }

    public void setOrientation(TrayOrientation orientation) {
        this.orientation = orientation;
    }

    public void setPartNumber(java.lang.String partNumber) {
        this.partNumber = partNumber;
    }

    public void setReserved1(byte[] reserved1) {
        this.reserved1 = reserved1;
    }

    public void setReserved2(byte[] reserved2) {
        this.reserved2 = reserved2;
    }

    public void setSerialNumber(java.lang.String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTrayIDConflict(boolean trayIDConflict) {
        this.trayIDConflict = trayIDConflict;
    }

    public void setTrayIDMismatch(boolean trayIDMismatch) {
        this.trayIDMismatch = trayIDMismatch;
    }

    public void setTrayId(int trayId) {
        this.trayId = trayId;
    }

    public void setTrayRef(TrayRef trayRef) {
        this.trayRef = trayRef;
    }

    public void setType(TrayType type) {
        this.type = type;
    }

    public void setVendorName(java.lang.String vendorName) {
        this.vendorName = vendorName;
    }

    public void setWorkingChannel(int workingChannel) {
        this.workingChannel = workingChannel;
    }

    /**
     * Overwrites every field from the stream in wire order. The nested objects are reused and
     * decode themselves, while the ints, booleans, long, strings and byte arrays are replaced with
     * what the stream returns.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        type.xdrDecode(xdr);
        orientation.xdrDecode(xdr);
        numControllerSlots = xdr.getInt ();
        numDriveSlots = xdr.getInt ();
        trayId = xdr.getInt ();
        trayRef.xdrDecode(xdr);
        nonRedundantAccess = xdr.getBoolean ();
        partNumber = xdr.getString ();
        serialNumber = xdr.getString ();
        vendorName = xdr.getString ();
        // The manufacture date is read with getLong, which is wider than the int fields around it.
        // Per the field's comment, it counts seconds since 1970.
        manufacturerDate = xdr.getLong ();
        fruType = xdr.getString ();
        trayIDMismatch = xdr.getBoolean ();
        trayIDConflict = xdr.getBoolean ();
        esmVersionMismatch = xdr.getBoolean ();
        workingChannel = xdr.getInt ();
        // The fixed length of 8 here must match the 8 passed to putFixedOpaque in xdrEncode.
        reserved1 = xdr.getFixedOpaque (8);
        reserved2 = xdr.getVariableOpaque ();
    }

    /**
     * Writes the fields in exactly the order xdrDecode reads them. Any field added or moved here
     * must be mirrored there.
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        type.xdrEncode(xdr);
        orientation.xdrEncode(xdr);
        xdr.putInt (numControllerSlots);
        xdr.putInt (numDriveSlots);
        xdr.putInt (trayId);
        trayRef.xdrEncode(xdr);
        xdr.putBoolean (nonRedundantAccess);
        xdr.putString (partNumber);
        xdr.putString (serialNumber);
        xdr.putString (vendorName);
        xdr.putLong (manufacturerDate);
        xdr.putString (fruType);
        xdr.putBoolean (trayIDMismatch);
        xdr.putBoolean (trayIDConflict);
        xdr.putBoolean (esmVersionMismatch);
        xdr.putInt (workingChannel);
        xdr.putFixedOpaque (reserved1,8);
        xdr.putVariableOpaque (reserved2);
    }
}
