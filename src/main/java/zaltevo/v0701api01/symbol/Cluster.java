/*
 * Represents a cluster as a reference, a user-assigned label and two boolean flags, and converts
 * them to and from XDR. The reference and label are created up front because decoding fills them
 * in place. The copy constructor shares those two objects with the source.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class Cluster implements XDRType, SYMbolAPIConstants {
	private ClusterRef clusterRef;
	private UserAssignedLabel label;
	private boolean isSAControlled;
	private boolean confirmLUNMappingCreation;

	/**
	 * Without these allocations, xdrDecode would hit a null when it decodes into clusterRef and
	 * label.
	 */
	public Cluster() { 
		clusterRef = new ClusterRef();
		label = new UserAssignedLabel();
	}

	/**
	 * Only the booleans are copied by value; clusterRef and label point to the same objects as in
	 * other.
	 */
	public Cluster(Cluster other) {
		clusterRef = other.clusterRef;
		label = other.label;
		isSAControlled = other.isSAControlled;
		confirmLUNMappingCreation = other.confirmLUNMappingCreation;
	}

	//
	// Accessor methods
	//

	public ClusterRef getClusterRef() {
		return clusterRef;
	}

	public boolean getConfirmLUNMappingCreation() {
		return confirmLUNMappingCreation;
	}

	public boolean getIsSAControlled() {
		return isSAControlled;
	}

	public UserAssignedLabel getLabel() {
		return label;
	}

	public void setClusterRef(ClusterRef newValue) {
		clusterRef = newValue;
	}

	public void setConfirmLUNMappingCreation(boolean newValue) {
		confirmLUNMappingCreation = newValue;
	}

	public void setIsSAControlled(boolean newValue) {
		isSAControlled = newValue;
	}

	public void setLabel(UserAssignedLabel newValue) {
		label = newValue;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		// Wire order is reference, label, isSAControlled, then confirmLUNMappingCreation. Both
		// booleans share one type, so swapping their order would not fail loudly but would
		// exchange their meanings.
		clusterRef.xdrDecode(xdr);
		label.xdrDecode(xdr);
		isSAControlled = xdr.getBoolean();
		confirmLUNMappingCreation = xdr.getBoolean();
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		clusterRef.xdrEncode(xdr);
		label.xdrEncode(xdr);
		xdr.putBoolean(isSAControlled);
		xdr.putBoolean(confirmLUNMappingCreation);
	}
}
