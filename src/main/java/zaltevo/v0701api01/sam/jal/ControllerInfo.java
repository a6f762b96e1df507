package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.Controller;

/**
 * Controller wrapper whose slot name comes from the LocationInfo that swizzleReferences resolves.
 */
public class ControllerInfo extends Controller implements ManagementObjectVersion
{
    /* Private member variables
     */
    private ManagementObjectReference m_Ref;

    //
    // Location information of this controller.
    //
    private LocationInfo m_LocationInfo;

    /**
     * Constructor for ControllerInfo
     * @param c A reference to a Controller structure which is used to hold
     *          an instance of a Controller returned from the RPC APIs.
     *
     * Create a version of this controller into which the ManagementObjectReference
     * for this device has been set.
     */
    public ControllerInfo(Controller c)
    {
        super(c);
        m_Ref = new ManagementObjectReference(c.getControllerRef().getRefToken());
    }

    /**
     * Returns the slot letter of this controller ("A" for slot 1, "B" for
     * slot 2, ...), or an empty string if the slot is unknown.
     */
    public String getControllerSlotName()
    {
        // Requires swizzleReferences to have run first. Before that m_LocationInfo is null and
        // this line throws.
        int nameIndex = m_LocationInfo.getSlot();
        String retval = null;

        final int CUSTOM_TRAY_CTRL_A_CHAR = 0x0041;

        if (nameIndex < 1)
        {
            retval = "";
        }
        else
        {
            // Slot 1 becomes "A" and slot 3 becomes "C". Slots above 26 go past "Z" into other
            // characters.
            retval = new Character((char)(CUSTOM_TRAY_CTRL_A_CHAR+(nameIndex - 1))).toString();
        }
        return retval;
    }

    /**
     * Returns the LocationInfo for this device
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Get the ManagementObjectReference for this Controller
     * @return ManagementObjectReference - the reference of the current ControllerInfo instance
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * A ControllerInfo is never a root object, so this function always returns false.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Swizzle reference contained with this object instance.
     * @param og - ObjectGraph instance whose ManagementObject hashtable
     *             will be used when swizzling references.
     */
    public void swizzleReferences(ObjectGraph og)
    {
        // Builds the LocationInfo only once. Calling this again, even with another ObjectGraph,
        // keeps the first result.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
    }

    public String toString()
    {
        return "ControllerInfo | "+m_Ref+" | "+super.getPhysicalLocation();
    }
}
