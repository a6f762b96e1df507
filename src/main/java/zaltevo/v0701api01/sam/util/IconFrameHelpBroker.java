package zaltevo.v0701api01.sam.util;

import zaltevo.v0701api01.sam.SamResource;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class extends the default help broker to set the icon of the help frame that is created by this help broker.
 */

public class IconFrameHelpBroker extends DefaultHelpBroker
{
    public IconFrameHelpBroker()
    {
        super();
    }

    public IconFrameHelpBroker(HelpSet hs)
    {
        super(hs);
    }
    
    public void initPresentation()
    {
        // The frame exists only after the superclass builds the presentation, so the icon is set
        // afterwards.
        super.initPresentation();
        Icon icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
        
        if (icon != null)
        {
            // Assumes the global icon is an ImageIcon; a different Icon type would fail this cast.
            getWindowPresentation().getHelpWindow().setIconImage(((ImageIcon) icon).getImage());
        }
    }
}
