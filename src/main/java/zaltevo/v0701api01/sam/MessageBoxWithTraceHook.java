package zaltevo.v0701api01.sam;

import zaltevo.trace.TraceDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Extends MessageBox and allows bringing up a trace dialog
 * associated with the MessageBox dialog via Ctrl+T.
 *
 * Intended for use in tandem with the tracing subsystem
 * (see the zaltevo.trace package)
 */
public class MessageBoxWithTraceHook extends MessageBox
{
    // Constructors

    public MessageBoxWithTraceHook(Window    aParent,
                                   String    aTitle,
                                   String    aMessage,
                                   Icon      anIcon,
                                   int       aButtonConfig,
                                   int       aDefaultButton)
    {
        super(aParent, aTitle, aMessage, anIcon, aButtonConfig, aDefaultButton);

        // Registered on the button panel with WHEN_IN_FOCUSED_WINDOW, so Ctrl+T works whichever
        // component has focus. Only the Icon non-modal constructor exists here.
        m_ButtonPanel.registerKeyboardAction(new TraceListener(), 
                                             KeyStroke.getKeyStroke(KeyEvent.VK_T, 
                                                                    InputEvent.CTRL_MASK, 
                                                                    false), 
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    // private classes

    private class TraceListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            showTrace();
        }
    }

    // private member functions

    private void showTrace()
    {
        // A new trace dialog is created on every key press; earlier ones are not reused.
        TraceDialog td = new TraceDialog(this);
        td.setVisible(true);
    }
}
