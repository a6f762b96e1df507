/*
 * Holds one battery-age reset flag and three cache integers, and moves them to and from an XDR
 * stream as a boolean followed by three ints. Callers either fill it through setters or the copy
 * constructor and then call xdrEncode, or create an empty instance and call xdrDecode on it. Both
 * methods walk the fields in the same fixed order.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SACacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private boolean resetBatteryAge;

	private int cacheBlkSize;

	private int demandFlushAmount;

	private int demandFlushThreshold;

	public SACacheParamsUpdateDescriptor() {
		super();
	}

	/**
	 * Copies all four fields; since each is a primitive, the new instance shares no state with the
	 * source.
	 */
	public SACacheParamsUpdateDescriptor(SACacheParamsUpdateDescriptor other) {
		super();
		this.resetBatteryAge = other.resetBatteryAge;
		this.cacheBlkSize = other.cacheBlkSize;
		this.demandFlushAmount = other.demandFlushAmount;
		this.demandFlushThreshold = other.demandFlushThreshold;
	}

	public int getCacheBlkSize() {
		return this.cacheBlkSize;
	}

	public int getDemandFlushAmount() {
		return this.demandFlushAmount;
	}

	public int getDemandFlushThreshold() {
		return this.demandFlushThreshold;
	}

	public boolean getResetBatteryAge() {
		return this.resetBatteryAge;
	}

	public void setCacheBlkSize(int aCacheBlkSize) {
		this.cacheBlkSize = aCacheBlkSize;
	}

	public void setDemandFlushAmount(int aDemandFlushAmount) {
		this.demandFlushAmount = aDemandFlushAmount;
	}

	public void setDemandFlushThreshold(int aDemandFlushThreshold) {
		this.demandFlushThreshold = aDemandFlushThreshold;
	}

	public void setResetBatteryAge(boolean aResetBatteryAge) {
		this.resetBatteryAge = aResetBatteryAge;
	}

	/**
	 * Reads fields in the exact order xdrEncode writes them; reordering either method alone
	 * misaligns every later value on the stream.
	 */
	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.resetBatteryAge= in.getBoolean();
		this.cacheBlkSize= in.getInt();
		this.demandFlushAmount= in.getInt();
		this.demandFlushThreshold= in.getInt();
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putBoolean(this.resetBatteryAge);
		out.putInt(this.cacheBlkSize);
		out.putInt(this.demandFlushAmount);
		out.putInt(this.demandFlushThreshold);
	}

}
