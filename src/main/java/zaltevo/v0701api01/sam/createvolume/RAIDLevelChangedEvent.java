/*
 * Event that carries a newly selected RAID level from the component that raised it to each
 * RAIDLevelChangeListener. The source object is held by the ChangeEvent superclass, and the level
 * is held here.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.symbol.RAIDLevel;

import javax.swing.event.ChangeEvent;

class RAIDLevelChangedEvent extends ChangeEvent {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  MEMBER VARIABLES
    ------------------------------------------------------------------------------------------------------------------*/
    private RAIDLevel m_RAIDLevel;

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    /**
     *
     * @param iSource the source of the event
     * @param iNewlySelectedRAIDLevel the RAID level that was selected
     */
    public RAIDLevelChangedEvent (Object iSource, RAIDLevel iNewlySelectedRAIDLevel) {
        super (iSource);
        // The level is stored as given without a null check, so a null level reaches listeners
        // unchanged and getRAIDLevel returns null.
        m_RAIDLevel = iNewlySelectedRAIDLevel;
    }

    public RAIDLevel getRAIDLevel () {
        return m_RAIDLevel;
    }
}
