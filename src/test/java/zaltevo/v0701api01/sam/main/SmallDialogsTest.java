/*
 * Drives the main window's small dialogs as a user does. Each test opens a dialog from a menu
 * item, fills its fields on the event thread, presses OK and then polls the array through arrayNow
 * or the model until the change shows. The refusal tests instead read the message box through
 * answer, which also dismisses it, and then check that the array kept its old value. typePasswords
 * and rename hold the open, fill and press steps that several tests share.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

import zaltevo.v0701api01.sam.MessageBoxWithTraceHook;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.VersionStamp;
import zaltevo.v0701api01.sam.jal.JALReturnCode;

/** The window's small dialogs: password, media scan, renames, feature disable, properties, about. */
public class SmallDialogsTest extends WindowTestBase
{
    @Test
    public void changesThePassword() throws Exception
    {
        // The test expects the array to accept an empty current password here, since nothing has
        // set one before.
        typePasswords("", "secret", "secret");
        // The change reaches the array only after the dialog closes, so the model is polled rather
        // than checked once.
        waitUntil("the array has the new password", new Callable<Boolean>() { public Boolean call() {
            return array.model.password.equals("secret"); } });
    }

    @Test
    public void refusesAWrongCurrentPassword() throws Exception
    {
        // Setting the model's password directly makes "wrong" fail the check.
        array.model.password = "secret";
        typePasswords("wrong", "other", "other");
        // The box must contain SamResource's error text for return code 30, and the password must
        // stay unchanged.
        assertTrue(answer("OK").contains(SamResource.getErrorString(new JALReturnCode(30))));
        assertEquals("secret", array.model.password);
    }

    @Test
    public void setsTheMediaScanPeriod() throws Exception
    {
        click(frame.m_MenuItemMediaScan);
        final MediaScanDialog d = waitForWindow(MediaScanDialog.class);
        // The spin box is set on the event thread, and position 7 should come back as a scan
        // period of 7.
        onEdt(new Runnable() { public void run() { find(d, SpinBox.class, null).setPosition(7); } });
        press(d, Resource.getString("OK"));
        waitUntil("the scan period is 7 days", new Callable<Boolean>() { public Boolean call() throws Exception {
            return arrayNow().getMediaScanPeriod() == 7; } });
    }

    @Test
    public void renamesTheArray() throws Exception
    {
        rename(frame.m_MenuItemRenameSA, "Renamed");
        waitUntil("the array is renamed", new Callable<Boolean>() { public Boolean call() throws Exception {
            return arrayNow().getUserAssignedLabel().equals("Renamed"); } });
    }

    @Test
    public void refusesAnEmptyName() throws Exception
    {
        // A name made only of a space must be refused like an empty one, which leaves the label
        // StandIn.
        rename(frame.m_MenuItemRenameSA, " ");
        assertTrue(answer("OK").contains(Resource.getString("RENAME_EMPTY_NAME")));
        assertEquals("StandIn", arrayNow().getUserAssignedLabel());
    }

    @Test
    public void renamesAVolume() throws Exception
    {
        // Selects the first node of type 1 whose text contains Data, so that the volume rename
        // item acts on it.
        selectInTree(1, "Data");
        rename(frame.m_MenuItemRenameVol, "Archive");
        waitUntil("the volume is renamed", new Callable<Boolean>() { public Boolean call() throws Exception {
            // The renamed volume is expected to be the first of the array's volume infos.
            return arrayNow().getVolumeInfos()[0].getUserAssignedLabel().equals("Archive"); } });
    }

    @Test
    public void disablesAFeature() throws Exception
    {
        // Capability 7 is enabled first, and the disable dialog's OK must then leave no premium
        // feature enabled.
        enableForTest(7);
        click(frame.m_MenuItemFeatureDisable);
        press(waitForWindow(FeatureDisableDialog.class), Resource.getString("OK"));
        waitUntil("no premium feature is enabled", new Callable<Boolean>() { public Boolean call() throws Exception {
            return !arrayNow().areAnyPremiumFeaturesEnabled(); } });
    }

    @Test
    public void showsVolumeProperties() throws Exception
    {
        selectInTree(1, "Data");
        click(frame.m_MenuItemPropertiesVol);
        String text = textOf(waitForWindow(PropertiesDialog.class));
        // The volume named Data is expected to show RAID level 5 and segment size 64, formatted
        // through the same strings the dialog uses.
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("VOLUME_BASE_RAID_LEVEL"), new Object[] { "5" })));
        assertTrue(text, text.contains(MessageFormat.format(Resource.getString("VOLUME_BASE_SEGMENT_SIZE"), new Object[] { "64" })));
    }

    @Test
    public void changesAControllersPreferredId() throws Exception
    {
        // Slot 1 is controller A, which the model keeps at index 0.
        clickController(1);
        click(frame.m_MenuItemPropertiesCtrl);
        final PropertiesDialog d = waitForWindow(PropertiesDialog.class);
        press(d, Resource.getString("CHANGE_PREFERRED_ID"));
        final ChangeLoopIdDialog change = waitForWindow(ChangeLoopIdDialog.class);
        onEdt(new Runnable() { public void run() { find(change, SpinBox.class, null).setPosition(5); } });
        press(change, Resource.getString("OK"));
        // The properties dialog stays open and must update its preferred-ID text after the loop-ID
        // dialog closes, so its text is polled.
        waitUntil("the dialog shows preferred ID 5", new Callable<Boolean>() { public Boolean call() {
            return textOf(d).contains(MessageFormat.format(Resource.getString("PROFILE_CNTRL_PREFERRED_ID"),
                new Object[] { Profile.preferredIDToString(5) })); } });
        // The chosen ID must land as the hard address of the fibre on the first host interface.
        assertEquals(5, array.model.controllers.get(0).getHostInterfaces()[0].getFibre().getHardAddress());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception
    {
        click(frame.m_MenuItemAbout);
        String text = textOf(waitForWindow(MessageBoxWithTraceHook.class));
        assertTrue(text, text.contains(VersionStamp.getVersion()) && text.contains(VersionStamp.getBuildTime()));
    }

    private void typePasswords(final String current, final String next, final String confirm) throws Exception
    {
        click(frame.m_MenuChangePassword);
        final ChangePasswordDialog d = waitForWindow(ChangePasswordDialog.class);
        onEdt(new Runnable() { public void run() {
            // The three password fields are taken in component order: current, new, then confirm.
            List<JPasswordField> fields = all(d, JPasswordField.class);
            fields.get(0).setText(current);
            fields.get(1).setText(next);
            fields.get(2).setText(confirm); } });
        press(d, Resource.getString("OK"));
    }

    private void rename(javax.swing.AbstractButton item, final String name) throws Exception
    {
        click(item);
        final RenameDialog d = waitForWindow(RenameDialog.class);
        // The dialog's first text field receives the new name.
        onEdt(new Runnable() { public void run() { find(d, JTextField.class, null).setText(name); } });
        press(d, Resource.getString("OK"));
    }
}
