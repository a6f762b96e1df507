package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents a volume caching parameter update
 * descriptor.
 */
public class VolumeCacheParamsUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	/**
	 * Unlike VolumeCache, this puts the volume reference first. It has no Active flags,
	 * enterpriseCacheDump or reserved fields, so the two encodings are not interchangeable.
	 */
	private VolumeRef volumeRef = new VolumeRef();
	private boolean cwob;
	private boolean mirrorEnable;
	private boolean readCacheEnable;
	private boolean writeCacheEnable;
	private CacheFlushModifier cacheFlushModifier = new CacheFlushModifier();
	private int readAheadMultiplier;

	/**
	 * Creates a VolumeCacheParamsUpdateDescriptor object.
	 */
	public VolumeCacheParamsUpdateDescriptor()
	{
		// do nothing
	}

	/**
	 * Creates a VolumeCacheParamsUpdateDescriptor object from another
	 * VolumeCacheParamsUpdateDescriptor object.
	 * @param vcpud A VolumeCacheParamsUpdateDescriptor object to copy from.
	 */
	public VolumeCacheParamsUpdateDescriptor(VolumeCacheParamsUpdateDescriptor vcpud)
	{
		// Shallow copy: volumeRef and cacheFlushModifier are shared with vcpud.
		volumeRef = vcpud.volumeRef;
		cwob = vcpud.cwob;
		mirrorEnable = vcpud.mirrorEnable;
		readCacheEnable = vcpud.readCacheEnable;
		writeCacheEnable = vcpud.writeCacheEnable;
		cacheFlushModifier = vcpud.cacheFlushModifier;
		readAheadMultiplier = vcpud.readAheadMultiplier;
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
	 * Checks if read caching is enabled.
	 * @return <B>true</B> if read caching is enabled, <B>false</B> otherwise.
	 */
	public boolean getReadCacheEnable()
	{
		return readCacheEnable;
	}

	/**
	 * Gets the volume reference.
	 * @return The volume reference.
	 */
	public VolumeRef getVolumeRef()
	{
		return volumeRef;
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
	 * Enables/disables read caching.
	 * @param readCacheEnable <B>true</B> if read caching is enabled, <B>false</B> otherwise.
	 */
	public void setReadCacheEnable(boolean readCacheEnable)
	{
		this.readCacheEnable = readCacheEnable;
	}

	/**
	 * Sets the volume reference.
	 * @param volumeRef The volume reference.
	 */
	public void setVolumeRef(VolumeRef volumeRef)
	{
		this.volumeRef = volumeRef;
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
	  * Wire order is volumeRef, the four enable flags as listed, the flush modifier, then the
	  * read-ahead multiplier. xdrEncode must match it step for step.
	  */
	 public void xdrDecode(XDRInputStream xdr)
		 throws RPCError
	 {
		 // Decodes into the existing VolumeRef, so any copy sharing it through the copy
		 // constructor sees the change.
		 volumeRef.xdrDecode(xdr);
		 cwob = xdr.getBoolean();
		 mirrorEnable = xdr.getBoolean();
		 readCacheEnable = xdr.getBoolean();
		 writeCacheEnable = xdr.getBoolean();
		 cacheFlushModifier.xdrDecode(xdr);
		 readAheadMultiplier = xdr.getInt();
	 }

	 public void xdrEncode(XDROutputStream xdr)
		 throws RPCError
	 {
		 volumeRef.xdrEncode(xdr);
		 xdr.putBoolean(cwob);
		 xdr.putBoolean(mirrorEnable);
		 xdr.putBoolean(readCacheEnable);
		 xdr.putBoolean(writeCacheEnable);
		 cacheFlushModifier.xdrEncode(xdr);
		 xdr.putInt(readAheadMultiplier);
	 }
}
