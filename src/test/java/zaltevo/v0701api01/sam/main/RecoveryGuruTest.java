/*
 * Takes the recovery guru through a full cycle: no failures, one failed drive, saving its page,
 * and recovery. Drive status is changed in the array model under its lock through driveStatus, and
 * each opening of the guru and each Recheck reads it afresh. With a failure the guru lists one
 * entry, shows its procedure page and the drive's slot in its details, and saves the page as HTML
 * into a JUnit temporary folder.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.standin.ArrayModel;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v0701api01.symbol.Drive;

/** Storage Array > Recovery Guru. */
public class RecoveryGuruTest extends WindowTestBase
{
    private static final ResourceBundle STRINGS = SamResource.getResourceBundle("recoveryguru/RecGuruStrings");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsAFailedDriveUntilItIsRevived() throws Exception
    {
        click(frame.m_MenuItemRecoverSA);
        assertTrue(answer("OK").contains(text("NO_FAILURES_DETECTED")));

        driveStatus(10, 2);
        click(frame.m_MenuItemRecoverSA);
        final RecGuruJFrame guru = waitForWindow(RecGuruJFrame.class);
        final JList list = find(guru, JList.class, null);
        assertEquals(1, list.getModel().getSize());
        JEditorPane pane = null;
        // JTextPane extends JEditorPane, so all() returns the details pane as well; the procedure
        // pane is the one that is not a JTextPane.
        for (JEditorPane p : all(guru, JEditorPane.class))
            if (!(p instanceof JTextPane))
                pane = p;
        final JEditorPane procedure = pane;
        waitUntil("the procedure shows", new Callable<Boolean>() {
            public Boolean call() { return procedure.getDocument().getLength() > 0; }
        });
        String failedDrive = SamResource.getGlobalString("FAILED_DRIVE");
        // The procedure is loaded from a page resource beside the guru class, named by
        // FAILED_DRIVE_HTML.
        assertEquals(guru.getClass().getResource(text("FAILED_DRIVE_HTML")), procedure.getPage());
        assertTrue(procedure.getDocument().getText(0, procedure.getDocument().getLength()).contains(failedDrive));
        // Asks the list's renderer for the first entry's cell, to check the label it would draw.
        Component cell = list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(0), 0, true, true);
        assertEquals(failedDrive, ((JLabel) cell).getText());
        String slot = text("DRIVE_SLOT_LABEL") + "10";
        assertTrue(find(guru, JTextPane.class, null).getText().contains(slot));

        final File file = new File(tmp.getRoot(), "guru.html");
        press(guru, SamResource.getGlobalString("SAVE_AS"));
        // The Save As dialog is a JDialog holding the file chooser; the file is chosen and
        // approved on the event thread.
        final JFileChooser chooser = find(waitForWindow(JDialog.class), JFileChooser.class, null);
        onEdt(new Runnable() { public void run() { chooser.setSelectedFile(file); chooser.approveSelection(); } });
        waitUntil("the page is saved", new Callable<Boolean>() {
            // A non-empty file is taken as saved; the check below then requires the closing html
            // tag, so the whole page was written.
            public Boolean call() { return file.length() > 0; }
        });
        String saved = new String(Files.readAllBytes(file.toPath()));
        assertTrue(saved, saved.contains(slot) && saved.contains(failedDrive) && saved.contains("</html>"));

        driveStatus(10, 1);
        // After the revive, Recheck finds nothing, reports it, and the guru must close by itself.
        press(guru, text("RECHECK"));
        assertTrue(answer("OK").contains(text("NO_FAILURES_DETECTED")));
        waitUntil("the guru closes", new Callable<Boolean>() {
            public Boolean call() { return !guru.isShowing(); }
        });
    }

    /** Sets the status of the drive in the slot on the array, as when it fails or is replaced. */
    private void driveStatus(int slot, int status)
    {
        ArrayModel m = array.model;
        synchronized (m) {
            // Searches by physical slot rather than list position.
            for (Drive d : m.drives)
                if (d.getPhysicalLocation().getSlot() == slot)
                    d.getStatus().setValue(status);
            // The message tells a revive, status 1, from a failure, and the second argument is
            // true for any status other than 1.
            m.change("Drive in slot " + slot + (status == 1 ? " revived" : " failed"), status != 1);
        }
    }

    private static String text(String key)
    {
        return SamResource.getString(key, STRINGS);
    }
}
