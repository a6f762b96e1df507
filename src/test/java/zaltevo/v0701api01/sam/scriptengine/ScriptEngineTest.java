/*
 * Runs scripts through the engine that Manager.createScriptEngine returns, against a new array on
 * the local address, and then checks the array's model. Each test gets its own array and Manager
 * in start, and stop shuts both down, so no test sees another's changes. Scripts that succeed are
 * expected to write nothing, while show commands write their results. A bad statement throws
 * ParseException, and after "on error stop" a failed array call throws ScriptException and ends
 * the script. Every read or write of the model holds its lock.
 */
package zaltevo.v0701api01.sam.scriptengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.text.MessageFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.standin.ArrayModel;
import zaltevo.standin.Host;
import zaltevo.standin.StandInArray;
import zaltevo.v0701api01.Manager;
import zaltevo.v0701api01.sam.main.WindowTestBase;
import zaltevo.v0701api01.symbol.Drive;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.Volume;
import zaltevo.v0701api01.symbol.VolumeGroup;

/** Scripts run through the engine that the host gets from Manager.createScriptEngine. */
public class ScriptEngineTest
{
    /**
     * Holds the generated firmware file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInArray array;
    private ArrayModel m;
    private Manager manager;

    @Before
    public void start() throws Exception
    {
        // Uses the same address rule and port as the window tests, but creates no window, only the
        // Manager.
        InetAddress local = WindowTestBase.address();
        array = new StandInArray(local, 2463);
        array.start();
        m = array.model;
        manager = new Manager();
        manager.initialization(Host.discover(local));
    }

    @After
    public void stop() throws Exception
    {
        manager.shutdown();
        array.close();
    }

    @Test
    public void createsAndDeletesVolumes() throws Exception
    {
        // Without capability 6, a capacity on the create command is refused with a message
        // formatted with argument 1, and no volume is added.
        String refused = run("create logicaldrive drives[0,5 0,6 0,7] RAIDLevel=5 userLabel=\"Manual\" capacity=10 GB;\n");
        assertTrue(refused, refused.contains(MessageFormat.format(Resource.getString("SE_HAS_CAPACITY_WITH_ALT_ENABLED"), 1)));
        synchronized (m) {
            assertEquals(2, m.volumes.size());
            // Enabling capability 6 and announcing the change lets the same command through.
            m.enableForTest(6);
            m.change("Capability 6 enabled", false);
        }
        // Creates volumes three ways: with listed drives plus capacity, owner and segment size;
        // with a drive count, where the engine picks the drives; and with space in existing group
        // 2.
        assertEquals("", run("create logicaldrive drives[0,5 0,6 0,7] RAIDLevel=5 userLabel=\"Manual\""
            + " capacity=10 GB owner=b segmentSize=32;\n"
            + "create logicaldrive driveCount[2] RAIDLevel=1 userLabel=\"Auto\";\n"
            + "create logicaldrive array[2] userLabel=\"Extra\" capacity=512 MB;\n"));
        synchronized (m) {
            Volume manual = volume("Manual");
            // 10L << 30 is 10737418240 bytes for 10 GB, and a segment size of 32 is stored as
            // 32768 bytes.
            assertEquals(10L << 30, manual.getCapacity());
            assertEquals(32768, manual.getSegmentSize());
            assertEquals("5 6 7", drives(manual));
            // owner=b must make the second controller the group's preferred manager, and the refs
            // are compared by their token bytes.
            assertArrayEquals(m.controllers.get(1).getControllerRef().getRefToken(),
                group(manual).getPreferredManager().getRefToken());
            assertEquals(1, volume("Auto").getRaidLevel().getValue());
            // driveCount[2] is expected to take slots 8 and 9.
            assertEquals("8 9", drives(volume("Auto")));
            // 512L << 20 is 536870912 bytes for 512 MB.
            assertEquals(512L << 20, volume("Extra").getCapacity());
            // Extra was created in array[2], so it must share Manual's group.
            assertEquals(group(manual), group(volume("Extra")));
        }

        // Deleting group 3 also removes Auto, and two groups remain afterwards.
        assertEquals("", run("delete logicaldrive[\"Extra\"];\ndelete array[3];\n"));
        synchronized (m) {
            assertNull(volume("Extra"));
            assertNull(volume("Auto"));
            assertEquals(2, m.volumeGroups.size());
        }
    }

    @Test
    public void setsArrayControllerVolumeGroupAndDriveAttributes() throws Exception
    {
        // Each attribute is checked in the model below: cacheBlockSize=16 becomes 16384,
        // modificationPriority=lowest becomes recon priority 4, and cacheFlushModifier=0.5 becomes
        // modifier value 2.
        assertEquals("", run("set storagesubsystem userLabel=\"Renamed\" cacheBlockSize=16"
            + " cacheFlushStart=90 cacheFlushStop=70 mediaScanRate=10;\n"
            + "set array[1] owner=b;\n"
            + "set controller[b] mode=passive NVSRAMByte[0x10]=0x0F,0x05;\n"
            + "set logicaldrive[\"Logs\"] cacheFlushModifier=0.5 readCacheEnabled=false readAheadMultiplier=3"
            + " modificationPriority=lowest redundancyCheckEnabled=true userLabel=\"Logs2\";\n"
            + "set drives[0,8 0,9] hotspare=true;\n"));
        synchronized (m) {
            assertEquals("Renamed", UnicodeTranslator.getString(m.saInfo.getStorageArrayLabel().getValue()));
            SACache cache = m.storageArray.getCache();
            assertEquals(16384, cache.getCacheBlkSize());
            assertEquals(90, cache.getDemandFlushThreshold());
            assertEquals(70, cache.getDemandFlushAmount());
            assertEquals(10, m.storageArray.getMediaScanPeriod());
            // array[1] is volume group index 0, and controller b is index 1.
            assertArrayEquals(m.controllers.get(1).getControllerRef().getRefToken(),
                m.volumeGroups.get(0).getPreferredManager().getRefToken());
            // mode=passive must leave controller b inactive.
            assertFalse(m.controllers.get(1).getActive());
            // The NVSRAMByte pair must leave 0x15 in controller b's row, which is row 1 of the
            // model's table.
            assertEquals(0x15, m.nvsram[1][0x10]);
            Volume logs = volume("Logs2");
            assertEquals(2, logs.getCache().getCacheFlushModifier().getValue());
            assertFalse(logs.getCache().getReadCacheEnable());
            assertEquals(3, logs.getCache().getReadAheadMultiplier());
            assertEquals(4, logs.getReconPriority());
            assertTrue(logs.getMediaScan().getParityValidationEnable());
            // drives[0,8 0,9] are model indexes 7 and 8, one below their slots.
            assertTrue(m.drives.get(7).getHotSpare() && m.drives.get(8).getHotSpare());
        }
    }

    @Test
    public void showsTextArrayAndController() throws Exception
    {
        // The output must start with "hello" because the plain string is the first statement.
        String out = run("show \"hello\";\nshow storagesubsystem healthStatus batteryAge profile;\n"
            + "show controller[a] mode NVSRAMByte[0x10];\n");
        assertTrue(out, out.startsWith("hello"));
        // The battery line is expected exactly as formatted, with the model's age and days left.
        assertTrue(out, out.contains("Battery age: 100 days, days left: 630"));
        assertTrue(out, out.contains("Storage array profile"));
        assertTrue(out, out.contains("StandIn"));
        assertTrue(out, out.contains("Health status: optimal"));
        assertTrue(out, out.contains("Controller a mode: active"));
        assertTrue(out, out.contains("Controller a NVSRAM byte 0x10: 0x10"));
    }

    @Test
    public void downloadsFirmwarePackage() throws Exception
    {
        // The header is built in memory first because the file's preamble needs its length.
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        // 11 is the length of the version text that follows.
        h.writeInt(11);
        h.writeBytes("05.00.02.00");
        h.write(new byte[] { 5, 0, 2, 0 });
        h.writeInt(1);
        h.writeBytes("5000    ");
        h.writeInt(1);
        h.writeInt(1);
        h.write(new byte[] { 5, 0, 1, 0 });
        h.writeInt(1);
        h.writeInt(1);
        // Manager's class name is written with its length in front, like the version text.
        h.writeInt(Manager.class.getName().length());
        h.writeBytes(Manager.class.getName());
        h.writeInt(0);
        File file = tmp.newFile("firmware.dlp");
        DataOutputStream f = new DataOutputStream(new FileOutputStream(file));
        // The 16-byte tag is followed by two ints, so 24 + header.size() is the byte count up to
        // the end of the header.
        f.writeBytes("FIRMWARE        ");
        f.writeInt(1);
        f.writeInt(24 + header.size());
        header.writeTo(f);
        // 40000 zero bytes follow the header as the image.
        f.write(new byte[40000]);
        f.close();

        assertEquals("", run("download storagesubsystem firmwareFile=\"" + file.getPath() + "\";\n"));
        synchronized (m) {
            // The array's firmware version must equal the four version bytes written in the
            // header.
            assertArrayEquals(new byte[] { 5, 0, 2, 0 }, m.saInfo.getFwVersion());
        }
    }

    @Test
    public void usesPassword() throws Exception
    {
        // With a password on the array, the rename after "use password" must still succeed.
        synchronized (m) {
            m.password = "secret";
        }
        assertEquals("", run("use password \"secret\";\nset storagesubsystem userLabel=\"Locked\";\n"));
        synchronized (m) {
            assertEquals("Locked", UnicodeTranslator.getString(m.saInfo.getStorageArrayLabel().getValue()));
        }
    }

    @Test
    public void syntaxErrorIsParseExceptionWithItsLine() throws Exception
    {
        try {
            run("show \"one\";\nshow storagesubsystem nothing;\n");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("line 2"));
        }
    }

    @Test
    public void onErrorStopTurnsArrayErrorIntoScriptException() throws Exception
    {
        try {
            // Making the drive in slot 1 a hot spare is expected to fail at the array, and with
            // "on error stop" the engine throws instead of going on.
            run("on error stop;\nset drives[0,1] hotspare=true;\nset storagesubsystem userLabel=\"After\";\n");
            fail();
        } catch (ScriptException e) {
            assertEquals(2, e.getType());
            assertEquals(2, e.getLine());
            assertNotNull(e.getErrorCodeString());
        }
        // Neither the failed drive change nor the later rename took effect, so the label stays
        // StandIn.
        synchronized (m) {
            assertFalse(m.drives.get(0).getHotSpare());
            assertEquals("StandIn", UnicodeTranslator.getString(m.saInfo.getStorageArrayLabel().getValue()));
        }
    }

    /** Runs the script as the host does; returns what the engine wrote. */
    private String run(String script) throws Exception
    {
        StringWriter out = new StringWriter();
        manager.createScriptEngine(new StringReader(script), out).execute(false);
        return out.toString();
    }

    private Volume volume(String label)
    {
        // Labels are stored as translated bytes, so each one is turned back into a String before
        // comparing, and null means no volume has that label.
        for (Volume v : m.volumes)
            if (UnicodeTranslator.getString(v.getLabel().getValue()).equals(label))
                return v;
        return null;
    }

    private VolumeGroup group(Volume v)
    {
        return m.find(v.getVolumeGroupRef(), VolumeGroup.class);
    }

    /** The slots of the drives of the volume's group. */
    private String drives(Volume v)
    {
        String slots = "";
        for (Drive d : m.drivesOf(group(v)))
            slots += " " + d.getPhysicalLocation().getSlot();
        // trim drops the leading space, so three drives give "5 6 7".
        return slots.trim();
    }
}
