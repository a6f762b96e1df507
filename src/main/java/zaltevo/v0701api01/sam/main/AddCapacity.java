package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SortableJTable;
import zaltevo.v0701api01.sam.SortableTableModel;
import zaltevo.v0701api01.sam.jal.DriveInfo;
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
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This is the dialog that is used to add capacity to a volume group
 */

public class AddCapacity extends ParentModalDialog implements BackgroundTaskComplete
{
	/** 
	 * the amount of drive vector that is used to determine similiar
	 * drives
	 */
	public static final float DRIVE_SIZE_DELTA = 0.1F;
    JTable                  	m_DriveTable;
    JButton                 	m_AddButton;
    JButton                 	m_CancelButton;
    JLabel                 	 	m_RaidLevel;
    JLabel				 		m_DriveCapacities;
    SortableTableModel      	m_SorterModel;
    AddCapacityTableModel   	m_TableModel;
   	StorageArrayFacade      	m_StorageArrayFacade;
	VolumeGroupInfo		    	m_VolumeGroupInfo;     
	Vector						m_DriveSizes = new Vector(0);
	MessageBox              	m_ConfirmChoiceMB;
	StorageArrayInfo        	m_StorageArrayInfo;
	BusyWindow					m_BusyWindow;
	DriveInfo					m_Drives[];
	private static final int	USE_ALL_CAPACITY = 0;
	private static final int	DECREASE_VOLUME_CAPACITY = 1;
	private static final int	UNUSED_DRIVE_CAPACITY = 2;

	/** 
	 * The AddCapacity constructor.
	 * @param parent the parent window.
	 * @param storageArrayFacade the facade to get the information from 
	 * 				by JAL.
	 * @param volumeGroupInfo the Add capacity will add capacity to this
	 * 				volume group.
	 * @param helpBroker the help broker, may be null.
	 */
	public AddCapacity( Window parent, 
			StorageArrayFacade storageArrayFacade, 
			VolumeGroupInfo volumeGroupInfo, 
			HelpBroker helpBroker ) 
	{
		//content pane
		super( parent );
		JPanel mainPanel = new JPanel();
		JPanel groupInfoPanel = new JPanel();
		JPanel availableDrivesPanel = new JPanel();

		Object messageArguments[] = new Object[1];
		int PADDING_PROPRTIONS = 15;
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_VolumeGroupInfo = volumeGroupInfo;
		setVisible(false);
		setSize(550, 380);
		setResizable(false);
		//The top level panel with the border layout
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("East", Box.createHorizontalStrut(12));
		getContentPane().add("West", Box.createHorizontalStrut(12));
		getContentPane().add("North", mainPanel);
		//main panel with border layout
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add("North", Box.createVerticalStrut(12));
		mainPanel.add("East", Box.createHorizontalStrut(12));
		mainPanel.add("South", Box.createVerticalStrut(12));
		mainPanel.add("West", Box.createHorizontalStrut(12));
		groupInfoPanel.setLayout(new GridBagLayout());
		mainPanel.add("Center", groupInfoPanel);
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), "add_free_capacity", null);  
		}
		TitledBorder groupInfoPanelTB = new TitledBorder(Resource.getString("ADD_CAPACITY_GROUP_INFO"));
		groupInfoPanelTB.setTitlePosition(TitledBorder.TOP);
		groupInfoPanelTB.setTitleJustification(TitledBorder.LEFT);
		groupInfoPanelTB.setTitleColor(Color.black);
		groupInfoPanel.setBorder( groupInfoPanelTB );
		//raid level label
		String wk;
		messageArguments[0] = Integer.toString(m_VolumeGroupInfo.getRaidLevel().getValue());
		VolumeInfo volumeInfos[] =
			m_StorageArrayInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
		// Reads only the first volume of the group, so the group must hold at least one volume.
		if ( volumeInfos[0].getExtremeProtection() )
		{
			wk = MessageFormat.format( Resource.getString("ADD_CAPACITY_RAID_LEVEL_EXTREME" ), messageArguments);
		} else{
			wk = MessageFormat.format( Resource.getString("ADD_CAPACITY_RAID_LEVEL" ), messageArguments);
		}
		m_RaidLevel = new JLabel(wk);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = constraints.HORIZONTAL;
		constraints.anchor = constraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets (0, 10, 10, 20);
		((GridBagLayout)groupInfoPanel.getLayout()).setConstraints (m_RaidLevel, constraints);
		groupInfoPanel.add(m_RaidLevel);
		//drive capacities label
		messageArguments[0] = getDriveCapacities (m_VolumeGroupInfo);
		wk = MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_CAPACITIES"), messageArguments);
		m_DriveCapacities = new JLabel(wk);
		((GridBagLayout)groupInfoPanel.getLayout()).setConstraints (m_DriveCapacities, constraints);
		groupInfoPanel.add(m_DriveCapacities);
		//make sure we have extra room on the right hand side of the panels
		Dimension tmpDimension = groupInfoPanel.getPreferredSize();
		Dimension titleDimension = groupInfoPanelTB.getMinimumSize(groupInfoPanel); 
		// Widens the panel so its titled border text is never cut off, leaving fifteen pixels of
		// room.
		if (tmpDimension.width < titleDimension.width + PADDING_PROPRTIONS)
		{
			tmpDimension.width = titleDimension.width + PADDING_PROPRTIONS;
			groupInfoPanel.setPreferredSize(tmpDimension);
		}	
		//available drives panel with border layout
		availableDrivesPanel.setLayout(new BorderLayout());
		getContentPane().add("Center", availableDrivesPanel);

		TitledBorder availableDrivesPanelBorder = new TitledBorder(Resource.getString("ADD_CAPACITY_AVAILABLE_DRIVES"));
		availableDrivesPanelBorder.setTitlePosition(TitledBorder.TOP);
		availableDrivesPanelBorder.setTitleJustification(TitledBorder.LEFT);
		availableDrivesPanelBorder.setTitleColor(Color.black); 
		availableDrivesPanel.setBorder( availableDrivesPanelBorder );
		DriveInfo allDrives[] = m_StorageArrayInfo.getDriveInfos();
		// Only the first drive's interface type is checked, and only when there is more than one
		// drive.
		if ( allDrives.length>1 && allDrives[0].getInterfaceType().getDriveType().getValue() == 2 )
		{
			m_TableModel = new AddCapacityTableModel( allDrives, true );
		}
		else
		{
			m_TableModel = new AddCapacityTableModel( allDrives, false );
		}

		m_SorterModel = new SortableTableModel(m_TableModel);

		m_DriveTable = new AddCapacityTable(this, (SortableTableModel)m_SorterModel);
		m_DriveTable.getSelectionModel().addListSelectionListener(new DriveSelectionListener());
		JScrollPane tableScrollPane = new JScrollPane(m_DriveTable);
		tableScrollPane.setBackground (Color.white);
		tableScrollPane.setMaximumSize(new Dimension(1000,1000));
		tableScrollPane.setPreferredSize(new Dimension(550,200));
		availableDrivesPanel.add("Center", tableScrollPane);

		//make sure we have extra room on the right hand side of the panels 
		Dimension availableDrivesPanelDimension = availableDrivesPanel.getPreferredSize();
		Dimension availableDrivesPanelTitleDimension = availableDrivesPanelBorder.getMinimumSize( availableDrivesPanel );
		if (availableDrivesPanelDimension.width < availableDrivesPanelTitleDimension.width + PADDING_PROPRTIONS)
		{
			availableDrivesPanelDimension.width = availableDrivesPanelTitleDimension.width + PADDING_PROPRTIONS;
			availableDrivesPanel.setPreferredSize(availableDrivesPanelDimension);
		}
		//bottom button panel with flow layout
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout (new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", buttonPanel);

		m_AddButton = new JButton();
		m_AddButton.setText(Resource.getString("ADD"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		m_AddButton.setEnabled(false);
		buttonPanel.add(m_AddButton);
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		buttonPanel.add(m_CancelButton);
		JButton helpButton = new JButton();
		helpButton.setText(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		if ( helpBroker != null )
		{
			helpBroker.enableHelpOnButton(helpButton, "add_free_capacity", null);
		}
		CSH.setHelpIDString( helpButton,  "add_free_capacity");
		buttonPanel.add(helpButton);

		//add the button listeners
		ButtonListener buttonListener = new ButtonListener();
		m_AddButton.addActionListener(buttonListener);
		m_CancelButton.addActionListener(buttonListener);
		helpButton.addActionListener (buttonListener);
		//Set the focus traversal
		addEscapeListener (m_DriveTable);
		helpButton.setNextFocusableComponent (m_DriveTable);

		//set the title		
		setTitle (Resource.getString("ADD_CAPACITY_TITLE"));
		setSize(getPreferredSize());        
		setInitialFocusTo( m_DriveTable );
	}
	/**
	 * Handles the Cancel button and asks for confirmation when the
	 * Add button is pressed.
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			//when the source is cancel, close the dialog            
			if (source == m_CancelButton)
			{
				closeDialog();
				return;
			}  
			//when the add button is clicked, ask for confirmation
			else
				if (source == m_AddButton)
				{                    
					int warningVal = unusedCapacity();
			 
					String message;
					if (warningVal == USE_ALL_CAPACITY)
					{
						message = Resource.getString("ADD_CAPACITY_CONFIRM_MB_TEXT");
					}
					else
						if (warningVal == DECREASE_VOLUME_CAPACITY)
						{
							message = Resource.getString("ADD_CAPACITY_DECREASE_GROUP_WARNING_MB_TEXT");
							message += Resource.getString("ADD_CAPACITY_CONFIRM_MB_TEXT");
						}
						else
						{
							message = Resource.getString("ADD_CAPACITY_UNUSED_CAPACITY_WARNING_MB_TEXT");
							message += Resource.getString("ADD_CAPACITY_CONFIRM_MB_TEXT");
						}
			            
					m_ConfirmChoiceMB = new MessageBox(
								AddCapacity.this,
								Resource.getString("ADD_CAPACITY_CONFIRM_MB_TITLE"),
								message,
								Resource.getIcon(getClass(), "ADD_CAPACITY_CONFIRM_MB_ICON"),
								8,
								11);
							m_ConfirmChoiceMB.addWindowListener (new ConfirmAddMBListener (AddCapacity.this));
							m_ConfirmChoiceMB.setVisible (true);	
							return;
				}
		}    	
	}
	private void addDrivesToVolumeGroup()
	{             				
		int[] selectedRows = m_DriveTable.getSelectedRows();
		m_Drives = new DriveInfo[selectedRows.length];
		for ( int i=0; i<m_Drives.length; i++ )
		{                
			// Selected rows are view indexes of the sorted table and must go through the sorter
			// before looking up the drive.
			m_Drives[i] =  m_TableModel.getDriveInfoAt(m_SorterModel.getTrueRowIndex(selectedRows[i]));        
	    }            
		m_BusyWindow = new BusyWindow(this);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

		//waits for the background task to complete then calls the done method
		BackgroundTask backgroundTask = new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startVolumeGroupExpansion( m_VolumeGroupInfo,m_Drives ); 
			}
		};
		backgroundTask.start();
	}
	/**
	 * closes the AddCapacity dialog
	 */
	private void closeDialog()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible (false);
		}
        
		super.closeWindow();
	}	
	/**
	 * This method is for the back ground task to call when the
	 * end result sucessful.
	 */
	public   void done()
	{
		//close the add capacity dialog
		closeDialog(); 
	}
	/**
	 * This method loops through all of the drives and lists the
	 * distinct sizes of the drives that belong to the given
	 * volume group.
	 * @return the drive sizes of the volume group, or a single
	 * 		size if all drives are of the same size.
	 */
	private String getDriveCapacities(VolumeGroupInfo volumeGroupInfo)
	{        
		boolean sameSize = true;
		boolean first =  true;
		long sameSizeCapacity = 0;
		String driveText = "";
		DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();
		Object messageArguments[] = new Object[1];
		for (int i=0 ; i<driveInfos.length; i++)
		{
			DriveInfo driveInfo = driveInfos[i];
	        
			long usableCapacity;
			if (driveInfo.getVolumeGroupInfo() == null)
			{
				continue;
			}
			if ( volumeGroupInfo.getReference().equals (driveInfo.getVolumeGroupInfo().getReference()))
			{
				usableCapacity = driveInfo.getUsableCapacity();
				// Keeps the last member size seen, which is the one shown when every size matched.
				sameSizeCapacity = usableCapacity;
				if (first)
				{
					first = false;
					driveText = Resource.createCapacityString(usableCapacity);
					m_DriveSizes.addElement(new Long(usableCapacity));
				}
				else
				{
					// Any member drive outside 10 percent of every size recorded so far turns the
					// label into a list of sizes.
					if (isNewDriveSize (usableCapacity))
					{
						sameSize = false;
						driveText += ", " + Resource.createCapacityString(usableCapacity);
					}
				}
			}
		}
		//now check if no new sizes were found         
		if (sameSize)
		{	
			messageArguments[0] = Resource.createCapacityString(sameSizeCapacity);
			driveText = MessageFormat.format(Resource.getString("ADD_CAPACITY_SAME_SIZE"), messageArguments);
		}
		return driveText;
	}
	
	/**
	 * This is the handle the exception thrown when the JAL call
	 * to expand the volume group had a problem.
	 * @param ex it takes in an exception that the JAL threw
	 */
	public void handleException(Exception ex)
	{
		// Only reached after addDrivesToVolumeGroup has created the busy window, so it is not null
		// here.
		m_BusyWindow.setVisible (false);
		m_BusyWindow = null;
		String errText;
		if (ex instanceof ManagementOperationFailedException )
		{
			errText = SamResource.getErrorString(  ((ManagementOperationFailedException)ex).getJALReturnCode() );            
		}
		else
		{
			errText = ex.toString();
		}
        
		MessageBox errorMB = new MessageBox(	
				this,
				Resource.getString( "ERROR" ),
				errText,
				18,
				4,
				10 );
		errorMB.setVisible(true);  
	}
	/**
	 * If the drive is within 10 percent plus or minus of a drive
	 * size already seen then it is considered as the same size drive.
	 * A new size is remembered for later calls.
	 * @param usableCapacity the drive size to check.
	 * @return <code>true</code> if the size was not seen before.
	 */
	private boolean isNewDriveSize (long usableCapacity)
	{
		//whether or not it is a new drive vector 
		boolean oldDriveSize = false;
		for (int j=0; j < m_DriveSizes.size(); j++)
		{
			long jthDriveSize = ((Long)m_DriveSizes.elementAt (j)).longValue();
			// Sizes strictly within 10 percent either way count as seen; with 100 recorded, 91 to
			// 109 match, while 90 and 110 are new sizes.
			if (((jthDriveSize) * (1 - (DRIVE_SIZE_DELTA))) < usableCapacity &&
				((jthDriveSize) * (1 + (DRIVE_SIZE_DELTA))) > usableCapacity)
			{       
				oldDriveSize = true;
				break;
			} 
		}
		if (!oldDriveSize)
		{
				// Recording the size here means a later drive of similar size is not listed twice
				// in the capacities label.
				m_DriveSizes.addElement(new Long(usableCapacity));
		}
		return !oldDriveSize;
	}
	/**
	 * There are some warnings if the drive is two large 
	 * for the drive or it can waste the capacity of that drive
	 * This method return of value of the following below.
	0 not to display any warning
	1 warn about decreasing the usable capacity from the existing volume group
	2 warn about wasting the capacity of the drive that is being added
	 */
	private int unusedCapacity()
	{
		boolean overLargeDrive = false;
		long smallestSlectedCapacity;
		long largestSelectedCapacity;
		int[] selectedRows = m_DriveTable.getSelectedRows();
        
		DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();
		// Starts from empty bounds so only the drives in this group set the minimum and maximum.
		smallestSlectedCapacity = Long.MAX_VALUE;
		largestSelectedCapacity = Long.MIN_VALUE;
		for (int i = 0 ; i   < driveInfos.length; i++)
		{
			if (driveInfos[i].getVolumeGroupInfo() == null)
			{
				continue;
			}
			if (( m_VolumeGroupInfo.getReference().equals (driveInfos[i].getVolumeGroupInfo().getReference())))
			{
				if (driveInfos[i].getUsableCapacity() < smallestSlectedCapacity)
				{
					smallestSlectedCapacity = driveInfos[i].getUsableCapacity();
				}
				if (driveInfos[i].getUsableCapacity() > largestSelectedCapacity)
				{
					largestSelectedCapacity = driveInfos[i].getUsableCapacity();
				}
			}
		}
		// Fills m_Drives in the same order as the selection; addDrivesToVolumeGroup rebuilds it
		// before the expansion.
		m_Drives = new DriveInfo[selectedRows.length];
		for ( int i = 0 ; i   <  m_Drives.length  ; i++ )
		{
            m_Drives[i] =  m_TableModel.getDriveInfoAt(m_SorterModel.getTrueRowIndex(selectedRows[i])); 
			long usableCapacity = m_Drives[i].getUsableCapacity(); 
		// A selected drive within 10 percent of the group's smallest or largest drive counts as a
		// match and raises no warning.
		if ( ( usableCapacity * (1 - (DRIVE_SIZE_DELTA))) < smallestSlectedCapacity &&
			 (( usableCapacity * (1 + (DRIVE_SIZE_DELTA))) > smallestSlectedCapacity) ||
			(usableCapacity * (1 - (DRIVE_SIZE_DELTA))) < largestSelectedCapacity && 
			( usableCapacity * (1 + (DRIVE_SIZE_DELTA))) > largestSelectedCapacity)
		    {
				continue;
            }
			// A smaller drive returns at once, so the shrink warning takes priority over the
			// unused capacity warning.
			if (m_Drives[i].getUsableCapacity() < smallestSlectedCapacity)
			{
				return DECREASE_VOLUME_CAPACITY;
			}        
			if (m_Drives[i].getUsableCapacity() > largestSelectedCapacity )     
			{
				overLargeDrive = true;
            }
        }
	if (overLargeDrive)
	{
		return UNUSED_DRIVE_CAPACITY;
	}
	return USE_ALL_CAPACITY;
    }
	/**
	 * This class represents the DriveTable in the volume
	 */
	static class AddCapacityTable extends SortableJTable 
	{		
		private AddCapacity dialog;
		
		public AddCapacityTable(AddCapacity dialog, SortableTableModel tableModel)
		{
			super(tableModel);
			this.dialog = dialog; 
			JLabel wk = new JLabel();
			setBackground (Color.white);
			setShowGrid (false);
			int columnCount;
			//center the Class and Integer columns
			DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer)getDefaultRenderer (Class.class);
			cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			cellRenderer = (DefaultTableCellRenderer)getDefaultRenderer (Integer.class);       
			cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			setAutoResizeMode (JTable.AUTO_RESIZE_LAST_COLUMN);
			// make sure the column titles are visible
			for ( columnCount = 0; columnCount<getColumnModel().getColumnCount(); columnCount++)
			{
				wk.setText( ((SortableTableModel)tableModel).getColumnName(columnCount));
				// Each column starts five pixels wider than its header text so the title stays
				// readable.
				getColumnModel().getColumn(columnCount). setPreferredWidth(wk.getPreferredSize().width+5);
			}
		}
		public boolean isManagingFocus() {return false;}
	}
	/**
	 * The DriveSelectionListener class.  A listener to catch selection events that occur in the
	 * drive table.
	 */
	class DriveSelectionListener implements ListSelectionListener 
	{		
		public void valueChanged(ListSelectionEvent e)
		{
			// Add is enabled only while one or two drives are selected.
			if ((m_DriveTable.getSelectedRowCount() <= 2) && (m_DriveTable.getSelectedRowCount() != 0))
			{
				m_AddButton.setEnabled(true);
			}
		else
		{
			m_AddButton.setEnabled(false);
		}
	    }
    }
	/**
	 * Adds the selected drives once the confirmation message box
	 * has been closed with a confirming response.
	 */
	static class ConfirmAddMBListener extends WindowAdapter
	{
		private AddCapacity dialog;
		
		ConfirmAddMBListener(AddCapacity dialog)
		{
			this.dialog = dialog;
		}
		
		public void windowClosed(WindowEvent e)
		{

			int response = dialog.m_ConfirmChoiceMB.getResponse();			
			// Only a response code of 14 from the confirmation box starts the expansion; any other
			// way of closing adds nothing.
			if (response == 14)
			{ 				
				dialog.addDrivesToVolumeGroup();
			}
		}
	}
}
