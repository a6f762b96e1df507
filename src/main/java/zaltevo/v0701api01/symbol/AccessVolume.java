/*
 * Holds one volume-access record and converts it to and from XDR. Five fields travel in a fixed
 * order: an enabled flag, a volume handle, a 64-bit capacity, a 12-byte opaque block and a
 * length-prefixed opaque block. The getters and setters are plain field access. xdrDecode and
 * xdrEncode must keep the same field order, or the peer will read misaligned data.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class AccessVolume implements XDRType, SYMbolAPIConstants {
	private boolean enabled;
	private int volumeHandle;
	private long capacity;
	private byte[] reserved1;		// fixed-length array
	private byte[] reserved2;		// variable-length array

	public AccessVolume() { }

	/**
	 * Assigns references, so both objects share the same two reserved byte arrays.
	 */
	public AccessVolume(AccessVolume other) {
		enabled = other.enabled;
		volumeHandle = other.volumeHandle;
		capacity = other.capacity;
		reserved1 = other.reserved1;
		reserved2 = other.reserved2;
	}

	//
	// Accessor methods
	//

	public long getCapacity() {
		return capacity;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public byte[] getReserved1() {
		return reserved1;
	}

	public byte[] getReserved2() {
		return reserved2;
	}

	public int getVolumeHandle() {
		return volumeHandle;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}

	public void setReserved2(byte[] reserved2) {
		this.reserved2 = reserved2;
	}

	public void setVolumeHandle(int volumeHandle) {
		this.volumeHandle = volumeHandle;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		// Reads fields in exactly the order xdrEncode writes them; reordering either method breaks
		// round-tripping.
		enabled = xdr.getBoolean();
		volumeHandle = xdr.getInt();
		capacity = xdr.getLong();
		// Always reads exactly 12 bytes, unlike reserved2, which carries its own length on the
		// wire.
		reserved1 = xdr.getFixedOpaque(12);
		reserved2 = xdr.getVariableOpaque();
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putBoolean(enabled);
		xdr.putInt(volumeHandle);
		xdr.putLong(capacity);
		xdr.putFixedOpaque(reserved1, 12);
		xdr.putVariableOpaque(reserved2);
	}
}
