package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.symbol.Location;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * A Tray representation of a Generic Tray.
 * <p>
 *
 * NOTES:
 *	- Used to represent a Generic Tray with drives and/or controllers.
 */

public class GenericTray extends PhysicalTray {

	/**
	 * Horizontal position of the left-most component of the
	 * tray, in pixels.
	 */
	static final int INDENT_X = 12;

	/**
	 * Vertical position of the top-most component of the tray,
	 * in pixels.
	 */
	static final int INDENT_Y = 17;
 
	/**
	 * Horizontal gap between components, in pixels.
	 */
	static final int HORIZONTAL_GAP = 10;

	/**
	 * Keeps track of the current x position where the next
	 * component should be placed.
	 */
	int m_CurrentX = INDENT_X;

	/**
	 * Keeps track of the current y position where the next
	 * component should be placed.
	 */
	int m_CurrentY = INDENT_Y;

	/**
	 * Used to calculate the width of the tray.
	 */
	int m_TrayWidth = 12;

	/**
	 * Component where the application can get the information about the
	 * storage array.
	 *
	 */
	StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Parent class that refers to this class.
	 *
	 */
	Window m_Parent;

	MenuPopupListener m_MouseListener = new MenuPopupListener( this );

/**
 * Creates an instance of a Generic Tray.
 *
 * @param	parent parent window that refers to this object
 * @param	facade An instance to StorageArray facade object
 * @param	trayInfo An instance to Generic Tray object
 */

public GenericTray( Window parent, StorageArrayFacade facade, TrayInfo trayInfo ) {
	super();
	String trayTitle;

	// Set up the panel border.
	this.setLayout( null );
	this.setSize( 275, 120 );
	this.setForeground( new Color( 0 ) );
	this.setBackground( Color.white );
	m_TrayInfo = trayInfo;
	m_ArrayFacade = facade;
	m_Parent = parent;

	// Get the array info from the JAL.
	m_StorageArrayInfo = m_ArrayFacade.getStorageArrayInfo();

	// Determine what type of tray this is: 2 = controller, 3 = drive, 1 = generic.
	if ( trayInfo.getNumDriveSlots() == 0 && trayInfo.getNumControllerSlots() > 0 ) {
		trayTitle = Resource.getString( "CONTROLLER_TRAY_TITLE" );
		m_TrayType = 2;
	} else if ( trayInfo.getNumDriveSlots() > 0 && trayInfo.getNumControllerSlots() == 0 ) {
		trayTitle = Resource.getString( "DRIVE_TRAY_TITLE" );
		m_TrayType = 3;
	} else {
		trayTitle = Resource.getString( "GENERIC_TRAY_TITLE" );
		m_TrayType = 1;
	}

	// An id of -1 leaves the title without a number.
	if ( m_TrayInfo.getTrayId() != -1 )
		trayTitle += Integer.toString( m_TrayInfo.getTrayId() );

	TitledBorder GTBorder = new TitledBorder( new LineBorder( Color.black ), trayTitle );
	GTBorder.setTitlePosition( TitledBorder.TOP );
	GTBorder.setTitleJustification( TitledBorder.LEFT );
	GTBorder.setTitleColor( Color.black );
	this.setBorder( GTBorder );

	// Draw all the controllers.
	addControllers( m_StorageArrayInfo.getControllerInfos() );

	// Draw all the drives.
	addDrives( m_StorageArrayInfo.getDriveInfos() );

	// Add components button.
	addComponentsButton();

	// Update the tray with current status from the JAL.
	updateTrayComponents();

	// Resize ourselves.
	// m_CurrentY becomes the height, allowing for a gap.
	// m_TrayWidth becomes the width, allowing for a gap.
	Rectangle temp = this.getBounds();
	temp.width = m_TrayWidth;
	// The 3 pixel margin keeps the bottom row clear of the border.
	temp.height = m_CurrentY + 3;
	this.setBounds( temp );
	setPreferredSize( getSize() );

} // end GenericTray constructor

/**
 * Add Components button icon to the bottom corner of the tray.
 *
 */
private void
addComponentsButton() {
	ComponentsButtonListener listener;
	Icon componentsButtonIcon = null;
	int x = 0;
	int y = 0;

	// Get the appropriate components button
	componentsButtonIcon = Resource.getIcon( getClass(), "ICON_COMPONENTS_BUTTON_OPTIMAL" );

	// Determine placement of Components button.
	y = m_CurrentY/2 - ( componentsButtonIcon.getIconHeight()/2 );

	// Allow for some breathing room.
	m_TrayWidth += HORIZONTAL_GAP;
	x = m_TrayWidth;

	// add the Components button.
	m_ComponentsButton = new JButton();
	m_ComponentsButton.setBounds( 
		x, 
		y, 
		componentsButtonIcon.getIconWidth() + 8, 
		componentsButtonIcon.getIconHeight() + 8 
	);
	m_ComponentsButton.setBackground( new Color( 0xCCCCCC ) );
	m_ComponentsButton.setIcon( componentsButtonIcon );
	m_ComponentsButton.setFocusPainted( false );

	listener  = new ComponentsButtonListener();
   	m_ComponentsButton.addActionListener( listener );
	m_ComponentsButton.setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );

	// Update our width.
	m_TrayWidth += m_ComponentsButton.getBounds().width + HORIZONTAL_GAP;

	// Add the Components button to ourselves.
	add( m_ComponentsButton );
}

/**
 * Add Controllers to the generic tray panel.
 *
 * @param controllerInfo An instance to Controller Info object
 */
private void
addControllers( ControllerInfo[] controllerInfo ) {
	PhysicalController currentController = null;
	// Labels run A, B, C by incrementing this character once per slot.
	char currentNumber[] = { 'A' };
	PhysicalController aControllers[] = null;

	// Get the number of controller slots.
	int	numControllerSlots = m_TrayInfo.getNumControllerSlots();

	// Initialize the m_PhysicalControllers array to the proper size.
	aControllers = new PhysicalController[ numControllerSlots ];
	// Assigned even when there are no slots, so the array is empty rather than null.
	m_PhysicalControllers = aControllers;

	// If no Controller slots.
	if ( numControllerSlots < 1 ) {
		return;
	}

	// Create the controllers stacked vertically.
	for ( int i = 0; i < numControllerSlots; i++ ) {
		// Render a label (A, B, ...) next to the Controller
		JLabel controllerLabel = new JLabel();
		controllerLabel.setText( new String( currentNumber ) );
		controllerLabel.setBounds( m_CurrentX, m_CurrentY + 4, 15, 15 );
		add( controllerLabel );

		// Advance to the next controller letter and past the label.
		currentNumber[ 0 ]++;
		m_CurrentX += controllerLabel.getBounds().width;

		// Add the controller.
		currentController = new PhysicalController( null,false );

		currentController.setBounds(
			m_CurrentX, m_CurrentY,
			currentController.getPreferredSize().width,
			currentController.getPreferredSize().height
		);
		currentController.addMouseListener( m_MouseListener );

		add ( currentController );

		// Update the tray width to keep track of the furthest component.
		if ( m_TrayWidth < m_CurrentX + currentController.getBounds().width - 3 ) {
			m_TrayWidth = m_CurrentX + currentController.getBounds().width - 3;
		}

		// Next controller is drawn under this one.
		m_CurrentX = INDENT_X;
		m_CurrentY += currentController.getBounds().height;

		m_PhysicalControllers[ i ] = currentController;
	}

	// Assign the controller to its slot
	for ( int i = 0; i < controllerInfo.length; i++ ) {
		ControllerInfo thisController = controllerInfo[ i ];

		// Get the controller's physical position.
		Location controllerLocation =  thisController.getPhysicalLocation();

		// If valid location.
		if ( controllerLocation != null ) {
			// Slots start at 1, this list starts at 0.
			int slotNumber = controllerLocation.getSlot() - 1;

			// If Controller's location is valid (according to the tray OID).
			if ( slotNumber <= m_PhysicalControllers.length-1 && slotNumber >= 0 ) {
				m_PhysicalControllers[ slotNumber ].updateObject ( thisController );
				// Only controllers found in a slot join m_PhysicalObjects; empty slots are drawn
				// but not tracked.
				m_PhysicalObjects.addElement( m_PhysicalControllers[ slotNumber ] );
			} else {
				// Invalid controller slot
				Trace.println( 9, "Invalid controller slot number " + controllerLocation.getSlot() );
			}
		}
	}
}

/**
 * Add Drives to the generic tray.
 *
 * @param	driveInfo	An instance to DriveInfo object
 */
private void
addDrives( DriveInfo[] driveInfo ) {
	PhysicalDrive drive = null;
	int numDriveSlots = 0;
	PhysicalDrive	aDrives[] = null;

	// Get the number of drive slots.
	numDriveSlots = m_TrayInfo.getNumDriveSlots();
	aDrives = new PhysicalDrive[ numDriveSlots ];
	m_PhysicalDrives = aDrives;

	// If no drive slots.
	if ( numDriveSlots < 1 )
		return;

	// Draw horizontal array of drives.
	for ( int i = 0; i < numDriveSlots; i++ ) {
		// Create drives.
		drive = new PhysicalDrive( null, false );

		// Add the drive.
		drive.setBounds(
			m_CurrentX, m_CurrentY,
			drive.getPreferredSize().width,
			drive.getPreferredSize().height
		);
		m_CurrentX += drive.getPreferredSize().width;

		// Adjust the tray width to keep track of the furthest--right component.
		if ( m_TrayWidth < m_CurrentX )
			m_TrayWidth = m_CurrentX;

		drive.addMouseListener( m_MouseListener );

		m_PhysicalDrives[ i ] = drive;
		// Every drive slot joins m_PhysicalObjects, whether or not a drive fills it.
		m_PhysicalObjects.addElement( drive );
		add( drive );
	}

	// Only update Y and keep X since we're done with this horizontal row.
	if ( numDriveSlots > 0 )
		m_CurrentY += drive.getBounds().height;

	// Assign drive to its slot.
	for ( int i = 0; i < driveInfo.length; i++ ) {
		Location driveLocation;

		// Get the drive's physical position.
		DriveInfo thisDrive = driveInfo[ i ];
		driveLocation = thisDrive.getPhysicalLocation();

		// If valid location and it's in our tray.
		if ( driveLocation != null && !thisDrive.getRemoved() &&
			( m_TrayInfo == null || 
			  m_TrayInfo.getReference().equals( driveLocation.getTrayRef() ) ))
		{
			// Slots start at 0, the returned slot starts at 1.
			int physicalSlotNumber = driveLocation.getSlot();

			// If Drive's location is valid (according to the tray OID).
			if ( physicalSlotNumber <= numDriveSlots && physicalSlotNumber >= 1 ) {
				m_PhysicalDrives[ physicalSlotNumber - 1 ].updateObject( thisDrive );
			} else {
				// Invalid Drive slot
				Trace.println( 9, "Invalid drive slot number " + physicalSlotNumber );
			}
		}
	}
} // addDrives

/**
 * Routes presses on a controller or drive to the tray's matching click handler; other sources are
 * ignored.
 */
static class MenuPopupListener extends MouseAdapter {
	private GenericTray genericTray;

	MenuPopupListener( GenericTray aTray ) {
		this.genericTray = aTray;
		genericTray = aTray;
	}

	public void mousePressed( MouseEvent e ) {
		if ( e.getSource() instanceof PhysicalController ) {
			this.genericTray.mouseClickController( e );
		}
		else if ( e.getSource() instanceof PhysicalDrive ) {
			this.genericTray.mouseClickDrive( e );
		}
	}
}


/**
 * Implements the listener for the Components button.
 */
 class ComponentsButtonListener implements ActionListener {
 	public void actionPerformed( ActionEvent e ) {
 		Cursor saveCursor = m_Parent.getCursor();
 		TrayComponentsDialog trayComponentsDialog = null;

 		if ( m_ComponentsButton == e.getSource() ) {
	        // The wait cursor is shown while the dialog is built and restored once it returns.
	        m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

 			trayComponentsDialog = new TrayComponentsDialog( m_Parent, m_ArrayFacade, m_TrayInfo );
 			trayComponentsDialog.setVisible( true );

 			// Restore the cursor
			m_Parent.setCursor( saveCursor );
			trayComponentsDialog = null;
 		}
	}

} // class ComponentsButtonListener

} // class GenericTray
