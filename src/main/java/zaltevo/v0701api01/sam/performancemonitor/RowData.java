package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.symbol.Location;

abstract class RowData
{
    protected String  m_DeviceName;
    protected long    m_TotalIOs;
    protected double  m_ReadPercentage;
    protected double  m_CacheHitPercentage;
    protected double  m_CurrentKBperSecond;
    protected double  m_MaximumKBperSecond;
    protected double  m_CurrentIOsPerSecond;
    protected double  m_MaximumIOsPerSecond;
    protected long    m_TotalKB;

    /**
     * Divisor for converting block bytes to KB in subclasses.
     */
    protected final int ONE_KILOBYTE  = 1024;

    /**
     * Build initial device row data.  This will be the data we display
     * prior to the initial poll of the controllers.
     *
     * @param  newSpecifiers  Array of ControllerSpecifiers from which an initial set of row data can be derived.
     * @return An array of <code>RowData</code>.
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] newSpecifiers)
    {
        // Stays null when newSpecifiers is null; callers get no rows rather than an empty array.
        RowData[]                       retVal = null;
        ControllerSpecifier             specifier = null;
        int                             numRowsNeeded = 0;
        int                             rowNum = 0;
        int                             g = 0;
        int                             i = 0;
        // Declared outside the loop, so a controller with no physical location reuses the previous
        // controller's slot (0 for the first).
        int                             slot = 0;
        Location                        physicalLocation = null;
        VolumeInfo                      volumeInfoTemp = null;
        String                          deviceName = null;
        StringBuffer                    controllerLabelBuffer = null;
        String                          controllerLabel = null;
        String                          tempString = null;

        //Take the array and add up the total volumes plus the number of arrays.
        //We account for the additional row for grand totals for summary.
        if (newSpecifiers != null)
        {
            // One row per controller plus one trailing grand-totals row; volume rows are added
            // next.
            numRowsNeeded = newSpecifiers.length + 1;
            for (g = 0; g < newSpecifiers.length; g++)
            {
                numRowsNeeded += newSpecifiers[g].getVolumeInfoCount();
            }
            retVal = new RowData[numRowsNeeded];

            rowNum = 0;

            //Now build the rowData, one specifier at a time.  Order will be as follows:
            //
            //    Array 1
            //    Volume 1
            //    Volume 2
            //    Volume x
            //    .
            //    .
            //    Array 2
            //    Volume 1
            //    Volume 2
            //    Volume x
            //    .
            //    .
            //    Array Totals

            for(g = 0; g < newSpecifiers.length; g++)
            {
                specifier = newSpecifiers[g];
                physicalLocation = specifier.getControllerInfo().getPhysicalLocation();
                if( physicalLocation != null )
                {
                    slot = physicalLocation.getSlot();
                }
                //Build the controller label
                controllerLabelBuffer = new StringBuffer(new String(Resource.getString("CONTROLLER_LABEL")));
                // The slot number is part of the resource key, e.g. slot 1 looks up
                // "CONTROLLER_SLOT_1_LABEL".
                tempString = Resource.getString("CONTROLLER_SLOT_" + slot + "_LABEL");
                controllerLabelBuffer.append(tempString);

                //Add the controller row, then the rows for each of its volumes.
                controllerLabel = new String(controllerLabelBuffer);
                retVal[rowNum] = new ControllerRowData(specifier, controllerLabel);
                ++rowNum;
                for(i = 0; i < specifier.getVolumeInfoCount(); i++)
                {
                    volumeInfoTemp = specifier.getVolumeInfoAtIndex(i);
                    deviceName = new StringBuffer(String.valueOf(Resource.getString("VOLUME_LABEL"))).append(volumeInfoTemp.getUserAssignedLabel()).toString();
                    retVal[rowNum] = new VolumeRowData(specifier, i, deviceName);
                    ++rowNum;
                }
            }
            // After the loop rowNum equals numRowsNeeded - 1, so the totals row fills the last
            // slot, e.g. 2 controllers with 3 and 1 volumes give 2 + 1 + 4 = 7 rows, totals at
            // index 6.
            retVal[rowNum] = new ArrayTotalsRowData(newSpecifiers);
        }
        return retVal;
    }
    /**
     * Computes the row's statistics from the latest sample.
     */
    public abstract void computeData();
    /**
     * @return   the current cache hit percentage.
     */
    public double getCacheHitPercentage()
    {
        return m_CacheHitPercentage;
    }
    /**
     * @return   the current I/Os per second.
     */
    public double getCurrentIOsPerSecond()
    {
        return m_CurrentIOsPerSecond;
    }
    /**
     * @return   the current KB per second.
     */
    public double getCurrentKBperSecond()
    {
        return m_CurrentKBperSecond;
    }
    /**
     * @return   the device name.
     */
    public String getDeviceName()
    {
        return m_DeviceName;
    }
    /**
     * @return   the maximum I/Os per second.
     */
    public double getMaximumIOsPerSecond()
    {
        return m_MaximumIOsPerSecond;
    }
    /**
     * @return   the maximum KB per second.
     */
    public double getMaximumKBperSecond()
    {
        return m_MaximumKBperSecond;
    }
    /**
     * @return   the current read percentage.
     */
    public double getReadPercentage()
    {
        return m_ReadPercentage;
    }
    /**
     * @return   the total I/Os.
     */
    public long getTotalIOs()
    {
        return m_TotalIOs;
    }
    /**
     * Resets all statistics to zero.
     */
    public void zeroData()
    {
        // m_TotalIOs and m_TotalKB are the previous cumulative counters used to compute
        // per-interval deltas, so zeroing them makes the next sample's delta the whole running
        // total.
        m_TotalIOs            = 0;
        m_ReadPercentage      = 0.0;
        m_CacheHitPercentage  = 0.0;
        m_CurrentKBperSecond  = 0.0;
        m_MaximumKBperSecond  = 0.0;
        m_CurrentIOsPerSecond = 0.0;
        m_MaximumIOsPerSecond = 0.0;
        m_TotalKB             = 0;
    }
}
