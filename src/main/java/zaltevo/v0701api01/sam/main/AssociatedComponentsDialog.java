/*
 * Builds a read-only modal dialog that lists what one controller or one drive is linked to in a
 * storage array. The private constructor lays out a top label, three icon-and-text rows and a
 * Close button. Each public constructor chains to it, then fills those rows. For a controller, the
 * rows show the volume groups it currently manages, their volumes and the drives in those groups.
 * For a drive, they show its volume group, that group's volumes and the group's managing
 * controller. Text comes from resource patterns through MessageFormat and two shared argument
 * arrays, so each step must fill the array slots right before its format call.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.symbol.VolumeGroup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AssociatedComponentsDialog extends ParentModalDialog
	implements ActionListener
{

	private AssociatedComponentsDialog(Window parent)
	{
		super(parent);
		// textPanel holds the top label, then three icon/text pairs; labelPanel holds only the
		// Close button.
		JPanel labelPanel = new JPanel();
		JPanel textPanel = new JPanel(new GridBagLayout());
		getContentPane().setLayout(new BorderLayout());
		setVisible(false);
		setResizable(false);
		getContentPane().add("Center", textPanel);
		// In GridBagConstraints terms, gridx -1 is RELATIVE, fill 1 is BOTH, anchor 17 is WEST and
		// gridwidth 0 is REMAINDER. As a result, the top label and each text area end a grid row.
		GridBagConstraints leadingIconConstraints = new GridBagConstraints();
		leadingIconConstraints.gridx = -1;
		leadingIconConstraints.weightx = 1.0D;
		leadingIconConstraints.weighty = 1.0D;
		leadingIconConstraints.fill = 1;
		leadingIconConstraints.insets = new Insets(15, 15, 0, 12);
		leadingIconConstraints.anchor = 17;
		leadingIconConstraints.gridwidth = 0;
		GridBagConstraints textConstraints = new GridBagConstraints();
		textConstraints.gridx = -1;
		textConstraints.weightx = 1.0D;
		textConstraints.weighty = 1.0D;
		textConstraints.fill = 1;
		textConstraints.insets = new Insets(15, 0, 0, 12);
		textConstraints.anchor = 17;
		textConstraints.gridwidth = 0;
		// These constraints keep the default gridwidth, so each icon shares a row with the text
		// area added after it. The 35-pixel left inset indents the icons relative to the top
		// label's 15.
		GridBagConstraints trailingIconConstraints = new GridBagConstraints();
		trailingIconConstraints.gridx = -1;
		trailingIconConstraints.weightx = 1.0D;
		trailingIconConstraints.weighty = 1.0D;
		trailingIconConstraints.fill = 1;
		trailingIconConstraints.insets = new Insets(15, 35, 0, 12);
		trailingIconConstraints.anchor = 17;
		m_TopIconLabel = new JLabel();
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_TopIconLabel, leadingIconConstraints);
		textPanel.add(m_TopIconLabel);
		m_VolumeGroupIconLabel = new JLabel();
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_VolumeGroupIconLabel, trailingIconConstraints);
		textPanel.add(m_VolumeGroupIconLabel);
		// Text areas wrap on word boundaries and take the panel's font and background so they read
		// like labels. The initial 200 by 20 size gives wrapping a starting width before layout.
		m_VolumeGroupTextArea = new JTextArea();
		m_VolumeGroupTextArea.setSize(200, 20);
		m_VolumeGroupTextArea.setLineWrap(true);
		m_VolumeGroupTextArea.setWrapStyleWord(true);
		m_VolumeGroupTextArea.setEditable(false);
		m_VolumeGroupTextArea.setFont(textPanel.getFont());
		m_VolumeGroupTextArea.setBackground(textPanel.getBackground());
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_VolumeGroupTextArea, textConstraints);
		textPanel.add(m_VolumeGroupTextArea);
		m_VolumesIconLabel = new JLabel();
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_VolumesIconLabel, trailingIconConstraints);
		textPanel.add(m_VolumesIconLabel);
		m_VolumesTextArea = new JTextArea();
		m_VolumesTextArea.setSize(200, 20);
		m_VolumesTextArea.setLineWrap(true);
		m_VolumesTextArea.setWrapStyleWord(true);
		m_VolumesTextArea.setEditable(false);
		m_VolumesTextArea.setFont(textPanel.getFont());
		m_VolumesTextArea.setBackground(textPanel.getBackground());
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_VolumesTextArea, textConstraints);
		textPanel.add(m_VolumesTextArea);
		m_BottomIconLabel = new JLabel();
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_BottomIconLabel, trailingIconConstraints);
		textPanel.add(m_BottomIconLabel);
		m_BottomTextArea = new JTextArea();
		m_BottomTextArea.setSize(200, 20);
		m_BottomTextArea.setLineWrap(true);
		m_BottomTextArea.setWrapStyleWord(true);
		m_BottomTextArea.setEditable(false);
		m_BottomTextArea.setFont(textPanel.getFont());
		m_BottomTextArea.setBackground(textPanel.getBackground());
		((GridBagLayout)textPanel.getLayout()).setConstraints(m_BottomTextArea, textConstraints);
		textPanel.add(m_BottomTextArea);
		// FlowLayout alignment 1 is CENTER, with 20-pixel horizontal and 12-pixel vertical gaps
		// around the button.
		labelPanel.setLayout(new FlowLayout(1, 20, 12));
		getContentPane().add("South", labelPanel);
		m_CloseButton = new JButton();
		m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		labelPanel.add(m_CloseButton);
		// The middle two icons are the same for both dialog kinds; the public constructors set
		// only the top and bottom icons.
		m_VolumeGroupIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OPTIMAL_COMP"));
		m_VolumesIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_OPTIMAL_COMP"));
		m_CloseButton.addActionListener(this);
		// Focus traversal from Close returns to Close, and the parent dialog class gives it the
		// initial focus.
		m_CloseButton.setNextFocusableComponent(m_CloseButton);
		super.setInitialFocusTo(m_CloseButton);
	}

	public AssociatedComponentsDialog(Window parent, StorageArrayInfo storageArrayInfo, ControllerInfo controllerInfo)
	{
		this(parent);
		// Collects the volume groups whose current manager's reference equals this controller's
		// reference. Later it is sorted and then drained to list their volumes.
		Vector associatedVolumes = new Vector();
		m_TopIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_CONTROLLER"));
		m_BottomIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_DRIVE"));
		m_OneArgument[0] = controllerInfo.getControllerSlotName();
		String resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER_SLOT"), m_OneArgument);
		m_TopIconLabel.setText(resultString);
		VolumeGroupInfo volumeGroupInfos[] = storageArrayInfo.getVolumeGroupInfos();
		for(int i = 0; i < volumeGroupInfos.length; i++)
		{
			ManagementObjectReference groupManagerReference = volumeGroupInfos[i].getCurrentManagerInfo().getReference();
			if(controllerInfo.getReference().equals(groupManagerReference))
				associatedVolumes.addElement(volumeGroupInfos[i]);
		}

		// Sort the owned volume groups by sequence number.
		boolean changed = true;
		do
		{
			if(!changed)
				break;
			// Each pass swaps out-of-order neighbours by removing the later one and reinserting it
			// at i, and the loop ends after a pass with no swap. For example, sequence numbers
			// 3,1,2 become 1,3,2 at i=0 and 1,2,3 at i=1. A second pass then finds nothing to swap
			// and exits.
			changed = false;
			for(int i = 0; i < associatedVolumes.size(); i++)
				if(i + 1 < associatedVolumes.size())
				{
					VolumeGroupInfo volumeGroupInfo1 = (VolumeGroupInfo)associatedVolumes.elementAt(i);
					VolumeGroupInfo volumeGroupInfo2 = (VolumeGroupInfo)associatedVolumes.elementAt(i + 1);
					if(volumeGroupInfo1.getSequenceNum() > volumeGroupInfo2.getSequenceNum())
					{
						changed = true;
						VolumeGroupInfo tempVolumeGroupInfo = (VolumeGroupInfo)associatedVolumes.elementAt(i + 1);
						associatedVolumes.removeElementAt(i + 1);
						associatedVolumes.insertElementAt(tempVolumeGroupInfo, i);
					}
				}

		} while(true);
		String associatedGroupStr = "";
		boolean firstString = true;
		// Sequence numbers are joined with a comma and two spaces, so groups 1 and 4 give "1,  4".
		// No groups gives the none text.
		for(int i = 0; i < associatedVolumes.size(); i++)
		{
			if(!firstString)
				associatedGroupStr = (new StringBuffer(String.valueOf(associatedGroupStr))).append(",  ").toString();
			VolumeGroup volumeGroup = (VolumeGroupInfo)associatedVolumes.elementAt(i);
			associatedGroupStr = (new StringBuffer(String.valueOf(associatedGroupStr))).append(Integer.toString(volumeGroup.getSequenceNum())).toString();
			firstString = false;
		}

		if(associatedGroupStr.length() == 0)
			associatedGroupStr = Resource.getString("ASSOC_COMPONENTS_NONE");
		m_OneArgument[0] = associatedGroupStr;
		resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUPS"), m_OneArgument);
		m_VolumeGroupTextArea.setText(resultString);
		String associatedVolumeStr = "";
		VolumeGroup volumeGroup;
		firstString = true;
		// Draining the sorted vector from the front lists volumes group by group in sequence
		// order, leaving the vector empty. firstString is not reset per group, so a separator also
		// falls between the last volume of one group and the first of the next. Volumes with empty
		// labels show the unnamed text.
		while(!associatedVolumes.isEmpty())
		{
			volumeGroup = (VolumeGroupInfo)associatedVolumes.elementAt(0);
			associatedVolumes.removeElementAt(0);
			VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
			for(int j = 0; j < volumeInfos.length; j++)
			{
				if(!firstString)
					associatedVolumeStr = (new StringBuffer(String.valueOf(associatedVolumeStr))).append(", ").toString();
				String volumeName = volumeInfos[j].getUserAssignedLabel();
				if(volumeName.length() == 0)
					volumeName = Resource.getString("UNNAMED");
				associatedVolumeStr = (new StringBuffer(String.valueOf(associatedVolumeStr))).append(volumeName).toString();
				firstString = false;
			}

		}

		if(associatedVolumeStr.length() == 0)
			associatedVolumeStr = Resource.getString("ASSOC_COMPONENTS_NONE");
		m_OneArgument[0] = associatedVolumeStr;
		resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_VOLUMES"), m_OneArgument);
		m_VolumesTextArea.setText(resultString);
		String associatedDriveStr = "";
		firstString = true;
		// Drives are found separately from the group list. A drive counts when its volume group's
		// current manager reference equals the controller's, and drives in no group are skipped.
		// Matches appear in drive-array order.
		DriveInfo drives[] = storageArrayInfo.getDriveInfos();
		ManagementObjectReference controllerRef = controllerInfo.getReference();
		for(int i = 0; i < drives.length; i++)
		{
			VolumeGroupInfo driveVolumeGroupInfo = drives[i].getVolumeGroupInfo();
			if(driveVolumeGroupInfo != null &&
				driveVolumeGroupInfo.getCurrentManagerInfo().getReference().equals(controllerRef))
			{
				if(!firstString)
					associatedDriveStr = (new StringBuffer(String.valueOf(associatedDriveStr))).append(",  ").toString();
				// Both slots are overwritten for each drive before the tray-and-slot pattern is
				// formatted.
				m_TwoArguments[0] = Integer.toString(drives[i].getLocationInfo().getTrayInfo().getTrayId());
				m_TwoArguments[1] = Integer.toString(drives[i].getLocationInfo().getSlot());
				associatedDriveStr = (new StringBuffer(String.valueOf(associatedDriveStr))).append(MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_BRACKETS"), m_TwoArguments)).toString();
				firstString = false;
			}
		}

		if(associatedDriveStr.length() == 0)
			associatedDriveStr = Resource.getString("ASSOC_COMPONENTS_NONE");
		m_OneArgument[0] = associatedDriveStr;
		resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVES"), m_OneArgument);
		m_BottomTextArea.setText(resultString);
		setTitle(Resource.getString("ASSOC_CONTROLLER_COMPONENTS_TITLE"));
		// Sizing runs after all text is set, so the preferred size reflects the content. The width
		// is at least 300 pixels, and the height gets 20 pixels more than preferred.
		if(getPreferredSize().width < 300)
			setSize(300, getPreferredSize().height + 20);
		else
			setSize(getPreferredSize().width, getPreferredSize().height + 20);
	}

	public AssociatedComponentsDialog(Window parent, StorageArrayInfo storageArrayInfo, DriveInfo driveInfo)
	{
		this(parent);
		// A null group means the drive belongs to no volume group, and the group, volume and
		// controller rows then all show the none text.
		VolumeGroupInfo volumeGroupInfo = driveInfo.getVolumeGroupInfo();
		m_TopIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_DRIVE"));
		m_BottomIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_CONTROLLER"));
		m_TwoArguments[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
		m_TwoArguments[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
		String resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVE"), m_TwoArguments);
		m_TopIconLabel.setText(resultString);
		if(volumeGroupInfo == null)
			resultString = Resource.getString("ASSOC_COMPONENTS_NONE");
		else
			resultString = Integer.toString(volumeGroupInfo.getSequenceNum());
		m_OneArgument[0] = resultString;
		resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUP"), m_OneArgument);
		m_VolumeGroupTextArea.setText(resultString);
		String associatedVolumeStr = "";
		if(volumeGroupInfo != null)
		{
			boolean firstString = true;
			// Lists the volumes of the drive's group, joined with ", ", with empty labels replaced
			// by the unnamed text.
			VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
			for(int i = 0; i < volumeInfos.length; i++)
			{
				if(!firstString)
					associatedVolumeStr = (new StringBuffer(String.valueOf(associatedVolumeStr))).append(", ").toString();
				String volumeName = volumeInfos[i].getUserAssignedLabel();
				if(volumeName.length() == 0)
					volumeName = Resource.getString("UNNAMED");
				associatedVolumeStr = (new StringBuffer(String.valueOf(associatedVolumeStr))).append(volumeName).toString();
				firstString = false;
			}

		} else
		{
			associatedVolumeStr = Resource.getString("ASSOC_COMPONENTS_NONE");
		}
		m_OneArgument[0] = associatedVolumeStr;
		resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_VOLUMES"), m_OneArgument);
		m_VolumesTextArea.setText(resultString);
		if(volumeGroupInfo == null)
		{
			m_OneArgument[0] = Resource.getString("ASSOC_COMPONENTS_NONE");
		} else
		{
			// The same slot is used twice. The slot name is formatted into the controller-slot
			// pattern, and that format reads the slot before the assignment replaces it. The
			// result then becomes the argument for the controller pattern on the next format call.
			m_OneArgument[0] = volumeGroupInfo.getCurrentManagerInfo().getControllerSlotName();
			m_OneArgument[0] = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER_SLOT"), m_OneArgument);
		}
		resultString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER"), m_OneArgument);
		m_BottomTextArea.setText(resultString);
		setTitle(Resource.getString("ASSOC_DRIVE_COMPONENTS_TITLE"));
		if(getPreferredSize().width < 300)
			setSize(300, getPreferredSize().height + 20);
		else
			setSize(getPreferredSize().width, getPreferredSize().height + 20);
	}

	public void actionPerformed(ActionEvent e)
	{
		// 201 is WindowEvent.WINDOW_CLOSING, so Close acts like closing the window from its frame.
		// What follows is up to the dialog's close handling and window listeners.
		dispatchEvent(new WindowEvent(this, 201));
	}

	JLabel m_TopIconLabel;
	JLabel m_VolumeGroupIconLabel;
	JTextArea m_VolumeGroupTextArea;
	JLabel m_VolumesIconLabel;
	JTextArea m_VolumesTextArea;
	JLabel m_BottomIconLabel;
	JTextArea m_BottomTextArea;
	JButton m_CloseButton;
	/**
	 * Argument arrays shared by every MessageFormat call in the constructors. Their contents hold
	 * only until the next step overwrites them.
	 */
	Object m_OneArgument[] = new Object[1];
	Object m_TwoArguments[] = new Object[2];
}
