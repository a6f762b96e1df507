package zaltevo.v0701api01.sam.createvolume;

import javax.swing.event.ChangeEvent;

class CapacityUnitsChangedEvent extends ChangeEvent
{
    /**
     * Holds the new units string that the event carries.
     */
    private String m_CapacityUnits = "";

    /**
     * Constructor for a CapacityUnitsChangedEvent.
     */
    public CapacityUnitsChangedEvent(Object source, String units)
    {
        super(source);
        // Stored as given; a null units string reaches listeners unchanged.
        m_CapacityUnits = units;
    }

    /**
     * Get the new capacity units associated with the event.
     */
    public String getCapacityUnits()
    {
        return m_CapacityUnits;
    }
}
