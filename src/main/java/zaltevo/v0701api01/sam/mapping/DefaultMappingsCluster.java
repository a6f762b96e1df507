/*
 * Acts as a synthetic tree node for the default group, with a label taken from a resource string
 * and no management reference. Its children are the clusters controlled by the storage array,
 * followed by the controlled hosts that belong to no cluster. Its mappings are the LUN mappings
 * that have no topology element. Both arrays are built lazily from the StorageArrayInfo passed to
 * the first accessor and cached until refresh clears them.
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

class DefaultMappingsCluster implements TopologyElement
{
	//	Child array.
	TopologyElement[] children;

	//	My label.
	UserAssignedLabel label = new UserAssignedLabel();

	//	Array of mappings I hold.
	LunMappingInfo[] mappings;
	
	/**
	 * The StorageArrayInfo argument is not used; only the label is set.
	 */
	public DefaultMappingsCluster(StorageArrayInfo ai) {

		label.setValue(UnicodeTranslator.getBytes(Resource.getString("TREE_DEFAULT_CLUSTER")));
	}

	public void buildChildArray(StorageArrayInfo ai) {
	
		// Once the array is built it is returned even if a different StorageArrayInfo is passed,
		// until refresh clears it.
		if(children != null)
			return;
		
		HostInfo[] hi = ai.getHostInfos();
		ClusterInfo[] ci = ai.getClusterInfos();

		//	First count the clusters and unclustered hosts that will go into the array.
		int inc = 0;
	 	int ii;
	 	for(ii = 0;ii < ci.length; ii++)
	 		if(ci[ii].getIsSAControlled())
		 		inc++;
		
		for(ii = 0; ii < hi.length; ii++)
			if(hi[ii].getIsSAControlled() && hi[ii].getClusterInfo() == null)
				inc++;

		// Two passes with identical filters size the array exactly. Example: clusters {A
		// controlled, B not} and hosts {h1 controlled and unclustered, h2 controlled in A, h3 not}
		// give a length of 2, holding A and then h1.
		children = new TopologyElement[inc];
			
 		int aii = 0;
	 	for(ii = 0;ii < ci.length; ii++)
	 		if(ci[ii].getIsSAControlled())
		 		children[aii++] = ci[ii];
		
		for(ii = 0; ii < hi.length; ii++)
			if(hi[ii].getIsSAControlled() && hi[ii].getClusterInfo() == null)
		 		children[aii++] = hi[ii];
		 	}

	public TopologyElement getChild(StorageArrayInfo ai, int i) {
	
		buildChildArray(ai);
		// An index outside 0 to getChildCount()-1 throws ArrayIndexOutOfBoundsException.
		return children[i];
	}

	public int getChildCount(StorageArrayInfo ai) {

		buildChildArray(ai);
		return children.length;
	}
	
	public ManagementObjectReference getReference()
	{
	return null;
	}

	public UserAssignedLabel getLabel() {
	
		return label;
	}

	public LunMappingInfo[] getMappings(StorageArrayInfo ai) {
	
		if(mappings == null) {
		
			int inc = 0;
			LunMappingInfo[] lmia = ai.getLunMappingInfos();
		
 			int i;
		 	for(i = 0;i < lmia.length; i++)
		 		if(lmia[i].getTopologyElement() == null)
		 			inc++;

			// The same count-then-fill pattern as buildChildArray, keeping only mappings whose
			// topology element is null.
			mappings = new LunMappingInfo[inc];

	 		int aii = 0;
		 	for(i = 0;i < lmia.length; i++)
		 		if(lmia[i].getTopologyElement() == null)
		 			mappings[aii++] = lmia[i];
	 	}

		return mappings;
	}

	/*!
	Clears the cached children and mappings so they are rebuilt on next access.
	*/
	public void refresh() {
	
		children = null;
		mappings = null;
	}

	public boolean isLeaf() {
	
		return false;
	}
}
