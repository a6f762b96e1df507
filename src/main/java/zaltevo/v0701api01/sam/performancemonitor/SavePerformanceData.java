package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Class to deal with writing the performance data retrieved from the user-configured set of
 * Controllers to the user-specified file.  It presents a file dialog to the user so they can
 * specify where to save the data, then writes the contents of the performance monitor table
 * model to the file.  The layout is expected to be the same as what was seen when viewing
 * the table.
 */
class SavePerformanceData
{
    private PerfMonTableModel m_TableData;
    private int[] m_ColumnOffsets;
    private String[][] m_SplitLabels;
    private JFrame m_Parent;
    private int m_DataFormat;

    private static final int TOP_LABEL = 0;
    private static final int BOTTOM_LABEL = 1;
    private static final int NUM_LABEL_LINES = 2;
    private static final int INTERCOLUMN_SPACING = 2;
    private static final int VOLUMEHANDLE_SPACE=2;

    /**
     * Constructor that instantiates this object with the data objects which are kept in the table
     * we want to save the data on, so we can tell what kinds of data we will be writing, and the
     * parent frame we want to set modal when using dialogs.
     *
     * @param tableData The table model which contains the data which will be printed.
     * @param parent The parent frame of the save dialogs we use.
     */
    public SavePerformanceData(PerfMonTableModel tableData, JFrame parent)
    {
        m_TableData = tableData;
        m_Parent = parent;
        // Labels must be split before offsets are computed, since computeColumnOffsets reads
        // m_SplitLabels.
        splitColumnHeaderStrings();
        computeColumnOffsets();
    }

    /**
     * Determines where to place each column such that it "lines up" with the column header
     * rows in the table display.
     */
    private void computeColumnOffsets()
    {
        int volumeHandleStart = 0;
        int volumeHandleEnd = 1;

        m_ColumnOffsets = new int[m_TableData.getColumnCount()];

        //Column 0 begins at offset 0.  Column 1 begins after room for a 32-character name
        //plus the volume label, its separator and the intercolumn spacing.
        int columnStart = 0;
        m_ColumnOffsets[volumeHandleStart] = 0;
        // Column 1 starts after a 32-character name, the volume label, its separator and the
        // spacing, so it lines up after the widest expected device name.
        columnStart += 32 + Resource.getString("VOLUME_LABEL").length() + INTERCOLUMN_SPACING +
            Resource.getString("VOLUME_LABEL_SEPARATOR").length();
        m_ColumnOffsets[volumeHandleEnd] = columnStart;
        // Column 1 is sized from the integer formatter pattern's length rather than from its
        // header text.
        columnStart += Resource.getString("INTEGER_FORMATTER_STRING").length()+INTERCOLUMN_SPACING;

        //Now run through the rest of the columns and set the offsets;
        for (int g=2; g<m_TableData.getColumnCount(); g++)
        {
            // Column width is the longer of the two header lines, e.g. "Read" / "Percentage" gives
            // 10, so the next column starts 12 characters later.
            int columnWidth = (m_SplitLabels[g][TOP_LABEL].length() > m_SplitLabels[g][BOTTOM_LABEL].length()) ?
                m_SplitLabels[g][TOP_LABEL].length() : m_SplitLabels[g][BOTTOM_LABEL].length();
            m_ColumnOffsets[g] = columnStart;
            columnStart += columnWidth + INTERCOLUMN_SPACING;
        }
    }

    /**
     * Prompts the user to choose a save file name, using a file chooser dialog.  If no file was selected
     * the user is asked again; if the file already exists the user is asked to confirm overwriting it.
     * The data format type is saved based on which filter was selected.
     *
     * @return The File to save the statistics to, or null if the user cancelled.
     */
    private File retrieveAndValidateFileName()
    {
        MessageBox caution = null;
        boolean doneWithDialog = false;
        File chosenFile = null;

        //Define the file filters we will use
        PerfMonFileFilter reportFilter = new PerfMonFileFilter(Resource.getString("SAVE_FILTER_LOG"),
            Resource.getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION"), 0);
        PerfMonFileFilter commaDelimitFilter = new PerfMonFileFilter(Resource.getString("SAVE_FILTER_LOG"),
            Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION"), 1);

        //Define a file dialog that allows multiple filters
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        fileChooser.addChoosableFileFilter(reportFilter);
        fileChooser.addChoosableFileFilter(commaDelimitFilter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(reportFilter);
        int choice = fileChooser.showSaveDialog(m_Parent);

        // Loops until a file is accepted or the user leaves the dialog without approving, in which
        // case null is returned.
        while ((doneWithDialog == false) && (choice == JFileChooser.APPROVE_OPTION))
        {
            File selectedFile = fileChooser.getSelectedFile();
            if (selectedFile == null)
            {
                //Pop up an error dialog and ask for another file name
                caution = new MessageBox(m_Parent, Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                    SamResource.getGlobalString("ERROR_OPENING_FILE"), 18, 4, 10, true);
                caution.setVisible(true);
                choice = fileChooser.showSaveDialog(m_Parent);
            }
            else
            {
                if ((selectedFile.exists()))
                {
                    caution = new MessageBox(m_Parent, Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                        SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"), 1,
                        8, 10, true);
                    caution.setVisible(true);
                }
                // caution is non-null here because an existing file always triggered the confirm
                // dialog just above; any response other than 14 is treated as not confirming the
                // overwrite.
                if (selectedFile.exists() && caution.getResponse() != 14)
                {
                    //Overwrite not confirmed; let's try another file name
                    choice = fileChooser.showSaveDialog(m_Parent);
                }
                else
                {
                    doneWithDialog = true;
                    chosenFile = selectedFile;
                    //Figure out which file filter was used, and therefore the proper data format.
                    m_DataFormat = ((PerfMonFileFilter)(fileChooser.getFileFilter())).getDataFormatType();
                }
            }
        }
        return chosenFile;
    }

    /**
     * This method takes the table column header strings we use to display our table and breaks them into smaller
     * strings, so we can print them as column header labels.  A row - the top row - gets the text up to the new-line
     * character in the table label, and row two - the bottom row - gets the text beyond it.
     */
    private void splitColumnHeaderStrings()
    {
        m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];

        //Split each column name at the newline character.
        for (int g = 0; g < m_TableData.getColumnCount(); g++)
        {
            String headerLabel = m_TableData.getColumnName(g);
            int newlineIndex = headerLabel.indexOf(Resource.getChar("NEWLINE_CHARACTER"));
            // Each column name must contain the newline character; if it is absent indexOf returns
            // -1 and substring throws StringIndexOutOfBoundsException.
            m_SplitLabels[g][TOP_LABEL] = headerLabel.substring(0, newlineIndex);
            m_SplitLabels[g][BOTTOM_LABEL] = headerLabel.substring(newlineIndex + 1);
        }
    }

    /**
     * Writes the performance data to a file the user chooses.  If the file does not exist, it is created.
     * The method writes a title line, the column headers, all row data and the summary text about the
     * current session (begin and end times, etc.)
     */
    public void writeDataToFile(String startText, String stopText, String timeMonitoredText, String pollIntervalText,
       String secondsText)
    {
        FileWriter fileWriter = null;
        BufferedWriter outBufferedWriter = null;
        PrintWriter outPrintWriter = null;
        File fileToWriteTo = null;

        fileToWriteTo = retrieveAndValidateFileName();

        if (fileToWriteTo != null)
        {
            try
            {
                fileWriter = new FileWriter(fileToWriteTo);
                outBufferedWriter = new BufferedWriter(fileWriter);
                // Autoflush is on, so each println is pushed to the file as it is written.
                outPrintWriter = new PrintWriter(outBufferedWriter, true);

                //The first thing is to write a title line.
                outPrintWriter.println(Resource.getString("SAVE_DATA_TITLE_LINE") + secondsText);
                outPrintWriter.println();

                //Now write the column headers.
                for(int v=0; v<m_SplitLabels[0].length; v++)
                {
                    for (int w=0; w<m_TableData.getColumnCount(); w++)
                    {
                        if (w > 0)
                        {
                            if (m_DataFormat == 0)
                            {
                                //How many spaces to print is based on where the previous column started plus its length,
                                //versus where this column starts, in the display table.
                                int numSpaces = m_ColumnOffsets[w] - (m_ColumnOffsets[w-1] + m_SplitLabels[w-1][v].length());
                                for (int numSpacesWritten=0; numSpacesWritten<numSpaces; numSpacesWritten++)
                                {
                                    outPrintWriter.print(Resource.getString("SPACE_FIELD_DELIMITER"));
                                }
                            }
                            else if (m_DataFormat == 1)
                            {
                                outPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                        }
                        outPrintWriter.print(m_SplitLabels[w][v]);
                    }
                    outPrintWriter.println();
                }

                //Now the data rows.
                for(int v=0; v<m_TableData.getRowCount(); v++)
                {
                    for (int w=0; w<m_TableData.getColumnCount(); w++)
                    {
                        if (w > 0)
                        {
                            if (m_DataFormat == 0)
                            {
                                //How many spaces to print is based on where the previous column started plus its
                                //length, versus where this column starts, in the display table.
                                int numSpaces = m_ColumnOffsets[w] - (m_ColumnOffsets[w-1]+(m_TableData.getFormattedValueAt(v, w-1)).length());
                                for (int numSpacesWritten=0; numSpacesWritten<numSpaces; numSpacesWritten++)
                                {
                                    outPrintWriter.print(Resource.getString("SPACE_FIELD_DELIMITER"));
                                }
                            }
                            else if (m_DataFormat == 1)
                            {
                                outPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                        }
                        outPrintWriter.print(m_TableData.getFormattedValueAt(v, w));
                    }
                    outPrintWriter.println();
                }

                //Now write some finishing data - the time monitoring started, the time monitoring stopped, the
                //time monitored, and the poll interval.
                outPrintWriter.println();
                outPrintWriter.println(Resource.getString("START_LABEL_TEXT") + startText);
                outPrintWriter.println(Resource.getString("STOP_LABEL_TEXT") + stopText);
                outPrintWriter.println(Resource.getString("TIME_MONITORED_LABEL_TEXT") + timeMonitoredText);
                outPrintWriter.println(Resource.getString("POLL_INTERVAL_TEXT") + pollIntervalText);

                //Finally, close up the file.
                outPrintWriter.flush();
                // Closing the PrintWriter also closes the BufferedWriter and FileWriter beneath
                // it.
                outPrintWriter.close();
                if (outPrintWriter.checkError())
                {
                    throw new IOException();
                }

            }
            catch (IOException ex2)
            {
                //Tell the user the file could not be written.
                MessageBox error = new MessageBox(m_Parent, Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                    SamResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10);
                error.setVisible(true);
            }
        }
    }
}
