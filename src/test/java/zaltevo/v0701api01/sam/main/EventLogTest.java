/*
 * Opens the event log window and checks each row's description against EventDecoder for the
 * array's event list. It then takes the volume group offline to add one event, refreshes, checks
 * the detail pane, and saves the log to a file that must name every entry's sequence number. The
 * steps run in order on the same window and event list, each relying on the state left by the one
 * before.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextPane;

import org.junit.Test;

import zaltevo.v0701api01.sam.eventviewer.EventDecoder;
import zaltevo.v0701api01.sam.eventviewer.EventLogWindow;
import zaltevo.v0701api01.sam.util.EventResource;
import zaltevo.v0701api01.symbol.MelEntry;

public class EventLogTest extends WindowTestBase
{
    @Test
    public void viewUpdateAndSaveTheEventLog() throws Exception
    {
        click(frame.m_MenuItemViewLog);
        EventLogWindow window = waitForWindow(EventLogWindow.class);
        final JTable table = find(window, JTable.class, null);
        // Waits until the table has one row per entry in the array's event list before rows are
        // compared.
        waitForRows(table, array.model.mel.size());
        List<MelEntry> mel = array.model.mel;
        for (int row = 0; row < table.getRowCount(); row++) {
            // Rows run newest first: with 10 entries, row 0 shows list index 9 and row 9 shows
            // index 0.
            MelEntry entry = mel.get(mel.size() - 1 - row);
            assertEquals(EventDecoder.getDescription(entry), table.getValueAt(row, 3));
            // Every entry must decode to a known description, not the unknown-description text.
            assertNotEquals(EventResource.getString("EV_DESCRIPTION_UNKNOWN"), table.getValueAt(row, 3));
        }

        // One change on the array adds one entry, which shows after an update.
        selectInTree(LogicalViewTreeNode.NODE_VOLUME_GROUP, "");
        click(frame.m_MenuItemOfflineVG);
        answer("YES");
        // The list size is taken after the confirmation; the wait below then requires exactly one
        // new entry.
        final int before = mel.size();
        waitUntil("the array logs the change", new Callable<Boolean>() {
            public Boolean call() { return array.model.mel.size() == before + 1; }
        });
        // The table shows the new entry only after the update button is pressed.
        press(window, EventResource.getString("EV_UPDATE"));
        waitForRows(table, before + 1);
        // Row 0 is the newest entry, list index before, and its sequence number must appear in the
        // detail pane.
        onEdt(new Runnable() { public void run() { table.setRowSelectionInterval(0, 0); } });
        assertTrue(find(window, JTextPane.class, null).getText().contains(
            EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM") + mel.get(before).getSequenceNumber()));

        // A new temporary directory ensures log.txt does not exist yet, so a nonzero length can
        // only come from the save.
        final File file = new File(Files.createTempDirectory("eventlog").toFile(), "log.txt");
        press(window, zaltevo.v0701api01.sam.SamResource.getGlobalString("SAVE_AS"));
        final JFileChooser chooser = waitForChooser();
        onEdt(new Runnable() { public void run() { chooser.setSelectedFile(file); chooser.approveSelection(); } });
        waitUntil("the log is saved", new Callable<Boolean>() {
            public Boolean call() { return file.length() > 0; }
        });
        String text = new String(Files.readAllBytes(file.toPath()));
        for (MelEntry entry : mel)
            assertTrue(text.contains(EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM") + entry.getSequenceNumber()));
    }

    private static void waitForRows(final JTable table, final int rows) throws Exception
    {
        waitUntil("the table shows " + rows + " entries", new Callable<Boolean>() {
            public Boolean call() { return table.getRowCount() == rows; }
        });
    }

    private static JFileChooser waitForChooser() throws Exception
    {
        final JFileChooser[] found = new JFileChooser[1];
        waitUntil("a file chooser shows", new Callable<Boolean>() {
            public Boolean call()
            {
                // The first chooser found is kept; later windows are skipped once found is set.
                for (java.awt.Window w : java.awt.Window.getWindows())
                    if (w.isShowing() && found[0] == null)
                        found[0] = find(w, JFileChooser.class, null);
                return found[0] != null;
            }
        });
        return found[0];
    }
}
