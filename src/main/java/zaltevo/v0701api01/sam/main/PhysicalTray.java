package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ComponentInfo;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

//---------------------------------------------------------------------------
// PhysicalTray class
//    Super class for specific types of physical trays
//---------------------------------------------------------------------------
/**
 * The <code>PhysicalTray</code> class is an abstract base class used
 * by all tray-type classes.
 *
 * The PhysicalTray class provides default impelementations for high-level
 * communications between a panel and controller frame, as well as basic
 * initialization based on the TrayInfo object passed in.
 */
public abstract class PhysicalTray extends JPanel
{
   //----------------------------------------------------------------------
   // Member data
   //----------------------------------------------------------------------

   /** Constant representing base tray type */
   protected static final int GENERIC_TRAY    = 1;
   
   /** Constant representing controller tray type */
   protected static final int CONTROLLER_TRAY = 2;
   
   /** Constant representing drive tray type */
   protected static final int DRIVE_TRAY      = 3;

   //----------------------------------------------------------------------
   // Protected member data
   //----------------------------------------------------------------------
   
   /** The tray type - default is generic tray */
   protected int                     m_TrayType          = GENERIC_TRAY;
   
   /** List of selection listeners */
   protected Vector                  m_SelectionListeners = new Vector(1);
   
   /** List of popup menu listeners */
   protected Vector                  m_PopupListeners    = new Vector(0);
   
   /** List of objects on tray */
   protected Vector                  m_PhysicalObjects   = new Vector(0);
   
   /** TrayInfo object used ot intialize the tray */
   protected TrayInfo                m_TrayInfo;
   
   /** Array of drives on tray */
   protected PhysicalDrive[]         m_PhysicalDrives;
   
   /** Array of controllers on tray */
   protected PhysicalController[]    m_PhysicalControllers;
   
   /** Array object to get configuration information from */
   protected StorageArrayFacade            m_ArrayFacade;
   
   /** Tray button component */
   protected JButton                 m_ComponentsButton;

   //----------------------------------------------------------------------
   // addPopupListener method
   //----------------------------------------------------------------------
   /**
    * Add a popup menu listener to this PhysicalTray.
    * @param listener the listener to add
    *
    *
    */
   public void addPopupListener( PopupMenuListener listener )
   {

      // Each listener is added only once, so an event never reaches the same listener twice.
      // Unlike PhysicalView, null is not rejected here.
      if( !m_PopupListeners.contains( listener))
         m_PopupListeners.addElement( listener );
      
   } // addPopupListener method
   
   //----------------------------------------------------------------------
   // addSelectionListener method
   //----------------------------------------------------------------------
   /**
    * Adds a selection listener
    * @param listener the listener to add
    */
   public void addSelectionListener( SelectionListener listener )
   {
      if( !m_SelectionListeners.contains( listener ) )
         m_SelectionListeners.addElement( listener );
      
   } // addSelectionListener method
   
   //----------------------------------------------------------------------
   // clearAssociations method
   //----------------------------------------------------------------------
   /**
    * Clears all associated objects of the PhysicalObjects
    */
   public void clearAssociations()
   {
      // Every object in m_PhysicalObjects must be a PhysicalObject, or the cast throws
      // ClassCastException.
      for( int i = 0; i < m_PhysicalObjects.size(); i++ )
      {
         ((PhysicalObject)m_PhysicalObjects.elementAt(i)).clearAssociations();
      }
      
   } // clearAssociations method

   //----------------------------------------------------------------------
   // clearControllerSelections method
   //----------------------------------------------------------------------
   /**
    * Clear the selection state for all controller objects on
    * this tray
    */
   public void clearControllerSelections()
   {
      PhysicalController cont;
      
      for( int i = 0; i < m_PhysicalObjects.size(); i++ )
      {
         PhysicalObject phyObj;
         
         phyObj = (PhysicalObject)m_PhysicalObjects.elementAt(i);

         if( phyObj instanceof PhysicalController )
         {
            cont = (PhysicalController)phyObj;
            cont.clearSelections();
         }
      }
   } // clearControllerSelections method
   
   //----------------------------------------------------------------------
   // clearDriveSelections method
   //----------------------------------------------------------------------
   public void clearDriveSelections()
   {
      PhysicalDrive drive;
      
      for( int i = 0; i < m_PhysicalObjects.size(); i++ )
      {
         PhysicalObject phyObj;
         
         phyObj = (PhysicalObject)m_PhysicalObjects.elementAt(i);

         if( phyObj instanceof PhysicalDrive )
         {
            drive = (PhysicalDrive)phyObj;
            drive.clearSelections();
         }
      }
   } // clearDriveSelections method
   
   //----------------------------------------------------------------------
   // clearSelectionsExcept method
   //----------------------------------------------------------------------
   /**
    * Clear the selection state for all PhysicalObjects
    * except the one specified
    *
    * @param excludeObj the object which should not be cleared
    */
   protected void clearSelectionsExcept( PhysicalDrive excludeObj )
   {
      for( int i = 0; i < m_PhysicalObjects.size(); i++ )
      {
         // The comparison is by reference, so a null excludeObj clears every object.
         if( m_PhysicalObjects.elementAt(i) != excludeObj )
         {
            ((PhysicalObject)m_PhysicalObjects.elementAt(i)).clearSelections();
         }
      }
   } // clearSelectionsExcept method
  
   //----------------------------------------------------------------------
   // getSelectedControllers method
   //----------------------------------------------------------------------
   /**
    * Returns the controllers currently selected on the tray
    *
    * @return array containing references to the selected controllers
    */
   public ControllerInfo[] getSelectedControllers()
   {
      // The base class always reports no selected controllers. Subclasses that track controller
      // selection override this.
      return new ControllerInfo[0];
   } // getSelectedControllers method

   //----------------------------------------------------------------------
   // getSelectedDrives method
   //----------------------------------------------------------------------
   public DriveInfo[] getSelectedDrives()
   {
      DriveInfo[]    selectedDrives;
      PhysicalDrive  drive;
      int            index      = 0;
      int            numSelCnt  = 0;

      // Get count of the selected drives
      for( int i = 0; i < m_PhysicalObjects.size(); i++ )
      {
         PhysicalObject phyObj;
         
         phyObj = (PhysicalObject)m_PhysicalObjects.elementAt(i);

         if( phyObj instanceof PhysicalDrive )
         {
            drive = (PhysicalDrive)phyObj;
            if( drive.isSelected() )
               numSelCnt++;
         }
      }
      
      // The first pass sizes the array exactly, so the second pass needs the selection to stay the
      // same in between. If it changed, index could run past numSelCnt. The result holds drives in
      // m_PhysicalObjects order and is empty, not null, when none are selected.
      selectedDrives = new DriveInfo[ numSelCnt ];

      for( int i=0; i < m_PhysicalObjects.size(); i++ )
      {
         PhysicalObject phyObj;
         
         phyObj = (PhysicalObject)m_PhysicalObjects.elementAt(i);

         if( phyObj instanceof PhysicalDrive )
         {
            drive = (PhysicalDrive)phyObj;
            if( drive.isSelected() )
            {
               selectedDrives[ index ] = drive.getDriveInfo();
               index++;
            }
         }
      }
      return selectedDrives;
   } // getSelectedDrives method

   //----------------------------------------------------------------------
   // getTrayId method
   //----------------------------------------------------------------------
   /**
    * Returns the tray ID for this physical tray
    *
    * @return the tray ID of this tray
    */
   public int getTrayId()
   {
      // setTrayInfo must have been called first; with no TrayInfo this throws
      // NullPointerException.
      return m_TrayInfo.getTrayId();
   } // getTrayId method
   
   //----------------------------------------------------------------------
   // mouseClickController method
   //----------------------------------------------------------------------
   /**
    * Controller object has been selected
    *
    * @param mouseEvent event representing the click
    */
   protected void mouseClickController( MouseEvent mouseEvent )
   {
      boolean            doSelection    = true;
      ControllerInfo[]   selectedConts  = new ControllerInfo[1];

      PhysicalController cont = ((PhysicalController)mouseEvent.getSource());
      
      ControllerInfo controllerInfo = cont.getControllerInfo();
      
      //-- If right mouse press and controller is
      //   already selected, don't do selection code
      if( ((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)     
                                     == InputEvent.BUTTON3_MASK)       &&
         cont.isSelected() )
      {
         doSelection = false;
      }
      
      //------------------------------------------
      // Selection code
      //------------------------------------------

      if( doSelection )
      {
         
         // Toggle the selection state
         cont.toggleSelection();
         boolean selected = cont.isSelected();
         
         // Set controller objects in selection event
         selectedConts[ 0 ] = cont.getControllerInfo();

         // A controller with no ControllerInfo sends a selection event with a null array instead
         // of an array holding a null element.
         if (selectedConts[0] == null)
         {
            selectedConts = null;
         }

         // Clear all other selections
         for( int i = 0; i < m_PhysicalObjects.size(); i++ )
         {
            PhysicalObject tempPhyObj =
               (PhysicalObject)m_PhysicalObjects.elementAt(i);
         
            if( tempPhyObj != cont )
               tempPhyObj.clearSelections();
         }
      
         // Create selection event
         SelectionEvent selectionEvent = new SelectionEvent( this,
                                                     selectedConts );

         // Propagate selection event
         for( int i=0; i < m_SelectionListeners.size(); i++ )
         {
           ((SelectionListener)m_SelectionListeners.
                      elementAt(i)).actionPerformed( selectionEvent );   

            //--------------------------------------------------------
            // Toggle selected state to its previous value if
            // it got changed by selection event handler
            //--------------------------------------------------------

            if( selected != cont.isSelected() ) // compare to expected state
               cont.toggleSelection();
         }
      }

      //-- If a right-mouse click, pop up the menu
      if( mouseEvent.getModifiers() == InputEvent.BUTTON3_MASK )
      {
         // The menu appears only for a controller left selected. A right-click that toggled a
         // controller off therefore opens no menu.
         if( !cont.isSelected() )
            return;

         PopupMenuEvent menuEvent = 
            new PopupMenuEvent( ((PhysicalController)mouseEvent.getSource()),
                          controllerInfo, mouseEvent.getX(), mouseEvent.getY());

         // Propagate popup menu event
         for( int i = 0; i < m_PopupListeners.size(); i++ )
         {
            ((PopupMenuListener)m_PopupListeners.elementAt(i)).
                     actionPerformed(menuEvent);
         }
      }
   } // mouseClickController method

   //----------------------------------------------------------------------
   // mouseClickDrive method
   //----------------------------------------------------------------------
   /**
    * Clicks propagate to selection listeners, right button
    * clicks popup a menu for the selected drive
    * @param mouseEvent the mouse event that corresponds to this click
    */
   protected void mouseClickDrive( MouseEvent mouseEvent )
   {
      boolean                 doClear           = true;
      PhysicalDrive           drive             =
                                 ((PhysicalDrive)mouseEvent.getSource());
      
      //--------------------------------------------
      // Selection Processing
      // (Excluded when right-mouse is pressed to bring up popup menu)
      //--------------------------------------------

      // skip this part if right-mouse click on currently selected component
      if( ((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)     
                                     == InputEvent.BUTTON3_MASK)       &&
         drive.isSelected() )
      {
         doClear = false;
      }
      
      if( doClear )
      {
         //-- Ctrl-click adds to the current selection
         if( (mouseEvent.getModifiers() & InputEvent.CTRL_MASK)
                                       == InputEvent.CTRL_MASK )
         {
            // Inverts selection state without notifying other listeners
            drive.toggleSelection();
            boolean isDriveSelected = drive.isSelected();
            
            //-- Create selection event from currently selected drives
            postDriveSelectionEvent( 2 );

            //--------------------------------------------------------
            // Toggle selected state to its previous value if
            // it got changed by selection event handler
            // (Simply clearing the selection before the event was
            // sent doesn't cause problems, since the PhysicalView
            // can retrieve the selected drives itself)
            //--------------------------------------------------------

            if( isDriveSelected != drive.isSelected() ) // compare to expected state
               drive.toggleSelection();
         }
         else
         {
            // Inverts selection state without notifying other listeners
            drive.toggleSelection();
            boolean isDriveSelected = drive.isSelected();

            //-- Clear all other selections
            clearSelectionsExcept( drive );
            
            //-- Create selection event from currently selected drives
            postDriveSelectionEvent( 1 );

            //--------------------------------------------------------
            // Toggle selected state to its previous value if
            // it got changed by selection event handler
            // (Simply clearing the selection before the event was
            // sent doesn't cause problems, since the PhysicalView
            // can retrieve the selected drives itself)
            //--------------------------------------------------------
            
            if( isDriveSelected != drive.isSelected() ) // compare to expected state
               drive.toggleSelection();
         }
      }

      //--------------------------------------------
      // Handle right mouse click
      //--------------------------------------------

      if( (mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK)
         == InputEvent.BUTTON3_MASK )
      {
         if( !drive.isSelected() )
         {
            return;
         }
         else
         {
            DriveInfo driveInfo = drive.getDriveInfo();
            
            // An empty drive slot has no DriveInfo, so no menu is raised for it even when it is
            // selected.
            if( driveInfo == null )
               return;

            PopupMenuEvent menuEvent = new PopupMenuEvent( drive, driveInfo,
                  mouseEvent.getX(), mouseEvent.getY() );

            // Propagate popup menu event
            for( int i=0; i < m_PopupListeners.size(); i++ )
               ((PopupMenuListener)m_PopupListeners.elementAt(i)).
                  actionPerformed( menuEvent );
         }
      }
   }  // mouseClickDrive method

   //----------------------------------------------------------------------
   // postDriveSelectionEvent method
   //----------------------------------------------------------------------
   /**
    * Forms a selection event from what is currently selected and posts it 
    *
    * @param mode specifies how the drive selection should effect
    *             the current selection state
    */
   protected void postDriveSelectionEvent( int mode )
   {
      DriveInfo[] selectedDrives = getSelectedDrives();
      
      // Create selection event
      SelectionEvent selectionEvent = new SelectionEvent( this, selectedDrives, 
         mode );   

      // Propagate selection event
      for( int i=0; i < m_SelectionListeners.size(); i++ )
      {
        ((SelectionListener)m_SelectionListeners.
                   elementAt(i)).actionPerformed( selectionEvent );   
      }
   } // postDriveSelectionEvent method
   
//------------------------------------------------------------------------
   // removePopupListener method
   //----------------------------------------------------------------------
   /**
    * Remove a listener from the appropriate list
    * @param listener the listener to remove
    *
    *
    */
   public void removePopupListener( PopupMenuListener listener )
   {

      m_PopupListeners.removeElement( listener );
      
   } // removePopupListener method
   
   //----------------------------------------------------------------------
   // removeSelectionListener method
   //----------------------------------------------------------------------
   /**
    * Remove a listener from the appropriate list
    * @param listener the listener to remove
    *
    *
    */
   public void removeSelectionListener( SelectionListener listener )
   {

      m_SelectionListeners.removeElement( listener );
      
   } // removeSelectionListener method
   
   //----------------------------------------------------------------------
   // setTrayInfo method
   //----------------------------------------------------------------------
   /**
    * Provides a new TrayInfo object from which to set up the tray.
    *
    * @param trayInfo the tray info for this tray
    */
   public void setTrayInfo( TrayInfo trayInfo )
   {
      m_TrayInfo = trayInfo;
      
   } // setTrayInfo method

   //----------------------------------------------------------------------
   // showAssociations method
   //----------------------------------------------------------------------
   /**
    * Sets the objects to display associations based on the volume group given
    *
    * @param volumeInfo the volume group to base associations on 
    */
   public void showAssociations( VolumeGroupInfo volumeInfo )
   {
      for( int i = 0; i < m_PhysicalObjects.size(); i++ )
      {
         ((PhysicalObject)m_PhysicalObjects.elementAt(i)).
                                       showAssociations( volumeInfo );
      }
      
   } // showAssociations method
   
   //----------------------------------------------------------------------
   // updatePhysicalObjects method
   //----------------------------------------------------------------------
   /**
    * Updates the PhysicalObjects of the tray
    */
   public void updatePhysicalObjects()
   {

      StorageArrayInfo                arrayInfo;
      DriveInfo                       driveInfoArr[];
      int                             slot          = 0;
      DriveInfo                       driveInfo     = null;
      
      //-- Update the drive objects in the tray

      // Get list of drive info objects
      arrayInfo      = m_ArrayFacade.getStorageArrayInfo();
      driveInfoArr   = arrayInfo.getDriveInfos();

      // m_PhysicalDrives must hold at least getNumDriveSlots() entries, or the update below throws
      // ArrayIndexOutOfBoundsException. The search is a linear scan of every drive in the array
      // for each slot, so the cost is slots times drives.
      for( int i=0; i < m_TrayInfo.getNumDriveSlots(); i++ )
      {
         // Reset for each slot so that an empty slot passes null to updateObject and doesn't
         // repeat the drive found for the slot before it.
         driveInfo = null;

         //-----------------------------------------------------
         // Searching all drives to find a match for the current
         // tray slot could potentially slow things down
         //-----------------------------------------------------
   
         for( int k=0; k < driveInfoArr.length; k++ )
         {
            if( m_TrayInfo.getReference().
                   equals( driveInfoArr[k].getPhysicalLocation().getTrayRef() ) )
            {
               // Slot number in drive object is 1-based
               // slot numbering in tray object is zero.based
               slot = driveInfoArr[k].getPhysicalLocation().getSlot();
   
               // Drive slots in the location are 1-based and the tray index is 0-based, so slot 3
               // in the location fills m_PhysicalDrives[2]. Only the first drive whose tray
               // reference and slot both match is used.
               if( --slot == i )
               {
                  driveInfo = driveInfoArr[k];
                  break;
               }
            }
         }

         // Update the physical object
         m_PhysicalDrives[i].updateObject( driveInfo );

         Trace.println( 9, "PhyiscalTray - updating drive in slot " +
                        Integer.toString( i ) );
      }
   
      // Get list of controller info objects
      ControllerInfo contInfoArr[] = arrayInfo.getControllerInfos();
      ControllerInfo contInfo = null;

      // m_PhysicalControllers must hold at least getNumControllerSlots() entries, for the same
      // reason as the drive array.
      for( int i=0; i < m_TrayInfo.getNumControllerSlots(); i++ )
      {
         contInfo = null;

         //-----------------------------------------------------
         // Searching all controllers to find a match for the current
         // tray slot could potentially slow things down
         //-----------------------------------------------------

         for( int k=0; k < contInfoArr.length; k++ )
         {
            if( m_TrayInfo.getReference().
              equals( contInfoArr[k].getPhysicalLocation().getTrayRef() ) )
            {
               // Slot number in controller object is 1-based
               // slot numbering in tray object is zero.based
               slot = contInfoArr[k].getPhysicalLocation().getSlot();
   
               // Controller slots are 1-based as well; location slot 1 maps to index 0 of
               // m_PhysicalControllers. If no controller matches, contInfo stays null and
               // updateObject is passed null.
               if( --slot == i )
               {
                  contInfo = contInfoArr[k];
                  break;
               }
            }
         }

         // Update the physical object
         m_PhysicalControllers[i].updateObject( contInfo );

         Trace.println( 9, "PhyiscalTray - updating controller in slot "
                        + Integer.toString( i ) );
      }

      // Runs after the drives and controllers are updated, so the components button reflects the
      // same snapshot of the storage array.
      updateTrayComponents();

   } // updatePhysicalObjects method
   
   //----------------------------------------------------------------------
   // updateTrayComponents method
   //----------------------------------------------------------------------
   /**
    * Updates the component information icon for the tray.
    */
   public void updateTrayComponents()
   {

      // Initialize tooltip, with statuses
      String         tooltip;
      // The array is filled with the final status just before formatting, so the FAILED string
      // placed here is never used in a tooltip.
      Object[]       msgArgs =
      {
         Resource.getString( "FAILED" )
      };
      String         iconKey  = "ICON_COMPONENTS_BUTTON_OPTIMAL";
      String         status   = Resource.getString( "OPTIMAL" );
      ComponentInfo[] comps   =
         m_ArrayFacade.getStorageArrayInfo().getComponentInfos();

      // check for tray status
      for( int i=0; i<comps.length; i++ )
      {
         if( comps[i].getLocationInfo().getTrayInfo().
               getReference().equals( m_TrayInfo.getReference() ) )
         {
            int tempStatus = comps[i].getStatus().getValue();
            // A status value of 1 means the component is optimal
            if( tempStatus != 1 )
            {
               status = Resource.getString(
                  "NEEDS_ATTENTION_TOOLTIP" );
               iconKey = "ICON_COMPONENTS_BUTTON_FAILED";
               break;
            }
         }
      }
   
      msgArgs[0] = status;
      // m_TrayType selects the tooltip template. Any value other than controller or drive falls to
      // the generic text.
      switch ( m_TrayType )
      {
      case CONTROLLER_TRAY:
         tooltip = MessageFormat.format( Resource.getString(
            "COMPONENTS_BUTTON_CONTROLLER_TOOLTIP" ), 
            msgArgs);
         break;
      case DRIVE_TRAY:
         // Drive tray components must take into account non-redundant access
         if ( m_TrayInfo.getNonRedundantAccess() )
         {
            status = Resource.getString(
               "NEEDS_ATTENTION_TOOLTIP" );
            iconKey = "ICON_COMPONENTS_BUTTON_FAILED";
            msgArgs[0] = status;
         }
         tooltip = MessageFormat.format( Resource.getString(
            "COMPONENTS_BUTTON_DRIVE_TOOLTIP" ), 
            msgArgs);
         break;
      default:
         tooltip = MessageFormat.format( Resource.getString(
            "COMPONENTS_BUTTON_GENERIC_TOOLTIP" ),
            msgArgs );
         break;
      }
      
      // Now update icon and tooltip
      Icon icon = Resource.getIcon( getClass( ), iconKey );
      m_ComponentsButton.setToolTipText( tooltip );
      m_ComponentsButton.setIcon( icon  );

   } // updateTrayComponents

}// PhysicalTray class
