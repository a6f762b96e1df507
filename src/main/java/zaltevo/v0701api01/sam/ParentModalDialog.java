/*
 * Shows a dialog that blocks only its parent window, by disabling that parent while the dialog is
 * up, rather than using Swing modality. It falls back to Swing modality when there is no parent or
 * the dialog is built as system-modal. setVisible(true) centers the dialog on the parent and picks
 * the blocking mode. Pressing Escape or the close button both lead to closeWindow, which unhooks
 * the parent listener, re-enables and refocuses the parent, and disposes the dialog. A listener on
 * the parent brings the dialog to the front when the parent is activated on Windows, and disposes
 * the dialog when the parent closes.
 */
package zaltevo.v0701api01.sam;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class ParentModalDialog extends JDialog
{
    /**
     * The window blocked while this dialog shows; when null, setVisible uses Swing modality
     * instead.
     */
    Window m_ParentToDialog;
    /**
     * Set only by the two-argument constructor; when true, setVisible uses Swing modality even
     * with a parent and leaves the parent enabled.
     */
    boolean m_IsSystemModal = false;
// this adds support for the escape key
    EscapeListener m_EscapeListener = new EscapeListener();
    /**
     * Makes addNotify adjust sizes and child positions only once, even if the native peer is
     * created again.
     */
    boolean m_ComponentsAdjusted = false;

    private ParentWindowListener m_ParentListener;
    private JComponent m_FocusComponent;
    /**
     * Set in setVisible(true) when os.name contains Windows and never cleared;
     * ParentWindowListener reads it.
     */
    private boolean m_IsWindows = false;

    public ParentModalDialog(Window parent)
    {
        super();
        Image image = null;
        // super() gives the dialog Swing's shared hidden Frame as owner, so the cast holds; the
        // parent's icon, if any, is copied onto that owner.
        Frame tempParent = (Frame)getParent();
        if (parent instanceof Frame)
        {
            image = ((Frame)parent).getIconImage();
        }
        if (image != null)
        {
            tempParent.setIconImage(image);
        }
        m_ParentToDialog = parent;
        if (parent != null)
        {
            // Registered only when there is a parent; closeWindow removes it again.
            m_ParentListener = new ParentWindowListener(this);
            parent.addWindowListener(m_ParentListener);
        }

        addWindowListener(new SymWindow(this));
        // Escape anywhere in the focused dialog goes to EscapeListener, which takes the same path
        // as the close button.
        getRootPane().registerKeyboardAction(m_EscapeListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    public ParentModalDialog(Window parent,
        boolean isSystemModal)
    {
        // The single-argument constructor already sets the parent and adds its one
        // ParentWindowListener.
        this(parent);

        m_IsSystemModal = isSystemModal;
    }
// this adds support for the escape key
    public void addEscapeListener(JComponent component)
    {
        // Binds Escape on the given component to the same close action as the root pane.
        component.registerKeyboardAction(m_EscapeListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void addNotify()
    {
        // The size is read before super.addNotify creates the peer and is treated as the client
        // area, so the insets are added to it. For example, 300x200 with insets left 4, right 4,
        // top 23, bottom 4 becomes 308x227, and a child at (10,10) moves to (14,33).
        Dimension d = getSize();
        super.addNotify();
        if (m_ComponentsAdjusted)
        {
        // components already translated once, so return
            return;
        }
    // adjust the size to compensate for the insets
        setSize(getInsets().left + getInsets().right + d.width,
                getInsets().top + getInsets().bottom + d.height);

    // adjust the JDialog components to compensate for the insets
        Component[] children = getContentPane().
            getComponents();
        for (int i = 0; i < children.length; i++)
        {
            Point p = children[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            children[i].setLocation(p);
        }
        m_ComponentsAdjusted = true;
    }
    /**
     * The parent listener is removed so later parent events no longer reach this dialog; the
     * parent disabled by setVisible is then enabled again and given focus before dispose.
     */
    protected void closeWindow()
    {
        setVisible(false);
        if (m_ParentToDialog != null)
        {
            m_ParentToDialog.removeWindowListener(m_ParentListener);
            m_ParentToDialog.setEnabled(true);
            m_ParentToDialog.toFront();
            m_ParentToDialog.requestFocus();
        }
        dispose();
    }
    public void setInitialFocusTo(JComponent component)
    {
        m_FocusComponent = component;
    }
    /**
     * Ignored, so callers cannot switch on Swing modality; setVisible chooses the blocking mode
     * itself.
     */
    public void setModal(boolean modal)
    {
    // does nothing...modality is handled in setVisible
    }
    public void setResizable(boolean resizable)
    {
    // does nothing
    }
    public void setVisible(boolean vis)
    {
        String s = System.getProperty("os.name");

        if (vis)
        {
            if (s.indexOf("Windows") != -1)
            {
                m_IsWindows = true;
            }
            setLocationRelativeTo(m_ParentToDialog);
            // With no parent, or when system-modal, Swing modality blocks; otherwise only the
            // parent is disabled and setVisible returns at once.
            if ((m_ParentToDialog == null) || m_IsSystemModal)
            {
                super.setModal(true);
            }
            else
            {
                // Only closeWindow enables the parent again; setVisible(false) alone leaves it
                // disabled.
                m_ParentToDialog.setEnabled(false);
            }
        }
        super.setVisible(vis);
    }

    static class ParentWindowListener extends WindowAdapter
    {
        private ParentModalDialog dialog;
        ParentWindowListener(ParentModalDialog target)
        {
            dialog = target;
        }
        public void windowActivated(WindowEvent e)
        {
            // Only on Windows and only while the dialog is showing, activating the disabled parent
            // brings the dialog back in front.
            if ((dialog.isVisible()) && dialog.m_IsWindows)
            {
                dialog.toFront();
                dialog.requestFocus();

            }
        }
        public void windowClosing(WindowEvent e)
        {
        // if the parent Window closes, the dialog must
        // be destroyed as well
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    static class SymWindow extends WindowAdapter
    {
        private ParentModalDialog dialog;
        SymWindow(ParentModalDialog parent)
        {
            dialog = parent;
        }
        public void windowClosing(WindowEvent event)
        {
            // Every close request, including the event EscapeListener dispatches, goes through
            // closeWindow.
            dialog.closeWindow();
        }


// This allows the initial focus to be set in a DialogBox
        public void windowOpened(WindowEvent event)
        {
            if (dialog.m_FocusComponent != null)
            {
                dialog.m_FocusComponent.requestFocus();
            }
        }
    }
// this listens for the escape key
    class EscapeListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Dispatches WINDOW_CLOSING on the dialog rather than closing it directly, so
            // SymWindow.windowClosing does the cleanup.
            dispatchEvent(new WindowEvent(ParentModalDialog.this,
                WindowEvent.WINDOW_CLOSING));
        }
    }
}
