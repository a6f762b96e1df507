/*
 * Wraps a candidate-selection code as a single int that travels over XDR as one int. The value is
 * not checked against the constants.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class CandidateSelectionType implements XDRType, SYMbolAPIConstants {
	/**
	 * The codes start at 1, so a default-constructed instance holds 0, which matches none of them.
	 */
	public static final int CANDIDATE_SEL_FREE_EXTENT = 1;
	public static final int CANDIDATE_SEL_MANUAL = 2;
	public static final int CANDIDATE_SEL_COUNT = 3;

	private int value;

	public CandidateSelectionType() { }

	public CandidateSelectionType(int otherValue) {
		value = otherValue;
	}

	public CandidateSelectionType(CandidateSelectionType other) {
		this.value = other.value;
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
