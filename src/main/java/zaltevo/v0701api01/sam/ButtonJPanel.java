package zaltevo.v0701api01.sam;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/** 
 * The ButtonJPanel creates a JPanel with JButtons that are handled
 * in the standard way OK, CANCEL and HELP.  Callbacks are made to
 * the ButtonInterface implementation.
 *
 */
public class ButtonJPanel extends JPanel
{
	/**
	 * Buttons appear in the order OK, Cancel, Help.
	 */
	private JButton				m_OkButton;
	private JButton				m_CancelButton;
	private JButton				m_HelpButton;
	private ButtonListener		m_Listener;
	private ButtonInterface		m_Owner;

	/**
	 * This is an inner class used to locally handle all of the button
	 * actions for the ButtonJPanel.
	 *
	 */
	private class ButtonListener implements ActionListener
	{
		/**
		 * Handles button pressed events.
		 */
		public void actionPerformed( ActionEvent event )
		{
			Object		source = null;

			source = event.getSource();

			// Each button press calls the matching owner callback; other sources are ignored.
			if ( source == m_OkButton )
			{
				m_Owner.okButtonPressed();
			}
			else if ( source == m_CancelButton )
			{
				m_Owner.cancelButtonPressed();
			}
			else if ( source == m_HelpButton )
			{
				m_Owner.helpButtonPressed();
			}
		}
	}

	/**
	 * This is the constructor for the ButtonJPanel.
	 */
	public ButtonJPanel(
		ButtonInterface	owner )
	{
		FlowLayout	layout = null;

		m_Owner = owner;
		layout = new FlowLayout();
		this.setLayout( layout );
		// The gaps are set after setLayout, on the same layout object, so they still take effect.
		layout.setHgap( 20 );
		layout.setVgap( 20 );
		m_OkButton = new JButton( SamResource.getGlobalString( "OK" ) );
		m_HelpButton = new JButton( SamResource.getGlobalString( "HELP" ) );
		m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) );

		add( m_OkButton );
		add( m_CancelButton );
		add( m_HelpButton );
		// Focus wraps from Help back to OK unless setNextFocusableComponent changes it.
		m_HelpButton.setNextFocusableComponent( m_OkButton );

		m_Listener = new ButtonListener();
		m_OkButton.addActionListener( m_Listener );
		m_CancelButton.addActionListener( m_Listener );
		m_HelpButton.addActionListener( m_Listener );
	}

	/**
	 * This method sets the component that receives focus after the help button.
	 */
	 public void setNextFocusableComponent( Component component )
	 {
		m_HelpButton.setNextFocusableComponent( component );
	}
}
