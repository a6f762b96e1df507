/*
 * Drives the firmware and NVSRAM download dialogs from the main frame's menu items and checks what
 * the array reports afterwards. Each test builds a package file with write and opens the dialog.
 * It then picks the file through download, which waits until the dialog's text shows the file's
 * path and returns that text. The test then presses the download button and closes the completion
 * box, or checks the refusal. All expected text comes from the CDMStrings bundle, so the
 * assertions follow the dialog's own wording.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;

import org.junit.Test;

import zaltevo.v0701api01.sam.controllerdownload.ControllerDownloadDialog;
import zaltevo.v0701api01.symbol.SAInfo;

/** Storage Array > Download > Firmware and > NVSRAM, against the stand-in array. */
public class ControllerDownloadTest extends WindowTestBase
{
    /**
     * The bundle is loaded once per class; each key used below must exist in it, or getString
     * throws MissingResourceException.
     */
    private static final ResourceBundle CDM =
        ResourceBundle.getBundle("zaltevo.v0701api01.sam.controllerdownload.CDMStrings");

    @Test
    public void firmwareAndNvsramPackagesReachTheArray() throws Exception
    {
        String shown = download(frame.m_MenuItemDownloadFirmware,
                                write("FIRMWARE", "FW 5.0.2", new byte[] { 5, 0, 2, 0 }, 1, 40000));
        assertTrue(shown.contains(CDM.getString("FILE_COMPATIBLE")));
        // The download button is pressed only after the compatibility check has shown. The text
        // returned by answer, from the box closed with OK, must hold the completion message.
        press(dialog(), CDM.getString("DOWNLOAD_BUTTON"));
        assertTrue(answer("OK").contains(CDM.getString("DOWNLOAD_COMPLETE")));
        // The array's firmware version must now equal the four version bytes written into the
        // package.
        assertArrayEquals(new byte[] { 5, 0, 2, 0 }, arrayNow().getSaInfo().getFwVersion());

        // The NVSRAM package has the same layout; its tag N0500-02 is what the array must report
        // as its NVSRAM version afterwards.
        download(frame.m_MenuItemDownloadNVSram, write("NVSRAM", "N0500-02", new byte[4], 1, 1000));
        press(dialog(), CDM.getString("DOWNLOAD_BUTTON"));
        assertTrue(answer("OK").contains(CDM.getString("DOWNLOAD_COMPLETE")));
        assertEquals("N0500-02", arrayNow().getSaInfo().getNvsramVersion());
    }

    @Test
    public void incompatiblePackageIsRefusedBeforeAnythingIsSent() throws Exception
    {
        // The snapshot is taken before the dialog opens, so the firmware version and the boot time
        // can both be compared once the refusal has shown.
        SAInfo before = arrayNow().getSaInfo();
        // The package marks the array's running firmware 5.0.1.0 as one it cannot be loaded over.
        String shown = download(frame.m_MenuItemDownloadFirmware,
                                write("FIRMWARE", "FW 5.0.2", new byte[] { 5, 0, 2, 0 }, 0, 1000));
        assertTrue(shown.contains(CDM.getString("FILE_NOT_COMPATIBLE")));
        // A refused package leaves the download button disabled, so the flow cannot go on from
        // this dialog.
        assertFalse(find(dialog(), JButton.class, CDM.getString("DOWNLOAD_BUTTON")).isEnabled());
        SAInfo after = arrayNow().getSaInfo();
        assertArrayEquals(before.getFwVersion(), after.getFwVersion());
        assertEquals(before.getBootTime(), after.getBootTime());
    }

    /** Opens the item's dialog, chooses the file in its chooser and returns the shown result. */
    private String download(AbstractButton item, final File file) throws Exception
    {
        click(item);
        press(dialog(), CDM.getString("SELECT_FILE_BUTTON"));
        // A one-element array lets the anonymous Callable hand the found chooser back, since
        // locals it captures must be final.
        final JFileChooser[] chooser = new JFileChooser[1];
        waitUntil("the file chooser shows", new Callable<Boolean>() {
            public Boolean call()
            {
                // Every showing window is scanned because the chooser may sit in its own window;
                // the assignment inside the condition keeps the first match.
                for (Window w : Window.getWindows())
                    if (w.isShowing() && (chooser[0] = find(w, JFileChooser.class, null)) != null)
                        return true;
                return false;
            } });
        onEdt(new Runnable() { public void run() { chooser[0].setSelectedFile(file); chooser[0].approveSelection(); } });
        // The dialog's text includes the path only once the chosen file has been checked, so the
        // returned text holds the result.
        waitUntil("the file is checked", new Callable<Boolean>() {
            public Boolean call() throws Exception { return textOf(dialog()).contains(file.getPath()); } });
        return textOf(dialog());
    }

    private static ControllerDownloadDialog dialog() throws Exception
    {
        return waitForWindow(ControllerDownloadDialog.class);
    }

    /**
     * A package in DownloadablePackageWrapper's format for the stand-in's board type 5000, saying
     * with the specifier (1 yes, 0 no) whether it may be loaded over firmware 5.0.1.0.
     */
    private static File write(String signature, String tag, byte[] version, int specifier, int imageSize)
        throws Exception
    {
        // The manager name is written later as a length-prefixed field and also counts toward the
        // length written at the top.
        String manager = "zaltevo.v0701api01.Manager";
        File file = File.createTempFile("package", ".dlp");
        file.deleteOnExit();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        // Arrays.copyOf pads the signature with zero bytes, or cuts it, to exactly 16 bytes.
        out.write(Arrays.copyOf(signature.getBytes(), 16));
        out.writeInt(1);
        // This value equals the bytes written before the image: 16 of signature and 8 for the two
        // leading ints. Another 48 cover eight ints, two 4-byte versions and the 8-byte board
        // type, and the tag and manager text follow. For tag FW 5.0.2 that is 16+8+48+8+26 = 106.
        out.writeInt(16 + 4 * 12 + 8 + tag.length() + manager.length());
        out.writeInt(tag.length());
        out.writeBytes(tag);
        out.write(version);
        out.writeInt(1);
        out.write(Arrays.copyOf("5000".getBytes(), 8));
        out.writeInt(1);
        out.writeInt(specifier);
        out.write(new byte[] { 5, 0, 1, 0 });
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(manager.length());
        out.writeBytes(manager);
        out.writeInt(0);
        // The image is zero bytes of the requested size; only its length differs between packages.
        out.write(new byte[imageSize]);
        out.close();
        return file;
    }
}
