/*
 * Pairs a port group reference with its user-assigned label and serializes the two back to back on
 * an XDR stream, each through its own xdrEncode and xdrDecode.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SAPortGroup implements XDRType, SYMbolAPIConstants {

	private SAPortGroupRef saPortGroupRef;

	private UserAssignedLabel label;

	/**
	 * Both members are created here since xdrDecode writes into them in place; the copy
	 * constructor instead shares the source's two objects.
	 */
	public SAPortGroup() {
		super();
		this.saPortGroupRef = new SAPortGroupRef();
		this.label = new UserAssignedLabel();
	}

	public SAPortGroup(SAPortGroup other) {
		super();
		this.saPortGroupRef = other.saPortGroupRef;
		this.label = other.label;
	}

	public UserAssignedLabel getLabel() {
		return this.label;
	}

	public SAPortGroupRef getSaPortGroupRef() {
		return this.saPortGroupRef;
	}

	public void setLabel(UserAssignedLabel aLabel) {
		this.label = aLabel;
	}

	public void setSaPortGroupRef(SAPortGroupRef aSaPortGroupRef) {
		this.saPortGroupRef = aSaPortGroupRef;
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.saPortGroupRef.xdrDecode(in);
		this.label.xdrDecode(in);
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		this.saPortGroupRef.xdrEncode(out);
		this.label.xdrEncode(out);
	}

}
