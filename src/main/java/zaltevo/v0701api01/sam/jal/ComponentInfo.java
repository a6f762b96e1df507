package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.Component;

/**
 * Component wrapper that carries a ManagementObjectReference and a LocationInfo that is resolved
 * lazily.
 */
public class ComponentInfo extends Component implements ManagementObjectVersion
{
    /* Private member variables
     */
    private ManagementObjectReference m_Ref;

    //
    // Location information of this component.
    //
    private LocationInfo m_LocationInfo;

    /**
     * Constructor for ComponentInfo
     * @param c     A reference to a Component structure which is used to hold
     *              an instance of a Component returned from the RPC APIs.
     */
    public ComponentInfo(Component c)
    {
        super(c);
        m_Ref = new ManagementObjectReference(c.getComponentRef().getRefToken());
    }

    /**
     * Returns the LocationInfo for this device
     */
    public LocationInfo getLocationInfo()
    {
        // Returns null until swizzleReferences has been called.
        return m_LocationInfo;
    }

    /**
     * Get the ManagementObjectReference for this Component
     * @return ManagementObjectReference - the reference of the current ComponentInfo instance
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * A ComponentInfo is never a root object.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Builds the LocationInfo only once. Calling this again, even with another ObjectGraph, keeps
     * the first result.
     */
    public void swizzleReferences(ObjectGraph og)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
    }

    /**
     * Return a string representation of ComponentInfo
     * @return String - text string with useful information about the
     * contents of the object instance
     */
    public String toString()
    {
        return "ComponentInfo | "+m_Ref+" | "+super.getPhysicalLocation();
    }
}
