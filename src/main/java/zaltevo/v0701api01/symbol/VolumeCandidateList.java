package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents a list of volume candidates.
 */	
public class VolumeCandidateList
	implements XDRType, SYMbolAPIConstants
{
	private VolumeCandidate[] volumeCandidate;

	/**
	 * Creates a VolumeCandidateList object.
	 */	
	public VolumeCandidateList()
	{
		// do nothing
	}

	/**
	 * Creates a VolumeCandidateList object from another VolumeCandidateList object.
	 * @param vcl A VolumeCandidateList object to copy from.
	 */	
	public VolumeCandidateList(VolumeCandidateList vcl)
	{
		volumeCandidate = vcl.volumeCandidate;
	}

	/**
	 * Gets the group of volume candidates.
	 * @return The group of volume candidates.
	 */	
	public VolumeCandidate[] getVolumeCandidate()
	{
		return volumeCandidate;
	}

	/**
	 * Sets the group of volume candidates.
	 * @param x The group of volume candidates.
	 */	
	public void setVolumeCandidate(VolumeCandidate[] x)
	{
		volumeCandidate = x;
	}

	 public void xdrDecode(XDRInputStream xdr)
		 throws RPCError
	 {
		 int size;

		 // The count comes first. A negative count makes the array allocation throw
		 // NegativeArraySizeException.
		 size = xdr.getInt();
		 volumeCandidate = new VolumeCandidate[size];
		 for (int i = 0; i < size; i++)
		 {
			 // Each entry is a new object, so decoded candidates share no state.
			 volumeCandidate[i] = new VolumeCandidate();
			 volumeCandidate[i].xdrDecode(xdr);
		 }
	 }

	 public void xdrEncode(XDROutputStream xdr)
		 throws RPCError
	 {
		 int size;

		 // A null array is sent as an empty list, so decoding it back gives a zero-length array,
		 // not null. A null element inside the array throws NullPointerException.
		 size = (volumeCandidate == null) ? 0 : volumeCandidate.length;
		 xdr.putInt(size);
		 for (int i = 0; i < size; i++)
		 {
			 volumeCandidate[i].xdrEncode(xdr);
		 }
	 }
}
