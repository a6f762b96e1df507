package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents the volume caching policy and parameters.
 */
public class VolumeCache
	implements XDRType, SYMbolAPIConstants
{
	/**
	 * The eight booleans go on the wire first, in this declaration order. In XDR they take 32
	 * bytes before the flush modifier.
	 */
	private boolean cwob;
	private boolean enterpriseCacheDump;
	private boolean mirrorActive;
	private boolean mirrorEnable;
	private boolean readCacheActive;
	private boolean readCacheEnable;
	private boolean writeCacheActive;
	private boolean writeCacheEnable;
	/**
	 * Created up front because xdrDecode fills it in place. Setting it to null makes the next
	 * encode or decode throw NullPointerException.
	 */
	private CacheFlushModifier cacheFlushModifier = new CacheFlushModifier();
	private int readAheadMultiplier;
	private byte[] reserved1;
	private byte[] reserved2;

	/**
	 * Creates a VolumeCache object.
	 */
	public VolumeCache()
	{
		// do nothing
	}

	/**
	 * Creates a VolumeCache object from another VolumeCache object.
	 * @param vc A VolumeCache object to copy from.
	 */
	public VolumeCache(VolumeCache vc)
	{
		// Shallow copy: cacheFlushModifier and both reserved arrays are shared with vc. Decoding
		// into or changing either object's modifier affects the other.
		cwob = vc.cwob;
		enterpriseCacheDump = vc.enterpriseCacheDump;
		mirrorActive = vc.mirrorActive;
		mirrorEnable = vc.mirrorEnable;
		readCacheActive = vc.readCacheActive;
		readCacheEnable = vc.readCacheEnable;
		writeCacheActive = vc.writeCacheActive;
		writeCacheEnable = vc.writeCacheEnable;
		cacheFlushModifier = vc.cacheFlushModifier;
		readAheadMultiplier = vc.readAheadMultiplier;
		reserved1 = vc.reserved1;
		reserved2 = vc.reserved2;
	}

	/**
	 * Gets the cache flush modifier.
	 * @return The cache flush modifier.
	 */
	public CacheFlushModifier getCacheFlushModifier()
	{
		return cacheFlushModifier;
	}

	/**
	 * Checks if caching without batteries is enabled.
	 * @return <B>true</B> if caching without batteries is enabled, <B>false</B> otherwise.
	 */
	public boolean getCwob()
	{
		return cwob;
	}

	/**
	 * Checks if enterprise cache dump is enabled.
	 * @return <B>true</B> if enterprise cache dump is enabled, <B>false</B> otherwise.
	 */
	public boolean getEnterpriseCacheDump()
	{
		return enterpriseCacheDump;
	}

	/**
	 * Checks if cache mirroring is active.
	 * @return <B>true</B> if cache mirroring is active, <B>false</B> otherwise.
	 */
	public boolean getMirrorActive()
	{
		return mirrorActive;
	}

	/**
	 * Checks if cache mirroring is enabled.
	 * @return <B>true</B> if cache mirroring is enabled, <B>false</B> otherwise.
	 */
	public boolean getMirrorEnable()
	{
		return mirrorEnable;
	}

	/**
	 * Gets the read-ahead multiplier.
	 * @return The read-ahead multiplier.
	 */
	public int getReadAheadMultiplier()
	{
		return readAheadMultiplier;
	}

	/**
	 * Checks if read caching is active.
	 * @return <B>true</B> if read caching is active, <B>false</B> otherwise.
	 */
	public boolean getReadCacheActive()
	{
		return readCacheActive;
	}

	/**
	 * Checks if read caching is enabled.
	 * @return <B>true</B> if read caching is enabled, <B>false</B> otherwise.
	 */
	public boolean getReadCacheEnable()
	{
		return readCacheEnable;
	}

	/**
	 * Gets opaque data of length 12 reserved for future use.
	 * @return Opaque data of length 12 reserved for future use.
	 */
	public byte[] getReserved1()
	{
		// Returns the stored array itself, not a copy, so writes into it change this object.
		return reserved1;
	}

	/**
	 * Gets opaque data reserved for future use.
	 * @return Opaque data reserved for future use.
	 */
	public byte[] getReserved2()
	{
		return reserved2;
	}

	/**
	 * Checks if write caching is active.
	 * @return <B>true</B> if write caching is active, <B>false</B> otherwise.
	 */
	public boolean getWriteCacheActive()
	{
		return writeCacheActive;
	}

	/**
	 * Checks if write caching is enabled.
	 * @return <B>true</B> if write caching is enabled, <B>false</B> otherwise.
	 */
	public boolean getWriteCacheEnable()
	{
		return writeCacheEnable;
	}

	/**
	 * Sets the cache flush modifier.
	 * @param cacheFlushModifier The cache flush modifier.
	 */
	public void setCacheFlushModifier(CacheFlushModifier cacheFlushModifier)
	{
		this.cacheFlushModifier = cacheFlushModifier;
	}

	/**
	 * Enables/disables caching without batteries.
	 * @param cwob <B>true</B> if caching without batteries is enabled, <B>false</B> otherwise.
	 */
	public void setCwob(boolean cwob)
	{
		this.cwob = cwob;
	}

	/**
	 * Enables/disables enterprise cache dump.
	 * @param enterpriseCacheDump <B>true</B> if enterprise cache dump is enabled, <B>false</B> otherwise.
	 */
	public void setEnterpriseCacheDump(boolean enterpriseCacheDump)
	{
		this.enterpriseCacheDump = enterpriseCacheDump;
	}

	/**
	 * Activates/deactivates cache mirroring.
	 * @param mirrorActive <B>true</B> if cache mirroring is active, <B>false</B> otherwise.
	 */
	public void setMirrorActive(boolean mirrorActive)
	{
		this.mirrorActive = mirrorActive;
	}

	/**
	 * Enables/disables cache mirroring.
	 * @param mirrorEnable <B>true</B> if mirroring is enabled, <B>false</B> otherwise.
	 */
	public void setMirrorEnable(boolean mirrorEnable)
	{
		this.mirrorEnable = mirrorEnable;
	}

	/**
	 * Sets the read-ahead multiplier.
	 * @param readAheadMultiplier The read-ahead multiplier.
	 */
	public void setReadAheadMultiplier(int readAheadMultiplier)
	{
		this.readAheadMultiplier = readAheadMultiplier;
	}

	/**
	 * Activates/deactivates read caching.
	 * @param readCacheActive <B>true</B> if read caching is active, <B>false</B> otherwise.
	 */
	public void setReadCacheActive(boolean readCacheActive)
	{
		this.readCacheActive = readCacheActive;
	}

	/**
	 * Enables/disables read caching.
	 * @param readCacheEnable <B>true</B> if read caching is enabled, <B>false</B> otherwise.
	 */
	public void setReadCacheEnable(boolean readCacheEnable)
	{
		this.readCacheEnable = readCacheEnable;
	}

	/**
	 * Sets the opaque data of length 12 reserved for future use.
	 * @param reserved1 Opaque data of length 12 reserved for future use.
	 */
	public void setReserved1(byte[] reserved1)
	{
		this.reserved1 = reserved1;
	}

	/**
	 * Sets the opaque data reserved for future use.
	 * @param reserved2 Opaque data reserved for future use.
	 */
	public void setReserved2(byte[] reserved2)
	{
		this.reserved2 = reserved2;
	}

	/**
	 * Activates/deactivates write caching.
	 * @param writeCacheActive <B>true</B> if write caching is active, <B>false</B> otherwise.
	 */
	public void setWriteCacheActive(boolean writeCacheActive)
	{
		this.writeCacheActive = writeCacheActive;
	}

	/**
	 * Enables/disables write caching.
	 * @param writeCacheEnable <B>true</B> if write caching is enabled, <B>false</B> otherwise.
	 */
	public void setWriteCacheEnable(boolean writeCacheEnable)
	{
		this.writeCacheEnable = writeCacheEnable;
	}

	/**
	 * Field order must match xdrEncode exactly. The stream is positional, so swapping two boolean
	 * reads would not fail. It would silently exchange their values.
	 */
	public void xdrDecode(XDRInputStream xdr)
		throws RPCError
	{
		cwob = xdr.getBoolean();
		enterpriseCacheDump = xdr.getBoolean();
		mirrorActive = xdr.getBoolean();
		mirrorEnable = xdr.getBoolean();
		readCacheActive = xdr.getBoolean();
		readCacheEnable = xdr.getBoolean();
		writeCacheActive = xdr.getBoolean();
		writeCacheEnable = xdr.getBoolean();
		cacheFlushModifier.xdrDecode(xdr);
		readAheadMultiplier = xdr.getInt();
		// Fixed 12 bytes with no length prefix. As 12 is a multiple of four, no padding follows.
		reserved1 = xdr.getFixedOpaque(12);
		// Length-prefixed, so it may be empty. An empty value still takes the four-byte length.
		reserved2 = xdr.getVariableOpaque();
	}

	/**
	 * Writes in the same order that xdrDecode reads.
	 */
	public void xdrEncode(XDROutputStream xdr)
		throws RPCError
	{
		xdr.putBoolean(cwob);
		xdr.putBoolean(enterpriseCacheDump);
		xdr.putBoolean(mirrorActive);
		xdr.putBoolean(mirrorEnable);
		xdr.putBoolean(readCacheActive);
		xdr.putBoolean(readCacheEnable);
		xdr.putBoolean(writeCacheActive);
		xdr.putBoolean(writeCacheEnable);
		cacheFlushModifier.xdrEncode(xdr);
		xdr.putInt(readAheadMultiplier);
		xdr.putFixedOpaque(reserved1, 12);
		xdr.putVariableOpaque(reserved2);
	}
}
