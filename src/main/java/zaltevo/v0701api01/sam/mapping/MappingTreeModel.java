/*
 * Swing tree model over MappingTreeNode objects, rooted at a node that wraps the storage array.
 * JTree calls the query methods, which delegate to the nodes. Changes flow the other way: refresh
 * walks the node tree, and the nodes call the fire methods. Each fire method builds a one-child
 * TreeModelEvent and sends it to every registered TreeModelListener. setOwningTree must be called
 * before any insert is fired, because fireNodeInserted expands the parent path on that tree.
 * valueForPathChanged does nothing, so edits made in the tree are not stored.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.symbol.UnicodeTranslator;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class MappingTreeModel
   implements TreeModel
{
   /**
    * Holds listeners registered under the TreeModelListener class, as alternating class and
    * listener entries.
    */
   EventListenerList m_MappingModelListeners;
   MappingTreeNode m_Root;
   /**
    * Set by setOwningTree and used only to expand a branch after an insert.
    */
   JTree m_Tree;
   
   public MappingTreeModel(StorageArrayInfo sai) 
   {
      m_Root = new MappingTreeNode(new RootNode(sai));
      m_MappingModelListeners = new EventListenerList();
   }

   /**
    *  Add a listener for the TreeModelEvent posted after the tree changes.
    *
    */
   
   public void addTreeModelListener(TreeModelListener listener)
   {
      // The listener Class is resolved once through loadClass and cached in the static field. The
      // same key is used for adding, removing and firing, so lookups match.
      m_MappingModelListeners.add(treeModelListenerClass == null ? treeModelListenerClass = loadClass("javax.swing.event.TreeModelListener") : treeModelListenerClass, listener);
   }
   
   public void fireNodeDeleted(TreePath parentTreePath, MappingTreeNode mappingTreeNode, int affectedChildIndex)
   {
      TreeModelEvent   e = null;
      Object[]   l = m_MappingModelListeners.getListenerList();
 
      int[] childIndices = new int[1];
      Object[] removedChildren = new Object[1];
      
      Trace.println(17, "Tree model firing node deleted on " + UnicodeTranslator.getString(mappingTreeNode.getClient().getLabel().getValue()));
      childIndices[0] = affectedChildIndex;
      removedChildren[0] = mappingTreeNode;      
      // The event names a single child, by its index under the parent path and by the node itself.
      // A subtree removal therefore produces one event per node.
      e = new TreeModelEvent(this, parentTreePath, childIndices, removedChildren);
       
      // The list holds class and listener pairs, so stepping back two from the last pair visits
      // each listener, the most recently added first. The class check skips entries added under
      // other types.
      for (int i = l.length - 2; i >= 0; i -= 2) 
      {
         if (l[i] == (treeModelListenerClass == null ? treeModelListenerClass = loadClass("javax.swing.event.TreeModelListener") : treeModelListenerClass))
         {
            ((TreeModelListener)l[i+1]).treeNodesRemoved(e);
         }
      }
   }

   public void fireNodeInserted(TreePath parentTreePath, MappingTreeNode mappingTreeNode, int affectedChildIndex)
   {
      TreeModelEvent   e = null;
      Object[]   l = m_MappingModelListeners.getListenerList();
 
      int[] childIndices = new int[1];
      Object[] insertedChildren = new Object[1];
      
      Trace.println(17, "Tree model firing node inserted on " + UnicodeTranslator.getString(mappingTreeNode.getClient().getLabel().getValue()));
      childIndices[0] = affectedChildIndex;
      insertedChildren[0] = mappingTreeNode;
      e = new TreeModelEvent(this, parentTreePath, childIndices, insertedChildren);
       
      for (int i = l.length - 2; i >= 0; i -= 2) 
      {
         if (l[i] == (treeModelListenerClass == null ? treeModelListenerClass = loadClass("javax.swing.event.TreeModelListener") : treeModelListenerClass))
         {
            ((TreeModelListener)l[i+1]).treeNodesInserted(e);
         }
      }
      
      // m_Tree must be set by now. Expanding makes the new child visible even when its parent was
      // collapsed.
      m_Tree.expandPath(parentTreePath); // open up the branch
   }
   
   /**
    * Built like the insert event but sent as treeNodesChanged, so views redraw the node in place.
    */
   public void fireNodeModified(TreePath parentTreePath, MappingTreeNode mappingTreeNode, int affectedChildIndex)
   {
      TreeModelEvent   e = null;
      Object[]   l = m_MappingModelListeners.getListenerList();
 
      int[] childIndices = new int[1];
      Object[] insertedChildren = new Object[1];
      
      Trace.println(18, "Tree model firing node modified on " + UnicodeTranslator.getString(mappingTreeNode.getClient().getLabel().getValue()));
      childIndices[0] = affectedChildIndex;
      insertedChildren[0] = mappingTreeNode;
      e = new TreeModelEvent(this, parentTreePath, childIndices, insertedChildren);
      
      for (int i = l.length - 2; i >= 0; i -= 2)
      {
         if (l[i] == (treeModelListenerClass == null ? treeModelListenerClass = loadClass("javax.swing.event.TreeModelListener") : treeModelListenerClass))
         {
            ((TreeModelListener)l[i+1]).treeNodesChanged(e);
         }
      }
   }

   public Object getChild(Object parent, int index) 
   {
      return ((MappingTreeNode)parent).getChild(index);
   }

   public int getChildCount(Object parent)      
   {
      return ((MappingTreeNode)parent).getChildCount();
   }

   /**
    * Compares by identity, not equals, so only the exact node object held by the parent matches.
    */
   public int getIndexOfChild(Object parent, Object child) 
   { 
      int numChildren = ((MappingTreeNode)parent).getChildCount();
      
      for (int i = 0; i < numChildren; i++)
      {
         if (((MappingTreeNode) parent).getChild(i) == child)
         {
            return i;
         }
      }
      
      Trace.println(17, "Tree model attempted getting index of alleged child " + 
            UnicodeTranslator.getString(((MappingTreeNode) child).getClient().getLabel().getValue()) +
            " from parent " +
            UnicodeTranslator.getString(((MappingTreeNode) parent).getClient().getLabel().getValue()) +
            " which it isn't!");
      return numChildren; 
   }

   public Object getRoot()                { return m_Root; }

   /**
    * A node is drawn as a leaf when its element is a leaf type or when it currently holds no child
    * nodes. For example, a non-leaf element whose children have all gone is shown without an
    * expand handle.
    */
   public boolean isLeaf(Object aNode)    { 
      if (((MappingTreeNode) aNode).getClient().isLeaf())
      {
         return true;
      }
      else
      {
         if (((MappingTreeNode) aNode).getChildCount() == 0)
         {
            return true;
         }
      }
      return false;  
   }

   public void refresh(StorageArrayInfo refreshedInfo)
   {
      Trace.println(17, "Tree model performing refresh");
      
      ((RootNode) m_Root.getClient()).refresh(refreshedInfo);
      // RootNode is not one of the types fetchNewClient looks up again, so the root keeps its
      // element, which is updated in place just before this walk. The null path makes the root
      // start a new TreePath.
      m_Root.recursiveRefresh(refreshedInfo, this, null);
   }

   public void removeTreeModelListener(TreeModelListener listener)
   {
      m_MappingModelListeners.remove(treeModelListenerClass == null ? treeModelListenerClass = loadClass("javax.swing.event.TreeModelListener") : treeModelListenerClass, listener);
   }

   public void setOwningTree(JTree owningTree) { m_Tree = owningTree; }

   public void valueForPathChanged(TreePath a, Object b) {}

   /**
    * Resolves a class by name. A ClassNotFoundException is rethrown as NoClassDefFoundError, an
    * Error, so callers need no checked exception handling.
    */
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Shared cache for the listener key: null until first used, then filled by loadClass.
    */
   static Class treeModelListenerClass;
}
