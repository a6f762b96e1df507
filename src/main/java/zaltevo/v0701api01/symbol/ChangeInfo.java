/*
 * Carries two 64-bit counters, a configuration generation and a last critical MEL sequence number,
 * and moves them over XDR as two longs in that order. The getters and setters are plain field
 * access.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ChangeInfo implements XDRType, SYMbolAPIConstants {
	private long configGeneration;				// 64-bit
	private long lastCriticalMelSeqNumber;		// 64-bit

	public ChangeInfo() { }

	public ChangeInfo(ChangeInfo other) {
		configGeneration = other.configGeneration;
		lastCriticalMelSeqNumber = other.lastCriticalMelSeqNumber;
	}

	//
	// Accessor methods
	//

	public long getConfigGeneration() {
		return configGeneration;
	}

	public long getLastCriticalMelSeqNumber() {
		return lastCriticalMelSeqNumber;
	}

	public void setConfigGeneration(long newValue) {
		configGeneration = newValue;
	}

	public void setLastCriticalMelSeqNumber(long newValue) {
		lastCriticalMelSeqNumber = newValue;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		// Both values are read as longs in the same order xdrEncode writes them. Swapping either
		// pair would silently exchange the two counters.
		configGeneration = xdr.getLong();
		lastCriticalMelSeqNumber = xdr.getLong();
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putLong(configGeneration);
		xdr.putLong(lastCriticalMelSeqNumber);
	}
}
