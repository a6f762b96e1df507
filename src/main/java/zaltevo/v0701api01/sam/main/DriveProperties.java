/*
 * Shows a read-only modal dialog listing a drive's properties, one label per line, with Close and
 * Help buttons. The constructor builds the button row, fills the label panel through
 * addDriveProfileData from the lines that Profile.getDriveProperties returns, and then sizes the
 * window to fit them. Close works by dispatching a window-closing event, and Help is handled
 * entirely by the help broker.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.jal.DriveInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
    Display the Drive  Properties
*/
public class DriveProperties extends ParentModalDialog
{

    JPanel m_LabelsPanel;
    JPanel m_ButtonsPanel;
    JButton m_CloseButton;
    JButton m_HelpButton;
	JPanel m_GridBagPanel;

    /**
     * Listens only for the Close button; it is the only button this listener is attached to.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            if (event.getSource() == m_CloseButton)
			dispatchEvent(new WindowEvent(DriveProperties.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    public DriveProperties( Window owner, DriveInfo driveInfo, HelpBroker helpBroker )
    {
        super(owner);
	
	getContentPane().setLayout(new BorderLayout());
	setVisible(false);
	setSize(360,320);
	setResizable(false);
    
    m_ButtonsPanel = new JPanel();
    m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    getContentPane().add("South", m_ButtonsPanel);

    // The help key is bound only when a broker is supplied; the CSH help ID on the Help button is
    // set either way.
    if(helpBroker != null)
    {
        helpBroker.enableHelpKey(getRootPane(), "drive_properties", null);
    }
    
    m_CloseButton = new JButton();
    m_CloseButton.setText(Resource.getString("CLOSE"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    m_ButtonsPanel.add(m_CloseButton);
    
    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    m_ButtonsPanel.add(m_HelpButton);

    if(helpBroker != null)
    {
        helpBroker.enableHelpOnButton(m_HelpButton, "drive_properties", null);
    }
    CSH.setHelpIDString(m_HelpButton, "drive_properties");

    m_CloseButton.addActionListener(new ButtonListener());

	m_GridBagPanel = new JPanel();
	m_GridBagPanel.setLayout(new GridBagLayout());
	getContentPane().add("Center", m_GridBagPanel);
        
    m_LabelsPanel = new JPanel();
    // The one-row GridLayout is a placeholder; addDriveProfileData resets the row count once it
    // knows how many labels it added.
    m_LabelsPanel.setLayout( new GridLayout( 1, 1 ) );
	m_GridBagPanel.add(m_LabelsPanel);
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = GridBagConstraints.RELATIVE;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.BOTH;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.insets = new Insets(20,20,5,20);
	((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_LabelsPanel, c);

    setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));
        
    addDriveProfileData(driveInfo);

    // Width stays at 360 unless the preferred width is larger, and height is always the preferred
    // height plus 50. For example, a preferred size of 300x200 gives 360x250, and 400x200 gives
    // 400x250.
    if(getPreferredSize().width < getSize().width)
    {
        setSize( getSize().width, getPreferredSize().height + 50);
    }
    else
    {
        setSize( getPreferredSize().width, getPreferredSize().height + 50);
    }
    
    super.setInitialFocusTo( m_CloseButton );
    
    }
    
    /**
     * Adds one JLabel per profile entry, in vector order, and sets the grid rows to the count so
     * that each label gets its own row.
     */
    private void addDriveProfileData( DriveInfo driveInfo )
    {
        StringBuffer sb;
        Vector profile;
		int i=0;
		
		// profile is a vector of StringBuffers
        profile = Profile.getDriveProperties(driveInfo);

        // After the loop, i equals profile.size(), and that count is used below as the row count.
        // Each element must be a StringBuffer, or the cast fails.
        for(i=0; i< profile.size(); i++)
        {
            sb = (StringBuffer)profile.elementAt(i);
            JLabel label = new JLabel(sb.toString());
            m_LabelsPanel.add(label);
        }
        
        // dynamically set the grid layout adding one row for each
        // component added: i profile entries
        ((GridLayout)m_LabelsPanel.getLayout()).setRows(i);

    }

}
