/*
 * Builds a small fixed-size dialog with a name field and Apply, OK, Cancel and Help buttons, and
 * creates a cluster from the trimmed name. Apply, OK and the Enter key each set
 * m_CloseAfterOperation, show the busy window and then call createClient. createClient runs the
 * facade call on a BackgroundTask that gets this dialog as its argument. Cancel and Escape both
 * post a WINDOW_CLOSING event instead of hiding the window directly. Because every create trigger
 * goes through createClient, a subclass that overrides it reuses the whole dialog for a different
 * create call.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.FixedLengthDocument;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/*!
Dialog for creating a new cluster.

@see MappingModalDialog
@see CreateHostDialog
*/
class CreateClusterDialog extends MappingModalDialog implements BackgroundTaskComplete, ActionListener
{
	StorageArrayFacade facade;


	JTextField nameField;

	JButton applyButton, okButton, cancelButton, helpButton;

	JLabel label;
	
	
	public CreateClusterDialog(Window owner, StorageArrayFacade f, HelpBroker hb) {
		super(owner, f.getStorageArrayInfo());
		
		this.setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));
		
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));

		this.getContentPane().add(Box.createHorizontalStrut(20));
	
		// Help is registered under the cluster topic here; a subclass constructor runs after this
		// and can register its own topic, as CreateHostDialog does.
		if(hb != null)
			hb.enableHelpKey(super.getRootPane(), "spool_def_cluster", null);

		Box bx1 = Box.createVerticalBox();

		bx1.add(Box.createVerticalStrut(15));

		Box bxLabel = Box.createHorizontalBox();
		label = new JLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
		bxLabel.add(label);
		bxLabel.add(Box.createHorizontalGlue());
		bx1.add(bxLabel);

		nameField = new JTextField();
		nameField.setMargin(new Insets(5,5,5,5));
		// In this field Enter acts like OK and Escape like Cancel; see EnterKeyListener.
		nameField.addKeyListener(new EnterKeyListener(this));
		nameField.setDocument(new FixedLengthDocument(30));
		setInitialFocus(nameField);
		bx1.add(nameField);

		bx1.add(Box.createVerticalStrut(10));
		
		Box bx4 = Box.createHorizontalBox();

		applyButton = new JButton(Resource.getString("APPLY"));
		applyButton.addActionListener(this);
		applyButton.setMnemonic(Resource.getChar("APPLY_MNEMONIC"));
		bx4.add(applyButton);
		bx4.add(Box.createHorizontalStrut(10));

		okButton = new JButton(Resource.getString("OK"));
		okButton.addActionListener(this);
		bx4.add(okButton);
		bx4.add(Box.createHorizontalStrut(10));
		
		cancelButton = new JButton(Resource.getString("CANCEL"));
		cancelButton.addActionListener(this);
		bx4.add(cancelButton);
		bx4.add(Box.createHorizontalStrut(10));

		helpButton = new JButton(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		if(hb != null)
			hb.enableHelpOnButton(helpButton, "spool_def_cluster", null);
		CSH.setHelpIDString(helpButton, "spool_def_cluster");
		bx4.add(helpButton);

		bx1.add(bx4);
		bx1.add(Box.createVerticalStrut(10));
		
		this.getContentPane().add(bx1);

		this.getContentPane().add(Box.createHorizontalStrut(20));
	
		this.setSize(this.getPreferredSize());

		//	Keep the dialog open after an operation unless OK or Enter asks otherwise.
		m_CloseAfterOperation = false;
		
		facade = f;

		nameField.requestFocus();
		setResizable(false);
	}

	public void actionPerformed(ActionEvent ae) {
	
		Object src = ae.getSource();
		
		if(src == applyButton) {
		
			m_CloseAfterOperation = false;
			showBusyWindow();
			createClient();
		} else if(src == okButton) {
		
			m_CloseAfterOperation = true;
			showBusyWindow();
			createClient();
		} else if(src == cancelButton)
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Only starts the task; callers set m_CloseAfterOperation and show the busy window first. The
	 * name is read inside performOp when the task runs, not when the button is pressed.
	 */
	public void createClient() {

		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				facade.createCluster(getNameFieldText());
			}
		}.start();
	}

	public String getNameFieldText() {
	
		// Surrounding whitespace is dropped, so "  db1 " is passed on as "db1".
		return nameField.getText().trim();
	}

	public void setLabelText(String s) {
	
		label.setText(s);
	}

	/**
	 * Static, so it holds no implicit outer reference. It reaches the dialog only through the
	 * field set at construction, and it repeats the OK and Cancel paths of actionPerformed.
	 */
	private static class EnterKeyListener extends KeyAdapter
	{
		private CreateClusterDialog dialog;

		EnterKeyListener(CreateClusterDialog d) {
			super();
			dialog = d;
		}

		public void keyPressed(KeyEvent e) {
		
			if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			
				dialog.m_CloseAfterOperation = true;
				dialog.showBusyWindow();
				dialog.createClient();
			} else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		}
	}
}

//	CreateClusterDialog
