package zaltevo.v0701api01.sam.createvolume;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

// Displays the html description that pertains to each RAID level.
// The html files are packaged with the createvolume package and
// are loaded by URL from the class resources.
class RAIDDescriptionJEditorPane extends JEditorPane implements RAIDLevelChangeListener {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    public boolean isManagingFocus() {
        // Returning false lets Tab and Shift-Tab move focus out of this pane instead of being
        // handled by the editor.
        return false;
    }

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  EVENT LISTENERS
    ------------------------------------------------------------------------------------------------------------------*/
    // when the user changes RAID levels, we will read in the html files
    // that relate to those RAID levels and display them in this JEditorPane.
    public void raidLevelChanged (RAIDLevelChangedEvent iE) {
        String raidLevelHtmlFile = CreateVolumeConstants.getURLNameFor (iE.getRAIDLevel ());
        // Resolved relative to this class's package; a missing file gives a null URL.
        URL raidLevelDescription = getClass ().getResource (raidLevelHtmlFile);

        try {
            setPage (raidLevelDescription);
        }
        catch (IOException exception) {
            // A page that fails to load is only traced and the previous page stays shown.
            Trace.println (10, new StringBuffer ("Could not get the URL: ").append (raidLevelHtmlFile).toString ());
        }
    }
}
