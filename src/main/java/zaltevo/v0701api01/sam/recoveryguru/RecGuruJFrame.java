package zaltevo.v0701api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.RecoveryUtil;
import zaltevo.v0701api01.sam.SamFileFilter;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.symbol.FailureTypeEntry;
import zaltevo.v0701api01.symbol.RecoveryFailureType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * The RecGuruJFrame class displays the main Recovery Guru dialog.
 */
public class RecGuruJFrame extends javax.swing.JFrame implements ListSelectionListener
{
	private static final String ACTION_SAVE_AS	= "Save As";
	private static final String	ACTION_RECHECK	= "Recheck";
	private static final String ACTION_CLOSE	= "Close";
	private static final String ACTION_HELP		= "Help";

    /* Failure summary list -- UPPER LEFT PANEL */
	JList					m_SummaryJList;

   	/* Failures shown in the summary list */
    Vector<FailureTypeEntry> m_FilteredFailureList = new Vector<FailureTypeEntry>();

    /* These variables contains information about the font in which the recovery
       guru is displayed in. We need this information as we alter the borders
       to reflect focus change */
    String            			m_FontName;
    int			     			m_FontSize;

    /* BusyWindow displayed when in process of building the main Recovery Guru dialog */
   	private BusyWindow			m_BusyWindow;

   	/* The scroll panes which will contain the various text areas */
   	private JScrollPane			m_SummaryJScrollPane;
   	private JScrollPane			m_RecoveryTextJScrollPane = new JScrollPane();
   	private JScrollPane			m_DetailedInfoJScrollPane = new JScrollPane();

    StorageArrayFacade			m_StorageArrayFacade;
    private MyJEditorPane		m_RecoveryTextJEditorPane;
    private MyJTextPane			m_DetailedInfoJTextPane;
    /**
     * Contains all buttons for this dialog.
     */
	private javax.swing.JPanel	m_ButtonJPanel;

    /**
     * Saves all recovery text to a file of the user's choice.
     */
	private javax.swing.JButton	m_SaveAsJButton;
	/**
     * Recheck the storage array for possible failures and redraw the window.
     */
	private javax.swing.JButton	m_RecheckJButton;
	/**
     * Destroy the Recovery Guru window.
     */
	private javax.swing.JButton	m_CloseJButton;
	/**
     * Shows help for the Recovery Guru.
     */
	private javax.swing.JButton	m_HelpJButton;

	// Listens for button clicks
    private ButtonListener m_ButtonListener = new ButtonListener();

    // Listens for keystrokes
    private MyKeyListener	m_MyKeyListener = new MyKeyListener(this);

    // Listens for cursor focus changes
	private MyFocusListener m_MyFocusListener = new MyFocusListener(this);

	/**
     * The DetailedInfo class contains information about the current selected failure type.
     */
	private DetailedInfo	m_DetailedInfo = new DetailedInfo();

    /**
     * The message box most recently shown to the user.
     */
	private MessageBox		m_MessageBox;

	/**
	 * parent of BusyWindow - typically used as parent for MessageBoxes (dialogs) in rare cases where a MessageBoxes is
	 * required during initialization
	 */
	private JFrame			m_BusyWindowParent;

	/**
	 * Flag indicates whether the RecGuruJFrame has been built.  This is used before some small GUI
	 * tasks (like updating JLists) to determine what parts need to be created vs just updated.
	 */
	private boolean			m_RecGuruJFrameBuilt = false;

	// Help broker for the Recovery Guru help topics; may be null
	private HelpBroker		m_HelpBroker;

	/**
	 * The constructor only stores its collaborators and sets the size; no components exist until
	 * setVisible(true) starts the background load and updateRecGuruJFrame calls buildDialog.
	 */
	public RecGuruJFrame(JFrame busyWindowParent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
   		m_BusyWindowParent = busyWindowParent;

   		// Save the storage array facade with which we were instantiated
   		m_StorageArrayFacade = storageArrayFacade;

   		// Save the helpBroker
		m_HelpBroker = helpBroker;

		// call setVisible(true) to have the RecGuruJFrame populated & set visible
		setSize(650, 550);
	}


    /**
     * Builds the main Recovery Guru window, calls utilities to
     * build lists, and assigns default list values.
     */
	private void buildDialog()
    {

        Icon icon;
	    /* Inital assembly */
        getContentPane().setLayout(new BorderLayout());

		/* Set the icon */
        if ((icon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL")) != null)
        {
            setIconImage(((ImageIcon)icon).getImage());
        }

        /* Add the title to the JFrame. */
        setTitle(m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel() + RecGuruResource.getString("DASH")+ RecGuruResource.getString("WINDOW_TITLE"));

        // Register the help broker with the RecGuruJFrame if the help broker is not null
        if(m_HelpBroker != null)
        {
 			m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null);
		}

        /* BUTTON PANEL */
        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
        getContentPane().add("South", m_ButtonJPanel);

        /* Save as JButton. */
		m_SaveAsJButton = new JButton();
		m_SaveAsJButton.setText(SamResource.getGlobalString("SAVE_AS"));
		m_SaveAsJButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
		m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
		m_ButtonJPanel.add(m_SaveAsJButton);

		/* Recheck JButton. */
        m_RecheckJButton = new JButton();
        m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
        m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
        m_RecheckJButton.setActionCommand(ACTION_RECHECK);
        m_ButtonJPanel.add(m_RecheckJButton);

		/* Close JButton */
		m_CloseJButton = new JButton();
		m_CloseJButton.setText(SamResource.getGlobalString("CLOSE"));
		m_CloseJButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
		m_CloseJButton.setActionCommand(ACTION_CLOSE);
		m_ButtonJPanel.add(m_CloseJButton);

		m_HelpJButton = new JButton();
		m_HelpJButton.setText(SamResource.getGlobalString("HELP"));
		m_HelpJButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpJButton.setActionCommand(ACTION_HELP);
		m_ButtonJPanel.add(m_HelpJButton);

		if(m_HelpBroker != null)
		{
			// Pressing the help button opens the recovery_guru help topic
			m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
		}

		// Associate the recovery_guru help ID with the help button
		CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

   		/* TOP LEFT PANEL */
		m_SummaryJList = new JList<FailureTypeEntry>(m_FilteredFailureList);
		m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
 		m_SummaryJList.addListSelectionListener(this);
		m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);

         /* Retrieve the font name & size of the associated JList. */
		m_FontName = m_SummaryJList.getFont().getName();
		// The font name and size are kept so the focus listener can rebuild the titled borders
		// with the same bold font.
		m_FontSize = m_SummaryJList.getFont().getSize();
		/* Add the title to the TitledBorder */
		m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
             RecGuruResource.getString("SUMMARY"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
             new Font(m_FontName, Font.BOLD, m_FontSize)));


       	/* TOP RIGHT PANEL */

		/* JTextPane which contains detailed failure information regarding a
		selected failure type. */
		m_DetailedInfoJTextPane = new MyJTextPane(this);
		m_DetailedInfoJTextPane.setEditable(false);
		m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);

        m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
          RecGuruResource.getString("DETAILS"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
          new Font(m_FontName, Font.BOLD, m_FontSize)));

		/* BOTTOM */

		/* JEditorPane which contains recovery information regarding a
		selected failure type. */
		m_RecoveryTextJEditorPane = new MyJEditorPane(this);
		m_RecoveryTextJEditorPane.setEditable(false);
		/* Attach a listener to follow hyperlinks within the recovery procedure */
		m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());

		/* Create a JScrollPane to contain recovery information regarding a
		selected failure type. */
		m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);

		/* Add the title to the TitledBorder */
		m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
        	RecGuruResource.getString("RECOVERY_PROCEDURE"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
        	new Font(m_FontName, Font.BOLD, m_FontSize)));

		/* Create the upper JSplitPane object to display side by side. */
		javax.swing.JSplitPane upperJSplitPane = new javax.swing.JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_SummaryJScrollPane, m_DetailedInfoJScrollPane);
		// Divider positions are pixel values chosen to suit the initial 650 by 550 frame size.
		upperJSplitPane.setDividerLocation(295);

		JSplitPane topJSplitPane = new javax.swing.JSplitPane(JSplitPane.VERTICAL_SPLIT,
		 upperJSplitPane, m_RecoveryTextJScrollPane);

		topJSplitPane.setDividerLocation(165);

		getContentPane().add("Center", topJSplitPane);


		/* Attach listeners for button & key strokes */
		m_SaveAsJButton.addActionListener(m_ButtonListener);
		m_CloseJButton.addActionListener(m_ButtonListener);
		m_RecheckJButton.addActionListener(m_ButtonListener);
		m_HelpJButton.addActionListener(m_ButtonListener);

		m_SaveAsJButton.addKeyListener(m_MyKeyListener);
		m_CloseJButton.addKeyListener(m_MyKeyListener);
		m_RecheckJButton.addKeyListener(m_MyKeyListener);
		m_HelpJButton.addKeyListener(m_MyKeyListener);
		m_SummaryJList.addKeyListener(m_MyKeyListener);
		m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
		m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);

		// Add a listener for the focus events
		m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
		m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);

		// Establish set order of next components to receive focus
		m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
		m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
		// Focus order runs list, details, recovery text, then the buttons; the help button leads
		// back to the list.
		m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);

		// Focus moves from the help button back to the JList
		m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

		// Set only after all components exist; updateRecGuruJFrame and the recheck path depend on
		// it to choose between building and updating.
		m_RecGuruJFrameBuilt = true;

		// Set default parent for possible MessageBoxes
		m_BusyWindowParent = this;

	}

    /** Rebuilds m_FilteredFailureList from the given failures; failure types 1 and 2 are listed only once.
     *
     */
    final void buildFilteredList(FailureTypeEntry[] recoveryFailureList)
    {
    	// Failure types in which we am only interested in seeing them once
    	boolean dcuMultipleSeen = false;
    	boolean trayMultipleSeen = false;

		// clear the list
		m_FilteredFailureList.removeAllElements();

    	// This runs after the list is cleared and before the loop, so any memory parity entries
    	// inserted at index 0 precede all reported failures.
    	checkMemoryParityError();

		for (int i = 0; i < recoveryFailureList.length; i++)
		{
			// Failure types 1 and 2 keep only their first occurrence; every other type is added
			// once per entry, so duplicates of other types stay in the list.
			int failureType = recoveryFailureList[i].getRecFailureType().getValue();

			if (failureType == 1)
			{
				if (dcuMultipleSeen)
				{
					// Not interested in seeing this failure type multiple times
					continue;
				}
				else
				{
					dcuMultipleSeen = true;
				}
			}
			else if (failureType == 2)
			{
				if (trayMultipleSeen)
				{
					// Not interested in seeing this failure type multiple times
					continue;
				}
				else
				{
					trayMultipleSeen = true;
				}
			}

			m_FilteredFailureList.addElement(recoveryFailureList[i]);
		}
    }

    /**
     * Builds the summary list of failures in a background task
     */
	public void buildSummaryList()
	{
		// A non-null busy window means a load is still running; a second Recheck or
		// setVisible(true) is dropped instead of starting a parallel rebuild of the shared list.
		if (m_BusyWindow != null)
		{
			Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
			return;
		}

		// Initialize a busy window.
        m_BusyWindow = new BusyWindow(m_BusyWindowParent);
        m_BusyWindow.setVisible(true);

        // Populate the JList accordingly by performing a background task to determine failure(s).
       	new BackgroundTask(new BuildSummaryListComplete())
		{
			public void performOp() throws Exception
			{
				FailureTypeEntry[] recoveryFailureList = m_StorageArrayFacade.getRecoveryFailureList();
				// This runs on the background thread and fills a new Vector, so the one the JList
				// shows is untouched until done() hands the new one to the JList.
				m_FilteredFailureList = new Vector<FailureTypeEntry>();
				buildFilteredList(recoveryFailureList);
				Trace.println(14, "buildSummaryList: retrieving recovery failure list");
			}
		}.start();
	}

    /** Adds controllers with memory errors to the front of the m_FilteredFailureList if there are any
     *
     */
    private void checkMemoryParityError()
    {
        // A new entry object is created for every matching controller with return code 31.
        ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < controllerInfos.length; i++)
        {
            // Only controllers with status 1 are pinged
            if (controllerInfos[i].getStatus().getValue() != 1)
            {
            	// Controllers whose status value is not 1 are skipped and never pinged.
            	continue;
            }

	        try
	        {
		        m_StorageArrayFacade.pingController(controllerInfos[i]);
	        }
	        catch (ManagementOperationFailedException e)
	        {
	            // Only return code 31 produces a list entry; any other ping failure is traced and
	            // the loop continues with the next controller.
	            if (e.getJALReturnCode().getValue() == 31)
            	{
            		/* A fatal Memory Parity Error was detected. */
            		FailureTypeEntry memParityErrEntry = new FailureTypeEntry();
				    memParityErrEntry.setRecFailureType(new RecoveryFailureType(11));
				    memParityErrEntry.setMemParityError(controllerInfos[i].getControllerRef());
					// Add to the beginning of the vector; memory parity error has highest priority
					m_FilteredFailureList.insertElementAt(memParityErrEntry, 0);
               	}
               	else
            	{
            	// Other pingController failures are only traced
            	Trace.printf(14, "pingController exception %x detected on controller %s\n", new Integer(e.getJALReturnCode().getValue()), controllerInfos[i].getSerialNumber());
           		}
	        }
    	}
    }

	/**
	 * Destroys RecGuruJFrame.
	 */
	public void destroyRecGuruJFrame()
	{
		// Send a window closing event to the frame.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Saves recovery guru output to a file of the user's choice.
	 * Upon file selection, it will check to ensure if overwriting a file
	 * is suitable, especially if selecting an existing file.
	 * This will tell the user if there are any problems writing the file.
	 */
	private void saveFile()
	{
		File saveFile = null;

		boolean retry = true;
	    int fileWriterError = 0;

		String acceptedExtension = RecGuruResource.getString("HTML_EXTENSION");
		String description = RecGuruResource.getString("FILTER_DESCRIPTION");

		SamFileFilter saveAsHTMLFilter = new SamFileFilter(acceptedExtension, description);

        // Initialize a FileChooser with the recovery guru title for consistency.
		JFileChooser samFileChooser = new JFileChooser();
		samFileChooser.setDialogTitle(RecGuruResource.getString("WINDOW_TITLE"));
		samFileChooser.addChoosableFileFilter(saveAsHTMLFilter);
		samFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		samFileChooser.setFileFilter(saveAsHTMLFilter);

		// Sets up the file dialog & handles.
        int action = samFileChooser.showSaveDialog(this); // Parent is this = RecoveryGuruJFrame

        // The loop exits when the user cancels the chooser or a write attempt has been made;
        // declining to overwrite reopens the chooser.
        while(retry && action == JFileChooser.APPROVE_OPTION)
        {
	        // Get the selected file.
			saveFile = samFileChooser.getSelectedFile();

            // If file exists, MessageBox to the user will be diplayed.
            boolean showMsgBox = saveFile.exists();

            if (showMsgBox)
            {
                m_MessageBox = new MessageBox(this, RecGuruResource.getString("WINDOW_TITLE"), SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"), 1, 8, 10, true);
        	    m_MessageBox.setVisible(true);
            }

            // Write the file unless the user declined to overwrite it.
            if (showMsgBox == false || (m_MessageBox.getResponse() == 14))
            {
	            // retry is cleared before writing, so a failed write shows the error box once and
	            // does not reopen the chooser.
	            retry = false;

				try
				{
					FileOutputStream out = new FileOutputStream(saveFile);
		  			// Write the data associated with the detailed info and recovery procedure
					String outputString = m_DetailedInfo.buildHTMLDetailedInfo() + m_RecoveryTextJEditorPane.getText();
				    out.write(outputString.getBytes());
					// close() is skipped when write throws, leaving the stream open.
					out.close();
				}
				catch (java.io.IOException e)
				{
					// Error writing file
	    	    	m_MessageBox = new MessageBox(this, RecGuruResource.getString("WINDOW_TITLE"), SamResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10);
	        		m_MessageBox.setVisible(true);
				}
            }
            else
            {
	            action = samFileChooser.showSaveDialog(this); // Parent is this = RecoveryGuruJFrame
            }
        }
	}

	/**
	 * Overrides the setVisible method so that all frame initialization and data loading occurs inside a background task.
	 */
	public void setVisible(boolean visible)
	{
		// setVisible(true) never shows the frame directly; the frame appears only after the
		// background task finishes and at least one failure was found. Hiding still goes straight
		// to JFrame.
		if (visible)
		{
			buildSummaryList();
		}
		else
		{
			super.setVisible(visible);
		}
	}

	/**
	 * Update the RecGuruJFrame after the background task building the summary list has completed
	 */
	private void updateRecGuruJFrame()
	{
		// if the list of failures is empty, don't "set the vector of failures to the summary list"
		if (m_FilteredFailureList.isEmpty())
		{
            // tell the user that no failures were detected
            MessageBox noFailures = new MessageBox(this, RecGuruResource.getString("WINDOW_TITLE"), RecGuruResource.getString("NO_FAILURES_DETECTED"), 3, 4, 10,
												   true);
			noFailures.setVisible(true);

			// If a recheck was done on a previously failed storage array, destroy the RecGuruJFrame.
			if (m_RecGuruJFrameBuilt)
			{
				destroyRecGuruJFrame();
			}
        }
        else
        {
			// Once built, only the list data is replaced, so the panes, listeners and borders are
			// created exactly once.
			if (m_RecGuruJFrameBuilt)
			{
				// RecGuruJFrame has already been built & is simply being updated
				m_SummaryJList.setListData(m_FilteredFailureList);
			}
			else
			{
				// RecGuruJFrame has not been built
				buildDialog();
				// super is called here because this class's setVisible(true) would start another
				// load instead of showing the frame.
				super.setVisible(true);
			}

            // List or GUI has been updated; select first failure in summary list && set focus to it
			m_SummaryJList.setSelectedIndex(0);
			m_SummaryJList.requestFocus();
        }
	}

	/**
	 * Handles selection changes in value to detailed information, failure list, and recovery procedure.
 	 */
    public void valueChanged(ListSelectionEvent lse)
    {
		// Save the current cursor
		Cursor saveCursor = getCursor();
 		// Intermediate selection events are ignored, so each completed selection loads the details
 		// and HTML page only once.
 		if (!lse.getValueIsAdjusting())
 		{
			/* Sets the cursor for the source of the event. */
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			/* Lets us know which failure type has been selected. */
			JList source = (JList)lse.getSource();
			FailureTypeEntry failureEntry = (FailureTypeEntry)source.getSelectedValue();

			// the failureEntry could be null if the failure table was updated (rechecked) and
			// a selection event was generated follwoed by the rebuilding of the table
			if( failureEntry != null)
			{
				RecoveryFailureType failureType = failureEntry.getRecFailureType();

            	/* Builds & displays detailed information for the
            	selected failure */
				m_DetailedInfo.buildInfo(failureEntry, m_StorageArrayFacade);
				m_DetailedInfoJTextPane.setDocument(m_DetailedInfo);
				m_DetailedInfoJTextPane.setCaretPosition(0);

    		    // Loads the appropriate HTML file based upon the user's
                // selection to display recovery information.
        	    String filename = RecoveryUtil.failureTypeToString(failureType.getValue());
        	    // The resource key is the failure type name followed by "_HTML"; its value is a
        	    // resource path next to this class, loaded through getResource.
        	    String recoveryFilename = RecGuruResource.getString(filename + "_HTML");

				/* Obtain the URL corresponding to the HTML file */
				URL recoveryURL = this.getClass().getResource(recoveryFilename);

				// Load the corresponding HTML recovery file
    	      	try
    	        {
 		        	// If the resource is missing, recoveryURL is null; only the IOException case
 		        	// is traced.
 		        	m_RecoveryTextJEditorPane.setPage(recoveryURL);
        		}
			    catch (IOException e)
        		{
        			Trace.printf(14, "Unable to find the recovery procedure HTML file %s\n", recoveryFilename);
	        	}
	        }

			setCursor(saveCursor);
 		}
    }

	// Define event handlers for the different components of the RecGuruJFrame
    class ButtonListener implements ActionListener
    {
    	public void actionPerformed(ActionEvent ae)
		{
    	   	// Handler for the Close button
    	   	if (ae.getActionCommand().equals(ACTION_CLOSE))
    		{
    			// Close has been chosen
	            destroyRecGuruJFrame();
   		   	}
			// Handle the recheck button
    	   	else if (ae.getActionCommand().equals(ACTION_RECHECK))
    		{
	            // Rebuild the failure table by executing the buildSummaryList()
   		        buildSummaryList();
   		   	}
  			// Handle the save as button
    	   	else if (ae.getActionCommand().equals(ACTION_SAVE_AS))
    		{
	            saveFile();
    		}
	     	// Handle the help button
    	   	else if (ae.getActionCommand().equals(ACTION_HELP))
    		{
    			Trace.println(14, "Help button selected");
    		}
		}
	}

	// Define keystroke handler
    static class MyKeyListener extends KeyAdapter {

  		private RecGuruJFrame owner;

 		MyKeyListener(RecGuruJFrame owner) {
			this.owner = owner;
 		}

		/**
		 * Escape in any listened component focuses and clicks Close, so it follows the same path
		 * as the button.
		 */
		public void keyReleased(KeyEvent event) {
        	/* Escape closes the window through the close button. */
        	if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
        		owner.m_CloseJButton.requestFocus();
        		owner.m_CloseJButton.doClick();
        	}
	    }
    }

	// Define cursor focus handler
    // This listener gets called to properly change the border on the titled border
    static class MyFocusListener extends FocusAdapter
    {
		private RecGuruJFrame owner;

 		MyFocusListener(RecGuruJFrame owner)
 		{
			this.owner = owner;
 		}

		/**
		 * On focus the titled border becomes a 2-pixel black line; focusLost restores the gray
		 * line with the same title and font.
		 */
		public void focusGained(FocusEvent event)
		{
        	// If we are getting focus, then set a bolder border
        	if(event.getComponent().equals(owner.m_DetailedInfoJTextPane))
        	{
				owner.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black, 2),
          							RecGuruResource.getString("DETAILS"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
  		 							new Font(owner.m_FontName, Font.BOLD, owner.m_FontSize)));
       		}
       		else if(event.getComponent().equals(owner.m_RecoveryTextJEditorPane))
            {
				owner.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black, 2),
	      	 				RecGuruResource.getString("RECOVERY_PROCEDURE"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
      	 					new Font(owner.m_FontName, Font.BOLD, owner.m_FontSize)));
           }
		}

		public void focusLost(FocusEvent event)
		{
        	// If we are losting focus, then set a normal border
        	if(event.getComponent().equals(owner.m_DetailedInfoJTextPane))
        	{
				owner.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
         						RecGuruResource.getString("DETAILS"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
         						new Font(owner.m_FontName, Font.BOLD, owner.m_FontSize)));
    		}
        	else if(event.getComponent().equals(owner.m_RecoveryTextJEditorPane))
        	{
				owner.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
        				RecGuruResource.getString("RECOVERY_PROCEDURE"), TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
        				new Font(owner.m_FontName, Font.BOLD, owner.m_FontSize)));
           }
		}
	}

    // Define an HTML hyperlink updator for our own handling
	class MyHyperlinkListener implements HyperlinkListener
	{
		public void hyperlinkUpdate(HyperlinkEvent event)
        {
        	if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            {
            	JEditorPane pane = (JEditorPane)event.getSource();
                // Frame link events are passed to the document so only the target frame changes;
                // other links replace the whole pane's page.
                if (event instanceof HTMLFrameHyperlinkEvent)
                {
                	HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)event;
                    HTMLDocument doc = (HTMLDocument)pane.getDocument();
					doc.processHTMLFrameHyperlinkEvent(evt);
		        }
                else
                {
                    try
					{
                        Trace.println(14, "hyperlinkUpdate: setPage");
						pane.setPage(event.getURL());
                    }
		            catch (IOException e) {
                		Trace.printf(14, "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", event.getURL());
                    }
                }
			}
		}
	}

	// Define custom JEditorPane that lets the tab key move focus
	// instead of inserting a tab character
	static class MyJEditorPane extends JEditorPane
	{
		private RecGuruJFrame owner;

		MyJEditorPane(RecGuruJFrame owner)
 		{
 			this.owner = owner;
		}


		/**
		 * Returning false keeps Tab as focus traversal rather than inserting a tab character into
		 * the read-only pane.
		 */
		public boolean isManagingFocus()
        {
			// Let the focus traversal keys move focus out of this pane
        	return false;
 		}
	}

	// Define custom JTextPane that lets the tab key move focus
	// instead of inserting a tab character
	static class MyJTextPane extends JTextPane
	{
		private RecGuruJFrame owner;

		MyJTextPane(RecGuruJFrame owner)
 		{
 			this.owner = owner;
		}

		public boolean isManagingFocus()
        {
			// Let the focus traversal keys move focus out of this pane
        	return false;
 		}
	}

	class BuildSummaryListComplete implements BackgroundTaskComplete
	{
		public void done()
		{
	        // Clearing m_BusyWindow here lets buildSummaryList accept the next recheck.
	        if (m_BusyWindow != null)
			{
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
				m_BusyWindow = null;
			}

			updateRecGuruJFrame();
		}

		public void handleException(Exception e)
		{
			// Exceptions other than ManagementOperationFailedException show the error box with an
			// empty message.
			String errorMsg = "";

	        if (m_BusyWindow != null)
			{
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
				m_BusyWindow = null;
			}

			if (e instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException B_Ex = (ManagementOperationFailedException) e;
				errorMsg = SamResource.getErrorString(B_Ex.getJALReturnCode());

	      		Trace.printf(14, "handleException: Background task error %s\n", errorMsg);
			}

            MessageBox errorMb = new MessageBox (RecGuruJFrame.this, RecGuruResource.getString("WINDOW_TITLE"), errorMsg, 2, 4, 10, true);
    		errorMb.setVisible(true);
		}
	}
}
