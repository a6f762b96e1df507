package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.Test;

import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.SALinkPath;
import zaltevo.standin.ArrayModel;
import zaltevo.v0701api01.Manager;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.JALReturnCode;

public class StartTest extends WindowTestBase
{
    /** The texts of the logical tree's nodes of the type. */
    private List<String> nodes(int type)
    {
        List<String> texts = new ArrayList<String>();
        // The enumeration is breadth-first from the root, so the returned texts follow that order.
        Enumeration e = ((LogicalViewTreeNode) frame.m_TreeModel.getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            LogicalViewTreeNode node = (LogicalViewTreeNode) e.nextElement();
            if (node.getType() == type)
                texts.add(node.toString());
        }
        return texts;
    }

    @Test
    public void showsTheArrayAndItsChanges() throws Exception
    {
        assertTrue(frame.isShowing());
        assertTrue(manager.isManagementAppRunning());
        assertEquals("[Volume Group 1 (RAID 5)]", nodes(LogicalViewTreeNode.NODE_VOLUME_GROUP).toString());
        assertEquals("[Data (20 GB), Logs (30 GB)]", nodes(LogicalViewTreeNode.NODE_VOLUME).toString());
        // The expected text is formatted by the same capacity formatter the tree uses, so the
        // check does not depend on the number format.
        String free = Resource.createCapacityString(array.model.freeExtents.get(0).getRawCapacity());
        assertEquals("[Free Capacity (" + free + ")]", nodes(LogicalViewTreeNode.NODE_FREE_EXTENT).toString());
        String unconfigured = Resource.createCapacityString(5 * ArrayModel.DRIVE_BYTES); // not the offline drive
        assertEquals("[Unconfigured Capacity (" + unconfigured + ")]",
                     nodes(LogicalViewTreeNode.NODE_UNCONFIGURED).toString());
        assertEquals(2, all(frame, PhysicalTray.class).size());
        assertEquals(2, all(frame, PhysicalController.class).size());
        int drives = 0;
        // Only drive components that hold drive information count, so the 10 counted are occupied
        // slots.
        for (PhysicalDrive d : all(frame, PhysicalDrive.class))
            drives += d.getDriveInfo() == null ? 0 : 1;
        assertEquals(10, drives);

        synchronized (array.model) {
            array.model.volumes.get(1).setLabel(ArrayModel.label("Archive"));
            // The rename is announced through change(). The tree updates later, so the test polls
            // for the new name instead of checking at once.
            array.model.change("Volume Logs renamed to Archive", false);
        }
        waitUntil("the tree shows the new name", new Callable<Boolean>() {
            public Boolean call() { return nodes(LogicalViewTreeNode.NODE_VOLUME).contains("Archive (30 GB)"); }
        });

        // While the window is running, asking for the management app again returns the same frame.
        // After shutdown it is hidden and reported as not running.
        assertSame(frame, manager.createManagementApp());
        manager.shutdown();
        assertFalse(frame.isShowing());
        assertFalse(manager.isManagementAppRunning());
    }

    /** The tree's one renderer marks the selected volume as associated, and not the array node drawn after it. */
    @Test
    public void treeMarksOnlyTheAssociatedNode() throws Exception
    {
        selectInTree(LogicalViewTreeNode.NODE_VOLUME, "Data");
        final List<Integer> icons = new ArrayList<Integer>();
        onEdt(new Runnable() {
            public void run()
            {
                JTree tree = frame.m_LogicalViewTree;
                // Both nodes are rendered with identical arguments, so any difference in their
                // icon counts comes from the node alone.
                Object[] shown = { tree.getSelectionPath().getLastPathComponent(), tree.getModel().getRoot() };
                for (Object node : shown) {
                    int count = 0;
                    for (JLabel label : all((Container) tree.getCellRenderer().getTreeCellRendererComponent(
                            tree, node, true, true, false, 0, true), JLabel.class))
                        count += label.getIcon() == null ? 0 : 1;
                    icons.add(count);
                }
            }
        });
        // The selected volume shows two icons and the root shows one, so the association mark is
        // not carried over to the root.
        assertEquals("[2, 1]", icons.toString());
    }

    @Test
    public void exitClosesTheWindow() throws Exception
    {
        click(frame.m_MenuItemExit);
        waitUntil("the window closes", new Callable<Boolean>() {
            public Boolean call() { return !frame.isShowing(); }
        });
        assertFalse(manager.isManagementAppRunning());
        // After Exit, a new frame is created instead of the closed one.
        assertNotSame(frame, manager.createManagementApp());
    }

    @Test
    public void initializationFailsWhereNothingListens() throws Exception
    {
        // With the array closed, nothing answers at the address, and each of the 20 fresh Manager
        // instances must fail with the message for controller A being unreachable.
        array.close();
        for (int i = 0; i < 20; i++) {
            try {
                new Manager().initialization(new SALinkPath[] { new SALinkPath(address(), new byte[12], new byte[16]) });
                fail("initialized with no array");
            } catch (DeviceCouplerCreationException e) {
                assertEquals(SamResource.getErrorString(new JALReturnCode(JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE)),
                             e.getMessage());
            }
            Thread.sleep(10); // a failed connect must leave no interrupt pending on the host's thread
        }
    }
}
