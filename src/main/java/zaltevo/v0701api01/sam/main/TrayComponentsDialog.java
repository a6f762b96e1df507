/*
 * Builds a modal dialog that shows the status of every component in one storage-array tray, with a
 * battery panel at the top and one status line per component type in the middle. The constructor
 * scans all of the array's components and keeps only those in this tray. Each one is passed by
 * type to a setter that creates its label on first use and adds to running counts, so the final
 * text sums up every component of that type. A battery component also builds the top panel and its
 * Reset button. A reset goes through a ConfirmationBox and ResetListener, and ResetWindowListener
 * redraws the battery text after the box closes. The shared argument arrays and count fields are
 * only valid because the setters run one after another.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ConfirmationBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ComponentInfo;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.symbol.IOInterfaceTypeData;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.TrayRef;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Serves as the action listener for both the Close button and the battery Reset button, and tells
 * them apart by event source.
 */
public class TrayComponentsDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Kept so that ResetWindowListener can fetch fresh array info after a battery reset.
     */
    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Snapshot of the array taken in the constructor; ResetWindowListener replaces it after a
     * reset, together with m_SaCache.
     */
    StorageArrayInfo   m_StorageArrayInfo;

    /**
     * Each component's tray reference is compared with this tray's reference, so only this tray's
     * components are shown.
     */
    TrayInfo           m_TrayInfo;
    
    // panel holding the top and middle panels
    JPanel             m_PanelForTopAndMiddle      = new JPanel (new GridBagLayout ());
    
    // top panel contents -- battery status
    JPanel             m_TopPanel;
    /**
     * Starts with the optimal icon and switches to the failed icon only for battery status 2 or 5;
     * it never switches back within one dialog.
     */
    JLabel             m_BatteryIcon;
    JTextArea          m_BatteryStatusTextArea;
    /**
     * Exists only if a battery component was found in this tray, because it is built inside
     * setBatteryStatusText.
     */
    JButton            m_ResetButton;
    
    // middle panel contents -- components status
    JPanel             m_MiddlePanel               = new JPanel (new GridBagLayout ());
    /**
     * Built on the first addLabel call and shared by every label in the middle panel.
     */
    GridBagConstraints m_LabelConstraints;
    /**
     * Each component label stays null until a component of that type is seen; addLabel skips
     * nulls, so types that are absent from the tray get no row.
     */
    JLabel             m_FansLabel;
    JLabel             m_PowerSupplyLabel;
    JLabel             m_MiniHubLabel;
    JLabel             m_TemperatureLabel;
    JLabel             m_EsmCardStatusLabel;
    JLabel             m_EsmCardRedundancyLabel;
    JLabel             m_UpsLabel;
    JLabel             m_GbicLabel;
    /**
     * Built only for trays with no controller slots, and shown only when m_TrayLabelValid is true.
     */
    JLabel             m_TrayLabel;

    // bottom panel contents -- close button
    JButton            m_CloseButton;

    // misc
    SACache                    m_SaCache;
    /**
     * Scratch argument arrays reused by every MessageFormat call; each caller overwrites every
     * slot it formats just before the call.
     */
    Object []                  m_OneArgument              = new Object [1];
    Object []                  m_TwoArguments             = new Object [2];
    Object []                  m_ThreeArguments           = new Object [3];
    /**
     * A new box is created on each Reset click, and ResetListener reads this field when it starts
     * the task.
     */
    ConfirmationBox            m_ResetMessageBox;
    /**
     * Set by ResetBatteryTask, then read and cleared by ResetWindowListener.
     */
    boolean                    m_IsBatteryReset           = false;
    /**
     * Set by setTrayStatusText; the constructor checks it before adding the tray label as the
     * first row.
     */
    boolean                    m_TrayLabelValid           = false;
    /**
     * Starts at 1, the status shown as OK, and holds the last battery status passed in so that
     * ResetWindowListener can replay it.
     */
    int                        m_CurrentBatteryStatus     = 1;

    /**
     * Running counts start at zero; each fan setter call raises the total by one and raises at
     * most one of failed or removed.
     */
    int                        m_TotalFanCount;
    int                        m_FailedFanCount;
    int                        m_RemovedFanCount;
    
    /**
     * m_LostRedundEsmCardCount counts ESM cards that report non-redundant access, whatever their
     * status.
     */
    int                        m_TotalEsmCardCount;
    int                        m_FailedEsmCardCount;
    int                        m_RemovedEsmCardCount;
    int                        m_LostRedundEsmCardCount;
    
    int                        m_TotalPowerSupplyCount;
    int                        m_FailedPowerSupplyCount;
    int                        m_RemovedPowerSupplyCount;
    
    int                        m_TotalMinihubCount;
    int                        m_FailedMiniHubCount;
    int                        m_RemovedMiniHubCount;
    
    int                        m_TotalGbicCount;
    int                        m_FailedGbicCount;
    int                        m_RemovedGbicCount;
        
    
    
    /**
     * Order matters here: the Close button must exist before setStatusText, because
     * setBatteryStatusText links focus between Reset and Close. setStatusText must also run before
     * the addLabel calls, since it creates the labels. Border sizing comes after all components
     * are added, so the preferred sizes it measures are final.
     */
    public TrayComponentsDialog ( Window StyledWindow, StorageArrayFacade storageArrayFacade, TrayInfo trayInfo )
    {
        super( StyledWindow );	
		// Stays empty when the tray id is -1, so the title is formatted with an empty argument.
		String traySlotText = "";
		String title;
		JPanel bottomPanel = new JPanel (new FlowLayout(FlowLayout.CENTER, 20, 15));
		// Extra pixels kept beyond a titled border's minimum width so the border title is not
		// clipped.
		int rightMarginSpace = 15;
		
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo ();
        
        m_TrayInfo           = trayInfo;
        m_SaCache            = m_StorageArrayInfo.getCache ();
        
        getContentPane ().setLayout(new BorderLayout());
        // Keeps the dialog hidden while it is being built.
        setVisible( false );
                    
        // set title
        if ( m_TrayInfo.getTrayId() != -1 )
            traySlotText += Integer.toString(m_TrayInfo.getTrayId());
        
        m_OneArgument[0] = traySlotText;
        // Title choice: 0 drive slots and 2 controller slots gives the controller title, and 12
        // drive slots with 0 controller slots gives the drive title. Any other mix, including both
        // zero or both nonzero, gives the generic title.
        if (m_TrayInfo.getNumDriveSlots () == 0 && m_TrayInfo.getNumControllerSlots () > 0)
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_CONTROLLER"), m_OneArgument );
        else if (m_TrayInfo.getNumDriveSlots () > 0 && m_TrayInfo.getNumControllerSlots () == 0)
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_DRIVE"), m_OneArgument );
        else
            title = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_GENERIC"), m_OneArgument );        
        
        setTitle(title);
        // Uses the string-name form of Container.add, which BorderLayout maps to its center and
        // south areas.
        getContentPane().add("Center", m_PanelForTopAndMiddle);
        getContentPane().add("South",  bottomPanel);
                       
        // bottom panel contents
        m_CloseButton = new JButton ();
        m_CloseButton.setText(Resource.getString( "CLOSE" ));
        m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ));
        m_CloseButton.addActionListener( this );
        bottomPanel.add( m_CloseButton );
        super.setInitialFocusTo (m_CloseButton);
        
        // If a battery is present, this call adds m_TopPanel to m_PanelForTopAndMiddle before the
        // middle panel is added below, and each takes a full row, so the battery panel ends up on
        // top.
        setStatusText ();

        // Must run before the tray label is added, because it sets m_TrayLabelValid and creates
        // m_TrayLabel.
        setTrayStatusText ();
        
        // Gives the middle panel full weight in both directions so that it takes up extra space;
        // the top panel asks for much less vertical weight.
        GridBagConstraints constraints = new GridBagConstraints ();        
        constraints.gridx      = GridBagConstraints.RELATIVE;
        constraints.weightx    = 1.000d;
        constraints.weighty    = 1.000d;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.gridwidth  = GridBagConstraints.REMAINDER;
        constraints.insets     = new Insets (15, 15, 0, 15);
        ((GridBagLayout) m_PanelForTopAndMiddle.getLayout ()).setConstraints (m_MiddlePanel, constraints);
        m_PanelForTopAndMiddle.add (m_MiddlePanel);
        
        // add the labels now
        if(m_TrayLabelValid)
            addLabel (m_TrayLabel);
        addLabel (m_FansLabel);
        addLabel (m_PowerSupplyLabel);
        addLabel (m_MiniHubLabel);
        addLabel (m_GbicLabel);
        addLabel (m_EsmCardStatusLabel);
        addLabel (m_EsmCardRedundancyLabel);
        addLabel (m_TemperatureLabel);     
        addLabel (m_UpsLabel);
        
        // adjust the width of the titled borders to fit the text
 
        if (m_TopPanel != null)
        {
	        // keep the preferred width above the border's minimum width by a margin
	        Dimension minimumSize;            
	        Dimension preferredSize;
	        // m_TopPanel is only created together with its TitledBorder in setBatteryStatusText,
	        // so the cast holds whenever the panel exists.
	        TitledBorder border = (TitledBorder) m_TopPanel.getBorder ();
	        minimumSize      = border.getMinimumSize (m_TopPanel);
	        preferredSize    = m_TopPanel.getPreferredSize();
	        // Example: a border minimum width of 200 and a preferred width of 180 gives 180 < 215,
	        // so the width becomes 215; a preferred width of 220 is left as it is.
	        if (preferredSize.width < minimumSize.width + rightMarginSpace)
	        {
	            preferredSize.width  = minimumSize.width + rightMarginSpace;
	            m_TopPanel.setPreferredSize (preferredSize);
	        }
        } 
        
        // The middle panel's titled border is set only in setBatteryStatusText, so the null check
        // covers trays with no battery.
        TitledBorder border  = (TitledBorder)m_MiddlePanel.getBorder ();
        if (border != null)
        {
	        Dimension minimumSize      = border.getMinimumSize (m_MiddlePanel);
	        Dimension preferredSize    = m_MiddlePanel.getPreferredSize();
	        if (preferredSize.width < minimumSize.width + rightMarginSpace)
	        {
	            preferredSize.width  = minimumSize.width + rightMarginSpace;
	            m_MiddlePanel.setPreferredSize (preferredSize);
	        }
        }

        // resize this dialog
        this.getPreferredSize ();
        // Sizes the dialog to fit the panels as now laid out, including any widened borders.
        this.setSize (this.getPreferredSize ());
    }
    
    /**
     * Close posts a WINDOW_CLOSING event, so closing by button follows the same path as closing
     * from the window frame. Reset opens a new confirmation box each time it is pressed.
     */
    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == m_CloseButton ){
            this.dispatchEvent(new WindowEvent (this, WindowEvent.WINDOW_CLOSING ) );
        }else if (event.getSource () == m_ResetButton){
        	
			m_ResetMessageBox = new ConfirmationBox (this,
			        					              Resource.getString( "TRAY_COMPONENTS_CONFIRM_RESET_TITLE"),
								                      Resource.getString("TRAY_COMPONENTS_CONFIRM_RESET_TEXT"),
								                      1,
								                      8,
										          	  11);
		    // ResetListener runs the battery reset when the box's action fires.
		    m_ResetMessageBox.setActionListener (new ResetListener ());
		    // The window listener gets the dialog itself, because it is a static nested class and
		    // needs the reference to update the battery panel after the box closes.
		    m_ResetMessageBox.addWindowListener (new ResetWindowListener (this));
		    m_ResetMessageBox.setVisible ( true );
        }
    }
    
    /**
     * Adds a component row to the middle panel, each label on its own full-width row.
     */
    private void addLabel (JLabel label)
    {
        // A null label means no component of that type was found in this tray.
        if (label == null)
            return;
        
        // Created once and reused for every label; GridBagLayout.setConstraints stores a copy, so
        // sharing one object does not tie the labels' constraints together.
        if (m_LabelConstraints == null)
        {
	        m_LabelConstraints      = new GridBagConstraints ();
	        m_LabelConstraints.gridx      = GridBagConstraints.RELATIVE;
	        m_LabelConstraints.weightx    = 1.000d;
	        m_LabelConstraints.weighty    = 1.000d;
	        m_LabelConstraints.fill       = GridBagConstraints.BOTH;
	        m_LabelConstraints.gridwidth  = GridBagConstraints.REMAINDER;
	        // No top inset and a 5-pixel bottom inset between rows, with 15-pixel side margins to
	        // match the panel insets.
	        m_LabelConstraints.insets     = new Insets (0, 15, 5, 15);
        }
        
        ((GridBagLayout) m_MiddlePanel.getLayout ()).setConstraints(label, m_LabelConstraints);
        m_MiddlePanel.add(label);
    }
    
    /**
     * Walks the controllers in order, and only the first controller that has at least one drive
     * interface decides the result. It returns true only when that controller's first drive
     * interface has type value 2. If no controller has drive interfaces, the result is false.
     * Example: controller 0 has no drive interfaces and controller 1's first interface has type 2,
     * so the result is true; if controller 1's type were 1, it would be false and no later
     * controller would be checked.
     */
    private boolean isTrayLabelValid(){
    	
    	boolean trayLabelValid = false;
    	m_TrayInfo.getTrayId();
    	
    	StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		ControllerInfo ctrlrInfo[] = saInfo.getControllerInfos();
    	
		// only the first controller with drive interfaces decides
		process_loop:
		for (int i = 0; i < ctrlrInfo.length; ++i)
		{
	    	IOInterfaceTypeData driveInf[] = ctrlrInfo[i].getDriveInterfaces();
	    	if (driveInf.length > 0)
	    	{
	    		int driveInfType = driveInf[0].getInterfaceType().getValue();
	    		
	    		if (driveInfType == 2)
	    	              trayLabelValid = true;
	    		
	    		// The labeled break leaves the loop as soon as a controller with drive interfaces
	    		// is found, whatever its type.
	    		break process_loop;
	    	}
		}
    	
    	return trayLabelValid;
    }
    
    /**
     * Called for each battery component during construction and again from ResetWindowListener
     * after a reset. The first call builds the whole top panel and also puts the titled border on
     * the middle panel. Each later call only rebuilds the text, so with several batteries the text
     * shows the last one seen.
     */
    private void setBatteryStatusText (int status)  {
        String statusText = "";
        String ageText;
        String lifeRemainingText;
        m_CurrentBatteryStatus = status;
        // A null text area means the top panel has not been built yet, which keeps the build to
        // one time.
        if (m_BatteryStatusTextArea == null)
        {
            m_TopPanel     = new JPanel (new GridBagLayout ());
            GridBagConstraints constraints = new GridBagConstraints ();
            constraints.gridx      = GridBagConstraints.RELATIVE;
            constraints.weightx    = 1.000d;
            // A vertical weight of 0.1 against the middle panel's 1.0 gives most extra height to
            // the component list.
            constraints.weighty    = 0.100d;
            constraints.fill       = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth  = GridBagConstraints.REMAINDER;
            constraints.insets     = new Insets (15, 15, 0, 15);
            ((GridBagLayout) m_PanelForTopAndMiddle.getLayout ()).setConstraints(m_TopPanel, constraints);
            m_PanelForTopAndMiddle.add (m_TopPanel);
                    
            m_BatteryIcon = new JLabel ();
            m_BatteryIcon.setIcon (Resource.getIcon ( getClass(), "ICON_BATTERY_OPTIMAL"));
                      
            GridBagConstraints constraints1 = new GridBagConstraints ();
            // Icon in column 0 with almost no horizontal weight, text in column 1 taking the rest
            // of the row, and the Reset button on the next row aligned to the right.
            constraints1.gridx      = 0;
            constraints1.weightx    = .001d;
            constraints1.weighty    = 1.000d;         
            constraints1.fill       = GridBagConstraints.NONE;
            constraints1.insets     = new Insets (0, 15, 5, 0);
            ((GridBagLayout) m_TopPanel.getLayout ()).setConstraints (m_BatteryIcon, constraints1);
            m_TopPanel.add (m_BatteryIcon);
            
            m_BatteryStatusTextArea = new JTextArea ();
            m_BatteryStatusTextArea.setLineWrap (true);
            m_BatteryStatusTextArea.setWrapStyleWord (true);
            m_BatteryStatusTextArea.setEditable (false);
            // Takes the panel's background and the label font so that the read-only wrapping text
            // area blends in with the labels around it.
            m_BatteryStatusTextArea.setBackground (m_TopPanel.getBackground ());
            m_BatteryStatusTextArea.setFont (m_BatteryIcon.getFont ());            
            
            GridBagConstraints constraints2 = new GridBagConstraints ();
            constraints2.gridx      = 1;            
            constraints2.weightx    = 1.000d;
            constraints2.weighty    = 1.000d;
            constraints2.fill       = GridBagConstraints.BOTH;
            constraints2.gridwidth  = GridBagConstraints.REMAINDER;
            constraints2.insets     = new Insets (0, 15, 0, 15);
            ((GridBagLayout) m_TopPanel.getLayout ()).setConstraints (m_BatteryStatusTextArea, constraints2);
            m_TopPanel.add (m_BatteryStatusTextArea);
            
            
            m_ResetButton = new JButton ();
            m_ResetButton.setText(Resource.getString( "TRAY_COMPONENTS_RESET" ));
            m_ResetButton.setMnemonic( Resource.getChar( "TRAY_COMPONENTS_RESET_MNEMONIC" ));
            // Sets a two-way focus cycle between Reset and Close; this relies on the constructor
            // having already created m_CloseButton.
            m_ResetButton.setNextFocusableComponent(m_CloseButton);
            m_CloseButton.setNextFocusableComponent(m_ResetButton);
            GridBagConstraints constraints3 = new GridBagConstraints ();
            constraints3.gridx      = GridBagConstraints.RELATIVE;            
            constraints3.weightx    = 1.000d;
            constraints3.weighty    = 1.000d;
            constraints3.fill       = GridBagConstraints.NONE;
            constraints3.anchor     = GridBagConstraints.EAST;            
            constraints3.gridwidth  = GridBagConstraints.REMAINDER;
            constraints3.insets     = new Insets (5, 15, 5, 15);
            ((GridBagLayout) m_TopPanel.getLayout ()).setConstraints (m_ResetButton, constraints3);
            m_TopPanel.add (m_ResetButton);
            m_ResetButton.addActionListener( this );
            
            TitledBorder topBorder = new TitledBorder (Resource.getString ("TRAY_COMPONENTS_BORDER_TITLE_TOP"));
            topBorder.setTitlePosition (TitledBorder.TOP);
            topBorder.setTitleJustification (TitledBorder.LEFT);
            topBorder.setTitleColor (Color.black);
            m_TopPanel.setBorder (topBorder);
            
            // The middle panel's titled border is also set here, so the component list gets a
            // titled frame only when a battery exists.
            TitledBorder bottomBorder = new TitledBorder (Resource.getString ("TRAY_COMPONENTS_BORDER_TITLE_BOTTOM"));
            bottomBorder.setTitlePosition (TitledBorder.TOP);
            bottomBorder.setTitleJustification (TitledBorder.LEFT);
            bottomBorder.setTitleColor (Color.black);
            m_MiddlePanel.setBorder (bottomBorder);            
        }

        m_BatteryStatusTextArea.setText (" ");
        
        // Battery age and remaining life are read from the cache, which ResetWindowListener
        // re-fetches after a reset so these values update.
        m_OneArgument[0] = Integer.toString (m_SaCache.getBatteryAge ());
        ageText = MessageFormat.format (Resource.getString ("BATTERY_AGE"),
        								m_OneArgument);
        // A negative remaining life selects the disabled text. For example, 120 is formatted into
        // the days-left message, while -1 shows the disabled string.
        if (m_SaCache.getBatteryLifeRemaining () >= 0)
	        {
	        m_OneArgument[0] = Integer.toString (m_SaCache.getBatteryLifeRemaining ());
	        lifeRemainingText = MessageFormat.format (Resource.getString ("BATTERY_DAYS_LEFT"),
	        									  	  m_OneArgument);
	        }
        else
	        {
	        lifeRemainingText = Resource.getString ("BATTERY_DAYS_DISABLED");        
	        }

        // Status 1 reads OK, 2 near expiration, and 5 failed. Any other value leaves statusText
        // empty, so the status line is formatted with an empty argument and the icon is left
        // unchanged.
        switch (m_CurrentBatteryStatus)
        {
            case 1:
                statusText = SamResource.getGlobalString( "OK" ); 
                break;
            case 2:            
                statusText = Resource.getString( "NEAR_EXPIRATION"); 
                m_BatteryIcon.setIcon (Resource.getIcon ( getClass(), "ICON_BATTERY_FAILED"));
                break;
            case 5:
                statusText = Resource.getString( "FAILED"); 
                m_BatteryIcon.setIcon (Resource.getIcon ( getClass(), "ICON_BATTERY_FAILED"));
                break;                
        }
        m_OneArgument[0] = statusText;
        statusText = MessageFormat.format( Resource.getString( "BATTERY_STATUS"), 
			                               m_OneArgument );
        // The text area gets three lines: status, age and remaining life; line wrap may split them
        // further.
        m_BatteryStatusTextArea.setText (statusText);
        m_BatteryStatusTextArea.append ("\n");
        m_BatteryStatusTextArea.append (ageText);
        m_BatteryStatusTextArea.append ("\n");
        m_BatteryStatusTextArea.append (lifeRemainingText);  
    }
    
    /**
     * Maintains two labels. The redundancy label starts as OK on first use and switches to the bad
     * text once any card reports non-redundant access, showing how many have. The status label
     * counts total, failed (status 5) and removed (status 7) cards in the same way the fan setter
     * does.
     */
    private void setEsmCardStatusText (ComponentInfo comp, int status)
    {
        m_TotalEsmCardCount++;

        if (m_EsmCardRedundancyLabel == null)
        {
	        m_EsmCardRedundancyLabel = new JLabel ();
	        m_OneArgument [0] = Resource.getString ("OK");
	        m_EsmCardRedundancyLabel.setIcon (Resource.getIcon ( getClass(), "ICON_ESM_CARD_OPTIMAL"));
	        m_EsmCardRedundancyLabel.setText (MessageFormat.format (Resource.getString ("TRAY_COMPONENTS_ESM_REDUNDANCY_STATUS"),
				                                                    m_OneArgument));        
        }

        // Checked for every card, whatever its status, so a failed card can also add to the
        // lost-redundancy count.
        if (comp.getComponentData ().getEsm ().getNonRedundantAccess ())
        {
            m_LostRedundEsmCardCount++;
            m_OneArgument [0] = Integer.toString (m_LostRedundEsmCardCount);
            m_EsmCardRedundancyLabel.setIcon (Resource.getIcon( getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
            m_EsmCardRedundancyLabel.setText (MessageFormat.format (Resource.getString ("TRAY_COMPONENTS_ESM_REDUNDANCY_BAD_STATUS"),
				                                                	m_OneArgument));                    
        }    
        
        if (m_EsmCardStatusLabel == null)
        {
          m_EsmCardStatusLabel       = new JLabel ();
        }

        switch (status)
        {
            case 5:
                 m_FailedEsmCardCount++;
                 break;
            case 7:
                m_RemovedEsmCardCount++;
                break;
            default:
                break;
        }
        
        // Trace with two cards: the first, with status 1, gives total 1 and the OK text; the
        // second, with status 5, gives total 2 and failed 1, so the label shows the bad text with
        // 2, 1 and 0. Counts never go down, so once bad the label stays bad.
        if (m_FailedEsmCardCount > 0 || m_RemovedEsmCardCount > 0)
        {
            m_ThreeArguments [0] = Integer.toString (m_TotalEsmCardCount);        
            m_ThreeArguments [1] = Integer.toString (m_FailedEsmCardCount);
            m_ThreeArguments [2] = Integer.toString (m_RemovedEsmCardCount);
            
            m_EsmCardStatusLabel.setIcon (Resource.getIcon ( getClass(), "ICON_ESM_CARD_FAILED"));
            m_EsmCardStatusLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_ESM_BAD_STATUS"),
	                                                            m_ThreeArguments));
        }
        else
        {
            m_TwoArguments [0] = Integer.toString (m_TotalEsmCardCount);        
            m_TwoArguments [1] = Resource.getString( "OK");
            m_EsmCardStatusLabel.setIcon (Resource.getIcon ( getClass(), "ICON_ESM_CARD_OPTIMAL"));
            m_EsmCardStatusLabel.setText (MessageFormat.format (Resource.getString ("TRAY_COMPONENTS_ESM_STATUS"),
	                                                            m_TwoArguments));
        }  
    }
    
    /**
     * Each call counts one more fan and rebuilds the whole label from the running counts. The
     * label shows the OK text with the total until any fan has failed (5) or been removed (7).
     * After that it shows total, failed and removed with the failed icon.
     */
    private void setFanStatusText (int status)
    {
        m_TotalFanCount++;
        
        if (m_FansLabel == null)
            m_FansLabel    = new JLabel ();    

        switch (status)
        {
            case 5:
                m_FailedFanCount++;
                break;
            case 7:
                m_RemovedFanCount++;
                break;
            default:
                break;
        }
                
        if (m_FailedFanCount > 0 || m_RemovedFanCount > 0)
        {
            m_ThreeArguments [0] = Integer.toString (m_TotalFanCount);             
            m_ThreeArguments [1] = Integer.toString (m_FailedFanCount);
            m_ThreeArguments [2] = Integer.toString (m_RemovedFanCount);
            
            m_FansLabel.setIcon (Resource.getIcon ( getClass(), "ICON_FAN_FAILED"));
            m_FansLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_FANS_BAD_STATUS"), m_ThreeArguments));
        }
        else
        {
            m_TwoArguments [0] = Integer.toString (m_TotalFanCount);        
            m_TwoArguments [1] = Resource.getString( "OK");
            m_FansLabel.setIcon (Resource.getIcon ( getClass(), "ICON_FAN_OPTIMAL"));
            m_FansLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_FANS_STATUS"),
                                                       m_TwoArguments));  
        }         
    }
    
    /**
     * Uses the same counting pattern as the fan setter: status 5 counts as failed and 7 as
     * removed, and any failed or removed GBIC switches the label to the three-count bad text.
     */
    private void setGbicStatusText (int status)
    {
        m_TotalGbicCount++;
     
        if (m_GbicLabel == null)
            m_GbicLabel    = new JLabel ();    

        switch (status)
        {
            case 5:
                m_FailedGbicCount++;
                break;
            case 7:
                m_RemovedGbicCount++;
                break;
            default:
                break;
        }
                
        if (m_FailedGbicCount > 0 || m_RemovedGbicCount > 0)
        {
            m_ThreeArguments [0] = Integer.toString (m_TotalGbicCount);             
            m_ThreeArguments [1] = Integer.toString (m_FailedGbicCount);
            m_ThreeArguments [2] = Integer.toString (m_RemovedGbicCount);
            
            m_GbicLabel.setIcon (Resource.getIcon ( getClass(), "ICON_GBIC_FAILED"));
            m_GbicLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_GBIC_BAD_STATUS"),
	                                                   m_ThreeArguments));
        }
        else
        {
            m_TwoArguments [0] = Integer.toString (m_TotalGbicCount);        
            m_TwoArguments [1] = Resource.getString( "OK");
            m_GbicLabel.setIcon (Resource.getIcon ( getClass(), "ICON_GBIC_OPTIMAL"));
            m_GbicLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_GBIC_STATUS"),
	                                                   m_TwoArguments));  
        }    
    }    
    
    /**
     * Uses the same counting pattern for mini hubs; the label text is rebuilt on every call from
     * the running totals.
     */
    private void setMinihubStatusText (int status)
    {
        m_TotalMinihubCount++;

        if (m_MiniHubLabel == null)
            m_MiniHubLabel    = new JLabel ();    

        switch (status)
        {
            case 5:
                m_FailedMiniHubCount++;
                break;
            case 7:
                m_RemovedMiniHubCount++;
                break;
            default:
                break;
        }
                
        if (m_FailedMiniHubCount > 0 || m_RemovedMiniHubCount > 0)
        {
            m_ThreeArguments [0] = Integer.toString (m_TotalMinihubCount);             
            m_ThreeArguments [1] = Integer.toString (m_FailedMiniHubCount);
            m_ThreeArguments [2] = Integer.toString (m_RemovedMiniHubCount);
            
            m_MiniHubLabel.setIcon (Resource.getIcon ( getClass(), "ICON_MINI_HUB_FAILED"));
            m_MiniHubLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_MINI_HUB_BAD_STATUS"),
	                                                      m_ThreeArguments));   
        }
        else
        {
            m_TwoArguments [0] = Integer.toString (m_TotalMinihubCount);        
            m_TwoArguments [1] = Resource.getString( "OK");
            m_MiniHubLabel.setIcon (Resource.getIcon ( getClass(), "ICON_MINI_HUB_OPTIMAL"));
            m_MiniHubLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_MINI_HUB_STATUS"),
	                                                      m_TwoArguments));  
        } 
    }
    
    /**
     * Uses the same counting pattern for power supplies: status 5 is failed, 7 is removed, and
     * other values add only to the total.
     */
    private void setPowerSupplyStatusText (int status)
    {
        m_TotalPowerSupplyCount++;
 
        if (m_PowerSupplyLabel == null)
            m_PowerSupplyLabel    = new JLabel ();    

        switch (status)
        {
            case 5:
                m_FailedPowerSupplyCount++;
                break;
            case 7:
                m_RemovedPowerSupplyCount++;
                break;
            default:
                break;
        }
                
        if (m_FailedPowerSupplyCount > 0 || m_RemovedPowerSupplyCount > 0)
        {
            m_ThreeArguments [0] = Integer.toString (m_TotalPowerSupplyCount);             
            m_ThreeArguments [1] = Integer.toString (m_FailedPowerSupplyCount);
            m_ThreeArguments [2] = Integer.toString (m_RemovedPowerSupplyCount);
            
            m_PowerSupplyLabel.setIcon (Resource.getIcon( getClass(), "ICON_POWER_SUPPLY_FAILED"));
            m_PowerSupplyLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_PWR_SUPPLY_BAD_STATUS"),
	                                                          m_ThreeArguments));
        }
        else
        {
            m_TwoArguments [0] = Integer.toString (m_TotalPowerSupplyCount);        
            m_TwoArguments [1] = Resource.getString( "OK");
            m_PowerSupplyLabel.setIcon (Resource.getIcon ( getClass(), "ICON_POWER_SUPPLY_OPTIMAL"));
            m_PowerSupplyLabel.setText (MessageFormat.format( Resource.getString ("TRAY_COMPONENTS_PWR_SUPPLY_STATUS"),    
	                                                          m_TwoArguments));  
        }             
    }
    
    /**
     * Scans every component the array reports and keeps those whose physical tray reference equals
     * this tray's reference. Each kept component is sent by its type value to the matching setter.
     * Type values outside 1 to 8 are ignored, and a tray with no matching components leaves every
     * label null.
     */
    private void setStatusText ()
    {	                 
        ComponentInfo componentInfos[] = m_StorageArrayInfo.getComponentInfos();
        for (int i = 0; i < componentInfos.length; i++ )
        {
            ComponentInfo compInf = componentInfos[i];
            TrayRef componentLocation = compInf.getPhysicalLocation().getTrayRef();
            if (m_TrayInfo.getReference().equals(componentLocation))
            {
                // Both the status and the type are read as plain integer values, and the setters
                // interpret the status values themselves.
                int status = compInf.getStatus().getValue();
                int compType = compInf.getComponentData().getComponentType().getValue();
   
                // component type: fan, battery, power supply, thermal sensor, ESM, UPS, mini hub, GBIC
                switch ( compType )
                {
                    case 1:
                        setFanStatusText (status);
                        break;
                    case 2:
                        setBatteryStatusText (status);
                        break;
                    case 3:
                        setPowerSupplyStatusText (status);
                        break;
                    case 4:
                        setTemperatureStatusText (status);
                        break;
                    case 5:
                        setEsmCardStatusText (compInf, status);
                        break;
                    case 6:
                        setUpsStatusText (status);
                        break;
                    case 7:
                        setMinihubStatusText (status);
                        break;
                    case 8:
                        setGbicStatusText (status);
                        break;  
                    default:
                        break;                    
                }
            }
        }        
    }
    
    /**
     * The label is created as OK on first use. Status 5 leaves it unchanged, and status 2 changes
     * only the text while keeping the icon. Statuses 3 and 4 change both the text and the icon.
     * Any other value also leaves it unchanged, so with several sensors the label shows the last
     * status of 2, 3 or 4 that was seen.
     */
    private void setTemperatureStatusText (int status)
    {
        if (m_TemperatureLabel == null)
        {
	        m_TemperatureLabel    = new JLabel ();
	        m_OneArgument [0] = Resource.getString ("OK");
            m_TemperatureLabel.setIcon (Resource.getIcon ( getClass(), "ICON_TEMPERATURE_OPTIMAL"));
	        m_TemperatureLabel.setText (MessageFormat.format (Resource.getString ("THERMAL_SENSOR_STATUS"),
														   m_OneArgument));
        }

        switch (status)
        {
            case 5:
            	break;
            case 2:
		        m_OneArgument [0] = Resource.getString ("NEAR_EXPIRATION");
		        m_TemperatureLabel.setText (MessageFormat.format (Resource.getString ("THERMAL_SENSOR_STATUS"),
														       m_OneArgument));
                break;
            case 3:
		        m_OneArgument [0] = Resource.getString ("NOMINAL_TEMP_EXCEED");
                m_TemperatureLabel.setIcon (Resource.getIcon ( getClass(), "ICON_TEMP_NOMINAL_EXCEEDED"));
		        m_TemperatureLabel.setText (MessageFormat.format (Resource.getString ("THERMAL_SENSOR_STATUS"),
													           	  m_OneArgument));            
                break;
            case 4:
		        m_OneArgument [0] = Resource.getString ("MAX_TEMP_EXCEED");
		        m_TemperatureLabel.setIcon (Resource.getIcon ( getClass(), "ICON_TEMP_MAX_EXCEEDED"));
		        m_TemperatureLabel.setText (MessageFormat.format (Resource.getString ("THERMAL_SENSOR_STATUS"),
														          m_OneArgument));            
        }        
    }
    
    /**
     * Returns at once for trays with any controller slots, so m_TrayLabelValid stays false and the
     * tray label is never built for them.
     */
    private void setTrayStatusText ()
    {
    	
    	if (m_TrayInfo.getNumControllerSlots() != 0)
            return;

    	// The label is built below whatever the result here, but the constructor adds it only when
    	// this flag is true.
    	m_TrayLabelValid = isTrayLabelValid();
    	
        if (m_TrayLabel == null)
        {
            m_TrayLabel = new JLabel ();
	        m_OneArgument [0] = Resource.getString ("OK");
	        m_TrayLabel.setIcon (Resource.getIcon ( getClass(), "ICON_DRIVE_TRAY_OPTIMAL"));
	        m_TrayLabel.setText (MessageFormat.format (Resource.getString ("TRAY_PATH_REDUNDANCY"),
													   m_OneArgument));
        }

        // Non-redundant access on the tray replaces the OK text and icon with the
        // path-redundancy-lost text and the failed icon.
        if (m_TrayInfo.getNonRedundantAccess ())
        {
	        m_TrayLabel.setIcon (Resource.getIcon ( getClass(), "ICON_DRIVE_TRAY_FAILED"));
	        m_OneArgument [0] = Resource.getString ("PATH_REDUNDANCY_LOST");
	        m_TrayLabel.setText (MessageFormat.format (Resource.getString ("TRAY_PATH_REDUNDANCY"),
													   m_OneArgument));

        }        
    }
    
    /**
     * Each call replaces both the text and the icon, so with several UPS components the label
     * shows the last one. Status 5 shows failed, 6 shows on battery, and any other value shows
     * standby.
     */
    private void setUpsStatusText (int status)
    {
        if (m_UpsLabel == null)
            m_UpsLabel    = new JLabel ();

        String iconName;
        switch (status)
        {
            case 5:
                m_OneArgument [0] = Resource.getString( "UPS_FAILED" );
                iconName = "ICON_UPS_TWO_MINUTE";
                break;
            case 6:
                m_OneArgument [0] = Resource.getString( "UPS_ON_BATTERY");
                iconName = "ICON_UPS_INUSE";
                break;
            default:
                m_OneArgument [0] = Resource.getString( "UPS_STANDBY");
                iconName = "ICON_UPS_STANDBY";
        }
        
        m_UpsLabel.setIcon (Resource.getIcon( getClass(), iconName));
        m_UpsLabel.setText (MessageFormat.format (Resource.getString ("UPS_STATUS"),
                                                  m_OneArgument));          
        
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //                  resetting battery handling
    //
    //////////////////////////////////////////////////////////////////////////

    class ResetListener implements ActionListener
    {
        /** Read by ResetBatteryTask to reach the facade, the array info and the reset flag. */
        final TrayComponentsDialog dialog = TrayComponentsDialog.this;

        /**
         * Runs the reset as a background task so the storage array call does not hold up the
         * event thread; the task closes the confirmation box when it ends.
         */
        public void actionPerformed (ActionEvent event)
        {
            // Passes this listener so the task can reach the dialog through its field. It reads
            // m_ResetMessageBox at click time, which is the box that actionPerformed just created.
            new ResetBatteryTask (this, m_ResetMessageBox).start ();
        }
    }
    
    /**
     * A static class that holds an explicit dialog reference and reads and writes the dialog's
     * fields directly.
     */
    static class ResetWindowListener extends WindowAdapter
    {
        private TrayComponentsDialog dialog;
        
        ResetWindowListener (TrayComponentsDialog dialog)
        {
            this.dialog = dialog;
        }
        
        /**
         * Runs after the confirmation box is closed, whether or not a reset happened. The flag is
         * cleared first, so a later close without a reset does nothing. Fresh array info and cache
         * are then fetched so the age and remaining life are re-read. The battery text is rebuilt
         * with the last known status, not a status read again from the components.
         */
        public void windowClosed (WindowEvent event)
        {
            if (dialog.m_IsBatteryReset)
            {
                dialog.m_IsBatteryReset = false;
                dialog.m_StorageArrayInfo = dialog.m_StorageArrayFacade.getStorageArrayInfo ();
        	    dialog.m_SaCache          = dialog.m_StorageArrayInfo.getCache ();        	                    	    
        	    
        	    dialog.setBatteryStatusText (dialog.m_CurrentBatteryStatus);
        	    // Revalidates the text area so the layout adapts if the new text has a different
        	    // length.
        	    dialog.m_BatteryStatusTextArea.revalidate ();
        	    
            }
        }
        
    }
    
}
