/*
 * Builds a spin box from a right-aligned text field and two small arrow buttons, and leaves the
 * value rules to subclasses through increaseValue, decreaseValue, parseValueString and
 * isAcceptableText. Pressing an arrow first parses the typed text and steps once if that arrow is
 * enabled. It then starts a timer that keeps stepping in the same direction, every 100 ms after a
 * 500 ms wait, until the mouse is released. Typed text is filtered before each insert, and losing
 * focus reparses the field. Subclasses show values with setText and notify listeners with
 * fireChangeEvent.
 */
package zaltevo.v0701api01.sam;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class BaseSpinBox extends javax.swing.JComponent implements java.awt.event.ActionListener
{
	private static final int DIRECTION_INCR = 1;
	private static final int DIRECTION_DECR = -1;
	private static final int DIRECTION_NONE = 0;
	private static final int TIMER_NORMAL_DELAY		= 100;
	private static final int TIMER_INITIAL_DELAY		= 500;

	/**
	 * These are static, so every instance shares the same two objects; the constructor applies
	 * both to each new spin box.
	 */
	private static Dimension m_PreferredSize	= new Dimension( 60, 28 );
	private static Dimension m_MinimumSize	= new Dimension( 60, 28 );

	private javax.swing.plaf.basic.BasicArrowButton	m_UpArrow;
	private javax.swing.plaf.basic.BasicArrowButton	m_DownArrow;
	private SpinBoxTextField				m_ValueTextField;

	/**
	 * Set on each arrow press and not reset on release. Stopping the timer is what ends the
	 * repeating.
	 */
	private int										m_Direction = DIRECTION_NONE;
	/**
	 * Only stored here; subclasses read it through getMaximumLength.
	 */
	private int										m_MaximumLength;
	private Timer									m_ActionTimer;
	private java.awt.Color							m_ButtonActiveColor;
	private java.awt.Color							m_ButtonIdleColor;
	private Vector									m_Listeners = new Vector();

	private SpinnerMouseListener					m_MouseListener = new SpinnerMouseListener( this );
	private TextFieldFocusListener					m_TextFocusListener = new TextFieldFocusListener( this );

	// Helper class for handling mouse events;
	static class SpinnerMouseListener extends MouseAdapter
	{
		private BaseSpinBox owner;

		SpinnerMouseListener( BaseSpinBox owner )
		{
			this.owner = owner;
		}

		public void mousePressed( MouseEvent event )
		{
			Component		component;

			component = (Component)event.getSource();

			// Presses with any other mouse button are ignored entirely: no colour change, no step,
			// no timer.
			if ( SwingUtilities.isLeftMouseButton( event ) == false )
			{
				return;
			}

			// Stopping first discards any repeat left from an earlier press. Parsing the text next
			// makes the step start from what the user typed, not from the last committed value.
			owner.m_ActionTimer.stop();
			owner.parseValueString( owner.m_ValueTextField.getText() );

			if ( component == owner.m_UpArrow )
			{
				owner.m_UpArrow.setBackground( owner.m_ButtonActiveColor );
				owner.m_Direction = DIRECTION_INCR;
				// Direction and colour are set even when the arrow is disabled. The timer still
				// starts, but actionPerformed checks isEnabled on each tick, so nothing changes.
				if ( owner.m_UpArrow.isEnabled() )
				{
					owner.increaseValue();
				}
			}
			else if ( component == owner.m_DownArrow )
			{
				owner.m_DownArrow.setBackground( owner.m_ButtonActiveColor );
				owner.m_Direction = DIRECTION_DECR;
				if ( owner.m_DownArrow.isEnabled() )
				{
					owner.decreaseValue();
				}
			}

			// The first tick comes after TIMER_INITIAL_DELAY and later ticks every
			// TIMER_NORMAL_DELAY, for example at 500, 600 and 700 ms while the button is held.
			owner.m_ActionTimer.start();
		}

		public void mouseReleased( MouseEvent event )
		{
			// Both arrows are reset because the listener does not record which one was pressed.
			owner.m_ActionTimer.stop();
			owner.m_UpArrow.setBackground( owner.m_ButtonIdleColor );
			owner.m_DownArrow.setBackground( owner.m_ButtonIdleColor );
		}
	}

	// Helper class for handling TextField focus events;
	static class TextFieldFocusListener extends java.awt.event.FocusAdapter
	{
		private BaseSpinBox owner;

		TextFieldFocusListener( BaseSpinBox owner )
		{
			this.owner = owner;
		}

		public void focusLost( FocusEvent event )
		{
			// Committing on focus loss turns whatever was typed into a value through the
			// subclass's parsing and range rules.
			owner.parseValueString( owner.m_ValueTextField.getText() );
		}
	}

	// Helper class for handling keyboard events;
	private static class SpinBoxFocusManager extends KeyAdapter
	{
		private BaseSpinBox owner;

		SpinBoxFocusManager( BaseSpinBox owner )
		{
			this.owner = owner;
		}

		public void keyTyped( KeyEvent event )
		{
			// A Tab typed while the spin box itself has focus moves focus into the text field.
			if ( ( event.getKeyCode() == KeyEvent.VK_TAB ) ||
				 ( event.getKeyChar() == '\t' ) )
			{
				owner.m_ValueTextField.requestFocus();
			}
		}
	}

	// Document that only accepts text the spinbox considers acceptable;
	static class SpinBoxDocument extends javax.swing.text.PlainDocument
	{
		private BaseSpinBox owner;

		SpinBoxDocument( BaseSpinBox owner )
		{
			this.owner = owner;
		}

	    public void insertString( int offset, String str, javax.swing.text.AttributeSet attr ) throws javax.swing.text.BadLocationException
	    {
			// The subclass sees the text as it was before this insert, plus the offset and the
			// inserted string. Rejected text is dropped without any signal.
			if ( owner.isAcceptableText( owner.m_ValueTextField.getText(), offset, str ) )
			{
				super.insertString( offset, str, attr );
			}
	    }
	}

	//
	// This text field will handle focus control for
	// the spinbox;
	//
	private static class SpinBoxTextField extends javax.swing.JTextField
	{
		private BaseSpinBox owner;

		public SpinBoxTextField( BaseSpinBox owner )
		{
			// The filtering document is supplied at construction, so every insert into this field
			// passes through isAcceptableText.
			super( new SpinBoxDocument( owner ), null, 0 );
			this.owner = owner;
		}

		public boolean isManagingFocus()
		{
			return true;
		}
	}

	//---------------------------------------------------------------
	/////////////////////////////////////////////////////////////////
	// The BaseSpinBox itself;
	public BaseSpinBox()
	{
		javax.swing.border.BevelBorder	border;

		border = new javax.swing.border.BevelBorder( javax.swing.border.BevelBorder.LOWERED );
		setBorder( border );

		// Each tick calls actionPerformed on this spin box.
		m_ActionTimer = new Timer( TIMER_NORMAL_DELAY, this );
		m_ActionTimer.setInitialDelay( TIMER_INITIAL_DELAY );

		// Create the required sub-components;
		m_UpArrow = new javax.swing.plaf.basic.BasicArrowButton( javax.swing.plaf.basic.BasicArrowButton.NORTH );
		m_DownArrow = new javax.swing.plaf.basic.BasicArrowButton( javax.swing.plaf.basic.BasicArrowButton.SOUTH );
		m_ValueTextField = new SpinBoxTextField( this );
		m_ValueTextField.setBorder( null );
		m_ValueTextField.setHorizontalAlignment( javax.swing.JTextField.RIGHT );
		m_ValueTextField.setBorder( new javax.swing.border.EmptyBorder( 0, 3, 0, 3 ) );
		m_ValueTextField.addFocusListener( m_TextFocusListener );

		m_UpArrow.setEnabled( true );
		m_DownArrow.setEnabled( true );
		// The idle colour is captured before any press so that release can restore it; the pressed
		// colour is a darker shade of it.
		m_ButtonIdleColor = m_UpArrow.getBackground();
		m_ButtonActiveColor = m_ButtonIdleColor.darker();

		m_UpArrow.addMouseListener( m_MouseListener );
		m_DownArrow.addMouseListener( m_MouseListener );

		// Set the size parameters;
		setMinimumSize( m_MinimumSize );
		setPreferredSize( m_PreferredSize );
		setSize( m_PreferredSize );

		// The size is already set to 60x28 here, so the children get bounds straight away;
		// doLayout places them directly by setBounds.
		doLayout();

		// Add the components;
		add( m_UpArrow );
		add( m_DownArrow );
		add( m_ValueTextField );

		addKeyListener( new BaseSpinBox.SpinBoxFocusManager( this ) );
	}

	public void actionPerformed( java.awt.event.ActionEvent event )
	{
		// The sign of m_Direction picks the step. Checking isEnabled on every tick means that
		// disabling an arrow while it is held stops further steps.
		if ( m_Direction < DIRECTION_NONE && m_DownArrow.isEnabled() )
		{
			decreaseValue();
		}
		else if ( m_Direction > DIRECTION_NONE && m_UpArrow.isEnabled() )
		{
			increaseValue();
		}
	}

	//---------------------------------------------------------------
	///////////////////////////////////////////////////////////////
	// Public Methods - the abstract methods must be implemented
	// 						by the derived class;
	public void addChangeListener( ChangeListener l )
	{
		// A listener already present (by equals) is not added twice, so it is notified once per
		// change.
		if ( m_Listeners.contains( l ) == false )
		{
			m_Listeners.addElement( l );
		}
	}

	protected abstract void decreaseValue();
	public void doLayout()
	{
		Dimension		size;
		Insets			insets;
		int				width;
		int				height;
		int				rightEdge;
		int				arrowSize;

		size = getSize();
		insets = getInsets();

		rightEdge = size.width - insets.right;
		// Each arrow takes half the inner height and is square. With a 60x28 size and insets of 2
		// on each side, arrowSize = (28-2-2)/2 = 12 and the text width = 60-2-2-12 = 44. The up
		// arrow sits at x=46, y=2, and the down arrow at x=46, y=14.
		arrowSize = ( size.height - insets.top - insets.bottom ) / 2; // Want small arrow buttons;
		width = size.width - insets.right - insets.left - arrowSize;

		m_ValueTextField.setBounds( new Rectangle(
										insets.left,
										insets.top,
										width,
										size.height - insets.top - insets.bottom ) );
		m_UpArrow.setBounds( new Rectangle( 
								rightEdge - arrowSize,
								insets.top,
								arrowSize,
								arrowSize ) );

		m_DownArrow.setBounds( new Rectangle(
								rightEdge - arrowSize,
								insets.top + arrowSize,
								arrowSize,
								arrowSize ) );
	}

	protected void fireChangeEvent()
	{
		Enumeration		elements = null;
		ChangeListener	listener = null;
		ChangeEvent		event = null;

		event = new ChangeEvent( this );
		// Listeners are called in the order they were added, and all of them receive the same
		// event object.
		elements = m_Listeners.elements();

		while ( elements.hasMoreElements() )
		{
			listener = (ChangeListener)elements.nextElement();
			listener.stateChanged( event );
		}
	}

	public int getMaximumLength()				{ return m_MaximumLength;    }
	protected abstract void increaseValue();
	protected abstract boolean isAcceptableText( String input, int offset, String replacement );
	public boolean isFocusTraversable() 
	{
		// Focus traversal follows the text field's enabled state, which setEnabled controls.
		if ( m_ValueTextField.isEnabled() )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Obsolete but still here for compatability;
	public boolean isManagingFocus()
	{
		return true;
	}

	protected abstract void parseValueString( String input );
	public void removeChangeListener( ChangeListener l )
	{
		m_Listeners.removeElement( l );
	}

	public void requestFocus()
	{
		// Focus is sent to the text field, where the typing and focusLost parsing happen.
		m_ValueTextField.requestFocus();
	}

	public void setEnabled( boolean enable ) 
	{
		// Only the three children change state. super.setEnabled is not called, so the spin box's
		// own enabled flag stays as it was.
		m_UpArrow.setEnabled( enable );
		m_DownArrow.setEnabled( enable );
		m_ValueTextField.setEnabled( enable );
	}

	public void setMaximumLength( int maximumChars ) { m_MaximumLength = maximumChars;	}
	protected void setText( String text )
	{
		m_ValueTextField.setText( text );
	}

	public void setToolTipText( String text )
	{
		// The tooltip is placed on the text field, which covers most of the component.
		m_ValueTextField.setToolTipText( text );
	}
}
