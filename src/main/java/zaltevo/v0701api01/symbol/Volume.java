package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents a volume configuration.
 */	
public class Volume
	implements XDRType, SYMbolAPIConstants
{
	private boolean offline;
	private boolean extremeProtection;
	private int volumeHandle;
	/**
	 * Nested XDR types are created up front because xdrDecode fills them in place rather than
	 * replacing them. If a setter stores null in any of them, the next encode or decode throws
	 * NullPointerException.
	 */
	private RAIDLevel raidLevel = new RAIDLevel();
	private long sectorOffset;
	/**
	 * Stays null until it is set or decoded. The getter returns this array itself, so writes into
	 * it change this Volume.
	 */
	private byte[] worldWideName;
	private UserAssignedLabel label = new UserAssignedLabel();
	private int blkSize;
	private long capacity;
	private int reconPriority;
	private int segmentSize;
	private VolumeAction action = new VolumeAction();
	private VolumeCache cache = new VolumeCache();
	private VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();
	private VolumeRef volumeRef = new VolumeRef();
	private VolumeStatus status = new VolumeStatus();
	private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
	private byte[] reserved1;
	private byte[] reserved2;

	/**
	 * Creates a Volume object.
	 */	
	public Volume()
	{
		// do nothing
	}

	/**
	 * Creates a Volume object from another Volume object.
	 * @param v A Volume object to copy from.
	 */	
	public Volume(Volume v)
	{
		// This copy is shallow: the nested objects and byte arrays are shared with v. Changing one
		// through either Volume, or decoding into either, changes both.
		offline = v.offline;
		extremeProtection = v.extremeProtection;
		volumeHandle = v.volumeHandle;
		raidLevel = v.raidLevel;
		sectorOffset = v.sectorOffset;
		worldWideName = v.worldWideName;
		label = v.label;
		blkSize = v.blkSize;
		capacity = v.capacity;
		reconPriority = v.reconPriority;
		segmentSize = v.segmentSize;
		action = v.action;
		cache = v.cache;
		mediaScan = v.mediaScan;
		volumeRef = v.volumeRef;
		status = v.status;
		volumeGroupRef = v.volumeGroupRef;
		reserved1 = v.reserved1;
		reserved2 = v.reserved2;
	}

	/**
	 * Gets the current volume action.
	 * @return The current volume action.
	 */	
	public VolumeAction getAction()
	{
		return action;
	}

	/**
	 * Gets the volume block size.
	 * @return The volume block size.
	 */	
	public int getBlkSize()
	{
		return blkSize;
	}

	/**
	 * Gets the volume caching parameters.
	 * @return The volume caching parameters.
	 */	
	public VolumeCache getCache()
	{
		return cache;
	}

	/**
	 * Gets the volume capacity.
	 * @return The volume capacity.
	 */	
	public long getCapacity()
	{
		return capacity;
	}

	/**
	 * Checks if volume segment protection is enabled.
	 * @return <B>true</B> if protection is enabled, <B>false</B> otherwise.
	 */	
	public boolean getExtremeProtection()
	{
		return extremeProtection;
	}

	/**
	 * Gets the volume label.
	 * @return The volume label.
	 */	
	public UserAssignedLabel getLabel()
	{
		return label;
	}

	/**
	 * Gets the volume media scan parameters.
	 * @return The volume media scan parameters.
	 */	
	public VolumeMediaScanParams getMediaScan()
	{
		return mediaScan;
	}

	/**
	 * Checks if the volume is offline.
	 * @return <B>true</B> if the volume is offline, <B>false</B> otherwise.
	 */	
	public boolean getOffline()
	{
		return offline;
	}

	/**
	 * Gets the volume RAID level.
	 * @return The volume RAID level.
	 */	
	public RAIDLevel getRaidLevel()
	{
		return raidLevel;
	}

	/**
	 * Gets the volume reconstruction priority.
	 * @return The volume reconstruction priority.
	 */	
	public int getReconPriority()
	{
		return reconPriority;
	}

	/**
	 * Gets opaque data of length 12 reserved for future use.
	 * @return Opaque data of length 12 reserved for future use.
	 */	
	public byte[] getReserved1()
	{
		return reserved1;
	}

	/**
	 * Gets opaque data reserved for future use.
	 * @return Opaque data reserved for future use.
	 */	
	public byte[] getReserved2()
	{
		return reserved2;
	}

	/**
	 * Gets the offset, in sectors, of the start of this volume.
	 * @return The offset, in sectors, of the start of this volume.
	 */	
	public long getSectorOffset()
	{
		return sectorOffset;
	}

	/**
	 * Gets the segment size of this volume.
	 * @return The segment size of this volume.
	 */	
	public int getSegmentSize()
	{
		return segmentSize;
	}

	/**
	 * Gets the volume status.
	 * @return The volume status.
	 */	
	public VolumeStatus getStatus()
	{
		return status;
	}

	/**
	 * Gets the VolumeGroup reference to which this Volume belongs.
	 * @return The VolumeGroup reference to which this Volume belongs.
	 */	
	public VolumeGroupRef getVolumeGroupRef()
	{
		return volumeGroupRef;
	}

	/**
	 * Gets the volume handle.
	 * @return The volume handle.
	 */	
	public int getVolumeHandle()
	{
		return volumeHandle;
	}

	/**
	 * Gets the reference to this volume.
	 * @return The reference to this volume.
	 */	
	public VolumeRef getVolumeRef()
	{
		return volumeRef;
	}

	/**
	 * Gets the volume world-wide name.
	 * @return The volume world-wide name.
	 */	
	public byte[] getWorldWideName()
	{
		return worldWideName;
	}

	/**
	 * Sets the current volume action.
	 * @param action The current volume action.
	 */	
	public void setAction(VolumeAction action)
	{
		this.action = action;
	}

	/**
	 * Sets the volume block size.
	 * @param blkSize The volume block size.
	 */	
	public void setBlkSize(int blkSize)
	{
		this.blkSize = blkSize;
	}

	/**
	 * Sets the volume caching parameters.
	 * @param cache The volume caching parameters.
	 */	
	public void setCache(VolumeCache cache)
	{
		this.cache = cache;
	}

	/**
	 * Sets the volume capacity.
	 * @param capacity The volume capacity.
	 */	
	public void setCapacity(long capacity)
	{
		this.capacity = capacity;
	}

	/**
	 * Enables volume segment protection.
	 * @param extremeProtection <B>true</B> if segment protection is enabled, <B>false</B> otherwise.
	 */	
	public void setExtremeProtection(boolean extremeProtection)
	{
		this.extremeProtection = extremeProtection;
	}

	/**
	 * Sets the volume label.
	 * @param label The volume label.
	 */	
	public void setLabel(UserAssignedLabel label)
	{
		this.label = label;
	}

	/**
	 * Sets the volume media scan parameters. 
	 * @param mediaScan The volume media scan parameters.
	 */	
	public void setMediaScan(VolumeMediaScanParams mediaScan)
	{
		this.mediaScan = mediaScan;
	}

	/**
	 * Sets this volume to offline.
	 * @param x <B>true</B> if the volume is offline, <B>false</B> otherwise.
	 */	
	public void setOffline(boolean x)
	{
		offline = x;
	}

	/**
	 * Sets the volume RAID level.
	 * @param raidLevel The volume RAID level.
	 */	
	public void setRaidLevel(RAIDLevel raidLevel)
	{
		this.raidLevel = raidLevel;
	}

	/**
	 * Sets the volume reconstruction priority.
	 * @param reconPriority The volume reconstruction priority.
	 */	
	public void setReconPriority(int reconPriority)
	{
		this.reconPriority = reconPriority;
	}

	/**
	 * Sets the opaque data of length 12 reserved for future use.
	 * @param reserved1 Opaque data of length 12 reserved for future use.
	 */	
	public void setReserved1(byte[] reserved1)
	{
		this.reserved1 = reserved1;
	}

	/**
	 * Sets the opaque data reserved for future use.
	 * @param reserved2 Opaque data reserved for future use.
	 */	
	public void setReserved2(byte[] reserved2)
	{
		this.reserved2 = reserved2;
	}

	/**
	 * Sets the volume start offset in sectors.
	 * @param sectorOffset The volume start offset in sectors.
	 */	
	public void setSectorOffset(long sectorOffset)
	{
		this.sectorOffset = sectorOffset;
	}

	/**
	 * Sets the volume segment size.
	 * @param segmentSize The volume segment size.
	 */	
	public void setSegmentSize(int segmentSize)
	{
		this.segmentSize = segmentSize;
	}

	/**
	 * Sets the volume status.
	 * @param status The volume status.
	 */	
	public void setStatus(VolumeStatus status)
	{
		this.status = status;
	}

	/**
	 * Sets the VolumeGroup reference to which this Volume belongs.
	 * @param volumeGroupRef The VolumeGroup reference to which this Volume belongs.
	 */	
	public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef)
	{
		this.volumeGroupRef = volumeGroupRef;
	}

	/**
	 * Sets the volume handle.
	 * @param volumeHandle The volume handle.
	 */
	public void setVolumeHandle(int volumeHandle)
	{
		this.volumeHandle = volumeHandle;
	}

	/**
	 * Sets the reference to this volume.
	 * @param volumeRef The reference to this volume.
	 */	
	public void setVolumeRef(VolumeRef volumeRef)
	{
		this.volumeRef = volumeRef;
	}

	/**
	 * Sets the volume world-wide name.
	 * @param worldWideName The volume world-wide name.
	 */	
	public void setWorldWideName(byte[] worldWideName)
	{
		this.worldWideName = worldWideName;
	}

	/**
	 * Reads fields in exactly the order xdrEncode writes them. XDR carries no field names, so
	 * adding, dropping or reordering a step on one side only shifts every later field. Nested
	 * objects are decoded in place, so any Volume sharing them through the copy constructor sees
	 * the new values too.
	 */
	public void xdrDecode(XDRInputStream xdr)
		throws RPCError
	{
		// In XDR each boolean and int takes four bytes. So offline, extremeProtection and
		// volumeHandle fill the first 12 bytes before the RAID level.
		offline = xdr.getBoolean();
		extremeProtection = xdr.getBoolean();
		volumeHandle = xdr.getInt();
		raidLevel.xdrDecode(xdr);
		// sectorOffset and capacity are 64-bit values of eight bytes each.
		sectorOffset = xdr.getLong();
		// Variable-length opaque is a four-byte length, then the bytes, padded to a multiple of
		// four. A 6-byte name takes 4 + 6 + 2 = 12 bytes.
		worldWideName = xdr.getVariableOpaque();
		label.xdrDecode(xdr);
		blkSize = xdr.getInt();
		capacity = xdr.getLong();
		reconPriority = xdr.getInt();
		segmentSize = xdr.getInt();
		action.xdrDecode(xdr);
		cache.xdrDecode(xdr);
		mediaScan.xdrDecode(xdr);
		volumeRef.xdrDecode(xdr);
		status.xdrDecode(xdr);
		volumeGroupRef.xdrDecode(xdr);
		// Exactly 12 bytes with no length prefix. Since 12 is a multiple of four, no padding
		// follows.
		reserved1 = xdr.getFixedOpaque(12);
		reserved2 = xdr.getVariableOpaque();
	}

	/**
	 * Must write the same fields in the same order that xdrDecode reads them.
	 */
	public void xdrEncode(XDROutputStream xdr)
		throws RPCError
	{
		xdr.putBoolean(offline);
		xdr.putBoolean(extremeProtection);
		xdr.putInt(volumeHandle);
		raidLevel.xdrEncode(xdr);
		xdr.putLong(sectorOffset);
		xdr.putVariableOpaque(worldWideName);
		label.xdrEncode(xdr);
		xdr.putInt(blkSize);
		xdr.putLong(capacity);
		xdr.putInt(reconPriority);
		xdr.putInt(segmentSize);
		action.xdrEncode(xdr);
		cache.xdrEncode(xdr);
		mediaScan.xdrEncode(xdr);
		volumeRef.xdrEncode(xdr);
		status.xdrEncode(xdr);
		volumeGroupRef.xdrEncode(xdr);
		// This 12 must stay equal to the count passed to getFixedOpaque in xdrDecode.
		xdr.putFixedOpaque(reserved1, 12);
		xdr.putVariableOpaque(reserved2);
	}
}
