/*
 * Builds a dialog that creates a host port for one host, with an editable port-identifier combo, a
 * port-type combo, an editable port-label combo, and Apply, OK, Cancel and Help buttons. The
 * constructor fills the label and type combos. setVisible(true), and done after each create,
 * reload those combos and also construct a PortComboInitializer for the identifier combo. Apply
 * and OK go through createHostPort, which parses the identifier on the calling thread. Only then
 * does it show the busy window and run the facade create and refresh on a BackgroundTask, passing
 * the parsed identifier through the hostPortIdentifier field.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.FixedLengthDocument;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.sam.jal.HostInfo;
import zaltevo.v0701api01.sam.jal.HostPortInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.UserAssignedLabel;

import java.awt.Component;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/*!
Dialog for creating a new host port for a host.

@see MappingModalDialog
@see CreateHostDialog
*/
class HostPortCreateDialog extends MappingModalDialog implements ActionListener
{
	/**
	 * Popup height, in rows, for both editable combos; longer lists scroll.
	 */
	public static final int COMBO_VIEWPORT_ROWS = 6;

	StorageArrayFacade facade;
	HostInfo host;

	JLabel hostLabel;
	JComboBox portIDCombo;
	JComboBox portLabelCombo;
	JComboBox portTypeCombo;

	JButton applyButton, okButton, cancelButton, helpButton;

	/**
	 * createHostPort writes this before its task starts, and the task's performOp reads it back
	 * from the dialog.
	 */
	byte[] hostPortIdentifier;

	public HostPortCreateDialog(Window owner, StorageArrayFacade f, StorageArrayInfo ai, HostInfo hi, HelpBroker hb) {
		
		super(owner, ai);
		
		// One slot for the {0} placeholder of the host label pattern.
		Object[] messageArguments = new Object[1];
		
		this.facade = f;
		host = hi;

		this.setTitle(Resource.getString("CREATE_HOST_PORT_DIALOG_TITLE"));
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
		this.getContentPane().add(Box.createHorizontalStrut(20));
	
		if(hb != null)
			hb.enableHelpKey(getRootPane(), "spool_def_host_port", null);

		Box bx1 = Box.createVerticalBox();

		bx1.add(Box.createVerticalStrut(10));

		Box bx2 = Box.createHorizontalBox();
		messageArguments[0] = hi.getHostLabel();
		hostLabel = new JLabel(MessageFormat.format(Resource.getString("CREATE_HOST_PORT_HOST_LABEL"), messageArguments));
		bx2.add(hostLabel);
		bx2.add(Box.createHorizontalGlue());
		bx1.add(bx2);
		bx1.add(Box.createVerticalStrut(10));

		Box bxPort = Box.createHorizontalBox();

		Box bxID = Box.createVerticalBox();
		JLabel idLabel = new JLabel(Resource.getString("CREATE_HOST_PORT_PORT_ID"));
		idLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		bxID.add(idLabel);
		portIDCombo = new JComboBox();
		portIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		portIDCombo.setEditable(true);
		portIDCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);
		JTextField idTextField = (JTextField)portIDCombo.getEditor().getEditorComponent();
		// 16 equals two hex digits for each of the 8 bytes that createHostPort asks Convert.toBin
		// for. It is also the value passed to the invalid-identifier message.
		idTextField.setDocument(new FixedLengthDocument(16));
		portIDCombo.addItem(Convert.toHexNoSpaces(new byte[8]));
		idLabel.setBorder(new EmptyBorder(portIDCombo.getInsets()));
		bxID.add(portIDCombo);
		bxID.add(Box.createVerticalStrut(10));
		// Initial focus goes to the text editor inside the combo, not the combo itself.
		setInitialFocus((JComponent)portIDCombo.getEditor().getEditorComponent());

		JLabel typeLabel = new JLabel(Resource.getString("CREATE_HOST_PORT_PORT_TYPE"));
		typeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		bxID.add(typeLabel);
		portTypeCombo = new JComboBox();
		portTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		typeLabel.setBorder(new EmptyBorder(portTypeCombo.getInsets()));
		
		bxID.add(portTypeCombo);
		bxID.add(Box.createVerticalGlue());
		bxPort.add(bxID);

		bxPort.add(Box.createHorizontalGlue());
		bxPort.add(Box.createHorizontalStrut(20));

		Box bxLabel = Box.createVerticalBox();
		JLabel labelLabel = new JLabel(Resource.getString("CREATE_HOST_PORT_PORT_LABEL"));
		labelLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

		bxLabel.add(labelLabel);
		portLabelCombo = new JComboBox();
		portLabelCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		portLabelCombo.setEditable(true);
		portLabelCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);

		JTextField labelTextField = (JTextField)portLabelCombo.getEditor().getEditorComponent();
		labelTextField.setDocument(new FixedLengthDocument(30));

		labelLabel.setBorder(new EmptyBorder(portLabelCombo.getInsets()));
		bxLabel.add(portLabelCombo);
		bxLabel.add(Box.createVerticalGlue());

		bxPort.add(bxLabel);		
		bx1.add(bxPort);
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
		bx4.add(cancelButton, null);
		bx4.add(Box.createHorizontalStrut(10));

		helpButton = new JButton(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		bx4.add(helpButton);

		if(hb != null)
			hb.enableHelpOnButton(helpButton, "spool_def_host_port", null);

		CSH.setHelpIDString(helpButton, "spool_def_host_port");

		bx1.add(bx4);
		bx1.add(Box.createVerticalStrut(10));

		this.getContentPane().add(bx1);

		this.getContentPane().add(Box.createHorizontalStrut(20));
	
		hostLabel.setBorder(new EmptyBorder(portTypeCombo.getInsets()));

		// Focus moves from ID to label, then type, then Apply. This differs from the layout order,
		// where the type combo sits under the ID combo.
		portIDCombo.setNextFocusableComponent(portLabelCombo);
		portLabelCombo.setNextFocusableComponent(portTypeCombo);
		portTypeCombo.setNextFocusableComponent(applyButton);

		createEscapeListener(portIDCombo);
		createEscapeListener(portLabelCombo);
		createEscapeListener(portTypeCombo);

		// With false, only the label and type combos are filled here; the identifier list is
		// handled when the dialog is shown.
		loadComboBoxes(false, ai);
		
		setSize(this.getPreferredSize());
		this.setResizable(false);
		
		//	Preselect the port type of the host's first existing host port, if any.
		if (host.getChildCount(ai) > 0) {
			// This must follow loadComboBoxes, because setSelectedIndex throws
			// IllegalArgumentException for an index beyond the items present. The host's children
			// are cast to HostPortInfo.
			HostPortInfo hpi = (HostPortInfo)host.getChild(ai, 0);
			portTypeCombo.setSelectedIndex(hpi.getHostPortTypeIndex());
		}
	}


	/**
	 * Unlike the cluster dialog, the busy window is not shown here; createHostPort shows it only
	 * after the identifier parses.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();

		if(src == applyButton) {
		
			m_CloseAfterOperation = false;
			createHostPort();
		} else if(src == okButton) {
		
			m_CloseAfterOperation = true;
			createHostPort();
		} else if(src == cancelButton)
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public void createHostPort() {

		Object[] arguments = new Object[1];
		
		//  Coerce the hostPortIdentifier String from the ComboBox into a byte
		// array in order to be able to conveniently compare it to the hostPortIdentifier 
		// fields in HostPortInfo, which is a byte array.  
		try {
			String hostPortIdentifierString = (String)portIDCombo.getSelectedItem();

			// When nothing is selected in the editable combo, the text typed in its editor is used
			// instead.
			if(hostPortIdentifierString == null)
				hostPortIdentifierString = (String)portIDCombo.getEditor().getItem();

			hostPortIdentifier = Convert.toBin(hostPortIdentifierString, 8);
		} catch(NumberFormatException nfe) {

			//	The entered identifier is not a valid hex string.
			arguments[0] = String.valueOf(16);
			MessageBox mb = new MessageBox(this, SamResource.getGlobalString("ERROR"), MessageFormat.format(Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), arguments), 18, 4, 10);
            mb.setVisible(true);
            // The error path returns before showBusyWindow and before any task starts, so no
            // create call is made.
            m_CloseAfterOperation = false;
            return;
		}

		showBusyWindow();
		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				// The label text is read when the task runs, with surrounding spaces removed.
				String portNameLabel = ((String)portLabelCombo.getSelectedItem()).trim();

				facade.createHostPort(hostPortIdentifier, portNameLabel, portTypeCombo.getSelectedIndex(), host);
				
				// Refreshing the facade lets done, which reloads the combos from
				// facade.getStorageArrayInfo(), see the port just created.
				facade.refresh();
			}
		}.start();
	}

	/**
	 * Runs the inherited completion handling first. It then reloads the label and type combos and
	 * constructs a PortComboInitializer for the identifier combo.
	 */
	public void done() {
	
		super.done();
		loadComboBoxes(true, facade.getStorageArrayInfo());
	}

	/**
	 * Rebuilds both lists and keeps the previous selection by position. Example: if index 4 was
	 * selected and only 3 ports remain, the index is reset to 0. Because the labels are sorted, a
	 * kept index can point at a different label than before.
	 */
	public void loadComboBoxes(boolean loadPortInfo, StorageArrayInfo ai) {
	
		int index;
	
		//	Get info.
		HostPortInfo[] hpia = ai.getHostPortInfos();

		UserAssignedLabel[] htla = ai.getHostPortType();
		
		Object so = null;

		//	Store off the last known index.  If it's higher than the # of slots in the array then just push it
		//	back to 0.
		index = portLabelCombo.getSelectedIndex();
		
		if(index == -1 || index >= hpia.length)
			index = 0;

		//	Get the port name labels.
		if(portLabelCombo.getItemCount() != 0)
			portLabelCombo.removeAllItems();

		//	Copy the port labels into an array and sort them.
		String[] labels = new String[hpia.length];
		
		for(int i=0;i<hpia.length;i++) 
			labels[i]=hpia[i].getHostPortLabel();

		StringSorter.sortStringArray(labels);
		for(int i=0;i<hpia.length;i++) 	
			portLabelCombo.addItem(labels[i]);

 		// With no ports, a single blank entry keeps the combo non-empty, so setSelectedIndex(0)
 		// below is valid.
 		if(hpia.length == 0)
 			portLabelCombo.addItem("");

			// Runs whether or not the blank entry was added.
			portLabelCombo.setSelectedIndex(index);

		//	Get the port type labels.
		index = portTypeCombo.getSelectedIndex();
		
		if(index == -1 || index >= htla.length)
			index = 0;
		
		if(portTypeCombo.getItemCount() != 0)
			portTypeCombo.removeAllItems();

		for(int ii=0;ii<htla.length;ii++)
			portTypeCombo.addItem(UnicodeTranslator.getString(htla[ii].getValue()));

		// With no types, a default entry from the resources is added, so index 0 exists.
		if(htla.length == 0)
 			portTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));

		portTypeCombo.setSelectedIndex(index);
			
		// PortComboInitializer receives the dialog, the facade and the identifier combo; it is
		// constructed only when loadPortInfo is true.
		if (loadPortInfo)
			new PortComboInitializer(this, facade, portIDCombo);
	}	
	
	/*!
		Reloads the combo boxes each time the dialog is shown.
	*/
	public void setVisible(boolean isVisible)
	{
		super.setVisible(isVisible);
		// Hiding the dialog skips the reload.
		if (isVisible) 
			loadComboBoxes(true, facade.getStorageArrayInfo());
	}
}
