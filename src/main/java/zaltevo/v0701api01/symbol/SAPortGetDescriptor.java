/*
 * Names a port to look up by controller reference and integer port id, written to XDR as the
 * controller reference followed by the id and read back in the same order.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SAPortGetDescriptor implements XDRType, SYMbolAPIConstants {

	private ControllerRef controllerRef;

	private int portId;

	/**
	 * The controller reference is allocated here because xdrDecode decodes into it in place and
	 * would fail on null.
	 */
	public SAPortGetDescriptor() {
		super();
		this.controllerRef = new ControllerRef();
	}

	public SAPortGetDescriptor(SAPortGetDescriptor other) {
		super();
		this.controllerRef = other.controllerRef;
		this.portId = other.portId;
	}

	public ControllerRef getControllerRef() {
		return this.controllerRef;
	}

	public int getPortId() {
		return this.portId;
	}

	public void setControllerRef(ControllerRef aControllerRef) {
		this.controllerRef = aControllerRef;
	}

	public void setPortId(int aPortId) {
		this.portId = aPortId;
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.controllerRef.xdrDecode(in);
		this.portId= in.getInt();
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		this.controllerRef.xdrEncode(out);
		out.putInt(this.portId);
	}

}
