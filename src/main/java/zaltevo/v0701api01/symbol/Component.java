/*
 * Describes a hardware component as a reference, a status, a physical location, a serial number
 * string, type-specific data and two reserved opaque blocks. It converts all of these to and from
 * XDR in declaration order. The four nested objects are decoded in place, so the default
 * constructor must create them first. The serial number and both byte arrays are instead replaced
 * by fresh values from the stream.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class Component implements XDRType, SYMbolAPIConstants {
	private ComponentRef componentRef;
	private ComponentStatus status;
	private Location physicalLocation;
	private String serialNumber;
	private ComponentTypeData componentData;
	private byte[] reserved1;				// fixed-length array
	private byte[] reserved2;				// variable-length array

	/**
	 * Creates only the nested XDR objects that xdrDecode decodes into. serialNumber and the
	 * reserved arrays remain null until decoded or set.
	 */
	public Component() { 
		componentRef = new ComponentRef();
		status = new ComponentStatus();
		physicalLocation = new Location();
		componentData = new ComponentTypeData();
	}

	/**
	 * Assigns references, so every nested object, the serial number and both arrays are shared
	 * with other.
	 */
	public Component(Component other) {
		componentRef = other.componentRef;
		status = other.status;
		physicalLocation = other.physicalLocation;
		serialNumber = other.serialNumber;
		componentData = other.componentData;
		reserved1 = other.reserved1;
		reserved2 = other.reserved2;
	}

	//
	// Accessor Methods
	//

	public ComponentTypeData getComponentData() {
		return componentData;
	}

	public ComponentRef getComponentRef() {
		return componentRef;
	}

	public Location getPhysicalLocation() {
		return physicalLocation;
	}

	public byte[] getReserved1() {
		return reserved1;
	}

	public byte[] getReserved2() {
		return reserved2;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public ComponentStatus getStatus() {
		return status;
	}

	public void setComponentData(ComponentTypeData componentData) {
		this.componentData = componentData;
	}

	public void setComponentRef(ComponentRef componentRef) {
		this.componentRef = componentRef;
	}

	public void setPhysicalLocation(Location physicalLocation) {
		this.physicalLocation = physicalLocation;
	}

	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}

	public void setReserved2(byte[] reserved2) {
		this.reserved2 = reserved2;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setStatus(ComponentStatus status) {
		this.status = status;
	}

	//
	// Encode/decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		// Each nested object consumes its own part of the stream, so this order must match
		// xdrEncode exactly. componentData's length on the wire depends on its own encoding.
		componentRef.xdrDecode(xdr);
		status.xdrDecode(xdr);
		physicalLocation.xdrDecode(xdr);
		// The string is read between the location and the component data, matching putString's
		// position in xdrEncode.
		serialNumber = xdr.getString();
		componentData.xdrDecode(xdr);
		// reserved1 is always 12 bytes with no length prefix. reserved2 is preceded by its own
		// length.
		reserved1 = xdr.getFixedOpaque(12);
		reserved2 = xdr.getVariableOpaque();
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		componentRef.xdrEncode(xdr);
		status.xdrEncode(xdr);
		physicalLocation.xdrEncode(xdr);
		xdr.putString(serialNumber);
		componentData.xdrEncode(xdr);
		xdr.putFixedOpaque(reserved1, 12);
		xdr.putVariableOpaque(reserved2);
	}
}
