/*
 * Wraps a single byte array that travels on an XDR stream as variable-length opaque data, read and
 * written by the paired xdrDecode and xdrEncode.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SAIdentifier implements XDRType, SYMbolAPIConstants {

	private byte [] worldWideName;

	public SAIdentifier() {
		super();
	}

	/**
	 * Assigns the array reference, so the copy and the source share one byte array and a change to
	 * its bytes shows in both.
	 */
	public SAIdentifier(SAIdentifier other) {
		super();
		this.worldWideName = other.worldWideName;
	}

	public byte [] getWorldWideName() {
		return this.worldWideName;
	}

	public void setWorldWideName(byte [] aWorldWideName) {
		this.worldWideName = aWorldWideName;
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.worldWideName= in.getVariableOpaque();
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putVariableOpaque(this.worldWideName);
	}

}
