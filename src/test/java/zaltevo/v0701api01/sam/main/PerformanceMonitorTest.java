/*
 * Opens the performance monitor from the main window, drives its buttons, settings dialog and save
 * dialog, and checks the numbers it shows and writes against fixed rates from the array model.
 * start and showsData bring the monitor to a running state with at least one sampled interval in
 * the table; the tests then stop it or provoke a boot-time mismatch. Labels are looked up through
 * the monitor's own string bundle, so buttons, rows and filters are matched by the text actually
 * shown. Saved files go to a temporary folder that JUnit removes after each test.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.performancemonitor.PerformanceMonitorJFrame;

/** Storage Array > Performance Monitor, against the stand-in array's counters (100 IOs a second a volume). */
public class PerformanceMonitorTest extends WindowTestBase
{
    /**
     * The monitor's own string bundle; text() reads from it to find buttons, rows and file filters
     * by their shown labels.
     */
    private static final ResourceBundle STRINGS = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsTheRatesAndSavesBothFormats() throws Exception
    {
        PerformanceMonitorJFrame window = open();
        press(window, text("SETTINGS_BUTTON_TEXT"));
        final JDialog settings = waitForWindow(JDialog.class);
        // Spin box position 3 sets the poll interval that the report later shows as
        // POLL_INTERVAL_TEXT followed by 3.
        onEdt(new Runnable() { public void run() { find(settings, SpinBox.class, null).setPosition(3); } });
        press(settings, SamResource.getGlobalString("OK"));
        start(window);
        JTable table = showsData(window);
        press(window, text("STOP_BUTTON_TEXT"));
        waitForButton(window, "START_BUTTON_TEXT");

        // Row index by first-column label, so rows are found by name whatever order the table
        // shows them in.
        Map<String, Integer> rows = new HashMap<String, Integer>();
        for (int r = 0; r < table.getRowCount(); r++)
            rows.put((String) table.getValueAt(r, 0), r);
        long data = (Long) table.getValueAt(rows.get(text("VOLUME_LABEL") + "Data"), 1);
        long logs = (Long) table.getValueAt(rows.get(text("VOLUME_LABEL") + "Logs"), 1);
        // Totals depend on how long sampling ran, so only that each is positive and a whole number
        // of hundreds is checked.
        assertTrue(data > 0 && data % 100 == 0 && logs > 0 && logs % 100 == 0);
        // total IOs, read %, cache hit %, KB/s, max KB/s, IO/s, max IO/s
        assertRow(table, rows.get(text("VOLUME_LABEL") + "Data"), data, 100);
        assertRow(table, rows.get(text("VOLUME_LABEL") + "Logs"), logs, 100);
        // Controller A in slot 1 carries both volumes, so its total is data + logs and its rate
        // 200; controller B in slot 2 carries none and shows zeros.
        assertRow(table, rows.get(text("CONTROLLER_LABEL") + text("CONTROLLER_SLOT_1_LABEL")), data + logs, 200);
        assertRow(table, rows.get(text("CONTROLLER_LABEL") + text("CONTROLLER_SLOT_2_LABEL")), 0, 0);
        assertRow(table, rows.get(text("ARRAY_TOTALS_LABEL")), data + logs, 200);

        // The comma-delimited totals line: for 200 IOs a second the KB/s columns are 200 × 8 =
        // 1600.0, with read 60.0 % and cache hits 75.0 %.
        String line = text("ARRAY_TOTALS_LABEL") + "," + (data + logs) + ",60.0,75.0,1600.0,1600.0,200.0,200.0";
        assertTrue(save(window, "SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION").contains(line));
        List<String> report = save(window, "SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");
        assertTrue(report.contains(text("SAVE_DATA_TITLE_LINE") + "StandIn"));
        assertTrue(report.contains(text("POLL_INTERVAL_TEXT") + "3"));
        boolean found = false;
        // The report aligns columns with spaces, so runs of spaces are collapsed to one and
        // compared with the comma line with its commas turned into spaces.
        for (String l : report)
            found |= l.trim().replaceAll(" +", " ").equals(line.replace(',', ' '));
        assertTrue(report.toString(), found);
    }

    @Test
    public void controllerRebootBetweenSamplesIsReported() throws Exception
    {
        synchronized (array.model) {
            // Sets controller A's boot time a minute back before the monitor opens, so its first
            // sample records that older time.
            array.model.bootTimes[0] -= 60;
        }
        PerformanceMonitorJFrame window = open();
        start(window);
        showsData(window);
        synchronized (array.model) {
            // Moves the boot time to now after the first sample, so the next Update sees a boot
            // time different from the one recorded.
            array.model.bootTimes[0] = System.currentTimeMillis() / 1000;
        }
        press(window, text("UPDATE_BUTTON_TEXT"));
        // The text returned by answer must include the mismatched boot times message; the monitor
        // must then stop, with Start showing again.
        assertTrue(answer("OK").contains(text("MISMATCHED_BOOT_TIMES_TEXT")));
        waitForButton(window, "START_BUTTON_TEXT");
    }

    private PerformanceMonitorJFrame open() throws Exception
    {
        click(frame.m_MenuItemPerfMon);
        return waitForWindow(PerformanceMonitorJFrame.class);
    }

    private static void start(PerformanceMonitorJFrame window) throws Exception
    {
        press(window, text("START_BUTTON_TEXT"));
        waitForButton(window, "STOP_BUTTON_TEXT");
    }

    /** Waits a second of the controllers' clock, presses Update and waits until the totals row shows the rates. */
    private static JTable showsData(PerformanceMonitorJFrame window) throws Exception
    {
        // 1500 ms rather than 1000, so that at least one whole second passes on clocks read in
        // whole seconds.
        Thread.sleep(1500);
        press(window, text("UPDATE_BUTTON_TEXT"));
        final JTable table = find(window, JTable.class, null);
        waitUntil("the rates show", new Callable<Boolean>() {
            // Column 6 is IO/s; it reads 0.0 until the table holds a rate.
            public Boolean call() { return !table.getValueAt(table.getRowCount() - 1, 6).equals(0.0); }
        });
        return table;
    }

    private static void assertRow(JTable table, int row, long total, double ios)
    {
        // Expected values for columns 1 to 7: percentages are 0.0 for a row without IOs, KB/s is 8
        // per IO (100 IO/s gives 800.0), and the boxed types must match the table's, Long for the
        // total and Double for the rest, since assertEquals on objects uses equals.
        Object[] expected = { total, ios == 0 ? 0.0 : 60.0, ios == 0 ? 0.0 : 75.0, ios * 8, ios * 8, ios, ios };
        for (int c = 1; c < 8; c++)
            assertEquals(table.getValueAt(row, 0) + " column " + c, expected[c - 1], table.getValueAt(row, c));
    }

    /** Saves the statistics in the format the filter of that description names, and returns the file's lines. */
    private List<String> save(PerformanceMonitorJFrame window, final String description) throws Exception
    {
        // The filter's description key names the file, so the two formats go to different files.
        final File file = new File(tmp.getRoot(), description + ".log");
        press(window, SamResource.getGlobalString("SAVE_AS"));
        final JFileChooser[] chooser = new JFileChooser[1];
        waitUntil("the file chooser shows", new Callable<Boolean>() {
            public Boolean call()
            {
                for (java.awt.Window w : java.awt.Window.getWindows())
                    if (w.isShowing() && chooser[0] == null)
                        chooser[0] = find(w, JFileChooser.class, null);
                return chooser[0] != null;
            }
        });
        // The all-files filter must not be offered, since the saved format is chosen by the
        // filter.
        assertFalse("a filter without a data format is offered", chooser[0].isAcceptAllFileFilterUsed());
        onEdt(new Runnable() {
            public void run()
            {
                // The filter is matched on its shown description, through text(), then the file is
                // chosen and approved on the event thread.
                for (FileFilter f : chooser[0].getChoosableFileFilters())
                    if (f.getDescription().equals(text(description)))
                        chooser[0].setFileFilter(f);
                chooser[0].setSelectedFile(file);
                chooser[0].approveSelection();
            }
        });
        waitUntil("the statistics are saved", new Callable<Boolean>() {
            public Boolean call() throws Exception
            {
                // The file can exist before its content is written, so the wait also requires the
                // poll-interval text, which both formats include.
                return file.exists() && new String(Files.readAllBytes(file.toPath())).contains(text("POLL_INTERVAL_TEXT"));
            }
        });
        return Files.readAllLines(file.toPath());
    }

    private static void waitForButton(final PerformanceMonitorJFrame window, final String key) throws Exception
    {
        // Found by the button's label, which changes between Start and Stop as the monitor runs.
        waitUntil(text(key) + " shows", new Callable<Boolean>() {
            public Boolean call() { return find(window, javax.swing.AbstractButton.class, text(key)) != null; }
        });
    }

    private static String text(String key)
    {
        return SamResource.getString(key, STRINGS);
    }
}
