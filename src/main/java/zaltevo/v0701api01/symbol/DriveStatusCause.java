package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Wraps a single int cause code for a drive's status. The default constructor leaves the value at
 * 0, which is not one of the constants.
 */
public class DriveStatusCause implements XDRType, SYMbolAPIConstants {

	public static final int DRIVE_CAUSE_NONE            = 1;
	public static final int DRIVE_CAUSE_USER_OP         = 2;
	public static final int DRIVE_CAUSE_WRITE_OP        = 3;
	public static final int DRIVE_CAUSE_UNCERTIFIED     = 4;

	private int value;

	/** 
	 * Default constructor.
	 */
	public DriveStatusCause() {
	}
	
	
	/**
	 * Constructor from int.
	 * @param arg new unsigned int value.
	 */
	public DriveStatusCause(int arg) {
		value = arg;
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public DriveStatusCause(DriveStatusCause orig) {
		value = orig.value;
	}
	
	/**
	 * Gets unsigned int value as Java int.
	 * @return unsigned int value.
	 */
	public int getValue() {
		return value;
	}
	
	
	/**
	 * Sets unsigned int value using Java int.
	 * @param arg new unsigned int value.
	 */
	public void setValue(int arg) {
		value = arg;
	}
	
	/**
	 * Any int is accepted, including codes not listed above.
	 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		value = xdr.getInt();
	}
	
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putInt(value);
	}
    
}
