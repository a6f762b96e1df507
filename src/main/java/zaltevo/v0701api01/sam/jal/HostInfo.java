/*
 * Wraps a host record as a node in the topology tree, between a cluster parent and host port
 * children. swizzleReferences resolves the cluster link through the ObjectGraph. findChildren and
 * getMappings then scan the StorageArrayInfo arrays and cache their results in m_Children and
 * m_Mappings. Neither cache is ever rebuilt, so objects must be swizzled before the first child or
 * mapping query.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.Host;
import zaltevo.v0701api01.symbol.UnicodeTranslator;

public class HostInfo extends Host implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_ClusterInfoRef;
	private ClusterInfo m_ClusterInfo;
	private TopologyElement[] m_Children;
	private LunMappingInfo[] m_Mappings;

	public HostInfo(Host other)
	{
		super(other);
		m_Ref = new ManagementObjectReference(other.getHostRef().getRefToken());
		m_ClusterInfoRef = new ManagementObjectReference(other.getClusterRef().getRefToken());
	}

	/**
	 * A host port counts as a child only if its resolved HostInfo is this very object. The first
	 * pass counts and the second fills, so the array is exactly sized and keeps port order. For
	 * example, 5 ports of which 2 point here give a 2-element array.
	 */
	void findChildren(StorageArrayInfo storageArrayInfo)
	{
		HostPortInfo[] hostPortInfos;
		int index,count;

		hostPortInfos = storageArrayInfo.getHostPortInfos();
		count = 0;
		index = 0;

		// if children already found
		if (m_Children != null)
			return;

		// count host ports of this host
		for(int i=0; i<hostPortInfos.length; i++)
		{
			if (hostPortInfos[i].getHostInfo() == this)
				count++;
		}

		// allocate m_Children
		m_Children = new TopologyElement[count];

		// fill in m_Children
		for(int i=0; i<hostPortInfos.length; i++)
		{
			if (hostPortInfos[i].getHostInfo() == this)
			{
				m_Children[index] = hostPortInfos[i];
				index++;
			}
		}
	}

	public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int index)
	{
		findChildren(storageArrayInfo);
		// An index outside 0 to getChildCount minus 1 throws ArrayIndexOutOfBoundsException.
		return m_Children[index];
	}

	public int getChildCount(StorageArrayInfo storageArrayInfo)
	{
		findChildren(storageArrayInfo);
		return m_Children.length;
	}

	public ClusterInfo getClusterInfo()
	{
		return m_ClusterInfo;
	}

	public String getHostLabel()
	{
		return UnicodeTranslator.getString(getLabel().getValue());
	}

	/**
	 * Inherited mappings come first, then this host's own. A cluster with 2 mappings plus 3 mapped
	 * straight to this host give 5 entries, with the cluster's at indexes 0 and 1. An
	 * SA-controlled host gets only the default mappings, those with no topology element.
	 */
	public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
	{
		if (m_Mappings == null)
		{
			if (!getIsSAControlled())
			{
				LunMappingInfo[] clusterMappings;
				LunMappingInfo[] allMappings = storageArrayInfo.getLunMappingInfos();
				int index,count;

				clusterMappings = null;
				count = 0;
				index = 0;

				// if this host has a cluster parent
				if (m_ClusterInfo != null)
				{
					// get mappings to the cluster
					clusterMappings = m_ClusterInfo.getMappings(storageArrayInfo);
					count = clusterMappings.length;
				}

				// count mappings to this host
				for(int i=0; i<allMappings.length; i++)
				{
					if (allMappings[i].getTopologyElement() == this)
						count++;
				}

				// allocate m_Mappings
				m_Mappings = new LunMappingInfo[count];

				// fill in mappings to the cluster parent
				if (clusterMappings != null)
				{
					for(int i=0; i<clusterMappings.length; i++)
					{
						m_Mappings[index] = clusterMappings[i];
						index++;
					}
				}

				// fill in mappings to this host
				for(int i=0; i<allMappings.length; i++)
				{
					if (allMappings[i].getTopologyElement() == this)
					{
						m_Mappings[index] = allMappings[i];
						index++;
					}
				}
			}
			else
				m_Mappings = LunMappingInfo.getDefaultMappings(storageArrayInfo);
		}

		return m_Mappings;
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isLeaf()
	{
		return false;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		ManagementObjectVersion objectVersion = null;

		// if this ref is NULL
		if (m_ClusterInfoRef.isNull())
			return;
		// if we already resolved this ref
		if (m_ClusterInfo != null)
			return;

		// try to resolve the ref
		m_ClusterInfo = (ClusterInfo)objectGraph.resolveReference(m_ClusterInfoRef);
		if (m_ClusterInfo != null)
			m_ClusterInfo.swizzleReferences(objectGraph);
		else
		{
			String msg = new String("**** HostInfo: ref " +
				Trace.bytesToString(m_Ref.getRawRef()) +
				" contains bad clusterRef " +
				Trace.bytesToString(m_ClusterInfoRef.getRawRef()));
			System.err.println(msg);
			Trace.println(0, msg);
		}
	}

	public String toString()
	{
		return (new StringBuffer().append("Host ").append(getHostLabel())).toString();
	}
}
