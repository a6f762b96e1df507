/*
 * Shows a small undecorated window with a busy icon and "working" text, centred over a parent
 * window, and disables the parent. The parent is disabled as soon as the constructor runs, before
 * setVisible. A listener on the parent brings the busy window to the front whenever the parent is
 * activated, and disposes it when the parent closes. The busy window's own closing handler removes
 * that listener and re-enables the parent.
 */
package zaltevo.v0701api01.sam;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class BusyWindow extends javax.swing.JWindow
{
	private ParentWindowListener m_ParentListener;
	private Window m_Parent;

	class BusyWindowListener extends java.awt.event.WindowAdapter
	{
		private BusyWindow	owner;

		BusyWindowListener( BusyWindow owner )
		{
			this.owner = owner;
		}

		public void windowClosing( java.awt.event.WindowEvent event )
		{
			// The parent listener is removed before the parent is re-enabled, so the parent no
			// longer pulls this window forward.
			owner.m_Parent.removeWindowListener( owner.m_ParentListener );
			owner.m_Parent.setEnabled( true );
			owner.setVisible( false );
		}
	}

	class ParentWindowListener extends java.awt.event.WindowAdapter
	{
		private BusyWindow	owner;

		ParentWindowListener( BusyWindow owner )
		{
			this.owner = owner;
		}

		public void windowActivated( java.awt.event.WindowEvent event )
		{
			// The window is raised only while it is shown, so a hidden busy window is not brought
			// back.
			if ( owner.isVisible() )
			{
				owner.toFront();
				owner.requestFocus();
			}
		}

		public void windowClosing( java.awt.event.WindowEvent event )
		{
			owner.setVisible( false );
			owner.dispose();
		}
	}

    public BusyWindow( Window parent )
    {
		JTextArea	text = new JTextArea();
		JPanel		textPanel = new JPanel();
		JPanel		panel = new javax.swing.JPanel();
		JLabel 		label = new javax.swing.JLabel();
		JLabel		working = new javax.swing.JLabel();
		java.awt.Point	parentPoint;
		java.awt.Rectangle	rect;
		java.awt.Point		newPoint = new java.awt.Point();

		m_Parent = parent;

		parentPoint = parent.getLocation();
		rect = parent.getBounds();

		panel.setLayout( new BorderLayout() );
		textPanel.setLayout( new BorderLayout( 10, 10 ) );
		this.setSize( 100, 50 );
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( BorderLayout.CENTER, panel );
		panel.setBorder( BorderFactory.createBevelBorder( 0 ) );
		textPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

		label.setIcon( SamResource.getIcon( this.getClass(), "BUSY_ICON" ) );
		textPanel.add( BorderLayout.WEST, label );
		working.setText( SamResource.getString( "BUSY_WINDOW_WORKING" ) );
		textPanel.add( BorderLayout.CENTER, working );
		panel.add( BorderLayout.CENTER, textPanel );

		// Center the busy window over the parent window;
		newPoint.x = parentPoint.x + rect.width / 2;
		newPoint.y = parentPoint.y + rect.height / 2;
		this.setLocation( newPoint.x - getBounds().width / 2, newPoint.y - getBounds().height / 2 );

		// The parent stays disabled until the busy window's closing handler re-enables it.
		parent.setEnabled( false );
		m_ParentListener = new ParentWindowListener( this );
		parent.addWindowListener( m_ParentListener );
		addWindowListener( new BusyWindowListener( this ) );

		this.getRootPane().revalidate();
		setSize(getPreferredSize());
    }

	public void setVisible( boolean make_visible )
	{
		super.setVisible( make_visible );
		// Focus is requested only when showing, so that key input goes to the busy window rather
		// than the disabled parent.
		if ( make_visible )
		{
			requestFocus();
		}
	}
}
