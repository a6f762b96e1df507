/*
 * Pairs a candidate-selection code with a drive reference list, forming an XDR discriminated
 * union. The code is always encoded first and decides whether the list follows. Both parts are
 * created in the default constructor because decoding fills them in place. The copy constructor
 * shares both objects with the source.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class CandidateSelectionTypeData implements XDRType, SYMbolAPIConstants {
	private CandidateSelectionType candidateSelectionType;
	private DriveRefList driveRefList;

	public CandidateSelectionTypeData() { 
		candidateSelectionType = new CandidateSelectionType();
		driveRefList = new DriveRefList();
	}

	public CandidateSelectionTypeData(CandidateSelectionTypeData other) {
		candidateSelectionType = other.candidateSelectionType;
		driveRefList = other.driveRefList;
	}

	public CandidateSelectionType getCandidateSelectionType() {
		return candidateSelectionType;
	}

	public DriveRefList getDriveRefList() {
		return driveRefList;
	}

	public void setCandidateSelectionType(CandidateSelectionType newValue) {
		candidateSelectionType = newValue;
	}

	public void setDriveRefList(DriveRefList newValue) {
		driveRefList = newValue;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		// The discriminator must be decoded first, because its value picks which branch of the
		// switch reads the rest.
		candidateSelectionType.xdrDecode(xdr);
		// Only CANDIDATE_SEL_MANUAL (2) is followed by a drive list. FREE_EXTENT (1), COUNT (3)
		// and any other value read nothing more, so driveRefList keeps whatever it held before.
		switch (candidateSelectionType.getValue()) {
		case CandidateSelectionType.CANDIDATE_SEL_MANUAL:
			driveRefList.xdrDecode(xdr);
			break;
		case CandidateSelectionType.CANDIDATE_SEL_FREE_EXTENT:
		default:
		}
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		candidateSelectionType.xdrEncode(xdr);
		// Mirrors xdrDecode so both sides agree on the layout. For value 1 only the int is
		// written, and for value 2 the int is followed by the encoded drive list.
		switch (candidateSelectionType.getValue()) {
		case CandidateSelectionType.CANDIDATE_SEL_MANUAL:
			driveRefList.xdrEncode(xdr);
			break;
		case CandidateSelectionType.CANDIDATE_SEL_FREE_EXTENT:
		default:
		}
	}
}
