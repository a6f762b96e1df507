/*
 * Collects the current password and the new one typed twice, and sends the pair to the facade's
 * setSAPassword once the two new entries agree; check holds the local test and perform the array
 * call.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.FixedLengthDocument;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;

import java.awt.Window;

import javax.swing.JPasswordField;

/**
 * Changes the array's password; the current one must be given.
 */
public class ChangePasswordDialog extends ArraySettingDialog
{
	JPasswordField m_CurrentField = new JPasswordField(new FixedLengthDocument(30), "", 30);
	JPasswordField m_NewField = new JPasswordField(new FixedLengthDocument(30), "", 30);
	JPasswordField m_ConfirmField = new JPasswordField(new FixedLengthDocument(30), "", 30);

	public ChangePasswordDialog(Window owner, StorageArrayFacade facade)
	{
		super(owner, facade, "CHANGE_PASSWORD_TITLE");
		addRow(Resource.getString("CHANGE_PASSWORD_CURRENT"), m_CurrentField);
		addRow(Resource.getString("CHANGE_PASSWORD_NEW"), m_NewField);
		addRow(Resource.getString("CHANGE_PASSWORD_CONFIRM"), m_ConfirmField);
		setSize(getPreferredSize());
		super.setInitialFocusTo(m_CurrentField);
	}

	boolean check()
	{
		// Compares the two new entries as strings; when they differ, the result is whatever refuse
		// returns after it gets the mismatch message. Two empty fields are equal and pass. The
		// current password is not tested here; it goes to the array in perform.
		return new String(m_NewField.getPassword()).equals(new String(m_ConfirmField.getPassword()))
			|| refuse(Resource.getString("CHANGE_PASSWORD_MISMATCH"));
	}

	void perform() throws ManagementOperationFailedException
	{
		// getPassword gives char arrays, so each one is turned into a String for the facade call.
		m_Facade.setSAPassword(new String(m_CurrentField.getPassword()), new String(m_NewField.getPassword()));
	}
}
