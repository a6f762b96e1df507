package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Information about a disk drive.
 */
public class Drive implements XDRType, SYMbolAPIConstants {

	private boolean offline;                    /* T/F drive has been taken offline */
	private boolean hotSpare;                   /* T/F drive is a hotspare */
	private boolean removed;                    /* T/F drive has been removed */
	private boolean available;                  /* T/F drive is available - unowned by volume */
	private boolean pfa;                        /* T/F drive is predicted to fail */
	private DriveRef driveRef;                  /* Ref of this drive instance */
	private DriveStatus status;                 /* Status of this drive */
	private DriveStatusCause cause;             /* Reason for drive stat if stat != optimal */
	private DriveTypeData interfaceType;        /* Drive interface type */
	private Location physicalLocation;          /* Physical location of drive */
	private String manufacturer;            /* Manufacturer of the drive */
	private long manufacturerDate;          /* Manufacture date in seconds */
	private String productID;               /* product descriptor string */
	private String serialNumber;            /* serial number of drive */
	private String softwareVersion;         /* revision level of drive firmware */
	private int blkSize;                        /* size of drive blocks in bytes */
	private long usableCapacity;            /* capacity available for user data */
	private long rawCapacity;               /* drive raw capacity including system overhead */
	private byte worldWideName[];        /* drive world wide name */
	private VolumeGroupRef currentVolumeGroupRef;       /* currently owning volume group ref*/
	private DriveRef sparedForDriveRef;         /* if this drive is spared, this is the other drive */
	private DriveRef mirrorDrive;
	private boolean nonRedundantAccess;         /* T/F some redundant components failed */
	private int workingChannel;                 /* which channel is active -- only for duplex */
	private byte reserved1[];                 /* used internally */
	private byte reserved2[];                 /* used internally */


	/** 
	 * Default constructor.
	 */
	public Drive() {
		// Nested records are created here because xdrDecode decodes into the instances already
		// held rather than making new ones. If a setter stores null in one of these, decoding or
		// encoding fails with NullPointerException.
		driveRef = new DriveRef();
		status = new DriveStatus();
		cause = new DriveStatusCause();
		interfaceType = new DriveTypeData();
		physicalLocation = new Location();
		currentVolumeGroupRef = new VolumeGroupRef();
		sparedForDriveRef = new DriveRef();
		mirrorDrive = new DriveRef();
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public Drive(Drive orig) {
		// Shallow copy: both objects share the same nested records, strings and byte arrays.
		// Decoding into either one changes the nested records seen by the other.
		this.offline = orig.offline;
		this.hotSpare = orig.hotSpare;
		this.removed = orig.removed;
		this.available = orig.available;
		this.pfa = orig.pfa;
		this.driveRef = orig.driveRef;
		this.status = orig.status;
		this.cause = orig.cause;
		this.interfaceType = orig.interfaceType;
		this.physicalLocation = orig.physicalLocation;
		this.manufacturer = orig.manufacturer;
		this.manufacturerDate = orig.manufacturerDate;
		this.productID = orig.productID;
		this.serialNumber = orig.serialNumber;
		this.softwareVersion = orig.softwareVersion;
		this.blkSize = orig.blkSize;
		this.usableCapacity = orig.usableCapacity;
		this.rawCapacity = orig.rawCapacity;
		this.worldWideName = orig.worldWideName;
		this.currentVolumeGroupRef = orig.currentVolumeGroupRef;
		this.sparedForDriveRef = orig.sparedForDriveRef;
		this.mirrorDrive = orig.mirrorDrive;
		this.nonRedundantAccess = orig.nonRedundantAccess;
		this.workingChannel = orig.workingChannel;
		this.reserved1 = orig.reserved1;
		this.reserved2 = orig.reserved2;
	}
	

	/* (non javadoc)
	 * Gets available.
	 */
	public boolean getAvailable() {
		return available;
	}
	
	
	/* (non javadoc)
	 * Gets blkSize.
	 */
	public int getBlkSize() {
		return blkSize;
	}
	
	
	/* (non javadoc)
	 * Gets cause.
	 */
	public DriveStatusCause getCause() {
		return cause;
	}
	
	
	/* (non javadoc)
	 * Gets currentVolumeGroupRef.
	 */
	public VolumeGroupRef getCurrentVolumeGroupRef() {
		return currentVolumeGroupRef;
	}
	
	
	/* (non javadoc)
	 * Gets driveRef.
	 */
	public DriveRef getDriveRef() {
		return driveRef;
	}
	
	
	/* (non javadoc)
	 * Gets hotSpare.
	 */
	public boolean getHotSpare() {
		return hotSpare;
	}
	
	
	/* (non javadoc)
	 * Gets interfaceType.
	 */
	public DriveTypeData getInterfaceType() {
		return interfaceType;
	}
	
	
	/* (non javadoc)
	 * Gets manufacturer.
	 */
	public String getManufacturer() {
		return manufacturer;
	}
	
	
	/* (non javadoc)
	 * Gets manufacturerDate.
	 */
	public long getManufacturerDate() {
		return manufacturerDate;
	}
	
	
	/* (non javadoc)
	 * Gets mirrorDrive.
	 */
	public DriveRef getMirrorDrive() {
		return mirrorDrive;
	}
	
	
	/* (non javadoc)
	 * Gets nonRedundantAccess.
	 */
	public boolean getNonRedundantAccess() {
		return nonRedundantAccess;
	}
	
	
	/* (non javadoc)
	 * Gets offline.
	 */
	public boolean getOffline() {
		return offline;
	}
	
	
	/* (non javadoc)
	 * Gets pfa.
	 */
	public boolean getPfa() {
		return pfa;
	}
	
	
	/* (non javadoc)
	 * Gets physicalLocation.
	 */
	public Location getPhysicalLocation() {
		return physicalLocation;
	}
	
	
	/* (non javadoc)
	 * Gets productID.
	 */
	public String getProductID() {
		return productID;
	}
	
	
	/* (non javadoc)
	 * Gets rawCapacity.
	 */
	public long getRawCapacity() {
		return rawCapacity;
	}
	
	
	/* (non javadoc)
	 * Gets removed.
	 */
	public boolean getRemoved() {
		return removed;
	}
	
	
	/* (non javadoc)
	 * Gets reserved1.
	 */
	public byte[] getReserved1() {
		return reserved1;
	}
	
	
	/* (non javadoc)
	 * Gets reserved2.
	 */
	public byte[] getReserved2() {
		return reserved2;
	}
	
	
	/* (non javadoc)
	 * Gets serialNumber.
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	
	
	/* (non javadoc)
	 * Gets softwareVersion.
	 */
	public String getSoftwareVersion() {
		return softwareVersion;
	}
	
	
	/* (non javadoc)
	 * Gets sparedForDriveRef.
	 */
	public DriveRef getSparedForDriveRef() {
		return sparedForDriveRef;
	}
	
	
	/* (non javadoc)
	 * Gets status.
	 */
	public DriveStatus getStatus() {
		return status;
	}
	
	
	/* (non javadoc)
	 * Gets usableCapacity.
	 */
	public long getUsableCapacity() {
		return usableCapacity;
	}
	
	
	/* (non javadoc)
	 * Gets workingChannel.
	 */
	public int getWorkingChannel() {
		return workingChannel;
	}
	
	
	/* (non javadoc)
	 * Gets worldWideName.
	 */
	public byte[] getWorldWideName() {
		return worldWideName;
	}
	
	
	/* (non javadoc)
	 * Sets available.
	 */
	public void setAvailable(boolean arg) {
		available = arg;
	}
	
	
	/* (non javadoc)
	 * Sets blkSize.
	 */
	public void setBlkSize(int arg) {
		blkSize = arg;
	}
	
	
	/* (non javadoc)
	 * Sets cause.
	 */
	public void setCause(DriveStatusCause arg) {
		cause = arg;
	}
	
	
	/* (non javadoc)
	 * Sets currentVolumeGroupRef.
	 */
	public void setCurrentVolumeGroupRef(VolumeGroupRef arg) {
		currentVolumeGroupRef = arg;
	}
	
	
	/* (non javadoc)
	 * Sets driveRef.
	 */
	public void setDriveRef(DriveRef arg) {
		driveRef = arg;
	}
	
	
	/* (non javadoc)
	 * Sets hotSpare.
	 */
	public void setHotSpare(boolean arg) {
		hotSpare = arg;
	}
	
	
	/* (non javadoc)
	 * Sets interfaceType.
	 */
	public void setInterfaceType(DriveTypeData arg) {
		interfaceType = arg;
	}
	
	
	/* (non javadoc)
	 * Sets manufacturer.
	 */
	public void setManufacturer(String arg) {
		manufacturer = arg;
	}
	
	
	/* (non javadoc)
	 * Sets manufacturerDate.
	 */
	public void setManufacturerDate(long arg) {
		manufacturerDate = arg;
	}
	
	
	/* (non javadoc)
	 * Sets mirrorDrive.
	 */
	public void setMirrorDrive(DriveRef arg) {
		mirrorDrive = arg;
	}
	
	
	/* (non javadoc)
	 * Sets nonRedundantAccess.
	 */
	public void setNonRedundantAccess(boolean arg) {
		nonRedundantAccess = arg;
	}
	
	
	/* (non javadoc)
	 * Sets offline.
	 */
	public void setOffline(boolean arg) {
		offline = arg;
	}
	
	
	/* (non javadoc)
	 * Sets pfa.
	 */
	public void setPfa(boolean arg) {
		pfa = arg;
	}
	
	
	/* (non javadoc)
	 * Sets physicalLocation.
	 */
	public void setPhysicalLocation(Location arg) {
		physicalLocation = arg;
	}
	
	
	/* (non javadoc)
	 * Sets productID.
	 */
	public void setProductID(String arg) {
		productID = arg;
	}
	
	
	/* (non javadoc)
	 * Sets rawCapacity.
	 */
	public void setRawCapacity(long arg) {
		rawCapacity = arg;
	}
	
	
	/* (non javadoc)
	 * Sets removed.
	 */
	public void setRemoved(boolean arg) {
		removed = arg;
	}
	
	
	/* (non javadoc)
	 * Sets reserved1.
	 */
	public void setReserved1(byte[] arg) {
		reserved1 = arg;
	}
	
	
	/* (non javadoc)
	 * Sets reserved2.
	 */
	public void setReserved2(byte[] arg) {
		reserved2 = arg;
	}
	
	
	/* (non javadoc)
	 * Sets serialNumber.
	 */
	public void setSerialNumber(String arg) {
		serialNumber = arg;
	}
	
	
	/* (non javadoc)
	 * Sets softwareVersion.
	 */
	public void setSoftwareVersion(String arg) {
		softwareVersion = arg;
	}
	
	
	/* (non javadoc)
	 * Sets sparedForDriveRef.
	 */
	public void setSparedForDriveRef(DriveRef arg) {
		sparedForDriveRef = arg;
	}
	
	
	/* (non javadoc)
	 * Sets status.
	 */
	public void setStatus(DriveStatus arg) {
		status = arg;
	}
	
	
	/* (non javadoc)
	 * Sets usableCapacity.
	 */
	public void setUsableCapacity(long arg) {
		usableCapacity = arg;
	}
	
	
	/* (non javadoc)
	 * Sets workingChannel.
	 */
	public void setWorkingChannel(int arg) {
		workingChannel = arg;
	}
	
	
	/* (non javadoc)
	 * Sets worldWideName.
	 */
	public void setWorldWideName(byte[] arg) {
		worldWideName = arg;
	}
	

    /**
     * The wire format is positional, so fields are read in exactly the order xdrEncode writes
     * them. Adding, removing or reordering a field here needs the same change in xdrEncode, or
     * every later field is misread.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		offline = xdr.getBoolean();
		hotSpare = xdr.getBoolean();
		removed = xdr.getBoolean();
		available = xdr.getBoolean();
		pfa = xdr.getBoolean();
		// These nested reads update the objects held in the fields. Any reference to them taken
		// from a getter earlier now shows the newly decoded values.
		driveRef.xdrDecode(xdr);
		status.xdrDecode(xdr);
		cause.xdrDecode(xdr);
		interfaceType.xdrDecode(xdr);
		physicalLocation.xdrDecode(xdr);
		manufacturer = xdr.getString();
		manufacturerDate = xdr.getLong();
		productID = xdr.getString();
		serialNumber = xdr.getString();
		softwareVersion = xdr.getString();
		blkSize = xdr.getInt();
		usableCapacity = xdr.getLong();
		rawCapacity = xdr.getLong();
		// The world wide name is read as variable-length opaque data, so its length travels with
		// it and is not fixed here.
		worldWideName = xdr.getVariableOpaque();
		currentVolumeGroupRef.xdrDecode(xdr);
		sparedForDriveRef.xdrDecode(xdr);
		mirrorDrive.xdrDecode(xdr);
		nonRedundantAccess = xdr.getBoolean();
		workingChannel = xdr.getInt();
		// reserved1 is a fixed 8-byte field with no length on the wire, while reserved2 carries
		// its own length.
		reserved1 = xdr.getFixedOpaque(8);
		reserved2 = xdr.getVariableOpaque();
    }
    
    
    /**
     * Writes the fields in the same order xdrDecode reads them. The nested records must be
     * non-null.
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putBoolean(offline);
		xdr.putBoolean(hotSpare);
		xdr.putBoolean(removed);
		xdr.putBoolean(available);
		xdr.putBoolean(pfa);
		driveRef.xdrEncode(xdr);
		status.xdrEncode(xdr);
		cause.xdrEncode(xdr);
		interfaceType.xdrEncode(xdr);
		physicalLocation.xdrEncode(xdr);
		xdr.putString(manufacturer);
		xdr.putLong(manufacturerDate);
		xdr.putString(productID);
		xdr.putString(serialNumber);
		xdr.putString(softwareVersion);
		xdr.putInt(blkSize);
		xdr.putLong(usableCapacity);
		xdr.putLong(rawCapacity);
		xdr.putVariableOpaque(worldWideName);
		currentVolumeGroupRef.xdrEncode(xdr);
		sparedForDriveRef.xdrEncode(xdr);
		mirrorDrive.xdrEncode(xdr);
		xdr.putBoolean(nonRedundantAccess);
		xdr.putInt(workingChannel);
		// The length 8 here must match getFixedOpaque(8) in xdrDecode, or the fields after it are
		// misaligned.
		xdr.putFixedOpaque(reserved1,8);
		xdr.putVariableOpaque(reserved2);
    }
    
}
