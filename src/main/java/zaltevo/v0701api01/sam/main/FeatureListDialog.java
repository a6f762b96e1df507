package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.PremiumFeature;
import zaltevo.v0701api01.symbol.SAIdentifier;
import zaltevo.v0701api01.symbol.StorageArray;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * SAFE LIST DIALOG. Creates a dialog window that displays SAFE Features
 * that are Enabled, State includes Not Enabled, Out of Compliance.
 */

public class FeatureListDialog extends ParentModalDialog implements ActionListener{

	// Display Elements.
	JButton m_CloseButton;
	JButton m_HelpButton;

/**
 * FeatureListDialog constructor. Creates the Dialog opening Window
 * 
 * @param parent Window that wants to create this window. This will be its parent
 * @param facade Facade of the storage array whose features are listed
 * @param helpBroker Help broker for the help button, may be null
 */
public FeatureListDialog (
	Window parent,
	StorageArrayFacade facade,
	HelpBroker helpBroker )
{
	super ( parent );

	// JPanel for center of the dialog.
	Container m_DialogPanel 		= new JPanel();

	// JPanel to show the content of the step process.
	JPanel m_FeatureStatusPanel = new JPanel( new GridBagLayout() );

	String safeFeatures = "";
	int capChoice = 0;

	// Get the array info from the JAL.
	StorageArray	m_StorageArrayInfo = facade.getStorageArrayInfo();
	SAIdentifier safeId = m_StorageArrayInfo.getSafeId();

	getContentPane().setLayout( new BorderLayout() );
	setVisible( false );	
	setResizable( false );

	// The panel is added to the centre twice; the second add replaces the first with the same
	// panel.
	getContentPane().add ("Center", m_FeatureStatusPanel );

	m_FeatureStatusPanel.setBorder( new EmptyBorder( 20, 20, 0,12 ) );
	getContentPane().add ("Center",  m_FeatureStatusPanel );

	// Populate Feature Status Panel
	JLabel m_ListImage = new JLabel();
	// Get an image for the View status/list dialog.
	m_ListImage.setIcon( Resource.getIcon( getClass(),"ICON_SAFE_LIST_DIALOG" ) );

    GridBagConstraints grid = new GridBagConstraints();
    grid.gridx 		= 0;
	grid.gridwidth	= GridBagConstraints.RELATIVE;
	grid.fill		= GridBagConstraints.NONE;
	grid.insets 	= new Insets( 10,10,10,10 );

	((GridBagLayout) m_FeatureStatusPanel.getLayout()).setConstraints( m_ListImage, grid );
	m_FeatureStatusPanel.add( m_ListImage );

	// Add list of enabled, not enabled and out of compliance entries.
	
	JTextArea features = new JTextArea(){	public boolean isFocusTraversable(){ 
												  return( false ); }};
									
	features.setFont( new Font( "SansSerif",Font.PLAIN, 12 ) );
	features.setBackground( m_FeatureStatusPanel.getBackground() );
	features.setEditable( false);
	features.setSize( 460, 20);
    grid = new GridBagConstraints();
    grid.gridx       = GridBagConstraints.RELATIVE;
    grid.gridwidth   = GridBagConstraints.REMAINDER;
    grid.fill        = GridBagConstraints.BOTH;

	// SAFE feature name, state, SAID list.
	grid.insets		= new Insets( 5, 5, 5, 5 );

    ((GridBagLayout) m_FeatureStatusPanel.getLayout()).setConstraints( features, grid );
	m_FeatureStatusPanel.add( features );

	m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
	m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC") );
	m_HelpButton = new JButton( Resource.getString( "HELP" ) );
	m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC") );

	m_DialogPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ));
	m_DialogPanel.add( m_CloseButton );
	m_DialogPanel.add( m_HelpButton );

	getContentPane().add ("South", m_DialogPanel );

	// Without a help broker the help button is shown but does nothing.
	if ( helpBroker != null ) {
		helpBroker.enableHelpKey(getRootPane(), "list_prem_feature", null );
		helpBroker.enableHelpOnButton(m_HelpButton, "list_prem_feature", null );
	}

	m_CloseButton.addActionListener( this );

	// displays all the features we have, then displays the details of each feature.
 	PremiumFeature[] safeFeatureInfos = m_StorageArrayInfo.getPremiumFeatures();	

 	for ( int i=0; i<safeFeatureInfos.length; i++ )	{
 		// Only enabled features are listed, so the not enabled branch below is never taken.
 		if ( safeFeatureInfos[ i ].getIsEnabled() )	{
			capChoice = safeFeatureInfos[ i ].getCapability().getValue();
		 	safeFeatures += SamUtilities.getCapabilityDisplayString( capChoice );
			safeFeatures += Resource.getString( "SAFE_LIST_FEATURE_SEMI_COLON" );
			// A feature counts as enabled only when it is both compliant and within limits;
			// otherwise it is shown as out of compliance.
			if ( safeFeatureInfos[ i ].getIsCompliant() && safeFeatureInfos[ i ].getIsWithinLimits() ) {
				if ( safeFeatureInfos[ i ].getIsEnabled() ) {
					safeFeatures += Resource.getString( "SAFE_LIST_ENABLED" );
				}
				else {
					safeFeatures += Resource.getString( "SAFE_LIST_NOT_ENABLED" );
				}
			}
			else {
				safeFeatures += Resource.getString( "SAFE_LIST_OUT_OF_COMPLIANCE" );
			}
		}
	}

	// add said at the bottom of the lists.
	safeFeatures += Resource.getString( "SAFE_LIST_SAID" );
	String tempSaId = Convert.toHexNoSpaces( safeId.getWorldWideName() );

	safeFeatures += tempSaId.toUpperCase();
	features.setText( safeFeatures ); 
	// Size the dialog and show it
	setSize( getPreferredSize());
	setTitle( Resource.getString ("SAFE_LIST_TITLE_BAR") );
}

/**
 * ActionListener interface implemented method to handle action events.
 * 
 * @param event Action Event passed by the listener.
 */ 
public void actionPerformed(ActionEvent event) {
	if (event.getSource() == m_CloseButton) {
		super.closeWindow();
	}

}
} // end class
