package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamFileFilter;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.Capability;
import zaltevo.v0701api01.symbol.FeatureKey;
import zaltevo.v0701api01.symbol.SAIdentifier;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * This class is a subclass of JFileChooser and provides specific functionality
 * for the storage array: it is used to read the selected key file 
 * and enable it.
 *
 * NOTES:
 * - Subclasses the Swing class JFileChooser for specific application
 *   functionality.
 * - The following are used together to display progress bar during
 *   enable operation:
 *   - A background thread, instantiated with the BackgroundTask class.
 *   - The Task completion is notified with the BackgroundTaskComplete
 *     interface, which is implemented by this class.
 *
 * @see	SamFileFilter
 */

public class FeatureEnableFileChooser extends JFileChooser implements BackgroundTaskComplete 
{
	/**
	 * The first object in a key file must equal this string, or the file is rejected before
	 * anything else is read.
	 */
	private static final String SIGNATURE = "feature keys";

	/**
	 * Pairs a capability with the exception raised while enabling it, for the report built in
	 * done().
	 */
	class FeatureEnableError {
		/*
		A simple class to contain the errors.
		*/
		public FeatureEnableError (
			Capability capability,
			Exception exception)
		{
			m_Capability = capability;
			m_Exception = exception;
		}
		Capability m_Capability;
		Exception m_Exception;
	}

	Window m_Parent;

	StorageArrayFacade m_Facade;
	FeatureKey[] m_FeatureKeys;

	private SAIdentifier m_ThisArrayId; // id of array to which this interface connects

	BusyWindow m_BusyWindow;
	
	Vector m_Errors;


/**
 * FeatureEnableFileChooser constructor that sets up JFileChooser properties.
 *
 * @param	parent		The Parent class.
 * @param	facade		Facade

 */
public FeatureEnableFileChooser( Window parent, StorageArrayFacade facade )
{
	super();

	SamFileFilter filter = null;

	filter = new SamFileFilter( "" + Resource.getString( "SAFE_FILE_CHOOSER_FILTER_EXT" ),
		Resource.getString( "SAFE_FILE_CHOOSER_FILTER" ) );
	
	m_Facade = facade;
	m_Parent = parent;

	m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();

	this.setDialogTitle( Resource.getString ("SAFE_FILE_CHOOSER_TITLE_BAR") );
	this.setFileSelectionMode ( JFileChooser.FILES_ONLY );	
	this.addChoosableFileFilter( filter );
	this.setFileFilter ( filter );
	this.setDialogType ( CUSTOM_DIALOG );
}

/**
 * File Chooser approve method that reads the selected key file and reports
 * invalid file format to the user.
 *
 */
public void
approveSelection()
{
	int version;
	int numTimes;
	int capabilityCode;
	Object[] messageArguments = new Object[ 2 ];
	File temp = getSelectedFile();
	ObjectInputStream inputStream = null;
	// Cleared on each approval so done() reports only errors from this run.
	m_Errors = new Vector();

	try	{
		Trace.println( 8, "Begin reading feature key file data." );
		FileInputStream in = new FileInputStream( temp );
		// Only byte arrays and strings may be resolved, so a key file cannot make the stream
		// create any other class.
		inputStream = new ObjectInputStream( in ) {
			// The key file holds only strings and byte arrays.
			protected Class resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if ( !name.equals( "[B" ) && !name.equals( String.class.getName() ) ) {
					throw new InvalidClassException( name, "Unexpected class in feature key file" );
				}
				return super.resolveClass( desc );
			}
		};
		
		// Get the signature.
		String signature = (String)inputStream.readObject();
		Trace.printf( 8, "Signature = %s", signature );

		// If the signature is incorrect, this is fraudulent file or invalid
		// file.
		if ( !signature.equals( SIGNATURE ) )	{
			displayErrorDialog( Resource.getString( "SAFE_INVALID_FILE_MESSAGE" ) );
			return;
		}

		// Get the version of the file.
		version = inputStream.readInt();
		Trace.printf( 8, "Version is = %d", new Integer( version ) );

		// Get the number of feature key entries in the file.
		numTimes = inputStream.readInt();
		Trace.printf( 8, "Number of keys = %d", new Integer( numTimes ) );

		// Dimension the array of FeatureKey objects.
		m_FeatureKeys	= new FeatureKey[ numTimes ];

		for ( int i = 0; i < numTimes; i++ ) {
			Trace.printf( 8, "Processing entry number %d.", new Integer( i ) );
			m_FeatureKeys[i] = new FeatureKey();

			// Get the key version.
			int keyVersion = inputStream.readInt();
			m_FeatureKeys[i].setKeyVersion( keyVersion );
			Trace.printf( 8, "Key version is %d.", new Integer( keyVersion ) );

			// Get the capability code.
			capabilityCode = inputStream.readInt();
			m_FeatureKeys[i].setCapability( new Capability( capabilityCode ) );
			Trace.printf( 8, "Capability code is %d.", new Integer( capabilityCode ) );

			// Get the array id.
			byte[] arrayId = (byte[])inputStream.readObject();

			// Validate the Saf-T-Sure ID.
			if ( !SamUtilities.areByteArraysEqual( arrayId, m_ThisArrayId.getWorldWideName() ) )	{
				// Display invalid feature enable key dialog
				messageArguments[0] = Convert.toHexNoSpaces( m_ThisArrayId.getWorldWideName() ).toUpperCase();
				messageArguments[1] = Convert.toHexNoSpaces( arrayId ).toUpperCase();
				displayErrorDialog( MessageFormat.format (
					Resource.getString( "SAFE_ENABLE_WWN_MISMATCH" ), messageArguments ) );
				inputStream.close();
				return;
			}

			// We can only enable the keys for the managed array.
			// So, no need to prompt the user here again it's managed array. 
			SAIdentifier tempId  = new SAIdentifier();
			tempId.setWorldWideName (arrayId );
			m_FeatureKeys[i].setSaId( tempId );
			Trace.printf( 8, "Storage array id = %R", arrayId );

			// Get the digest field.
			byte[] digest = (byte[])inputStream.readObject();
			m_FeatureKeys[i].setDigest( digest );
			Trace.printf( 8, "Digest = %R", digest );
		}
		
		inputStream.close();
	} catch (Exception exception) {
		// Any read, cast or format failure, including a null signature, ends here with the same
		// invalid file message and no confirmation.
		Trace.printf( 8, "IOException on read, %o", exception );
		displayErrorDialog( Resource.getString( "SAFE_INVALID_FILE_MESSAGE" ) );
		return;
	}

	// Reached only when every entry was read and matched this array.
	displayConfirmationDialog();
}

/**
 * Displays a confirmation dialog showing all of the capabilities that are
 * going to be enabled.
 */
private void
displayConfirmationDialog() {
	String messagePart1 = Resource.getString( "SAFE_ENABLE_CONFIRMATION_1" );
	String messagePart2 = "";

	for ( int i = 0; i < m_FeatureKeys.length; i++ ) {
		int capChoice = m_FeatureKeys[i].getCapability().getValue();
		messagePart1 += SamUtilities.getCapabilityDisplayString( capChoice );
		if ( i != m_FeatureKeys.length - 1 )
			messagePart1 += Resource.getString( "SAFE_ENABLE_CONFIRMATION_SEPARATOR" );
	}

	messagePart2 = messagePart1 + Resource.getString( "SAFE_ENABLE_CONFIRMATION_2" );

	MessageBox confirmationDialog = new MessageBox( m_Parent,
												Resource.getString( "SAFE_CONFIRM_ENABLE_TITLE_BAR" ),
												messagePart2,
												2,
												8,
												10,
												true );
	confirmationDialog.setVisible( true );

	// 14 is the "yes" response.
	if ( confirmationDialog.getResponse() == 14 ) {
		// SAFE key file enable operation
		new BackgroundTask( this ) {
			// Keys are enabled one at a time so a failure on one is recorded and the rest are
			// still tried.
			public void performOp() throws Exception	{
				m_BusyWindow = new BusyWindow( m_Parent );
				m_BusyWindow.setVisible( true );
				m_BusyWindow.toFront();

				for ( int i = 0; i < m_FeatureKeys.length; i++ ) {
					try	{
						// We need to do this one by one because the error codes are captured and reported.
						m_Facade.enableFeature( m_FeatureKeys[i] );
					}
					catch ( Exception e ) {
						// Add the error to the list.
						m_Errors.addElement( new FeatureEnableError( m_FeatureKeys[i].getCapability(), e ) );
					}
				}
			} 
		}.start();
	} // If the user clicks yes.
}

/**
 * Displays an error message dialog box.
 * 
 * @param message The message to be displayed.
 *
 */
private void
displayErrorDialog( String message ) {
	MessageBox messageBox = new MessageBox( m_Parent,
											Resource.getString( "SAFE_FILE_SELECTION_ERROR" ),
											message,
											18,
											4,
											10, true );
	messageBox.setVisible( true );
}

/**
 * FeatureEnable done method
 *
 */
public void done()	{
	// The busy window exists only once performOp has started, so it may still be null here.
	if ( m_BusyWindow != null )	{
		m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
	}

	// With no errors the chooser is dismissed; with errors it stays open after the report.
	if ( m_Errors.size() == 0 ) {
		this.cancelSelection();
		return;
	} // If there are no errors.
	else {
		String errorMessage = Resource.getString( "SAFE_ENABLE_ERROR_MSG" );
		MessageBox errorDialog = null;

		// Iterate through the errors and create one single message.
		Enumeration enumeration = m_Errors.elements();
		while ( enumeration.hasMoreElements() ) {
			errorMessage += "\n\n";
			FeatureEnableError errorEntry = (FeatureEnableError)enumeration.nextElement();
			errorMessage += SamUtilities.getCapabilityDisplayString( errorEntry.m_Capability.getValue() );
			errorMessage += Resource.getString( "SAFE_ENABLE_ERROR_REASON" );

			// Only management failures carry a return code that can be turned into a readable
			// reason.
			if ( errorEntry.m_Exception instanceof ManagementOperationFailedException ) {
				ManagementOperationFailedException mofe = (ManagementOperationFailedException)errorEntry.m_Exception;
				errorMessage += SamResource.getErrorString( mofe.getJALReturnCode() );
			} // If we know the jal code.
			else {
				Trace.println( 8, "Unknown exception - " + errorEntry.m_Exception  );
				errorMessage += Resource.getString( "SAFE_ENABLE_ERROR_UNKNOWN" );
			} // If we don't know the jal code.
		} // For all the error messages.

		// Display the error message.
		errorDialog = new MessageBox( m_Parent, Resource.getString( "SAFE_ENABLE_ERROR_TITLE" ),
											errorMessage, 18, 4, 10, true );
		errorDialog.setVisible( true );
	} // If there were errors.
}

/**
 * This method provides any exception handling for the
 * 'processing' method.
 *
 */
public void handleException( Exception e ) {
}

} // end of feature enable FILE CHOOSER class implementation.
