/*
 * Runs a redundancy check on each volume of one volume group, one volume at a time, and shows the
 * results in a two-column table of volume and status, a label naming the volume being checked, and
 * a progress bar. The constructor builds the rows by picking out the array's volumes whose group
 * reference matches the given group. The Start button launches a BackgroundTask that runs
 * performParityScan. That method polls the facade every five seconds and sends each screen change
 * to the Swing event thread through the small Runnable updater classes. When the task finishes,
 * ParityScanComplete turns Start into an OK button, and closing the window stops the task if it is
 * still alive.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SortableJTable;
import zaltevo.v0701api01.sam.SortableTableModel;
import zaltevo.v0701api01.sam.jal.JALReturnCode;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * The dialog owns the table data; the nested model, table and listener classes read and change its
 * fields directly.
 */
public class ParityScanJDialog 
    extends ParentModalDialog
{

    //************************************************************************
    // Member variables
    //************************************************************************
    private StorageArrayFacade m_Facade;
    /**
     * Source of the volume list in populateTable, so it must be set before populateTable runs.
     */
    private StorageArrayInfo m_SArrayInfo;
    private VolumeGroupInfo m_VolumeGroup;
    /**
     * Each row is a Vector whose element 0 is a TableVolumeInfo and element 1 is a status String;
     * the constructor replaces this empty Vector with the result of populateTable.
     */
    private Vector m_TableData = new Vector();
    private Vector m_ColumnHeadings = new Vector();
    /**
     * Stays null until Start is first pressed; CancelDialogListener checks for null before
     * stopping it.
     */
    private BackgroundTask m_ParityScanTask;
    /**
     * Built during field initialization with a reference to this dialog; it copies nothing and
     * reads m_ColumnHeadings and m_TableData on every call, so later changes to those fields show
     * up in the table.
     */
    private ParityTableModel m_ParityTableModel = new ParityTableModel(this);
    private SortableTableModel m_Model;
    private ParityScanJTable m_Table;
    private JLabel m_VolumeNameLabel;
    private JPanel m_ButtonsPanel;
    private JButton m_CancelButton;
    private JButton m_StartButton;
    private JButton m_HelpButton;
    private JPanel m_GridBagPanel;
    private JProgressBar m_ProgressBar;
    private TitledBorder m_ProgressBarBorder;
    private JScrollPane m_TableScrollPane = new JScrollPane();
    private ButtonListener m_ButtonListener = new ButtonListener();
    private Window m_Parent;

    //************************************************************************
    // Constructor
    //************************************************************************
    public ParityScanJDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
    {
        super(parent);

        // How much extra pixels to pad to the progressbar for its border
        int borderPad = 15;

        m_Parent = parent;

        m_VolumeGroup = volumeGroup;
        m_Facade = facade;
        // Must come before populateTable, which reads the volume list from m_SArrayInfo.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        Trace.println(8, "Creating ParityScanJDialog.");

        getContentPane().setLayout(new BorderLayout());
        // This calls the overridden setVisible before m_StartButton exists; that is harmless only
        // because the override touches the button when passed true.
        setVisible(false);
        // Provisional size; the last step of the constructor resizes the dialog to its preferred
        // size.
        setSize(400, 300);
        setResizable(false);

        // The help broker is optional; when it is null the help key and help button are not bound,
        // but the help ID string is still set on the button.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "check_redundancy", null);
        }

        // Create and add Buttons Panel
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        // Add the Start button to the dialog
        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
        m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
        m_ButtonsPanel.add(m_StartButton);
        m_StartButton.addActionListener(m_ButtonListener);

        // Add the Cancel button
        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        // Add the help button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, "check_redundancy", null);
        }
        CSH.setHelpIDString(m_HelpButton, "check_redundancy");
        m_ButtonsPanel.add(m_HelpButton);

        // Add main panel
        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center", m_GridBagPanel);

        // Table setup code
        m_ColumnHeadings.addElement(Resource.getString("MENU_VOLUME"));
        m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_STATUS"));

        // Must run after m_SArrayInfo is set; an empty result gives an empty table, and the scan
        // loop then ends at once.
        m_TableData = populateTable(m_VolumeGroup);
        
        // The table displays the sortable wrapper, while the scan's updates go straight to
        // m_ParityTableModel.
        m_Model = new SortableTableModel(m_ParityTableModel);
        m_Table = new ParityScanJTable(this, m_Model);

        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(false);
        super.addEscapeListener(m_Table);
        // After the help button, Tab focus moves into the table.
        m_HelpButton.setNextFocusableComponent(m_Table);

        // Setup table scroll pane.
        m_TableScrollPane.setPreferredSize(new Dimension(300, 160));
        m_TableScrollPane.setMinimumSize(new Dimension(300, 160));
        m_TableScrollPane.setMaximumSize(new Dimension(300, 160));

        // Add a scrolling table.
        m_TableScrollPane.getViewport().add(m_Table);
        m_GridBagPanel.add(m_TableScrollPane);

        // Table Scroll Pane constraints

        GridBagConstraints gbcTableScrollPane = new GridBagConstraints();
        // Every component gets gridwidth REMAINDER, so they stack in one column in the order
        // added: table, volume label, progress bar.
        gbcTableScrollPane.gridx = GridBagConstraints.RELATIVE;
        gbcTableScrollPane.gridwidth = GridBagConstraints.REMAINDER;
        gbcTableScrollPane.fill = GridBagConstraints.BOTH;
        gbcTableScrollPane.weightx = 1.0;
        // With weights 3.0, 1.0 and 1.0 for the table, label and bar, any extra height is shared
        // 3:1:1.
        gbcTableScrollPane.weighty = 3.0;
        gbcTableScrollPane.insets = new Insets(10, 20, 5, 20);

        // Constraints are set after add(); GridBagLayout looks them up when it lays out, so this
        // order still works.
        GridBagLayout gbTableScrollPane = ((GridBagLayout)m_GridBagPanel.getLayout());
        gbTableScrollPane.setConstraints(m_TableScrollPane, gbcTableScrollPane);

        // Volume name label
        m_VolumeNameLabel = new JLabel();
        m_GridBagPanel.add(m_VolumeNameLabel);

        // Label constraints
        GridBagConstraints gbcLabel = new GridBagConstraints();
        gbcLabel.gridx = GridBagConstraints.RELATIVE;
        gbcLabel.gridwidth = GridBagConstraints.REMAINDER;
        gbcLabel.fill = GridBagConstraints.BOTH;
        gbcLabel.weightx = 0.0;
        gbcLabel.weighty = 1.0;
        gbcLabel.insets = new Insets(10, 20, 0, 20);

        GridBagLayout gbLabel = ((GridBagLayout)m_GridBagPanel.getLayout());
        gbLabel.setConstraints(m_VolumeNameLabel, gbcLabel);

        // Progress Bar
        m_ProgressBar = new JProgressBar();
        // Range 0 to 100 matches the percentages that getParityCheckProgress reports while a check
        // is running.
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(100, 38));

        m_ProgressBarBorder = new TitledBorder(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
        m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
        m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
        m_ProgressBarBorder.setTitleColor(Color.black);
        m_ProgressBar.setBorder(m_ProgressBarBorder);

        // Set optimal size for progress bar label.
        Dimension minDimension = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
        Dimension prefDimension = m_ProgressBar.getPreferredSize();

        // Widens the bar so the border title fits; for example, if the border needs 140 pixels and
        // the bar prefers 100, then 100 < 155 and the width becomes 140 + 15 = 155.
        if (prefDimension.width < (minDimension.width + borderPad))
        {
            prefDimension.width = minDimension.width + borderPad;
            m_ProgressBar.setPreferredSize(prefDimension);
        }
        m_GridBagPanel.add(m_ProgressBar);

        // Progress Bar constraints
        GridBagConstraints gbcProgressBar = new GridBagConstraints();
        gbcProgressBar.gridx = GridBagConstraints.RELATIVE;
        gbcProgressBar.gridwidth = GridBagConstraints.REMAINDER;
        gbcProgressBar.fill = GridBagConstraints.BOTH;
        gbcProgressBar.weightx = 0.0;
        gbcProgressBar.weighty = 1.0;
        gbcProgressBar.insets = new Insets(5, 20, 5, 20);

        GridBagLayout gbProgressBar = ((GridBagLayout)m_GridBagPanel.getLayout());
        gbProgressBar.setConstraints(m_ProgressBar, gbcProgressBar);

        // Closing the window, or sending WINDOW_CLOSING from the Cancel or OK button, stops a
        // running scan task.
        addWindowListener(new CancelDialogListener(this));        
        setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
        // Replaces the provisional 400 by 300 size with the size the layout asks for.
        setSize(getPreferredSize());
    }
    

    //************************************************************************
    // Perform Parity Scan
    //
    // Run a redundancy check on all of the volumes in the table, one by one.
    // Update the progress bar and status columns appropriately.
    //************************************************************************
    final void performParityScan() throws ManagementOperationFailedException
    {

        // Interval between status checks in milliseconds
        final int interval = 5000;

        // Restart counter; reset whenever a stopped parity scan is restarted.
        int restarts = 0;

        // Check each volume in the table, one at a time.
        for (int i=0; i < m_ParityTableModel.getRowCount(); i++)
        {
            // Runs on the background thread; column 0 holds the TableVolumeInfo that populateTable
            // put there, which unwraps to the VolumeInfo.
            TableVolumeInfo tableVolumeInfo = (TableVolumeInfo)m_ParityTableModel.getValueAt(i, 0);
            VolumeInfo volumeInfo = tableVolumeInfo.getVolumeInfo();

            Trace.printf(8, "Starting parity scan on volume %s.", tableVolumeInfo.toString());

            // The check must be started on the volume before its progress is polled; a
            // ManagementOperationFailedException from the facade propagates out and ends the scan
            // of the remaining rows.
            m_Facade.startVolumeParityCheck(volumeInfo);

            // Add the "Checking..." status to the table.
            TableUpdater tableUpdater =
                new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), i);

            // This method runs off the event thread, so every change to the table, label or bar is
            // queued to Swing with invokeLater.
            SwingUtilities.invokeLater(tableUpdater);

            // Add the "Currently checking volume ..." to the checking volume label.
            StringBuffer tempString = new StringBuffer(String.valueOf(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")));
            tempString.append(volumeInfo.getUserAssignedLabel());

            LabelUpdater labelUpdater = new LabelUpdater(tempString.toString());

            SwingUtilities.invokeLater(labelUpdater);

            // Start the progress bar at 1%
            int progress = 1;

            // The bar starts at 1 for each volume, so a bar left at 100 by the previous volume is
            // reset.
            ProgressBarUpdater progressBarUpdater = new ProgressBarUpdater(progress);

            SwingUtilities.invokeLater(progressBarUpdater);

            boolean done = false;

            // Each pass sleeps five seconds and then polls; an interrupt only cuts the sleep
            // short, and the loop goes on.
            do
            {
                try
                {
                    Thread.sleep(interval);
                }
                catch (InterruptedException e)
                {
                }

                Trace.printf(8, "Checking parity scan progress on volume %s.", tableVolumeInfo.toString());

                // Going by the branches below, 0 to 100 means running with that percentage, -1
                // passed, -2 parity mismatch, -3 error, -4 not running, and any other value is
                // unknown.
                progress = m_Facade.getParityCheckProgress(volumeInfo);

                Trace.printf(8, "Parity scan progress - %d.", new Integer(progress));

                // Only -4 keeps the loop going among the out-of-range codes; -1, -2, -3 and any
                // unknown code set the row's final status and end this volume.
                if (progress < 0 || progress > 100)
                {
                    if (progress == -1)
                    {
                        Trace.printf(8, "Parity scan passed on volume %s.", tableVolumeInfo.toString());

                        // Set the progress bar to 100% if check passed
                        progressBarUpdater = new ProgressBarUpdater(100);

                        // The bar is forced to 100 only on a pass; on mismatch, error or unknown
                        // it stays at the last reported value.
                        SwingUtilities.invokeLater(progressBarUpdater);

                        // Add the "Passed" status to the table
                        tableUpdater =
                            new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), i);

                        SwingUtilities.invokeLater(tableUpdater);
                        done = true;
                        // break leaves the do loop at once, so the refresh at the loop's end is
                        // skipped and the final status stays.
                        break;
                    }

                    else if (progress == -2)
                    {
                        Trace.printf(8, "Parity mismatch detected on volume %s.", tableVolumeInfo.toString());

                        // Add the "Failed" status to the table.
                        tableUpdater =
                            new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED"), i);
                        SwingUtilities.invokeLater(tableUpdater);
                        done = true;
                        break;
                    }

                    else if (progress == -3)
                    {
                        Trace.printf(8, "Error checking parity on volume %s.", tableVolumeInfo.toString());

                        // Add the "Error" status to the table.
                        tableUpdater =
                            new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_ERROR"), i);
                        SwingUtilities.invokeLater(tableUpdater);
                        done = true;
                        break;
                    }
                    
                    else if (progress == -4)
                    {
                        Trace.printf(8, "Parity scan not running on volume %s.", tableVolumeInfo.toString());

                        restarts = 0;

                        // This updater is not posted here; the refresh at the end of the loop
                        // queues it, so the row shows Checking again.
                        tableUpdater = new TableUpdater
                            (Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), i);

                        Trace.printf(8, "Restarting parity scan on volume %s.", tableVolumeInfo.toString());

                        // The check is started again, and the loop polls it after the next
                        // five-second sleep.
                        m_Facade.startVolumeParityCheck(volumeInfo);
                    }

                    else
                    {
                        Trace.printf(8, "Unknown return value(%d) from getParityCheckProgress on volume %s.",
                            new Integer(progress), tableVolumeInfo.toString());

                        // Add the "Unknown" status to the table.
                        tableUpdater =
                            new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), i);

                        SwingUtilities.invokeLater(tableUpdater);

                        done = true;
                        break;
                    }
                }
                else
                {
                    // Move the progress bar to the reported progress.
                    progressBarUpdater = new ProgressBarUpdater(progress);

                    // For example, a reading of 37 moves the bar to 37, and the loop then posts
                    // the current updater again.
                    SwingUtilities.invokeLater(progressBarUpdater);
                }

                // Refresh the "Checking..." status in the table.
                SwingUtilities.invokeLater(tableUpdater);
            }
            while (!done);
        }
    }


    //************************************************************************
    // Populate Table
    //************************************************************************
    private Vector populateTable(VolumeGroupInfo volumeGroup)
    {
        VolumeGroupInfo volGroupInfo = null;
        VolumeInfo volumeInfo = null;
        // Every volume in the array is read; the loop below keeps those in the given group.
        VolumeInfo[] volumeInfos = m_SArrayInfo.getVolumeInfos();

        Vector row;
        Vector rows = new Vector();

        // Volume Group passed in.
        // Return a Vector of Vectors representing a list of
        // volume names that belong to the volume group.
        ManagementObjectReference tempRef = volumeGroup.getReference();

        // Row order follows the order of the array's volume list, and the scan checks rows in that
        // order.
        for (int i=0; i < volumeInfos.length; i++)
        {
             // Membership is decided by equals on the group references, not by comparing names.
             if (tempRef.equals(volumeInfos[i].getVolumeGroupInfo().getReference()))
             {
                Trace.printf(8, "Adding volume %s to table.", volumeInfos[i].getUserAssignedLabel());

                row = new Vector();
                row.addElement(new TableVolumeInfo(volumeInfos[i]));
                // Every row starts with the Pending status until the scan reaches it.
                row.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
                rows.addElement(row);
             }
        }

        return rows;
    }
    
    
    //***********************************************************************
    //  setVisible gives m_StartButton the focus whenever the dialog is
    //  shown.
    //***********************************************************************
    public void setVisible(boolean isVisible)
    {
        // Each time the dialog is shown, focus goes to the Start button.
        super.setVisible(isVisible);
        
        if (isVisible) 
            m_StartButton.requestFocus();
    }


    // --------------------------------------------------------------------------- TableVolumeInfo
    //    This class encloses a VolumeInfo and provides a human readable String based
    //    on the VolumeInfo user assigned label.
    //
    // --------------------------------------------------------------------------- TableVolumeInfo
    class TableVolumeInfo
    {
        /**
         * Wrapping the VolumeInfo lets the table cell and the trace messages show the volume's
         * label through toString.
         */
        VolumeInfo m_VolumeInfo;
        
        // ---------------------------------------- TableVolumeInfo Constructor
        public TableVolumeInfo(VolumeInfo volumeInfo)
        {
            m_VolumeInfo = volumeInfo;
        }
        
        // ---------------------------------------- getVolumeInfo
        public VolumeInfo getVolumeInfo()
        {
            return m_VolumeInfo;
        }
        
        // ---------------------------------------- toString
        public String toString()
        {
            // The user-assigned label is what the volume column shows.
            return m_VolumeInfo.getUserAssignedLabel();
        }
    }

   // ------------------------------------------------------------------------ ParityTableModel

   static class ParityTableModel
            extends AbstractTableModel
   {
      /**
       * Keeps a reference to the dialog; the row and column data stay in the dialog's Vectors.
       */
      private ParityScanJDialog dialog;

      ParityTableModel( ParityScanJDialog dialog )
      {
         super();
         this.dialog = dialog;
      }


      public int getColumnCount()
      {
         // Two columns, one for each heading added in the constructor.
         return dialog.m_ColumnHeadings.size();
      }

      public String getColumnName(int column)
      {
         return (String)dialog.m_ColumnHeadings.elementAt(column);
      }

      public int getRowCount()
      {
         return dialog.m_TableData.size();
      }

      public Object getValueAt(int row, int column)
      {
         // Each row is itself a Vector, so the cell is the row's element at the column index.
         return ((Vector)dialog.m_TableData.elementAt(row)).elementAt(column);
      }

      /**
       * Called on the event thread through TableUpdater; it replaces one cell of the row Vector in
       * place.
       */
      public void setValueAt(Object value,
                             int    row,
                             int    column)
      {
         ((Vector)dialog.m_TableData.elementAt(row)).setElementAt(value, column);
                // Firing an update for the one row makes listening views repaint it.
                fireTableRowsUpdated(row, row);
      }

   }  // end of ParityTableModel

    // --------------------------------------------------------------------------- ButtonListener
    //  This inner class is the actionListener for when a button is pressed on
    //  the parity scan dialog.
    //
    // --------------------------------------------------------------------------- ButtonListener
    class ButtonListener
        implements ActionListener
    {
        // ---------------------------------------- actionPerformed
        public void actionPerformed(ActionEvent event)
        {
            // One listener serves the Cancel and Start buttons, told apart by the event source.
            Object source = event.getSource();

            // Cancel sends the same WINDOW_CLOSING event as the window's close control, so
            // CancelDialogListener stops any running scan.
            if (source == m_CancelButton)
            {
                dispatchEvent(new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            else if (source == m_StartButton)
            {
                // If start button is clicked, do work and change button text to "OK".

                if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
                {
                    // Disable the button while the scan runs
                    m_StartButton.setEnabled(false);

                    // Launch a background thread to perform the parity scans.
                    m_ParityScanTask = new BackgroundTask(new ParityScanComplete())
                    {
                        // The task body runs performParityScan; its completion and any thrown
                        // exception go to the ParityScanComplete given to the task.
                        public void performOp() throws ManagementOperationFailedException
                        {
                            performParityScan();
                        }
                    };
                    // The button stays disabled while the task runs, so a second task cannot be
                    // started from it.
                    m_ParityScanTask.start();
                }

                else
                {
                    // Close the dialog when the start button reads "OK".
                    dispatchEvent
                        (new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        }
    }


    // ------------------------------------------------------------------------ ParityScanComplete
    //    This inner class is used to handle job completed.
    //
    // ------------------------------------------------------------------------ ParityScanComplete
    class ParityScanComplete 
        implements BackgroundTaskComplete
    {
        //***********************************************************************
        // scanning done completed.
        //***********************************************************************
        public void done()
        {
            // Runs after the scan ends; the bar's title changes and the volume label is cleared.
            m_ProgressBarBorder.setTitle
                (Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
            m_VolumeNameLabel.setText("");
            // Changing the text to OK means the next press fails the Start-text test and closes
            // the dialog instead of scanning again.
            m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
            m_StartButton.setEnabled(true);
            m_StartButton.requestFocus();
        }
        

        //***********************************************************************
        // Exception has occurred
        //***********************************************************************
        public void handleException(Exception e)
        {
            // report the exception.
            if (e instanceof ManagementOperationFailedException)
            {
                // display the sam error exception.
                JALReturnCode jalRC = ((ManagementOperationFailedException)e).getJALReturnCode();

                // Display a meaningful error message in message dialog.
                String msgText = SamResource.getErrorString(jalRC);

                // The JAL return code from the failed operation picks the message text shown in a
                // message box over this dialog.
                MessageBox messageDialog = new MessageBox(
                    ParityScanJDialog.this,  // parent Dialog
                    Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"), 
                    msgText,                   // Message text
                    18,                        // buttons
                    4,                         // icon
                    10,                        // help context
                    true);                      // include instructions.

                // display the message dialog
                messageDialog.setVisible(true);
            }
            else
            {
                // this is a non-jal exception
                Trace.println(8, "Non-mof excpetion: " + e);
            }
            // The button text is still Start here, so pressing it again reruns the scan from the
            // first row.
            m_StartButton.setEnabled(true);
            m_StartButton.requestFocus();
        }
    }

    // ---------------------------------------------------------------------------- TableUpdater
    //    This inner class is used to notify table cells that they need update.
    //
    // ---------------------------------------------------------------------------- TableUpdater
    class TableUpdater
        implements Runnable
    {
        /**
         * Status text for column 1 of the given row.
         */
        String m_Status;
        int m_Row;
        

        // ---------------------------------------- TableUpdater constructor
        public TableUpdater(String status, int row)
        {
            m_Status = status;
            m_Row = row;
        }

        // ---------------------------------------- run
        public void run()
        {
            // Column 1 is the status column; column 0 keeps the volume.
            m_ParityTableModel.setValueAt(m_Status, m_Row, 1);
        }
    }

    // ---------------------------------------------------------------------------- LabelUpdater
    //    This inner class is used to notify progress bar label that it needs update.
    //
    // ---------------------------------------------------------------------------- LabelUpdater
    class LabelUpdater
        implements Runnable
    {
        String m_Label;

        // ---------------------------------------- LabelUpdater Constructor
        public LabelUpdater(String label)
        {
            m_Label = label;
        }

        // ---------------------------------------- run
        public void run()
        {
            // Shows the "checking" text for the current volume; ParityScanComplete clears it when
            // the scan ends.
            m_VolumeNameLabel.setText(m_Label);
        }
    }

    // ---------------------------------------------------------------------------- ProgressBarUpdater
    //    This inner class is used to notify progress bar cell that it needs update.
    //
    // ---------------------------------------------------------------------------- ProgressBarUpdater
    class ProgressBarUpdater
        implements Runnable
    {
        int m_Progress;

        // ---------------------------------------- ProgressBarUpdater Constructor
        public ProgressBarUpdater(int progress)
        {
            m_Progress = progress;
        }

        // ---------------------------------------- run
        public void run()
        {
            // Progress values from 0 to 100 fit the bar's range set in the constructor.
            m_ProgressBar.setValue(m_Progress);
        }
    }

// ---------------------------------------------------------------------------------- ParityScanJTable

 static class ParityScanJTable
   extends SortableJTable
{
   private ParityScanJDialog dialog;

   public ParityScanJTable( ParityScanJDialog dialog, SortableTableModel model )
   {
      super(model);
      this.dialog = dialog;
   }

   /**
    * Returning false lets Tab move focus out of the table instead of being used inside it.
    */
   public boolean isManagingFocus()
   {
       return false;
   }
   
} // end of ParityScanJTable

    // --------------------------------------------------------------------- CancelDialogListener
    //   This inner calls is a window listener for use with the dialog.
    //
    // --------------------------------------------------------------------- CancelDialogListener
    static class CancelDialogListener
        extends WindowAdapter
    {
        private ParityScanJDialog dialog;

        CancelDialogListener( ParityScanJDialog dialog )
        {
            this.dialog = dialog;
        }

        /**
         * Runs for both a real window close and the WINDOW_CLOSING events sent by the buttons; a
         * task that was never started or has finished is left alone.
         */
        public void windowClosing(WindowEvent e)
        {
            // If the thread is still running, make it stop.
            if (dialog.m_ParityScanTask != null && dialog.m_ParityScanTask.isAlive())
                dialog.m_ParityScanTask.stop();
        }
    }


}
