/*
 * Asks the user for a password in a dialog with an icon, an instruction text, a prompt label, a
 * password field and OK/Cancel buttons. A caller runs enterPassword, which clears the previous
 * result and field, picks the first-try or failed-try instructions and shows the dialog. OK, or
 * Enter in the field, stores the typed text in m_CurrentPassword; Cancel stores null. Both then
 * dispatch WINDOW_CLOSING to close the dialog. enterPassword returns whatever m_CurrentPassword
 * holds once setVisible returns, so that field is the only channel between the button handlers and
 * the caller.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.FixedLengthDocument;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.PasswordEntry;
import zaltevo.v0701api01.symbol.SYMbolAPIConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

public class PasswordEnter extends ParentModalDialog
implements PasswordEntry, SYMbolAPIConstants, ActionListener{
    /**
     * Result of the current prompt: null means cancelled or not confirmed, otherwise the typed
     * text; reset at the start of every enterPassword.
     */
    private String m_CurrentPassword;
	private JTextArea m_Instructions;
	/**
	 * Package-private rather than private, unlike the other components.
	 */
	JPasswordField m_CurrentPasswordField;
	private JButton m_OkButton;
	private JButton m_CancelButton;

	public PasswordEnter() {
		super(null);
		Trace.println( 8,"PasswordEnter - creating instance");
		// Provisional size only; the constructor ends by resizing the dialog to its preferred
		// size.
		setSize(350,175);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		Container passwordEnterPanel = new javax.swing.JPanel(new GridBagLayout());
		
		///////////////////////////////////////////////////////////////////////
		// Password Image Label
		///////////////////////////////////////////////////////////////////////
		JLabel passwordImage = new JLabel(Resource.getIcon(getClass(),"ICON_PASSWORD"));
		GridBagConstraints passwordImageConstr = new GridBagConstraints();
		passwordImageConstr.gridx = GridBagConstraints.RELATIVE;
		// A near-zero weight lets the text column (weight 1) take almost all extra width, so the
		// icon column stays close to the icon's width.
		passwordImageConstr.weightx = 0.001;
		passwordImageConstr.weighty = 1;
		passwordImageConstr.fill = GridBagConstraints.NONE;
		passwordImageConstr.insets = new Insets(15,15,5,0);
		((GridBagLayout)passwordEnterPanel.getLayout()).setConstraints(passwordImage,passwordImageConstr);
		passwordEnterPanel.add(passwordImage);	

		///////////////////////////////////////////////////////////////////////
		// Password Entry Panel.  This panel contains all interface
		// elements in the password panel center.
		///////////////////////////////////////////////////////////////////////
		
		// instructions 
		m_Instructions = new NoFocusJTextArea(this);
		m_Instructions.setText(Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"));
		m_Instructions.setSize(275,50);
		m_Instructions.setLineWrap(true);
		m_Instructions.setWrapStyleWord(true);
		m_Instructions.setEditable(false);
		// Matching the dialog's background and font makes the read-only, wrapping text area look
		// like a multi-line label.
		m_Instructions.setBackground(getContentPane().getBackground());
		m_Instructions.setFont(getContentPane().getFont());
		
		GridBagConstraints passwordInstructionConstr = new GridBagConstraints();
		passwordInstructionConstr.gridx = GridBagConstraints.RELATIVE;
		passwordInstructionConstr.weightx = 1;
		passwordInstructionConstr.weighty = 1;
		passwordInstructionConstr.fill = GridBagConstraints.BOTH;
		// REMAINDER makes this the last cell of its row, so the next component starts a new row.
		passwordInstructionConstr.gridwidth = GridBagConstraints.REMAINDER;
		passwordInstructionConstr.insets = new Insets(15,15,0,15);	
		((GridBagLayout)passwordEnterPanel.getLayout()).setConstraints(m_Instructions,passwordInstructionConstr);
		passwordEnterPanel.add(m_Instructions);	

		// this label resembles the instructions text
		JLabel instructionsLabel = new JLabel();
		instructionsLabel.setBackground(this.getContentPane().getBackground());
		instructionsLabel.setBackground(m_Instructions.getBackground());
		instructionsLabel.setText(Resource.getString("PASSWORD_ENTER_LABEL"));
		GridBagConstraints instructionsLabelConstr = new GridBagConstraints();
		instructionsLabelConstr.gridx = GridBagConstraints.RELATIVE;
		instructionsLabelConstr.weightx = 1;
		instructionsLabelConstr.weighty = 1;
		instructionsLabelConstr.fill = GridBagConstraints.BOTH;
		instructionsLabelConstr.gridwidth = GridBagConstraints.REMAINDER;
		instructionsLabelConstr.insets = new Insets(15,15,0,15);		
		((GridBagLayout)passwordEnterPanel.getLayout()).setConstraints(instructionsLabel,instructionsLabelConstr);
		passwordEnterPanel.add(instructionsLabel);

		// password input field
		m_CurrentPasswordField = new JPasswordField(new FixedLengthDocument(30),
		  						 "",30);
		m_CurrentPasswordField.setMargin( new Insets( 2,5,2,5));
		GridBagConstraints currentPasswordFieldConstr = new GridBagConstraints();
		currentPasswordFieldConstr.gridx = GridBagConstraints.RELATIVE;
		currentPasswordFieldConstr.weightx = 1;
		// A zero vertical weight keeps the field at its natural height while the text rows absorb
		// extra height.
		currentPasswordFieldConstr.weighty = 0;
		currentPasswordFieldConstr.fill = GridBagConstraints.BOTH;
		currentPasswordFieldConstr.gridwidth = GridBagConstraints.REMAINDER;
		currentPasswordFieldConstr.insets = new Insets(0,15,0,15);	
		((GridBagLayout)passwordEnterPanel.getLayout()).setConstraints(m_CurrentPasswordField,currentPasswordFieldConstr);
		passwordEnterPanel.add(m_CurrentPasswordField);	
		
		getContentPane().add(BorderLayout.CENTER,passwordEnterPanel);


		///////////////////////////////////////////////////////////////////////
		// Password Button panel
		///////////////////////////////////////////////////////////////////////
		Container passwordButtonPanel = new JPanel();
		// Centers the buttons with 20 pixels between them and 12 pixels above and below.
		passwordButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER,20,12));
		getContentPane().add(BorderLayout.SOUTH,passwordButtonPanel);
		
		m_OkButton = new JButton( SamResource.getGlobalString( "OK"));
		m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL"));
		
		// add components to panels
		passwordButtonPanel.add( m_OkButton);
		passwordButtonPanel.add( m_CancelButton);
		// Tabbing forward from Cancel goes back to the password field instead of leaving the
		// dialog's controls.
		m_CancelButton.setNextFocusableComponent(m_CurrentPasswordField);
		setTitle(Resource.getString("PASSWORD_ENTER_TITLE"));
		
		// add listeners
		m_OkButton.addActionListener( this);
		m_CancelButton.addActionListener( this);
		// Pressing Enter in a JPasswordField fires an ActionEvent, which actionPerformed treats
		// like OK.
		m_CurrentPasswordField.addActionListener( this);
		
		super.setInitialFocusTo(m_CurrentPasswordField);
		
		// Whenever the dialog itself gains focus, focus is passed on to the password field so
		// typing goes straight into it.
		addFocusListener( new FocusAdapter() {
			public void focusGained( FocusEvent e) {
				m_CurrentPasswordField.requestFocus();
			}
		});
		
		// Runs after every component is added, so the preferred size covers all of them.
		setSize( getPreferredSize());
	}
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// OK and Enter share one path; any other source that is not Cancel is ignored.
		if((source == m_OkButton) || (source == m_CurrentPasswordField)) {
			okButtonPressed();
		}else if(source == m_CancelButton) {
			cancelButtonPressed();
		}
	}
	public void cancelButtonPressed() {
		// Null is what tells enterPassword's caller the prompt was cancelled.
		m_CurrentPassword = null;
		// Sends the same event a title-bar close produces, so closing runs through the window's
		// normal close handling.
		WindowEvent windowCloseEvent = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
		this.dispatchEvent(windowCloseEvent);	
	}
	public String enterPassword(boolean firstAttempt){
		Trace.println(  8,
						"PasswordEnter - enterPassword(" +
						firstAttempt + ")" );
		// Clears the last attempt's result and text so a stale password is never returned or
		// shown.
		m_CurrentPassword = null;
		m_CurrentPasswordField.setText("");
		m_CurrentPasswordField.setCaretPosition(0);
		
		// set instructions
		if(firstAttempt == false){
			// setText(null) empties the area before insert puts the new message at offset 0.
			m_Instructions.setText(null);
			m_Instructions.insert(Resource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),0);
		}else{
			m_Instructions.setText(null);
			m_Instructions.insert(Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"),0);
		}
		
		// show the dialog and waiting for the focus to be returned.
		setVisible(true);
		
		// return the password that the user has set
		return m_CurrentPassword;
	}
	public void okButtonPressed(){
		// getPassword returns a char array; an empty field gives "" rather than null, so the
		// caller can tell an empty entry from a cancel.
		m_CurrentPassword = new String(
		  m_CurrentPasswordField.getPassword());
		Trace.println(  8,
		  				"PasswordEnter - password entered");
		WindowEvent windowCloseEvent = new WindowEvent(this, 
		  								WindowEvent.WINDOW_CLOSING);
		this.dispatchEvent(windowCloseEvent);							
	}
	/**
	 * Text area that returns false from isFocusTraversable so keyboard traversal passes over it;
	 * the owner reference is only stored.
	 */
	static class NoFocusJTextArea extends JTextArea {		
		private PasswordEnter owner;		
		NoFocusJTextArea(PasswordEnter owner){
			this.owner = owner;
		}
		public boolean	isFocusTraversable(){
			return false;
		}
	}
}
