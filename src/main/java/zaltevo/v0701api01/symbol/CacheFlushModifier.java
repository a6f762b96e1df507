/*
 * Wraps a cache-flush timing choice as a single int and moves it over XDR as one int. The named
 * constants run from 0 (immediate) through 15 (infinite), and the int is stored as given.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class CacheFlushModifier implements XDRType, SYMbolAPIConstants {
	/**
	 * The codes are consecutive from 0 to 15. A default-constructed instance holds 0, which is
	 * CACHE_FLUSH_IMMEDIATE.
	 */
	public static final int CACHE_FLUSH_IMMEDIATE = 0;
	public static final int CACHE_FLUSH_250_MSEC = 1;
	public static final int CACHE_FLUSH_500_MSEC = 2;
	public static final int CACHE_FLUSH_750_MSEC = 3;
	public static final int CACHE_FLUSH_1_SEC = 4;
	public static final int CACHE_FLUSH_1500_MSEC = 5;
	public static final int CACHE_FLUSH_2_SEC = 6;
	public static final int CACHE_FLUSH_5_SEC = 7;
	public static final int CACHE_FLUSH_10_SEC = 8;
	public static final int CACHE_FLUSH_20_SEC = 9;
	public static final int CACHE_FLUSH_60_SEC = 10;
	public static final int CACHE_FLUSH_120_SEC = 11;
	public static final int CACHE_FLUSH_300_SEC = 12;
	public static final int CACHE_FLUSH_1200_SEC = 13;
	public static final int CACHE_FLUSH_3600_SEC = 14;
	public static final int CACHE_FLUSH_INFINITE = 15;

	/**
	 * Not range-checked: any int can be set or decoded, including values outside 0–15.
	 */
	private int value;

	public CacheFlushModifier() { }

	public CacheFlushModifier(int otherValue) {
		value = otherValue;
	}

	public CacheFlushModifier(CacheFlushModifier other) {
		value = other.value;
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
