package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.FreeExtentInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

//---------------------------------------------------------------------------
// Logical view tree.
// Used to determine the tooltip descriptions and to show context menus
//---------------------------------------------------------------------------

class ToolTipJTree extends JTree
{
	MainFrame m_MainFrame;

	public ToolTipJTree(DefaultTreeModel model, MainFrame mainFrame)
	{
		super(model);

		m_MainFrame = mainFrame;

		// Any non-null text registers the tree with the tooltip manager. The real text per row
		// comes from getToolTipText(MouseEvent).
		setToolTipText(""); // register as a tooltip text of the JTree
		setSelectionModel(new DefaultTreeSelectionModel());
		getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		setEditable(false);
		setShowsRootHandles(true);
		setRowHeight(25);
		// The renderer reads array status from the same facade the main frame uses.
		setCellRenderer(new SamaTreeCellRenderer(m_MainFrame.m_StorageArrayFacade));
	} // end ToolTipJTree()

	public String getToolTipText(MouseEvent event)
	{
		int row = getRowForLocation(event.getX(), event.getY());

		String toolTipDescription = null;

		// Returning null over empty space shows no tooltip.
		if (row == -1)
			return null;

		TreePath path = getPathForLocation(event.getX(), event.getY());
		// Every node in this tree is assumed to be a LogicalViewTreeNode.
		LogicalViewTreeNode node = (LogicalViewTreeNode)path.getLastPathComponent();

		switch(node.getType())
		{
			case 0: // storage array

				if(m_MainFrame.m_StorageArrayInfo.getSaInfo().getFixing())
					toolTipDescription = Resource.getString("FIXING_TOOLTIP");
				else if(m_MainFrame.m_StorageArrayInfo.getSaInfo().getNeedsAttention())
					toolTipDescription = Resource.getString("NEEDS_ATTENTION_TOOLTIP");
				else
					toolTipDescription = Resource.getString("OPTIMAL");
				break;

			case 1: // volume
				// Get associated volume.
				VolumeInfo volumeInfo = (VolumeInfo)node.getObject();

				// Check volume's status.
				toolTipDescription = getVolumeTooltip(volumeInfo);
				break;

			case 2: // volume group

				if(((VolumeGroupInfo)node.getObject()).getOffline())
					toolTipDescription = Resource.getString("OFFLINE");
				else
					toolTipDescription = Resource.getString("ONLINE");
				break;

			case 3: // free capacity

				toolTipDescription = Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
				break;

			case 4: // unconfigured capacity

				toolTipDescription = Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");
				break;
		} // end switch(nodeType)

		// Null for any other node type, so no tooltip is shown.
		return toolTipDescription;
	} // method getToolTipText()

	private String getVolumeTooltip(VolumeInfo volumeInfo)
	{
		Object[] arguments = new Object[1];

		// Offline wins, then status 2, 3 and 4; any other status reads as optimal.
		if (volumeInfo.getOffline())
		{ // offline takes precedence over everything
			arguments[0] = Resource.getString("OFFLINE");
		} // end if
		else if(volumeInfo.getStatus().getValue() == 2) // degraded
			arguments[0] = Resource.getString("DEGRADED");
		else if(volumeInfo.getStatus().getValue() == 3)
		{ // only failed
			arguments[0] = Resource.getString("FAILED");
		} // end if
		else if(volumeInfo.getStatus().getValue() == 4)
		{ // only impaired
			arguments[0] = Resource.getString("IMPAIRED");
		} // end if
		else { // the volume is not degraded, not failed and not impaired
			arguments[0] = Resource.getString("OPTIMAL");
		} // end else

		// Format the message, based on what status we found.
		// An operation is in progress on a volume that has not failed.
		if ((volumeInfo.getAction().getValue() != 1) &&
		   (volumeInfo.getStatus().getValue() != 3))
			return MessageFormat.format(Resource.getString("TOOLTIP_MODIFICATION"),
										arguments);
		else			
			return (String)arguments[0];
	} // end getVolumeToolTip

	// respond to right clicks
	public void processMouseEvent(MouseEvent e)
	{
		// first let the tree process the event normally
		super.processMouseEvent(e);

		// bail out if not popup trigger
		if (!e.isPopupTrigger())
			return;

		JPopupMenu popupMenu = null;
		// row is -1 when the click is not on a row.
		int row = getRowForLocation(e.getX(), e.getY());
		TreePath pathRow = getPathForLocation(e.getX(), e.getY());

		// If we have a valid new path (right clicked on a node), make
		// that new path our selection path. If it's the same path, no
		// change will be made to the selection.
		if(pathRow != null)
			setSelectionPath(pathRow);

		// get the newly set path
		TreePath path = getSelectionPath();

		// Ignore context menu mouse events if there is no selected tree node.
		if ((row != -1) && (pathRow == path))
		{ // context menu mouse event on tree node.
			LogicalViewTreeNode node = (LogicalViewTreeNode)path.getLastPathComponent();

			int modifiers = e.getModifiers();

			// Exact equality, so holding Shift or Ctrl with the right button shows no menu.
			if(modifiers == InputEvent.BUTTON3_MASK) // only right-clicks
			{
				switch(node.getType())
				{
					case 0: // storage array
						popupMenu = m_MainFrame.m_MenuStorageArray.getPopupMenu();
						break;

					case 1: // volume
						popupMenu = m_MainFrame.m_MenuVolume.getPopupMenu();
						break;

					case 2: // volume group
						popupMenu = m_MainFrame.m_MenuVolumeGroup.getPopupMenu();
						break;

					case 3: // free capacity

						// Invoke FreeCapacity popup only if the volume group is not offline
						FreeExtentInfo freeExtent = (FreeExtentInfo)node.getObject();

						// The free capacity menu needs an online volume group and capability 6
						// enabled.
						VolumeGroupInfo volumeGroup = freeExtent.getVolumeGroupInfo();

						// show popup menu if the volume group is not offline and
						// the capability is enabled.
						if ((!volumeGroup.getOffline()) &&
							m_MainFrame.m_StorageArrayInfo.isCapabilityEnabled(6))
							m_MainFrame.m_FreeCapacityPopup.show(m_MainFrame.m_LogicalViewTree,
												e.getX(),
												e.getY());
						// These popups are shown here directly, so the shared invoker handling
						// below is skipped.
						return;

					case 4: // unconfigured capacity

						m_MainFrame.m_UnconfiguredPopup.show(m_MainFrame.m_LogicalViewTree,
											e.getX(),
											e.getY());

						return;

					default:
						// node is not one of the listed above.
						break;
				} // end switch(node.getType())
				// if the popup menu is not Unconfigured Capacity Menu
				if(popupMenu != null)
				{
					// show() makes the tree the invoker. The menu's old invoker is restored
					// afterwards so the same popup keeps working from the menu bar.
					Component oldComponent = popupMenu.getInvoker();

					// Pop up the context menu
					popupMenu.show(m_MainFrame.m_LogicalViewTree, e.getX(), e.getY());
					popupMenu.setInvoker(oldComponent);
				}
			} // end if(modifiers == InputEvent.BUTTON3_MASK)
		} // end if ((row != -1) && (pathRow == path))
	} // end processMouseEvent(MouseEvent e)
} // end class ToolTipJTree
