/*
 * An opaque byte-array key for a management object, compared and hashed by content so it can index
 * the ObjectGraph hashtable. The byte constructor keeps the given array itself, while getRawRef
 * hands out a fresh copy on each call.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.SYMbolRef;

public class ManagementObjectReference
{
	private byte[] m_RawRef;

	public ManagementObjectReference()
	{
		m_RawRef = new byte[0];
	}

	public ManagementObjectReference(byte[] rawRef)
	{
		m_RawRef = rawRef;
	}

	/**
	 * An overload, not an override: it compares against the SYMbol token's bytes and is chosen
	 * only when the argument's static type is SYMbolRef.
	 */
	public boolean equals(SYMbolRef symbolRef)
	{
		return isRawRefEqual(symbolRef.getRefToken());
	}

	public boolean equals(Object other)
	{
		if (other == null)
			return false;
		if (!(other instanceof ManagementObjectReference))
			return false;
		return this.isRawRefEqual(((ManagementObjectReference)other).getRawRef());
	}

	public byte[] getRawRef()
	{
		byte[] copyOfRawRef;

		copyOfRawRef = new byte[m_RawRef.length];
		System.arraycopy(m_RawRef,0,copyOfRawRef,0,copyOfRawRef.length);

		return copyOfRawRef;
	}

	public int hashCode()
	{
		int result = 0;

		for(int i=0; i<m_RawRef.length; i++)
		{
			// A content hash that agrees with equals: bytes {1, 2} give 1*37 + 2 = 39. The & 0xFF
			// keeps bytes above 127 positive.
			result = result * 37 + (m_RawRef[i] & 0xFF);
		}

		return result;
	}

	public boolean isNull()
	{
		for(int i=0; i<m_RawRef.length; i++)
		{
			if (m_RawRef[i] != 0)
				return false;
		}

		return true;
	}

	private boolean isRawRefEqual(byte[] otherRawRef)
	{
		// if the two refs are different length
		if (otherRawRef.length != m_RawRef.length)
			return false;

		// make sure the two refs are the same bytes
		for(int i=0; i<m_RawRef.length; i++)
		{
			if (otherRawRef[i] != m_RawRef[i])
				return false;
		}

		return true;
	}

	public String toString()
	{
		return (new StringBuffer()).append("ref=").append(Convert.toHex(m_RawRef)).toString();
	}
}
