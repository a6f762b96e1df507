package zaltevo.v0701api01.sam.jal;

/**
 * The DownloadEvent describes the progress of a download operation.  It
 * carries the type of the event, the controller it refers to and the
 * percentage of the operation completed so far.
 */
public class DownloadEvent
{
    /**
     * Defines how to interpret this download event; in this case, percentage
     * of code transferred to the controller.
     */
    public static final int TRANSFER_PROGRESS = 0;

    /**
     * Defines how to interpret this download event; in this case, waiting
     * for the controller to reboot.
     */
    public static final int REBOOT_WAIT = 1;

    /**
     * Index of the first controller.
     */
    public static final int FIRST_CONTROLLER = 0;

    /**
     * Index of the second controller.
     */
    public static final int SECOND_CONTROLLER = 1;

    private int m_EventType;
    private int m_Target;
    private int m_PercentComplete;

    /**
     * Constructor for DownloadEvent
     * @param type              Type of download event (TRANSFER_PROGRESS or REBOOT_WAIT)
     * @param target            Target of download event (controller being managed)
     * @param percentComplete   Percent of operation complete so far
     */
    public DownloadEvent(int type, int target, int percentComplete)
    {
        // The values are not checked. The type and target are expected to be among the constants
        // above, and the percentage is passed on as received.
        m_EventType = type;
        m_Target = target;
        m_PercentComplete = percentComplete;
    }

    /**
     * Get the type of download event.
     * @return int - type of download event (constants defined in DownloadEvent)
     */
    public int getEventType()
    {
        return m_EventType;
    }

    /**
     * Get the percent complete to this download so far.
     * @return int - percentage of download complete for the current controller
     */
    public int getPercentComplete()
    {
        return m_PercentComplete;
    }

    /**
     * Get the target for this download.  It may be the index of
     * the first controller or the second controller.
     * @return int - one of FIRST_CONTROLLER or SECOND_CONTROLLER
     */
    public int getTarget()
    {
        return m_Target;
    }
}
