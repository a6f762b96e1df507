package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SortableJTable;
import zaltevo.v0701api01.sam.jal.JALReturnCode;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

/**
 * This is the performance monitor window for the product.
*/

public class PerformanceMonitorJFrame
    extends JFrame
{

///////////////////////// Constant Data ////////////////////////

    /**
     * This is the widths of each of the columns in the table.
     * Each column is represented by a separate entry in the
     * integer array.
    */

    private static final int[] COL_WIDTHS = {170, 50, 60, 60, 60, 60, 60, 60};

    /**
     * This constant defines the default value for the polling
     * interval.
    */

    private static final int DEFAULT_POLL_INTERVAL = 5;

    private static final int TIME_COUNTER_INTERVAL = 1;
    
////////////////////// Instance Variables //////////////////////

    private Counter m_TimeCounter;

    /**
     * This is the thread used to monitor controller statistics
     * for this window.
    */
        
    private MonitorThread m_MonitorThread;

    /**
     * This is the array of row data for the table.
    */

    private RowData[] m_CurrentSelection;

    /**
     * This variable caches the polling interval of the monitor
     * thread.
    */

    private int m_PollingInterval = DEFAULT_POLL_INTERVAL;

    /**
     * This is the table model for the monitor window.
    */

    private PerfMonTableModel m_DataTableModel;

    /**
     * This is the controller specifiers for the grid.
    */

    private ControllerSpecifier[] m_Specifiers;

    /**
     * This is the JAL facade for the storage array at which
     * this window is directed.
    */

    private StorageArrayFacade m_Facade;

    /**
     * This is the settings dialog for the performance monitor
     * data.
    */

    private PerfMonSettingsJDialog m_SettingsDialog;

    /**
     * This object defines the sorting model for the
     * performance monitor table.
    */

    private SortablePerfMonTableModel m_Sorter;

    /**
     * This is the broker used to display help for the
     * main window.
    */

    private HelpBroker m_MainHelpBroker;

    /**
     * This object listens for button events on the button
     * panel of the performance monitor.
    */

    private ButtonListener m_ButtonListener;
    
    /**
     * This is the date and time format used for the start and
     * stop times.
    */

    private DateFormat m_DateFormat;

    /*********************** Window Components *********************/

    private SortablePerfMonJTable m_DataTable;

    /**
     * This is the scroll pane the table is located in.
    */

    private JScrollPane m_DataJScrollPane;

    /**
     * This is the panel at the bottom of the frame that
     * houses the buttons and current status.
    */

    private Box m_BottomBox;

    /**
     * This is the panel that houses the buttons at the
     * bottom of the performance monitor.
    */

    private JPanel m_ButtonJPanel;
    private JButton m_StartButton;
    private JButton m_UpdateButton;
    private JButton m_SettingsButton;
    private JButton m_SaveButton;
    private JButton m_HelpButton;
    private JButton m_CloseButton;

    /**
     * This is the panel that houses the status labels
     * for the performance monitor.
    */

    private JPanel m_StatusJPanel;
    private JLabel m_StartTimeLabel;
    private JLabel m_StartTime;
    private JLabel m_StopTimeLabel;
    private JLabel m_StopTime;
    private JLabel m_TotalTimeLabel;

/////////////////////////// Constructor ////////////////////////

    /**
     * This constructor adds all of the components and initializes
     * all of the variables. However, it does not display the
     * window or initialize the data.
    **/

    public PerformanceMonitorJFrame(StorageArrayFacade facade, HelpBroker mainHelpBroker)
    {
    	int cw;
	EscapeListener el;
	PerfMonWindowListener pmwl;
	
	/****************** Initialize variables **********************/
	
	m_Facade = facade;
	m_MainHelpBroker = mainHelpBroker;
	
	m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

	/* Make sure we are using the correct time zone */
	m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

	el = new EscapeListener();
	pmwl = new PerfMonWindowListener(this);

	m_ButtonListener = new ButtonListener();

	/************************ Initialize ***************************/

	/*
	 * Set up the icon for the frame
	*/
	
	Icon performanceMonitorIcon = SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR");
	if (performanceMonitorIcon != null)
	    setIconImage(((ImageIcon) performanceMonitorIcon).getImage());

	// The array's user label comes first and the localised title suffix follows it.
	setTitle(m_Facade.getStorageArrayInfo().getUserAssignedLabel() + 
		 Resource.getString("PERFMON_WINDOW_TITLE"));

	/* Add the escape keystroke */

	getRootPane().registerKeyboardAction(el,
					     KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
					     JComponent.WHEN_IN_FOCUSED_WINDOW);

	setSize(675, 400);
	getContentPane().setLayout(new BorderLayout());

	/* Add the window listener */
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(pmwl);

	/*********************** Bottom panel **************************/
	
	m_BottomBox = Box.createVerticalBox();
	m_BottomBox.add(Box.createVerticalStrut(10));

	/* Add the button panel */
	
	m_ButtonJPanel = new JPanel();
	m_ButtonJPanel.setLayout(new GridBagLayout());

	/* Set the perfmon help broker */

	if(m_MainHelpBroker != null)
	    m_MainHelpBroker.enableHelpKey(getRootPane(), "perfmon_main", null);

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets.right = 10; /* These are constant across the panel */
	
	m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
	m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
	m_StartButton.addActionListener(m_ButtonListener);
	m_ButtonJPanel.add(m_StartButton, gbc);

	m_UpdateButton = new JButton(Resource.getString("UPDATE_BUTTON_TEXT"));
	m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_BUTTON_MNEMONIC"));
	m_UpdateButton.addActionListener(m_ButtonListener);
	m_UpdateButton.setEnabled(false); /* Initially disabled */
	m_ButtonJPanel.add(m_UpdateButton, gbc);
	
	m_SettingsButton = new JButton(Resource.getString("SETTINGS_BUTTON_TEXT"));
	m_SettingsButton.setMnemonic(Resource.getChar("SETTINGS_BUTTON_MNEMONIC"));
	m_SettingsButton.addActionListener(m_ButtonListener);
	m_ButtonJPanel.add(m_SettingsButton, gbc);

	m_SaveButton = new JButton(SamResource.getGlobalString("SAVE_AS"));
	m_SaveButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
	m_SaveButton.addActionListener(m_ButtonListener);
	m_ButtonJPanel.add(m_SaveButton, gbc);

	m_CloseButton = new JButton(SamResource.getGlobalString("CLOSE"));
	m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
	m_CloseButton.addActionListener(m_ButtonListener);
	m_ButtonJPanel.add(m_CloseButton, gbc);
	
	m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
	m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
	m_HelpButton.addActionListener(m_ButtonListener);
	m_ButtonJPanel.add(m_HelpButton);
	if(m_MainHelpBroker != null)
	    m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_main", null);
	    
	/* Set the CSHID string on the help button */
	
	CSH.setHelpIDString(m_HelpButton,"perfmon_main");
	
	m_BottomBox.add(m_ButtonJPanel);
	m_BottomBox.add(Box.createVerticalStrut(10));

	/* Add the status label panel */
	
	m_StatusJPanel = new JPanel();
	m_StatusJPanel.setLayout(new BoxLayout(m_StatusJPanel, BoxLayout.X_AXIS));

	m_StartTimeLabel = new JLabel(Resource.getString("START_LABEL_TEXT"), SwingConstants.LEFT);
	m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 5));
	m_StatusJPanel.add(m_StartTimeLabel);

	m_StartTime = new JLabel();
	m_StatusJPanel.add(m_StartTime);

	m_StatusJPanel.add(Box.createGlue());

	m_StopTimeLabel = new JLabel(Resource.getString("STOP_LABEL_TEXT"), SwingConstants.RIGHT);
	m_StopTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
	m_StatusJPanel.add(m_StopTimeLabel);

	m_StopTime = new JLabel();
	m_StatusJPanel.add(m_StopTime);

	m_StatusJPanel.add(Box.createGlue());

	m_TotalTimeLabel = new JLabel(Resource.getString("TIME_MONITORED_LABEL_TEXT"), SwingConstants.RIGHT);
	m_TotalTimeLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
	m_StatusJPanel.add(m_TotalTimeLabel);

	/* Set up the counter */
	m_TimeCounter = new Counter(TIME_COUNTER_INTERVAL);
	m_StatusJPanel.add(m_TimeCounter);

	m_StatusJPanel.add(Box.createHorizontalStrut(10));
	m_BottomBox.add(m_StatusJPanel);

	getContentPane().add(m_BottomBox, BorderLayout.SOUTH);

	/************************* Margins ****************************/

	getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.EAST);
	getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.WEST);
	getContentPane().add(Box.createVerticalStrut(10), BorderLayout.NORTH);

	/* Paint the frame background the same color as the status panel */

	getContentPane().setBackground(m_StatusJPanel.getBackground());

	/* Build the controller specifier array */

	m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade); 

	/* Log the contents of this array */
	
	displaySpecifierTraceData();
	
	/* Build the default rowdata array and debug dump it to the logfile */
	
	m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
	displayDeviceSelectionTraceData();

	/******************* Set up the data table ********************/

	m_DataTableModel = new PerfMonTableModel(m_CurrentSelection);

	m_DataTable = new SortablePerfMonJTable(this);
	m_DataTable.setRowSelectionAllowed(false);
	m_DataTable.setShowGrid(false);
	// The table registers Escape too, together with isManagingFocus returning false, so Escape
	// closes the window even when the table has focus.
	m_DataTable.registerKeyboardAction(el,
					     KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
					     JComponent.WHEN_IN_FOCUSED_WINDOW);

	/* Set up the sorting model */
	
	m_Sorter = new SortablePerfMonTableModel(m_DataTableModel);
	m_DataTable.setModel(m_Sorter);  
	
	/* Apply the column widths and renderers */

	m_DataTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	
	// COL_WIDTHS holds eight entries, one per column in order; a model with more columns would run
	// past the array.
	Enumeration columns = m_DataTable.getColumnModel().getColumns();
	cw = 0;

	PerfTableHeaderRenderer perfTableHeaderRenderer = new PerfTableHeaderRenderer();
	PerfTableCellRenderer perfTableCellRenderer = new PerfTableCellRenderer();
	
	while (columns.hasMoreElements())
	{
	    TableColumn column = (TableColumn)columns.nextElement();
	    column.setPreferredWidth(COL_WIDTHS[cw]);
	    column.sizeWidthToFit();  
	    // A single header renderer and a single cell renderer instance are shared by every column.
	    column.setHeaderRenderer(perfTableHeaderRenderer);
	    column.setCellRenderer(perfTableCellRenderer);
	    ++cw;
	}

	/*************** Create the scroll panel *********************/
	
	m_DataJScrollPane = new JScrollPane(m_DataTable);
	m_DataJScrollPane.setBorder(new EtchedBorder(EtchedBorder.RAISED));
	getContentPane().add(m_DataJScrollPane, BorderLayout.CENTER);
    }

////////////////////////// Private methods ///////////////////////

    /**
     * This method handles the button press for the close button.
     * It hides and disposes of this window.
     */

    private void closeButtonPressed()
    {
	/* Simply hide and dispose the window. */
	
	setVisible(false);
	dispose();
    }

    private void displayDeviceSelectionTraceData()
    {
	Trace.println(12, "Contents of RowData array: ");
	
	for(int r = 0; r < m_CurrentSelection.length; r++)
	    Trace.println(12, "  " + m_CurrentSelection[r].getDeviceName());
    }
    
    private void displaySpecifierTraceData()
    {
	Trace.println(12, "Specifier array built as follows:");
	for(int i = 0; i < m_Specifiers.length; i++)
	{
	    Trace.println(12, "  Controller in slot " + m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());
	    Trace.println(12, "    " + Trace.bytesToString(m_Specifiers[i].getControllerInfo().getReference().getRawRef()));
	    for(int j = 0; j < m_Specifiers[i].getVolumeInfoCount(); j++)
	    {
		Trace.println(12, "  Volume " + m_Specifiers[i].getVolumeInfoAtIndex(j).getUserAssignedLabel());
		Trace.println(12, "    " + Trace.bytesToString(m_Specifiers[i].getVolumeInfoAtIndex(j).getReference().getRawRef()));
	    }
	}
    }

    /**
     * This method determines what happens when the Help button
     * is pressed.
    */
    
    private void helpButtonPressed()
    {
	/*
	 * Do nothing, help broker handles this
	*/
    }

    /**
     * This method is called when someone closes the settings
     * dialog. If the user made changes, then the attributes
     * of the window need to be modified.
    */
    
    private void monitorSettingsChanged()
    {
	// Settings come from the dialog still held in m_SettingsDialog, and are read from it before it
	// is disposed.
	m_PollingInterval = m_SettingsDialog.getPollingInterval();
	m_CurrentSelection = m_SettingsDialog.getRowData();
	
	m_DataTableModel.setNewRowData(m_CurrentSelection);

	/* Get rid of the settings dialog */
	
	m_SettingsDialog.dispose();

	/* Log the current setting status */
	
	Trace.println(12, "Monitor settings changed:");
	Trace.println(12, "New poll interval set to " + m_PollingInterval);
	displayDeviceSelectionTraceData();
    }
    
    /**
     * This method is called when the save button is pressed to
     * indicate the contents of the window are to be written to
     * a file.
    */
    
    private void saveButtonPressed()
    {
	SavePerformanceData spd;
	
	spd = new SavePerformanceData(m_DataTableModel, this);
	spd.writeDataToFile(m_StartTime.getText(),
	    		    m_StopTime.getText(),
	    		    m_TimeCounter.getText(),
	    		    Integer.toString(m_PollingInterval),
	    		    m_Facade.getStorageArrayInfo().getUserAssignedLabel());
    }
    
    /**
     * This method takes care of building the settings dialog, all
     * of the specifiers, and reacting to the settings request.
    */
    
    private void settingsButtonPressed()
    {
	/* Build a new dialog encapsulating the current settings. */

	m_SettingsDialog = new PerfMonSettingsJDialog(this, m_MainHelpBroker);

	/* Register a listener to apply changed settings when the dialog closes. */
	m_SettingsDialog.addWindowListener(new SettingsWindowListener(this));

	/* Rebuild the specifier array */
	
	m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);

	/* Log the contents of this array */
	
	displaySpecifierTraceData();
	
	/* Now, call showDialog, giving it our specifiers and current selection */

	m_SettingsDialog.showDialog(m_CurrentSelection, m_Specifiers, m_PollingInterval);
    }

    /**
     * This method is called whenever there is a request to start
     * monitoring statistics in this window.
    */
    
    private void startButtonPressed()
    {
	Calendar cal = null;
	
    	// Start and Stop share one button; the current label decides which action runs, so both
    	// branches must keep the text in step with the monitor state.
    	if(m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
    	{
    	    /* First, clear all data */
    	    
    	    for(int q = 0; q < m_CurrentSelection.length; q++)
    		m_CurrentSelection[q].zeroData();
	
	    m_DataTableModel.fireTableDataChanged();
    	    	
    	    /* If we are not executing, then we should be the begin event. */
    	
    	    /* Disable the "Settings", "Save As" and "Close" buttons. */

    	    m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
    	    // These buttons stay disabled while the thread runs, so settings, row data and the
    	    // window cannot change under it; Stop re-enables them.
    	    m_SettingsButton.setEnabled(false);
    	    m_SaveButton.setEnabled(false);
    	    m_CloseButton.setEnabled(false);

	    /* Enable the update button */
	    
	    m_UpdateButton.setEnabled(true);
	    
    	    /* Reset and start the timer */
	    
	    m_TimeCounter.reset();
	    m_TimeCounter.start();
    	    cal = Calendar.getInstance();
    	    m_StartTime.setText(m_DateFormat.format(cal.getTime()));
    	    m_StopTime.setText("");
    	    
    	    /*
    	     * Start a new monitor thread
    	    */

    	    m_MonitorThread = new MonitorThread(this);
    	    m_MonitorThread.start();
    	}
    	else /* This is the Stop event */
    	{
	    cal = Calendar.getInstance();
	    m_StopTime.setText(m_DateFormat.format(cal.getTime()));
    	
    	    /* Immediately stop the timer */

	    m_TimeCounter.stop();

	    m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
    	    m_SettingsButton.setEnabled(true);
    	    m_SaveButton.setEnabled(true);
    	    m_CloseButton.setEnabled(true);

	    /* Disable the update button */
	    
	    m_UpdateButton.setEnabled(false);
	    
    	    /* Stop the thread */
    	    
    	    m_MonitorThread.stop();		
    	}
    }

    private void updateButtonPressed()
    {
	// Interrupting the sleeping monitor thread wakes it early, so an update happens now instead of
	// at the next poll.
	if(m_MonitorThread != null)
	 m_MonitorThread.interrupt();
    }

///////////////////////////// Inner Classes ///////////////////////

    /**
     * This listens to window events for this window and asks for
     * confirmation before closing while the monitor is running.
    */

    static class PerfMonWindowListener extends WindowAdapter
    {
	private PerformanceMonitorJFrame frame;

	PerfMonWindowListener(PerformanceMonitorJFrame frame)
	{
	    this.frame = frame;
	}

	/* Tells whether or not to allow the close to take place. */

	public void windowClosing(WindowEvent e)
	{
	    boolean allowClose = false; /* assume false */
	    MessageBox mb;

	    /* Check to see if the monitor thread is alive */
	    if ((frame.m_MonitorThread != null) &&
		frame.m_MonitorThread.isAlive())
	    {
		mb = new MessageBox(frame,
				    Resource.getString("TITLE_PERFMON_ACTIVE"),
				    Resource.getString("MESSAGE_PERFMON_ACTIVE"),
				    1,
				    8,
				    10,
				    true);

		mb.setVisible(true);

		if (mb.getResponse() == 14)
		{
		      frame.m_MonitorThread.stop();
		      allowClose=true;
		}
	    }
	    else

		allowClose=true;
		
	    if (allowClose)
            {
		Window w = e.getWindow();
		w.setVisible(false);
		w.dispose();
	    }
	}
    }


////////////////////////////// Inner Classes /////////////////////////////////////
    
    /**
     * This class implements the button listener interface for the
     * button panel of the performance monitor window.
    */
    class ButtonListener implements ActionListener
    {
    	public void actionPerformed(ActionEvent e)
    	{
    	    Object source;
    	
    	    source = e.getSource();
    	
    	    if(source.equals(m_StartButton))
    	    {
    	    	startButtonPressed();
    	    	return;
    	    }

	    if(source.equals(m_UpdateButton))
	    {
		updateButtonPressed();
		return;
	    }	

    	    if(source.equals(m_SettingsButton))
    	    {
        	settingsButtonPressed();
        	return;
    	    }

    	    if(source.equals(m_SaveButton))
    	    {
	    	saveButtonPressed();
	    	return;
    	    }

    	    if(source.equals(m_HelpButton))
    	    {
	    	helpButtonPressed();
	    	return;
    	    }
	
    	    if(source.equals(m_CloseButton))
    	    {
	    	closeButtonPressed();
	    	return;
    	    }
    	}
    }    

    /**
     * This is the escape listener for this window. Pressing
     * escape sends a window closing event to the frame.
    */

    class EscapeListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    // Escape takes the same path as the title-bar close, including the running-monitor
	    // confirmation.
	    dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this, WindowEvent.WINDOW_CLOSING));
	}	
    }
    
    static class SortablePerfMonJTable extends SortableJTable
    {
	private PerformanceMonitorJFrame frame;
    
	SortablePerfMonJTable(PerformanceMonitorJFrame frame)
	{
	    this.frame = frame;
	}
	
	/**
	 * This method is overridden since we don't want the
	 * table trapping keystrokes, which we need for the
	 * escape key etc.
	*/
	
	public boolean isManagingFocus()
	{
	    return(false);
	}
    }

    
    /**
     * This is the specialized monitor thread. This performs
     * the work of monitoring the controllers and updating
     * all of the caches.
    */
    
    static class MonitorThread extends Thread
    {
	private PerformanceMonitorJFrame frame;
    
	MonitorThread(PerformanceMonitorJFrame frame)
	{
	    this.frame = frame;
	}
    
	private void fetchInitialValues()
	{
	    MessageBox mb;
	    JALReturnCode code = null;
	    
	    /* Fetch the initial values for each of the controllers */
	
	    for(int i = 0; i < frame.m_Specifiers.length; i++)
	    {
		Trace.println(12, "Initializing values for controller in slot " + frame.m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());
		if (frame.m_Specifiers[i].initializeStartingValues(frame.m_Facade) != 0)
		{
		    code = frame.m_Specifiers[i].getLastExceptionsReturnCode();
		    mb = new MessageBox(frame,
					Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
					SamResource.getErrorString(code),
					18,
					4,
					10);
		    mb.setVisible(true);
		    // doClick must run on the event dispatch thread, hence invokeLater from this worker
		    // thread; at that point the button reads Stop, so the click takes the Stop branch.
		    SwingUtilities.invokeLater( new Runnable()
		    {
			public void run()
			{
			    frame.m_StartButton.doClick();
			}
		    });
		    stop();
		}
	    }
	}
    
	private void performTableUpdate()
	{
	    MessageBox mb;
	    JALReturnCode code = null;
	    int refreshResponse;
	    
	    /* Refresh the statistics for each of the controllers */
	    
	    for(int i = 0; i < frame.m_Specifiers.length; i++)
	    {
		Trace.println(12, "Refreshing statistics for controller in slot " + frame.m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());
		refreshResponse = frame.m_Specifiers[i].refreshStatistics(frame.m_Facade);
		
		// refreshStatistics returns 0 for success, 1 for a reported error and 2 for mismatched
		// boot times; any other value is ignored.
		if (refreshResponse != 0)
		{
		    switch (refreshResponse)
                    {
		    case 1: /* error reported while refreshing */
			code = frame.m_Specifiers[i].getLastExceptionsReturnCode();
			mb = new MessageBox(frame,
					    Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
					    SamResource.getErrorString(code) +
					    Resource.getString("ERROR_WISH_TO_CONTINUE"),
					    1,
					    8,
					    10,
					    true);
			mb.setVisible(true);
			// Only a response of 16 from the continue prompt ends monitoring; any other answer
			// keeps polling.
			if (mb.getResponse() == 16)
			{
			    SwingUtilities.invokeLater( new Runnable()
			    {
				public void run()
				{
				    frame.m_StartButton.doClick();
				}
			    });
			    stop();
			}
			break;

		    case 2: /* mismatched boot times */
			mb = new MessageBox(frame,
					    Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
					    Resource.getString("MISMATCHED_BOOT_TIMES_TEXT"),
					    18,
					    4,
					    10,
					    true);
			// The counter is halted before the modal box shows, so the time monitored does not
			// keep counting while the user reads the message.
			frame.m_TimeCounter.stop();
			mb.setVisible(true);			
			SwingUtilities.invokeLater( new Runnable()
			{
			    public void run()
			    {
				frame.m_StartButton.doClick();
			    }
			});
			stop();
			
			break;
		    default:
			break;
		    }
		}
	    }
	    
	    /*
	     * Now that the data for each controller is refreshed, recompute
	     * this data for each of the items. If there is no current
	     * selection, do not attempt to compute anything as this will
	     * cause an exception.
	    */
	
	    if(frame.m_CurrentSelection != null)
	    {
		for(int k = 0; k < frame.m_CurrentSelection.length; k++)
		{
		    Trace.println(12, "Computing data for device " + frame.m_CurrentSelection[k].getDeviceName());
		    frame.m_CurrentSelection[k].computeData();
		    Thread.yield(); /* don't hog that cpu */
		}
	    }
	}
    
	/**
	 * Initial values set the baseline; each cycle then sleeps, refreshes every controller,
	 * recomputes rows and queues a table repaint, with no exit besides stop().
	 */
	public void run()
	{
	    final int MULT_FACTOR = 1000; /* convert polling interval from seconds to milliseconds */

	    Runnable refresh = new Runnable()
	    { 
		public void run()
		{
		 frame.m_DataTableModel.fireTableDataChanged();
		}
	    };

	    /*
	     * Fetch the initial data. This data represents the
	     * reference for all future values.
	    */

	    fetchInitialValues();

	    /* Infinite loop */

	    while(true)
	    {
		try{
		    // The interval is read on every cycle, so a new value from the settings dialog applies
		    // on the next sleep. For example, 5 seconds becomes 5000 ms.
		    sleep(frame.m_PollingInterval * MULT_FACTOR);
    		}
    		catch(InterruptedException ix){}

	
		/*
		 * Update the table data in a separate method.
		*/
		
		performTableUpdate();

		/* Fetch the table model and force a refresh */
	
	    	SwingUtilities.invokeLater(refresh);
	    }
	}
    }
    
    /**
     * This is the window listener for the settings dialog.
     * When the dialog closes with changed settings, it applies
     * the new settings to the parent window.
    */
    static class SettingsWindowListener extends WindowAdapter
    {
	private PerformanceMonitorJFrame frame;
	private int m_Response;
    
	SettingsWindowListener(PerformanceMonitorJFrame frame)
	{
	    this.frame = frame;
	}
    
		public void windowClosing(WindowEvent e)
		{
	    if(frame.m_SettingsDialog != null)
	    {
		m_Response = frame.m_SettingsDialog.getSettingsChangedState();
		
		// A state of 1 means the user changed settings; any other state leaves the window
		// unchanged.
		if(m_Response == 1)
		    frame.monitorSettingsChanged();
	    }
		}
    }
}
