/*
 * Bundles a maximum wait with the last-known ChangeInfo and moves them over XDR, writing the int
 * first and then the nested record.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ChangeQueryDescriptor implements XDRType, SYMbolAPIConstants {
	private int maxWait;
	private ChangeInfo lastKnown;

	/**
	 * lastKnown is created here because xdrDecode decodes into the existing object instead of
	 * replacing it.
	 */
	public ChangeQueryDescriptor() {
		lastKnown = new ChangeInfo();
	}

	public ChangeQueryDescriptor(ChangeQueryDescriptor other) {
		maxWait = other.maxWait;
		lastKnown = other.lastKnown;
	}

	//
	// Accessor methods
	//

	public ChangeInfo getLastKnown() {
		return lastKnown;
	}

	public int getMaxWait() {
		return maxWait;
	}

	public void setLastKnown(ChangeInfo newValue) {
		lastKnown = newValue;
	}

	public void setMaxWait(int newValue) {
		maxWait = newValue;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		// The int comes first on the wire, followed by ChangeInfo's two longs.
		maxWait = xdr.getInt();
		lastKnown.xdrDecode(xdr);
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putInt(maxWait);
		lastKnown.xdrEncode(xdr);
	}
}
