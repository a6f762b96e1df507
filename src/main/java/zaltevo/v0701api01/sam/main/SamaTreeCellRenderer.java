/*
 * Draws each logical-view tree row as a panel with a status icon on the left and the node text in
 * the centre. One panel instance is reused for every row. getTreeCellRendererComponent first
 * resets the shared fields and sets colours from the selection state. It then picks an icon key
 * from the node type and status; getIconFileNameForVolume picks the key for volumes.
 * m_IsGlobalIcon, set along the way, chooses whether the key is loaded from the global icon set or
 * from this package's bundle. getPreferredSize then widens the panel to fit that icon.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class SamaTreeCellRenderer extends JPanel implements TreeCellRenderer
{
	// private data
	boolean         m_Selected;
	/**
	 * Set while an icon key is chosen and read afterwards to pick SamResource.getGlobalIcon or
	 * Resource.getIcon; it is reset to false at the start of every render.
	 */
	boolean			m_IsGlobalIcon;
	StorageArrayFacade m_Facade;
	JTree			m_Tree;
	JLabel			m_WestLabel;
	JLabel			m_CenterLabel;
	/**
	 * Loaded once per renderer from the main bundle and shown next to the text of associated
	 * nodes.
	 */
	final Icon		m_AssociatedIcon = Resource.getIcon(getClass(), "ICON_ASSOCIATION");

	public SamaTreeCellRenderer(StorageArrayFacade facade)
	{
		m_Facade = facade;

		setSize(10, 10);
		setBackground(Color.white);

		setLayout(new BorderLayout(3,0));

		// Holds the status icon, whose width getPreferredSize adds to the panel width.
		m_WestLabel = new JLabel();
		add("West", m_WestLabel);

		m_CenterLabel = new JLabel();
		add("Center", m_CenterLabel);

   	}

	// ---- getIconFileNameForVolume() ---------------------------------------------
	// Returns the corresponding icon's file name for the specified
	// volume information.
	//---------------------------------------------------------------------------
	private String getIconFileNameForVolume(VolumeInfo vInfo)
	{
		String iconFileName = null;

		// Offline is checked first, so an offline volume gets the offline icon whatever its status
		// or action.
		if(vInfo.getOffline())
		{
			iconFileName = "ICON_VOLUME_OFFLINE";
			m_IsGlobalIcon = true; // Volume off-line icon is global
		} // end if(vInfo.getOffline())
		else if((vInfo.getAction().getValue() == 1)||
		        (vInfo.getStatus().getValue() == 3))
		{
			// no operation in progress, or the volume has failed
			m_IsGlobalIcon = true; // status icons are global
			// Reached when the action value is 1 or the status is 3, so a failed volume shows the
			// failed icon even during an operation; action 2 with status 3 gives
			// ICON_VOLUME_FAILED.
			switch(vInfo.getStatus().getValue())
			{
				case 1: // optimal
					iconFileName = "ICON_VOLUME_OPTIMAL";
					break;

				case 2: // degraded
					iconFileName = "ICON_VOLUME_DEGRADED";
					break;

				case 3: // failed
					iconFileName = "ICON_VOLUME_FAILED";
					break;

				case 4: // impaired
					iconFileName = "ICON_VOLUME_IMPAIRED";
					break;

				// Any other status value falls back to the optimal icon.
				default:
					iconFileName = "ICON_VOLUME_OPTIMAL";
			} // end switch
		} // end if((vInfo.getAction().getValue() == 1) ..
		else
			iconFileName = "ICON_VOLUME_LONG_OPERATION";

		// The long-operation key is the only result that leaves m_IsGlobalIcon false, so it is
		// loaded from the main bundle.
		return iconFileName;
	} // end getIconFileNameForVolume()

	// ---- getPreferredSize()
	//-------------------------------------------------------------------------
	// Return the preferred size.
	//-------------------------------------------------------------------------
	public Dimension getPreferredSize()
	{
		Dimension dimension = super.getPreferredSize();

		// Adds 3 pixels, plus the west icon's width when one is set; a base width of 120 with a
		// 16-pixel icon gives 139.
		if(dimension != null)
		{
			if(m_WestLabel.getIcon() == null)
				dimension = new Dimension(dimension.width + 3,
										  dimension.height);
			else
			{
				int iconWidth = m_WestLabel.getPreferredSize().width;

				dimension = new Dimension(dimension.width + iconWidth + 3,
										  dimension.height);
			} // end else we do have a west label icon
		} // end if(dimension != null)

		return(dimension);
	} // end getPreferredSize()

	//------------------------------------------------------------------
	public Component  getTreeCellRendererComponent(JTree   tree,
                                                   Object  value,
                                                   boolean selected,
                                                   boolean expanded,
                                                   boolean leaf,
                                                   int     row,
                                                   boolean hasFocus)
	{
		String	iconFileName = null;

		// Because the panel is reused, each call overwrites the text, icons, colours and global
		// flag left by the previous row.
		m_Tree = tree;
		m_Selected = selected;
		m_IsGlobalIcon = false;

		m_WestLabel.setFont(tree.getFont());
		m_CenterLabel.setFont(tree.getFont());

		m_CenterLabel.setText(value.toString());
		m_CenterLabel.setIcon(null);

		// Unselected rows take the tree background with black text; selected rows use the
		// look-and-feel highlight colours.
		if(!m_Selected)
		{
			setBackground(tree.getBackground());
			m_CenterLabel.setForeground(Color.black);
			m_WestLabel.setForeground(Color.black);
		}
		else
		{
			setBackground(UIManager.getColor("textHighlight"));
			m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
			m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
		}


		if(value instanceof LogicalViewTreeNode)
		{
			LogicalViewTreeNode node = (LogicalViewTreeNode)value;

			switch(node.getType())
			{
				case 0: // storage array

					// Fixing takes precedence over needs-attention, and only the optimal storage
					// array icon is global.
					if(m_Facade.getStorageArrayInfo().getSaInfo().getFixing())
						iconFileName = "ICON_STORAGE_ARRAY_FIXING";
					else if(m_Facade.getStorageArrayInfo().getSaInfo().getNeedsAttention())
						iconFileName = "ICON_STORAGE_ARRAY_NEEDS_ATTENTION";
					else
					{
						// The optimal status icon is global
						iconFileName = "ICON_STORAGE_ARRAY_OPTIMAL";
						m_IsGlobalIcon = true;
					} // end else

					break;

				case 1: // volume

					// The node object is cast unchecked, so a type 1 node must carry a VolumeInfo.
					VolumeInfo vInfo = (VolumeInfo)node.getObject();

					 iconFileName = getIconFileNameForVolume(vInfo);

					break;

				case 2: // volume group

					// A type 2 node must carry a VolumeGroupInfo for this cast.
					if(((VolumeGroupInfo)node.getObject()).getOffline())
						iconFileName = "ICON_VOLUME_GROUP_OFFLINE_LVIEW";
					else
						iconFileName = "ICON_VOLUME_GROUP_OPTIMAL";

					break;

				case 3: // free capacity
					iconFileName = "ICON_FREE_CAPACITY_LVIEW";
					break;

				case 4: // unconfigured capacity
					iconFileName = "ICON_UNCONFIGURED_CAPACITY";
					break;
			} // end switch

			// The association icon sits on the centre label beside the text, separate from the
			// status icon on the west label.
			if(node.isAssociated())
			{
				m_CenterLabel.setIcon(m_AssociatedIcon);
			} // end if(node.isAssociated())

			// A node type outside 0 to 4 leaves the key null, so the west icon is cleared.
			if(iconFileName != null)
			{
				if(m_IsGlobalIcon)
					m_WestLabel.setIcon(SamResource.getGlobalIcon(iconFileName));
				else
					m_WestLabel.setIcon(Resource.getIcon(getClass(), iconFileName));
			} // end if(iconFileName != null)
			else
				m_WestLabel.setIcon(null);

		} // end if(value instanceof LogicalViewTreeNode)

		return this;
	}

} // end class SamaTreeCellRenderer
