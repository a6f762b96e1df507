/*
 * Draws one tray as a fixed-size panel with absolute positioning: a components button at the top,
 * a row of lettered controller slots below it, a column of drive slots to their right, and a
 * vertical title with one character per line. The constructor lays these out in order, using
 * m_CurrentX and m_CurrentY as a cursor and growing m_TrayWidth and m_TrayHeight to fit, then pins
 * the panel's preferred, minimum and maximum size to the result. Slot components start empty and
 * are filled from the array's controller and drive infos by slot number; clicks on them go through
 * MenuPopupListener, and the components button opens a TrayComponentsDialog.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.symbol.Location;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

//==============================================================================

public class VerticalTray extends PhysicalTray 
{

    /**
     * Snapshot read once in the constructor; supplies the controller and drive infos placed in the
     * slots.
     */
    StorageArrayInfo m_StorageArrayInfo;

	
	/**
	 * Layout constants in pixels: INDENT_X and INDENT_Y are the starting cursor and padding, and
	 * COLUMN_GAP separates slots horizontally and pads the final bounds.
	 */
	static final int INDENT_X = 20;
	static final int INDENT_Y = 10;
	static final int COLUMN_GAP = 5;
	static final int VERTICAL_GAP = 20;


    // Keep track of where the next component will be added.
	int m_CurrentX = INDENT_X;
	/**
	 * With m_CurrentX, the next free position: addComponentsButton moves it down, addControllers
	 * moves it right, and addDrives starts its column there.
	 */
	int m_CurrentY = INDENT_Y;
	
	// The total width and height of the tray, including padding area
	int m_TrayWidth = INDENT_X;
	/**
	 * Start at the indents and only grow; the constructor adds COLUMN_GAP to each when setting the
	 * bounds.
	 */
	int m_TrayHeight = INDENT_Y;

    /**
     * Owner window for the TrayComponentsDialog opened by the components button.
     */
    Window m_Parent;

    // Forwards mouse clicks on controllers and drives to the tray.
	MenuPopupListener m_MouseListener = new MenuPopupListener(this);

	/**
	 * Sends a click on a controller or drive component to the tray's matching handler; clicks from
	 * any other source are ignored.
	 */
	static class MenuPopupListener extends MouseAdapter
	{
		private VerticalTray verticalTray;
		
		MenuPopupListener(VerticalTray tray)
		{
			verticalTray = tray;
			verticalTray = tray;
		}

    	public void mouseClicked(MouseEvent e)
		{
			if (e.getSource() instanceof PhysicalController)
			{
				verticalTray.mouseClickController(e);
				return;
			}
			
			if (e.getSource() instanceof PhysicalDrive)
			{
				verticalTray.mouseClickDrive((MouseEvent) e);
				return;
			}
		}
	}

    public VerticalTray(Window parent,StorageArrayFacade arrayFacade, TrayInfo trayWellInfo) 
	{
		String tray_name = "";

        JTextArea textLabel = new JTextArea();

		setLayout(null);
		// Placeholder size; the bounds are set from the computed tray size further down.
		setSize(80, 25);

		setForeground(	Color.black);
		setBackground( Color.white);

        m_TrayInfo = trayWellInfo;
		m_ArrayFacade = arrayFacade;
        m_Parent = parent;
        
        m_StorageArrayInfo = m_ArrayFacade.getStorageArrayInfo();
        
	   // Order matters: the button moves m_CurrentY below itself, the controllers and drives start
	   // at that row, and the width grows as each part is added.
	   addComponentsButton();

       addControllers(m_StorageArrayInfo.getControllerInfos());

       addDrives(m_StorageArrayInfo.getDriveInfos());

       // If the size has changed the components button also needs to be
       //  updated because it is centered horizontally.
       updateTrayComponents();

       // Runs after the width is final, since the button was placed using the width at the time it
       // was added.
       centerComponentsButton();
		
		// Final size is the grown width and height plus COLUMN_GAP; e.g. width 120 and height 300
		// give a 125 by 305 panel.
		Rectangle bound_rect = getBounds();
		bound_rect.width = m_TrayWidth + COLUMN_GAP;
		bound_rect.height = m_TrayHeight + COLUMN_GAP;
		this.setBounds(bound_rect);

        // Preferred, minimum and maximum all equal this size, so layout managers that honour them
        // keep the tray fixed.
        this.setPreferredSize(getSize());
        this.setMinimumSize(getSize());
        this.setMaximumSize(getSize());

        // Same slot-count rule as the tray order list: controller-only, drive-only, otherwise
        // generic, with m_TrayType set to 2, 3 or 1 to match.
        if((trayWellInfo.getNumDriveSlots()==0) && (trayWellInfo.getNumControllerSlots()>0))
        {
          tray_name = Resource.getString("CONTROLLER_TRAY_TITLE");
          m_TrayType = 2;
        }
        else
        if ((trayWellInfo.getNumDriveSlots()>0) && (trayWellInfo.getNumControllerSlots()==0))
        {
          tray_name = Resource.getString("DRIVE_TRAY_TITLE");
          m_TrayType = 3;
        }
        else
        {
          // Neither a pure controller tray nor a pure drive tray.
          tray_name = Resource.getString("GENERIC_TRAY_TITLE");
          m_TrayType = 1;
        }

        // An id of -1 leaves the title without a number.
        if(trayWellInfo.getTrayId()!=-1)
          tray_name+= Integer.toString(trayWellInfo.getTrayId());

        
		this.setBorder( new LineBorder( Color.black ));
		
		// Put each character of the title on its own line.
		CharacterIterator chars = new StringCharacterIterator(tray_name);
		String label_text = "";
		// E.g. "AB7" becomes "A\nB\n7\n", so the narrow text area shows the title as a vertical
		// strip.
		for (char c = chars.first(); c != chars.DONE; c = chars.next())
		{
			label_text += c;
			label_text += "\n";
		}
		
		tray_name = label_text;

		textLabel.setSize(10,20);
		textLabel.setWrapStyleWord(true);
		textLabel.setLineWrap(true);
		
		textLabel.setText(tray_name);
		textLabel.setLocation(0, INDENT_Y);
		// The title is clipped to the tray height minus the top and bottom indents; otherwise it
		// takes its preferred size.
		if (textLabel.getPreferredSize().height > getSize().height - INDENT_Y * 2)
		{
			textLabel.setSize(new Dimension(textLabel.getPreferredSize().width, getSize().height - INDENT_Y * 2));
		}
		else
			textLabel.setSize(textLabel.getPreferredSize());

		add(textLabel);
   	}

	private void addComponentsButton()
	{
	Icon icon_image = null;
	icon_image = Resource.getIcon(getClass(), "ICON_COMPONENTS_BUTTON_OPTIMAL");
	
	// Uses the width at call time, which is still the initial INDENT_X, so centerComponentsButton
	// recomputes x later.
	int x_pos = m_TrayWidth / 2 - icon_image.getIconWidth() / 2;
	
	m_ComponentsButton = new JButton();
	// The button is 8 pixels wider and taller than its icon.
	m_ComponentsButton.setBounds(x_pos, 
								 m_CurrentY, 
								 icon_image.getIconWidth() + 8, 
								 icon_image.getIconHeight() + 8);
	m_ComponentsButton.setBackground(new Color(0xCCCCCC));
	m_ComponentsButton.setIcon(icon_image);
	m_ComponentsButton.setFocusPainted(false);
	m_ComponentsButton.addActionListener(new ComponentsButtonListener());
	m_ComponentsButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	
	// Adjust y position to allow for addition of button
	m_CurrentY += icon_image.getIconHeight() + INDENT_Y * 2;
	
	// Adjust tray width to component width if necessary
	if (m_TrayWidth < m_ComponentsButton.getBounds().width + COLUMN_GAP)
		m_TrayWidth += m_ComponentsButton.getBounds().width + COLUMN_GAP;
	
	add(m_ComponentsButton);
	}


	/**
	 * Creates one empty controller component per controller slot in a horizontal row, each under a
	 * letter label A, B, C and so on, then fills components from the controller infos whose slot
	 * is in range.
	 */
	private void addControllers(ControllerInfo [] controllers)
	{
    PhysicalController physical_controller_obj = null;
	JLabel labelObject;
    char label[] = {'A'};

    int row = m_CurrentY;

	int number_of_controllers = m_TrayInfo.getNumControllerSlots();
    
    // Allocated before the empty check, so a tray with no controller slots gets a zero-length
    // array rather than none.
    m_PhysicalControllers = new PhysicalController[number_of_controllers];

	if (number_of_controllers < 1)
		return;

    for (int n = 0; n < number_of_controllers; n++)
    {
      row = m_CurrentY;

      labelObject = new JLabel();
      labelObject.setText(new String(label));
      labelObject.setVerticalAlignment(SwingConstants.CENTER);
      labelObject.setVerticalTextPosition(SwingConstants.CENTER);
      labelObject.setHorizontalAlignment(SwingConstants.CENTER);
      labelObject.setHorizontalTextPosition(SwingConstants.CENTER);
      // The 12 by 20 label sits at the cursor row, shifted right by COLUMN_GAP; the controller
      // starts 20 pixels lower, below it.
      labelObject.setBounds(m_CurrentX + COLUMN_GAP, row, 12, 20);
      add(labelObject);

   	  label[0]++;
      row += labelObject.getBounds().height;
      
      physical_controller_obj = new PhysicalController(null,true); 
      physical_controller_obj.setBounds(
      		m_CurrentX,
			row,
			physical_controller_obj.getPreferredSize().width,
			physical_controller_obj.getPreferredSize().height);


      physical_controller_obj.addMouseListener(m_MouseListener);

	  // Advances by the controller width plus gap; e.g. two 30-pixel controllers from x = 20 leave
	  // the cursor at 90.
	  m_CurrentX += physical_controller_obj.getPreferredSize().width + COLUMN_GAP;
      
      m_PhysicalControllers[n] = physical_controller_obj;
      m_PhysicalObjects.addElement( physical_controller_obj );

      add(physical_controller_obj);
    }

	// Adjust tray height to controller height if necessary
	if (m_TrayHeight < row + physical_controller_obj.getBounds().height)
	{
		// Height grows to the bottom of the last controller placed.
		m_TrayHeight = row + physical_controller_obj.getBounds().height;
	}

	if (m_TrayWidth < m_CurrentX)
	{
		// Width grows to the cursor, which already includes the trailing gap.
		m_TrayWidth = m_CurrentX;
	}

    // Fill pass: controllers without a location are skipped, slots are 1-based so slot 1 goes to
    // index 0, and a slot outside 1..length is traced at level 9 and skipped.
    for( int i = 0; i < controllers.length; i++ )
    {
		ControllerInfo controller_info = controllers[i];
        // Get the physical location for the controller
        Location location = controller_info.getPhysicalLocation();
        if( location == null )
            continue;   // do not display controllers with no assigned location

        int slot = location.getSlot();
        if( slot > m_PhysicalControllers.length || slot < 1 )
        {
            Trace.println( 9, "Invalid controller slot number " + location.getSlot());
            continue;
        }
            
        // Update the component's controller info
        m_PhysicalControllers[slot-1].updateObject(controller_info);
	}
	}

	// Add drives to drive tray
	private void addDrives(DriveInfo [] drives)
	{
		PhysicalDrive driveObject = null;

        int tray_count = m_TrayInfo.getNumDriveSlots();

        // Allocated before the empty check, like the controllers, so a tray without drive slots
        // gets a zero-length array.
        m_PhysicalDrives = new PhysicalDrive[tray_count];

        if(tray_count<1)
           return;

		// Drives stack downward from the same row as the controllers, at the cursor's x, which
		// lies to the right of any controllers.
		int row = m_CurrentY;

        for( int i = 0; i < tray_count ; i++ )
        {
            driveObject = new PhysicalDrive(null,true);  // no drive info just yet
            
            driveObject.setBounds(m_CurrentX, 
                                             row,
                                             driveObject.getPreferredSize().width,
                                             driveObject.getPreferredSize().height);
                                             
			// E.g. three 20-pixel drives starting at row 70 end at 130, and the height grows to
			// that.
			row += driveObject.getPreferredSize().height;

			if (m_TrayHeight < row)
			{
				m_TrayHeight = row;
			}

            driveObject.addMouseListener(m_MouseListener);
			
			m_PhysicalDrives[i] = driveObject;
            m_PhysicalObjects.addElement( driveObject );

            add(driveObject);
        }

		// Width grows to cover the drive column; all drives share one x, and the last drive's
		// width is used.
		if (m_TrayWidth < m_CurrentX + driveObject.getBounds().width)
		{
			m_TrayWidth = m_CurrentX + driveObject.getPreferredSize().width;
		}

		// Fill pass: skips drives with no location, removed drives and drives whose location
		// refers to another tray, then maps the 1-based slot to index slot-1; a slot outside
		// 1..tray_count is traced and skipped.
		for( int i = 0; i < drives.length; i++ )
		{
            DriveInfo drive_info = drives[i];
			// Get the physical location for the drive
			Location location = drive_info.getPhysicalLocation();
			if( location == null || drive_info.getRemoved() )
				continue;   // do not display unlocated or removed drives

			// Make sure the drive is in this drive tray 
			if (m_TrayInfo != null)
			{
				if( !m_TrayInfo.getReference().equals( location.getTrayRef()))
					continue;   // drive is in a different tray
			}	
        
			int slot = location.getSlot();
			if( slot > tray_count || slot < 1)
			{
				Trace.println( 9, "Invalid drive slot number " + location.getSlot());
				continue;
			}
            
			// Update the component's drive info
			m_PhysicalDrives[slot-1].updateObject(drive_info);
		}
	}


	// Centers the components button horizontally in the tray.
	private void centerComponentsButton()
	{
		// Grows the bounds to at least the preferred size, then centres on the final width:
		// m_TrayWidth 121 and a 40-pixel button give x = 60 - 20 = 40 by integer division.
		Rectangle tempRect = m_ComponentsButton.getBounds();
		Dimension buttonDimension = m_ComponentsButton.getPreferredSize();
		if (tempRect.width < buttonDimension.width)
			tempRect.width = buttonDimension.width;
		if (tempRect.height < buttonDimension.height)
			tempRect.height = buttonDimension.height;
		tempRect.x = m_TrayWidth / 2 - tempRect.width / 2;
		m_ComponentsButton.setBounds(tempRect);
	}

//==============================================================
//	ActionListeners

	class ComponentsButtonListener implements ActionListener
	{
		//------------------------------------------------------
		public void actionPerformed( ActionEvent ae )
		{
			// show the components for this storage 
			Object source = ae.getSource();
			
            // Opens a new TrayComponentsDialog for this tray on each press, owned by the window
            // given to the constructor.
            if (m_ComponentsButton == source)
			{
				new TrayComponentsDialog(m_Parent, m_ArrayFacade, m_TrayInfo).setVisible(true);
			}
		}
	}

}
