/*
 * A modal dialog that edits a storage array's cache settings: a start percentage, a stop
 * percentage and a cache block size. The constructor takes a snapshot of the array's cache into an
 * SACache and builds two spinners, a ColorPanel and a block size combo box from it. Each spinner
 * change goes through stateChanged to the ColorPanel, which redraws the band between the two
 * percentages. OK runs changeSettings, which checks the values, skips unchanged input, writes the
 * new values into the SACache and sends it to the array on a BackgroundTask behind a BusyWindow.
 * The done and handleException callbacks then close the busy window and either close the dialog or
 * show the error.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.symbol.SACache;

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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CacheSettings extends ParentModalDialog implements ChangeListener,BackgroundTaskComplete,ActionListener
	{
	/**
	 * Divisor used to show the block sizes in kilobytes, so 4096 bytes is listed as 4.
	 */
	final int KILO_BYTE = 1024;
	
	JCheckBox m_ScanEnableCheckBox;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	
	StorageArrayInfo m_StorageArrayInfo;
	/**
	 * The three initial values are kept so changeSettings can tell whether the user changed
	 * anything.
	 */
	int m_InitialStartValue;
	int m_InitialStopValue;
	/**
	 * Stays 0 if no listed block size matches the array's current one, which is also the combo's
	 * default selection.
	 */
	int m_InitialCachePosition;
	
	/**
	 * Byte sizes in the same order as the combo items, so a selected index maps straight back to a
	 * size in changeSettings.
	 */
	int[] m_CacheBlockSizes;
	JComboBox m_BlockSizes = new JComboBox();
	
	SpinBox m_StartSpinner = new SpinBox();
	SpinBox m_StopSpinner = new SpinBox();
    SACache m_SaCache;
    ColorPanel m_ColorPanel;
    StorageArrayFacade m_Array;
    BusyWindow m_BusyWindow;
    
 /******************************************************************************************
 * CONSTRUCTOR
 ******************************************************************************************/   
	
	public CacheSettings(Window parentWindow,StorageArrayFacade array, HelpBroker broker)
		{
		super(parentWindow);
		JPanel pane = new JPanel(new BorderLayout());
		JPanel content = new JPanel(new BorderLayout());
		JPanel centerPanel = new JPanel(new GridBagLayout());
		JPanel buttons = new JPanel(new BorderLayout());
		JPanel buttonsSubPanel = new JPanel(new GridBagLayout());
		JPanel okCancelHelpButtonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 12));
		JTextArea warningText = new JTextArea();
		Dimension dims = new Dimension(60, 28);
		Object[] args = new Object[1];
		final int shiftWidth=15;
		
		m_Array = array;
		// Read once; the dialog works on this snapshot and does not reread the array afterwards.
		m_StorageArrayInfo = m_Array.getStorageArrayInfo();
		
		// Edits are applied to this SACache copy only when OK is pressed, and then the whole
		// object is sent to the array.
		m_SaCache = new SACache(m_StorageArrayInfo.getCache());	
		
		this.setResizable (false);
        getContentPane().setLayout(new BorderLayout());
        // Without a broker the dialog still works, but F1 help is not wired to the root pane.
        if(broker != null) 
        	{
            broker.enableHelpKey(getRootPane(), "sarray_cache_settings", null);
        	}
		
		// The warning states up front the same rule, with the same text, that areValuesValid later
		// reports as an error.
		warningText.setText(Resource.getString("CACHE_SETTINGS_BAD_VALUES"));
		warningText.setSize(250, 40);
		warningText.setLineWrap(true);
		warningText.setWrapStyleWord(true);
		warningText.setEditable(false);
		warningText.setFont(pane.getFont());
		warningText.setBackground(pane.getBackground());
		warningText.setMargin(new Insets(12, 12, 0, 12));
		
		pane.add("Center", warningText);
		
		getContentPane().add("North", pane);
		
		// The start spinner shows the demand flush threshold and the stop spinner shows the demand
		// flush amount.
		m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
		m_InitialStopValue = m_SaCache.getDemandFlushAmount();
		
		// Make some gridbag constraints to use for the interface components
		GridBagConstraints spinnerConstraints = new GridBagConstraints();
		// The spinner takes a RELATIVE width and the label takes REMAINDER, so each spinner and
		// its label share one row.
		spinnerConstraints.gridx = GridBagConstraints.RELATIVE;
		spinnerConstraints.weightx=0;
		spinnerConstraints.weighty=1;
		spinnerConstraints.fill = GridBagConstraints.NONE;
		spinnerConstraints.gridwidth = GridBagConstraints.RELATIVE;
		spinnerConstraints.insets = new Insets(5, 15, 10, 5);
		
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.gridx=GridBagConstraints.RELATIVE;
		labelConstraints.weightx=0;
		labelConstraints.weighty=1;
		labelConstraints.anchor = GridBagConstraints.EAST;
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		labelConstraints.insets = new Insets(0, 5, 15, 15);
		
		// REMAINDER puts the color panel alone on its own row between the start and stop rows.
		GridBagConstraints colorBoxConstraints = new GridBagConstraints();
		colorBoxConstraints.gridx=GridBagConstraints.RELATIVE;
		colorBoxConstraints.weightx=0;
		colorBoxConstraints.weighty=0;
		colorBoxConstraints.fill = GridBagConstraints.NONE;
		colorBoxConstraints.gridwidth = GridBagConstraints.REMAINDER;
		colorBoxConstraints.insets = new Insets(5, 50, 5, 5);

		GridBagConstraints blockSizeConstraint = new GridBagConstraints();
		blockSizeConstraint.gridx=GridBagConstraints.RELATIVE;
		blockSizeConstraint.weightx=1;
		blockSizeConstraint.weighty=1;
		blockSizeConstraint.anchor = GridBagConstraints.EAST;
		blockSizeConstraint.fill = GridBagConstraints.HORIZONTAL;
		blockSizeConstraint.gridwidth = GridBagConstraints.RELATIVE;
		blockSizeConstraint.insets = new Insets(5, 0, 15, 15);
		
		// Both spinners hold percentages from 0 to 100, and a length of 3 characters fits "100".
		m_StartSpinner.setMinimum(0);
		m_StartSpinner.setMaximum(100);
		m_StartSpinner.setPosition(m_InitialStartValue);
		m_StartSpinner.setMaximumLength(3);
		m_StartSpinner.setPreferredSize(dims);
		m_StartSpinner.setSize(dims);

		m_StartSpinner.addChangeListener(this);		
		((GridBagLayout)centerPanel.getLayout()).setConstraints(m_StartSpinner, spinnerConstraints);
		centerPanel.add(m_StartSpinner);

		JLabel label = new JLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
		((GridBagLayout)centerPanel.getLayout()).setConstraints(label, labelConstraints);
		centerPanel.add(label);
		
		// The stop value is the band's bottom line and the start value is its top line.
		m_ColorPanel = new ColorPanel(this,m_InitialStopValue, m_InitialStartValue);
		((GridBagLayout)centerPanel.getLayout()).setConstraints(m_ColorPanel, colorBoxConstraints);
		centerPanel.add(m_ColorPanel);
		
		m_StopSpinner.setMinimum(0);
		m_StopSpinner.setMaximum(100);
		m_StopSpinner.setPosition(m_InitialStopValue);
		m_StopSpinner.setMaximumLength(3);
		m_StopSpinner.setPreferredSize(dims);
		m_StopSpinner.setSize(dims);
		
		m_StopSpinner.addChangeListener(this);
		((GridBagLayout)centerPanel.getLayout()).setConstraints(m_StopSpinner, spinnerConstraints);
		centerPanel.add(m_StopSpinner);

		JLabel stopLabel = new JLabel(Resource.getString("CACHE_SETTINGS_STOP_SPINBOX"));
		((GridBagLayout)centerPanel.getLayout()).setConstraints(stopLabel, labelConstraints);
		centerPanel.add(stopLabel);
		
		TitledBorder statisticsBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
				Resource.getString("CACHE_SETTINGS_BORDER_TITLE"));
		statisticsBorder.setTitlePosition(TitledBorder.TOP);
		statisticsBorder.setTitleJustification(TitledBorder.LEFT);
		statisticsBorder.setTitleColor(Color.black);
		centerPanel.setBorder(statisticsBorder);
		
        // Widens the panel so the border title is not clipped; with a preferred width of 180 and a
        // border minimum of 200, the width becomes 215.
        Dimension size = centerPanel.getPreferredSize();
        Dimension tbmSize = statisticsBorder.getMinimumSize(centerPanel);

        if (size.width < tbmSize.width + shiftWidth) 
        	{
            size.width = tbmSize.width + shiftWidth;
            centerPanel.setPreferredSize(size);
        	}
        
		getContentPane().add("Center", content);
		content.setBorder(new EmptyBorder(12, 12, 12, 12));
		content.add("Center", centerPanel);
		
		getContentPane().add("South", buttons);		
		buttons.add("Center", okCancelHelpButtonsPanel);
		
		m_OkButton = new JButton();
		m_OkButton.setText(SamResource.getGlobalString("OK"));		 
		okCancelHelpButtonsPanel.add(m_OkButton);
		
		m_CancelButton = new JButton();
		m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));		 
		okCancelHelpButtonsPanel.add(m_CancelButton);
				
		m_HelpButton = new JButton();
		m_HelpButton.setText(SamResource.getGlobalString("HELP"));	
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        okCancelHelpButtonsPanel.add(m_HelpButton);

        // The help button gets its behavior only from the broker; actionPerformed does not handle
        // it.
        if(broker != null) 
            broker.enableHelpOnButton(m_HelpButton, "sarray_cache_settings", null);

		CSH.setHelpIDString(m_HelpButton,"sarray_cache_settings");
		
		setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));
		
		m_CancelButton.addActionListener(this);
		m_OkButton.addActionListener(this);
		m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
		
		// Builds one combo item per supported size and selects the one matching the current cache
		// block size; if two entries match, the last one is selected.
		for(int i = 0; i < m_CacheBlockSizes.length; i++)
			{
			
			// Integer division truncates, so a size of 1536 bytes would be shown as 1.
			args[0] =	Integer.toString(m_CacheBlockSizes[i] / KILO_BYTE);
			m_BlockSizes.addItem(MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"),args));
			if(m_SaCache.getCacheBlkSize() == m_CacheBlockSizes[i])
				{
				m_InitialCachePosition = i;
				m_BlockSizes.setSelectedIndex(i);
				}
			}
		
		((GridBagLayout)buttonsSubPanel.getLayout()).setConstraints(m_BlockSizes, spinnerConstraints);
		buttonsSubPanel.add(m_BlockSizes);
		
		JLabel labelSize = new JLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));		
		((GridBagLayout)buttonsSubPanel.getLayout()).setConstraints(labelSize, blockSizeConstraint);
		buttonsSubPanel.add(labelSize);
		buttons.add("North",buttonsSubPanel);
		
		// Sized only after every component has been added, so the preferred size covers them all.
		setSize(getPreferredSize());
		super.setInitialFocusTo(m_StartSpinner);
		}
		
 /**************************************************************************************************************
 *  EVENT LISTENERS
 ***************************************************************************************************************/
	public void actionPerformed(ActionEvent e)
		{
		Object source = e.getSource();
		
		// Only Cancel and OK are handled here; Cancel closes the dialog without touching the
		// array.
		if (source == m_CancelButton)
			{
			closeWindow();
			}
		else if (source == m_OkButton)
			{
			changeSettings();
			}
		}
	
 /**************************************************************************************************************
 * VALIDITY CHECK METHOD
 **************************************************************************************************************/	
	private boolean areValuesValid ()
		{
		// Start must not be below stop, and equal values pass; start 80 with stop 20 is accepted,
		// while start 20 with stop 80 shows the error and leaves the dialog open.
		if(m_StartSpinner.getValue () < m_StopSpinner.getValue())
			{
			MessageBox mb = new MessageBox(
				this, SamResource.getGlobalString("ERROR"), Resource.getString("CACHE_SETTINGS_BAD_VALUES"), 18, 4, 10);
			mb.setVisible(true);
			return false;
			}
		return true;
		}
	
 /**************************************************************************************************************
 * SEND SETTINGS METHOD
 **************************************************************************************************************/	
	private void changeSettings ()
		{
		if (!areValuesValid ())
			{
			return;
			}
		// When nothing changed, the dialog closes without any call to the array.
		if((m_InitialStartValue == m_StartSpinner.getValue()) 
		&& (m_InitialStopValue == m_StopSpinner.getValue())
		&& (m_BlockSizes.getSelectedIndex() == m_InitialCachePosition))
			{
			closeDialog ();
			return;
			}
		
		// The selected combo index is used directly as an index into m_CacheBlockSizes.
		m_SaCache.setCacheBlkSize(m_CacheBlockSizes[m_BlockSizes.getSelectedIndex()]);				
		m_SaCache.setDemandFlushThreshold(m_StartSpinner.getValue());
		m_SaCache.setDemandFlushAmount(m_StopSpinner.getValue());	

		// Kept in a field so closeBusyWindow can dismiss it when the callbacks run.
		m_BusyWindow = new BusyWindow(this);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
		
		// The array call runs in performOp on the task rather than in this event handler.
		new BackgroundTask(this)
			{
			public void performOp() throws ManagementOperationFailedException
				{
				m_Array.setSACacheParams(false, m_SaCache);
				}
			}.start();
		}
	
 /**************************************************************************************************************
 * CLOSE WINDOW METHODS
 **************************************************************************************************************/	

	private void closeBusyWindow()
		{
		// The null check and the reset below make a second call do nothing.
		if (m_BusyWindow != null)
			{
			// Sends a WINDOW_CLOSING event so the busy window's own close handling runs.
			m_BusyWindow.dispatchEvent (new WindowEvent (m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
			}
		}
	
	private void closeDialog ()
		{
		closeBusyWindow ();
			
		super.closeWindow();
		}
	
 /**************************************************************************************************************
 * CALLBACK METHODS
 **************************************************************************************************************/	
	public void done()
		{
		// After a successful update, both the busy window and the dialog close.
		closeDialog ();
		}
	
	public void handleException(Exception e)
		{
		// The dialog stays open after a failure so the user can retry; m_SaCache already holds the
		// edited values.
		closeBusyWindow ();
		String errorMsg = "";
		// Management failures are shown as the message mapped from their return code; any other
		// exception is shown with toString.
		if (e instanceof ManagementOperationFailedException)
			{
			errorMsg = SamResource.getErrorString(((ManagementOperationFailedException) e).getJALReturnCode ());
			}
		else
			errorMsg = e.toString ();
		MessageBox mb = new MessageBox(
			this, SamResource.getGlobalString("ERROR"), errorMsg, 18, 4, 10);
		mb.setVisible(true);
		}
	
	public void stateChanged(ChangeEvent cv) 
		{
		// Each spinner moves only its own line of the band.
		if(cv.getSource() == m_StopSpinner)
			{
			m_ColorPanel.setBottomLine(m_StopSpinner.getValue());
			}
		else if (cv.getSource() == m_StartSpinner)
			{
			m_ColorPanel.setTopLine(m_StartSpinner.getValue());
			}
 		}
	
	/*************************************************************************
	*	Graphic showing the range between the stop and start percentages
	**************************************************************************/	
	static class ColorPanel extends JPanel
		{
		private CacheSettings settings;
		
		/**
		 * The bottom line is the stop percentage and the top line is the start percentage, both
		 * from 0 to 100.
		 */
		int m_BottomLine;
		int m_TopLine;
		JPanel m_ColorBlock;
		JLabel m_TopPercent;
		JLabel m_BottomPercent;
		LineBorder m_GoodBorder;
		JPanel m_ColorBlockPanel;
		
		public ColorPanel(CacheSettings settings, int bottomLine, int topLine)
			{
			
			this.settings = settings;
			
			// Null layouts: every child is placed with absolute pixel positions.
			m_ColorBlock = new JPanel(null);
			m_TopPercent = new JLabel();
			m_BottomPercent = new JLabel();
			m_GoodBorder = new LineBorder(Color.black);
			m_ColorBlockPanel = new JPanel(null);
			// A fixed size of 200 by 130 leaves room for the 100 pixel box plus the percent labels
			// to its right.
			Dimension dims = new Dimension(200,130);	
			
			
			setLayout(null);
			setSize(dims);
			setPreferredSize(dims);
			setMinimumSize(dims);
			setMaximumSize(dims);

			// A 100 by 100 pixel box at y 10, so one percent equals one pixel of height.
			m_ColorBlockPanel.setSize(100, 100);
			m_ColorBlockPanel.setBorder(m_GoodBorder);
			m_ColorBlockPanel.setLocation(0, 10);

			m_BottomLine = bottomLine;
			m_TopLine = topLine;
			
			m_TopPercent.setIcon(Resource.getIcon(getClass(),"ICON_CACHE_SETTINGS_START"));
			m_BottomPercent.setIcon(Resource.getIcon(getClass(),"ICON_CACHE_SETTINGS_STOP"));

			m_ColorBlock.setBorder(new LineBorder(Color.black));
			m_ColorBlock.setBackground(Color.blue);

			updateColorPanel();
			m_ColorBlockPanel.add(m_ColorBlock);
			add(m_ColorBlockPanel);
			add(m_TopPercent);
			add(m_BottomPercent);
			}
		
		/**
		 * When bottom goes above top, the band takes the background color and the labels are
		 * blanked; updateColorPanel is skipped, so the bar keeps its last valid bounds.
		 */
		public void setBottomLine(int lineValue)
			{
			m_BottomLine = lineValue;
			if(m_BottomLine <= m_TopLine)
				{
				m_ColorBlock.setBackground(Color.blue);
				updateColorPanel();
				}
			else
				{
				m_ColorBlock.setBackground(getBackground());
				m_TopPercent.setText(" ");
				m_BottomPercent.setText(" ");
				}	
			}
		
		/**
		 * Mirrors setBottomLine, with the same rule that the band is drawn only while top is at
		 * least bottom.
		 */
		public void setTopLine(int lineValue)
			{
			m_TopLine = lineValue;
			if(m_TopLine >= m_BottomLine)
				{
				m_ColorBlock.setBackground(Color.blue);
				updateColorPanel();
				}
			else
				{
				
				m_ColorBlock.setBackground(getBackground());
				m_TopPercent.setText(" ");
				m_BottomPercent.setText(" ");
				}
			}
		
		/**
		 * Puts the bar inside the box at y = 100 - top with height top - bottom; with top 80 and
		 * bottom 20, the bar starts at y 20 and is 60 pixels tall.
		 */
		private void updateColorPanel()
			{
			Object[] args = new Object[1];
			m_ColorBlock.setBounds(0, 100 - m_TopLine, 100, m_TopLine - m_BottomLine);
			
			args[0] = Integer.toString(m_TopLine);
			String topText = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), args);
			m_TopPercent.setText(topText);
			m_TopPercent.setSize(m_TopPercent.getPreferredSize());
			// Half the top label's height is used for both labels, so each label is centered on
			// its line.
			int halfHeight = m_TopPercent.getSize().height / 2;
			// The 110 here is the box's offset of 10 plus its height of 100; with top 80 and a
			// label 16 pixels high, the label sits at y 22.
			m_TopPercent.setLocation(110, 110 - m_TopLine - halfHeight);
			
			args[0] = Integer.toString(m_BottomLine);
			String bottomText = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), args);
			m_BottomPercent.setText(bottomText);
			m_BottomPercent.setSize(m_BottomPercent.getPreferredSize());
			m_BottomPercent.setLocation(110, 110 - m_BottomLine - halfHeight);
			
			// Revalidates the bar after its bounds change.
			m_ColorBlock.revalidate();
			}
		}
	}
