/*
 * Combo box that lists the supported RAID levels and turns selection changes into
 * RAIDLevelChangedEvents. The constructor fills the items from CreateVolumeConstants in order,
 * then registers an ItemListener that routes to itemChanged. itemChanged fires only when the
 * selected index differs from the last one it reported. setStartupRAIDLevel selects a matching
 * item and then always fires on its own. Listeners live in a Vector that is copied before each
 * notification pass.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

class RAIDLevelJComboBox extends JComboBox {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  MEMBER VARIABLES
    ------------------------------------------------------------------------------------------------------------------*/
    private Vector m_Listeners;
    /**
     * Last index reported to listeners; -1 until the first change is reported. Only itemChanged
     * updates it, and only when it fires.
     */
    private int m_SelectedIndex = -1;

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    public RAIDLevelJComboBox () {
        m_Listeners = new Vector ();

        // Items are added before the ItemListener is registered, so JComboBox's automatic
        // selection of the first item raises no event, and m_SelectedIndex stays -1 while index 0
        // is shown.
        populateRAIDLevelJComboBox ();

        ItemListener itemListener = new ItemListener () {
            public void itemStateChanged (ItemEvent iE) {
                itemChanged (iE);
            }
        };
        addItemListener (itemListener);
    }

    public void addRAIDLevelChangeListener (RAIDLevelChangeListener iListener) {
        // A listener that is already registered is ignored, so each listener is notified at most
        // once per event.
        if (!m_Listeners.contains (iListener)) {
            m_Listeners.addElement (iListener);
        }
    }

    private void fireRAIDLevelChangedEvent (RAIDLevel iNewRAIDLevel) {
        Vector temp = null;
        Enumeration e = null;

        if (m_Listeners.size () > 0) {

            // Notification runs over a copy, so a listener that adds or removes listeners during
            // its callback does not disturb the enumeration.
            synchronized (this) {
                temp = (Vector)m_Listeners.clone ();
            }

            RAIDLevelChangeListener listener = null;
            e = temp.elements ();

            while (e.hasMoreElements ()) {
                listener = (RAIDLevelChangeListener)e.nextElement ();
                // Each listener receives its own event instance that carries the same level.
                listener.raidLevelChanged (new RAIDLevelChangedEvent (this, iNewRAIDLevel));
            }
        }
    }

    public RAIDLevel getSelectedRAIDLevel () {
        // If nothing is selected, getSelectedItem returns null and this throws
        // NullPointerException. The same holds for getSelectedRAIDLevelsDisplayString.
        return (((RAIDLevelJComboBoxElement)super.getSelectedItem ()).getRAIDLevelObject ());
    }

    public String getSelectedRAIDLevelsDisplayString () {
        return ((RAIDLevelJComboBoxElement)super.getSelectedItem ()).toString ();
    }

    private void itemChanged (ItemEvent iE) {
        int index = -1;

        index = getSelectedIndex ();

        // Filters out the DESELECTED event for the old item and any SELECTED event for the index
        // already reported. For example, with index 2 reported, reselecting item 2 fires nothing.
        if (iE.getStateChange () == ItemEvent.SELECTED && m_SelectedIndex != index) {
            m_SelectedIndex = index;

            // simply let anyone know who is interested, who the new
            // RAID level selected was by sending them an event
            fireRAIDLevelChangedEvent (((RAIDLevelJComboBoxElement)super.getSelectedItem ()).getRAIDLevelObject ());

        }
    }

    private void populateRAIDLevelJComboBox () {
        RAIDLevel[] raidLevels = CreateVolumeConstants.SUPPORTED_RAID_LEVELS;
        RAIDLevel raidLevel = null;

        String displayText = "";
        int count = raidLevels.length;
        int index = 0;
        RAIDLevelJComboBoxElement item = null;

        Trace.println (10, "Entering populateRaidLevelComboBox()");

        for (index = 0; index < count; index++) {
            raidLevel = (RAIDLevel)raidLevels[index];
            displayText = CreateVolumeConstants.getDisplayStringFor (raidLevel);
            item = new RAIDLevelJComboBoxElement (displayText, raidLevel);
            addItem (item);
        }

        Trace.println (10, "Exiting populateRaidLevelComboBox()");
    }

    public void removeRAIDLevelChangeListener (RAIDLevelChangeListener iListener) {
        if (m_Listeners.contains (iListener)) {
            m_Listeners.removeElement (iListener);
        }
    }

    public void setStartupRAIDLevel (RAIDLevel iRAIDLevel) {
        int itemCount = getItemCount ();
        int index = 0;
        RAIDLevel tempLevel = null;
        int level = -1;
        int tempLevelVal = -1;
        RAIDLevelJComboBoxElement raidLevel = null;

        // A null level does nothing: no selection change and no event.
        if (iRAIDLevel != null) {
            // get the value of the RAIDLevel that was passed in
            level = iRAIDLevel.getValue ();

            // loop through the elements of the combobox
            for (index = 0; index < itemCount; index++) {
                raidLevel = (RAIDLevelJComboBoxElement)getItemAt (index);
                tempLevel = (raidLevel).getRAIDLevelObject ();
                tempLevelVal = tempLevel.getValue ();

                // Levels are matched by numeric value, so a different RAIDLevel instance with the
                // same value still matches.
                if (level == tempLevelVal) {
                    // If this changes the selection, the item listener fires through itemChanged
                    // as well, so listeners can receive the same level twice.
                    super.setSelectedItem (raidLevel);
                    break;
                }
            }

            // force an event to be sent out so the description text area and
            // other components get refreshed with the proper information
            fireRAIDLevelChangedEvent (iRAIDLevel);
        }

        return;
    }

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  PRIVATE CLASSES
    ------------------------------------------------------------------------------------------------------------------*/
    private class RAIDLevelJComboBoxElement {
        RAIDLevel m_RAIDLevelObject;
        String m_DisplayString;

        public RAIDLevelJComboBoxElement (String iDisplayString, RAIDLevel iRAIDLevel) {
            m_DisplayString = "";

            // With a null display string, the passed level is discarded and the element carries a
            // null RAID level, which getSelectedRAIDLevel would return.
            if (iDisplayString != null) {
                m_DisplayString = iDisplayString;
                m_RAIDLevelObject = iRAIDLevel;
            }
            else {
                m_DisplayString = "";
                m_RAIDLevelObject = null;
            }
        }

        public RAIDLevel getRAIDLevelObject () {
            return m_RAIDLevelObject;
        }

        /**
         * JComboBox uses toString as each item's display text.
         */
        public String toString () {
            return m_DisplayString;
        }
    }
}
