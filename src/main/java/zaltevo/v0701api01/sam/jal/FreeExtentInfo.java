/*
 * Wraps a free-extent record with its own reference and a link to the owning volume group that is
 * filled in later. Both reference tokens are copied into ManagementObjectReference keys at
 * construction. swizzleReferences then looks the volume group up in the ObjectGraph, so
 * getVolumeGroupInfo returns null until that lookup succeeds.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.FreeExtent;

public class FreeExtentInfo extends FreeExtent implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_VolumeGroupRef;
	private VolumeGroupInfo m_VolumeGroupInfo;

	public FreeExtentInfo(FreeExtent other)
	{
		super(other);
		m_Ref = new ManagementObjectReference(other.getFreeExtentRef().getRefToken());
		m_VolumeGroupRef = new ManagementObjectReference(other.getVolumeGroupRef().getRefToken());
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		ManagementObjectVersion objectVersion = null;

		// if we already resolved this ref
		if (m_VolumeGroupInfo != null)
			return;
		// if this ref is NULL
		if (m_VolumeGroupRef.isNull())
			return;

		// try to resolve the ref
		m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference(m_VolumeGroupRef);
		// Resolution recurses so the volume group's own links get set as well. On a miss the field
		// stays null, so the next call tries the lookup again.
		if (m_VolumeGroupInfo != null)
			m_VolumeGroupInfo.swizzleReferences(objectGraph);
		else
		{
			String msg = new String("**** FreeExtentInfo: ref " +
				Trace.bytesToString(m_Ref.getRawRef()) +
				" contains bad volumeGroupRef " +
				Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
			System.err.println(msg);
			Trace.println(0, msg);
		}
	}

	public String toString()
	{
		StringBuffer temp;

		temp = new StringBuffer();
		temp.append("FreeExtentInfo | ");
		temp.append(m_Ref);
		temp.append(" | ");
		temp.append("offset=");
		temp.append(getSectorOffset());

		return temp.toString();
	}
}
