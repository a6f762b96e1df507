package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents volume candidate selection criteria.
 */	
public class VolumeCandidateRequest
	implements XDRType, SYMbolAPIConstants
{
	/**
	 * This uses CandidateSelectionTypeData, not the CandidateSelectionType carried by
	 * VolumeCandidate.
	 */
	private CandidateSelectionTypeData candidateSelectionType = new CandidateSelectionTypeData();
	private RAIDLevel raidLevel = new RAIDLevel();

	/**
	 * Creates a VolumeCandidateRequest object.
	 */	
	public VolumeCandidateRequest()
	{
		// do nothing
	}

	/**
	 * Creates a VolumeCandidateRequest object from another
	 * VolumeCandidateRequest object.
	 * @param vcr A VolumeCandidateRequest object to copy from.
	 */	
	public VolumeCandidateRequest(VolumeCandidateRequest vcr)
	{
		// Shallow copy: both nested objects are shared with vcr.
		candidateSelectionType = vcr.candidateSelectionType;
		raidLevel = vcr.raidLevel;
	}

	/**
	 * Gets the method used to determine drives that can be used
	 * to form a volume.
	 * @return The method used to determine drives that can be used
	 * to form a volume.
	 */	
	public CandidateSelectionTypeData getCandidateSelectionType()
	{
		return candidateSelectionType;
	}

	/**
	 * Gets the RAID level selection criteria.
	 * @return The RAID level selection criteria.
	 */	
	public RAIDLevel getRaidLevel()
	{
		return raidLevel;
	}

	/**
	 * Sets the method used to determine drives that can be used
	 * to form a volume.
	 * @param x The method used to determine drives that can be used
	 * to form a volume.
	 */	
	public void setCandidateSelectionType(CandidateSelectionTypeData x)
	{
		candidateSelectionType = x;
	}

	/**
	 * Sets the RAID level selection criteria.
	 * @param x The RAID level selection criteria.
	 */
	public void setRaidLevel(RAIDLevel x)
	{
		raidLevel = x;
	}

	 /**
	  * Selection criteria come before the RAID level, the reverse of VolumeCandidate. xdrEncode
	  * must keep the same order.
	  */
	 public void xdrDecode(XDRInputStream xdr)
		 throws RPCError
	 {
		 candidateSelectionType.xdrDecode(xdr);
		 raidLevel.xdrDecode(xdr);
	 }

	 public void xdrEncode(XDROutputStream xdr)
		 throws RPCError
	 {
		 candidateSelectionType.xdrEncode(xdr);
		 raidLevel.xdrEncode(xdr);
	 }
}
