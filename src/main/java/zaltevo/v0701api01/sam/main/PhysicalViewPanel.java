/*
 * Shows the storage array's trays as a grid of tray components and keeps them in step with the
 * facade's current data. updatePhysicalView rebuilds the tray list from the array's tray position
 * list, reusing each tray component whose id still sits at the same index, and writes the
 * on-screen order back when it differs. It then reapplies the remembered volume group associations
 * and resends the last selection event with refreshed objects. Selections made inside a tray reach
 * the inner listener, which clears conflicting selections in other trays and posts one combined
 * event to the panel's selection listeners.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JPanel;

public class PhysicalViewPanel extends PhysicalView {

    StorageArrayFacade m_Facade;
    GenericTray m_Tray;
    /**
     * Tray components in on-screen order; m_TraysActive holds one Boolean per entry at the same
     * index, so every add or remove must change both vectors together.
     */
    Vector m_Trays = new Vector(1);
    /**
     * Filled only while updatePhysicalViewPanel runs: false for each existing tray, set true when
     * addTray reuses or creates a tray, and emptied after the unmarked trays are swept.
     */
    Vector m_TraysActive = new Vector(1);
    Window m_Parent;

    boolean m_VerticalOrientation = false;

    TraySelectionListener m_TrayListener = new TraySelectionListener();
    int m_TrayCount;
    /**
     * Set whenever the stored tray position list disagrees with the trays shown; cleared only
     * after the new order is written successfully, so a failed write is tried again on the next
     * refresh.
     */
    boolean m_UpdateTrayPositionList = false;

    /**
     * While true, updateAssociations does nothing; only showAssociations sets it back to false.
     */
    boolean m_LastCallWasClearAssocations = false;

    JPanel m_TopPanel = new JPanel();

    /**
     * Last event sent to selection listeners, kept so updatePhysicalView can refresh its drive and
     * controller objects and send it again.
     */
    SelectionEvent m_LastSelectionEvent;

    /**
     * Volume group whose associations are shown; null after clearAllAssociations.
     */
    VolumeGroupInfo m_VolumeGroup;

    /**
     * Only one listener is remembered; addTray attaches it to each tray created later.
     */
    PopupMenuListener m_PopupMenuListener;

    public PhysicalViewPanel(Window parent, StorageArrayFacade sarrayfac) {
        JPanel outerPanel = new JPanel();
        JPanel centralPanel = new JPanel();

        m_Parent = parent;
        setBackground(Color.white);
        setLayout(new BorderLayout());

        centralPanel.setLayout(new BorderLayout());
        centralPanel.setBackground(Color.white);
        add("Center", centralPanel);

        outerPanel.setLayout(new BorderLayout());
        outerPanel.setBackground(Color.white);
        centralPanel.add("North", outerPanel);

        m_TopPanel.setBackground(Color.white);
        outerPanel.add("West", m_TopPanel);

        m_Facade = sarrayfac;

        TrayInfo[] traylist = m_Facade.getStorageArrayInfo().getTrayInfos();

        m_UpdateTrayPositionList = false;
        // if first tray contains that attribute, all trays have same
        if ((traylist.length > 0) &&
            (traylist[0].getOrientation().getValue() == 2)) {
            m_VerticalOrientation = true;
        }
        else {
            m_VerticalOrientation = false;
        }
        
        // Must be set before updatePhysicalView, because addTray casts this layout to
        // GridBagLayout when placing each tray.
        m_TopPanel.setLayout(new GridBagLayout());
                
        // Builds the initial trays from the facade; with no volume group yet, updateAssociations
        // passes null to each tray's showAssociations.
        updatePhysicalView();
    }

    /**
     * Replaces the remembered listener for future trays and adds it to each existing tray, without
     * removing any listener added earlier.
     */
    public void addPopupMenuListener(PopupMenuListener menulistener) {
         m_PopupMenuListener = menulistener;
         for (int t = 0; t < m_Trays.size(); t++) {
             PhysicalTray currtray = (PhysicalTray) m_Trays.elementAt(t);
             if (currtray != null) {
                 ((PhysicalTray) m_Trays.elementAt(t)).addPopupListener(
                     m_PopupMenuListener);
             }
         }
    }

    /**
     * Puts the tray for traydesc at index traycount. If the tray already there has the same id it
     * is updated in place and marked active; otherwise every tray from that index on is removed
     * and a new one appended, so it lands exactly at traycount. Example: shown [A,C,B],
     * addTray(B,1) removes C and B and appends a new B at 1; the next call, for C at index 2,
     * appends a new C.
     */
    void addTray(TrayInfo traydesc, int traycount) {

        boolean add_after = false;

        if (m_Trays.size() > traycount) {
            if (traydesc.getTrayId() == 
                ((PhysicalTray) m_Trays.elementAt(traycount)).getTrayId()) {
                ((PhysicalTray) m_Trays.elementAt(traycount)).setTrayInfo(traydesc);

                ((PhysicalTray) m_Trays.elementAt(traycount)).
                    updatePhysicalObjects();
                // Replaces the false mark set by updatePhysicalViewPanel so the sweep keeps this
                // tray.
                m_TraysActive.removeElementAt(traycount);
                m_TraysActive.insertElementAt(new Boolean(true), traycount);
            }
            else {
                // A different tray holds this index, so the order changed and must be written
                // back.
                m_UpdateTrayPositionList = true;
                removeTraysStartAt(traycount);
                add_after = true;
            }
        }
        else {
            add_after = true;
        }
        
        if (add_after) {
            // Every tray type takes the default branch; the type value does not change which
            // component is built.
            switch (traydesc.getType().getValue()) {
                
            default :
                if (m_VerticalOrientation) {
                    PhysicalTray tray = 
                        new VerticalTray(m_Parent, m_Facade, traydesc);
                    tray.addSelectionListener(m_TrayListener);

                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.gridx = GridBagConstraints.RELATIVE;
                    gbc.gridy = GridBagConstraints.RELATIVE;
                    gbc.weightx = 0.0;
                    gbc.weighty = 0.0;
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.anchor = GridBagConstraints.NORTHWEST;
                    // gridheight REMAINDER makes vertical trays line up side by side.
                    gbc.gridheight = GridBagConstraints.REMAINDER;
                    gbc.insets = new Insets(10, 10, 10, 10);
                    ((GridBagLayout) m_TopPanel.getLayout()).setConstraints(tray, gbc);
                    // A listener registered before this tray existed is attached here.
                    if (m_PopupMenuListener != null) {
                        tray.addPopupListener(m_PopupMenuListener);
                    }
                    m_TopPanel.add(tray);
                    m_Trays.addElement(tray);
                    m_TraysActive.addElement(new Boolean(true));
                }
                else {

                    PhysicalTray tray = 
                        new GenericTray(m_Parent, m_Facade, traydesc);
                    tray.addSelectionListener(m_TrayListener);

                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.gridx = GridBagConstraints.RELATIVE;
                    gbc.gridy = GridBagConstraints.RELATIVE;
                    gbc.weightx = 0.0;
                    gbc.weighty = 0.0;
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.anchor = GridBagConstraints.WEST;
                    // gridwidth REMAINDER ends the row after each horizontal tray, so they stack
                    // top to bottom.
                    gbc.gridwidth = GridBagConstraints.REMAINDER;
                    gbc.insets = new Insets(7, 7, 7, 7);
                    ((GridBagLayout) m_TopPanel.getLayout()).setConstraints(tray, gbc);
                    if (m_PopupMenuListener != null) {
                        tray.addPopupListener(m_PopupMenuListener);
                    }
                    m_TopPanel.add(tray);
                    m_Trays.addElement(tray);
                    m_TraysActive.addElement(new Boolean(true));
                }
                // m_TrayCount is raised here and lowered in removeTraysStartAt.
                m_TrayCount++;
                revalidate();

                break;
            }
        }
    }

    /**
     * Forgets the volume group and clears tray associations; the flag then stops
     * updateAssociations from restoring them on later refreshes.
     */
    public void clearAllAssociations() {
        m_LastCallWasClearAssocations = true;
        m_VolumeGroup = null;
        for (int t = 0; t < m_Trays.size(); t++) {
            PhysicalTray currtray = (PhysicalTray) m_Trays.elementAt(t);
            if (currtray != null) {
                ((PhysicalTray) m_Trays.elementAt(t)).clearAssociations();
            }
        }
    }

    public void clearAllSelections() {
        clearControllerSelections();
        clearDriveSelections();
    }

    private void clearControllerSelections() {
        for (int t = 0; t < m_Trays.size(); t++) {
            ((PhysicalTray) m_Trays.elementAt(t)).
                clearControllerSelections();
        }
    }

    private void clearDriveSelections() {
        for (int t = 0; t < m_Trays.size(); t++) {
            PhysicalTray currtray = (PhysicalTray) m_Trays.elementAt(t);
            if (currtray != null) {
                ((PhysicalTray) m_Trays.elementAt(t)).clearDriveSelections();
            }
        }
    }

    /**
     * Compares by identity, so only the given tray keeps its drive selection; passing null clears
     * every tray.
     */
    private void clearDriveSelectionsExcept(PhysicalTray tray)
    {
        for (int t = 0; t < m_Trays.size(); t++) {
            if(tray != (PhysicalTray) m_Trays.elementAt(t))
                ((PhysicalTray) m_Trays.elementAt(t)).clearDriveSelections();
        }
    }

    /**
     * Linear search by tray id. The match is removed from traylist so it cannot be matched twice,
     * leaving only unplaced trays in the list; returns null when no entry has that id.
     */
    TrayInfo getTrayInfo(TrayPosition tray_loc, Vector traylist) {
        int traycount;
        TrayInfo tray_up = null;
        for (traycount = 0; traycount < traylist.size(); traycount++) {
            TrayInfo tmp_tray = 
                (TrayInfo) traylist.elementAt(traycount);
            if (tmp_tray.getTrayId() == 
                tray_loc.getTrayId()) {
                tray_up = tmp_tray;
                traylist.removeElementAt(traycount);
                break;
            }
        }

        return tray_up;
    }
    
    /**
     * Only the controllers are taken from the incoming event; the new event uses this panel as
     * source and replaces m_LastSelectionEvent before any listener runs.
     */
    void postSelectionEventForControllers(SelectionEvent selEvent) {
        ControllerInfo[] cntrlrs = selEvent.getControllers();
        m_LastSelectionEvent = new SelectionEvent(this, cntrlrs);
        for (int lt = 0; lt < m_SelectionListeners.size(); lt++) {
            ((SelectionListener) m_SelectionListeners.elementAt(lt)).
                actionPerformed(m_LastSelectionEvent);
        }
    }

    /**
     * Merges the selected drives of every tray, in tray order, into one array. Example: tray 0 has
     * two selected drives and tray 1 has one, giving three drives with tray 0's first; selectType
     * is passed through unchanged.
     */
    void postSelectionEventForDrives(int selectType) {
        DriveInfo selsetvect[];
        Vector alldrivelist = new Vector(0);
        for (int t = 0; t < m_Trays.size(); t++) {
            selsetvect = ((PhysicalTray) m_Trays.elementAt(t)).getSelectedDrives();            
            for (int d = 0; d < selsetvect.length; d++) {
                alldrivelist.addElement(selsetvect[d]);                
            }
        }
        DriveInfo[] alldrives = new DriveInfo[alldrivelist.size()];
        for (int a = 0; a < alldrives.length; a++) {
            alldrives[a] = (DriveInfo) alldrivelist.elementAt(a);
        }
        m_LastSelectionEvent = new SelectionEvent(this, alldrives, 
                                                  selectType);
        for (int lt = 0; lt < m_SelectionListeners.size(); lt++) {
            ((SelectionListener) m_SelectionListeners.elementAt(lt)).
                actionPerformed(m_LastSelectionEvent);
        }
    }

    /**
     * Detaches the listener from every existing tray; the remembered listener is dropped only when
     * it is the same instance, so a different remembered one is still attached to new trays.
     */
    public void removePopupMenuListener(PopupMenuListener menulistener) {
         for (int t = 0; t < m_Trays.size(); t++) {
             PhysicalTray currtray = (PhysicalTray) m_Trays.elementAt(t);
             if (currtray != null) {
                 ((PhysicalTray) m_Trays.elementAt(t)).removePopupListener(
                     menulistener);
             }
         }
         if (menulistener == m_PopupMenuListener) {
             m_PopupMenuListener = null;
         }
    }

    /**
     * Removes trays from starttray to the end, keeping m_Trays, m_TraysActive and m_TrayCount in
     * step; the index stays fixed because each removal shifts the rest down.
     */
    void removeTraysStartAt(int starttray) {
        while (m_Trays.size() > starttray) {
            m_TopPanel.remove((PhysicalTray) m_Trays.elementAt(starttray));
            m_Trays.removeElementAt(starttray);
            m_TraysActive.removeElementAt(starttray);
            revalidate();
            m_TrayCount--;
        }
    }

    /**
     * Remembers vginfo so later refreshes can reapply it, and lets updateAssociations run again.
     */
    public void showAssociations(zaltevo.v0701api01.sam.jal.VolumeGroupInfo vginfo) {
        m_LastCallWasClearAssocations = false;
        m_VolumeGroup = vginfo;
        for (int t = 0; t < m_Trays.size(); t++) {
            PhysicalTray currtray = (PhysicalTray) m_Trays.elementAt(t);
            if (currtray != null) {
                ((PhysicalTray) m_Trays.elementAt(t)).showAssociations(vginfo);
            }
        }
    }

    /**
     * Swaps the remembered volume group for the current object with the same reference, so trays
     * see fresh data; if none matches, the old object is shown again.
     */
    public void updateAssociations() {
        // if clear associations is being called don't update
        if (m_LastCallWasClearAssocations) {
            return;
        }

        if (m_VolumeGroup != null) {
            VolumeGroupInfo[] allvgs = m_Facade.getStorageArrayInfo().
                getVolumeGroupInfos();
            for (int vg = 0; vg < allvgs.length; vg++) {
                if (m_VolumeGroup.getReference().equals(allvgs[vg].getReference())) {            
                    m_VolumeGroup = allvgs[vg];
                    break;
                }
            }
        }
        // Also runs when nothing is remembered, passing null to every tray.
        showAssociations(m_VolumeGroup);
    }

    /**
     * Order matters: trays are rebuilt first, then associations are applied to them, then the last
     * selection event gets fresh objects and is sent again to every listener.
     */
    public void updatePhysicalView() {
        updatePhysicalViewPanel();
        updateAssociations();
        if (m_LastSelectionEvent != null) {
            updateSelectionEventObjects();
            for (int lt = 0; lt < m_SelectionListeners.size(); lt++) {
                ((SelectionListener) m_SelectionListeners.elementAt(lt)).
                    actionPerformed(m_LastSelectionEvent);
            }
        }
    }

    /**
     * Mark and sweep over the tray components. Example: position list [A,B] and tray infos [B,A,C]
     * put A at index 0 and B at 1. C is left over and appended at 2, and the flag is set because 3
     * infos differ from 2 positions, so [A,B,C] is written back.
     */
    void updatePhysicalViewPanel() {
        int traycount;
        int trayuppos = 0;

        // active cache list setup to all inactive
        m_TraysActive.removeAllElements();
   
        for (traycount = 0; traycount < m_Trays.size(); traycount++) {
            m_TraysActive.addElement(new Boolean(false));
        }
   
        TrayInfo[] traylist = m_Facade.getStorageArrayInfo().getTrayInfos();
      
        // Copy of the tray infos; getTrayInfo takes out each matched one, leaving those with no
        // position entry.
        Vector leftovers = new Vector(traylist.length);
        for (traycount = 0; traycount < traylist.length; traycount++) {
            leftovers.addElement(traylist[traycount]);
        }

        TrayPosition[] tray_loc_list = 
            m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();

        // A count mismatch alone forces the order to be rewritten.
        if (traylist.length != tray_loc_list.length) {
            m_UpdateTrayPositionList = true;
        }

        for (traycount = 0; traycount < tray_loc_list.length; traycount++) {
            TrayInfo tmp_tray = getTrayInfo(tray_loc_list[traycount], 
                                            leftovers);
            // This position entry names a tray that no longer exists.
            if (tmp_tray == null) {
                m_UpdateTrayPositionList = true;
            }
            else {
                // The index passed is trayuppos, the number of trays matched so far, so position
                // entries with no tray leave no gap in the order on screen.
                addTray(tmp_tray, trayuppos);
                trayuppos++;
            }
        }

        // Add any new trays to the end not found in tray position list
        while (!leftovers.isEmpty()) {        
            m_UpdateTrayPositionList = true;
            addTray((TrayInfo) leftovers.firstElement(), trayuppos);
            leftovers.removeElementAt(0);
            trayuppos++;
        }

        // any tray still inactive must be removed
        for (traycount = 0; traycount < m_TraysActive.size(); traycount++) {
            if (!((Boolean) m_TraysActive.elementAt(traycount)).booleanValue()) {
                m_TopPanel.remove((PhysicalTray) m_Trays.elementAt(traycount));
                m_Trays.removeElementAt(traycount);
                m_TraysActive.removeElementAt(traycount);
                revalidate();
                // Step back because the removal shifted the next tray into this index.
                traycount--;
            }
        }

        // no longer need the active tray list
        m_TraysActive.removeAllElements();


        // if tray position needs to be updated write it here
        if (m_UpdateTrayPositionList) {
          
            // Rebuilds the position list from the on-screen order, setting only the tray id of
            // each entry.
            TrayPosition[] wlist = 
                new TrayPosition[m_Trays.size()];
            for (trayuppos = 0; trayuppos < m_Trays.size(); trayuppos++) {
                wlist[trayuppos] = new TrayPosition();
                wlist[trayuppos].setTrayId(((PhysicalTray) m_Trays.elementAt(trayuppos)).getTrayId());
            }
            try {
                m_Facade.setSATrayPositions(wlist);
                m_UpdateTrayPositionList = false;
            }
            catch (ManagementOperationFailedException mofe) {
                // The flag stays set, so the write is tried again on the next update.
                Trace.println(9, "PhysicalViewPanel - got a MOF exception writing tray positions");
                // Report exception here, but do not return an error to calling function
            }
        }
    }

    /**
     * Replaces each drive and controller in the arrays returned by the last event with the current
     * object that has the same reference. Entries with no match keep their old object, and null
     * drives are skipped.
     */
    void updateSelectionEventObjects() {
   
        if (m_LastSelectionEvent == null) {
            return;
        }

        DriveInfo[] drives = m_LastSelectionEvent.getDrives();
        DriveInfo[] tempdrives = m_Facade.getStorageArrayInfo().getDriveInfos();
      
        ControllerInfo[] controls = m_LastSelectionEvent.getControllers();
        ControllerInfo[] tempcontrols = 
            m_Facade.getStorageArrayInfo().getControllerInfos();

        int d, dd, c, cc;

        DriveInfo tmp_d;
        ControllerInfo tmp_c;

        for (d = 0; d < drives.length; d++) {
      
            tmp_d = drives[d];
            if (tmp_d != null) {
                for (dd = 0; dd < tempdrives.length; dd++) {
                    if ((tmp_d != null) && (tmp_d.getReference().equals(tempdrives[dd].getReference()))) {
                        drives[d] = tempdrives[dd];
                    }
                }
            }
        }

        for (c = 0; c < controls.length; c++) {
            tmp_c = controls[c];
            for (cc = 0; cc < tempcontrols.length; cc++) {
                if (tmp_c.getReference().equals(tempcontrols[cc].getReference())) {
                    controls[c] = tempcontrols[cc];
                }
            }

        }

    }

    /**
     * Receives selection events from every tray, whose source must be a PhysicalTray. The type
     * decides which selections elsewhere are cleared before the combined event goes out; unknown
     * types are ignored.
     */
    class TraySelectionListener implements SelectionListener {
        public void actionPerformed(SelectionEvent evt) {          
            PhysicalTray tray = (PhysicalTray)evt.getSource();
            switch (evt.getSelectionType()) { //selectionEvent comes from Tray class
            case 1 :
                // drives picked in one tray: drop drive selections elsewhere
                clearDriveSelectionsExcept(tray);

                clearControllerSelections();

                postSelectionEventForDrives(1);

                break;

            case 2 :
                // drive set picked
                clearControllerSelections();

                // Unlike type 1, other trays keep their drive selections, so the posted list can
                // hold drives picked in several trays.
                postSelectionEventForDrives(2);

                break;

            case 3 :
                // controllers picked
                clearDriveSelections();

                // Forwards only the controllers carried by the tray's event.
                postSelectionEventForControllers(evt);
                break;
            default:
                break;
            }
        }
    }


}
