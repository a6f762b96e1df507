package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * A generic reference list type.
 */
public class DriveRefList implements XDRType, SYMbolAPIConstants {

	private DriveRef driveRef[];        /* unbounded array */


	/** 
	 * Default constructor.
	 */
	public DriveRefList() {
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public DriveRefList(DriveRefList orig) {
		this.driveRef = orig.driveRef;
	}
	

	/* (non javadoc)
	 * Gets driveRef.
	 */
	public DriveRef[] getDriveRef() {
		return driveRef;
	}
	
	
	/* (non javadoc)
	 * Sets driveRef.
	 */
	public void setDriveRef(DriveRef[] arg) {
		driveRef = arg;
	}
	

    /**
     * The wire form is a count followed by that many drive references. A count of zero decodes to
     * an empty array.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		int size0 = xdr.getInt();
		driveRef = new DriveRef[size0];
		for (int i0=0; i0<size0; i0++) {
			driveRef[i0] = new DriveRef();
			driveRef[i0].xdrDecode(xdr);
		}
    }
    
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		// A null array is sent as a zero count, so after a round trip null becomes an empty array.
		int size0 = (driveRef == null) ? 0 : driveRef.length;
		xdr.putInt(size0);
		for (int i0=0; i0<size0; i0++) {
			driveRef[i0].xdrEncode(xdr);
		}
    }
    
}
