/*
 * Each test starts a StandInArray at the test address and initializes a Manager with the hosts
 * discovered there, then shuts both down afterwards. A test changes the array's ArrayModel while
 * holding its lock and waits for the monitor's listeners to receive the matching IndicationEvent.
 * Type 3 carries the array's new name, type 1 carries alert information, and type 2 carries a
 * status. Indications queues every event it receives, and next(type) takes out the first event of
 * one type, so events of other types stay queued for later checks.
 */
package zaltevo.v0701api01.sam.coupler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.standin.ArrayModel;
import zaltevo.standin.Host;
import zaltevo.standin.StandInArray;
import zaltevo.v0701api01.Manager;
import zaltevo.v0701api01.sam.eventviewer.EventDecoder;
import zaltevo.v0701api01.sam.main.WindowTestBase;
import zaltevo.v0701api01.sam.util.EventResource;
import zaltevo.v0701api01.symbol.MelEntry;

public class StatusMonitorTest
{
    private StandInArray m_Array;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh Manager.
     */
    private Manager m_Manager = new Manager();

    @Before
    public void start() throws Exception
    {
        m_Array = new StandInArray(WindowTestBase.address(), 2463);
        m_Array.start();
        m_Manager.initialization(Host.discover(WindowTestBase.address()));
    }

    @After
    public void close() throws Exception
    {
        m_Manager.shutdown();
        m_Array.close();
    }

    /** A listener that keeps what it is told. */
    static class Indications extends LinkedBlockingQueue<IndicationEvent> implements IndicationListener
    {
        public void informed(IndicationEvent e)
        {
            add(e);
        }

        /** The first indication of the type, taken out; the others stay. */
        IndicationEvent next(int type) throws InterruptedException
        {
            // Polls up to 200 times, 100 ms apart, which is about 20 s, scanning the whole queue
            // each pass. Only an event that remove() actually takes out is returned.
            for (int wait = 0; wait < 200; wait++, Thread.sleep(100))
                for (IndicationEvent e : this)
                    if (e.getIndicationEventType() == type && remove(e))
                        return e;
            throw new AssertionError("no indication of type " + type);
        }
    }

    @Test
    public void tellsOfNameStateAndAlerts() throws Exception
    {
        MonitorControl monitor = m_Manager.createMonitor();
        Indications told = new Indications();
        // A second listener shows that, after the first is removed, events are still delivered to
        // the one that stays.
        Indications stays = new Indications();
        monitor.addIndicationListener(told);
        monitor.addIndicationListener(stays);
        ArrayModel model = m_Array.model;

        // Every change to the model here is made while holding its lock.
        synchronized (model) {
            model.setSAUserLabel(ArrayModel.label("Renamed"));
        }
        assertEquals("Renamed", told.next(3).getName());

        MelEntry entry;
        synchronized (model) {
            // Setting drive 0 to state 11 is read together with the newest mel entry in one locked
            // block, so the alert can be checked against that entry.
            model.setDriveState(model.drives.get(0).getDriveRef(), 11);
            entry = model.mel.get(model.mel.size() - 1);
        }
        AlertInfo alert = told.next(1).getAlertInfo();
        // The description must match the decoded entry and must not be the text for an unknown
        // event.
        assertEquals(EventDecoder.getDescription(entry), alert.getASCIIDescription());
        assertNotEquals(EventResource.getString("EV_DESCRIPTION_UNKNOWN"), alert.getASCIIDescription());
        assertEquals(entry.getEventType(), alert.getErrorCode());
        // The drive change reports status 2. Starting reconstruction then reports 1 and then 3, in
        // that order.
        assertEquals(2, told.next(2).getStatus());
        synchronized (model) {
            model.startDriveReconstruction(model.drives.get(0).getDriveRef());
        }
        assertEquals(1, told.next(2).getStatus());
        assertEquals(3, told.next(2).getStatus());

        // Removing a registered listener returns true. Both queues are cleared so that only the
        // next label change is counted.
        assertTrue(monitor.removeIndicationListener(told));
        told.clear();
        stays.clear();
        synchronized (model) {
            model.setSAUserLabel(ArrayModel.label("Again"));
        }
        assertEquals("Again", stays.next(3).getName());
        // The removed listener received nothing, even though the listener that stays got the
        // event.
        assertTrue(told.isEmpty());
    }

    /** A monitor the host stopped is not handed out again once the plug-in is shut down and initialized anew. */
    @Test
    public void createsANewMonitorAfterShutdownAndInitialization() throws Exception
    {
        m_Manager.createMonitor().stop();
        m_Manager.shutdown();
        m_Manager.initialization(Host.discover(WindowTestBase.address()));
        Indications told = new Indications();
        // The monitor from the re-initialized manager still delivers a label change.
        m_Manager.createMonitor().addIndicationListener(told);
        synchronized (m_Array.model) {
            m_Array.model.setSAUserLabel(ArrayModel.label("Renamed"));
        }
        assertEquals("Renamed", told.next(3).getName());
    }

    /** Fails and revives controller B twice: each failure is alerted once and needs attention once. */
    @Test
    public void tellsEachCriticalEventAndStateChangeOnce() throws Exception
    {
        // A host that takes its time over each indication, as one that shows it does.
        Indications told = new Indications()
        {
            public void informed(IndicationEvent e)
            {
                // The event is queued before the 200 ms sleep, so next() can find it while
                // delivery is still held up.
                super.informed(e);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException x) {
                }
            }
        };
        m_Manager.createMonitor().addIndicationListener(told);
        ArrayModel model = m_Array.model;

        for (int round = 0; round < 2; round++) {
            synchronized (model) {
                // Controller index 1 is set to state 10 to fail it, and later set to 36 to revive
                // it.
                model.setControllerState(model.controllers.get(1).getControllerRef(), 10);
            }
            // The alert is taken out without checking its content; then exactly one status 2 must
            // follow.
            told.next(1);
            assertEquals(2, told.next(2).getStatus());
            synchronized (model) {
                model.setControllerState(model.controllers.get(1).getControllerRef(), 36);
            }
            assertEquals(3, told.next(2).getStatus());
            // After a further second, anything left in the queue would be a repeated alert or
            // status. The queue's contents become the failure message.
            Thread.sleep(1000);
            assertTrue(told.toString(), told.isEmpty());
        }
    }
}
