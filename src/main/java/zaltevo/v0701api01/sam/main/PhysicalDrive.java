/*
 * Draws one drive slot of a physical view as a small Swing panel holding two absolutely positioned
 * labels: a status icon whose background marks selection, and a small association icon. The
 * constructor lays out both labels for the chosen orientation and then calls updateObject, which
 * turns the DriveInfo into an icon resource key and a formatted tooltip; in vertical mode the key
 * gets a "_VRT" suffix. Callers then work the panel through toggleSelection and clearSelections,
 * which keep the selected flag and the icon background in step. They also use showAssociations and
 * clearAssociations, which set or remove the association icon, and isAssociated reads that icon
 * back, so the icon itself is the only record of an association.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.LocationInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Implements the abstract PhysicalObject contract for one drive, or for an empty slot when the
 * DriveInfo is null.
 */
public class PhysicalDrive extends PhysicalObject{

  /**
   * Listener lists start empty, and the add methods skip duplicates, so registering the same
   * listener twice leaves one entry.
   */
  protected Vector m_PopupMenuListeners = new Vector(0);
  protected Vector m_SelectionListeners = new Vector(0); // members of SelectionListener 

  /**
   * Replaced by every updateObject call; null means the slot has no drive.
   */
  DriveInfo m_DriveInfo; // reference to Drive Info object for this drive
  JLabel m_DriveIconLabel = new JLabel(); // drive icon - represents status
  JLabel m_DriveAssocIconLabel = new JLabel(); // drive assoc icon
  boolean m_VerticalOrintation = false; // false - horz, true - vert
  /**
   * Must only change together with the icon label background, as toggleSelection and
   * clearSelections do, so that isSelected matches what is drawn.
   */
  boolean m_DriveSelected = false; // currently selected or not
  MouseListener m_MouseListener; // listener for mouse clicks
  
  /**
   * Read from the current look and feel once, when the class is initialized, so a later
   * look-and-feel change does not alter it.
   */
  static final Color m_SelectedColor = 
    UIManager.getColor("textHighlight");
  static final Color m_UnselectedColor = Color.white;
  

  /**
   * Constructor for the PhysicalDrive object - creates a PhysicalDrive
   * object with the given info.
   *
   * @param    di                  The drive info, may be null for an empty slot.
   * @param    y                   The vertical orintation.
   */
  public PhysicalDrive(DriveInfo di, boolean y)
  {
    //Set the display preference.
    m_DriveInfo = di;
    // Set before updateObject runs at the end of the constructor, because updateObject reads it to
    // choose the "_VRT" icon variants.
    m_VerticalOrintation = y;
    
    // A null layout means the setBounds calls below are the only positioning the two labels get.
    setLayout(null);
    setOpaque(true);
    setBackground(m_UnselectedColor);
    
    // In vertical mode the panel is 45 wide by 23 high; the status icon fills the left 28 pixels
    // and the 15x15 association icon sits to its right, starting at x 27.
    if (m_VerticalOrintation){
      setSize(45, 23);
      
      m_DriveIconLabel.setBounds(0, 0,  28, getSize().height);
      m_DriveAssocIconLabel.setBounds(27, 4,  15, 15);  
    }
    else{
      // In horizontal mode the panel is 23 wide by 45 high; the status icon fills the top 28
      // pixels and the association icon sits below it, starting at y 27.
      setSize(23, 45);
      setPreferredSize(getSize());
      
      m_DriveIconLabel.setBounds(0, 0,  getSize().width, 28);
      m_DriveAssocIconLabel.setBounds(4, 27,  15, 15);
    }
    
    // The label must be opaque for its background colour to paint, since that background is how
    // selection is shown.
    m_DriveIconLabel.setOpaque(true);
    m_DriveIconLabel.setBackground(m_UnselectedColor);
    m_DriveIconLabel.setForeground(m_UnselectedColor);
    m_DriveIconLabel.setVerticalAlignment(SwingConstants.CENTER);
    m_DriveIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
    m_DriveIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
    m_DriveIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);

    add(m_DriveIconLabel);

    m_DriveAssocIconLabel.setVerticalAlignment(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);

    add(m_DriveAssocIconLabel);

    // Sets the preferred size for both orientations; until this line only the horizontal branch
    // had set it.
    setPreferredSize(getSize());

    // Fills in the status icon and tooltip from the given info; a null info gives the empty-slot
    // icon.
    updateObject(m_DriveInfo);
  }

  // mgmt client PopupMenuListener methods
  public void addPopupMenuListener(PopupMenuListener l)
  {
    if (!m_PopupMenuListeners.contains(l)){
      m_PopupMenuListeners.addElement(l);
    }
  }

  public void addSelectionListener(SelectionListener l)
  {
    if (!m_SelectionListeners.contains(l)){
      m_SelectionListeners.addElement(l);
    }
  }

  /**
   * Removing the icon is what makes isAssociated return false afterwards.
   */
  public void clearAssociations()
  {
    m_DriveAssocIconLabel.setIcon(null);
    repaint();
  }

  /**
   * Deselects whatever the current state is, unlike toggleSelection, which flips it.
   */
  public void clearSelections()
  {
    m_DriveIconLabel.setBackground(m_UnselectedColor);
    m_DriveSelected = false;
    repaint();
  }

  public DriveInfo getDriveInfo()
  {
    return m_DriveInfo;
  }

  /**
   * No separate flag is kept: any icon on the association label counts as associated.
   */
  public boolean isAssociated()
  {
    if (m_DriveAssocIconLabel.getIcon() == null){
      return false;
    }
    return true;
  }

  public boolean isSelected()
  {
    return m_DriveSelected;
  }

  public void removePopupMenuListener(PopupMenuListener l)
  {
    m_PopupMenuListeners.removeElement(l);
  }

  public void showAssociations(VolumeGroupInfo vg)
  {
    
    // Starts from a cleared icon, so an association left over from an earlier volume group never
    // stays when the new one does not match; with no drive the method stops here with the icon
    // cleared.
    clearAssociations();
    
    // no drive object to process the association
    if (m_DriveInfo == null){
      return; 
    }

    // A null group means "show available drives": the icon is set only when the drive reports
    // itself available.
    if (vg == null && m_DriveInfo.getAvailable()){
      m_DriveAssocIconLabel.setIcon(
        Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));        
    
    } else if(vg != null && 
      (m_DriveInfo.getVolumeGroupInfo() != null) && 
        (m_DriveInfo.getVolumeGroupInfo().getReference().equals(vg.getReference()))){
      
      if (m_DriveAssocIconLabel.getIcon() == null){
        m_DriveAssocIconLabel.setIcon(
          Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));        
      }
    } else {
      // Reached when the group is non-null but the drive has no volume group or a different
      // reference, so the icon stays empty.
      m_DriveAssocIconLabel.setIcon(null);    
    }
        
    repaint();
  }

  /**
   * Flips the flag and then paints the matching background, so two calls in a row return to the
   * starting state.
   */
  public void toggleSelection()
  {
    m_DriveSelected = !m_DriveSelected; // toggle

    if (m_DriveSelected){
      m_DriveIconLabel.setBackground(m_SelectedColor);
    }
    else {
      m_DriveIconLabel.setBackground(m_UnselectedColor);
    }
    repaint();
  }
  
  /**
   * The icon and tooltip are built in layers: an empty slot or the status switch sets a base
   * result, then the removed, offline and pre-failure checks may overwrite it in that order of
   * priority, and finally the orientation suffix is applied.
   */
  public void updateObject(DriveInfo newDriveInfo)
  {

    // These stay empty if the status switch matches none of its cases and no later check applies.
    String strIcon = ""; 
    String strTooltip = "";
    String strDriveType = "";
    Object[] args1 = new Object[1];
    Object[] args2 = new Object[2];
    Object[] args3 = new Object[3];
    // Only true when the drive has a physical location, a fibre interface and non-redundant
    // access; it later turns optimal icons into needs-attention ones or adds a
    // loss-of-path-redundancy note to the tooltip.
    boolean pathRedundancyLost = false;

    // Stored before any checks, so getDriveInfo and showAssociations see the new info even though
    // the icon is chosen afterwards.
    m_DriveInfo = newDriveInfo; // new settings

    // no drive - show an empty slot
    if (m_DriveInfo == null) {
      strIcon = "ICON_DRIVE_SLOT_EMPTY";
      strTooltip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");

    } else {

      // The slot number as text is what fills the drive position in every tooltip; without a
      // physical location, the "not available" string is used instead.
      if (m_DriveInfo.getPhysicalLocation() != null) {
        strDriveType = Integer.toString(
          m_DriveInfo.getPhysicalLocation().getSlot());

        // Nested inside the location check, so a drive with no physical location never gets
        // flagged for lost path redundancy.
        if (m_DriveInfo.getInterfaceType().getFibre() != null && 
            m_DriveInfo.getNonRedundantAccess()){
  
          pathRedundancyLost = true;
        }

      } else {
        strDriveType = Resource.getString("NOT_AVAILABLE");
      }

      // Example: status 5 with pathRedundancyLost gives ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION and
      // TOOLTIP_DRIVE formatted with the assigned text, the slot such as "3", and the
      // loss-of-path-redundancy text.
      switch (Profile.calculateDriveStatus(m_DriveInfo)) {
        case 0: // unassigned, needs attention
          strIcon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          args3[0] = Resource.getString("UNASSIGNED");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("FAILED");
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        case 1: // unassigned, optimal
          strIcon = "ICON_DRIVE_UNASSIGNED_OPTIMAL";
          args3[0] = Resource.getString("UNASSIGNED");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("OPTIMAL");
          if(pathRedundancyLost){
            strIcon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
            args3[2] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        case 2: // hot spare standby, needs attention
          strIcon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
          args3[0] = Resource.getString("DRIVE_HOT_SPARE");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("DRIVE_STANDBY_FAILED");
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        case 3: // hot spare standby, optimal
          strIcon = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
          args3[0] = Resource.getString("DRIVE_HOT_SPARE");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
          if(pathRedundancyLost){
            strIcon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
            args3[2] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }

          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        case 4: // assigned, needs attention
          strIcon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          args3[0] = Resource.getString("ASSIGNED");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("FAILED");
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        case 5: // assigned, optimal
          strIcon = "ICON_DRIVE_ASSIGNED_OPTIMAL";
          args3[0] = Resource.getString("ASSIGNED");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("OPTIMAL");
          if(pathRedundancyLost){

            strIcon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            args3[2] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }

          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        case 6: // hot spare in use, needs attention
          strIcon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
            // The sparing tooltip is used only when the spared drive, its location and its tray
            // are all present; otherwise the shorter in-use tooltip with two arguments is used.
            if (m_DriveInfo.getSparedForDriveInfo() != null && 
                m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
                m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) {

              // Arguments are this drive's slot, the spared drive's tray id and the spared drive's
              // slot, for example {"4", "1", "7"}.
              args3[0] = strDriveType;
              LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
              args3[1] = Integer.toString(locInfo.getTrayInfo().getTrayId());
              args3[2] = Integer.toString(locInfo.getSlot());

              strTooltip = MessageFormat.format(
                Resource.getString("TOOLTIP_DRIVE_SPARING"), args3);

            } else {
              args2[0] = strDriveType;
              args2[1] = Resource.getString("DRIVE_INUSE_FAILED");
              strTooltip = MessageFormat.format(
                Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), args2);
            }
          break;

        case 7: // hot spare in use, optimal
          strIcon = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
            if (m_DriveInfo.getSparedForDriveInfo() != null && 
                m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
                m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) {

              args3[0] = strDriveType;
              LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
              args3[1] = Integer.toString(locInfo.getTrayInfo().getTrayId());
              args3[2] = Integer.toString(locInfo.getSlot());

              // Here the redundancy note is appended to the spared slot text, giving for example
              // "7 " followed by the loss text, instead of replacing the status word as in cases
              // 1, 3 and 5.
              if(pathRedundancyLost){
                strIcon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                args3[2] = args3[2] + " " + 
                  Resource.getString("LOSS_OF_PATH_REDUNDANCY");
              }

              strTooltip = MessageFormat.format(
                Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"), args3);

            } else {
              args2[0] = strDriveType;
              args2[1] = Resource.getString("DRIVE_INUSE_OPTIMAL");
              if(pathRedundancyLost){
                strIcon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                args2[1] = args2[1] + " " + 
                  Resource.getString("LOSS_OF_PATH_REDUNDANCY");
              }
              strTooltip = MessageFormat.format(
                Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), args2);
            }
          break;

        case 8: // drive replaced
          // The REPLACED string is used directly as the pattern, with the slot as its only
          // argument.
          strIcon = "ICON_DRIVE_REPLACED";
          args1[0] = strDriveType;
          strTooltip = MessageFormat.format(
            Resource.getString("REPLACED"), args1);
          break;
      }
    }

    // removed check
    if (m_DriveInfo != null && m_DriveInfo.getRemoved()){
      // A removed drive shows the empty-slot icon but, unlike the null-info case, a tooltip that
      // names the slot, and it overrides every status result.
      strIcon = "ICON_DRIVE_SLOT_EMPTY";
      args1[0] = strDriveType;
      strTooltip = 
        MessageFormat.format(
          Resource.getString("TOOLTIP_DRV_EMPTY_SLOT_SLOT"), args1);

    // offline drive check
    } else if (m_DriveInfo != null && m_DriveInfo.getOffline()){
      // Offline is checked only when the drive is not removed, and it always uses the assigned
      // needs-attention icon, whatever the status.
      strIcon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
      args1[0] = strDriveType;
      strTooltip = MessageFormat.format(
        Resource.getString("TOOLTIP_DRIVE_OFFLINE"), args1);

    // pre-failure checking
    } else if (m_DriveInfo != null && m_DriveInfo.getPfa()){
      
      // The status is computed again so the pre-failure result depends on the same value; statuses
      // 0, 2, 4 and 6 are not matched here and keep the tooltip and icon from the first switch.
      switch (Profile.calculateDriveStatus(m_DriveInfo)) {
        // pfa unassigned optimal
        case 1:
          // A pre-failure drive never keeps an optimal icon, even when path redundancy is intact;
          // lost redundancy only adds text to the tooltip.
          strIcon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          args3[0] = Resource.getString("UNASSIGNED");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("IMPENDING_FAILURE");
          if(pathRedundancyLost){
            args3[2] = args3[2] + " " + 
              Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;

        // pfa hot spare standby optimal
        case 3:
          strIcon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
          args3[0] = Resource.getString("DRIVE_HOT_SPARE");
          args3[1] = strDriveType;
          args3[2] = Resource.getString("IMPENDING_FAILURE");
          if(pathRedundancyLost){
            args3[2] = args3[2] + " " + 
              Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE"), args3);
          break;
        
        // pfa assigned optimal 
        case 5:

        // pfa drive replaced  
        case 8:    
          // Statuses 5 and 8 share this branch, and its single-argument tooltip carries no
          // path-redundancy note.
          strIcon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          args1[0] = strDriveType;
          strTooltip = MessageFormat.format(
            Resource.getString("TOOLTIP_DRIVE_PFA"), args1);        
          break;

        // pfa hot spare in use optimal
        case 7:
          // Follows the same spared-drive checks and argument order as case 7 of the first switch,
          // but with the pre-failure tooltip patterns.
          strIcon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
          if (m_DriveInfo.getSparedForDriveInfo() != null && 
              m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
              m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) {
  
            args3[0] = strDriveType;
            LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
            args3[1] = Integer.toString(locInfo.getTrayInfo().getTrayId());
            args3[2] = Integer.toString(locInfo.getSlot());
  
            if(pathRedundancyLost){
              args3[2] = args3[2] + " " + 
                Resource.getString("LOSS_OF_PATH_REDUNDANCY");
            }
  
            strTooltip = MessageFormat.format(
              Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"), args3);
  
          } else {
            args2[0] = strDriveType;
            args2[1] = Resource.getString("DRIVE_INUSE_PFA");
            if(pathRedundancyLost){
              args2[1] = args2[1] + " " + 
                Resource.getString("LOSS_OF_PATH_REDUNDANCY");
            }
            
            strTooltip = MessageFormat.format(
              Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), args2);
          }
          break;      
      }

      
    }
    
    // Applied last so that it covers whichever key was chosen above; for example
    // ICON_DRIVE_ASSIGNED_OPTIMAL becomes ICON_DRIVE_ASSIGNED_OPTIMAL_VRT.
    if (m_VerticalOrintation){
      strIcon = strIcon + "_VRT";
     }
    
    Trace.println(9,  
      "PhyiscalDrive - updating drive to " + strIcon);
    // The icon is loaded from resources relative to this class by the final key, and the tooltip
    // is set on the panel, not on the label.
    m_DriveIconLabel.setIcon(Resource.getIcon(this.getClass(), strIcon));
    setToolTipText(strTooltip);
  }
}
