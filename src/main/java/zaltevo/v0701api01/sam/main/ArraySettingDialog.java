package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Base of the small dialogs that send one setting to the array: rows of fields above OK and
 * Cancel. OK runs perform() off the event thread behind a busy window; the dialog closes when it
 * is done and stays open after an error.
 */
abstract class ArraySettingDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
	StorageArrayFacade m_Facade;
	JPanel m_Rows = new JPanel(new GridBagLayout());
	JButton m_OkButton = new JButton(Resource.getString("OK"));
	JButton m_CancelButton = new JButton(Resource.getString("CANCEL"));
	BusyWindow m_BusyWindow;

	ArraySettingDialog(Window owner, StorageArrayFacade facade, String titleKey)
	{
		super(owner);
		m_Facade = facade;
		setTitle(Resource.getString(titleKey));
		getContentPane().setLayout(new BorderLayout());
		m_Rows.setBorder(new EmptyBorder(15, 15, 5, 15));
		getContentPane().add("Center", m_Rows);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 12));
		buttons.add(m_OkButton);
		buttons.add(m_CancelButton);
		getContentPane().add("South", buttons);
		m_OkButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
	}

	/** Adds a row of a label and its field. */
	void addRow(String label, JComponent field)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 0, 5, 10);
		m_Rows.add(new JLabel(label), c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		m_Rows.add(field, c);
	}

	/** Checks the fields before anything is sent; refuse() tells the user what is wrong. */
	boolean check()
	{
		// The default accepts. Subclasses return refuse(...) to stop before anything is sent.
		return true;
	}

	/**
	 * Runs on the background thread, so it must not touch Swing components.
	 */
	abstract void perform() throws ManagementOperationFailedException;

	/** Shows an error box over the dialog and returns false. */
	boolean refuse(String text)
	{
		// Always returns false, so check() can return refuse(...) directly.
		new MessageBox(this, SamResource.getGlobalString("ERROR"), text, 18, 4, 10).setVisible(true);
		return false;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Cancel sends WINDOW_CLOSING, so it takes the same path as closing from the title bar.
		if (event.getSource() == m_CancelButton)
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		else if (check())
		{
			m_BusyWindow = new BusyWindow(this);
			m_BusyWindow.setVisible(true);
			new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					perform();
				}
			}.start();
		}
	}

	public void done()
	{
		// The busy window is closed through its own closing event. The dialog closes only on
		// success.
		m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		closeWindow();
	}

	public void handleException(Exception e)
	{
		m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		// The dialog stays open after an error so the fields can be corrected and OK pressed
		// again.
		refuse(e instanceof ManagementOperationFailedException
			? SamResource.getErrorString(((ManagementOperationFailedException) e).getJALReturnCode())
			: e.toString());
	}
}
