package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.JALReturnCode;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.symbol.VolumePerformanceInfo;

import java.util.Vector;

/**
 * One controller and the volumes it owns, with the volumes' performance counters counted from
 * the moment monitoring started. The counters' time is the controller's clock since its boot,
 * so a clock that goes back means the controller rebooted between two samples.
 */
class ControllerSpecifier
{
    private ControllerInfo          m_ControllerInfo;
    private VolumeInfo[]            m_Volumes;
    private VolumePerformanceInfo[] m_StartingValues;
    private VolumePerformanceInfo[] m_CurrentValues;
    private long                    m_SampleInterval;
    private JALReturnCode           m_LastReturnCode;

    ControllerSpecifier(ControllerInfo controllerInfo, VolumeInfo[] volumes)
    {
        m_ControllerInfo = controllerInfo;
        m_Volumes = volumes;
    }

    /**
     * One specifier for each controller of the array, each holding the volumes of the volume
     * groups the controller currently owns.
     */
    static ControllerSpecifier[] buildFullArray(StorageArrayFacade facade)
    {
        ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();
        VolumeInfo[] volumes = facade.getStorageArrayInfo().getVolumeInfos();
        ControllerSpecifier[] specifiers = new ControllerSpecifier[controllers.length];

        for (int i = 0; i < controllers.length; i++)
        {
            Vector owned = new Vector();
            for (int j = 0; j < volumes.length; j++)
            {
                // A volume belongs to the controller that currently manages its volume group.
                // References are compared with equals.
                if (volumes[j].getVolumeGroupInfo().getCurrentManagerInfo().getReference()
                        .equals(controllers[i].getReference()))
                    owned.add(volumes[j]);
            }
            // Volumes keep their order from the array info. A controller that manages none gets an
            // empty list.
            specifiers[i] = new ControllerSpecifier(controllers[i],
                                                    (VolumeInfo[]) owned.toArray(new VolumeInfo[owned.size()]));
        }
        return specifiers;
    }

    ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }

    int getVolumeInfoCount()
    {
        return m_Volumes.length;
    }

    VolumeInfo getVolumeInfoAtIndex(int index)
    {
        return m_Volumes[index];
    }

    /**
     * @return the seconds between the last two samples.
     */
    long getSampleInterval()
    {
        return m_SampleInterval;
    }

    /**
     * index is a position in this specifier's volumes. Totals are valid only after
     * initializeStartingValues returned 0, and count from that first sample.
     */
    long getTotalRequests(int index)
    {
        return m_CurrentValues[index].getTotalRequestsServiced()
            - m_StartingValues[index].getTotalRequestsServiced();
    }

    long getTotalReadRequests(int index)
    {
        return m_CurrentValues[index].getTotalReadRequests()
            - m_StartingValues[index].getTotalReadRequests();
    }

    long getTotalCacheReadHits(int index)
    {
        return m_CurrentValues[index].getTotalCacheReadCheckHits()
            - m_StartingValues[index].getTotalCacheReadCheckHits();
    }

    long getTotalCacheReadChecks(int index)
    {
        return m_CurrentValues[index].getTotalCacheReadChecks()
            - m_StartingValues[index].getTotalCacheReadChecks();
    }

    long getTotalBlocks(int index)
    {
        return m_CurrentValues[index].getTotalBlocksRequested()
            - m_StartingValues[index].getTotalBlocksRequested();
    }

    JALReturnCode getLastExceptionsReturnCode()
    {
        return m_LastReturnCode;
    }

    /**
     * Takes the first sample, from which the totals are counted.
     * @return 0 on success, 1 if the controller could not be read.
     */
    int initializeStartingValues(StorageArrayFacade facade)
    {
        VolumePerformanceInfo[] sample = readSample(facade);
        if (sample == null)
            return 1;
        // Both point at the same sample, so every total and the interval are 0 until the next
        // refresh.
        m_StartingValues = sample;
        m_CurrentValues = sample;
        m_SampleInterval = 0;
        return 0;
    }

    /**
     * Takes the next sample.
     * @return 0 on success, 1 if the controller could not be read, 2 if it rebooted since the
     * last sample.
     */
    int refreshStatistics(StorageArrayFacade facade)
    {
        VolumePerformanceInfo[] sample = readSample(facade);
        if (sample == null)
            return 1;
        // Only the first volume's time is compared, so with no volumes a reboot is never detected
        // and the interval stays 0. On 1 or 2 the current values and interval keep their previous
        // state.
        if (sample.length > 0 && sample[0].getTime() < m_CurrentValues[0].getTime())
            return 2;
        // New time minus previous time, e.g. 1260 - 1200 = 60.
        m_SampleInterval = sample.length > 0 ? sample[0].getTime() - m_CurrentValues[0].getTime() : 0;
        m_CurrentValues = sample;
        return 0;
    }

    private VolumePerformanceInfo[] readSample(StorageArrayFacade facade)
    {
        try
        {
            return facade.getVolumePerformanceInfo(m_ControllerInfo, m_Volumes);
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(12, "ControllerSpecifier: reading performance data failed: " + e);
            // Kept for getLastExceptionsReturnCode. A later success does not clear it.
            m_LastReturnCode = e.getJALReturnCode();
            return null;
        }
    }
}
