package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;

import zaltevo.standin.Host;
import zaltevo.standin.StandInArray;
import zaltevo.v0701api01.Manager;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;

/**
 * Each test gets a fresh stand-in array on 127.0.0.1 and the plug-in started on it the way the
 * host starts it (Manager, initialization, createManagementApp, start), with helpers to act in the
 * window as a user does and to read what the array then holds.
 */
public abstract class WindowTestBase
{
    /**
     * This is the limit for every wait, in milliseconds.
     */
    protected static final long WAIT_MS = 20000;

    protected StandInArray array;
    protected Manager manager;
    protected MainFrame frame;
    protected StorageArrayFacade facade;

    @Before
    public void openWindow() throws Exception
    {
        InetAddress local = address();
        array = new StandInArray(local, 2463);
        array.start();
        manager = new Manager();
        // The host's order applies: initialization, then createManagementApp, then start on the
        // event thread.
        manager.initialization(Host.discover(local));
        frame = (MainFrame) manager.createManagementApp();
        onEdt(new Runnable() { public void run() { frame.start(0, 0); } });
        facade = frame.m_StorageArrayFacade;
    }

    @After
    public void closeWindow() throws Exception
    {
        // an array call still running would fail once the plug-in shuts down
        waitUntil("the array calls end", new Callable<Boolean>() { public Boolean call() {
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t instanceof BackgroundTask && t.isAlive())
                    return false;
            return true; } });
        // Leftover dialogs are disposed so that none outlives the test. The frame itself is left
        // for the manager's shutdown.
        onEdt(new Runnable() {
            public void run()
            {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w != frame)
                        w.dispose();
            }
        });
        // The plug-in goes down before the array it talks to closes.
        manager.shutdown();
        array.close();
    }

    /** This machine's address for the stand-in array: 127.0.0.1, or the loopback address in standin.address. */
    public static InetAddress address() throws Exception
    {
        return InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
    }

    protected static void onEdt(Runnable r) throws Exception
    {
        // This blocks until r has run. Calling it from the event thread throws an error. If r
        // throws, the exception comes back wrapped and fails the test.
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks a menu item or button as the user does; a modal dialog it opens does not block the test. */
    protected static void click(final AbstractButton item)
    {
        // A disabled item would ignore the click, and the test would only time out later.
        assertTrue(item.getText() + " is disabled", item.isEnabled());
        // invokeLater keeps a modal dialog's event loop from blocking the test. doClick(0) skips
        // the pressed-look delay.
        SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(0); } });
    }

    /** Enables a capability at the array, as only a test may, and waits until the window has it. */
    protected void enableForTest(final int capability) throws Exception
    {
        synchronized (array.model) {
            array.model.enableForTest(capability);
            array.model.change("Capability " + capability + " enabled", false);
        }
        waitUntil("the window has capability " + capability, new Callable<Boolean>() { public Boolean call() {
            return frame.m_StorageArrayInfo.isCapabilityEnabled(capability); } });
        onEdt(new Runnable() { public void run() { } }); // the window's menus follow on the event thread
    }

    /** What the array holds now, read afresh through the facade. */
    protected StorageArrayInfo arrayNow() throws Exception
    {
        // Refreshing first makes the returned info reflect the array now, not the facade's last
        // read.
        facade.refresh();
        return facade.getStorageArrayInfo();
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception
    {
        // The condition is checked every 100 ms until it holds or 20 s have passed.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting until " + what);
            Thread.sleep(100);
        }
    }

    /** Waits for a showing window of the type and returns it. */
    protected static <T extends Window> T waitForWindow(final Class<T> type) throws Exception
    {
        final Window[] found = new Window[1];
        waitUntil(type.getSimpleName() + " shows", new Callable<Boolean>() {
            public Boolean call()
            {
                // If several windows of the type are showing, the last one listed is returned.
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing())
                        found[0] = w;
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }

    /** The text of the message box that shows next, after pressing its button with the given SamStrings label. */
    protected static String answer(String buttonKey) throws Exception
    {
        MessageBox box = waitForWindow(MessageBox.class);
        // The text is read before pressing, because pressing closes the box.
        String text = textOf(box);
        press(box, SamResource.getGlobalString(buttonKey));
        return text;
    }

    /** Presses the button with the given text in a window. */
    protected static void press(Container window, String buttonText)
    {
        AbstractButton button = find(window, AbstractButton.class, buttonText);
        // A missing button fails at once instead of causing a timeout later.
        if (button == null)
            fail("no button " + buttonText);
        click(button);
    }

    /** The first component of the type, whose text is the given one if it is not null. */
    protected static <T extends Component> T find(Container root, Class<T> type, String text)
    {
        for (Component c : root.getComponents()) {
            // A given text matches buttons only. The search is depth-first, and a match is
            // returned before its own children are searched.
            if (type.isInstance(c) && (text == null
                    || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))))
                return type.cast(c);
            if (c instanceof Container) {
                T inner = find((Container) c, type, text);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    /** All the text shown in text components of a window. */
    protected static String textOf(Container root)
    {
        StringBuilder text = new StringBuilder();
        for (Component c : root.getComponents()) {
            // Text components are also searched for children. Each text is followed by a newline.
            if (c instanceof javax.swing.text.JTextComponent)
                text.append(((javax.swing.text.JTextComponent) c).getText()).append('\n');
            else if (c instanceof javax.swing.JLabel)
                text.append(((javax.swing.JLabel) c).getText()).append('\n');
            if (c instanceof Container)
                text.append(textOf((Container) c));
        }
        return text.toString();
    }

    /** Selects, in the logical tree, the first node of the type whose text contains the given text. */
    protected void selectInTree(final int nodeType, final String text) throws Exception
    {
        onEdt(new Runnable() {
            public void run()
            {
                Enumeration e = ((LogicalViewTreeNode) frame.m_TreeModel.getRoot()).breadthFirstEnumeration();
                while (e.hasMoreElements()) {
                    LogicalViewTreeNode node = (LogicalViewTreeNode) e.nextElement();
                    // Only the first match in breadth-first order is selected. A failure inside
                    // the runnable reaches the test through invokeAndWait.
                    if (node.getType() == nodeType && node.toString().contains(text)) {
                        frame.m_LogicalViewTree.setSelectionPath(new TreePath(node.getPath()));
                        return;
                    }
                }
                fail("no tree node of type " + nodeType + " with " + text);
            }
        });
    }

    /** Clicks, in the physical view, the drive in the slot (with Ctrl to add it to the selection). */
    protected void clickDrive(final int slot, final boolean ctrl) throws Exception
    {
        onEdt(new Runnable() {
            public void run()
            {
                for (PhysicalDrive d : all(frame, PhysicalDrive.class))
                    if (d.getDriveInfo().getPhysicalLocation().getSlot() == slot) {
                        press(d, ctrl);
                        return;
                    }
                fail("no drive in slot " + slot);
            }
        });
    }

    /** Clicks, in the physical view, the controller in the slot (1 is A, 2 is B). */
    protected void clickController(final int slot) throws Exception
    {
        onEdt(new Runnable() {
            public void run()
            {
                for (PhysicalController c : all(frame, PhysicalController.class))
                    if (c.getControllerInfo().getPhysicalLocation().getSlot() == slot) {
                        press(c, false);
                        return;
                    }
                fail("no controller in slot " + slot);
            }
        });
    }

    private static void press(Component c, boolean ctrl)
    {
        // The press lands at (2, 2) with click count 1 and no popup trigger. Ctrl adds the item to
        // the selection. No release is sent.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                       ctrl ? InputEvent.CTRL_MASK : 0, 2, 2, 1, false));
    }

    protected static <T extends Component> java.util.List<T> all(Container root, Class<T> type)
    {
        java.util.List<T> found = new java.util.ArrayList<T>();
        // Nested matches are listed after the container that holds them, in depth-first order.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, type));
        }
        return found;
    }
}
