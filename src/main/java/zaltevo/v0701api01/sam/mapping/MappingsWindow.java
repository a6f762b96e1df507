/*
 * Shows a storage array's topology as a tree beside a table of the LUN mappings that the selected
 * node sees, and runs the array-changing actions from a column of buttons. A tree selection
 * reloads m_Mappings through showMappings, which refreshes the table and then updateButtons; a
 * table selection only updates the buttons. actionPerformed reads the selected element and
 * mapping, then opens an InputDialog or a confirmation whose Call does one facade operation
 * through a BackgroundTask. On a REFRESH event from the facade the window re-reads m_Info and
 * rebuilds the tree and table on the Swing event thread; dispose removes that listener.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.ConfirmationBox;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.jal.ClusterInfo;
import zaltevo.v0701api01.sam.jal.HostInfo;
import zaltevo.v0701api01.sam.jal.HostPortInfo;
import zaltevo.v0701api01.sam.jal.LunMappingInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayEvent;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayListener;
import zaltevo.v0701api01.sam.jal.TopologyElement;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.UserAssignedLabel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * The partition mappings window: the array's clusters, hosts and host ports as a tree, the LUN
 * mappings the selected node sees beside it, and buttons to change them on the array.
 */
public class MappingsWindow extends JFrame implements StorageArrayListener, ActionListener
{
	/**
	 * Resource keys of the column headings in column order; getValueAt picks its content by these
	 * indexes, so reordering them means changing getValueAt too.
	 */
	private static final String[] COLUMN_KEYS =
		{ "MAPPINGS_COLUMN_VOLUME", "MAPPINGS_COLUMN_LUN", "MAPPINGS_COLUMN_TARGET" };

	/**
	 * All array calls and refresh events go through this facade; the window registers with it at
	 * the end of the constructor and deregisters in dispose.
	 */
	StorageArrayFacade m_Facade;
	HelpBroker m_HelpBroker;
	/**
	 * Latest array snapshot, replaced on each REFRESH; the tree, the mappings and the dialogs'
	 * choices of volumes, LUN range and port types are read from it.
	 */
	StorageArrayInfo m_Info;
	MappingTreeModel m_TreeModel;
	JTree m_Tree;
	/**
	 * Rows of the table; it starts empty and is set to an empty array whenever no node is
	 * selected.
	 */
	LunMappingInfo[] m_Mappings = new LunMappingInfo[0];
	JTable m_Table;
	/**
	 * Field initializers run in textual order and each button() call below appends to this panel,
	 * so it must be declared before the buttons.
	 */
	JPanel m_Buttons = new JPanel(new GridLayout(0, 1, 5, 5));
	/**
	 * Each initializer creates the button, makes this window its listener and adds it to
	 * m_Buttons, so the order here is the order on screen.
	 */
	JButton m_DefineCluster = button("MAPPINGS_DEFINE_CLUSTER"), m_DefineHost = button("MAPPINGS_DEFINE_HOST"),
		m_DefineHostPort = button("MAPPINGS_DEFINE_HOST_PORT"), m_ReplaceHostPort = button("MAPPINGS_REPLACE_HOST_PORT"),
		m_AddMapping = button("MAPPINGS_ADD_MAPPING"), m_ChangeMapping = button("MAPPINGS_CHANGE_MAPPING"),
		m_RemoveMapping = button("MAPPINGS_REMOVE_MAPPING"), m_Rename = button("MAPPINGS_RENAME"),
		m_Move = button("MAPPINGS_MOVE"), m_Delete = button("MAPPINGS_DELETE"),
		m_PortType = button("MAPPINGS_CHANGE_PORT_TYPE");

	/**
	 * The model reads m_Mappings directly, so whoever replaces that array must fire a table change
	 * afterwards, as showMappings does.
	 */
	private AbstractTableModel m_TableModel = new AbstractTableModel()
	{
		public int getRowCount()
		{
			return m_Mappings.length;
		}

		public int getColumnCount()
		{
			return COLUMN_KEYS.length;
		}

		public String getColumnName(int col)
		{
			return Resource.getString(COLUMN_KEYS[col]);
		}

		public Object getValueAt(int row, int col)
		{
			LunMappingInfo mapping = m_Mappings[row];
			// Column 1 is the LUN number.
			if (col == 1)
				return new Integer(mapping.getLun());
			// Column 2 names the target node; a mapping with no topology element is labelled with
			// the TREE_DEFAULT_CLUSTER string.
			if (col == 2)
				return mapping.getTopologyElement() == null ? Resource.getString("TREE_DEFAULT_CLUSTER")
					: new MappingTreeNode(mapping.getTopologyElement()).toString();
			// Any other column, which is column 0, shows the volume label, or an empty string when
			// the mapping has no volume.
			return mapping.getVolumeInfo() == null ? "" : mapping.getVolumeInfo().getUserAssignedLabel();
		}
	};

	public MappingsWindow(StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(Resource.getString("MAPPINGS_TITLE"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_Info = facade.getStorageArrayInfo();
		m_TreeModel = new MappingTreeModel(m_Info);
		m_Tree = new JTree(m_TreeModel);
		m_TreeModel.setOwningTree(m_Tree);
		// Fills the tree from the snapshot; the selection listener is attached only after this.
		m_TreeModel.refresh(m_Info);
		// Every selection change reloads the mappings, which also resets the buttons.
		m_Tree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent event)
			{
				showMappings();
			}
		});

		m_Table = new JTable(m_TableModel);
		// Single selection keeps getSelectedRow the one mapping that Change and Remove act on.
		m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_Table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event)
			{
				updateButtons();
			}
		});

		JPanel east = new JPanel(new BorderLayout());
		east.setBorder(new EmptyBorder(5, 5, 5, 5));
		east.add(m_Buttons, BorderLayout.NORTH);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_Tree), new JScrollPane(m_Table));
		// The divider starts 260 pixels from the left edge.
		split.setDividerLocation(260);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(east, BorderLayout.EAST);
		// Sets the starting states: with no node and no row selected every button is disabled
		// except Define Cluster and Define Host, which updateButtons never touches.
		updateButtons();
		setSize(760, 420);
		facade.addStorageArrayListener(this);
	}

	/**
	 * Runs during field initialization, so it may only use fields declared above the buttons, such
	 * as m_Buttons.
	 */
	private JButton button(String key)
	{
		JButton button = new JButton(Resource.getString(key));
		button.addActionListener(this);
		m_Buttons.add(button);
		return button;
	}

	/**
	 * DISPOSE_ON_CLOSE makes closing the frame reach this, so a closed window stops receiving
	 * array events.
	 */
	public void dispose()
	{
		m_Facade.removeStorageArrayListener(this);
		super.dispose();
	}

	public void notify(StorageArrayEvent event)
	{
		// Only REFRESH events rebuild the view; the work is posted with invokeLater so the tree
		// and table are changed only on the Swing event thread, whatever thread notify runs on.
		if (event.getEventType() != StorageArrayEvent.REFRESH)
			return;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Reloads the table for whatever node is selected after the rebuild; with no
				// selection the table becomes empty.
				m_Info = m_Facade.getStorageArrayInfo();
				m_TreeModel.refresh(m_Info);
				showMappings();
			}
		});
	}

	/** The client of the selected tree node, or null. */
	TopologyElement selected()
	{
		TreePath path = m_Tree.getSelectionPath();
		// getSelectionPath gives the first selected path, and its last component is the chosen
		// node.
		return path == null ? null : ((MappingTreeNode) path.getLastPathComponent()).getClient();
	}

	void showMappings()
	{
		// The selected element computes its mappings from the current snapshot.
		m_Mappings = selected() == null ? new LunMappingInfo[0] : selected().getMappings(m_Info);
		// A full data change also makes the JTable clear its row selection, so the following
		// updateButtons sees no row and disables Change and Remove.
		m_TableModel.fireTableDataChanged();
		updateButtons();
	}

	void updateButtons()
	{
		TopologyElement element = selected();
		// True only for a cluster, host or host port; any other selected element can still get a
		// new mapping but cannot be renamed or deleted.
		boolean defined = element instanceof ClusterInfo || element instanceof HostInfo || element instanceof HostPortInfo;
		m_DefineHostPort.setEnabled(element instanceof HostInfo);
		m_ReplaceHostPort.setEnabled(element instanceof HostPortInfo);
		m_PortType.setEnabled(element instanceof HostPortInfo);
		m_AddMapping.setEnabled(element != null);
		// Change and Remove depend only on a selected table row, and rows exist only while a node
		// is selected.
		m_ChangeMapping.setEnabled(m_Table.getSelectedRow() >= 0);
		m_RemoveMapping.setEnabled(m_Table.getSelectedRow() >= 0);
		m_Rename.setEnabled(defined);
		m_Delete.setEnabled(defined);
		// A host can be moved to a cluster and a host port to a host; nothing else can be moved.
		m_Move.setEnabled(element instanceof HostInfo || element instanceof HostPortInfo);
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// The pressed button's text becomes the dialog title.
		String title = ((JButton) source).getText();
		final TopologyElement element = selected();
		// Null when no row is selected; the branches that use it run only from buttons enabled by
		// a selected row.
		final LunMappingInfo mapping = m_Table.getSelectedRow() < 0 ? null : m_Mappings[m_Table.getSelectedRow()];
		// The selected element's display name, as a one-argument array for MessageFormat in the
		// delete confirmation.
		Object[] name = { element == null ? null : new MappingTreeNode(element).toString() };

		// Define Host preselects the selected node's cluster if that node is a cluster, and passes
		// null otherwise.
		if (source == m_DefineCluster)
			new CreateClusterDialog(this, m_Facade, m_HelpBroker).setVisible(true);
		else if (source == m_DefineHost)
			new CreateHostDialog(this, m_Facade, element instanceof ClusterInfo ? (ClusterInfo) element : null, m_HelpBroker).setVisible(true);
		else if (source == m_DefineHostPort)
			new HostPortCreateDialog(this, m_Facade, m_Info, (HostInfo) element, m_HelpBroker).setVisible(true);
		else if (source == m_ReplaceHostPort)
			new ReplaceHostPortDialog(this, m_Facade, (HostPortInfo) element, m_HelpBroker).setVisible(true);
		else if (source == m_AddMapping)
		{
			// The combo lists volume labels in array order, so its selected index also indexes
			// volumes in perform.
			final VolumeInfo[] volumes = m_Info.getVolumeInfos();
			final JComboBox volume = new JComboBox();
			for (int i = 0; i < volumes.length; i++)
				volume.addItem(volumes[i].getUserAssignedLabel());
			final SpinBox lun = lunSpinBox(0);
			// Targets of every kind, with the selected element's node preselected.
			final JComboBox target = targets(TopologyElement.class, null, element);
			new InputDialog(title, new String[] { "MAPPINGS_VOLUME", "MAPPINGS_LUN", "MAPPINGS_TARGET" },
				new JComponent[] { volume, lun, target }, new Call()
				{
					void perform() throws Exception
					{
						m_Facade.createLUNMapping(volumes[volume.getSelectedIndex()], lun.getValue(),
							0, target(target));
					}
				}).setVisible(true);
		}
		else if (source == m_ChangeMapping)
		{
			// The spin box starts at the mapping's LUN; for a mapping with no topology element no
			// node matches, so the combo stays on its first entry.
			final SpinBox lun = lunSpinBox(mapping.getLun());
			final JComboBox target = targets(TopologyElement.class, null, mapping.getTopologyElement());
			new InputDialog(title, new String[] { "MAPPINGS_LUN", "MAPPINGS_TARGET" },
				new JComponent[] { lun, target }, new Call()
				{
					void perform() throws Exception
					{
						m_Facade.moveLUNMapping(mapping, lun.getValue(), target(target));
					}
				}).setVisible(true);
		}
		else if (source == m_RemoveMapping)
			confirm(title, MessageFormat.format(Resource.getString("MAPPINGS_CONFIRM_REMOVE_MAPPING"),
				new Object[] { m_TableModel.getValueAt(m_Table.getSelectedRow(), 0), String.valueOf(mapping.getLun()) }),
				new Call()
				{
					void perform() throws Exception
					{
						m_Facade.deleteLUNMapping(mapping);
					}
				});
		else if (source == m_Rename)
		{
			// Rename is enabled only for clusters, hosts and host ports, so the last branch of
			// perform receives a host port.
			final JTextField label = new JTextField(UnicodeTranslator.getString(element.getLabel().getValue()), 20);
			new InputDialog(title, new String[] { "MAPPINGS_NEW_NAME" }, new JComponent[] { label },
				new Call()
				{
					void perform() throws Exception
					{
						// Leading and trailing spaces are dropped before the name is sent.
						String text = label.getText().trim();
						if (element instanceof ClusterInfo)
							m_Facade.renameCluster((ClusterInfo) element, text);
						else if (element instanceof HostInfo)
							m_Facade.renameHost((HostInfo) element, text);
						else
							m_Facade.renameHostPort((HostPortInfo) element, ((HostPortInfo) element).getHostPortName().getValue(), text);
					}
				}).setVisible(true);
		}
		else if (source == m_Move)
		{
			// A host chooses among clusters after a leading no-cluster entry, which target turns
			// into null; a host port chooses among hosts. The current owner is preselected in both
			// cases.
			final JComboBox target = element instanceof HostInfo
				? targets(ClusterInfo.class, Resource.getString("MAPPINGS_NO_CLUSTER"), ((HostInfo) element).getClusterInfo())
				: targets(HostInfo.class, null, ((HostPortInfo) element).getHostInfo());
			new InputDialog(title, new String[] { "MAPPINGS_MOVE_TO" }, new JComponent[] { target },
				new Call()
				{
					void perform() throws Exception
					{
						if (element instanceof HostInfo)
							m_Facade.moveHost((HostInfo) element, (ClusterInfo) target(target));
						else
							m_Facade.moveHostPort((HostPortInfo) element, (HostInfo) target(target));
					}
				}).setVisible(true);
		}
		else if (source == m_Delete)
			confirm(title, MessageFormat.format(Resource.getString("MAPPINGS_CONFIRM_DELETE"), name),
				new Call()
				{
					void perform() throws Exception
					{
						if (element instanceof ClusterInfo)
							m_Facade.deleteCluster((ClusterInfo) element);
						else if (element instanceof HostInfo)
							m_Facade.deleteHost((HostInfo) element);
						else
							m_Facade.deleteHostPort((HostPortInfo) element);
					}
				});
		else if (source == m_PortType)
		{
			// Types are listed in array order, so the selected index is the type index sent to
			// setHostPortType; the combo starts at the port's current index.
			UserAssignedLabel[] types = m_Info.getHostPortType();
			final JComboBox type = new JComboBox();
			for (int i = 0; i < types.length; i++)
				type.addItem(UnicodeTranslator.getString(types[i].getValue()));
			type.setSelectedIndex(((HostPortInfo) element).getHostPortTypeIndex());
			new InputDialog(title, new String[] { "CREATE_HOST_PORT_PORT_TYPE" }, new JComponent[] { type },
				new Call()
				{
					void perform() throws Exception
					{
						m_Facade.setHostPortType((HostPortInfo) element, type.getSelectedIndex());
					}
				}).setVisible(true);
		}
	}

	/**
	 * A combo of the tree's nodes whose element is of the type, after the first item if that is
	 * not null, with the node of the current element selected.
	 */
	JComboBox targets(Class type, Object first, TopologyElement current)
	{
		JComboBox combo = new JComboBox();
		// A leading first item is a plain string, not a node, so target reads it as null.
		if (first != null)
			combo.addItem(first);
		addNodes((MappingTreeNode) m_TreeModel.getRoot(), type, current, combo);
		return combo;
	}

	/**
	 * Depth-first walk of the tree model: matching nodes are added in tree order and non-matching
	 * nodes are still searched; the node whose client is the same object as current, compared by
	 * identity, becomes selected.
	 */
	private void addNodes(MappingTreeNode node, Class type, TopologyElement current, JComboBox combo)
	{
		for (int i = 0; i < node.getChildCount(); i++)
		{
			MappingTreeNode child = node.getChild(i);
			if (type.isInstance(child.getClient()))
			{
				combo.addItem(child);
				if (child.getClient() == current)
					combo.setSelectedItem(child);
			}
			addNodes(child, type, current, combo);
		}
	}

	/** A LUN spin box at the LUN, bounded by the number of LUNs that the array can map. */
	SpinBox lunSpinBox(int lun)
	{
		SpinBox spinBox = new SpinBox();
		spinBox.setMinimum(0);
		// For example, 256 mappable LUNs give a range of 0 to 255, and at most three digits can be
		// typed.
		spinBox.setMaximum(m_Info.getFeatureParameters().getMappableLUNCount() - 1);
		spinBox.setPosition(lun);
		spinBox.setMaximumLength(3);
		return spinBox;
	}

	/** The element chosen in a combo of targets; null for the default group or no cluster. */
	static TopologyElement target(JComboBox combo)
	{
		Object item = combo.getSelectedItem();
		// Returns null for a string entry such as the no-cluster item and for the node of the
		// default mappings.
		return item instanceof MappingTreeNode && !(((MappingTreeNode) item).getClient() instanceof DefaultMappingsCluster)
			? ((MappingTreeNode) item).getClient() : null;
	}

	/** Asks Yes or No; on Yes the call runs behind the box's busy window and the box reports a failure. */
	void confirm(String title, String text, final Call call)
	{
		// A warning box with Yes and No, where the second button, No, is the default.
		final ConfirmationBox box = new ConfirmationBox(this, title, text,
			MessageBox.ICON_WARNING, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
		box.setActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Starts the call with the box as the BackgroundTask's completion target.
				call.start(box);
			}
		});
		box.setVisible(true);
	}

	/** One array call of an action. */
	abstract static class Call
	{
		abstract void perform() throws Exception;

		/**
		 * Wraps perform in a BackgroundTask reporting to caller, which here is either a
		 * confirmation box or an InputDialog.
		 */
		void start(BackgroundTaskComplete caller)
		{
			new BackgroundTask(caller)
			{
				public void performOp() throws Exception
				{
					perform();
				}
			}.start();
		}
	}

	/** Labelled fields with OK and Cancel; OK runs the call and closes unless it fails. */
	class InputDialog extends MappingModalDialog implements ActionListener
	{
		Call m_Call;
		JButton m_OkButton = new JButton(Resource.getString("OK"));
		JButton m_CancelButton = new JButton(Resource.getString("CANCEL"));

		/**
		 * labelKeys and fields are paired by index, and fields needs at least one component, since
		 * the first one gets the initial focus.
		 */
		InputDialog(String title, String[] labelKeys, JComponent[] fields, Call call)
		{
			super(MappingsWindow.this, m_Info);
			setTitle(title);
			m_Call = call;
			// Two-column grid: each label beside its field, then OK beside Cancel.
			JPanel panel = new JPanel(new GridLayout(0, 2, 10, 10));
			panel.setBorder(new EmptyBorder(10, 10, 10, 10));
			for (int i = 0; i < fields.length; i++)
			{
				panel.add(new JLabel(Resource.getString(labelKeys[i])));
				panel.add(fields[i]);
			}
			m_OkButton.addActionListener(this);
			m_CancelButton.addActionListener(this);
			panel.add(m_OkButton);
			panel.add(m_CancelButton);
			getContentPane().add(panel);
			setInitialFocus(fields[0]);
			setSize(getPreferredSize());
		}

		public void actionPerformed(ActionEvent event)
		{
			if (event.getSource() == m_CancelButton)
				dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			else
			{
				// OK marks the dialog to close after the operation, shows the busy window and
				// starts the call with this dialog as the completion target.
				m_CloseAfterOperation = true;
				showBusyWindow();
				m_Call.start(this);
			}
		}
	}
}
