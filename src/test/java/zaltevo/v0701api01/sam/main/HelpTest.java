/*
 * Clicks Help > Contents and waits for a showing window other than the main frame that holds a
 * JHelp, then checks the help model's current ID.
 */
package zaltevo.v0701api01.sam.main;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.concurrent.Callable;

import javax.help.JHelp;

import org.junit.Test;

/** Help > Contents opens the plug-in's help set on its introduction page. */
public class HelpTest extends WindowTestBase
{
    @Test
    public void contentsOpensTheHelpSet() throws Exception
    {
        click(frame.m_MenuItemContents);
        final JHelp[] help = new JHelp[1];
        waitUntil("the help window shows", new Callable<Boolean>() {
            public Boolean call()
            {
                // Windows are scanned on each poll; a later window without a JHelp can reset the
                // result to null.
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w != frame)
                        help[0] = find(w, JHelp.class, null);
                return help[0] != null;
            }
        });
        assertEquals("intro_SAM", help[0].getModel().getCurrentID().id);
    }
}
