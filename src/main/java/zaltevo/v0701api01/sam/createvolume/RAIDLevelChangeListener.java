/*
 * Callback through which a newly selected RAID level reaches interested components.
 */
package zaltevo.v0701api01.sam.createvolume;

interface RAIDLevelChangeListener {
    public void raidLevelChanged (RAIDLevelChangedEvent iE);
}
