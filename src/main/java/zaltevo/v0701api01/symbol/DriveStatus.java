package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Wraps a single int drive status code. The default constructor leaves the value at 0, which
 * matches none of the constants below.
 */
public class DriveStatus implements XDRType, SYMbolAPIConstants {

	public static final int DRIVE_STAT_OPTIMAL       = 1;
	public static final int DRIVE_STAT_FAILED        = 2;
	public static final int DRIVE_STAT_REPLACED      = 3;


	private int value;

	/** 
	 * Default constructor.
	 */
	public DriveStatus() {
	}
	
	
	/**
	 * Constructor from int.
	 * @param arg new unsigned int value.
	 */
	public DriveStatus(int arg) {
		value = arg;
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public DriveStatus(DriveStatus orig) {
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
	 * The decoded value is stored as it is, with no check against the known constants.
	 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		value = xdr.getInt();
	}
	
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putInt(value);
	}
    
}
