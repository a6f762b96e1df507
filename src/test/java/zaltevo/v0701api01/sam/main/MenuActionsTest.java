/*
 * Drives the main window's array menu items, answers any confirmation box with Yes, and then polls
 * the array model until it shows the expected change. Each test reads or alters array.model only
 * while holding its monitor, through waitForArray and change, so no poll sees a change that is
 * only half made. Checks on the window itself, such as whether a menu item is enabled yet, go
 * through waitUntil without the lock, because the window picks up model changes on its own after a
 * delay. Slot numbers given to drive() count from 1, while the model's drive list counts from 0.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import org.junit.Test;

import zaltevo.v0701api01.sam.ConfirmationBox;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.JALReturnCode;
import zaltevo.v0701api01.symbol.Drive;
import zaltevo.v0701api01.symbol.MelEntry;
import zaltevo.v0701api01.symbol.VolumeGroup;

/** The menu items that act on the array directly, each confirmed first where it destroys or moves. */
public class MenuActionsTest extends WindowTestBase
{
    /**
     * Node kinds passed to selectInTree; with GROUP an empty name is given, and group tests then
     * act on the model's first volume group through group().
     */
    private static final int GROUP = LogicalViewTreeNode.NODE_VOLUME_GROUP;
    private static final int VOLUME = LogicalViewTreeNode.NODE_VOLUME;

    @Test
    public void locatesAndStopsLocatingTheArray() throws Exception
    {
        // Locate and stop-locate are plain clicks with no confirmation box, so click is used here
        // rather than confirm.
        click(frame.m_MenuItemLocate);
        waitForArray("the array blinks", new Callable<Boolean>() { public Boolean call() {
            return array.model.locatingArray; } });
        click(frame.m_MenuItemStopLocate);
        waitForArray("the array stops blinking", new Callable<Boolean>() { public Boolean call() {
            return !array.model.locatingArray; } });
    }

    @Test
    public void setsTheControllerClocks() throws Exception
    {
        // The clocks are compared in whole seconds, so the time is divided by 1000 and taken
        // before the click; a clock set afterwards is then at least this value, e.g. 1000.9 s
        // truncates to 1000.
        final long before = System.currentTimeMillis() / 1000;
        confirm(frame.m_MenuItemSetClock);
        waitForArray("both clocks are set", new Callable<Boolean>() { public Boolean call() {
            return array.model.clocks[0] >= before && array.model.clocks[1] >= before; } });
    }

    @Test
    public void redistributesVolumeGroups() throws Exception
    {
        // Moves the first group to controller B directly in the model; redistribution is then
        // expected to bring it back to controller A, index 0.
        change(new Runnable() { public void run() {
            group().setCurrentManager(array.model.controllers.get(1).getControllerRef()); } });
        // The window learns of the change only on its own refresh, so the test waits for the item
        // to be enabled before confirming it.
        waitUntil("redistribution is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemRedistGroups.isEnabled(); } });
        confirm(frame.m_MenuItemRedistGroups);
        waitForArray("the group is back on controller A", new Callable<Boolean>() { public Boolean call() {
            // Arrays.equals compares the reference tokens byte by byte, whereas equals on two
            // arrays compares only identity.
            return Arrays.equals(group().getCurrentManager().getRefToken(),
                                 array.model.controllers.get(0).getControllerRef().getRefToken()); } });
    }

    @Test
    public void configuresAutomaticallyAndClears() throws Exception
    {
        confirm(frame.m_MenuItemAutoConfig);
        // Before this the array has one group on drives 1 to 4 with volumes Data and Logs;
        // automatic configuration must add one group and one volume built from drives 5 to 9
        // (indexes 4 to 8), leaving out drive 10, which is offline.
        waitForArray("the free drives but the offline one form a second group", new Callable<Boolean>() { public Boolean call() {
            return array.model.volumeGroups.size() == 2 && array.model.volumes.size() == 3
                && array.model.drivesOf(array.model.volumeGroups.get(1)).equals(array.model.drives.subList(4, 9)); } });
        // Clearing must remove every group and volume, including those made by automatic
        // configuration just before.
        confirm(frame.m_MenuItemClearConfig);
        waitForArray("no volume is left", new Callable<Boolean>() { public Boolean call() {
            return array.model.volumeGroups.isEmpty() && array.model.volumes.isEmpty(); } });
    }

    @Test
    public void locatesAGroupThenTheDrivesSelected() throws Exception
    {
        // An empty name selects the group node; its drives are expected to be drives 1 to 4,
        // subList(0, 4).
        selectInTree(GROUP, "");
        click(frame.m_MenuItemLocateVG);
        waitForArray("the group's drives blink", new Callable<Boolean>() { public Boolean call() {
            return array.model.locatingDrives.equals(array.model.drives.subList(0, 4)); } });
        // The second drive click passes true so that drive 6 joins the selection with drive 5
        // kept, as the expected subList(4, 6) requires; the list is compared whole, so the group's
        // earlier locate must have stopped too.
        clickDrive(5, false);
        clickDrive(6, true);
        click(frame.m_MenuItemLocateDrive);
        waitForArray("only drives 5 and 6 blink", new Callable<Boolean>() { public Boolean call() {
            return array.model.locatingDrives.equals(array.model.drives.subList(4, 6)); } });
    }

    @Test
    public void changesTheRaidLevel() throws Exception
    {
        selectInTree(GROUP, "");
        confirm(frame.m_MenuItemRaid1);
        waitForArray("the group is RAID 1", new Callable<Boolean>() { public Boolean call() {
            return group().getRaidLevel().getValue() == 1; } });
    }

    @Test
    public void movesAGroupToControllerB() throws Exception
    {
        selectInTree(GROUP, "");
        // Moving ownership to slot B is a plain click, with no confirmation box, unlike
        // redistribution.
        click(frame.m_MenuItemSlotB);
        waitForArray("controller B owns the group", new Callable<Boolean>() { public Boolean call() {
            return Arrays.equals(group().getCurrentManager().getRefToken(),
                                 array.model.controllers.get(1).getControllerRef().getRefToken()); } });
    }

    @Test
    public void defragmentsAGroup() throws Exception
    {
        // Puts Logs 30 GiB into the group: (30 << 30) / 512 = 62914560 sectors of 512 bytes;
        // defragmenting must move it back to (20 << 30) / 512 = 41943040. The long literal keeps
        // 30 << 30, over 32 billion, from overflowing an int.
        change(new Runnable() { public void run() { array.model.volumes.get(1).setSectorOffset((30L << 30) / 512); } });
        selectInTree(GROUP, "");
        confirm(frame.m_MenuItemDefragment);
        waitForArray("Logs follows Data again", new Callable<Boolean>() { public Boolean call() {
            return array.model.volumes.get(1).getSectorOffset() == (20L << 30) / 512; } });
    }

    @Test
    public void placesAGroupOfflineAndOnline() throws Exception
    {
        selectInTree(GROUP, "");
        // Taking the group offline is confirmed, while bringing it back online below is a plain
        // click.
        confirm(frame.m_MenuItemOfflineVG);
        waitForArray("the group is offline", new Callable<Boolean>() { public Boolean call() {
            return group().getOffline(); } });
        waitUntil("online is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemOnlineVG.isEnabled(); } });
        click(frame.m_MenuItemOnlineVG);
        waitForArray("the group is online", new Callable<Boolean>() { public Boolean call() {
            return !group().getOffline(); } });
    }

    @Test
    public void initializesAGroupAndFormatsAVolume() throws Exception
    {
        selectInTree(GROUP, "");
        // Initializing the group formats each of its volumes, which shows as one "Format of volume
        // ... started" entry in the event log for each.
        confirm(frame.m_MenuItemInitVG);
        waitForArray("both volumes format", new Callable<Boolean>() { public Boolean call() {
            return logged("Format of volume Data started") && logged("Format of volume Logs started"); } });
        selectInTree(VOLUME, "Logs");
        confirm(frame.m_MenuItemFormatVol);
        waitForArray("Logs formats again", new Callable<Boolean>() { public Boolean call() {
            // The count must reach 2 because the initialization above already logged one start for
            // Logs; formatting that single volume adds the second.
            return count("Format of volume Logs started") == 2; } });
    }

    @Test
    public void failingASecondDriveFailsTheGroupUntilItIsRevived() throws Exception
    {
        // Fails drive 1 in the model first, so that failing drive 2 through the menu is a second
        // failure in the same group of drives 1 to 4.
        change(new Runnable() { public void run() { drive(1).getStatus().setValue(2); } });
        clickDrive(2, false);
        confirm(frame.m_MenuItemFailDrive);
        // The volume status is read from the window's own copy of the array,
        // frame.m_StorageArrayInfo, so this wait goes without the model's lock.
        waitUntil("the window shows the group's volumes failed", new Callable<Boolean>() { public Boolean call() {
            return frame.m_StorageArrayInfo.getVolumeInfos()[0].getStatus().getValue() == 3; } });
        // An empty task through onEdt, so the tree selection below comes after the window's
        // handling of the update it has just shown.
        onEdt(new Runnable() { public void run() { } });
        selectInTree(GROUP, "");
        waitUntil("revive is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemReviveVG.isEnabled(); } });
        confirm(frame.m_MenuItemReviveVG);
        waitForArray("the group is optimal", new Callable<Boolean>() { public Boolean call() {
            return array.model.status(group()) == 1; } });
    }

    @Test
    public void deletesAGroup() throws Exception
    {
        selectInTree(GROUP, "");
        confirm(frame.m_MenuItemDeleteVG);
        waitForArray("no group is left", new Callable<Boolean>() { public Boolean call() {
            return array.model.volumeGroups.isEmpty() && array.model.volumes.isEmpty(); } });
    }

    @Test
    public void changesTheSegmentSize() throws Exception
    {
        selectInTree(VOLUME, "Data");
        // Clicks the segment-size item whose size is 131072 bytes, 128 × 1024, the 128 KB of the
        // wait; if no item has that size nothing is clicked and the wait below is never met.
        for (int i = 0; i < frame.m_MenuSegmentSize.getItemCount(); i++)
            if (((MainFrame.SegmentSizeMenuItem) frame.m_MenuSegmentSize.getItem(i)).getSegmentSize() == 131072)
                click(frame.m_MenuSegmentSize.getItem(i));
        waitForArray("Data has 128 KB segments", new Callable<Boolean>() { public Boolean call() {
            return array.model.volumes.get(0).getSegmentSize() == 131072; } });
    }

    @Test
    public void deletesAVolume() throws Exception
    {
        selectInTree(VOLUME, "Logs");
        confirm(frame.m_MenuItemDeleteVol);
        waitForArray("only Data is left", new Callable<Boolean>() { public Boolean call() {
            return array.model.volumes.size() == 1; } });
        // arrayNow() must also list Data as its first volume, so the test checks which volume
        // survived and not only how many.
        assertEquals("Data", arrayNow().getVolumeInfos()[0].getUserAssignedLabel());
    }

    @Test
    public void placesAControllerOfflineAndOnline() throws Exception
    {
        // clickController counts from 1, so 2 is controller B, index 1 in the model's controller
        // list; status 2 is read as offline and 1 as optimal, as the wait descriptions say.
        clickController(2);
        confirm(frame.m_MenuItemOfflineCtrl);
        waitForArray("controller B is offline", new Callable<Boolean>() { public Boolean call() {
            return array.model.controllers.get(1).getStatus().getValue() == 2; } });
        waitUntil("online is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemOnlineCtrl.isEnabled(); } });
        click(frame.m_MenuItemOnlineCtrl);
        waitForArray("controller B is optimal", new Callable<Boolean>() { public Boolean call() {
            return array.model.controllers.get(1).getStatus().getValue() == 1; } });
    }

    @Test
    public void makesAControllerPassiveAndActive() throws Exception
    {
        // Controller A, index 0; both the passive and the active change go through the
        // confirmation box.
        clickController(1);
        confirm(frame.m_MenuItemPassiveCtrl);
        waitForArray("controller A is passive", new Callable<Boolean>() { public Boolean call() {
            return !array.model.controllers.get(0).getActive(); } });
        waitUntil("active is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemActiveCtrl.isEnabled(); } });
        confirm(frame.m_MenuItemActiveCtrl);
        waitForArray("controller A is active", new Callable<Boolean>() { public Boolean call() {
            return array.model.controllers.get(0).getActive(); } });
    }

    @Test
    public void assignsAndUnassignsAHotSpare() throws Exception
    {
        // Assigning and unassigning a hot spare are plain clicks without confirmation; the
        // unassign item is awaited because it is enabled only after the window has seen the spare.
        clickDrive(6, false);
        click(frame.m_MenuItemSetSpareDrive);
        waitForArray("drive 6 is a hot spare", new Callable<Boolean>() { public Boolean call() {
            return drive(6).getHotSpare(); } });
        waitUntil("unassign is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemUnsetSpareDrive.isEnabled(); } });
        click(frame.m_MenuItemUnsetSpareDrive);
        waitForArray("drive 6 is no hot spare", new Callable<Boolean>() { public Boolean call() {
            return !drive(6).getHotSpare(); } });
    }

    @Test
    public void failsAndRevivesADrive() throws Exception
    {
        // Fail and revive are each confirmed; the revive item becomes enabled only after the
        // window has seen the failure.
        clickDrive(1, false);
        confirm(frame.m_MenuItemFailDrive);
        waitForArray("drive 1 has failed", new Callable<Boolean>() { public Boolean call() {
            return drive(1).getStatus().getValue() == 2; } });
        waitUntil("revive is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemReviveDrive.isEnabled(); } });
        confirm(frame.m_MenuItemReviveDrive);
        waitForArray("drive 1 is optimal", new Callable<Boolean>() { public Boolean call() {
            return drive(1).getStatus().getValue() == 1; } });
    }

    @Test
    public void reconstructsAFailedDrive() throws Exception
    {
        // The drive is failed in the model, not through the menu, so reconstruction is reached
        // without a confirmation box; success needs both the optimal status and the log entry for
        // slot 1.
        change(new Runnable() { public void run() { drive(1).getStatus().setValue(2); } });
        clickDrive(1, false);
        waitUntil("reconstruct is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemReconstructDrive.isEnabled(); } });
        click(frame.m_MenuItemReconstructDrive);
        waitForArray("drive 1 is rebuilt", new Callable<Boolean>() { public Boolean call() {
            return drive(1).getStatus().getValue() == 1 && logged("Reconstruction of drive in slot 1 started"); } });
    }

    @Test
    public void initializesTheOfflineDrive() throws Exception
    {
        // Drive 10 is offline from the start, which is also why automatic configuration leaves it
        // out.
        clickDrive(10, false);
        waitUntil("initialize is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemInitializeDrive.isEnabled(); } });
        confirm(frame.m_MenuItemInitializeDrive);
        waitForArray("drive 10 is online", new Callable<Boolean>() { public Boolean call() {
            return !drive(10).getOffline(); } });
    }

    @Test
    public void showsTheRefusalToInitializeADriveOfAGroup() throws Exception
    {
        // Takes drive 1 of the group offline so initialize is offered for it; the array must
        // refuse, and the error box must show the text for return code 7 after the Yes.
        change(new Runnable() { public void run() { drive(1).setOffline(true); } });
        clickDrive(1, false);
        waitUntil("initialize is offered", new Callable<Boolean>() { public Boolean call() {
            return frame.m_MenuItemInitializeDrive.isEnabled(); } });
        click(frame.m_MenuItemInitializeDrive);
        answer("YES");
        assertEquals(SamResource.getErrorString(new JALReturnCode(7)), error());
        // Read under the model's lock to check that the refused call left drive 1 offline.
        synchronized (array.model) {
            assertTrue(drive(1).getOffline());
        }
    }

    /** A call still running when the window is shut down would report its failure in the next test. */
    /** Fires the item, answers Yes while the window waits, and waits until the box has gone. */
    private void confirm(AbstractButton item) throws Exception
    {
        click(item);
        // The answer is given only once the confirmation box has shown, so it cannot go to a box
        // that is not there yet.
        waitForWindow(ConfirmationBox.class);
        // An empty task through onEdt lets the window finish disabling itself before
        // frame.isEnabled() is read.
        onEdt(new Runnable() { public void run() { } });
        assertFalse("the window waits for the answer", frame.isEnabled());
        answer("YES");
        // The step ends only when no ConfirmationBox is showing any more, so the next step does
        // not start while the box is closing.
        waitUntil("the confirmed action ends", new Callable<Boolean>() { public Boolean call() {
            for (Window w : Window.getWindows())
                if (w instanceof ConfirmationBox && w.isShowing())
                    return false;
            return true; } });
    }

    /** The text of the error box that shows, after pressing its OK. */
    private static String error() throws Exception
    {
        // Only a MessageBox with an OK button counts, so other boxes showing at the same time are
        // passed over.
        final String ok = SamResource.getGlobalString("OK");
        // A one-element array lets the polling anonymous class store the box it finds, as it can
        // capture only final locals; if several match, the last one seen wins.
        final MessageBox[] box = new MessageBox[1];
        waitUntil("an error shows", new Callable<Boolean>() { public Boolean call() {
            for (Window w : Window.getWindows())
                if (w instanceof MessageBox && w.isShowing() && find((MessageBox) w, AbstractButton.class, ok) != null)
                    box[0] = (MessageBox) w;
            return box[0] != null; } });
        // The text is read before OK is pressed, while the box still shows.
        String text = find(box[0], javax.swing.JTextArea.class, null).getText();
        press(box[0], ok);
        return text;
    }

    /** Changes the array as another client would; the window learns of it by itself. */
    private void change(Runnable change)
    {
        // The mutation and model.change run together under the model's monitor, so no poll in
        // waitForArray can see the change half done.
        synchronized (array.model) {
            change.run();
            array.model.change("changed by the test", false);
        }
    }

    /**
     * Polls like waitUntil but holds the model's lock around each check, so a condition reading
     * several fields sees them all from one moment.
     */
    private void waitForArray(String what, final Callable<Boolean> condition) throws Exception
    {
        waitUntil(what, new Callable<Boolean>() { public Boolean call() throws Exception {
            synchronized (array.model) {
                return condition.call();
            } } });
    }

    /**
     * Read afresh on every call, so tests that change or delete groups always get the model's
     * current first group.
     */
    private VolumeGroup group()
    {
        return array.model.volumeGroups.get(0);
    }

    /**
     * Maps a slot counted from 1 to the model's list counted from 0, e.g. drive(10) is index 9; it
     * relies on the list being in slot order.
     */
    private Drive drive(int slot)
    {
        return array.model.drives.get(slot - 1);
    }

    private boolean logged(String text)
    {
        return count(text) > 0;
    }

    /** How many entries of the array's event log have the text. */
    private int count(String text)
    {
        // Decodes each entry's raw bytes with the platform's default charset and counts exact
        // matches only, so an entry with extra text does not count; callers run it inside
        // waitForArray's lock.
        int n = 0;
        for (MelEntry e : array.model.mel)
            if (new String(e.getRawData()).equals(text))
                n++;
        return n;
    }
}
