/*
 * Wraps a LUN mapping and links it to its volume and to a client TopologyElement once
 * swizzleReferences resolves both references through the ObjectGraph. A mapping whose client stays
 * null counts as a default mapping. getDefaultMappings gathers those for SA-controlled elements.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.LUNMapping;

public class LunMappingInfo extends LUNMapping implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_VolumeRef;
	private VolumeInfo m_Volume;
	private ManagementObjectReference m_ClientRef;
	private TopologyElement m_Client;

	public LunMappingInfo(LUNMapping other)
	{
		super(other);
		m_Ref = new ManagementObjectReference(other.getLunMappingRef().getRefToken());
		m_VolumeRef = new ManagementObjectReference(other.getVolumeRef().getRefToken());
		m_ClientRef = new ManagementObjectReference(other.getMapRef().getRefToken());
	}

	/**
	 * Two passes keep the result exactly sized and in array order. For example, 6 mappings of
	 * which 2 have no client give a 2-element array. An unswizzled mapping also has a null client,
	 * so mappings must be swizzled first.
	 */
	public static LunMappingInfo[] getDefaultMappings(StorageArrayInfo storageArrayInfo)
	{
		LunMappingInfo[] defaultMappings,allMappings;
		int index,count;

		allMappings = storageArrayInfo.getLunMappingInfos();
		count = 0;
		index = 0;

		// count mappings without a topology element
		for(int i=0; i<allMappings.length; i++)
		{
			if (allMappings[i].getTopologyElement() == null)
				count++;
		}

		// allocate the new list
		defaultMappings = new LunMappingInfo[count];

		// fill in mappings without a topology element
		for(int i=0; i<allMappings.length; i++)
		{
			if (allMappings[i].getTopologyElement() == null)
			{
				defaultMappings[index] = allMappings[i];
				index++;
			}
		}

		return defaultMappings;
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public TopologyElement getTopologyElement()
	{
		return m_Client;
	}

	public VolumeInfo getVolumeInfo()
	{
		return m_Volume;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		ManagementObjectVersion objectVersion = null;

		// if we haven't resolved this ref yet
		if (m_Volume == null)
		{
			// try to resolve the ref
			m_Volume = (VolumeInfo)objectGraph.resolveReference(m_VolumeRef);
			if (m_Volume != null)
				m_Volume.swizzleReferences(objectGraph);
			else
			{
				Trace.println(0,
					new String("**** LunMappingInfo: ref " +
					Trace.bytesToString(m_Ref.getRawRef()) +
					" contains bad volumeRef " +
					Trace.bytesToString(m_VolumeRef.getRawRef())));
			}
		}

		// if this ref is NULL
		if (m_ClientRef.isNull())
			return;
		// if we already resolved this ref
		if (m_Client != null)
			return;

		// try to resolve the ref
		m_Client = (TopologyElement)objectGraph.resolveReference(m_ClientRef);
		if (m_Client != null)
			((ManagementObjectVersion)m_Client).swizzleReferences(objectGraph);
		else
		{
			Trace.println(0,
				new String("**** LunMappingInfo: ref " +
				Trace.bytesToString(m_Ref.getRawRef()) +
				" contains bad clientRef " +
				Trace.bytesToString(m_ClientRef.getRawRef())));
		}
	}
}
