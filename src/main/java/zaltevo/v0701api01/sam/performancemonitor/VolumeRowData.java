package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;

class VolumeRowData extends RowData
{
    private ControllerSpecifier m_Specifier;
    private int                 m_VolumeIndex;

    public VolumeRowData(ControllerSpecifier newSpecifier, int newVolumeIndex, String newDeviceName)
    {
        m_DeviceName = newDeviceName;
        m_Specifier = newSpecifier;
        m_VolumeIndex = newVolumeIndex;
        zeroData();
    }
    public void computeData()
    {
        int       blkSize               = 0;
        long      deltaRequests         = 0;
        long      currentKB             = 0;
        long      deltaKB               = 0;
        long      intervalSeconds       = 0;

        intervalSeconds = m_Specifier.getSampleInterval();

        //I/Os per second - current & maximum
        deltaRequests = m_Specifier.getTotalRequests(m_VolumeIndex) - m_TotalIOs;
        // A zero interval would divide by zero; the rate is reported as 0 instead.
        if (intervalSeconds != 0)
        {
            // E.g. 500 new requests over a 10-second interval give 50 I/Os per second.
            m_CurrentIOsPerSecond = (double)deltaRequests / (double)intervalSeconds;
        }
        else
        {
            m_CurrentIOsPerSecond = 0.0;
        }
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        //Total I/O & read percentage
        m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);
        if (m_TotalIOs != 0)
        {
            // Read share of all requests since counting began, not just this interval.
            m_ReadPercentage = ((double)m_Specifier.getTotalReadRequests(m_VolumeIndex) / (double)m_Specifier.getTotalRequests(m_VolumeIndex)) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0.0;
        }

        //Cache hit percentage
        if (m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) != 0)
        {
            m_CacheHitPercentage = ((double)m_Specifier.getTotalCacheReadHits(m_VolumeIndex) / (double)m_Specifier.getTotalCacheReadChecks(m_VolumeIndex)) * 100.0;
        }
        else
        {
            m_CacheHitPercentage = 0.0;
        }

        //Current KB per second & maximum KB per second
        blkSize = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getBlkSize();
        // Blocks times the block size in KB, e.g. 2048 blocks of 512 bytes give 1024 KB; the
        // fraction is truncated.
        currentKB = (long)(((double)m_Specifier.getTotalBlocks(m_VolumeIndex) * ((double)blkSize/(double)ONE_KILOBYTE)));
        // The previous total must be read before it is overwritten, or the delta is always zero.
        deltaKB = currentKB - m_TotalKB;
        m_TotalKB = currentKB;

        if (intervalSeconds != 0)
        {
            m_CurrentKBperSecond = (double)deltaKB / (double)intervalSeconds;
        }
        else
        {
            m_CurrentKBperSecond = 0.0;
        }
        if (m_CurrentKBperSecond > m_MaximumKBperSecond)
        {
            m_MaximumKBperSecond = m_CurrentKBperSecond;
        }

        displayComputationTraceData(deltaRequests, deltaKB);
    }
    /**
     * @param requestDelta  The number of requests in this interval.
     * @param KBDelta       The number of KB in this interval.
     */
    private void displayComputationTraceData(long requestDelta, long KBDelta)
    {
        Trace.println(13, m_DeviceName + " computations:");
        Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
        Trace.println(13, "  Requests in this interval: " + requestDelta);
        Trace.println(13, "  KB in this interval: " + KBDelta);
    }
    /**
     * equals method
     *
     * Determine whether two VolumeRowData's are equal, i.e. refer to the same volume.
     *
     * @param  newRowObject   The other VolumeRowData.
     * @return boolean        Whether or not the two VolumeRowData's are equal.
     */
    public boolean equals(Object newRowObject)
    {
        boolean             retVal              = false;

        if (newRowObject instanceof VolumeRowData)
        {
            VolumeRowData otherRow = (VolumeRowData)newRowObject;
            ManagementObjectReference desiredReference =
                otherRow.getSpecifier().getVolumeInfoAtIndex(otherRow.getVolumeIndex()).getReference();

            // Two rows are equal when they refer to the same volume reference, whichever
            // controller or index they came from; hashCode is left as in Object.
            if (m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getReference().equals(desiredReference))
            {
                retVal = true;
            }
        }
        return retVal;
    }
    /**
     * getSpecifier
     *
     * Return the ControllerSpecifier for this row.
     *
     * @return ControllerSpecifier  The owning specifier.
     */
    public ControllerSpecifier getSpecifier()
    {
        return m_Specifier;
    }
    /**
     * getVolumeIndex
     *
     * Gets the volume index for this row.
     *
     * @return int The volume row index.
     */
    public int getVolumeIndex()
    {
        return m_VolumeIndex;
    }
}
