/*
 * Shows the storage array's trays in a single-selection list in their current logical order and
 * lets the user reorder them before saving. The constructor copies the array's tray positions into
 * m_TrayPositions and builds one list row per position, so list row i and m_TrayPositions[i]
 * describe the same tray. actionPerformed swaps both together on each move and sets m_ListChanged.
 * OK with changes shows a BusyWindow and starts a BackgroundTask that sends the reordered
 * positions to the facade; the dialog then closes in done, or stays open with an error box in
 * handleException, while OK without changes and Cancel simply close it.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The <code>TrayOrderDialog</code> allows the user to set the logical tray 
 * order of the storage array.
 */
public class TrayOrderDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete {

	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	/**
	 * Created at field initialization; the constructor later sets their text, mnemonic and icon
	 * according to tray orientation, and TrayListListener enables or disables them by the selected
	 * row.
	 */
	JButton m_UpButton = new JButton();
    JButton m_DownButton = new JButton();
	JLabel m_RaidLevel;
    StorageArrayFacade m_StorageArrayFacade;               // our StorageArray
    /**
     * Holds one display string per tray, in the same order as m_TrayPositions; every move must
     * swap entries in both.
     */
    DefaultListModel m_TrayListModel = new DefaultListModel();
    JList m_TrayJList;
    /**
     * Set by any move; OK only contacts the array when this is true, so moving a tray down and
     * back up still counts as a change.
     */
    boolean m_ListChanged = false;
    /**
     * Working copy of the array's tray positions; its order is what setSATrayPositions receives on
     * OK.
     */
    TrayPosition [] m_TrayPositions;
    /**
     * Created on OK with changes and closed again by done or handleException.
     */
    BusyWindow m_BusyWindow;

	
	//--------------------------------------------------------------------------
	public TrayOrderDialog(Window parent, StorageArrayFacade storageArray, 
                           HelpBroker bk)
	{
		super(parent);
        JPanel content_pane = new JPanel();
		JPanel buttonPanel;
        JPanel right_panel = new JPanel();
		
        m_StorageArrayFacade = storageArray;
        // Read once; both the tray positions and the tray infos below come from this snapshot.
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		getContentPane().setLayout( new BorderLayout() );
        setVisible(false);
		// Initial size only; the last step of the constructor resizes the dialog to its preferred
		// size once all components are added.
		setSize(350, 200);
		setResizable(false);
	
        content_pane.setLayout( new BorderLayout() );
		content_pane.setBorder( new EmptyBorder(20, 20, 0, 12));
        getContentPane().add("Center", content_pane);

		// Set up help if there is a help broker.
        if(bk!=null)
            bk.enableHelpKey(this.getRootPane(),
                             "change_tray_order", null);

        // Copy the tray positions so they can be reordered.
        TrayPosition [] trayPositions = arrayInfo.getTrayPositionList().getTrayPosition();
        // Swapping entries in this new array leaves the array held by arrayInfo in its original
        // order.
        m_TrayPositions = new TrayPosition[trayPositions.length];
        for(int i=0; i<trayPositions.length;i++)
        {
            m_TrayPositions[i] = trayPositions[i];
        }

        TrayInfo[] trayInfos = arrayInfo.getTrayInfos();

        // Builds rows in tray-position order by matching each position's tray id to a TrayInfo,
        // taking the first match; e.g. position ids [3, 1] with infos [1, 3] give rows for tray 3
        // then tray 1. Row i matches m_TrayPositions[i] only while every position finds a
        // TrayInfo, since a position with no match adds no row.
        for(int traypos=0; traypos<m_TrayPositions.length; traypos++)
        {
            for(int tray=0; tray<trayInfos.length;tray++)
            {
                if(m_TrayPositions[traypos].getTrayId() == trayInfos[tray].getTrayId())
                {
                    addTray(trayInfos[tray]);
                    break;
                }
            }
        }

        m_TrayJList = new JList(m_TrayListModel);
        // Single selection is needed because the move buttons act on the one index returned by
        // getSelectedIndex.
        m_TrayJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_TrayJList.addListSelectionListener(new TrayListListener());
        m_TrayJList.setBackground(Color.white);
  
        JScrollPane scrollingList = new JScrollPane(m_TrayJList);
        scrollingList.setPreferredSize(new Dimension(200, 100));
        content_pane.add("Center", scrollingList);


        // Set up the right hand panel to have the "up", "down" 
        // (or "left", "right" if the components are horizontal) buttons.
        right_panel.setLayout(new GridBagLayout());
		getContentPane().add("East", right_panel);
		
		// Both buttons use gridwidth REMAINDER, so they stack in one column; the lower button's
		// larger bottom inset leaves space below it.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx           = GridBagConstraints.RELATIVE;
		c.weightx         = 0;
		c.weighty         = 0;
		c.fill            = GridBagConstraints.HORIZONTAL;
		c.anchor          = GridBagConstraints.WEST;
		c.gridwidth       = GridBagConstraints.REMAINDER;
		c.insets          = new Insets(10, 0, 10, 10);

		((GridBagLayout)right_panel.getLayout()).setConstraints(m_UpButton, c);
		right_panel.add(m_UpButton);

		c = new GridBagConstraints();
		c.gridx           = GridBagConstraints.RELATIVE;
		c.weightx         = 0;
		c.weighty         = 0;
		c.fill            = GridBagConstraints.HORIZONTAL;
		c.anchor          = GridBagConstraints.WEST;
		c.gridwidth       = GridBagConstraints.REMAINDER;
		c.insets          = new Insets(10, 0, 50, 10);
		
        ((GridBagLayout)right_panel.getLayout()).setConstraints(m_DownButton, c);
		right_panel.add(m_DownButton);

		// Orientation value 2 means the trays are laid out horizontally.
		if((trayInfos.length > 0) && (trayInfos[0].getOrientation().getValue() == 2))
        {
            // Only text, mnemonic and icon differ; the first button still moves the selection
            // toward row 0 and the second toward the end.
            m_UpButton.setText(     Resource.getString( "TRAY_ORDER_LEFT" ));
            m_UpButton.setMnemonic( Resource.getChar( "TRAY_ORDER_LEFT_MNEMONIC" ));
            m_UpButton.setIcon(     Resource.getIcon( getClass(), "ICON_TRAY_ORDER_LEFT" ));
            m_DownButton.setText(     Resource.getString( "TRAY_ORDER_RIGHT" ));
            m_DownButton.setMnemonic( Resource.getChar( "TRAY_ORDER_RIGHT_MNEMONIC" ));
            m_DownButton.setIcon(     Resource.getIcon( getClass(), "ICON_TRAY_ORDER_RIGHT" ));
        }
        else
        {
            // Used when there are no trays or the first tray's orientation is any value other than
            // 2.
            m_UpButton.setText(     Resource.getString( "TRAY_ORDER_UP" ));
            m_UpButton.setMnemonic( Resource.getChar( "TRAY_ORDER_UP_MNEMONIC" ));
            m_UpButton.setIcon(     Resource.getIcon( getClass(), "ICON_TRAY_ORDER_UP" ));
            m_DownButton.setText(     Resource.getString( "TRAY_ORDER_DOWN" ));
            m_DownButton.setMnemonic( Resource.getChar( "TRAY_ORDER_DOWN_MNEMONIC" ));
            m_DownButton.setIcon(     Resource.getIcon( getClass(), "ICON_TRAY_ORDER_DOWN" ));
        }

        buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout( FlowLayout.CENTER, 20, 12));
		content_pane.add("South", buttonPanel);

		m_OkButton = new JButton();
		m_OkButton.setText( Resource.getString( "OK" ) );
		buttonPanel.add( m_OkButton );

		m_CancelButton = new JButton();
		m_CancelButton.setText( Resource.getString( "CANCEL" ) );
		buttonPanel.add( m_CancelButton );

		m_HelpButton = new JButton();
		m_HelpButton.setText( Resource.getString( "HELP" ) );
		m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ));
		buttonPanel.add( m_HelpButton );
    
        // Set up the help links for the help button.
        if(bk!=null)
    	  bk.enableHelpOnButton(m_HelpButton, 
                    "change_tray_order", null);
        // The help id is set on the button even when no broker is given.
        CSH.setHelpIDString(m_HelpButton, "change_tray_order");

 		// Set up the tab order for the buttons.
        m_TrayJList.setNextFocusableComponent(m_OkButton);
        m_HelpButton.setNextFocusableComponent(m_DownButton);
        m_DownButton.setNextFocusableComponent(m_UpButton);
        m_UpButton.setNextFocusableComponent(m_TrayJList);

		// Set up action listeners
		m_OkButton.addActionListener(this);
		// The Help button gets no listener here; when a broker is given, enableHelpOnButton
		// handles its clicks.
		m_CancelButton.addActionListener(this);
		m_UpButton.addActionListener(this);
        m_DownButton.addActionListener(this);

        this.setTitle(Resource.getString("TRAY_ORDER_TITLE"));

        // Selecting row 0 fires TrayListListener, which disables the up button; with no rows the
        // selection stays empty and both move buttons stay enabled.
        m_TrayJList.setSelectedIndex(0);
        // Replaces the initial 350 by 200 with the size the finished layout needs.
        this.setSize(this.getPreferredSize());
	}
	
  //==============================================================
  // 	ActionListener interface	

  public void actionPerformed( ActionEvent e )
  {
    Object source = e.getSource();

    if(source == m_UpButton)
    {
        // Move the selected item up in the list box
        int current_index = m_TrayJList.getSelectedIndex();
        // Returns for -1 (nothing selected) and 0 (first row), so current_index - 1 below is
        // always a valid index.
        if(current_index < 1) 
            return; // Already at top

        m_TrayJList.clearSelection();
        // Swap the two list entries.
        
        Object temp_object = m_TrayListModel.remove(current_index -1);
        m_TrayListModel.insertElementAt(temp_object, current_index);

        // The same swap is applied to m_TrayPositions so row i still names the tray at position i.
        TrayPosition temp_position=m_TrayPositions[current_index -1];
        TrayPosition temp_position2=m_TrayPositions[current_index];

        m_TrayPositions[current_index] = temp_position;
        m_TrayPositions[current_index -1] = temp_position2;
        // Selection follows the moved row, which fires the listener to update the buttons.
        m_TrayJList.setSelectedIndex(current_index - 1);
        m_TrayJList.ensureIndexIsVisible(current_index - 2);
        m_ListChanged = true;
        return;
    }
    if(source == m_DownButton)
    {
        int list_size;
        // Move the selected item down in the list box
        int current_index = m_TrayJList.getSelectedIndex();
        list_size = m_TrayListModel.getSize();
        // Returns when the selected row is the last: size 3 and index 2 give 4 > 3.
        if((current_index + 2) > list_size) 
            return; // Already at bottom

        m_TrayJList.clearSelection();
        // Swap the two Strings.
        Object temp_object = m_TrayListModel.remove(current_index);
        m_TrayListModel.insertElementAt(temp_object, current_index + 1);

        m_TrayJList.setSelectedIndex(current_index + 1);
        m_TrayJList.ensureIndexIsVisible(current_index + 2);

        // Mirrors the list swap in m_TrayPositions.
        TrayPosition temp_position = m_TrayPositions[current_index];
        TrayPosition temp_position2 = m_TrayPositions[current_index + 1];

        m_TrayPositions[current_index + 1] = temp_position;
        m_TrayPositions[current_index] = temp_position2;

        m_ListChanged = true;
        return;
    }
			
	if(source == m_CancelButton)
      closeWindow();
    else
    if(source == m_OkButton)
    {
        if(m_ListChanged)
        {
            // The busy window is shown before the task starts; done or handleException closes it.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            // The task is built with this dialog as its BackgroundTaskComplete and reports back
            // through done or handleException.
            BackgroundTask to = new BackgroundTask(this) {
                public void performOp() throws ManagementOperationFailedException {
                    // Sends the whole reordered array, not just the moved entries.
                    m_StorageArrayFacade.setSATrayPositions(m_TrayPositions);                       
                }
            };
            to.start();
        }
        else
            closeWindow();
    }
  }

	/**
	 * Appends one display row for a tray, passing the tray id as argument 0 of the format, or an
	 * empty string when the id is -1. Zero drive slots with at least one controller slot uses the
	 * controller format; at least one drive slot with zero controller slots uses the drive format;
	 * any other mix, including zero of both, uses the generic format.
	 */
	void addTray(TrayInfo traywell)
	{
    String tray_number = "";
    String list_string;
   	Object[] params = new Object[1];
  
    if(traywell.getTrayId()!=-1)
      tray_number = Integer.toString(traywell.getTrayId());

    params[0] = tray_number;
  
    if((traywell.getNumDriveSlots()==0) && (traywell.getNumControllerSlots()>0))
    {
       
      list_string = MessageFormat.format(Resource.getString("TRAY_ORDER_CONTROLLER_TRAY"), params);
    }
    else
    if ((traywell.getNumDriveSlots()>0) && (traywell.getNumControllerSlots()==0))
    {
       list_string = MessageFormat.format(Resource.getString("TRAY_ORDER_DRIVE_TRAY"), params);
    }
    else
    {
      // Neither a pure controller tray nor a pure drive tray.
      list_string = MessageFormat.format(Resource.getString("TRAY_ORDER_GENERIC_TRAY"), params);
    }
    m_TrayListModel.addElement(list_string);
	}

    protected void closeWindow()
    {
        super.closeWindow();
    }
    
    // Invoked when the BackgroundTask is done
    public void done()
    {
        // Closing is requested with a WINDOW_CLOSING event, so the busy window handles it as it
        // would a close from its own frame.
        if(m_BusyWindow != null)
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

        // Closes the dialog after a successful save.
        closeWindow();
    }

    // Invoked when the BackgroundTask is done if an exception occurred.
    public void handleException( Exception jalX )
    {
        // The dialog itself stays open and m_ListChanged stays true, so OK sends the same order
        // again.
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        // A management failure shows the message looked up from its JAL return code; any other
        // exception shows its toString text.
        if (jalX instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException x = (ManagementOperationFailedException)jalX;
            MessageBox err = new MessageBox( this,
                                             SamResource.getGlobalString("ERROR"),
                                             SamResource.getErrorString( x.getJALReturnCode()), 
                                             18, 4, 10);
            err.setVisible( true );
        }
        else
        {
            MessageBox err = new MessageBox( this, 
                                             SamResource.getGlobalString("ERROR"), 
                                             jalX.toString(), 
                                             18, 4, 10);

            err.setVisible( true );
        }
    }

    // Override this so we have a canonical place to set which component has the focus.
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible == true)
            m_TrayJList.requestFocus();
    }
    /**
     * Sets the move buttons by selected row: row 0 disables up, the last row disables down, any
     * other row enables both. With a single row, index 0 matches first, so up is disabled and down
     * stays enabled.
     */
    class TrayListListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            if(m_TrayJList.getSelectedIndex() == 0)
            {
                // First Item in the List
                m_UpButton.setEnabled(false);
                m_DownButton.setEnabled(true);
            }
            else
            if(m_TrayJList.getSelectedIndex() == m_TrayListModel.getSize()-1)
            {
                // Last Item in the List
                m_UpButton.setEnabled(true);
                m_DownButton.setEnabled(false);
            }
            else
            {
                m_UpButton.setEnabled(true);
                m_DownButton.setEnabled(true);
            }

        }
    }
}
