/*
 * Pairs a firmware version, held as a fixed 4-byte opaque block, with a compatibility flag, and
 * moves both over XDR in that order.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class CompatibleFirmware implements XDRType, SYMbolAPIConstants {

	private byte[] fwVersion;  // fixed-length array
	private boolean compatible;
	
	public CompatibleFirmware() { }

	public CompatibleFirmware(CompatibleFirmware other) {
		fwVersion = other.fwVersion;
		compatible = other.compatible;
	}

	// 
	// Accessor methods
	//

	public boolean getCompatible() {
		return compatible;
	}

	public byte[] getFwVersion() {
		return fwVersion;
	}

	public void setCompatible(boolean compatible) {
		this.compatible = compatible;
	}

	public void setFwVersion(byte[] fwVersion) {
		this.fwVersion = fwVersion;
	}

	//
	// XDR encode/decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {

		// Always reads exactly 4 bytes, with no length prefix, and then the boolean.
		fwVersion = xdr.getFixedOpaque(4);
		compatible = xdr.getBoolean();
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {

		// Writes fwVersion as 4 fixed bytes; the length argument must match the 4 used in
		// xdrDecode.
		xdr.putFixedOpaque(fwVersion, 4);
		xdr.putBoolean(compatible);	
	}


}
