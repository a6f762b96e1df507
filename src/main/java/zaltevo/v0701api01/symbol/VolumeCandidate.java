package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents drive selection criteria produced by
 * the controller.
 */	
public class VolumeCandidate
	implements XDRType, SYMbolAPIConstants
{
	/**
	 * raidLevel, freeExtentRef, driveRefList and candidateSelectionType are filled in place by
	 * xdrDecode. None of them may be null when encoding or decoding.
	 */
	private RAIDLevel raidLevel = new RAIDLevel();
	private boolean channelProtection;
	/**
	 * rawSize and usableSize are independent 64-bit values. This class enforces no relation
	 * between them.
	 */
	private long rawSize;
	private long usableSize;
	/**
	 * Sent separately from driveRefList. Nothing here keeps driveCount equal to the number of
	 * entries in that list.
	 */
	private int driveCount;
	private FreeExtentRef freeExtentRef = new FreeExtentRef();
	private DriveRefList driveRefList = new DriveRefList();
	private CandidateSelectionType candidateSelectionType = new CandidateSelectionType();
	private boolean controllerRecommended;

	/**
	 * Creates a VolumeCandidate object.
	 */	
	public VolumeCandidate()
	{
		// do nothing
	}

	/**
	 * Creates a VolumeCandidate object from another VolumeCandidate object.
	 * @param vc A VolumeCandidate object to copy from.
	 */	
	public VolumeCandidate(VolumeCandidate vc)
	{
		// Shallow copy: the nested objects, including the drive list, are shared with vc.
		raidLevel = vc.raidLevel;
		channelProtection = vc.channelProtection;
		rawSize = vc.rawSize;
		usableSize = vc.usableSize;
		driveCount = vc.driveCount;
		freeExtentRef = vc.freeExtentRef;
		driveRefList = vc.driveRefList;
		candidateSelectionType = vc.candidateSelectionType;
		controllerRecommended = vc.controllerRecommended;
	}

	/**
	 * Gets the method used to determine the drives that can be used to create this volume.
	 * @return The method used to determine the drives that can be used to create this volume.
	 */	
	public CandidateSelectionType getCandidateSelectionType()
	{
		return candidateSelectionType;
	}

	/**
	 * Checks if channel protection is enabled.
	 * @return <B>true</B> if channel protection is enabled, <B>false</B> otherwise.
	 */	
	public boolean getChannelProtection()
	{
		return channelProtection;
	}

	/**
	 * Checks if this volume is recommended by the controller.
	 * @return <B>true</B> if this volume is recommended by the controller, <B>false</B> otherwise.
	 */	
	public boolean getControllerRecommended()
	{
		return controllerRecommended;
	}

	/**
	 * Gets the number of drives required to form this volume.
	 * @return The number of drives required to form this volume.
	 */	
	public int getDriveCount()
	{
		return driveCount;
	}

	/**
	 * Gets the references to the drives on which this volume is configured.
	 * @return The references to the drives on which this volume is configured.
	 */	
	public DriveRefList getDriveRefList()
	{
		return driveRefList;
	}

	/**
	 * Gets the free extent reference.
	 * @return The free extent reference.
	 */	
	public FreeExtentRef getFreeExtentRef()
	{
		return freeExtentRef;
	}

	/**
	 * Gets the RAID level this volume is configured as.
	 * @return The RAID level this volume is configured as.
	 */	
	public RAIDLevel getRaidLevel()
	{
		return raidLevel;
	}

	/**
	 * Gets the total physical size of the volume.
	 * @return The total physical size of the volume.
	 */	
	public long getRawSize()
	{
		return rawSize;
	}

	/**
	 * Gets the total usable size of the volume.
	 * @return The total usable size of the volume.
	 */	
	public long getUsableSize()
	{
		return usableSize;
	}

	/**
	 * Sets the method used to determine the drives that can be used to create this volume.
	 * @param x The method used to determine the drives that can be used to create this volume.
	 */	
	public void setCandidateSelectionType(CandidateSelectionType x)
	{
		candidateSelectionType = x;
	}

	/**
	 * Enables channel protection.
	 * @param x <B>true</B> if channel protection is enabled, <B>false</B> otherwise.
	 */	
	public void setChannelProtection(boolean x)
	{
		channelProtection = x;
	}

	/**
	 * Recommends this volume as selected by the controller.
	 * @param x <B>true</B> if this volume is recommended by the controller, <B>false</B> otherwise.
	 */	
	public void setControllerRecommended(boolean x)
	{
		controllerRecommended = x;
	}

	/**
	 * Sets the number of drives required to form this volume.
	 * @param x The number of drives required to form this volume.
	 */	
	public void setDriveCount(int x)
	{
		driveCount = x;
	}

	/**
	 * Sets the references to the drives on which this volume is configured.
	 * @param x The references to the drives on which this volume is configured.
	 */	
	public void setDriveRefList(DriveRefList x)
	{
		driveRefList = x;
	}

	/**
	 * Sets the free extent reference.
	 * @param x The free extent reference.
	 */	
	public void setFreeExtentRef(FreeExtentRef x)
	{
		freeExtentRef = x;
	}

	/**
	 * Sets the RAID level this volume is configured as.
	 * @param x The RAID level this volume is configured as.
	 */
	public void setRaidLevel(RAIDLevel x)
	{
		raidLevel = x;
	}

	/**
	 * Sets the total physical size of the volume.
	 * @param x The total physical size of the volume.
	 */	
	public void setRawSize(long x)
	{
		rawSize = x;
	}

	/**
	 * Sets the total usable size of the volume.
	 * @param x The total usable size of the volume.
	 */	
	public void setUsableSize(long x)
	{
		usableSize = x;
	}

	 /**
	  * Unlike VolumeCandidateRequest, the RAID level comes first here. The order must match
	  * xdrEncode exactly because fields are read by position.
	  */
	 public void xdrDecode(XDRInputStream xdr)
		 throws RPCError
	 {
		 raidLevel.xdrDecode(xdr);
		 channelProtection = xdr.getBoolean();
		 rawSize = xdr.getLong();
		 usableSize = xdr.getLong();
		 driveCount = xdr.getInt();
		 freeExtentRef.xdrDecode(xdr);
		 driveRefList.xdrDecode(xdr);
		 candidateSelectionType.xdrDecode(xdr);
		 // Last field, so a change to any nested type's encoding shifts where this boolean is
		 // read.
		 controllerRecommended = xdr.getBoolean();
	 }

	 public void xdrEncode(XDROutputStream xdr)
		 throws RPCError
	 {
		 raidLevel.xdrEncode(xdr);
		 xdr.putBoolean(channelProtection);
		 xdr.putLong(rawSize);
		 xdr.putLong(usableSize);
		 xdr.putInt(driveCount);
		 freeExtentRef.xdrEncode(xdr);
		 driveRefList.xdrEncode(xdr);
		 candidateSelectionType.xdrEncode(xdr);
		 xdr.putBoolean(controllerRecommended);
	 }
}
