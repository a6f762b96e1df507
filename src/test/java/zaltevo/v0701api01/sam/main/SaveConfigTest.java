/*
 * Checks Save Configuration from end to end. The first test gives the array non-default settings
 * and records them as text with configuration(), then saves them through the menu and the file
 * chooser. It then clears the array, changes its array-level values again and runs the saved file
 * through the script engine, expecting configuration() to return the same text. The second test
 * points the chooser at a folder that does not exist and expects the write-error box. The model is
 * edited only while its lock is held, and every read goes through arrayNow so it reflects the
 * array afresh.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.standin.ArrayModel;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.Volume;
import zaltevo.v0701api01.symbol.VolumeCache;

/** Configure > Save Configuration. */
public class SaveConfigTest extends WindowTestBase
{
    /**
     * Gives each test its own folder for the saved file, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedScriptBringsBackTheConfiguration() throws Exception
    {
        // Holding the model's lock keeps these edits together while the array may be reading the
        // model from its own threads.
        ArrayModel m = array.model;
        synchronized (m) {
            m.enableForTest(6); // the saved script gives each volume's capacity
            // Group 0's owner becomes the second controller, which configuration() reports by its
            // slot name.
            m.volumeGroups.get(0).setPreferredManager(m.controllers.get(1).getControllerRef());
            Volume logs = m.volumes.get(1);
            VolumeCache c = logs.getCache();
            c.getCacheFlushModifier().setValue(2);
            c.setCwob(true);
            c.setReadCacheEnable(false);
            c.setReadAheadMultiplier(3);
            logs.setReconPriority(4);
            logs.getMediaScan().setParityValidationEnable(true);
            // Index 5 is the drive in slot 6, because model indexes run one below the slot, so the
            // text gains " spare 6".
            m.drives.get(5).setHotSpare(true);
            // These array-level values are overwritten by the second call to settings below, so
            // only the saved script can bring them back.
            settings(m, "Saved", 16384, 90, 70, 10);
        }
        // This text is taken after the edits and before saving, and the restored array must match
        // it.
        String saved = configuration();
        File file = tmp.newFile("array.cfg");
        save(file);
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // The file must carry the NVSRAM comment formatted with the label "Saved" and the string
        // N0500-01 as its two arguments.
        assertTrue(text, text.contains(MessageFormat.format(saveConfigString("CFG_FILE_COMMENT_NVSRAM_VERSION"), "Saved", "N0500-01")));

        // Clearing the array and then changing its array-level values means the comparison passes
        // only if the script rebuilt groups, volumes and settings.
        facade.clearSAConfiguration();
        synchronized (m) {
            settings(m, "Other", 4096, 80, 80, 30);
        }
        StringWriter out = new StringWriter();
        // execute(false) runs the saved script against the array, and whatever the engine wrote
        // becomes the assertion message, so a failure shows its output.
        manager.createScriptEngine(new FileReader(file), out).execute(false);
        assertEquals(out.toString(), saved, configuration());
    }

    @Test
    public void fileThatCannotBeWrittenShowsTheError() throws Exception
    {
        // The folder "missing" is never created, so the file cannot be written.
        File file = new File(tmp.getRoot(), "missing/array.cfg");
        save(file);
        assertEquals(saveConfigString("WRITE_EXCEPTION_MESSAGE"), answer("OK").trim());
        // Besides showing the error box, the window must leave no file behind.
        assertFalse(file.exists());
    }

    /** A text of the saveconfig bundle, whose Resource class the window's package can't reach. */
    private static String saveConfigString(String key)
    {
        return ResourceBundle.getBundle("zaltevo.v0701api01.sam.saveconfig.SaveConfigStrings").getString(key);
    }

    /** Chooses the file in the Save Configuration dialog and waits until the window is done. */
    private void save(final File file) throws Exception
    {
        click(frame.m_MenuItemSaveConfiguration);
        // click returns at once, so the modal dialog does not block the test, and the chooser is
        // then looked up inside that dialog.
        final JFileChooser chooser = find(waitForWindow(JDialog.class), JFileChooser.class, null);
        onEdt(new Runnable() {
            public void run()
            {
                // Selecting and approving on the event thread acts as the user's Save, which
                // closes the chooser and lets the window write the file.
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        // the window writes the file on the event thread once the chooser has closed
        onEdt(new Runnable() { public void run() { } });
    }

    private static void settings(ArrayModel m, String label, int block, int start, int stop, int scan)
    {
        // The label is stored as translated bytes, not as a String.
        m.saInfo.getStorageArrayLabel().setValue(UnicodeTranslator.getBytes(label));
        SACache c = m.storageArray.getCache();
        c.setCacheBlkSize(block);
        c.setDemandFlushThreshold(start);
        c.setDemandFlushAmount(stop);
        m.storageArray.setMediaScanPeriod(scan);
        // Announces the edit through the model, as enableForTest in the base class does after its
        // own change.
        m.change("settings", false);
    }

    /** What the saved file is to bring back, as text. */
    private String configuration() throws Exception
    {
        StorageArrayInfo sa = arrayNow();
        SACache c = sa.getCache();
        // Builds one line of array-level values, then " spare N" for each hot-spare slot, then for
        // each group a line with its RAID level, owner and member slots, followed by one line per
        // volume.
        StringBuffer s = new StringBuffer(sa.getUserAssignedLabel() + " " + c.getCacheBlkSize() + " "
            + c.getDemandFlushThreshold() + " " + c.getDemandFlushAmount() + " " + sa.getMediaScanPeriod());
        for (DriveInfo d : sa.getDriveInfos())
            if (d.getHotSpare())
                s.append(" spare " + d.getPhysicalLocation().getSlot());
        for (VolumeGroupInfo g : sa.getVolumeGroupInfos()) {
            s.append("\ngroup " + g.getSequenceNum() + " RAID " + g.getRaidLevel().getValue() + " owner "
                + g.getPreferredManagerInfo().getControllerSlotName() + " drives");
            for (DriveInfo d : sa.getDriveInfosInVolGroup(g.getVolumeGroupRef()))
                s.append(" " + d.getPhysicalLocation().getSlot());
            for (VolumeInfo v : sa.getVolumeInfosInVolGroup(g.getVolumeGroupRef())) {
                VolumeCache vc = v.getCache();
                // Each volume line lists its label, capacity, segment size and the cache, priority
                // and media-scan values that the first test edits, so every one of them must
                // survive the save and restore.
                s.append("\n" + v.getUserAssignedLabel() + " " + v.getCapacity() + " " + v.getSegmentSize()
                    + " " + vc.getCacheFlushModifier().getValue() + " " + vc.getCwob() + " " + vc.getMirrorEnable()
                    + " " + vc.getReadCacheEnable() + " " + vc.getWriteCacheEnable() + " "
                    + vc.getReadAheadMultiplier() + " " + v.getReconPriority() + " " + v.getMediaScan().getEnable()
                    + " " + v.getMediaScan().getParityValidationEnable());
            }
        }
        return s.toString();
    }
}
