package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.FreeExtentInfo;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;

import javax.swing.tree.DefaultMutableTreeNode;

//****************************************************************************
//  LogicalViewTreeNode is a tree node for the LogicalView tree JTree.  There
//  are 6 different node types: Root, Volume, VolumeGroup, FreeExtent, 
//  Unconfigured, Unknown.
//****************************************************************************
public class LogicalViewTreeNode
    extends DefaultMutableTreeNode
{
    //************************************************************************
    //  Node type constants
    //************************************************************************
    public static final int NODE_ROOT        = 0;
    public static final int NODE_VOLUME      = 1;
    public static final int NODE_VOLUME_GROUP = 2;
    public static final int NODE_FREE_EXTENT = 3;
    public static final int NODE_UNCONFIGURED = 4;
    /**
     * The value 5 is skipped, so code that loops over the types or treats them as a dense range
     * must not assume the values run from 0 to 6 without a gap.
     */
    public static final int NODE_UNKNOWN     = 6;


    //************************************************************************
    //  Member Variables
    //************************************************************************
    protected int m_NodeType;
    protected Object m_Object;
    
    /**
     * New nodes start out active and not associated.
     */
    protected boolean m_ActiveNode = true;
    protected boolean m_IsAssociated     = false;            

    //************************************************************************
    //  Constructor
    //************************************************************************
    public LogicalViewTreeNode(Object userObject)
    {
        // The node starts with no type or object set; m_NodeType defaults to 0, which is
        // NODE_ROOT, until setType is called.
        super();

        // Initialize variables
        parent = null;
        allowsChildren = true;
        this.userObject = userObject;
    }
    
    
    //************************************************************************
    //  equals compares two nodes to determine if they are the same.
    //
    //  Return Value: boolean
    //  true  = the nodes are identical.
    //  false = the nodes are not identical.
    //************************************************************************
    public boolean equals(LogicalViewTreeNode tmp)
    {
        boolean equals = false;
        
        // Nodes of different types are never equal, so the casts below only ever see two objects
        // of the same kind, provided each node's m_Object matches its declared type.
        if (m_NodeType != tmp.getType())
            return false;
        
        // Volume, volume group and free extent nodes compare by management reference, not by
        // label, so a rename on the array still matches the existing tree node.
        switch (tmp.getType())
        {
            case NODE_VOLUME:
                VolumeInfo treeVolume = (VolumeInfo)m_Object;
                VolumeInfo newTreeVolume = (VolumeInfo)tmp.getObject();
                
                ManagementObjectReference treeRef = treeVolume.getReference();
                ManagementObjectReference newTreeRef = newTreeVolume.getReference();

                equals = treeRef.equals(newTreeRef);
                break;
                
            case NODE_VOLUME_GROUP:
                VolumeGroupInfo treeVolGrp = (VolumeGroupInfo)m_Object;
                VolumeGroupInfo newTreeVolGrp = (VolumeGroupInfo)tmp.getObject();

                treeRef = treeVolGrp.getReference();
                newTreeRef = newTreeVolGrp.getReference();

                equals = treeRef.equals(newTreeRef);
                break;
                
            case NODE_FREE_EXTENT:
                FreeExtentInfo treeFreeExt = (FreeExtentInfo)m_Object;
                FreeExtentInfo newTreeFreeExt = (FreeExtentInfo)tmp.getObject();

                treeRef = treeFreeExt.getReference();
                newTreeRef = newTreeFreeExt.getReference();

                equals = treeRef.equals(newTreeRef);
                break;
                
            case NODE_UNCONFIGURED:
                // Only 1 unconfigured node
                equals = true;
                break;
                
            default:
                // Root and unknown nodes fall back to comparing the display strings of their user
                // objects; a null user object on either side throws here.
                equals = userObject.toString().equals
                    (tmp.getUserObject().toString());
                break;
        }
        return equals;
    }


    //************************************************************************
    //  getObject returns the Object
    //
    //  Return Value: Object 
    //************************************************************************
    public Object getObject()
    {
        return m_Object;
    }
    
    
    //************************************************************************
    //  getType returns the node type
    //
    //  Return Value: int (node type)
    //************************************************************************
    public int getType()
    {
        return m_NodeType;
    }


    //************************************************************************
    //  isActive returns m_ActiveNode
    //
    //  Return Value: boolean
    //************************************************************************
    public boolean isActive()
    {
        return m_ActiveNode;
    }
    
        
    //************************************************************************
    //  isAssociated returns m_IsAssociated
    //
    //  Return Value: boolean
    //************************************************************************
    public boolean isAssociated()
    {
        return m_IsAssociated;
    }
        
    
    //************************************************************************
    //  setActive updates the m_ActiveNode variable.
    //************************************************************************
    public void setActive(boolean active_)
    {
        m_ActiveNode = active_;
    }
    
    
    //************************************************************************
    //  setAssociated updates the m_IsAssociated variable.
    //************************************************************************
    public void setAssociated(boolean status)
    {
        m_IsAssociated = status;
    }

    
    //************************************************************************
    //  setObject updates the Object
    //************************************************************************
    public void setObject(Object object)
    {
        m_Object = object;
    }
    
    
    //************************************************************************
    //  setType updates the node type
    //************************************************************************
    public void setType(int nodeType)
    {
        m_NodeType = nodeType;
    }


    //************************************************************************
    //  update compares a node to itself, and updates the object information
    //  if the node types are the same.  If the node types are not the same,
    //  the update is not performed.
    //************************************************************************
    public void update(LogicalViewTreeNode tempNode)
    {
        // Node type changed -> nothing is updated
        if (m_NodeType != tempNode.getType())
            return;
        
        // Both the wrapped object and the display object are replaced so the node keeps its place
        // in the tree while showing refreshed data.
        m_Object = tempNode.getObject();
        userObject = tempNode.userObject;
        }
    }
