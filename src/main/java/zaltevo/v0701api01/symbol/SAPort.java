/*
 * Links a storage array port to its port group and controller by holding three reference objects
 * plus an integer port id, serialized over XDR as the three references in turn followed by the id.
 * Decoding fills the references the instance already holds, so they must be non-null, which the
 * no-argument constructor ensures.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SAPort implements XDRType, SYMbolAPIConstants {

	private SAPortRef saPortRef;

	private SAPortGroupRef saPortGroupRef;

	private ControllerRef controllerRef;

	private int portId;

	public SAPort() {
		super();
		this.saPortRef = new SAPortRef();
		this.saPortGroupRef = new SAPortGroupRef();
		this.controllerRef = new ControllerRef();
	}

	/**
	 * Shares the three reference objects with the source rather than copying them, so a change
	 * made through one instance is visible from the other.
	 */
	public SAPort(SAPort other) {
		super();
		this.saPortRef = other.saPortRef;
		this.saPortGroupRef = other.saPortGroupRef;
		this.controllerRef = other.controllerRef;
		this.portId = other.portId;
	}

	public ControllerRef getControllerRef() {
		return this.controllerRef;
	}

	public int getPortId() {
		return this.portId;
	}

	public SAPortGroupRef getSaPortGroupRef() {
		return this.saPortGroupRef;
	}

	public SAPortRef getSaPortRef() {
		return this.saPortRef;
	}

	public void setControllerRef(ControllerRef aControllerRef) {
		this.controllerRef = aControllerRef;
	}

	public void setPortId(int aPortId) {
		this.portId = aPortId;
	}

	public void setSaPortGroupRef(SAPortGroupRef aSaPortGroupRef) {
		this.saPortGroupRef = aSaPortGroupRef;
	}

	public void setSaPortRef(SAPortRef aSaPortRef) {
		this.saPortRef = aSaPortRef;
	}

	/**
	 * Field order here must match xdrEncode: port ref, group ref, controller ref, then portId.
	 */
	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.saPortRef.xdrDecode(in);
		this.saPortGroupRef.xdrDecode(in);
		this.controllerRef.xdrDecode(in);
		this.portId= in.getInt();
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		this.saPortRef.xdrEncode(out);
		this.saPortGroupRef.xdrEncode(out);
		this.controllerRef.xdrEncode(out);
		out.putInt(this.portId);
	}

}
