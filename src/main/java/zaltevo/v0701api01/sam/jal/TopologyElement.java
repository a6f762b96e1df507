/*
 * A node in a tree of array objects whose children and LUN mappings are looked up through a
 * StorageArrayInfo passed to each call.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.UserAssignedLabel;

public interface TopologyElement {
    public TopologyElement getChild(StorageArrayInfo saInfo, int index);
    public int getChildCount(StorageArrayInfo saInfo);
    public UserAssignedLabel getLabel();
    public LunMappingInfo[] getMappings(StorageArrayInfo saInfo);
    public ManagementObjectReference getReference();
    public boolean isLeaf();
}
