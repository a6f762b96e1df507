package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;

import javax.swing.JPanel;

/**
 * PhysicalObject - base class for physical objects such as controllers and
 * drives. PhysicalObject classes are used to display controller, drive, etc.
 * information (icons).
 *
 */
public abstract class PhysicalObject extends JPanel
{
  /**
   * Adds a PopupMenuListener listener
   * @param l The PopupMenuListener to be added
   */
  public abstract void addPopupMenuListener(PopupMenuListener l);

  /**
   * Clear any current associations with a VolumeGroup.
   * 
   */
  public abstract void clearAssociations();

  /**
   * Clear any current selections.
   */
  public abstract void clearSelections();

  /**
   * Determine if associated with a volume group.
   */
  public abstract boolean isAssociated();

  /**
   * Determine if currently selected or not.
   */
  public abstract boolean isSelected();
 
  /**
   * Removes a PopupMenuListener listener registered with this object
   * @param l The PopupMenuListener to be removed
   */
  public abstract void removePopupMenuListener(PopupMenuListener l); 
  
  /**
   * Show any current associations on this object based upon the input VolumeGroupInfo
   * object.
   * @param vg the VolumeGroupInfo to use for the associations check
   */
  public abstract void showAssociations(VolumeGroupInfo vg); 
 
   
  /**
   * Toggle PhysicalObject panel selection.
   */
  public abstract void toggleSelection();

  /**
   * Update Controller object based upon new ControllerInfo object.
   *
   */
  public void updateObject(ControllerInfo newSettings)
  {
    // NOOP by default - subclasses override as needed.
  }

  /**
   * Update Drive objects based upon new DriveInfo object.
   *
   */
  public void updateObject(DriveInfo newSettings)
  {
    // NOOP by default - subclasses override as needed.
  }
  
}
