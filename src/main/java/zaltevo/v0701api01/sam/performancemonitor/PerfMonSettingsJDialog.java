package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SpinBox;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/******************
 *
 * This dialog class allows the client to specify 
 * 
 *   1.   Which arrays and controllers and volumes to poll,
 *   
 *   2.   How often to poll.
 *
 ******************/
class PerfMonSettingsJDialog extends ParentModalDialog
{
	
	///////////////////////////////
	//
	// CONSTANTS
	//
	///////////////////////////////
	
	/**
	 The amount to increment/decrement the polling interval when the spin box
	 is incremented/decremented.
	 */
	private static final int SPIN_BOX_INCREMENT = 1;
	
	/**
	 The minimum polling interval, in seconds.
	 */
	private static final int MINIMUM_POLL_INTERVAL = 3;
	
	/**
	 The maximum polling interval, in seconds.
	 */
	private static final int MAXIMUM_POLL_INTERVAL = 3600;
	
	/**
	 Indicates that the settings in this dialog were accepted with the OK button.
	 */
	public static final int SETTINGS_CHANGED = 1;
	
	/**
	 Indicates that none of the settings in this dialog have changed or that the
	 dialog was closed without pressing OK.
	 */
	public static final int SETTINGS_UNCHANGED = 0;
	
	
	
	
	
	///////////////////////////////
	//
	// PRIVATE MEMBERS
	//
	///////////////////////////////
	
	/**
	 A RowData object array of the new selections.  This stays null
	 unless the OK button is pressed with at least one device selected.
	 */
	private RowData[] m_NewSelection;
	
	
	/**
	 The list model used to store the RowData objects shown in the
	 select list of polling devices.
	 */
	private SelectDeviceListModel m_SelectListModel;
	
	
	
	/**
	 The cell renderer used to display devices in the list.
	 */
	private SelectDeviceListRenderer m_SelectListRenderer;
	
	
	
	/**
	 The current value of the polling interval
	 */
	private int m_PollingInterval;
	
	
	
	///////////////////////////////
	//
	// UI COMPONENTS
	//
	///////////////////////////////
	
	/**
	 The top-level container box for the dialog
	 */
	private Box m_TopLevelBox;
	
	
	/**
	 The JList component containing the selection of polling devices.
	 */
	private JList m_SelectDeviceList;
	
	
	/**
	 The JScrollPane that serves as a scrolling pane for the select device
	 list.
	 */
	private JScrollPane m_SelectScrollPane;
	
	
	/**
	 The button used to select all the devices in the select device list.
	 */
	private JButton m_SelectAllButton;
	
	
	/**
	 The label next to the Poll Interval spinbox.
	 */
	private JLabel m_PollIntervalJLabel;
	
	
	/**
	 The SpinBox used to select the polling interval.
	 */
	private SpinBox m_PollIntervalSpinBox;
	
	
	/**
	 The JButton used to accept the settings.
	 */
	private JButton m_OKButton;
	
	
	/**
	 The JButton used to cancel the dialog.
	 */
	private JButton m_CancelButton;
	
	
	/**
	 The JButton used to show help text.
	 */
	private JButton m_HelpButton;
	
	
	/**
	 A JLabel that is displayed in the upper left corner of the dialog which
	 describes what the select device list is for.
	 */
	private JLabel m_SelectDevicesLabel;
	
	
	/**
	 A JLabel displayed above the buttons which describes that the current
	 settings are not saved/retained.
	 */
	private JLabel m_SettingsNotSavedLabel;
	
	
	/**
	 A general purpose Box container object.
	 */
	private Box m_SettingsBox;
	
	
	
	///////////////////////////////
	//
	// EVENT HANDLING
	//
	///////////////////////////////
	
	/**
	 The ActionListener used to handle button press events.
	 */
	private ButtonListener m_ButtonListener = new ButtonListener();
	
	
	
	/**
	 The ChangeListener used to handle spinbox events.
	 */
	private SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();
	
	
	
	///////////////////////////////
	//
	// OTHER PRIVATE MEMBERS
	//
	///////////////////////////////
	
	
	/**
	 A value that indicates whether the user accepted or cancelled this
	 dialog.  It also indicates whether any of the settings have changed.
	 This value is reset to SETTINGS_UNCHANGED by showDialog and set to
	 SETTINGS_CHANGED by okButtonPressed.
	 */
	private int m_SettingsChangedState;
	
	
	
	
	///////////////////////////////
	//
	// CONSTRUCTOR
	//
	///////////////////////////////
	
	/**
	 The only constructor for this dialog class.
	 */
	public PerfMonSettingsJDialog( Window parent, HelpBroker helpBroker )
	{
		// Dialog modality and ownership come from ParentModalDialog; every component below is
		// built once here, while the device list contents and selection are rebuilt on each
		// showDialog call.
		super( parent );
		
		// Set the title bar label
		setTitle( Resource.getString( "SETTINGS_DIALOG_TITLE" ) );
		
		// Set the resize able state of this dialog.
		setResizable( false );
		
		// Set the layout manager for this dialog.
		getContentPane().setLayout( new GridLayout() );
		
		// Create the top level container
		m_TopLevelBox = Box.createVerticalBox();
		// A GridLayout with no arguments gives the single vertical box the whole content pane, so
		// resizing is governed by the box's struts and glue.
		getContentPane().add( m_TopLevelBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );
		
		// Connect the help key to this dialog
		if ( helpBroker != null )
		{
			// F1 help is wired only when a broker exists; with a null broker the dialog still
			// works, just without key or button help.
			helpBroker.enableHelpKey( getRootPane(),
									 "perfmon_settings",
									 null );
		}
		
		// Create the "Choose devices to poll" horizontal box container
		// and label.
		m_SettingsBox = Box.createHorizontalBox();
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_SelectDevicesLabel = new JLabel(
										  Resource.getString( "SETTINGS_SELECTDEVICES_LABEL_TEXT" ) );
		m_SettingsBox.add( m_SelectDevicesLabel );
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 2 ) );
		
		
		// Create the select JList horizontal box container
		m_SettingsBox = Box.createHorizontalBox();
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		
		// Create the select JList component and scroll pane
		m_SelectDeviceList = new JList();
		m_SelectScrollPane = new JScrollPane( m_SelectDeviceList );
		m_SettingsBox.add( m_SelectScrollPane );
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 10 ) );
		
		// Create the select all horizontal box container and button
		m_SettingsBox = Box.createHorizontalBox();
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_SelectAllButton = new JButton(
										Resource.getString( "SETTINGS_SELECTALL_BUTTON_TEXT" ) );
		// Resource.getChar supplies the mnemonic, so the key can change with the localized button
		// text without code changes.
		m_SelectAllButton.setMnemonic(
									  Resource.getChar( "SETTINGS_SELECTALL_BUTTON_MNEMONIC" ) );
		m_SelectAllButton.addActionListener( m_ButtonListener );
		m_SettingsBox.add( m_SelectAllButton );
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );
		
		// Create the poll interval horizontal box
		m_SettingsBox = Box.createHorizontalBox();
		// A vertical strut inside a horizontal box sets a minimum row height of 25 pixels, so the
		// spin box row keeps its height.
		m_SettingsBox.add( Box.createVerticalStrut( 25 ) );
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		
		// Create the spin box component
		m_PollIntervalSpinBox = new SpinBox();
		// The spin box range must match the label text built below, which prints the same
		// MINIMUM_POLL_INTERVAL and MAXIMUM_POLL_INTERVAL constants, 3 to 3600 seconds.
		m_PollIntervalSpinBox.setIncrement( SPIN_BOX_INCREMENT );
		m_PollIntervalSpinBox.setMinimum( MINIMUM_POLL_INTERVAL );
		m_PollIntervalSpinBox.setMaximum( MAXIMUM_POLL_INTERVAL );
		// m_PollingInterval is only updated through this listener, so getPollingInterval returns
		// the value from the last change event the spin box fired.
		m_PollIntervalSpinBox.addChangeListener( m_SpinBoxListener );
		m_SettingsBox.add( m_PollIntervalSpinBox );
		m_SettingsBox.add( Box.createHorizontalStrut( 10 ) );
		
		// Create the "Poll for __ to __ seconds" label
		m_PollIntervalJLabel = new JLabel(
										  new StringBuffer()
											  .append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT1" ) )
											  .append( MINIMUM_POLL_INTERVAL )
											  .append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT2" ) )
											  .append( MAXIMUM_POLL_INTERVAL )
											  .append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT3" ) )
											  .toString() );
		m_SettingsBox.add( m_PollIntervalJLabel );
		m_SettingsBox.add( Box.createHorizontalStrut( 75 ) );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );
		
		
		// Create the settings not saved warning label horizontal container
		m_SettingsBox = Box.createHorizontalBox();
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		
		// Create the Settings Not Saved label
		m_SettingsNotSavedLabel = new JLabel(
											 Resource.getString( "SETTINGS_NOT_RETAINED_TEXT" ) );
		
		// The bold font reuses the label's own face and size so it follows the look and feel's
		// default font.
		m_SettingsNotSavedLabel.setFont( new Font( m_SettingsNotSavedLabel.getFont().getName(),
											   Font.BOLD,
											   m_SettingsNotSavedLabel.getFont().getSize() ) );
		
		m_SettingsNotSavedLabel.setHorizontalAlignment( SwingConstants.CENTER );
		
		m_SettingsBox.add( m_SettingsNotSavedLabel );
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );
		
		// Create the OKay, Cancel, Help button horizontal container
		m_SettingsBox = Box.createHorizontalBox();
		m_SettingsBox.add( Box.createHorizontalGlue() );
		
		// Create the OK, Cancel, Help buttons
		m_OKButton = new JButton( SamResource.getGlobalString( "OK" ) );
		m_OKButton.addActionListener( m_ButtonListener );
		m_SettingsBox.add( m_OKButton );
		m_SettingsBox.add( Box.createHorizontalStrut( 20 ) );
		m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) );
		m_CancelButton.addActionListener( m_ButtonListener );
		m_SettingsBox.add( m_CancelButton );
		m_SettingsBox.add( Box.createHorizontalStrut( 20 ) );
		m_HelpButton = new JButton( SamResource.getGlobalString( "HELP" ) );
		m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
		m_HelpButton.addActionListener( m_ButtonListener );
		
		if ( helpBroker != null )
		{
			helpBroker.enableHelpOnButton( m_HelpButton,
										  "perfmon_settings",
										  null );
		}
		
		
		// The help ID is set even without a broker, keeping the button tagged for
		// context-sensitive help.
		CSH.setHelpIDString( m_HelpButton, "perfmon_settings" );
		
		m_SettingsBox.add( m_HelpButton );
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 10 ) );
		
		
		// Create the cell renderer for use in this dialog
		m_SelectListRenderer = new SelectDeviceListRenderer( this );
		// The renderer needs a RowData value in every cell, since it casts each value to RowData
		// to get the device name.
		m_SelectDeviceList.setCellRenderer( m_SelectListRenderer );
		m_SelectDeviceList.setVisibleRowCount( 10 );
		
		// Use a wide prototype value to size the list cells
		VolumeRowData prototypeValue =
			new VolumeRowData( null, 0,
							   new StringBuffer()
								   .append( Resource.getString( "VOLUME_LABEL" ) )
								   .append( "999" )
								   .append( Resource.getString( "VOLUME_LABEL_SEPARATOR" ) )
								   .append( "VeryLongVolumeNameToThirtyChar" )
								   .toString() );
		
		// A prototype value makes the list size every cell from that one wide entry, a volume
		// number of 999 plus a thirty-character name, instead of measuring each row; the volume
		// row is built with a null owner and only its name matters here.
		m_SelectDeviceList.setPrototypeCellValue( prototypeValue );
		
		// Size this JDialog
		setSize( getPreferredSize() );
		
	}
	
	/**
	 When the cancel button is pressed, make the settings dialog invisible
	 and throw an internal window closing event.
	 */
	private void cancelButtonPressed()
	{
		// The dialog is hidden before the closing event is dispatched; listeners on that event
		// read getSettingsChangedState, which stays SETTINGS_UNCHANGED here.
		setVisible( false );
		dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		return;
	}
	
	
	/**
	 * Only valid once the spin box has fired a change event; before that it holds the field
	 * default of zero.
	 */
	public int getPollingInterval()
	{
		return m_PollingInterval;
	}
	
	
	
	/**
	 * Returns null when OK was pressed with nothing selected, or when the dialog was cancelled.
	 */
	public RowData[] getRowData()
	{
		return m_NewSelection;
	}
	
	
	
	/**
	 Get the current value for the m_SettingsChangedState private member.
	 This value will be SETTINGS_CHANGED or SETTINGS_UNCHANGED.
	 @return An int that will be one of two predefined values to indicate whether
	 any of the settings found within this dialog were changed.
	 */
	public int getSettingsChangedState()
	{
		return m_SettingsChangedState;
	}
	
	
	
	/**
	 Nothing to do here; help for the help button is provided through the
	 help broker.
	 */
	private void helpButtonPressed()
	{
	}
	
	
	
	/**
	 Initialize the select JList component using the current list of supported
	 controller specifiers.
	 @param specifierList A list of ControllerSpecifier objects used to retrieve
	 live list of volumes and controllers.
	 */
	private void initSelectJList( ControllerSpecifier[] specifierList )
	{
		// Build the list of default preliminary row data
		RowData[] rowDataList =
			RowData.buildDefaultRowData( specifierList );
		
		// Set the list of rows into the list model and give the model
		// to the list.
		m_SelectListModel =
			new SelectDeviceListModel( this, rowDataList );
		
		// Swapping in a new model on each show means no earlier selection indices carry over;
		// setSelectedDevices must run after this.
		m_SelectDeviceList.setModel( m_SelectListModel );
		
		return;
	}
	
	
	
	/**
	 When the OK button is pressed, make the settings dialog invisible, and
	 throw an internal window closing event.  Also set the m_SettingsChanged
	 state to SETTINGS_CHANGED.
	 */
	private void okButtonPressed()
	{
		
		int intI;
		
		// Get the indices of the selected list model items
		int intArraySelections[] =
			m_SelectDeviceList.getSelectedIndices();
		
		// With no selection m_NewSelection stays null, which showDialog reset, yet the state is
		// still set to SETTINGS_CHANGED below.
		if ( intArraySelections != null &&
			 intArraySelections.length > 0 )
		{
			// Create a new RowData array to hold the selection
			m_NewSelection =
				new RowData[ intArraySelections.length ];
			
			// Loop through all of the selected list model items and get the
			// row data object contained within and set the row data object in
			// to the correct index of the m_NewSelection array.
			for ( intI = 0; intI < intArraySelections.length; intI++ )
			{
				// Selected indices index the current model, the one built by the latest showDialog
				// call.
				m_NewSelection[intI] = m_SelectListModel.getRowDataAt(
																  intArraySelections[intI] );
			}
		}
		
		// Set this window to be invisible and throw an internal window event
		setVisible( false );
		// The state must be set before the closing event goes out, so closing listeners see
		// SETTINGS_CHANGED.
		m_SettingsChangedState = SETTINGS_CHANGED;
		dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		return;
	}
	
	/**
	 Select all of the rows in the list model.
	 */
	private void selectAllButtonPressed()
	{
		// On an empty model this asks for the interval 0 to -1.
		m_SelectDeviceList.setSelectionInterval( 0,
												 m_SelectListModel.getSize() - 1 );
		return;
	}
	
	
	
	/***************
	 *
	 * Initializes the RowData array as the current selection
	 *
	 ***************/
	private void setSelectedDevices( RowData[] selectedRowData )
	{
		int intI, intJ;
		RowData currentRowData = null;
		RowData comparisonRowData = null;
		int[] intArraySelectedIndices = null;
		int intArraySelectionsSize = 0;
		
		// A null selection clears the list selection; the array is sized for the worst case where
		// every given row matches.
		if ( selectedRowData != null )
		{
			intArraySelectedIndices = new int[ selectedRowData.length ];
			
			for ( intI = 0;
				  intI < m_SelectListModel.getSize();
				  intI++ )
			{
				currentRowData = m_SelectListModel.getRowDataAt( intI );
				
				for ( intJ = 0;
					  intJ < selectedRowData.length;
					  intJ++ )
				{
					comparisonRowData = selectedRowData[intJ];
					
					// Matching uses RowData.equals, so rows from an earlier poll match newly built
					// rows that are equal, not just the same object. Each list row is counted
					// once, so matches never exceed the list size.
					if ( currentRowData.equals( comparisonRowData ) )
					{
						// A list row that matches is counted once; the break stops later
						// duplicates in selectedRowData from adding it again.
						intArraySelectedIndices[intArraySelectionsSize] = intI;
						intArraySelectionsSize++;
						break;
					}
				}
			}
			
			// Keep only the indices that were actually matched
			int[] intArrayMatchedIndices = new int[ intArraySelectionsSize ];
			// The array is trimmed to the matched count, so unmatched rows leave no index 0
			// entries that would wrongly select the first row.
			System.arraycopy( intArraySelectedIndices, 0,
							  intArrayMatchedIndices, 0, intArraySelectionsSize );
			intArraySelectedIndices = intArrayMatchedIndices;
		}
		else
		{
			intArraySelectedIndices = new int[ 0 ];
		}
		
		m_SelectDeviceList.setSelectedIndices( intArraySelectedIndices );
		
		return;
	}
	
	
	
	/**
	 Shows the dialog with the given current selection, the devices to choose
	 from and the current polling interval.
	 
	 The supplied RowData list can be null if there is no current selection.
	 */
	public void showDialog(
						   RowData[] selectedRowData,
						   ControllerSpecifier[] specifierList,
						   int intPollingInterval
						   )
	{
		
		// Set the state to unchanged
		m_SettingsChangedState = SETTINGS_UNCHANGED;
		// Cleared so a cancel after an earlier OK does not return that earlier selection.
		m_NewSelection = null;
		
		// Set the spin box position
		m_PollIntervalSpinBox.setPosition( intPollingInterval );
		
		// Build the RowData list from the specifierList
		initSelectJList( specifierList );
		
		// Set the selected RowData
		setSelectedDevices( selectedRowData );
		
		// Show the dialog
		setVisible( true );
		
		// Set the default focus to the select device list
		m_SelectDeviceList.requestFocus();
		
		return;
	}
	
	
	///////////////////////////////
	//
	// EVENT LISTENING
	//
	///////////////////////////////
	
	/**
	 Listener class used for button events.
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed( ActionEvent event )
		{
			
			Object objEventSource = event.getSource();
			
			// Sources are compared against the four buttons built in the constructor; any other
			// source is ignored.
			if ( objEventSource.equals( m_SelectAllButton ) )
			{
				selectAllButtonPressed();
			}
			else if ( objEventSource.equals( m_OKButton ) )
			{
				okButtonPressed();
			}
			else if ( objEventSource.equals( m_CancelButton ) )
			{
				cancelButtonPressed();
			}
			else if ( objEventSource.equals( m_HelpButton ) )
			{
				helpButtonPressed();
			}
			
				return;
		}
		
	}
	
	
	
	
	class SpinBoxChangeListener implements ChangeListener
	{
		public void stateChanged( ChangeEvent event )
		{
			
			// Only the poll interval spin box updates the field; other sources are ignored.
			if ( event.getSource() == m_PollIntervalSpinBox )
			{
				m_PollingInterval = m_PollIntervalSpinBox.getValue();
			}
			
			return;
		}
	}
	
	
	
	///////////////////////////////
	//
	// USER INTERFACE SUBCLASSES
	//
	///////////////////////////////
	
	
	/**
	 A customized list model used to hold the list of rows to be shown in the
	 device selection list.
	 */
	static class SelectDeviceListModel extends AbstractListModel
	{
		
		/**
		 Reference to the PerfMonSettingsJDialog containing this list model
		 */
		private PerfMonSettingsJDialog dialog;
		
		
		/**
		 The list of rows to be shown.
		 */
		private RowData[] m_RowData;
		
		
		///////////////////////////////
		//
		// CONSTRUCTOR
		//
		///////////////////////////////
		public SelectDeviceListModel( PerfMonSettingsJDialog dialog,
									  RowData[] m_RowData )
		{
			// Holds the row array as given, with no copy; a null array acts as an empty list.
			this.dialog = dialog;
			this.dialog = dialog;
			this.m_RowData = m_RowData;
			return;
		}
		
		
		///////////////////////////////
		//
		// LIST MODEL METHODS
		//
		///////////////////////////////
		
		public Object getElementAt( int intIndex )
		{
			RowData rowData = null;
			
			if ( m_RowData != null )
			{
				// A null array gives a null element; an index outside the array throws.
				rowData = m_RowData[ intIndex ];
			}
			
			return rowData;
		}
		
		
		public RowData getRowDataAt( int intIndex )
		{
			RowData rowData = null;
			
			if ( m_RowData != null )
			{
				rowData = m_RowData[ intIndex ];
			}
			
			return rowData;
		}
		
		public int getSize()
		{
			int intSize = 0;
			
			if ( m_RowData != null )
			{
				intSize = m_RowData.length;
			}
			
			return intSize;
		}
		
	}
	
	
	
	
	/**
	 The renderer class used to render each of the list elements with the select
	 device list.
	 */
	static class SelectDeviceListRenderer extends DefaultListCellRenderer
	{
		
		/**
		 Reference to the PerfMonSettingsJDialog containing this list renderer.
		 */
		private PerfMonSettingsJDialog dialog;
		
		
		///////////////////////////////
		//
		// PRIVATE MEMBERS
		//
		///////////////////////////////
		private Icon m_VolumeLabelIcon;
		private Icon m_ControllerLabelIcon;
		private Icon m_ArrayTotalsLabelIcon;
		
		
		///////////////////////////////
		//
		// CONSTRUCTOR
		//
		// The constructor preloads the icons that may be used in
		// the render object to save time.
		//
		///////////////////////////////
		public SelectDeviceListRenderer( PerfMonSettingsJDialog dialog )
		{
			this.dialog = dialog;
			this.dialog = dialog;
			// Icons are loaded once per renderer rather than for every cell painted.
			m_VolumeLabelIcon =
				SamResource.getGlobalIcon( "ICON_VOLUME_OPTIMAL" );
			m_ArrayTotalsLabelIcon =
				SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_OPTIMAL" );
			m_ControllerLabelIcon =
				Resource.getIcon( getClass(),
								  "CONTROLLER_LABEL_ICON" );
		}
		
		
		///////////////////////////////
		//
		// CELL RENDERER METHOD
		//
		///////////////////////////////
		public Component getListCellRendererComponent(
													  JList list,
													  Object value,
													  int index,
													  boolean isSelected,
													  boolean cellHasFocus
													  )
		{
			Component renderer =
				super.getListCellRendererComponent(
												   list,
												   value,
												   index,
												   isSelected,
												   cellHasFocus );
			
			// A value of none of the three row types keeps whatever icon the superclass left.
			if ( value instanceof VolumeRowData )
			{
				( ( JLabel )renderer ).setIcon(
				m_VolumeLabelIcon
												);
				
			}
			else if ( value instanceof ControllerRowData )
			{
				( ( JLabel )renderer ).setIcon(
				m_ControllerLabelIcon
												);
			}
			else if ( value instanceof ArrayTotalsRowData )
			{
				( ( JLabel )renderer ).setIcon(
				m_ArrayTotalsLabelIcon
												);
			}
			
			// Every list value must be a RowData; any other type throws ClassCastException here.
			setText( ( ( RowData )value ).getDeviceName() );
			
			return renderer;
		}
		
	}
	
	
}
