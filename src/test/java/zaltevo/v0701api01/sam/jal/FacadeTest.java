package zaltevo.v0701api01.sam.jal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import zaltevo.shared.SALinkPath;
import zaltevo.standin.ArrayModel;
import zaltevo.standin.Host;
import zaltevo.standin.StandInArray;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.main.WindowTestBase;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.FreeExtent;
import zaltevo.v0701api01.symbol.SAIdentifier;

public class FacadeTest
{
    private StandInArray m_Array;
    private StorageArrayFacade m_Facade;

    @After
    public void close() throws Exception
    {
        if (m_Facade != null)
            m_Facade.close();
        if (m_Array != null)
            m_Array.close();
    }

    /** The facade built from the link paths as SADeviceCoupler builds it. */
    private static StorageArrayFacade facade(SALinkPath[] paths) throws Exception
    {
        DiscoveredController[] controllers = new DiscoveredController[paths.length];
        for (int i = 0; i < paths.length; i++) {
            ControllerRef ref = new ControllerRef();
            ref.setRefToken(paths[i].getControllerRef());
            SAIdentifier id = new SAIdentifier();
            id.setWorldWideName(paths[i].getSAId());
            controllers[i] = new DiscoveredController(ref, id, new InetAddress[] { paths[i].getIPAddress() });
        }
        return new StorageArrayFacade(controllers);
    }

    @Test
    public void readsTheArrayAndHearsItsChanges() throws Exception
    {
        m_Array = new StandInArray(WindowTestBase.address(), 2463);
        m_Array.start();
        m_Facade = facade(Host.discover(WindowTestBase.address()));
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        assertEquals(2, info.getTrayInfos().length);
        assertEquals(2, info.getControllerInfos().length);
        assertEquals(10, info.getDriveInfos().length);
        assertEquals(1, info.getVolumeGroupInfos().length);
        assertEquals(4, info.getDriveInfosInVolGroup(info.getVolumeGroupInfos()[0].getVolumeGroupRef()).length);
        VolumeInfo[] volumes = info.getVolumeInfos();
        assertEquals(2, volumes.length);
        assertEquals("Data", volumes[0].getUserAssignedLabel());
        assertEquals("Logs", volumes[1].getUserAssignedLabel());
        FreeExtent free = m_Array.model.freeExtents.get(0);
        assertEquals(1, info.getFreeExtentInfos().length);
        assertEquals(free.getRawCapacity(), info.getFreeExtentInfos()[0].getRawCapacity());

        final BlockingQueue<StorageArrayEvent> events = new ArrayBlockingQueue<StorageArrayEvent>(10);
        m_Facade.addStorageArrayListener(new StorageArrayListener() {
            public void notify(StorageArrayEvent e) { events.add(e); }
        });
        m_Facade.setVolumeUserLabel(volumes[1], "Archive");
        assertEquals("Archive", ArrayModel.text(m_Array.model.volumes.get(1).getLabel()));
        StorageArrayEvent e = events.poll(20, TimeUnit.SECONDS);
        assertEquals(StorageArrayEvent.REFRESH, e.getEventType());
        assertEquals("Archive", m_Facade.getStorageArrayInfo().getVolumeInfos()[1].getUserAssignedLabel());
    }

    @Test
    public void failsWhereNothingListens() throws Exception
    {
        try {
            m_Facade = facade(new SALinkPath[] { new SALinkPath(WindowTestBase.address(), new byte[12], new byte[16]) });
            fail("a facade with no array");
        } catch (ManagementOperationFailedException e) {
            assertTrue(SamResource.getErrorString(e.getJALReturnCode()).length() > 0);
        }
    }
}
