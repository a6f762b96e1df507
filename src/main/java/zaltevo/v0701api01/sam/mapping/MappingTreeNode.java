/*
 * Node in the mapping tree that wraps one topology element and keeps its child nodes in order.
 * recursiveRefresh brings a subtree into line with newly fetched StorageArrayInfo. It swaps in the
 * fresh element, removes child nodes whose element has gone, then inserts nodes for new elements
 * and recurses into the others. Within this class, m_Children changes only in deleteNode and
 * insertNode, which then notify the MappingTreeModel so the JTree stays in step. toString gives
 * the text shown for the node in the tree.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ClusterInfo;
import zaltevo.v0701api01.sam.jal.HostInfo;
import zaltevo.v0701api01.sam.jal.HostPortInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TopologyElement;
import zaltevo.v0701api01.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreePath;

class MappingTreeNode
{
   /**
    * Element shown by this node, replaced on each refresh by fetchNewClient.
    */
   TopologyElement m_Client;
   /**
    * Child MappingTreeNode objects in display order. Their positions here are the indices reported
    * in tree model events.
    */
   Vector      m_Children;

   public MappingTreeNode(TopologyElement client)
   {
      m_Client = client;
      m_Children = new Vector();
   }
   
   public void deleteNode(MappingTreeModel model, TreePath parentTreePath, MappingTreeNode nodeToDelete, int childNum)
   {
      // Descendants are removed first, each with its own event, so listeners hear of inner nodes
      // before their parent disappears.
      nodeToDelete.recursiveDelete(model, parentTreePath);
      m_Children.removeElement(nodeToDelete);
      // Fired after removal, with the index the node had before it was taken out.
      model.fireNodeDeleted(parentTreePath, nodeToDelete, childNum);
   }
   
   /**
    * For clusters, host ports and hosts, looks up the current version of the element in the
    * refreshed info by the element's stored reference.
    */
   TopologyElement fetchNewClient(StorageArrayInfo refreshedInfo)
   {
      // A node without an element gets null back.
      if (m_Client == null) return null;
      
      if (m_Client instanceof ClusterInfo)
      {
         return refreshedInfo.getClusterInfoFor(((ClusterInfo) m_Client).getClusterRef());
      }
      else
      {
         if (m_Client instanceof HostPortInfo)
         {
            return refreshedInfo.getHostPortInfoFor(((HostPortInfo) m_Client).getHostPortRef());
         }
         else
         {
            if (m_Client instanceof HostInfo)
            {
               return refreshedInfo.getHostInfoFor(((HostInfo) m_Client).getHostRef());
            }
            else
            {
               // any other element keeps its current client
               return m_Client;
            }
         }
      }
   }
   
   public MappingTreeNode getChild(int index)    
   { 
      return (MappingTreeNode) m_Children.elementAt(index);        
   }
   
   public int getChildCount()    
   { 
      return m_Children.size();       
   }

   public TopologyElement getClient() { return m_Client; }
  
   public MappingTreeNode insertNode(MappingTreeModel model, TreePath parentTreePath, TopologyElement newClient, int childNum)
   {
      MappingTreeNode newChild = new MappingTreeNode(newClient);
      
      // Later siblings shift up by one, and the event reports the same index the node was inserted
      // at.
      m_Children.insertElementAt(newChild, childNum);
      model.fireNodeInserted(parentTreePath, newChild, childNum); 
      return newChild;
   }

   /**
    * Returns the existing child node for a refreshed element, or null when none matches, which
    * makes recursiveRefresh insert a new node.
    */
   public MappingTreeNode lookForChildNodeWithClient(StorageArrayInfo refreshedInfo, TopologyElement client)
   {
      MappingTreeNode currentChild;
      
      Enumeration searchChildren = m_Children.elements();
      
      while (searchChildren.hasMoreElements())
      {
         currentChild = (MappingTreeNode) searchChildren.nextElement();

         if (currentChild.getClient() instanceof DefaultMappingsCluster) // a default mappings cluster only matches another one
         {
            if (client instanceof DefaultMappingsCluster)
            {
               return currentChild; 
            }
            else
            {
               continue;
            }
         }
             
         // Other children match when their element's reference equals the given element's
         // reference.
         if (currentChild.nodeMatchesRef(client))     
         {
            return currentChild; 
         }
      }
      
      return null;      
   }

   /**
    *  This method checks the given element to see if its reference matches this node's client.
    *  When either side is a DefaultMappingsCluster, the elements are compared by identity
    *  instead of by reference.
    */
   
   public boolean nodeMatchesRef(TopologyElement client)
   {
      if (client instanceof DefaultMappingsCluster || m_Client instanceof DefaultMappingsCluster)
      {
         if (client == m_Client)
            return true;
         else
            return false;
      }
      else
      {      
         // References are compared with equals, so a fresh element object from new info still
         // matches a node built from the old one.
         return m_Client.getReference().equals(client.getReference());
      }
   }
   
   public void recursiveDelete(MappingTreeModel refreshingModel, TreePath parentTreePath)
   {
      if (m_Client.isLeaf()) return; // leaves have no children to delete
      
      // Children are deleted under the path that ends with this node, since that node is their
      // parent.
      TreePath currentNodePath = parentTreePath.pathByAddingChild(this);
      
      // delete from the end so the remaining indices stay valid
      for (int i = m_Children.size() - 1; i > -1; i--)
      {
         deleteNode(refreshingModel, currentNodePath, (MappingTreeNode) (m_Children.elementAt(i)), i);
      }
   }

   /**
    *  Re-fetches this node's client from the refreshed info, deletes child nodes
    *  whose elements are gone, then inserts new children or refreshes existing
    *  ones recursively.
    */
   
   public void recursiveRefresh(StorageArrayInfo refreshedInfo, MappingTreeModel refreshingModel, TreePath parentTreePath)
   {
      TreePath currentNodePath;
      
      // A null parent marks the root, whose path holds only itself.
      if (parentTreePath != null)
         currentNodePath = parentTreePath.pathByAddingChild(this);
      else
         currentNodePath = new TreePath(this);
      
      // Must come before the child checks below, which read children from the new element.
      m_Client = fetchNewClient(refreshedInfo);
         
      // go through existing children to see if they should be deleted
      MappingTreeNode currentNode;
      
      // Walked from the end, so deleting child i leaves the indices of children not yet checked
      // unchanged.
      for (int i = m_Children.size() - 1; i > -1; i--)
      {
         currentNode = (MappingTreeNode) m_Children.elementAt(i);

         boolean foundUnchangedRef = false; 
         // The child is kept if any element under the refreshed parent matches it. The scan does
         // not stop at the first match.
         for (int j = 0, count = m_Client.getChildCount(refreshedInfo); j < count; j++)
         {
            if (currentNode.nodeMatchesRef(m_Client.getChild(refreshedInfo, j)))
            {
               foundUnchangedRef = true;
            }
         }
         if (!foundUnchangedRef) 
         {
            Trace.println(18, "Tree node " + 
                  UnicodeTranslator.getString(getClient().getLabel().getValue()) + 
                  " going to delete child " +
                  UnicodeTranslator.getString(currentNode.getClient().getLabel().getValue()));   
            // deleteNode also removes the child's own descendants, each with an event.
            deleteNode(refreshingModel, currentNodePath, currentNode,i);
         }
      }
      
      TopologyElement currentElement;

      // Example: the refreshed parent has elements A and B, and this node holds only A. A's node
      // is found, refreshed and reported as changed. B gets a new node at index 1, which then
      // fills in through its own refresh.
      for (int i = 0; i < m_Client.getChildCount(refreshedInfo); i++)
      {
         currentElement = m_Client.getChild(refreshedInfo, i);
         
         currentNode = lookForChildNodeWithClient(refreshedInfo, currentElement);
         
         if (currentNode == null)
         {
            // A new node starts empty, so the recursive call builds its whole subtree, firing an
            // insert for each descendant.
            currentNode = insertNode(refreshingModel,currentNodePath,currentElement,i); 
            currentNode.recursiveRefresh(refreshedInfo, refreshingModel, currentNodePath);
         }
         else
         {
            // An existing node is refreshed first, then reported as changed so its label is
            // redrawn from the new element.
            currentNode.recursiveRefresh(refreshedInfo, refreshingModel, currentNodePath);  
            refreshingModel.fireNodeModified(currentNodePath, currentNode, i);
         }
      }
   }
   
   public String toString()
   {
      String result;
      Object[] args = new Object[1];

      // The label is translated with UnicodeTranslator. Clusters, hosts and ports wrap it in a
      // resource pattern. The root and a default mappings cluster show it unchanged.
      args[0] = UnicodeTranslator.getString(m_Client.getLabel().getValue());
      
      if (m_Client instanceof RootNode)
      {
         result = (String) args[0];
      }
      else
      {
         if (m_Client instanceof ClusterInfo)
         {
            result = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), args);
         }
         else
         {
            if (m_Client instanceof DefaultMappingsCluster)
            {
               result = (String) args[0];
            }
            else
            {
               if (m_Client instanceof HostInfo)
               {
                  result = MessageFormat.format(Resource.getString("HOST_NODE_LABEL"), args);
               }
               else
               {
                  if (m_Client instanceof HostPortInfo)
                  {
                     result = MessageFormat.format(Resource.getString("PORT_NODE_LABEL"), args);
                  }
                  else
                  {
                     // Any other element type falls back to Object.toString.
                     result = super.toString();
                  }
               }
            }
         }
      }
      
      return result;
   }
}
