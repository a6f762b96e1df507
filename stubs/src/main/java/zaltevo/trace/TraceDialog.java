/*
 * Stand-in for the host program's trace window, which the host hands the plug-in and
 * which can't be had here: it shows the lines Trace has kept.
 */
package zaltevo.trace;

import java.awt.Dialog;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TraceDialog extends JDialog
{
    public TraceDialog(Dialog owner)
    {
        super(owner, "Trace");
        JTextArea text = new JTextArea(25, 80);
        text.setEditable(false);
        for (String line : Trace.recentLines())
            text.append(line + "\n");
        getContentPane().add(new JScrollPane(text));
        pack();
        setLocationRelativeTo(owner);
    }
}
