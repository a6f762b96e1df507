package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.Drive;

public class DriveInfo extends Drive implements ManagementObjectVersion
{
    /* Private member variables
     */
    private ManagementObjectReference m_Ref;

    //
    // Location information of this drive.
    //
    private LocationInfo m_LocationInfo;

    //
    // References of this drive and the objects they resolve to
    // during swizzleReferences.
    //
    private ManagementObjectReference m_VolumeGroupRef;
    /**
     * These stay null until swizzleReferences resolves them. They also stay null if the reference
     * is null or cannot be resolved.
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    private ManagementObjectReference m_SparedForDriveRef;
    private DriveInfo m_SparedForDriveInfo;

    /**
     * Constructor for DriveInfo
     * @param d A reference to a Drive structure which is used to hold
     *          an instance of a Drive returned from the RPC APIs.
     *
     * Create a version of this drive into which the ManagementObjectReference
     * for this device has been set.
     */
    public DriveInfo(Drive d)
    {
        super(d);
        // All three refs are built at construction, so getDriveRef, getCurrentVolumeGroupRef and
        // getSparedForDriveRef must all be non-null.
        m_Ref       = new ManagementObjectReference(d.getDriveRef().getRefToken());
        m_VolumeGroupRef = new ManagementObjectReference(d.getCurrentVolumeGroupRef().getRefToken());
        m_SparedForDriveRef = new ManagementObjectReference(d.getSparedForDriveRef().getRefToken());
    }

    /**
     * Returns the LocationInfo for this device
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Get the ManagementObjectReference for this Drive
     * @return ManagementObjectReference - the reference of the current DriveInfo instance
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public DriveInfo getSparedForDriveInfo()
    {
        return m_SparedForDriveInfo;
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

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
        ManagementObjectVersion mo = null;

        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
        // A null ref means there is no volume group, which is not an error. Only a ref that is set
        // but cannot be found is reported.
        if ((m_VolumeGroupInfo == null) && (m_VolumeGroupRef.isNull() == false))
        {
            // The cast fails with ClassCastException if the ref resolves to an object that is not
            // a VolumeGroupInfo.
            m_VolumeGroupInfo = (VolumeGroupInfo)og.resolveReference(m_VolumeGroupRef);
            if (m_VolumeGroupInfo != null)
                m_VolumeGroupInfo.swizzleReferences(og);
            else
            {
                //
                // The volume group reference could not be resolved.
                //
                String message =
                    new String("**** DriveInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+
                               " contains bad volumeGroupRef "+
                               Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
                System.err.println(message);
                Trace.println(0, message);
            }
        }
        // Cycles between spares terminate because m_LocationInfo and the resolved field are set
        // before the recursive call, so a second visit skips them.
        if ((m_SparedForDriveInfo == null) && (m_SparedForDriveRef.isNull() == false))
        {
            m_SparedForDriveInfo = (DriveInfo)og.resolveReference(m_SparedForDriveRef);
            if (m_SparedForDriveInfo != null)
                m_SparedForDriveInfo.swizzleReferences(og);
            else
            {
                //
                // The spared-for drive reference could not be resolved.
                //
                String message =
                    new String("**** DriveInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+
                               " contains bad sparedForDriveRef "+
                               Trace.bytesToString(m_SparedForDriveRef.getRawRef()));
                // A failed resolution leaves the field null, so a later swizzle call tries again
                // and prints the message again.
                System.err.println(message);
                Trace.println(0, message);
            }
        }
    }

    /**
     * Return a string representation of DriveInfo
     * @return String - text string with useful information about the
     * contents of the object instance
     */
    public String toString()
    {
        return "DriveInfo | "+m_Ref+" | "+super.getPhysicalLocation();
    }
}
