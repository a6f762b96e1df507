/*
 * Shows a modal dialog for changing a controller's preferred loop ID and, once the user confirms,
 * writes the new value through the storage array facade. The user picks either a normal ID from
 * the spin box (0 to 125) or one of two special values, 126 or 127. ButtonListener keeps
 * m_SelectedValue in step with the radio buttons. On OK, updatePreferredLoopID asks for
 * confirmation when a special value is chosen, then runs the facade call as a BackgroundTask while
 * a busy window is shown. UpdateLoopIDComplete closes the busy window and the dialog, and it
 * records the new value only when the call succeeds.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChangeLoopIdDialog extends ParentModalDialog
{
	// special preferred loop ID values outside the spin box range
	// (the spin box only covers 0 to 125)
	private final int N_PORT_ONLY = 0x7e;
	private final int SET_DURING_INITIALIZATION = 0x7f;

	StorageArrayFacade m_Facade;
	ControllerInfo	m_Controller;

    private JPanel m_ButtonsPanel;
	private JPanel m_RadioButtonPanel;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
	private JRadioButton m_NormalButton;
	private JRadioButton m_NPortButton;
	private JRadioButton m_SetDuringLoopButton;
	private ButtonGroup	m_ButtonGroup;
	private SpinBox m_SpinBox;
	/**
	 * Value that OK will write. It starts equal to the current value, radio clicks change it, and
	 * OK re-reads the spin box into it when the normal button is selected.
	 */
	int		m_SelectedValue;
	private ButtonListener m_ButtonListener = new ButtonListener();
	/**
	 * Value the controller is known to hold. It is replaced only in UpdateLoopIDComplete.done, so
	 * it still holds the value passed in after a cancel or a failure.
	 */
	private int	m_CurrentValue;
	private int	m_ValueChangedTo;
	/**
	 * Kept in a field so that either completion callback can close it.
	 */
	private BusyWindow	m_BusyWindow;

	// constructor 
	public ChangeLoopIdDialog( Window owner, StorageArrayFacade facade, ControllerInfo controller, int currentValue, HelpBroker helpBroker)
	{
		super(owner);

		// facade object through which operations on the controller can be done.
		m_Facade = facade;

		// the selected controller on which operation are to be done
		m_Controller = controller;

		m_CurrentValue = currentValue;
		// Seeding the selection with the current value means OK with nothing changed closes the
		// dialog without calling the facade.
		m_SelectedValue = m_CurrentValue;

		getContentPane().setLayout(new BorderLayout());
		setVisible(false);
		setSize(300,210);
		setResizable(false);

		m_ButtonsPanel = new JPanel();
		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", m_ButtonsPanel);

		// Without a broker no help key is bound, but the CSH help ID below is still set on the
		// Help button.
		if(helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), "change_preferred_ID", null);
		}

		m_OkButton = new JButton();
		m_OkButton.setText(Resource.getString("OK"));
		m_ButtonsPanel.add(m_OkButton);
		m_OkButton.addActionListener(m_ButtonListener);

		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		m_ButtonsPanel.add(m_CancelButton);
		m_CancelButton.addActionListener(m_ButtonListener);

		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		m_ButtonsPanel.add(m_HelpButton);

		if(helpBroker != null)
		{
			helpBroker.enableHelpOnButton(m_HelpButton, "change_preferred_ID", null);
		}
		CSH.setHelpIDString(m_HelpButton, "change_preferred_ID");

		m_RadioButtonPanel = new JPanel(new GridBagLayout());
		getContentPane().add(BorderLayout.CENTER, m_RadioButtonPanel);

		// normal button
		m_NormalButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NORMAL_LABEL"));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = GridBagConstraints.RELATIVE;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		// REMAINDER ends the row after each component, so the four controls stack vertically:
		// normal, spin box, N-port, set-during-LIP.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(15,15,5,15);
		((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints( m_NormalButton, c);
		m_RadioButtonPanel.add(m_NormalButton);
		m_NormalButton.addActionListener(m_ButtonListener);

		// spin box
		m_SpinBox = new SpinBox();
		m_SpinBox.setMinimum(0);
		m_SpinBox.setMaximum(125);
		m_SpinBox.setPosition(0);
		m_SpinBox.setMaximumLength(3);
		m_SpinBox.setMinimumSize(new Dimension(45, 23));
		m_SpinBox.setMaximumSize(new Dimension(45, 23));
		m_SpinBox.setPreferredSize(new Dimension(45, 23));
		GridBagConstraints spinboxc = new GridBagConstraints();
		spinboxc.gridx = GridBagConstraints.RELATIVE;
		spinboxc.weightx = 1.0;
		spinboxc.weighty = 1.0;
		spinboxc.fill = GridBagConstraints.NONE;
		spinboxc.gridwidth = GridBagConstraints.REMAINDER;
		// The larger left inset indents the spin box under the normal radio button.
		spinboxc.insets = new Insets(0,35,10,15);
		spinboxc.anchor = GridBagConstraints.NORTHWEST;  
		((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints( m_SpinBox, spinboxc);
		m_RadioButtonPanel.add(m_SpinBox);

		m_NPortButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NPORT_LABEL"));
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = GridBagConstraints.RELATIVE;
		c2.weightx = 1.0;
		c2.weighty = 1.0;
		c2.fill = GridBagConstraints.BOTH;
		c2.gridwidth = GridBagConstraints.REMAINDER;
		c2.insets = new Insets(10,15,10,15);
		((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints( m_NPortButton, c2);
		m_RadioButtonPanel.add(m_NPortButton);
		m_NPortButton.addActionListener(m_ButtonListener);

		m_SetDuringLoopButton = new JRadioButton(Resource.getString("RADIO_BUTTON_SET_DURING_LIP_LABEL"));
		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 0;
		c3.weightx = 1.0;
		c3.weighty = 1.0;
		c3.fill = GridBagConstraints.BOTH;
		c3.gridwidth = GridBagConstraints.REMAINDER;
		c3.insets = new Insets(10,15,15,15);
		((GridBagLayout)m_RadioButtonPanel.getLayout()).setConstraints( m_SetDuringLoopButton, c3);
		m_RadioButtonPanel.add(m_SetDuringLoopButton);
		m_SetDuringLoopButton.addActionListener(m_ButtonListener);


		// Grouping makes the three radio buttons mutually exclusive; the spin box is enabled only
		// while the normal button is selected.
		m_ButtonGroup = new ButtonGroup();
		m_ButtonGroup.add(m_NormalButton);
		m_ButtonGroup.add(m_NPortButton);
		m_ButtonGroup.add(m_SetDuringLoopButton);

		// For example, 126 selects the N-port button and leaves the spin box disabled at position
		// 0, while 5 selects the normal button with the spin box at 5.
		if(currentValue == N_PORT_ONLY)
		{
			m_NPortButton.setSelected(true);
			m_SpinBox.setEnabled(false);
		}
		else if(currentValue == SET_DURING_INITIALIZATION)
		{
			m_SetDuringLoopButton.setSelected(true);
			m_SpinBox.setEnabled(false);
		}
		else
		{
			m_SpinBox.setPosition(currentValue);
			m_NormalButton.setSelected(true);
			m_SpinBox.setEnabled(true);
		}

		setTitle(Resource.getString("CHANGE_LOOP_ID_TITLE"));

		// Focus starts on Cancel rather than OK.
		super.setInitialFocusTo(m_CancelButton);
	}

	/**
	 * Callers read this after the dialog closes: it is the new value after a successful update,
	 * otherwise the value given to the constructor.
	 */
	public int getValue()
	{
		return m_CurrentValue;
	}

	private void updatePreferredLoopID()
	{
		boolean ok = true;
		// make the jal call to set the selected preferred loop ID
		// from above, m_SelectedValue has the value to be set

		// first, the user is asked to confirm if 126 (N-port only)
		// or 127 (loop id assigned during LIP) was selected
		String msg = null;
		// Only the two special values need confirmation; a normal spin box value goes straight to
		// the update.
		if(m_SelectedValue == N_PORT_ONLY)
			msg = Resource.getString("NPORT_ONLY_WARNING");
		else if( m_SelectedValue ==  SET_DURING_INITIALIZATION)
			msg = Resource.getString("SOFT_ADDRESSING_WARNING");
		if(msg != null)
		{
			MessageBox msgBox = new MessageBox(	 this,
												Resource.getString("CHANGE_LOOP_ID_CONFIRM_TITLE"),
												msg,
												2,
												8,
												11,
												true);
			msgBox.setVisible(true);
			// Any response other than 14 stops the update and leaves the dialog open with nothing
			// sent to the controller.
			if(msgBox.getResponse() != 14)
			{
				ok = false;
			}
		}

		if(ok)
		{
			// this may possibly take a period of time
			m_BusyWindow = new BusyWindow( this );
			m_BusyWindow.setVisible( true );
			m_BusyWindow.toFront();

			BackgroundTask bt = new BackgroundTask(new UpdateLoopIDComplete())
			{
				public void performOp() throws ManagementOperationFailedException
				{
					// Reads m_SelectedValue at the moment performOp runs, not when the task was
					// built.
					m_Facade.setHostInterfaceParams(m_Controller, m_SelectedValue);
				}
			};
			// Control returns to the caller at once; the outcome arrives through
			// UpdateLoopIDComplete.done or handleException.
			bt.start();
			
		}
	}

    /**
     * A single instance handles OK, Cancel and the three radio buttons; the Help button gets no
     * listener here and is served by the help broker.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
			Object o = event.getSource();
			if( o == m_CancelButton )
			{
				// Cancel closes the dialog without touching m_CurrentValue, so getValue still
				// returns the original value.
				dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
			}

			if( o == m_OkButton  )
			{
				// The spin box may have changed after the normal button was clicked, so its value
				// is read again at OK time.
				if(m_NormalButton.isSelected())
					m_SelectedValue = m_SpinBox.getValue();
	
				// if the value has changed then update the preferred loop Id
				if(m_SelectedValue == m_CurrentValue)
				{
					dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
					return;
				}

				ChangeLoopIdDialog.this.updatePreferredLoopID();
				return;
				
			}

			if( o == m_NormalButton  )
			{
				m_SpinBox.setEnabled(true);
				m_SelectedValue = m_SpinBox.getValue();
				return;
				
			}

			if( o == m_NPortButton  )
			{
				m_SpinBox.setEnabled(false);
				m_SelectedValue = ChangeLoopIdDialog.this.N_PORT_ONLY;
				return;
				
			}

			if( o == m_SetDuringLoopButton  )
			{
				m_SpinBox.setEnabled(false);
				m_SelectedValue = ChangeLoopIdDialog.this.SET_DURING_INITIALIZATION;
				return;
				
			}


        }
    }

	/**
	 * Completion callbacks for the background update; each one closes the busy window first and
	 * then closes this dialog.
	 */
	class UpdateLoopIDComplete implements BackgroundTaskComplete
	{
		public void done()
		{
			
			if( m_BusyWindow != null )
			{
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			}
			// we know that the value was changed successfully
			m_CurrentValue = m_SelectedValue;
			dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
		}


		public void handleException(Exception e)
		{
			if( m_BusyWindow != null )
			{
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			}

			// Only this exception type produces an error message, built from its JAL return code.
			// Any other exception closes the dialog silently, and m_CurrentValue keeps its old
			// value in both cases.
			if(e instanceof  ManagementOperationFailedException)
			{
				ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
				MessageBox msgBox = new MessageBox(	ChangeLoopIdDialog.this,
													Resource.getString("CONTROLLER_PROPERTIES_TITLE"),
													SamResource.getErrorString(moe.getJALReturnCode()),
													18,
													4,
													10,
													true);
				msgBox.setVisible(true);
			}

			dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
		}
	}

}
