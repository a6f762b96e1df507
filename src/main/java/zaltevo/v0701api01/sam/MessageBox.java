/*
 * Builds and runs a small dialog that shows a wrapped message, an optional icon and one of several
 * fixed button sets, then records which button closed it. Each constructor calls setupMessageBox
 * to create the panels and, through setButtons, the buttons chosen by the config code. It then
 * sets the icon, then calls setTextAreaBounds to size the dialog around the message; that order
 * matters because each step reads fields the previous one creates. A shared ButtonListener maps
 * the pressed button to an ID_ code in m_Response, disables the buttons and closes the dialog, and
 * callers read the result through getResponse. When the window opens, DialogWindowListener matches
 * backgrounds and focuses the default button picked by setButtonFocus.
 */
package zaltevo.v0701api01.sam;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MessageBox extends ParentModalDialog {

    /**
     * Icon, button-set, default-button and response codes share one int space with distinct
     * values, so each switch below matches only the group it expects; a code from the wrong group
     * falls to that switch's default branch.
     */
    public static final int ICON_NONE = 0;
    public static final int ICON_QUESTION = 1;
    public static final int ICON_WARNING = 2;
    public static final int ICON_INFORMATION = 3;
    public static final int MB_OK = 4;
    public static final int MB_OK_HELP = 5;
    public static final int MB_OKCANCEL = 7;
    public static final int MB_YESNO = 8;
    public static final int MB_YESDOTNO = 9;
    public static final int DEF_BUTTON1 = 10;
    public static final int DEF_BUTTON2 = 11;
    public static final int DEF_BUTTON3 = 12;
    public static final int ID_OK = 13;
    public static final int ID_YES = 14;
    public static final int ID_CANCEL = 15;
    public static final int ID_NO = 16;
    public static final int ID_HELP = 17;
    public static final int ICON_ERROR = 18;
    public static final int MB_YESNOCANCEL = 19;
    public static final int MB_CANCEL = 20;
    public static final int MB_RETRY_CANCEL_HELP = 21;
    public static final int ID_RETRY = 22;
    public static final int MB_YES_NO_HELP = 23;

    /**
     * Preset response that setButtons overwrites for each config; until a button other than Help
     * is pressed, getResponse returns that preset, for example ID_NO for MB_YESNO.
     */
    int m_Response = ID_CANCEL;
    /**
     * Button-set code, -1 until setupMessageBox stores the caller's value; setButtons,
     * setButtonsMode and setButtonFocus all switch on it, so it must not change after the buttons
     * are built.
     */
    int m_ButtonConfig = -1;
    int m_DefaultButton = -1;
    Window m_MessageBoxParent;
    boolean m_FirstFocus = true;

    // for setting insets
    GridBagLayout m_IconTextPanelLayout = new GridBagLayout();
    /**
     * These insets serve both as layout constraints for the icon label and text area and as the
     * margins subtracted in setTextAreaBounds, so changing a value changes both the spacing and
     * the size arithmetic.
     */
    Insets m_IconLabelInsets = new Insets(15, 15, 0, 5);
    Insets m_TextAreaInsets = new Insets(15, 15, 0, 15);

    JPanel m_IconTextPanel;
    JLabel m_IconLabel;
    JTextArea m_Text;
    JPanel m_ButtonPanel;
    /**
     * Button fields stay null unless the current config creates them; setButtonsMode and
     * setButtonFocus touch only the ones built for the same config.
     */
    JButton m_OkButton;
    JButton m_CancelButton;
    JButton m_YesButton;
    JButton m_NoButton;
    JButton m_HelpButton;
    JButton m_RetryButton;

    /**
     * One listener instance is attached to every button and tells them apart by event source.
     */
    ButtonListener m_ButtonListener = new ButtonListener();
    

    /**
     * The main constructor
     *
     * @param aParent a <code>Window</code> value
     * @param aTitle a <code>String</code> value
     * @param aMessage a <code>String</code> value
     * @param anIcon an <code>int</code> value
     * @param aButtonConfig an <code>int</code> value
     * @param aDefaultButton an <code>int</code> value
     */
    public MessageBox(Window    aParent,
                      String    aTitle,
                      String    aMessage,
                      int       anIcon,
                      int       aButtonConfig,
                      int       aDefaultButton) {
        // setupMessageBox must run before setIcon, which fills or removes the label it creates,
        // and setTextAreaBounds must run last because it measures the icon and the button panel.
        super (aParent);
		setupMessageBox(aTitle, aMessage, aButtonConfig, aDefaultButton);
		setIcon(anIcon);
        // The message text is only placed in the text area inside setTextAreaBounds;
        // setupMessageBox leaves it empty.
        setTextAreaBounds(aMessage);
    }

    /**
     * This constructor allows the modality of the message box to
     * be controlled.
     */
    public MessageBox(Window    aParent,
                      String    aTitle,
                      String    aMessage,
                      int       anIcon,
                      int       aButtonConfig,
                      int       aDefaultButton,
                      boolean   aModal) {
        super (aParent, aModal);
		setupMessageBox(aTitle, aMessage, aButtonConfig, aDefaultButton);
		setIcon(anIcon);
        setTextAreaBounds(aMessage);
        m_MessageBoxParent = aParent;
    }

    /**
     * Constructor which takes an Icon argument
     *
     * @param aParent a <code>Window</code> value
     * @param aTitle a <code>String</code> value
     * @param aMessage a <code>String</code> value
     * @param anIcon an <code>Icon</code> value
     * @param aButtonConfig an <code>int</code> value
     * @param aDefaultButton an <code>int</code> value
     */
    public MessageBox(Window    aParent,
                      String    aTitle,
                      String    aMessage,
                      Icon      anIcon,
                      int       aButtonConfig,
                      int       aDefaultButton) {
        super (aParent);
		setupMessageBox(aTitle, aMessage, aButtonConfig, aDefaultButton);
        // A null Icon leaves the label empty, so setTextAreaBounds adds no icon width.
        m_IconLabel.setIcon(anIcon);
        setTextAreaBounds(aMessage);
        m_MessageBoxParent = aParent;
    }

    /**
     * This constructor, which takes an Icon argument, allows the modality of the
     * message box to be controlled.
     */
    public MessageBox(Window    aParent,
                      String    aTitle,
                      String    aMessage,
                      Icon      anIcon,
                      int       aButtonConfig,
                      int       aDefaultButton,
                      boolean   aModal) {
        super (aParent, aModal);
		setupMessageBox(aTitle, aMessage, aButtonConfig, aDefaultButton);
        m_IconLabel.setIcon(anIcon);
        setTextAreaBounds(aMessage);
        m_MessageBoxParent = aParent;
    }

    /**
	 *
	 * Get the response ID from the MessageBox
	 * @return int; This value is assigned based upon which button was
	 * pressed
	 */
    public int getResponse() {
        return (m_Response);
    }

    /**
	 *
	 * Set the focus to the correct button based on the defaultButton
	 * value set in the constructor and the buttonConfig value
	 */
    void setButtonFocus() {

        JComponent focusButton = null;

        // For two-button sets only DEF_BUTTON1 picks the first button and any other value,
        // including -1, picks the second. For three-button sets DEF_BUTTON1 and DEF_BUTTON2 pick
        // the first two and anything else picks the third. MB_OK and MB_CANCEL ignore the default,
        // and an unrecognised config leaves focusButton null so no focus is requested.
        switch (m_ButtonConfig) {
        case MB_OK:
            focusButton = m_OkButton;
            break;
        case MB_OKCANCEL:
			if (m_DefaultButton == DEF_BUTTON1) {
				focusButton = m_OkButton;
			}
			else {
				focusButton = m_CancelButton;
			}
            break;
        case MB_OK_HELP:
			if (m_DefaultButton == DEF_BUTTON1) {
				focusButton = m_OkButton;
			}
			else {
				focusButton = m_HelpButton;
			}
            break;
        case MB_YESNO:
        case MB_YESDOTNO:
			if (m_DefaultButton == DEF_BUTTON1) {
				focusButton = m_YesButton;
			}
			else {
				focusButton = m_NoButton;
			}
            break;
        case MB_YESNOCANCEL:
			if (m_DefaultButton == DEF_BUTTON1) {
				focusButton = m_YesButton;
			}
			else if (m_DefaultButton == DEF_BUTTON2) {
				focusButton = m_NoButton;
			}
			else {
				focusButton = m_CancelButton;
			}
            break;
        case MB_CANCEL:
            focusButton = m_CancelButton;
			break;
        case MB_RETRY_CANCEL_HELP:
			if (m_DefaultButton == DEF_BUTTON1) {
				focusButton = m_RetryButton;
			}
			else if (m_DefaultButton == DEF_BUTTON2) {
				focusButton = m_CancelButton;
			}
			else {
				focusButton = m_HelpButton;
			}
            break;
        case MB_YES_NO_HELP:
			if (m_DefaultButton == DEF_BUTTON1) {
				focusButton = m_YesButton;
			}
			else if (m_DefaultButton == DEF_BUTTON2) {
				focusButton = m_NoButton;
			}
			else {
				focusButton = m_HelpButton;
			}
            break;
        default:
			break;
        }
        if (focusButton != null) {
            focusButton.requestFocus();
        }
    }

    /**
	 *
	 * Add the buttons based on the buttonConfig passed to the constructor
	 */
    void setButtons() {
        // Creates, labels, adds and wires the buttons for m_ButtonConfig in left-to-right order,
        // with labels and mnemonics looked up from SamResource by key. It also presets m_Response:
        // ID_OK where OK is the only answer button, ID_CANCEL where a Cancel button exists,
        // otherwise ID_NO.
        switch (m_ButtonConfig) {
        case MB_OK:
            m_OkButton = new JButton();
            m_OkButton.setText(SamResource.getGlobalString("OK"));
            m_ButtonPanel.add(m_OkButton);
            m_OkButton.addActionListener(m_ButtonListener);
            m_Response = ID_OK;
            break;
        case MB_OKCANCEL:
            m_OkButton = new JButton();
            m_OkButton.setText(SamResource.getGlobalString("OK"));
            m_ButtonPanel.add(m_OkButton);
            m_CancelButton = new JButton();
            m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);
            m_OkButton.addActionListener(m_ButtonListener);
            m_CancelButton.addActionListener(m_ButtonListener);
            m_Response = ID_CANCEL;
            break;
        case MB_OK_HELP:
            m_OkButton = new JButton();
            m_OkButton.setText(SamResource.getString("OK"));
            m_ButtonPanel.add(m_OkButton);
            m_HelpButton = new JButton();
            m_HelpButton.setText(SamResource.getGlobalString("HELP"));
            m_HelpButton.setMnemonic(
				SamResource.getGlobalChar("HELP_MNEMONIC"));
            m_ButtonPanel.add(m_HelpButton);
            m_OkButton.addActionListener(m_ButtonListener);
            m_HelpButton.addActionListener(m_ButtonListener);
            m_Response = ID_OK;
            break;
        case MB_YESNO:
            m_YesButton = new JButton();
            m_YesButton.setText(SamResource.getGlobalString("YES"));
            m_YesButton.setMnemonic(SamResource.getGlobalChar("YES_MNEMONIC"));
            m_ButtonPanel.add(m_YesButton);
            m_NoButton = new JButton();
            m_NoButton.setText(SamResource.getGlobalString("NO"));
            m_NoButton.setMnemonic(SamResource.getGlobalChar("NO_MNEMONIC"));
            m_ButtonPanel.add(m_NoButton);
            m_YesButton.addActionListener(m_ButtonListener);
            m_NoButton.addActionListener(m_ButtonListener);
            m_Response = ID_NO;
            break;
        case MB_YESDOTNO:
            m_YesButton = new JButton();
            m_YesButton.setText(SamResource.getGlobalString("YESDOT"));
            m_YesButton.setMnemonic(SamResource.getGlobalChar("YESDOT_MNEMONIC"));
            m_ButtonPanel.add(m_YesButton);
            m_NoButton = new JButton();
            m_NoButton.setText(SamResource.getGlobalString("NO"));
            m_NoButton.setMnemonic(SamResource.getGlobalChar("NO_MNEMONIC"));
            m_ButtonPanel.add(m_NoButton);
            m_YesButton.addActionListener(m_ButtonListener);
            m_NoButton.addActionListener(m_ButtonListener);
            m_Response = ID_NO;
            break;
        case MB_YESNOCANCEL:
            m_YesButton = new JButton();
            m_YesButton.setText(SamResource.getGlobalString("YES"));
            m_YesButton.setMnemonic(SamResource.getGlobalChar("YES_MNEMONIC"));
            m_ButtonPanel.add(m_YesButton);
            m_NoButton = new JButton();
            m_NoButton.setText(SamResource.getGlobalString("NO"));
            m_NoButton.setMnemonic(SamResource.getGlobalChar("NO_MNEMONIC"));
            m_ButtonPanel.add(m_NoButton);
            m_CancelButton = new JButton();
            m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);
            m_YesButton.addActionListener(m_ButtonListener);
            m_NoButton.addActionListener(m_ButtonListener);
            m_CancelButton.addActionListener(m_ButtonListener);
            m_Response = ID_CANCEL;
            break;
        case MB_CANCEL:
            m_CancelButton = new JButton();
            m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);
            m_CancelButton.addActionListener(m_ButtonListener);
            m_Response = ID_CANCEL;
            break;
        case MB_RETRY_CANCEL_HELP:
            m_RetryButton = new JButton();
            m_RetryButton.setText(SamResource.getGlobalString("RETRY"));
            m_ButtonPanel.add(m_RetryButton);
            m_CancelButton = new JButton();
            m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);
            m_HelpButton = new JButton();
            m_HelpButton.setText(SamResource.getGlobalString("HELP"));
            m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
            m_ButtonPanel.add(m_HelpButton);
            m_RetryButton.addActionListener(m_ButtonListener);
            m_CancelButton.addActionListener(m_ButtonListener);
            m_HelpButton.addActionListener(m_ButtonListener);
            m_Response = ID_CANCEL;
            break;
        case MB_YES_NO_HELP:
            m_YesButton = new JButton();
            m_YesButton.setText(SamResource.getGlobalString("YES"));
            m_ButtonPanel.add(m_YesButton);
            m_NoButton = new JButton();
            m_NoButton.setText(SamResource.getGlobalString("NO"));
            m_ButtonPanel.add(m_NoButton);
            m_HelpButton = new JButton();
            m_HelpButton.setText(SamResource.getGlobalString("HELP"));
            m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
            m_ButtonPanel.add(m_HelpButton);
            m_YesButton.addActionListener(m_ButtonListener);
            m_NoButton.addActionListener(m_ButtonListener);
            m_HelpButton.addActionListener(m_ButtonListener);
            m_Response = ID_NO;
            break;
        // An unrecognised config still gets OK and Cancel with Cancel preset, and setButtonsMode's
        // default branch toggles exactly these two.
        default:
            // just display the OK and CANCEL button
            m_OkButton = new JButton();
            m_OkButton.setText(SamResource.getGlobalString("OK"));
            m_ButtonPanel.add(m_OkButton);
            m_CancelButton = new JButton();
            m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);
            m_OkButton.addActionListener(m_ButtonListener);
            m_CancelButton.addActionListener(m_ButtonListener);
            m_Response = ID_CANCEL;
            break;
        }
    }

    /**
	 *
	 * Enable/disable all buttons on the message box
	 */
	public void setButtonsMode(boolean value) {
        // Each case toggles exactly the buttons setButtons created for the same config, so the two
        // switches must be kept in step when a config is added or changed.
        switch (m_ButtonConfig) {
        case MB_OK:
            m_OkButton.setEnabled(value);
            break;
        case MB_OKCANCEL:
            m_OkButton.setEnabled(value);
            m_CancelButton.setEnabled(value);
            break;
        case MB_OK_HELP:
            m_OkButton.setEnabled(value);
            m_HelpButton.setEnabled(value);
            break;
        case MB_YESNO:
			m_YesButton.setEnabled(value);
			m_NoButton.setEnabled(value);
			break;
        case MB_YESDOTNO:
			m_YesButton.setEnabled(value);
			m_NoButton.setEnabled(value);
			break;
        case MB_YESNOCANCEL:
			m_YesButton.setEnabled(value);
			m_NoButton.setEnabled(value);
			m_CancelButton.setEnabled(value);
		    break;
        case MB_CANCEL:
			m_CancelButton.setEnabled(value);
            break;
        case MB_RETRY_CANCEL_HELP:
			m_RetryButton.setEnabled(value);
			m_CancelButton.setEnabled(value);
			m_HelpButton.setEnabled(value);
            break;
        case MB_YES_NO_HELP:
			m_YesButton.setEnabled(value);
			m_NoButton.setEnabled(value);
			m_HelpButton.setEnabled(value);
            break;
        default:
			m_OkButton.setEnabled(value);
			m_CancelButton.setEnabled(value);
            break;
        }
    }

    /**
     * Set the helpId for the button on the modal dialog.
     *
     * @param helpBroker a <code>HelpBroker</code> value
     * @param helpId a <code>String</code> value
     */
    public void setHelpID(HelpBroker helpBroker, String helpId) {
        // Only MB_OK_HELP, MB_RETRY_CANCEL_HELP and MB_YES_NO_HELP create a Help button; for the
        // other configs, or without a broker, this returns without wiring anything.
        if (helpBroker == null || m_HelpButton == null) {return;}
        
	// The Help button opens the given topic when pressed, and the help key opens the same topic
	// anywhere in the dialog's root pane.
	helpBroker.enableHelpOnButton(m_HelpButton, helpId, null);
	helpBroker.enableHelpKey(this.getRootPane(), helpId, null);
    }

    /**
	 *
	 * Set Icon image
	 * @param anIconValue int; parameter to this method can be one of the following:
	 * question, warning, error, information, or none.
	 */
    void setIcon(int anIconValue) {
        // The standard option-pane icons come from the current look and feel through UIManager.
        switch (anIconValue) {
        case ICON_QUESTION:
            m_IconLabel.setIcon(
				UIManager.getIcon("OptionPane.questionIcon"));
            break;
        case ICON_WARNING:
            m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
            break;
        case ICON_INFORMATION:
            m_IconLabel.setIcon(
				UIManager.getIcon("OptionPane.informationIcon"));
            break;
        case ICON_ERROR:
            m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
            break;
        // ICON_NONE removes the label and drops the reference, so setTextAreaBounds skips the icon
        // width. An unrecognised code also removes the label but keeps the reference, whose icon
        // stays null, so it is skipped there as well.
        case ICON_NONE:
            m_IconTextPanel.remove(m_IconLabel);
            m_IconLabel = null;
            break;
        default:
			m_IconTextPanel.remove(m_IconLabel);
            break;
        }
    }

    /**
	 * Resizes the message box based on the string length and
     * the size of the panels
	 */
    private void setTextAreaBounds(String aString) {
        // Initialize variables to be used
        Dimension mbSize = getSize();
        // Worked example with the 400 by 100 size set in setupMessageBox: a 32-pixel icon adds
        // 32+15+5=52 to the width and the text insets add 15+15=30, so the text area gets
        // 400-82=318 wide. A 50-pixel button panel plus insets 15+0 leaves 100-65=35 high.
        int totalWidth = 0;
        int totalHeight = 0;

        // If an icon is set, account for its width
		if (m_IconLabel != null && m_IconLabel.getIcon() != null) {
			totalWidth += m_IconLabel.getPreferredSize().width + 
				m_IconLabelInsets.left + m_IconLabelInsets.right;
		}

        // Adjust label for the difference between the text area and
        // The size of the entire Dialog
        totalWidth += m_TextAreaInsets.left + m_TextAreaInsets.right;

        // Get the bounds of the text area
        Rectangle newBounds = m_Text.getBounds();

        // Resize text area for button panel height

        totalHeight += m_ButtonPanel.getPreferredSize().height +
            m_TextAreaInsets.top + m_TextAreaInsets.bottom;

        // Setup new width and height of text area
        newBounds.height = mbSize.height - totalHeight;
        newBounds.width = mbSize.width - totalWidth;
        // Giving the text area this width before setting the text lets its word wrapping be
        // measured against that width when the dialog's preferred size is taken below.
        m_Text.setBounds(newBounds);
        m_Text.setText(aString);
        // The height is floored: a preferred height of 90 gives 105 and 140 gives 145, while the
        // width always follows the preferred width.
        if (getPreferredSize().height < 100) {
            setSize(getPreferredSize().width, 105);
        } else {
            setSize(getPreferredSize().width, getPreferredSize().height + 5);
        }
    }

    /**
	 *
	 * Set any generic data in this private method
	 */
    private void setupMessageBox(String aTitle,
                                 String aMessage,
                                 int aButtonConfig,
                                 int aDefaultButton) {
        //{{INIT_CONTROLS
        BorderLayout layoutMgr;
        // The dialog starts hidden and fixed-size at 400 by 100, and setTextAreaBounds reads that
        // size as its starting point.
        layoutMgr = new BorderLayout(0, 0);
        getContentPane().setLayout(layoutMgr);
        setResizable(false);
        setVisible(false);
        setSize(400, 100);
        //}}

        //{{INIT_CONTROLS
        m_IconTextPanel = new JPanel();
        m_IconTextPanel.setLayout(m_IconTextPanelLayout);
        m_IconTextPanel.setBounds(0, 0, 400, 50);
        getContentPane().add("Center", m_IconTextPanel);

        m_IconLabel = new JLabel();
        m_IconLabel.setText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // A gridx of -1 is GridBagConstraints.RELATIVE, which places the icon and then the text
        // left to right in one row; the icon has no horizontal weight, so spare width goes to the
        // text.
        gridBagConstraints.gridx = -1;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = m_IconLabelInsets;
        m_IconTextPanelLayout.setConstraints(m_IconLabel, gridBagConstraints);

        m_IconTextPanel.add(m_IconLabel);


        m_Text = new JTextArea();
        m_Text.setText("");
        m_Text.setMargin(new Insets(0, 0, 0, 0));
        m_Text.setLineWrap(true);
        m_Text.setWrapStyleWord(true);
        // The text area is disabled and read-only so it acts as a static label, and the black
        // disabled-text colour keeps the message readable in that state.
        m_Text.setSelectionColor(new java.awt.Color(0));
        m_Text.setDisabledTextColor(new java.awt.Color(0x0));
        m_Text.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        m_Text.setEditable(false);
        m_Text.setEnabled(false);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = -1;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row after the text, and fill BOTH lets it take the remaining width
        // and height of the centre panel.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = m_TextAreaInsets;
        m_IconTextPanelLayout.setConstraints(m_Text, gridBagConstraints1);

        m_IconTextPanel.add(m_Text);
		
		
        m_ButtonPanel = new JPanel();
        // Buttons are centred with 20-pixel gaps between them and 12 pixels above and below; this
        // panel's preferred height feeds the height arithmetic in setTextAreaBounds.
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonPanel);
        //}}

        // Remove border if there is one
        m_Text.setBorder(null);

        // setup member data
        m_ButtonConfig = aButtonConfig;
        m_DefaultButton = aDefaultButton;

        // Call these methods
        setTitle(aTitle);
        // setButtons needs both m_ButtonPanel and m_ButtonConfig, so it must follow their
        // assignment.
        setButtons();

        // When the dialog opens, match backgrounds and focus the default button
        addWindowListener(new DialogWindowListener(this));
    }

    /**
	 *
	 * Button event listener for MessageBox dialog
	 */
    private class ButtonListener implements ActionListener {
        ButtonListener() {
        }

        public void actionPerformed(ActionEvent ae) {
            Object    objSource = ae.getSource();

            // The identity comparisons still work when some button fields are null, because a null
            // field never equals the event source. Help matches none of these branches, so
            // m_Response keeps its value.
            if (objSource == m_OkButton) {
                m_Response = ID_OK;
            } else if (objSource == m_CancelButton) {
                m_Response = ID_CANCEL;
            } else if (objSource == m_YesButton) {
                m_Response = ID_YES;
            } else if (objSource == m_NoButton) {
                m_Response = ID_NO;
            } else if (objSource == m_RetryButton) {
                m_Response = ID_RETRY;
            } 

			// Unless Help was pressed, disable the buttons so they can't be pressed again and
			// close the dialog
			if (objSource != m_HelpButton) {
				// Disabling first stops a second press from overwriting m_Response before the
				// dialog closes, while Help leaves the dialog open so the user can still answer.
				setButtonsMode(false);
				closeWindow();
			}
        }
    }

    /**
	 *
	 * This class which is only for the MessageBox is here to set the 
     * background color of the JTextArea to be the same color as the
     * outside border of the MessageBox, and to focus the default button
    */
    static class DialogWindowListener extends WindowAdapter {
        private MessageBox messageBox;
        DialogWindowListener(MessageBox mb) {
            messageBox = mb;
        }
        public void windowOpened(WindowEvent e) {
            // Runs once the window is open, so the panel's look-and-feel background is settled;
            // the dialog and the disabled text area take it on so the message reads as plain text.
            // Focus is requested only after the window is shown, because the buttons of a hidden
            // window cannot take focus.
            messageBox.setBackground(messageBox.m_IconTextPanel.getBackground());
            messageBox.m_Text.setBackground(messageBox.m_IconTextPanel.getBackground());
            messageBox.setButtonFocus();
        }
    }
    
}
