package zaltevo.v0701api01.sam.createvolume;

/**
 * This Interface defines a listener for capacity units change events.
 */
interface CapacityUnitsChangeListener
{
    /**
     * Notification that the user has selected new units of capacity to use
     * for display.
     *
     * @param capacityUnitsChangedEvent The <code>CapacityUnitsChangedEvent</code>
     * representing the capacity units change.
     */
    public void capacityUnitsChanged(CapacityUnitsChangedEvent capacityUnitsChangedEvent);
}
