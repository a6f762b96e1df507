/*
 * Wraps a capability code as one int that is sent and received over XDR as one int. Nine named
 * codes, numbered 1 through 9, are defined. The stored value is never checked against them, so
 * unknown codes pass through unchanged.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class Capability implements XDRType, SYMbolAPIConstants {
	public static final int CAPABILITY_SHARED_VOLUME = 1;
	public static final int CAPABILITY_STORAGE_POOLS_TO_4 = 2;
	public static final int CAPABILITY_MIXED_RAIDLEVEL = 3;
	public static final int CAPABILITY_AUTO_CODE_SYNC = 4;
	public static final int CAPABILITY_AUTO_LUN_TRANSFER = 5;
	public static final int CAPABILITY_SUB_LUNS_ALLOWED = 6;
	public static final int CAPABILITY_STORAGE_POOLS_TO_8 = 7;
	public static final int CAPABILITY_STORAGE_POOLS_TO_2 = 8;
	public static final int CAPABILITY_STORAGE_POOLS_TO_MAX = 9;

	/**
	 * Defaults to 0, which is not one of the named codes, until it is set or decoded.
	 */
	private int value;

	public Capability() { }

	public Capability(int otherValue) {
		value = otherValue;
	}

	public Capability(Capability other) {
		value = other.value;
	}

	//
	// Accessor methods
	//

	public int getValue() {
		return value;
	}

	public void setValue(int newValue) {
		value = newValue;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		value = xdr.getInt();
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putInt(value);
	}
}
