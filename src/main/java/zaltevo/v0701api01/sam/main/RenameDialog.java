/*
 * Edits one label, the array's or the given volume's, starting from its current text. check
 * refuses a name that is blank after trimming, and perform writes the trimmed name through the
 * matching facade call.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.FixedLengthDocument;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.VolumeInfo;

import java.awt.Window;

import javax.swing.JTextField;

/**
 * Renames the storage array, or the volume when one is given.
 */
public class RenameDialog extends ArraySettingDialog
{
	VolumeInfo m_Volume;
	JTextField m_NameField = new JTextField(new FixedLengthDocument(30), "", 30);

	public RenameDialog(Window owner, StorageArrayFacade facade, VolumeInfo volume)
	{
		super(owner, facade, volume == null ? "RENAME_ARRAY_TITLE" : "RENAME_VOLUME_TITLE");
		m_Volume = volume;
		m_NameField.setText(volume == null ? facade.getStorageArrayInfo().getUserAssignedLabel()
							: volume.getUserAssignedLabel());
		addRow(Resource.getString("RENAME_NAME_LABEL"), m_NameField);
		// Pressing Enter in the field raises an action event, which this dialog receives as the
		// field's ActionListener.
		m_NameField.addActionListener(this);
		setSize(getPreferredSize());
		super.setInitialFocusTo(m_NameField);
	}

	boolean check()
	{
		// A name of only spaces, such as "   ", trims to empty and is refused; " Array 1 " passes,
		// and perform saves it as "Array 1".
		return m_NameField.getText().trim().length() > 0 || refuse(Resource.getString("RENAME_EMPTY_NAME"));
	}

	void perform() throws ManagementOperationFailedException
	{
		if (m_Volume == null)
			m_Facade.setSAUserLabel(m_NameField.getText().trim());
		else
			m_Facade.setVolumeUserLabel(m_Volume, m_NameField.getText().trim());
	}
}
