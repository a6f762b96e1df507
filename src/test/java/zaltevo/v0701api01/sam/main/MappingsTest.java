/*
 * Drives the Partition Mappings window through cluster, host, host port and LUN mapping changes.
 * The first test defines cluster C1, host H1 in it and port P1 for H1, then maps volume Logs at
 * LUN 5. It then asks for LUN 99, which the array turns into 31, and removes the mapping. The
 * second test enters a malformed port identifier and expects a refusal. Each step is followed by a
 * waitUntil that polls arrayNow until the array shows the change. Tree and table selections are
 * retried through select and selectMapping until the window shows the new item. The order matters:
 * each define button is pressed after selecting the item the new one belongs to.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.jal.ClusterInfo;
import zaltevo.v0701api01.sam.jal.HostInfo;
import zaltevo.v0701api01.sam.jal.HostPortInfo;
import zaltevo.v0701api01.sam.jal.LunMappingInfo;
import zaltevo.v0701api01.sam.mapping.MappingsWindow;

/** Configure > Partition Mappings: clusters, hosts, host ports and LUN mappings. */
public class MappingsTest extends WindowTestBase
{
    /**
     * Package-visible so the expected titles, buttons and messages all come from the mapping
     * window's own bundle.
     */
    static final ResourceBundle TEXT = ResourceBundle.getBundle("zaltevo.v0701api01.sam.mapping.MappingStrings");

    @Test
    public void definesClusterHostPortAndMapsAVolume() throws Exception
    {
        MappingsWindow w = open();

        press(w, TEXT.getString("MAPPINGS_DEFINE_CLUSTER"));
        nameAndOk(dialog(TEXT.getString("CREATE_CLUSTER_DIALOG_TITLE")), "C1");
        waitUntil("cluster C1 is on the array", new Callable<Boolean>() { public Boolean call() throws Exception {
            for (ClusterInfo c : arrayNow().getClusterInfos())
                if (c.getClusterLabel().equals("C1"))
                    return true;
            return false; } });

        // Selecting C1 in the tree comes before Define Host, so the new host H1 must belong to C1.
        select(w, "CLUSTER_NODE_LABEL", "C1");
        press(w, TEXT.getString("MAPPINGS_DEFINE_HOST"));
        nameAndOk(dialog(TEXT.getString("CREATE_HOST_DIALOG_TITLE")), "H1");
        waitUntil("host H1 in C1 is on the array", new Callable<Boolean>() { public Boolean call() throws Exception {
            return host("H1") != null && host("H1").getClusterInfo().getClusterLabel().equals("C1"); } });

        select(w, "HOST_NODE_LABEL", "H1");
        press(w, TEXT.getString("MAPPINGS_DEFINE_HOST_PORT"));
        // portCombos returns the identifier, type and name combos once two unnamed identifiers are
        // listed.
        final List<JComboBox> combos = portCombos(dialog(TEXT.getString("CREATE_HOST_PORT_DIALOG_TITLE")));
        // Only the name is set; the identifier keeps its first listed value, which the wait below
        // expects as 210000E08B000002.
        onEdt(new Runnable() { public void run() { combos.get(2).setSelectedItem("P1"); } });
        // The combo's top-level ancestor is the host port dialog, so OK is pressed there.
        press(combos.get(0).getTopLevelAncestor(), TEXT.getString("OK"));
        waitUntil("port P1 of H1 is on the array", new Callable<Boolean>() { public Boolean call() throws Exception {
            for (HostPortInfo p : arrayNow().getHostPortInfos())
                if (p.getHostPortLabel().equals("P1"))
                    return p.getHostInfo().getHostLabel().equals("H1")
                        && p.getHostPortIdentifier().equalsIgnoreCase("210000E08B000002");
            return false; } });

        press(w, TEXT.getString("MAPPINGS_ADD_MAPPING"));
        JDialog add = dialog(TEXT.getString("MAPPINGS_ADD_MAPPING"));
        final JComboBox volume = find(add, JComboBox.class, null);
        final SpinBox lun = find(add, SpinBox.class, null);
        // The volume and LUN are set on the event thread; the mapping must go to H1, the node
        // still selected.
        onEdt(new Runnable() { public void run() { volume.setSelectedItem("Logs"); lun.setPosition(5); } });
        press(add, TEXT.getString("OK"));
        waitUntil("Logs is mapped to H1 at LUN 5", new Callable<Boolean>() { public Boolean call() throws Exception {
            LunMappingInfo m = mappingOf("Logs");
            return m != null && m.getLun() == 5 && m.getTopologyElement() instanceof HostInfo
                && ((HostInfo) m.getTopologyElement()).getHostLabel().equals("H1"); } });

        selectMapping(w, "Logs", 5);
        press(w, TEXT.getString("MAPPINGS_CHANGE_MAPPING"));
        JDialog change = dialog(TEXT.getString("MAPPINGS_CHANGE_MAPPING"));
        final SpinBox newLun = find(change, SpinBox.class, null);
        // LUN 99 is asked for; the wait below expects the array to place the mapping at 31.
        onEdt(new Runnable() { public void run() { newLun.setPosition(99); } });
        press(change, TEXT.getString("OK"));
        waitUntil("Logs is moved to the last LUN that the array maps, 31", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return mappingOf("Logs").getLun() == 31; } });
        // The row is selected again at its new LUN before removal, since the old row no longer
        // matches.
        selectMapping(w, "Logs", 31);
        press(w, TEXT.getString("MAPPINGS_REMOVE_MAPPING"));
        answer("YES");
        waitUntil("the mapping of Logs is gone", new Callable<Boolean>() { public Boolean call() throws Exception {
            return mappingOf("Logs") == null; } });
    }

    @Test
    public void refusesAHostPortWithAnInvalidIdentifier() throws Exception
    {
        MappingsWindow w = open();
        select(w, "HOST_NODE_LABEL", "Host1");
        press(w, TEXT.getString("MAPPINGS_DEFINE_HOST_PORT"));
        final List<JComboBox> combos = portCombos(dialog(TEXT.getString("CREATE_HOST_PORT_DIALOG_TITLE")));
        // The identifier is 16 characters but contains X, Y and Z; the refusal expected is the
        // invalid-identifier text formatted with 16.
        onEdt(new Runnable() { public void run() { combos.get(0).setSelectedItem("21000E08B0000XYZ"); } });
        press(combos.get(0).getTopLevelAncestor(), TEXT.getString("OK"));

        assertEquals(MessageFormat.format(TEXT.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), "16"),
                     answer("OK").trim());
        // The array must still hold only its one host port, so the refused port was never created.
        assertEquals(1, arrayNow().getHostPortInfos().length);
    }

    private MappingsWindow open() throws Exception
    {
        click(frame.m_MenuItemPartitionMappings);
        return waitForWindow(MappingsWindow.class);
    }

    /** Selects the table's row of the volume's mapping at the LUN, once the window shows it. */
    private static void selectMapping(MappingsWindow w, final String volume, final int lun) throws Exception
    {
        final JTable table = find(w, JTable.class, null);
        waitUntil("the window shows " + volume + " at LUN " + lun, new Callable<Boolean>() { public Boolean call() throws Exception {
            // The table is read and selected on the event thread in each poll; the one-element
            // array carries the result out.
            final boolean[] shown = new boolean[1];
            onEdt(new Runnable() { public void run() {
                for (int row = 0; row < table.getRowCount(); row++)
                    if (table.getValueAt(row, 0).equals(volume) && table.getValueAt(row, 1).equals(lun)) {
                        table.setRowSelectionInterval(row, row);
                        shown[0] = true;
                    } } });
            return shown[0]; } });
    }

    /** The showing dialog with the title. */
    private static JDialog dialog(final String title) throws Exception
    {
        // If several showing dialogs share the title, the last found is kept.
        final JDialog[] found = new JDialog[1];
        waitUntil(title + " shows", new Callable<Boolean>() { public Boolean call() {
            for (Window d : Window.getWindows())
                if (d instanceof JDialog && d.isShowing() && title.equals(((JDialog) d).getTitle()))
                    found[0] = (JDialog) d;
            return found[0] != null; } });
        return found[0];
    }

    private static void nameAndOk(JDialog dialog, final String name) throws Exception
    {
        final JTextField field = find(dialog, JTextField.class, null);
        onEdt(new Runnable() { public void run() { field.setText(name); } });
        press(dialog, TEXT.getString("OK"));
    }

    /** The identifier, type and name combos of the host port dialog, once the array's unnamed ports are listed. */
    private static List<JComboBox> portCombos(JDialog dialog) throws Exception
    {
        final List<JComboBox> combos = all(dialog, JComboBox.class);
        waitUntil("the unnamed port identifiers are listed", new Callable<Boolean>() { public Boolean call() {
            // The wait ends only when the identifier combo holds exactly two entries.
            return combos.get(0).getItemCount() == 2; } });
        return combos;
    }

    /** Selects the tree node with the label, once it shows. */
    private static void select(MappingsWindow w, final String labelKey, String name) throws Exception
    {
        final JTree tree = find(w, JTree.class, null);
        final String label = MessageFormat.format(TEXT.getString(labelKey), name);
        waitUntil(label + " shows", new Callable<Boolean>() { public Boolean call() throws Exception {
            final boolean[] shown = new boolean[1];
            onEdt(new Runnable() { public void run() {
                // Rows are matched by the text of their last path component against the formatted
                // label; the matching row is selected.
                for (int row = 0; row < tree.getRowCount(); row++)
                    if (tree.getPathForRow(row).getLastPathComponent().toString().equals(label)) {
                        tree.setSelectionRow(row);
                        shown[0] = true;
                    } } });
            return shown[0]; } });
    }

    private HostInfo host(String name) throws Exception
    {
        // The first host with the label is returned, or null if none has it.
        for (HostInfo h : arrayNow().getHostInfos())
            if (h.getHostLabel().equals(name))
                return h;
        return null;
    }

    private LunMappingInfo mappingOf(String volume) throws Exception
    {
        // The first mapping of the volume is returned, or null when the volume has none.
        for (LunMappingInfo m : arrayNow().getLunMappingInfos())
            if (m.getVolumeInfo().getUserAssignedLabel().equals(volume))
                return m;
        return null;
    }
}
