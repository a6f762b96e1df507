package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.Cluster;
import zaltevo.v0701api01.symbol.UnicodeTranslator;

/**
 * Host group in the topology tree. Its children are the hosts whose ClusterInfo is this exact
 * instance.
 */
public class ClusterInfo extends Cluster implements TopologyElement, ManagementObjectVersion
{
    /* Private member variables
     */
    private ManagementObjectReference m_Ref;

    /**
     * Both arrays stay null until first use and are then cached for the life of this object, even
     * if the array contents change later.
     */
    private TopologyElement[] m_Children;
    private LunMappingInfo[] m_Mappings;

    /**
     * Constructor for ClusterInfo
     * @param cluster A reference to a Cluster structure which is used to hold
     *                an instance of a Cluster returned from the RPC APIs.
     *
     * Create a version of this cluster into which the ManagementObjectReference
     * for this device has been set.
     */
    public ClusterInfo(Cluster cluster)
    {
        super(cluster);
        m_Ref = new ManagementObjectReference(cluster.getClusterRef().getRefToken());
    }

    /**
     * Finds all HostInfo instances attached to the current host group.
     * @param sa - StorageArrayInfo instance which should be searched for linked HostInfo instances
     */
    private void findChildren(StorageArrayInfo sa)
    {
        //
        // Look through the array of all hosts and count
        // the number that belong to the current host group.
        //
        HostInfo[] hostInfo = sa.getHostInfos();
        int matches = 0;
        int hostMatchIndex = 0;

        //
        // If we've already found our children, we don't need to
        // exerice any more time to finding them again.
        //
        if (m_Children != null)
        {
            // Once m_Children is set, any StorageArrayInfo passed in later is ignored.
            return;
        }

        //
        // Figure out how many children we have.
        //
        for (int hostIndex = 0; hostIndex < hostInfo.length; hostIndex++)
        {
            // Matching uses reference identity, so a host that points to a different ClusterInfo
            // with the same content is not counted.
            if (hostInfo[hostIndex].getClusterInfo() == this)
            {
                matches++;
            }
        }

        //
        // Now, create and initialize the TopologyElement array taking care
        // to keep the hosts in the same order as we
        // found them in the array of all hosts.
        //
        m_Children = new TopologyElement[matches];
        for (int hostIndex = 0; hostIndex < hostInfo.length; hostIndex++)
        {
            if (hostInfo[hostIndex].getClusterInfo() == this)
            {
                m_Children[hostMatchIndex] = hostInfo[hostIndex];
                hostMatchIndex++;
            }
        }
    }

    /**
     * Gets the nth child of this ClusterInfo instance.  The number of
     * children is determined through the use of TopologyElement::getChildCount.
     * @return TopologyElement - the nth TopologyElement tied to the current host group
     */
    public TopologyElement getChild(StorageArrayInfo sa, int childIndex)
    {
        findChildren(sa);
        // childIndex must lie in 0 to getChildCount()-1. Otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        return m_Children[childIndex];
    }

    /**
     * Gets the number of children below this ClusterInfo instance in the
     * topology tree.
     */
    public int getChildCount(StorageArrayInfo sa)
    {
        findChildren(sa);
        return m_Children.length;
    }

    /**
     * Get a text string value for this clusters label
     */
    public String getClusterLabel()
    {
        return UnicodeTranslator.getString(getLabel().getValue());
    }

    /**
     * Get all LunMappingInfo instances whose TopologyElement is
     * this ClusterInfo, or the default mappings if we are SA controlled
     * @param sa - StorageArrayInfo instance which should be searched for linked LunMappingInfo instances
     * @return LunMappingInfo[] - array of references to LunMappingInfo
     * objects.
     */
    public LunMappingInfo[] getMappings(StorageArrayInfo sa)
    {
        //
        // The result is cached after the first call.
        //
        if (m_Mappings == null)
        {
            // An SA-controlled group has no mappings of its own and uses the array-wide default
            // mappings.
            if (!getIsSAControlled())
            {
                // Two passes over the same array, one to count and one to fill, make the result
                // exactly sized and keep the array order. With no matches the result is an empty
                // array, not null.
                int matches = 0;
                int mapIndex=0;

                LunMappingInfo[] lunMapInfos = sa.getLunMappingInfos();

                //
                // First, determine how many of the mappings are for
                // us so that m_Mappings can be of the right size.
                //
                for (int i=0; i<lunMapInfos.length; i++)
                {
                    if (lunMapInfos[i].getTopologyElement() == this)
                    {
                        matches++;
                    }
                }

                //
                // Next, place references to each of the matched
                // mappings into the m_Mappings array that we've
                // just created.
                //
                m_Mappings = new LunMappingInfo[matches];
                for (int i=0; i<lunMapInfos.length; i++)
                {
                    if (lunMapInfos[i].getTopologyElement() == this)
                    {
                        m_Mappings[mapIndex] = lunMapInfos[i];
                        mapIndex++;
                    }
                }
            }
            else
            {
                m_Mappings = LunMappingInfo.getDefaultMappings(sa);
            }
        }
        return m_Mappings;
    }

    /**
     * Get the ManagementObjectReference for this host group
     * @return ManagementObjectReference - the reference of the current ClusterInfo instance
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * A host group is never a leaf of the topology tree.
     */
    public boolean isLeaf()
    {
        return false;
    }

    /**
     * A ClusterInfo is never a root object.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Swizzle reference contained with this object instance.
     * @param og - ObjectGraph instance whose ManagementObject hashtable
     *             will be used when swizzling references.
     */
    public void swizzleReferences(ObjectGraph og)
    {
    }

    /**
     * Returns a string representation of a ClusterInfo instance.
     * @return String - text string with useful information about the
     * contents of the object instance
     */
    public String toString()
    {
        return "Host Group "+getClusterLabel();
    }
}
