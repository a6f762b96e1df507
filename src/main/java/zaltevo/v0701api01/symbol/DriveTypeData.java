package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Address information of disk drive.
 */
public class DriveTypeData implements XDRType, SYMbolAPIConstants {

	private DriveType driveType;          /* type of drive*/
	private FibreDriveAddressInfo fibre[];         /* struct is unbounded array of unions */
	private SCSIDriveAddressInfo scsi;          /* struct is a union */


	/** 
	 * Default constructor.
	 */
	public DriveTypeData() {
		// scsi is created up front because xdrDecode decodes into it in place. fibre is left null
		// because decoding allocates a new array for it.
		driveType = new DriveType();
		scsi = new SCSIDriveAddressInfo();
	}
	
	
	/**
	 * Copy constructor.
	 * @param orig object being copied.
	 */
	public DriveTypeData(DriveTypeData orig) {
		// This copy is shallow: the type, the scsi record and the fibre array are shared with
		// orig.
		this.driveType = orig.driveType;
		this.fibre = orig.fibre;
		this.scsi = orig.scsi;
	}
	

	/* (non javadoc)
	 * Gets driveType.
	 */
	public DriveType getDriveType() {
		return driveType;
	}
	
	
	/* (non javadoc)
	 * Gets fibre.
	 */
	public FibreDriveAddressInfo[] getFibre() {
		return fibre;
	}
	
	
	/* (non javadoc)
	 * Gets scsi.
	 */
	public SCSIDriveAddressInfo getScsi() {
		return scsi;
	}
	
	
	/* (non javadoc)
	 * Sets driveType.
	 */
	public void setDriveType(DriveType arg) {
		driveType = arg;
	}
	
	
	/* (non javadoc)
	 * Sets fibre.
	 */
	public void setFibre(FibreDriveAddressInfo[] arg) {
		fibre = arg;
	}
	
	
	/* (non javadoc)
	 * Sets scsi.
	 */
	public void setScsi(SCSIDriveAddressInfo arg) {
		scsi = arg;
	}
	

    /**
     * This is a discriminated union. The type code comes first and decides which arm follows, so
     * it must be decoded before the switch.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		driveType.xdrDecode(xdr);
		switch (driveType.getValue()) {
		case DriveType.DRIVE_TYPE_SCSI:
			scsi.xdrDecode(xdr);
			break;
		case DriveType.DRIVE_TYPE_FIBRE:
			// The FIBRE arm is exactly two entries with no count on the wire. A new array is made
			// on every decode, replacing the previous one.
			fibre = new FibreDriveAddressInfo[2];
			for (int i0=0; i0<2; ++i0) {
				fibre[i0] = new FibreDriveAddressInfo();
				fibre[i0].xdrDecode(xdr);
			}
			break;
		// UNKNOWN, the default 0, or any other code has no body, and the scsi and fibre fields
		// keep their earlier contents.
		default:
			break;
		}
    }
    
    
    /**
     * For FIBRE, fibre must hold at least two non-null entries, and only the first two are
     * written. For SCSI, scsi must be non-null.
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		driveType.xdrEncode(xdr);
		switch (driveType.getValue()) {
		case DriveType.DRIVE_TYPE_SCSI:
			scsi.xdrEncode(xdr);
			break;
		case DriveType.DRIVE_TYPE_FIBRE:
			for (int i0=0; i0<2; ++i0) {
				fibre[i0].xdrEncode(xdr);
			}
			break;
		default:
			break;
		}
    }
    
}
