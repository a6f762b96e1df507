/*
 * Opens a set of dialogs through the main frame's menus and buttons and checks each one's text or
 * its effect on the array. They are the profile, cache settings, tray components, tray order, add
 * capacity, redundancy check, feature key enable and list, associated components and drive
 * properties. Effects are read through arrayNow, or straight from array.model while holding its
 * lock. Two shared helpers back the tests: closes waits for a dialog to hide, and choose answers a
 * file chooser.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.JALReturnCode;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.Drive;

/** The dialogs that existed before the window's menus opened them. */
public class ExistingDialogsTest extends WindowTestBase
{
    /**
     * The rule gives each test a fresh folder, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void profileNamesTheVolumesAndIsSaved() throws Exception
    {
        click(frame.m_MenuItemProfile);
        ProfileDialog d = waitForWindow(ProfileDialog.class);
        String text = find(d, JTextArea.class, null).getText();
        // The profile must name both volumes, Data and Logs.
        assertTrue(text, text.contains("Data") && text.contains("Logs"));
        press(d, Resource.getString("PROFILE_SAVE_AS"));
        final File file = new File(folder.getRoot(), "profile.txt");
        choose(file);
        waitUntil("the profile is saved", new Callable<Boolean>() { public Boolean call() { return file.length() > 0; } });
        // The empty task waits for work queued on the event thread, so the file is complete before
        // its whole content must equal the shown text.
        onEdt(new Runnable() { public void run() { } });
        assertEquals(text, new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void cacheSettingsChangeTheBlockSize() throws Exception
    {
        click(frame.m_MenuItemCacheSettings);
        final CacheSettings d = waitForWindow(CacheSettings.class);
        // Index 1 of the first combo box must give a cache block size of 16384 on the array.
        onEdt(new Runnable() { public void run() { find(d, JComboBox.class, null).setSelectedIndex(1); } });
        press(d, Resource.getString("OK"));
        // The array is read only after the dialog has closed.
        closes(d);
        assertEquals(16384, arrayNow().getCache().getCacheBlkSize());
    }

    @Test
    public void trayComponentsResetTheBatteryAge() throws Exception
    {
        click(all(frame, PhysicalTray.class).get(0).m_ComponentsButton);
        final TrayComponentsDialog d = waitForWindow(TrayComponentsDialog.class);
        String text = textOf(d);
        // The dialog must show two fans with OK status and a battery age of 100.
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_FANS_STATUS"), "2", Resource.getString("OK")))
            && text.contains(MessageFormat.format(Resource.getString("BATTERY_AGE"), "100")));
        press(d, Resource.getString("TRAY_COMPONENTS_RESET"));
        answer("YES");
        // The reset reaches the dialog later, so the test waits for the age to read 0, after which
        // 730 days must be left.
        waitUntil("the dialog shows the new age", new Callable<Boolean>() { public Boolean call() {
            return textOf(d).contains(MessageFormat.format(Resource.getString("BATTERY_AGE"), "0")); } });
        text = textOf(d);
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("BATTERY_DAYS_LEFT"), "730")));
        // The model is read under its own lock, the one the synchronized block takes.
        synchronized (array.model) {
            assertEquals(0, array.model.storageArray.getCache().getBatteryAge());
        }
    }

    @Test
    public void trayOrderReachesTheArray() throws Exception
    {
        click(frame.m_MenuItemTrayOrder);
        TrayOrderDialog d = waitForWindow(TrayOrderDialog.class);
        press(d, Resource.getString("TRAY_ORDER_DOWN"));
        press(d, Resource.getString("OK"));
        closes(d);
        // After one move down, the first tray position on the array must have tray id 1.
        assertEquals(1, arrayNow().getTrayPositionList().getTrayPosition()[0].getTrayId());
    }

    @Test
    public void addedCapacityGrowsTheGroupByTheChosenDrive() throws Exception
    {
        selectInTree(LogicalViewTreeNode.NODE_VOLUME_GROUP, "");
        click(frame.m_MenuItemAddFreeCap);
        AddCapacity d = waitForWindow(AddCapacity.class);
        final JTable table = find(d, JTable.class, null);
        onEdt(new Runnable() { public void run() {
            // The row whose column 1 holds 7 is selected; afterwards the first group must have
            // five members including drives.get(6).
            for (int row = 0; row < table.getRowCount(); row++)
                if (table.getValueAt(row, 1).equals(new Integer(7)))
                    table.setRowSelectionInterval(row, row); } });
        press(d, Resource.getString("ADD"));
        answer("YES");
        closes(d);
        synchronized (array.model) {
            List<Drive> members = array.model.drivesOf(array.model.volumeGroups.get(0));
            assertTrue(members.size() == 5 && members.contains(array.model.drives.get(6)));
        }
    }

    @Test
    public void redundancyCheckRunsToItsEnd() throws Exception
    {
        selectInTree(LogicalViewTreeNode.NODE_VOLUME_GROUP, "");
        click(frame.m_MenuItemRedundancyVG);
        final ParityScanJDialog d = waitForWindow(ParityScanJDialog.class);
        press(d, Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
        final JTable table = find(d, JTable.class, null);
        final String passed = Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED");
        // Both rows' status column must read passed.
        waitUntil("both volumes pass", new Callable<Boolean>() { public Boolean call() {
            return passed.equals(table.getValueAt(0, 1)) && passed.equals(table.getValueAt(1, 1)); } });
    }

    @Test
    public void theArrayRefusesAFeatureKey() throws Exception
    {
        // The file name ends with the extension from SAFE_FILE_CHOOSER_FILTER_EXT.
        File file = folder.newFile("key" + Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"));
        // The key is written as serialized objects: a header string, four ints, the array's world
        // wide name and a 20-byte array.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        out.writeObject("feature keys");
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(2);
        out.writeObject(arrayNow().getSafeId().getWorldWideName());
        out.writeObject(new byte[20]);
        out.close();
        click(frame.m_MenuItemFeatureEnable);
        choose(file);
        answer("YES");
        final String title = Resource.getString("SAFE_ENABLE_ERROR_TITLE");
        // The refusal arrives after the confirmation, so the wait looks for a showing MessageBox
        // with the error title.
        waitUntil("the refusal shows", new Callable<Boolean>() { public Boolean call() {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof MessageBox && title.equals(((MessageBox) w).getTitle()))
                    return true;
            return false; } });
        String text = answer("OK");
        // The refusal must name capability 2 and the error text for return code 92.
        assertTrue(text, text.contains(SamUtilities.getCapabilityDisplayString(2))
            && text.contains(SamResource.getErrorString(new JALReturnCode(92))));
    }

    @Test
    public void listsThePremiumFeatures() throws Exception
    {
        // With capability 7 turned on, the list must show it followed by the enabled text.
        enableForTest(7);
        click(frame.m_MenuItemFeatureList);
        String text = textOf(waitForWindow(FeatureListDialog.class));
        assertTrue(text, text.contains(SamUtilities.getCapabilityDisplayString(7)
            + Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON") + Resource.getString("SAFE_LIST_ENABLED")));
    }

    @Test
    public void componentsNameTheSelectedControllerAndDrive() throws Exception
    {
        clickController(2);
        click(frame.m_MenuItemComponentsCtrl);
        AssociatedComponentsDialog d = waitForWindow(AssociatedComponentsDialog.class);
        String text = textOf(d);
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER_SLOT"), "B")));
        press(d, SamResource.getGlobalString("CLOSE"));
        // Tray 0, slot 3 must name both volumes Data and Logs among its associated components.
        clickDrive(3, false);
        click(frame.m_MenuItemComponentsDrive);
        text = textOf(waitForWindow(AssociatedComponentsDialog.class));
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVE"), "0", "3"))
            && text.contains(MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_VOLUMES"), "Data, Logs")));
    }

    @Test
    public void drivePropertiesNameTheSelectedDrive() throws Exception
    {
        clickDrive(3, false);
        click(frame.m_MenuItemPropertiesDrive);
        String text = textOf(waitForWindow(DriveProperties.class));
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("PROFILE_DRIVE_AT"), "0", "3")));
    }

    private static void closes(final Window dialog) throws Exception
    {
        waitUntil("the dialog closes", new Callable<Boolean>() { public Boolean call() { return !dialog.isShowing(); } });
    }

    /** Chooses the file in the file chooser that shows, as the user does with its approve button. */
    private static void choose(final File file) throws Exception
    {
        final JFileChooser[] chooser = new JFileChooser[1];
        waitUntil("a file chooser shows", new Callable<Boolean>() { public Boolean call() {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (chooser[0] = find(w, JFileChooser.class, null)) != null)
                    return true;
            return false; } });
        // Queued with invokeLater, so choose returns before the file is approved; callers follow
        // it with their own wait.
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection(); } });
    }
}
