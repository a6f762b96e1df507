package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Used for updating drive's firmware.
 */
public class DriveFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private DriveRef driveRef;
	private FirmwareUpdateDescriptor firmwareUpdateDescriptor;


	/** 
	 * Default constructor.
	 */
	public DriveFirmwareUpdateDescriptor() {
		// Both parts are created up front because xdrDecode decodes into them in place. Setting
		// either one to null makes decoding or encoding fail with NullPointerException.
		driveRef = new DriveRef();
		firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public DriveFirmwareUpdateDescriptor(DriveFirmwareUpdateDescriptor orig) {
		// Shallow copy: the drive reference and the descriptor are shared with orig.
		this.driveRef = orig.driveRef;
		this.firmwareUpdateDescriptor = orig.firmwareUpdateDescriptor;
	}
	

	/* (non javadoc)
	 * Gets driveRef.
	 */
	public DriveRef getDriveRef() {
		return driveRef;
	}
	
	
	/* (non javadoc)
	 * Gets firmwareUpdateDescriptor.
	 */
	public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() {
		return firmwareUpdateDescriptor;
	}
	
	
	/* (non javadoc)
	 * Sets driveRef.
	 */
	public void setDriveRef(DriveRef arg) {
		driveRef = arg;
	}
	
	
	/* (non javadoc)
	 * Sets firmwareUpdateDescriptor.
	 */
	public void setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor arg) {
		firmwareUpdateDescriptor = arg;
	}
	

    /**
     * The drive reference comes first, then the descriptor. xdrEncode must keep the same order.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		driveRef.xdrDecode(xdr);
		firmwareUpdateDescriptor.xdrDecode(xdr);
    }
    
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		driveRef.xdrEncode(xdr);
		firmwareUpdateDescriptor.xdrEncode(xdr);
    }
    
}
