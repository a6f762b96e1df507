/*
 * Wraps one int driver-type code, encoded on XDR as a plain int, with constants 1 to 3 for the
 * known codes.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SCSIDriverType implements XDRType, SYMbolAPIConstants {

	public static final int
		SCSI_SE = 1,
		SCSI_HVD = 2,
		SCSI_LVD = 3
	;

	private int value;

	/**
	 * Leaves value at 0, which matches none of the constants; neither setValue nor xdrDecode
	 * checks that a value is one of them.
	 */
	public SCSIDriverType() {
		super();
	}

	public SCSIDriverType(int aValue) {
		super();
		this.value = aValue;
	}

	public SCSIDriverType(SCSIDriverType other) {
		super();
		this.value = other.value;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int aValue) {
		this.value = aValue;
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.value= in.getInt();
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putInt(this.value);
	}

}
