/*
 * Builds a volume from a candidate in one of two modes, chosen by whether a free extent is passed.
 * With a free extent, the RAID level and owner are fixed to the volume group's, and the candidate
 * is the facade's free-extent candidate whose extent reference matches. Without one, a tabbed pane
 * offers candidates listed by drive count for every supported RAID level, plus manual drive
 * selection, where the facade is asked for candidates built from the selected drives.
 * updateCandidate() resets m_Candidate from whichever tab is showing, and showCandidate() fills
 * the capacity with the candidate's usable size. OK checks the inputs and calls createVolume in a
 * BackgroundTask behind a busy window. One CapacityConverter serves the tables, the capacity field
 * and the maximum label.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.ButtonInterface;
import zaltevo.v0701api01.sam.ButtonJPanel;
import zaltevo.v0701api01.sam.DecimalSpinBox;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SortableJTable;
import zaltevo.v0701api01.sam.SortableTableModel;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.FreeExtentInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.symbol.RAIDLevel;
import zaltevo.v0701api01.symbol.VolumeUsage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Creates a volume on a volume group's free capacity, or a new volume group with one volume on
 * unconfigured capacity, from a volume candidate the array offers.
 */
public class CreateVolumeDialog extends ParentModalDialog
	implements ButtonInterface, BackgroundTaskComplete, RAIDLevelChangeListener, CapacityUnitsChangeListener
{
	private StorageArrayFacade				m_StorageArrayFacade;
	private StorageArrayInfo				m_StorageArrayInfo;
	private HelpBroker						m_HelpBroker;
	private ControllerInfo[]				m_Controllers;
	/** The candidate the volume is made from; null while none is chosen. */
	private VolumeCandidateInfo				m_Candidate;
	/**
	 * Listens to m_Units and is shared with both table models, so table sizes, the capacity field
	 * and the maximum label all use the same units.
	 */
	private CapacityConverter				m_Converter = new CapacityConverter();
	private RAIDLevelJComboBox				m_RAIDLevel = new RAIDLevelJComboBox();
	private RAIDDescriptionJEditorPane		m_Description = new RAIDDescriptionJEditorPane();
	/** The tables are there only on unconfigured capacity. */
	private JTabbedPane						m_Tabs;
	private VolumeCandidateJTableModel		m_CandidateModel;
	private SortableJTable					m_CandidateTable;
	private ManualDriveSelectionJTableModel	m_DriveModel;
	private SortableJTable					m_DriveTable;
	private DecimalSpinBox					m_Capacity = new DecimalSpinBox();
	private CapacityUnitsJComboBox			m_Units = new CapacityUnitsJComboBox();
	private JLabel							m_MaximumCapacity = new JLabel();
	private UserAssignedNameJTextField		m_Name = new UserAssignedNameJTextField(20);
	/**
	 * The selected index here also indexes SUPPORTED_VOLUME_USAGE_TYPES when the VolumeUsage is
	 * built in okButtonPressed.
	 */
	private JComboBox						m_Usage = new JComboBox(CreateVolumeConstants.SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS);
	private JComboBox						m_Owner = new JComboBox();
	/**
	 * Created on each accepted OK and null before the first one, which is why handleException
	 * checks it.
	 */
	private BusyWindow						m_BusyWindow;

	/**
	 * @param freeExtent the free capacity to use, or null for unconfigured capacity
	 * @throws ManagementOperationFailedException if the array's candidates cannot be read
	 */
	public CreateVolumeDialog(Window parent, StorageArrayFacade facade, FreeExtentInfo freeExtent,
							  HelpBroker helpBroker) throws ManagementOperationFailedException
	{
		super(parent);
		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		m_HelpBroker = helpBroker;
		JPanel panel = new JPanel(new GridBagLayout());

		m_Units.addCapacityUnitsChangeListener(m_Converter);
		m_Units.addCapacityUnitsChangeListener(this);
		// The spin box has no real upper limit; okButtonPressed compares the size against the
		// candidate's usable size instead.
		m_Capacity.setMaximum(Double.MAX_VALUE);
		m_Capacity.setPreferredSize(new Dimension(100, 28));
		m_Description.setEditable(false);
		JScrollPane description = new JScrollPane(m_Description);
		description.setPreferredSize(new Dimension(520, 70));
		m_RAIDLevel.addRAIDLevelChangeListener(m_Description);
		// Owner items are added in the same order as m_Controllers, so the combo's selected index
		// picks the ControllerInfo passed to createVolume.
		m_Controllers = m_StorageArrayInfo.getControllerInfos();
		for (int i = 0; i < m_Controllers.length; i++)
			m_Owner.addItem(m_Controllers[i].getControllerSlotName());
		addRow(panel, "RAID_LEVEL_LABEL", m_RAIDLevel);
		// A null label key makes the component span the whole row and fill its cell, as addRow
		// shows.
		addRow(panel, null, description);

		if (freeExtent != null)
		{
			// the group's own RAID level and owner, which the volume keeps; the candidate is the one on this free extent
			m_RAIDLevel.setStartupRAIDLevel(freeExtent.getVolumeGroupInfo().getRaidLevel());
			m_RAIDLevel.setEnabled(false);
			// Selects the controller whose reference equals the group's current manager; if none
			// matches, the combo keeps its default first item.
			for (int i = 0; i < m_Controllers.length; i++)
				if (m_Controllers[i].getReference().equals(
						freeExtent.getVolumeGroupInfo().getCurrentManagerInfo().getReference()))
					m_Owner.setSelectedIndex(i);
			m_Owner.setEnabled(false);
			VolumeCandidateInfo[] candidates = facade.getFreeExtentVolumeCandidates(
				freeExtent.getVolumeGroupInfo().getRaidLevel(), m_StorageArrayInfo);
			// If several candidates match, the last one wins; if none matches, m_Candidate stays
			// null and OK refuses with NO_CANDIDATE.
			for (int i = 0; i < candidates.length; i++)
				if (candidates[i].getFreeExtentInfo() != null
					&& candidates[i].getFreeExtentInfo().getReference().equals(freeExtent.getReference()))
					m_Candidate = candidates[i];
			showCandidate();
			setTitle(Resource.getString("CREATE_VOLUME_TITLE"));
		}
		else
		{
			// Candidates for every supported RAID level are gathered into one array, and the
			// candidate model, which listens for RAID level changes, decides which of them to
			// show.
			Vector all = new Vector();
			for (int i = 0; i < CreateVolumeConstants.SUPPORTED_RAID_LEVELS.length; i++)
			{
				VolumeCandidateInfo[] candidates = facade.getVolumeCandidatesByDriveCount(
					CreateVolumeConstants.SUPPORTED_RAID_LEVELS[i], m_StorageArrayInfo);
				for (int j = 0; j < candidates.length; j++)
					all.addElement(candidates[j]);
			}
			VolumeCandidateInfo[] candidates = new VolumeCandidateInfo[all.size()];
			all.copyInto(candidates);
			m_CandidateModel = new VolumeCandidateJTableModel(candidates, m_Converter);
			m_CandidateTable = createTable(m_CandidateModel, m_CandidateModel.getSortColumns());

			DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
			// The first drive's drive type value alone chooses the model for the whole drive list;
			// an empty list takes the general model.
			if (drives.length > 0 && drives[0].getInterfaceType().getDriveType().getValue() == 1)
				m_DriveModel = new ManualScsiDriveSelectionJTableModel(drives, m_Converter);
			else
				m_DriveModel = new ManualDriveSelectionJTableModel(drives, m_Converter);
			m_DriveTable = createTable(m_DriveModel, m_DriveModel.getSortColumns());

			m_Tabs = new JTabbedPane();
			m_Tabs.addTab(Resource.getString("BY_DRIVE_COUNT_TAB"), new JScrollPane(m_CandidateTable));
			m_Tabs.addTab(Resource.getString("MANUAL_DRIVE_SELECTION_TAB"), new JScrollPane(m_DriveTable));
			m_Tabs.setPreferredSize(new Dimension(520, 160));
			// Switching tabs recomputes the candidate from the selection in the newly shown tab.
			m_Tabs.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					updateCandidate();
				}
			});
			addRow(panel, null, m_Tabs);
			// the model switches its rows first, then this dialog refreshes the table
			m_RAIDLevel.addRAIDLevelChangeListener(m_CandidateModel);
			m_RAIDLevel.addRAIDLevelChangeListener(this);
			m_RAIDLevel.setStartupRAIDLevel(CreateVolumeConstants.PREFERRED_RAID_LEVEL);
			setTitle(Resource.getString("CREATE_VOLUME_GROUP_TITLE"));
		}

		JPanel capacity = new JPanel();
		capacity.add(m_Capacity);
		capacity.add(m_Units);
		capacity.add(m_MaximumCapacity);
		addRow(panel, "CAPACITY_LABEL", capacity);
		addRow(panel, "NAME_LABEL", m_Name);
		addRow(panel, "USAGE_LABEL", m_Usage);
		addRow(panel, "OWNER_LABEL", m_Owner);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", panel);
		getContentPane().add("South", new ButtonJPanel(this));
		setSize(getPreferredSize());
		setInitialFocusTo(m_Name);
	}

	/**
	 * With a label key, the label takes the first cell and the component takes the rest of the
	 * row; without one, the component alone spans the row and fills in both directions.
	 */
	private static void addRow(JPanel panel, String labelKey, JComponent component)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(6, 12, 0, 12);
		constraints.anchor = GridBagConstraints.WEST;
		if (labelKey != null)
			panel.add(new JLabel(Resource.getString(labelKey)), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		if (labelKey == null)
			constraints.fill = GridBagConstraints.BOTH;
		panel.add(component, constraints);
	}

	/**
	 * Wraps the model in a SortableTableModel, so view rows must be mapped with getTrueRowIndex
	 * before they are used against the wrapped model, as updateCandidate does.
	 */
	private SortableJTable createTable(javax.swing.table.TableModel model, Vector sortColumns)
	{
		SortableJTable table = new SortableJTable(new SortableTableModel(model));
		table.setSortColumns(sortColumns);
		JTableCellRenderer renderer = new JTableCellRenderer();
		for (int i = 0; i < table.getColumnCount(); i++)
			table.getColumnModel().getColumn(i).setCellRenderer(renderer);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Events raised while the selection is still adjusting, such as during a drag, are
				// ignored, so the facade is queried once per finished selection.
				if (!e.getValueIsAdjusting())
					updateCandidate();
			}
		});
		return table;
	}

	/**
	 * Takes the candidate from the selected row, or asks the array for the one the selected drives
	 * make at the selected RAID level.
	 */
	private void updateCandidate()
	{
		// m_Candidate is cleared first, so an empty selection or a failed query leaves no
		// candidate and the maximum label is blanked.
		RAIDLevel raidLevel = m_RAIDLevel.getSelectedRAIDLevel();
		m_Candidate = null;
		// Tab 0 is the drive-count table, where the candidate comes straight from the selected
		// row; the manual tab needs a facade query.
		if (m_Tabs.getSelectedIndex() == 0)
			m_Candidate = m_CandidateModel.getVolumeCandidateInfoFor(
				((SortableTableModel) m_CandidateTable.getModel()).getTrueRowIndex(m_CandidateTable.getSelectedRow()));
		else if (m_DriveTable.getSelectedRowCount() > 0)
		{
			int[] rows = m_DriveTable.getSelectedRows();
			DriveInfo[] drives = new DriveInfo[rows.length];
			for (int i = 0; i < rows.length; i++)
				drives[i] = m_DriveModel.getDriveInfoFor(
					((SortableTableModel) m_DriveTable.getModel()).getTrueRowIndex(rows[i]));
			try
			{
				// The model stores the candidates for the selected drives, then returns the one
				// for the current RAID level; on failure an error box is shown and m_Candidate
				// stays null.
				m_DriveModel.setVolumeCandidateInfos(m_StorageArrayFacade.getVolumeCandidatesBySelectedDrives(
					drives, raidLevel, m_StorageArrayInfo));
				m_Candidate = m_DriveModel.getVolumeCandidateInfoFor(raidLevel);
			}
			catch (ManagementOperationFailedException e)
			{
				handleException(e);
			}
		}
		showCandidate();
	}

	/** Offers the whole candidate as the capacity and shows it as the maximum. */
	private void showCandidate()
	{
		// Without a candidate, the capacity field keeps its last value and only the maximum label
		// changes.
		if (m_Candidate != null)
			m_Capacity.setPosition(m_Converter.convertToDouble(m_Candidate.getUsableSize()));
		showMaximum();
	}

	private void showMaximum()
	{
		// maximumString() is called only when a candidate exists, because it reads the candidate's
		// usable size.
		m_MaximumCapacity.setText(m_Candidate == null ? "" : MessageFormat.format(
			Resource.getString("MAXIMUM_CAPACITY"), new Object[] { maximumString() }));
	}

	private String maximumString()
	{
		// Formats the usable size in the current units, followed by the units' name.
		return m_Converter.convertToString(m_Candidate.getUsableSize()) + " " + m_Converter.getCapacityUnitsAsString();
	}

	public void raidLevelChanged(RAIDLevelChangedEvent event)
	{
		// Rows are refreshed for the new level first, then the candidate is recomputed, because
		// the selected row or drives may now give a different candidate.
		m_CandidateModel.fireTableDataChanged();
		updateCandidate();
	}

	public void capacityUnitsChanged(CapacityUnitsChangedEvent event)
	{
		// The shown value is taken back from the previous units and expressed in the new ones, so
		// the amount stays the same and only its units change.
		m_Capacity.setPosition(m_Converter.convertToDouble(CapacityConverter.convertFromOldCapacityUnits(m_Capacity.getValue())));
		showMaximum();
	}

	/**
	 * Checks the choices, then creates the volume behind a busy window.
	 */
	public void okButtonPressed()
	{
		final String name = m_Name.getText().trim();
		// Converts the field from the current units back to the size unit that getUsableSize uses,
		// so the two can be compared directly.
		final long size = m_Converter.convertFromCurrentCapacityUnits(m_Capacity.getValue());
		String error = null;
		// The checks run in order, candidate, then name, then size, and only the first failure is
		// reported.
		if (m_Candidate == null)
			error = Resource.getString("NO_CANDIDATE");
		else if (name.length() == 0)
			error = Resource.getString("NO_NAME");
		else if (size > m_Candidate.getUsableSize())
			error = MessageFormat.format(Resource.getString("CAPACITY_TOO_LARGE"), new Object[] { maximumString() });
		if (error != null)
		{
			new MessageBox(this, getTitle(), error, MessageBox.ICON_WARNING, MessageBox.MB_OK,
						   MessageBox.DEF_BUTTON1).setVisible(true);
			return;
		}

		// The task uses these final copies, so changing the selection after pressing OK does not
		// alter what is created.
		final VolumeCandidateInfo candidate = m_Candidate;
		final ControllerInfo owner = m_Controllers[m_Owner.getSelectedIndex()];
		final VolumeUsage usage = new VolumeUsage(
			CreateVolumeConstants.SUPPORTED_VOLUME_USAGE_TYPES[m_Usage.getSelectedIndex()]);
		m_BusyWindow = new BusyWindow(this);
		m_BusyWindow.setVisible(true);
		new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				// segment size 0 leaves it to the array, as the script engine does
				m_StorageArrayFacade.createVolume(owner, candidate, name, size, 0, usage,
					CreateVolumeConstants.WRITE_ZEROS_ON_VOLUME, false);
			}
		}.start();
	}

	public void cancelButtonPressed()
	{
		closeWindow();
	}

	public void helpButtonPressed()
	{
		if (m_HelpBroker != null)
			m_HelpBroker.setDisplayed(true);
	}

	public void done()
	{
		// m_BusyWindow is set here, since done() only follows a task started in okButtonPressed.
		m_BusyWindow.setVisible(false);
		closeWindow();
	}

	public void handleException(Exception exception)
	{
		// The busy window can be null when the error comes from updateCandidate before any OK; the
		// dialog stays open so the user can change the choice and try again.
		if (m_BusyWindow != null)
			m_BusyWindow.setVisible(false);
		String text = exception instanceof ManagementOperationFailedException
			? SamResource.getErrorString(((ManagementOperationFailedException) exception).getJALReturnCode())
			: exception.toString();
		new MessageBox(this, SamResource.getGlobalString("ERROR"), text, MessageBox.ICON_ERROR,
					   MessageBox.MB_OK, MessageBox.DEF_BUTTON1).setVisible(true);
	}
}
