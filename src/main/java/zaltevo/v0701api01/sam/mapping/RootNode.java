/*
 * Root of the mappings topology tree, whose children are built lazily from a StorageArrayInfo and
 * cached until refresh. Slot 0 always holds the default mappings cluster. It is followed by every
 * cluster not controlled by the storage array, then every such host that belongs to no cluster.
 * refresh also rebuilds the root's label from the array's user-assigned label.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.jal.ClusterInfo;
import zaltevo.v0701api01.sam.jal.HostInfo;
import zaltevo.v0701api01.sam.jal.LunMappingInfo;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TopologyElement;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.UserAssignedLabel;

import java.text.MessageFormat;

/**
 * The root node of the mappings view topology tree.  It contains the default
 * mappings cluster, the clusters and the stand-alone hosts that are not
 * controlled by the storage array.
 */
class RootNode
	implements TopologyElement
	{
	/**
	 * Null means the child list must be rebuilt; refresh clears it.
	 */
	TopologyElement[] children;
	DefaultMappingsCluster m_DefaultCluster;
	UserAssignedLabel label = new UserAssignedLabel();

	public RootNode(StorageArrayInfo storageArrayInfo)
		{
		refresh(storageArrayInfo);
		}

	public void buildChildArray(StorageArrayInfo storageArrayInfo)
		{
		// Once built, the cached array is returned unchanged, so a different StorageArrayInfo
		// passed to a getter is ignored until refresh.
		if (children != null)
			return;

		ClusterInfo[] clusters = storageArrayInfo.getClusterInfos();
		HostInfo[] hosts = storageArrayInfo.getHostInfos();

		int count = 0;

		for (int i = 0; i < clusters.length; i++)
			if (!clusters[i].getIsSAControlled())
				++count;

		for (int i = 0; i < hosts.length; i++)
			if (!hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
				++count;

		// Counting first sizes the array exactly. For example, with 2 clusters (one
		// array-controlled) and 3 uncontrolled hosts (one in a cluster), count is 3 and the array
		// has 4 slots.
		children = new TopologyElement[count + 1];

		// The default cluster is created once and kept across refreshes.
		if (m_DefaultCluster == null)
			m_DefaultCluster = new DefaultMappingsCluster(storageArrayInfo);
		children[0] = m_DefaultCluster;

		count = 1;

		for (int i = 0; i < clusters.length; i++)
			{
			if (!clusters[i].getIsSAControlled())
				children[count++] = clusters[i];
			}

		for (int i = 0; i < hosts.length; i++)
			{
			if (!hosts[i].getIsSAControlled() && hosts[i].getClusterInfo() == null)
				children[count++] = hosts[i];
			}
		}

	//
	// TopologyElement interface
	//
	public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int index)
		{
		buildChildArray(storageArrayInfo);
		// The index is not range-checked here; values outside 0 to getChildCount minus one throw
		// ArrayIndexOutOfBoundsException.
		return children[index];
		}


	public int getChildCount(StorageArrayInfo storageArrayInfo)
		{
		buildChildArray(storageArrayInfo);
		return children.length;
		}


	public DefaultMappingsCluster getDefaultMappingsCluster(StorageArrayInfo storageArrayInfo)
		{
		buildChildArray(storageArrayInfo);
		return m_DefaultCluster;
		}

	public UserAssignedLabel getLabel()
		{
		return label;
		}


	public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
		{
		return storageArrayInfo.getLunMappingInfos();
		}


	public ManagementObjectReference getReference()
		{
		return null;
		}


	public boolean isLeaf()
		{
		return false;
		}


	public void refresh(StorageArrayInfo storageArrayInfo)
		{
		Object[] args = new Object[1];

		children = null;
		buildChildArray(storageArrayInfo);

		args[0] = storageArrayInfo.getUserAssignedLabel();

		String s = MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"),
			args);

		label.setValue(UnicodeTranslator.getBytes(s));

		// The default cluster exists at this point because buildChildArray has just run.
		m_DefaultCluster.refresh();
		}
	}
