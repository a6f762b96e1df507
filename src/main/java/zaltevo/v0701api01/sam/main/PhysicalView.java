package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;

import java.util.Vector;

import javax.swing.JPanel;

//---------------------------------------------------------------------------
// PhysicalView Abstract class
//---------------------------------------------------------------------------
/**
  The PhysicalView abstract class defines the functionality every panel
  that displays the physical view of the array must implement.

  */

public abstract class PhysicalView
extends JPanel
{

   //----------------------------------------------------------------------
   // Protected data
   //----------------------------------------------------------------------
   
   /** The list of listeners for this object */
   protected Vector    m_SelectionListeners = new Vector(1);

   //----------------------------------------------------------------------
   // Public methods
   //----------------------------------------------------------------------

   //----------------------------------------------------------------------
   // addPopupMenuListener method
   //----------------------------------------------------------------------
   /**
    * Add a popup menu listener to this PhysicalView.
    * @param listener the listener to add
    */
   public abstract void addPopupMenuListener( PopupMenuListener listener );
     // method addPopupMenuListener
   
   //---------------------------------------------------------------------------
   // addSelectionListener method
   //---------------------------------------------------------------------------
   /**
    * Add a selection listener to this PhysicalView
    * @param listener the listener to add
    */
   public void addSelectionListener( SelectionListener listener )
   {
      // A null listener is ignored, so the dispatch loops never call through null.
      if(listener == null)
         return;
      
      // Don't store duplicate listeners
      if( !m_SelectionListeners.contains( listener ) )
         m_SelectionListeners.addElement( listener );
         
   } // method addSelectionListener
   
   //-----------------------------------------------------------------------
   // clearAllAssociations method
   //-----------------------------------------------------------------------
   /**
    * Clear all associations resulting from selected volumes
    */
   public abstract void clearAllAssociations();

   //-----------------------------------------------------------------------
   // clearAllSelections method
   //-----------------------------------------------------------------------
   /**
    * Clears selections on all physical objects
    */
   public abstract void clearAllSelections();

   //-----------------------------------------------------------------------
   // removePopupMenuListener method
   //-----------------------------------------------------------------------
   /**
    * Remove a popup menu listener from this PhysicalView.
    * @param listener the listener to remove
    */
   public abstract void removePopupMenuListener( PopupMenuListener listener );
     // method removePopupMenuListener
  
   //---------------------------------------------------------------------------
   // removeSelectionListener method
   //---------------------------------------------------------------------------
   /**
    * Remove a selection listener from this PhysicalView
    * @param listener the listener to remove
    */
   public void removeSelectionListener( SelectionListener listener )
   {
   
      // Removing a listener that was never added does nothing.
      m_SelectionListeners.removeElement( listener );
         
   } // method removeSelectionListener
   
   //-----------------------------------------------------------------------
   // showAssociations method
   //-----------------------------------------------------------------------
   /**
    * This method updates the PhysicalView panels to reflect all objects
    * associated with the VolumeGroupInfo object passed in.
    *
    * @param volInfo the VolumeGroupInfo object to base all associations on
    */ 
   public abstract void showAssociations( VolumeGroupInfo volInfo );

   //-----------------------------------------------------------------------
   // updatePhysicalView method
   //-----------------------------------------------------------------------
   /**
    * This method must be provided to update the physical view
    * based on a change in the state of the array
    */
   public abstract void updatePhysicalView();

}// PhysicalView class
