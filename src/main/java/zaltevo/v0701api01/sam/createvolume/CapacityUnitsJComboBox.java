/*
 * Lists the supported capacity unit strings in a combo box, starts on the default units, and tells
 * registered listeners when the user picks different units. The constructor fills the items and
 * selects the default before it attaches the item listener, so that first selection sends no
 * event. After that, each SELECTED item event with a new index updates m_SelectedIndex and passes
 * the chosen string to every listener through fireCapacityUnitsChangedEvent.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.trace.Trace;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

class CapacityUnitsJComboBox extends JComboBox
{
    private final String m_SupportedCapacityUnits[] = CreateVolumeConstants.SUPPORTED_CAPACITY_UNITS;
    /**
     * Index of the last selection reported. It is -1 until populateCapacityUnitsJComboBox finds
     * the default units, and stays -1 if it never does, which leaves nothing selected.
     */
    private int m_SelectedIndex = -1;

    private Vector m_Listeners;

    public CapacityUnitsJComboBox()
    {
        m_Listeners = new Vector();
		populateCapacityUnitsJComboBox();
		setSelectedIndex(m_SelectedIndex);
        addItemListener(new ItemListener() {
		      public void itemStateChanged(ItemEvent event) {
                  itemChanged(event);
             }
        });
    }

    public void addCapacityUnitsChangeListener(CapacityUnitsChangeListener listener)
    {
        // A listener that is already registered is not added again, so each listener is notified
        // once per change.
        if (m_Listeners.contains(listener) == false)
        {
            m_Listeners.addElement(listener);
        }
    }

    /**
     * Adds <code>anObject</code> to the list only if it is a <code>String</code>.
     */
    public void addItem(Object anObject)
    {
        // Items that are not Strings are dropped, which lets getSelectedItem cast the selection to
        // String.
        if (anObject instanceof String)
        {
            super.addItem((String)anObject);
        }
    }

    private void fireCapacityUnitsChangedEvent(String units)
    {
        Vector        listenersToNotify = null;
        Enumeration   enumeration = null;
        CapacityUnitsChangeListener l = null;
        CapacityUnitsChangedEvent   e = null;

        if(m_Listeners.size() > 0)
        {
            synchronized(this)
            {
                // The copy is taken under the lock, so listeners added or removed during
                // notification do not change the walk in progress.
                listenersToNotify = (Vector)m_Listeners.clone();
            }
            // walk listenersToNotify and notify each
            enumeration = listenersToNotify.elements();
            while( enumeration.hasMoreElements() )
            {
                l = (CapacityUnitsChangeListener) enumeration.nextElement();
                // Each listener gets its own event object, with this box as the source.
                e = new CapacityUnitsChangedEvent( this, units );
                l.capacityUnitsChanged(e);
            }
        }
    }

    /**
     * Returns the currently selected object.
     */
    public Object getSelectedItem()
    {
        String value = null;

        value = (String)super.getSelectedItem();
        return value;
    }

    public String getSelectedItemsDisplayString()
    {
        String displayString = null;

        displayString = (String)getSelectedItem();
        return displayString;
    }

    private void itemChanged(ItemEvent event)
    {
        String value = "";
        int    index = getSelectedIndex();

        // JComboBox also sends DESELECTED for the old item; that event and a reselection of the
        // same index are both ignored here.
        if((event.getStateChange() == ItemEvent.SELECTED) && (m_SelectedIndex != index))
        {
            m_SelectedIndex = index;
            value = (String)super.getSelectedItem();
            fireCapacityUnitsChangedEvent( value );
        }
    }

    private void populateCapacityUnitsJComboBox()
    {
        int    count = -1;
        String capacityUnits = null;

        count = m_SupportedCapacityUnits.length;

        Trace.println(10, "Entering populateCapacityUnitsComboBox()");

        for (int i = 0; i < count; i++)
        {
            capacityUnits = CreateVolumeConstants.SUPPORTED_CAPACITY_UNITS[i];
            addItem(capacityUnits);

            // Records the position of the default units so that the constructor can select it.
            if ( capacityUnits.equals(CreateVolumeConstants.DEFAULT_CAPACITY_UNITS))
            {
                m_SelectedIndex = i;
            }
        }
        Trace.println(10, "Exiting populateCapacityUnitsComboBox()");
    }

    public void removeCapacityUnitsChangeListener(CapacityUnitsChangeListener listener)
    {
        if (m_Listeners.contains(listener) == true)
        {
            m_Listeners.removeElement(listener);
        }
    }

}
