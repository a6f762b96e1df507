/*
 * Dialog that lets the user give a selected host port a new identifier and label. The constructor
 * lays out three parts: the current identifier, an editable combo for the new identifier limited
 * to 16 characters, and a 30-character label field filled with the port's label. The combo's list
 * is loaded by PortComboInitializer each time the dialog is shown. Pressing OK converts the combo
 * text to an 8-byte identifier. If that fails, an error box is shown and nothing else happens;
 * otherwise a busy window is shown and the rename runs through the facade in a BackgroundTask.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.FixedLengthDocument;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.sam.jal.HostPortInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.EtchedSeparator;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

class ReplaceHostPortDialog
	extends MappingModalDialog
	implements ActionListener
	{
	StorageArrayFacade m_Facade;
	JComboBox m_PortIDCombo;
	JTextField m_PortLabelField;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	HostPortInfo m_SelectedHostPort;
	/**
	 * Parsed new identifier; replaceHostPort stores it here before starting the task so that
	 * performOp can read it.
	 */
	byte[] m_HostPortIdentifier;


	public ReplaceHostPortDialog(Window owner,
			StorageArrayFacade facade,
			HostPortInfo selectedHostPort,
			HelpBroker helpBroker)
		{
		// The facade must be non-null because its storage array info is fetched before any field
		// is set; selectedHostPort must also be non-null, as its identifier and label are read
		// below.
		super(owner, facade.getStorageArrayInfo());

		Object[] args = new Object[1];

		// Store references.
		m_Facade = facade;
		m_SelectedHostPort = selectedHostPort;

		setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));

		// Add content to the dialog.
		getContentPane().setLayout(
			new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));

		// Help is optional: with a null broker neither the help key nor the Help button is wired
		// to it, though the help ID is still set on the button further down.
		if (helpBroker != null)
			helpBroker.enableHelpKey(getRootPane(), "spool_replace_hostport", null);

		Box b = Box.createVerticalBox();
		b.add(Box.createVerticalStrut(10));

		// Create the area that shows the current identifier.
		Box curBox = Box.createHorizontalBox();
		args[0] = selectedHostPort.getHostPortIdentifier();
		curBox.add(new JLabel(MessageFormat.format(
			Resource.getString("REPLACE_HOST_PORT_CUR_ID"), args)));
		curBox.add(Box.createHorizontalGlue());
		b.add(curBox);
		b.add(Box.createVerticalStrut(10));

		Box replBox = Box.createHorizontalBox();
		replBox.add(new JLabel(Resource.getString("REPLACE_HOST_PORT_REPLACEMENT")));
		replBox.add(new EtchedSeparator());
		b.add(replBox);

		b.add(Box.createVerticalStrut(10));

		Box contentBox = Box.createHorizontalBox();
		Box portBox = Box.createVerticalBox();
		JComponent c = new JLabel(Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
		c.setAlignmentX((float)LEFT_ALIGNMENT);
		portBox.add(c);

		m_PortIDCombo = new JComboBox();
		m_PortIDCombo.setAlignmentX((float)LEFT_ALIGNMENT);
		m_PortIDCombo.setEditable(true);
		m_PortIDCombo.setMaximumRowCount(4);
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(16));
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setBackground(Color.white);

		m_PortIDCombo.addItem(Convert.toHexNoSpaces(new byte[8]));

		portBox.add(m_PortIDCombo);
		// Initial focus goes to the editor's text field rather than to the combo itself.
		setInitialFocus((JComponent)m_PortIDCombo.getEditor().getEditorComponent());

		contentBox.add(portBox);
		contentBox.add(Box.createHorizontalGlue());
		contentBox.add(Box.createHorizontalStrut(20));

		Box portLabelBox = Box.createVerticalBox();

		Box hb = Box.createHorizontalBox();
		JComponent portLabel = new JLabel(Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
		portLabel.setAlignmentX((float)LEFT_ALIGNMENT);
		hb.add(portLabel);
		hb.add(Box.createHorizontalGlue());

		portLabelBox.add(hb);

		m_PortLabelField = new JTextField();
		m_PortLabelField.setAlignmentX((float)LEFT_ALIGNMENT);
		m_PortLabelField.setEditable(true);
		m_PortLabelField.setBackground(Color.white);
		m_PortLabelField.setColumns(15);
		m_PortLabelField.setDocument(new FixedLengthDocument(30));
		// The field starts with the port's current label, which is the text sent in the rename if
		// the user leaves it alone.
		m_PortLabelField.setText(selectedHostPort.getHostPortLabel());
		m_PortLabelField.setMargin(new Insets(5, 5, 5, 5));

		JPanel p = new JPanel();
		p.setLayout(new GridLayout());
		p.add(m_PortLabelField);

		portLabelBox.add(p);
		contentBox.add(portLabelBox);

		b.add(contentBox);
		b.add(Box.createVerticalStrut(10));

		Box buttonBox = Box.createHorizontalBox();
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);

		buttonBox.add(m_OkButton);
		buttonBox.add(Box.createHorizontalStrut(10));

		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);

		buttonBox.add(m_CancelButton, null);
		buttonBox.add(Box.createHorizontalStrut(10));

		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonBox.add(m_HelpButton);

		if (helpBroker != null)
			helpBroker.enableHelpOnButton(m_HelpButton, "spool_replace_hostport", null);

		CSH.setHelpIDString(m_HelpButton, "spool_replace_hostport");

		b.add(buttonBox);
		b.add(Box.createVerticalStrut(10));
		getContentPane().add(b);
		getContentPane().add(Box.createHorizontalStrut(20));

		// Line up the new identifier label with the combo box contents.
		c.setBorder(new EmptyBorder(m_PortIDCombo.getInsets()));
		createEscapeListener(m_PortIDCombo);

		// The size is fixed at the preferred size once every component has been added.
		setSize(getPreferredSize());
		setResizable(false);
		}

	public void actionPerformed(ActionEvent e)
		{
		Object source = e.getSource();

		if (source == m_OkButton)
			{
			// The flag is set before replaceHostPort runs, so it stays set even when the
			// identifier fails to convert and no task starts.
			m_CloseAfterOperation = true;
			replaceHostPort();
			}
		else if (source == m_CancelButton)
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}

	public void loadComboBoxes()
		{
		// A new PortComboInitializer is created on each call, so each showing of the dialog starts
		// a fresh load.
		new PortComboInitializer(this, m_Facade, m_PortIDCombo);
		}

	/**
	 * Replace the selected host port identifier and label.
	 */
	public void replaceHostPort()
		{
		Object[] args = new Object[1];

		try
			{
			// The selected combo item is converted to 8 bytes; a NumberFormatException shows the
			// error box and returns before the busy window or the task is started.
			m_HostPortIdentifier = Convert.toBin((String)m_PortIDCombo.getSelectedItem(), 8);
			}
		catch (NumberFormatException e)
			{
			// The expected identifier length, 16 characters, is passed as text into the message.
			args[0] = String.valueOf(16);
			new MessageBox(this,
				SamResource.getGlobalString("ERROR"),
				MessageFormat.format(Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), args),
				18,
				4, 10).setVisible(true);
			return;
			}

		showBusyWindow();

		BackgroundTask bt = new BackgroundTask(this)
			{
			public void performOp()
				throws ManagementOperationFailedException
				{
				// The label text is read when performOp runs, not at the moment OK was pressed.
				m_Facade.renameHostPort(m_SelectedHostPort, m_HostPortIdentifier, m_PortLabelField.getText());
				}
			};

		bt.start();
		}


	/**
	 * Override of setVisible().  When the dialog is made visible it calls
	 * loadComboBoxes() to populate the combo box.
	 */
	public void setVisible(boolean b)
		{
		super.setVisible(b);

		// Loading runs after the base setVisible returns and only when showing, so each showing
		// repopulates the combo and hiding does not.
		if (b)
			loadComboBoxes();
		}
	}
