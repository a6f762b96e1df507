package zaltevo.v0701api01.sam;

import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JFrame;

//----------------------------------------------------------------------
/**
 * A confirmation dialog frame used when the user needs to
 * confirm a destructive or extremely important action.
 * If the the (callback) ActionListener is set by calling
 * setActionListener(listener), then a BusyWindow will be
 * displayed while waiting for completion of the callback.
 *
 */
public class ConfirmationBox extends MessageBox implements BackgroundTaskComplete
{
	ActionListener	m_Listener;
	BusyWindow		m_BusyWindow;
	Window			m_ConfirmationBoxParent;

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Class Constructor.
    * Constructs a ConfirmationBox window frame
    * @param parent the parent window
    * @param dialogTitle the title to display
    * @param dialogMessage the message to display
    * @param dialogType the type of dialog message - defined in MessageBox
    * @param buttons the buttons to display - defined in MessageBox
    * @param defaultButton the default button - defined in MessageBox
    *
    * @see zaltevo.v0701api01.sam.MessageBox
    */
	//
	public ConfirmationBox(
	   Window 	parent,
   	String	dialogTitle,
   	String	dialogMessage,
		int		dialogType,
   	int		buttons,
   	int		defaultButton )
	{
    	super( parent, dialogTitle, dialogMessage, dialogType, buttons, defaultButton );
    	// Kept so error boxes can be parented to the caller's window rather than to this box.
    	m_ConfirmationBoxParent = (Window)parent;
    	
    	//The window's close button does nothing.
    	setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
	}
	
	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Class Constructor.
    * Constructs a ConfirmationBox window frame with the given icon.
    * @param parent the parent window
    * @param dialogTitle the title to display
    * @param dialogMessage the message to display
    * @param icon the icon to display
    * @param buttons the buttons to display - defined in MessageBox
    * @param defaultButton the default button - defined in MessageBox
    *
    * @see zaltevo.v0701api01.sam.MessageBox
    */
	//
	public ConfirmationBox(
	   Window 	parent,
   	String	dialogTitle,
   	String	dialogMessage,
		Icon		icon,
   	int		buttons,
   	int		defaultButton )
	{
    	super( parent, dialogTitle, dialogMessage, icon, buttons, defaultButton );
    	m_ConfirmationBoxParent = (Window)parent;
    	
    	//The window's close button does nothing.
    	setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
	}

	/**
	 * Overloaded method of MessageBox
	 * Displays the busy window if this component
	 * was created with the intent to do so, and forwards
	 * the action event to the registered callback listener.
	 * This requires a confirming response (13 or 14) and
	 * that an ActionListener callback has been received via
	 * setActionListener(listener)
	 */
	protected void closeWindow()
	{
		ActionEvent		actionEvent;

		//Any other response closes the window right away:
		if( ( m_Response != 13 ) && ( m_Response != 14 ) )
		{
			super.closeWindow();
			return;
		}
		
		// With a confirming response and no listener, nothing happens and the box stays open.
		if ( m_Listener != null )
		{
			// The busy window disables this box, its parent, until the callback ends.
			m_BusyWindow = new BusyWindow( this );
			m_BusyWindow.setVisible( true );
			actionEvent = new ActionEvent( this, 1001, "" );
			// The callback runs on the calling thread, so a long task here blocks the event thread
			// unless the listener hands it off.
			m_Listener.actionPerformed( actionEvent );
		}
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Method to indicate that the event has completed normally.
    * This method MUST be called in the ActionListener of the
    * registered callback when processing is completed, otherwise
    * this dialog box will never close or be disposed.
    * This method should be called always, even if an exception is
    * thrown.
    */
	//
	public void done()
	{
		// Hiding and disposing skips BusyWindow's close handler, so this box stays disabled while
		// super.closeWindow() runs.
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
		}
		super.closeWindow();
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Method to indicate that the event has completed with an exception.
    * This method must be called in the ActionListener of the
    * registered callback, otherwise this dialog box will never
    * close or be disposed.
    * This method should be called always, instead of done(), if an
    * exception is thrown.
    * The exception is displayed to the user via a MessageBox, and 
    * the ConfirmationBox is then closed via done().
    */
	//
	public void handleException( Exception exception )
	{
		MessageBox msg;
		if( exception instanceof ManagementOperationFailedException )
		{
			ManagementOperationFailedException failEx = (ManagementOperationFailedException)exception;
			// Failures with return code 14 close the box without showing a message.
			if( failEx.getJALReturnCode().getValue() != 14 )
			{
				//Return code 14 is not shown to the user
				msg = new MessageBox( m_ConfirmationBoxParent, 
									  SamResource.getGlobalString( "ERROR" ), 
									  SamResource.getErrorString( failEx.getJALReturnCode() ), 
									  18, 
									  4, 
									  10, 
									  true );
				msg.setVisible( true );
			}
		}
		else
		{
			msg = new MessageBox( m_ConfirmationBoxParent, 
								  SamResource.getGlobalString( "ERROR" ), 
								  exception.toString(), 
								  18, 
								  4, 
								  10, 
								  true );
			msg.setVisible( true );
		}
		// Always closes, whether or not a message was shown.
		done();
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Method to register a callback listener.  This method must be
    * called or the BusyWindow will never be displayed.
    * 
    * @param listener the actionListener to listen to.
    */
	//
	public void setActionListener( ActionListener listener )
	{
		m_Listener = listener;
	}

}//end class ConfirmationBox
