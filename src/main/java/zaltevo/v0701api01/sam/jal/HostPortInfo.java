/*
 * Wraps a host port record as a leaf of the topology tree under its host. swizzleReferences
 * resolves the host link through the ObjectGraph, and HostInfo.findChildren relies on that link to
 * group ports under hosts. getMappings builds and caches the port's effective LUN mappings from
 * the host's list plus those aimed at this port, so the host must be resolved before the first
 * call.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.HostPort;
import zaltevo.v0701api01.symbol.UnicodeTranslator;

public class HostPortInfo extends HostPort implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_HostRef;
	private HostInfo m_Host;
	private TopologyElement[] m_Children;
	private LunMappingInfo[] m_Mappings;

	public HostPortInfo(HostPort other)
	{
		super(other);
		m_Ref = new ManagementObjectReference(other.getHostPortRef().getRefToken());
		m_HostRef = new ManagementObjectReference(other.getHostRef().getRefToken());
	}

	public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int index)
	{
		return null;
	}

	public int getChildCount(StorageArrayInfo storageArrayInfo)
	{
		return 0;
	}

	public HostInfo getHostInfo()
	{
		return m_Host;
	}

	public String getHostPortIdentifier()
	{
		// The port name bytes rendered as hex with no separators.
		return Convert.toHexNoSpaces(getHostPortName().getValue());
	}

	public String getHostPortLabel()
	{
		return UnicodeTranslator.getString(getLabel().getValue());
	}

	/**
	 * Mappings chain upward: the host's list, which already holds its cluster's, is copied first,
	 * and this port's own follow. With 4 from the host and 1 direct, the result has 5 entries, the
	 * direct one last. An SA-controlled port gets only the default mappings.
	 */
	public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
	{
		if (m_Mappings == null)
		{
			if (!getIsSAControlled())
			{
				LunMappingInfo[] hostMappings,allMappings;
				int index,count;

				hostMappings = null;
				allMappings = storageArrayInfo.getLunMappingInfos();
				count = 0;
				index = 0;

				// if this host port has a host parent
				if (m_Host != null)
				{
					// get mappings to the host
					hostMappings = m_Host.getMappings(storageArrayInfo);
					count = hostMappings.length;
				}

				// count mappings to this host port
				for(int i=0; i<allMappings.length; i++)
				{
					if (allMappings[i].getTopologyElement() == this)
						count++;
				}

				// allocate m_Mappings
				m_Mappings = new LunMappingInfo[count];

				// fill in mappings to this host parent
				if (hostMappings != null)
				{
					for(int i=0; i<hostMappings.length; i++)
					{
						m_Mappings[index] = hostMappings[i];
						index++;
					}
				}

				// fill in mappings to this host port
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
		return true;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		ManagementObjectVersion objectVersion = null;

		// if this ref is NULL
		if (m_HostRef.isNull())
			return;
		// if we already resolved this ref
		if (m_Host != null)
			return;

		// try to resolve the ref
		m_Host = (HostInfo)objectGraph.resolveReference(m_HostRef);
		// A failed lookup is logged to stderr and the trace and leaves m_Host null. The port is
		// then left out of its host's child scan, and a later call retries.
		if (m_Host != null)
			m_Host.swizzleReferences(objectGraph);
		else
		{
			String msg = new String("**** HostPortInfo: ref " +
				Trace.bytesToString(m_Ref.getRawRef()) +
				" contains bad hostRef " +
				Trace.bytesToString(m_HostRef.getRawRef()));
			System.err.println(msg);
			Trace.println(0, msg);
		}
	}

	public String toString()
	{
		return (new StringBuffer().append("Host Port ").append(getHostPortLabel())).toString();
	}
}
