/*
 * Creates volumes through the Create Volume dialog and checks the result on the array. The tests
 * cover free capacity of an existing group, unconfigured capacity with two hand-picked drives at
 * RAID 1, refusal of bad input, and the capacity spin box under a German locale. Each test selects
 * a tree node, clicks the menu item, fills the dialog with fill and presses OK. It then polls
 * arrayNow through waitForVolume until the named volume appears. The dialog takes capacities in
 * GB, and the array reports them in bytes, so the checks scale them by GB.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.Test;

import zaltevo.v0701api01.sam.DecimalSpinBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SortableJTable;
import zaltevo.v0701api01.sam.createvolume.CreateVolumeDialog;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;

public class CreateVolumeTest extends WindowTestBase
{
    /**
     * 2^30 bytes, so 5 GB is compared as 5,368,709,120.
     */
    private static final long GB = 1L << 30;

    @Test
    public void createsVolumeOnFreeCapacity() throws Exception
    {
        selectInTree(3, "Free Capacity");
        assertFalse("free capacity takes a volume only with capability 6", frame.m_MenuItemCreateVol.isEnabled());
        // enableForTest(6) has to run before the click, since the assertion above shows the item
        // is disabled until then.
        enableForTest(6);
        click(frame.m_MenuItemCreateVol);
        CreateVolumeDialog dialog = fill(waitForWindow(CreateVolumeDialog.class), "Backup", 5);
        press(dialog, SamResource.getGlobalString("OK"));

        VolumeInfo volume = waitForVolume("Backup");
        assertEquals(5 * GB, volume.getCapacity());
        // No RAID level is chosen in this test, yet the new volume's group must report level 5.
        assertEquals(5, volume.getVolumeGroupInfo().getRaidLevel().getValue());
    }

    @Test
    public void createsRaid1GroupFromDrivesChosenByHand() throws Exception
    {
        selectInTree(4, "Unconfigured");
        click(frame.m_MenuItemCreateVol);
        final CreateVolumeDialog dialog = waitForWindow(CreateVolumeDialog.class);
        onEdt(new Runnable() { public void run() {
            // Every combo box is searched for the RAID 1 item, and any that lists it is set to it.
            for (JComboBox box : all(dialog, JComboBox.class))
                for (int i = 0; i < box.getItemCount(); i++)
                    if ("RAID 1".equals(box.getItemAt(i).toString()))
                        box.setSelectedIndex(i);
            JTabbedPane tabs = find(dialog, JTabbedPane.class, null);
            tabs.setSelectedIndex(tabs.indexOfTab("Choose drives"));
            // The second SortableJTable is taken as the drive table; rows whose column 1 equals 5
            // or 6 are added to the selection, matching the slots asserted below.
            JTable drives = all(dialog, SortableJTable.class).get(1);
            for (int row = 0; row < drives.getRowCount(); row++)
                if (drives.getValueAt(row, 1).equals(5) || drives.getValueAt(row, 1).equals(6))
                    drives.addRowSelectionInterval(row, row);
        } });
        // fill runs after the selections so the name and 10 GB capacity are set last, just before
        // OK.
        press(fill(dialog, "Mirror", 10), SamResource.getGlobalString("OK"));

        VolumeInfo volume = waitForVolume("Mirror");
        assertEquals(10 * GB, volume.getCapacity());
        assertEquals(1, volume.getVolumeGroupInfo().getRaidLevel().getValue());
        int members = 0;
        for (DriveInfo d : arrayNow().getDriveInfos())
            if (d.getVolumeGroupInfo() != null
                && d.getVolumeGroupInfo().getReference().equals(volume.getVolumeGroupInfo().getReference())) {
                members++;
                int slot = d.getPhysicalLocation().getSlot();
                assertTrue("slot " + slot, slot == 5 || slot == 6);
            }
        // Exactly two members, both checked above to sit in slot 5 or 6, so no other drive joined
        // the group.
        assertEquals(2, members);
    }

    @Test
    public void refusesEmptyNameAndTooLargeCapacityBeforeTheArray() throws Exception
    {
        // The count is taken first so the end of the test can show no volume reached the array.
        int before = arrayNow().getVolumeInfos().length;
        enableForTest(6);
        selectInTree(3, "Free Capacity");
        click(frame.m_MenuItemCreateVol);
        CreateVolumeDialog dialog = fill(waitForWindow(CreateVolumeDialog.class), "", 5);
        press(dialog, SamResource.getGlobalString("OK"));
        assertTrue(answer("OK").contains("Enter a name"));

        // The same dialog is reused after the empty-name box is closed; 500 GB is asked for, and
        // the refusal must contain the words more than.
        press(fill(dialog, "Huge", 500), SamResource.getGlobalString("OK"));
        assertTrue(answer("OK").contains("more than"));

        // Both refusals leave the dialog open and the array's volume count unchanged.
        assertTrue(dialog.isShowing());
        assertEquals(before, arrayNow().getVolumeInfos().length);
    }

    @Test
    public void capacityTakesTheLocalesDecimalsAndStepsOncePerTick() throws Exception
    {
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as decimal separator, so 2,5 must be read as 2.5; the old
        // default is restored in finally even if an assertion fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            selectInTree(4, "Unconfigured");
            click(frame.m_MenuItemCreateVol);
            final DecimalSpinBox box = find(waitForWindow(CreateVolumeDialog.class), DecimalSpinBox.class, null);
            final List<Double> values = new Vector<Double>();
            // The first BasicArrowButton inside the spin box is taken as the up arrow.
            final BasicArrowButton up = all(box, BasicArrowButton.class).get(0);
            onEdt(new Runnable() { public void run() {
                find(box, JTextField.class, null).setText("2,5");
                // The listener records each value on the event thread and dispatches the release
                // from there, right after the third change.
                box.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) {
                    values.add(box.getValue());
                    // The typed value, the press's step and the first tick of the held arrow.
                    if (values.size() == 3)
                        up.dispatchEvent(mouse(up, MouseEvent.MOUSE_RELEASED));
                } });
                up.dispatchEvent(mouse(up, MouseEvent.MOUSE_PRESSED));
            } });
            waitUntil("the held arrow steps", new Callable<Boolean>() {
                public Boolean call() { return values.size() >= 3; } });
            // The empty task runs only after all events queued before it, so a change fired by the
            // release would already be in values when the list is compared.
            onEdt(new Runnable() { public void run() { } });
            assertEquals(Arrays.asList(2.5, 3.0, 4.0), values);
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static MouseEvent mouse(BasicArrowButton arrow, int id)
    {
        // A left-button event at (2, 2) with click count 1 and no popup trigger, stamped with the
        // current time.
        return new MouseEvent(arrow, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                              2, 2, 1, false, MouseEvent.BUTTON1);
    }

    /** Types the name and sets the capacity, in the dialog's units (GB). */
    private static CreateVolumeDialog fill(final CreateVolumeDialog dialog, final String name, final double capacity)
        throws Exception
    {
        onEdt(new Runnable() { public void run() {
            // The spin box's editor is itself a JTextField, so only fields outside a
            // DecimalSpinBox get the name.
            for (JTextField field : all(dialog, JTextField.class))
                if (!(field.getParent() instanceof DecimalSpinBox))
                    field.setText(name);
            find(dialog, DecimalSpinBox.class, null).setPosition(capacity);
        } });
        return dialog;
    }

    private VolumeInfo waitForVolume(final String name) throws Exception
    {
        final VolumeInfo[] found = new VolumeInfo[1];
        waitUntil("volume " + name + " is on the array", new Callable<Boolean>() {
            public Boolean call() throws Exception
            {
                // The loop keeps the last volume whose label matches, and the poll ends once one
                // has been found.
                for (VolumeInfo v : arrayNow().getVolumeInfos())
                    if (name.equals(v.getUserAssignedLabel()))
                        found[0] = v;
                return found[0] != null;
            }
        });
        return found[0];
    }
}
