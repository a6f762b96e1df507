package zaltevo.v0701api01.sam.main;

import zaltevo.shared.ManagementApp;
import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.FeatureBrokerInterface;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DiscoveredController;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.FreeExtentInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayEvent;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayListener;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.symbol.Drive;
import zaltevo.v0701api01.symbol.SegmentSizeTransition;
import zaltevo.v0701api01.symbol.VolumeGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

//=========================================================================================
//	Class:		MainFrame
//
//	Purpose:	This class includes the main SAM window's visual objects and all of 
//				their event processing code.
//
//	Calls:		Calls application's every major Swing component and class.
//
//=========================================================================================
//
public class MainFrame extends JFrame implements ManagementApp, StorageArrayListener
{
	final String TRUE = "true";  // value in resource strings to enable a feature

	JSplitPane m_SplitPane;
	JPanel m_MiddlePanel, m_LogicalViewPanel;
	ToolTipJTree m_LogicalViewTree;
	StorageArrayFacade m_StorageArrayFacade;
	StorageArrayInfo m_StorageArrayInfo;
	PhysicalView m_PhysicalView;
	DiscoveredController[] m_ControllerList;

	LogicalViewTreeNode m_RootNode;
	DefaultTreeModel m_TreeModel;

	DriveInfo[] m_SelectedDrives;
	ControllerInfo[] m_SelectedControllers;
	VolumeGroupInfo m_SelectedVolumeGroup;
	VolumeInfo m_SelectedVolume;

	/**
	 * Refilled by updateSegmentSizeMenuItems whenever the number of supported sizes changes.
	 */
	ButtonGroup m_SegmentSizeGroup = new ButtonGroup();
	ButtonGroup m_RaidLevelGroup;
	ButtonGroup m_ControllerSlot;
	ButtonGroup m_ControllerModeGroup;

	/**
	 * Set to false only by SymWindow when the window closes.
	 */
	boolean m_IsRunning = true;
	HelpBroker m_MainHelpBroker;
	boolean m_ComponentsAdjusted = false;

	MenuAndToolBarListener m_MenuAndToolBarListener;
	SelectionListener m_FeatureBrokerListener;

	//===========Menus, Submenus, and Menu Items===========
	JMenuBar m_JMenuBar;

	JMenu m_MenuStorageArray;
	JMenuItem m_MenuItemLocate, m_MenuItemStopLocate,
		m_MenuItemProfile,
		m_MenuChangePassword;
	
	JMenu m_MenuFeature;
	JMenuItem m_MenuItemFeatureEnable, m_MenuItemFeatureDisable,
		m_MenuItemFeatureList;

	JMenu m_MenuDownload;
	JMenuItem m_MenuItemDownloadFirmware, m_MenuItemDownloadNVSram,
		m_MenuItemViewLog, m_MenuItemPerfMon, m_MenuItemSetClock,
		m_MenuItemMediaScan,
		m_MenuItemCacheSettings,
		m_MenuItemRedistGroups, m_MenuItemRecoverSA,
		m_MenuItemRenameSA,
		m_MenuItemExit;

	JMenu m_MenuConfigure;
	JMenuItem m_MenuItemAutoConfig, m_MenuItemCreateVol,
		m_MenuItemPartitionMappings,
		m_MenuItemSaveConfiguration,
		m_MenuItemTrayOrder,
		m_MenuItemClearConfig;

	JMenu m_MenuVolumeGroup;
	JMenuItem m_MenuItemLocateVG;

	JMenu m_MenuChangeRaidLevel;
	JRadioButtonMenuItem m_MenuItemRaid0, m_MenuItemRaid1,
		m_MenuItemRaid3, m_MenuItemRaid5;

	JMenu m_MenuChangeOwnership;
	JRadioButtonMenuItem m_MenuItemSlotA, m_MenuItemSlotB;

	JMenuItem m_MenuItemAddFreeCap, m_MenuItemDefragment,
		m_MenuItemOnlineVG, m_MenuItemOfflineVG,
		m_MenuItemInitVG, m_MenuItemReviveVG, m_MenuItemRedundancyVG,
		m_MenuItemDeleteVG;

	JMenu m_MenuVolume;
	JMenu m_MenuSegmentSize;
	JMenuItem m_MenuItemFormatVol;
	JSeparator m_MenuItemSeparator42;
	JMenuItem m_MenuItemDeleteVol, m_MenuItemRenameVol,
		m_MenuItemPropertiesVol;

	JMenu m_MenuController;
	JMenuItem m_MenuItemOnlineCtrl, m_MenuItemOfflineCtrl;
	JMenu m_MenuControllerMode;
	JRadioButtonMenuItem m_MenuItemActiveCtrl, m_MenuItemPassiveCtrl;
	JMenuItem m_MenuItemComponentsCtrl, m_MenuItemPropertiesCtrl;

	JMenu m_MenuDrive;
	JMenuItem m_MenuItemLocateDrive,
		m_MenuItemSetSpareDrive, m_MenuItemUnsetSpareDrive,
		m_MenuItemFailDrive, m_MenuItemReviveDrive,
	    m_MenuItemReconstructDrive, m_MenuItemInitializeDrive,
		m_MenuItemComponentsDrive, m_MenuItemPropertiesDrive;

	JMenu m_MenuHelp;
	JMenuItem m_MenuItemQuickHelp, m_MenuItemContents,
		m_MenuItemRecoveryProcedures,
		m_MenuItemAbout;

	//===========Popup Menus===========
	JPopupMenu m_FreeCapacityPopup;
	JMenuItem m_FreeCapacityPopupCreateVolume;

	JPopupMenu m_UnconfiguredPopup;
	JMenuItem m_UnconfiguredCreateVolume;

	RemoveSubmenus m_RemoveSubmenuListener = new RemoveSubmenus();

	//===========Toolbar===========
	JToolBar m_ToolBar;
	JButton m_ButtonCreateVolume, m_ButtonPartitions, m_ButtonEventLog,
		m_ButtonPerfMon, m_ButtonRecover;

	//===========Glass Pane===========
	GlassMouseListener m_GlassMouseListener =
		new GlassMouseListener(this);

	//=============================================================================
	//	Method:		MainFrame
	//	Purpose:	This is application's constructor which actually constructs this 
	//				frame.
	//	Input:		A reference to the StorageArrayFacade.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		A lot of other methods in this class.
	//=============================================================================
	public MainFrame(StorageArrayFacade storageArrayFacade)
	{
		// The window listener is created first but only added after the content pane is set up.
		super();
		SymWindow aSymWindow = new SymWindow(this);
		
		m_StorageArrayFacade = storageArrayFacade;

		this.getContentPane().setLayout(new BorderLayout(0,0));
		// This runs the overridden setVisible(false), which only sets the icon and hides the
		// frame.
		setVisible(false);
		setSize(620,400);

		this.addWindowListener(aSymWindow);

		//===With the help set now in place, try to get the help broker/presentation
		try
		{
			ClassLoader cl = MainFrame.class.getClassLoader();
			String helpset = "sam";
			String helpsetDir = "zaltevo/v0701api01/sam/help/";
    		URL hsURL = HelpSet.findHelpSet(cl, helpsetDir + helpset);
    		HelpSet hs = new HelpSet(cl, hsURL);
			// The broker class is set in the help set's registry before createHelpBroker, so the
			// broker is built as that class.
			hs.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.v0701api01.sam.util.IconFrameHelpBroker");
			m_MainHelpBroker = hs.createHelpBroker();
			m_MainHelpBroker.initPresentation();
		}
		catch (HelpSetException hsex)
		{
			// On failure m_MainHelpBroker stays null, and every help hook below is skipped by its
			// null check.
			Trace.println(8,
				"MainFrame - caught HelpSetException getting help set");
			MessageBox tempMB = new MessageBox(this, Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), 2, 4, 10, true);
			tempMB.setVisible(true);
		}

		//===Add the help key
		if (m_MainHelpBroker != null)
		{
			// F1 anywhere in the root pane opens the "mainscreen" topic.
			m_MainHelpBroker.enableHelpKey(this.getRootPane(),
				"mainscreen",
				null);
		}


		// Must exist before any createMenuItem or createRadioMenuItem call, since those attach it
		// to each new item.
		m_MenuAndToolBarListener = new MenuAndToolBarListener();

		//===================================Menu===================================
		m_JMenuBar = new JMenuBar();
		m_JMenuBar.setOpaque(false);

		//================Storage-Array================
		m_MenuStorageArray = createMenu(Resource.getString("MENU_STORAGE_ARRAY"), Resource.getChar("MENU_STORAGE_ARRAY_MNEMONIC"));
		m_JMenuBar.add(m_MenuStorageArray);

		m_MenuItemLocate = createMenuItem(Resource.getString("MENU_ITEM_LOCATE"));
		m_MenuStorageArray.add(m_MenuItemLocate);
		m_MenuItemStopLocate = createMenuItem(Resource.getString("MENU_ITEM_STOP_LOCATE"));
		m_MenuStorageArray.add(m_MenuItemStopLocate);
		m_MenuItemProfile = createMenuItem(Resource.getString("MENU_ITEM_PROFILE"));
		m_MenuStorageArray.add(m_MenuItemProfile);
		m_MenuChangePassword = createMenuItem(Resource.getString("MENU_ITEM_PASSWORD"));
		m_MenuStorageArray.add(m_MenuChangePassword);

		m_MenuStorageArray.add(new JSeparator());

		m_MenuDownload = createMenu(Resource.getString("MENU_DOWNLOAD"));
		m_MenuStorageArray.add(m_MenuDownload);

		m_MenuStorageArray.add(new JSeparator());

		m_MenuItemDownloadFirmware = createMenuItem(Resource.getString("MENU_ITEM_FIRMWARE"));
		m_MenuDownload.add(m_MenuItemDownloadFirmware);
		m_MenuItemDownloadNVSram = createMenuItem(Resource.getString("MENU_ITEM_NVSRAM"));
		m_MenuDownload.add(m_MenuItemDownloadNVSram);

		m_MenuItemViewLog = createMenuItem(Resource.getString("MENU_ITEM_VIEW_LOG"));
		m_MenuStorageArray.add(m_MenuItemViewLog);

		m_MenuStorageArray.add(new JSeparator());
		
		m_MenuItemPerfMon = createMenuItem(Resource.getString("MENU_ITEM_PERF_MON"));
		m_MenuStorageArray.add(m_MenuItemPerfMon);
		
		m_MenuStorageArray.add(new JSeparator());

		m_MenuItemSetClock = createMenuItem(Resource.getString("MENU_ITEM_SET_CLOCK"));
		m_MenuStorageArray.add(m_MenuItemSetClock);
		
		m_MenuItemMediaScan = createMenuItem(Resource.getString("MENU_ITEM_MEDIA_SCAN"));
		m_MenuStorageArray.add(m_MenuItemMediaScan);
		m_MenuItemCacheSettings = createMenuItem(Resource.getString("MENU_ITEM_CACHE_SETTINGS"));
		m_MenuStorageArray.add(m_MenuItemCacheSettings);
		m_MenuItemRedistGroups = createMenuItem(Resource.getString("MENU_ITEM_REDIST_GROUPS"));
		m_MenuStorageArray.add(m_MenuItemRedistGroups);

		m_MenuStorageArray.add(new JSeparator());
		
		m_MenuItemRecoverSA = createMenuItem(Resource.getString("MENU_ITEM_RECOVER_SA"));
		m_MenuStorageArray.add(m_MenuItemRecoverSA);

		m_MenuStorageArray.add(new JSeparator());

		m_MenuFeature = createMenu(Resource.getString("MENU_PREMIUM_FEATURES"));
		m_MenuStorageArray.add(m_MenuFeature);

		m_MenuStorageArray.add(new JSeparator());

		m_MenuItemFeatureEnable = createMenuItem(Resource.getString("MENU_ITEM_PREMIUM_ENABLE"));
		m_MenuFeature.add(m_MenuItemFeatureEnable);
		m_MenuItemFeatureDisable = createMenuItem(Resource.getString("MENU_ITEM_PREMIUM_DISABLE"));
		m_MenuFeature.add(m_MenuItemFeatureDisable);
		m_MenuItemFeatureList = createMenuItem(Resource.getString("MENU_ITEM_PREMIUM_LIST"));
		m_MenuFeature.add(m_MenuItemFeatureList);

		m_MenuItemRenameSA = createMenuItem(Resource.getString("MENU_ITEM_RENAME_ARRAY"));
		m_MenuStorageArray.add(m_MenuItemRenameSA);

		m_MenuStorageArray.add(new JSeparator());

		m_MenuItemExit = createMenuItem(Resource.getString("MENU_ITEM_EXIT"));
		m_MenuStorageArray.add(m_MenuItemExit);

		//================Configure================
		m_MenuConfigure = createMenu(Resource.getString("MENU_CONFIGURE"), Resource.getChar("MENU_CONFIGURE_MNEMONIC"));
		m_JMenuBar.add(m_MenuConfigure);

		m_MenuItemAutoConfig = createMenuItem(Resource.getString("MENU_ITEM_AUTO_CONFIG"));
		m_MenuConfigure.add(m_MenuItemAutoConfig);
		m_MenuItemCreateVol = createMenuItem(Resource.getString("MENU_ITEM_CREATE_VOLUME"));
		m_MenuConfigure.add(m_MenuItemCreateVol);
		m_MenuItemPartitionMappings = createMenuItem(Resource.getString("MENU_ITEM_PAR_MAPPINGS"));
		m_MenuConfigure.add(m_MenuItemPartitionMappings);

      	m_MenuConfigure.add(new JSeparator());

		// Compared case-insensitively with "true". When the value is anything else,
		// m_MenuItemSaveConfiguration stays null.
		if (Resource.getString("ENABLE_SAVE_CONFIGURATION").equalsIgnoreCase("true"))
		{
			m_MenuItemSaveConfiguration = createMenuItem(Resource.getString("MENU_ITEM_SAVE_CONFIG"));
			m_MenuConfigure.add(m_MenuItemSaveConfiguration);
			m_MenuConfigure.add(new JSeparator());
		}

		m_MenuItemTrayOrder = createMenuItem(Resource.getString("MENU_ITEM_TRAY_ORDER"));
		m_MenuConfigure.add(m_MenuItemTrayOrder);

      	m_MenuConfigure.add(new JSeparator());

		m_MenuItemClearConfig = createMenuItem(Resource.getString("MENU_ITEM_CLEAR_CONFIG"));
		m_MenuConfigure.add(m_MenuItemClearConfig);

		//================Volume-Group================
		m_MenuVolumeGroup = createMenu(Resource.getString("MENU_VOLUME_GROUP"), Resource.getChar("MENU_VOLUME_GROUP_MNEMONIC"));
		m_JMenuBar.add(m_MenuVolumeGroup);
		// Hides any open submenu when this menu's popup closes; see RemoveSubmenus.
		m_MenuVolumeGroup.getPopupMenu().addPopupMenuListener(
			m_RemoveSubmenuListener);

		m_MenuItemLocateVG = createMenuItem(Resource.getString("MENU_ITEM_LOCATE_VG"));
		m_MenuVolumeGroup.add(m_MenuItemLocateVG);

		m_MenuVolumeGroup.add(new JSeparator());

		m_MenuChangeRaidLevel = createMenu(Resource.getString("MENU_CHANGE_RAID_LEVEL"));
		m_MenuVolumeGroup.add(m_MenuChangeRaidLevel);
		m_MenuItemRaid0 = createRadioMenuItem(Resource.getString("MENU_ITEM_RAID0"));
		m_MenuChangeRaidLevel.add(m_MenuItemRaid0);
		m_MenuItemRaid1 = createRadioMenuItem(Resource.getString("MENU_ITEM_RAID1"));
		m_MenuChangeRaidLevel.add(m_MenuItemRaid1);
		m_MenuItemRaid3 = createRadioMenuItem(Resource.getString("MENU_ITEM_RAID3"));
		m_MenuChangeRaidLevel.add(m_MenuItemRaid3);
		m_MenuItemRaid5 = createRadioMenuItem(Resource.getString("MENU_ITEM_RAID5"));
		m_MenuChangeRaidLevel.add(m_MenuItemRaid5);
		// Radio items in one ButtonGroup are mutually exclusive, so selecting one RAID level, slot
		// or controller mode clears the others.
		m_RaidLevelGroup = new ButtonGroup();
		m_RaidLevelGroup.add(m_MenuItemRaid0);
		m_RaidLevelGroup.add(m_MenuItemRaid1);
		m_RaidLevelGroup.add(m_MenuItemRaid3);
		m_RaidLevelGroup.add(m_MenuItemRaid5);

		m_MenuVolumeGroup.add(new JSeparator());

		m_MenuChangeOwnership = createMenu(Resource.getString("MENU_CHANGE_OWNERSHIP"));
		m_MenuVolumeGroup.add(m_MenuChangeOwnership);
		m_MenuItemSlotA = createRadioMenuItem(Resource.getString("MENU_ITEM_SLOTA"));
		m_MenuChangeOwnership.add(m_MenuItemSlotA);
		m_MenuItemSlotB = createRadioMenuItem(Resource.getString("MENU_ITEM_SLOTB"));
		m_MenuChangeOwnership.add(m_MenuItemSlotB);
		m_ControllerSlot = new ButtonGroup();
		m_ControllerSlot.add(m_MenuItemSlotA);
		m_ControllerSlot.add(m_MenuItemSlotB);

		m_MenuItemAddFreeCap = createMenuItem(Resource.getString("MENU_ITEM_ADD_FREE_CAP"));
		m_MenuVolumeGroup.add(m_MenuItemAddFreeCap);
		m_MenuItemDefragment = createMenuItem(Resource.getString("MENU_ITEM_DEFRAGMENT"));
		m_MenuVolumeGroup.add(m_MenuItemDefragment);

		m_MenuVolumeGroup.add(new JSeparator());

		m_MenuItemOnlineVG = createMenuItem(Resource.getString("MENU_ITEM_ONLINE_VG"));
		m_MenuVolumeGroup.add(m_MenuItemOnlineVG);
		m_MenuItemOfflineVG = createMenuItem(Resource.getString("MENU_ITEM_OFFLINE_VG"));
		m_MenuVolumeGroup.add(m_MenuItemOfflineVG);

		m_MenuVolumeGroup.add(new JSeparator());

		m_MenuItemInitVG = createMenuItem(Resource.getString("MENU_ITEM_INIT_VG"));
		m_MenuVolumeGroup.add(m_MenuItemInitVG);
		m_MenuItemReviveVG = createMenuItem(Resource.getString("MENU_ITEM_REVIVE_VG"));
		m_MenuVolumeGroup.add(m_MenuItemReviveVG);
		m_MenuItemRedundancyVG = createMenuItem(Resource.getString("MENU_ITEM_REDUNDANCY_VG"));
		m_MenuVolumeGroup.add(m_MenuItemRedundancyVG);

		m_MenuVolumeGroup.add(new JSeparator());

		m_MenuItemDeleteVG = createMenuItem(Resource.getString("MENU_ITEM_DELETE_VG"));
		m_MenuVolumeGroup.add(m_MenuItemDeleteVG);

		//================Volume================
		m_MenuVolume = createMenu(Resource.getString("MENU_VOLUME"), Resource.getChar("MENU_VOLUME_MNEMONIC"));
		m_JMenuBar.add(m_MenuVolume);
		m_MenuVolume.getPopupMenu().addPopupMenuListener(
			m_RemoveSubmenuListener);

		m_MenuSegmentSize = createMenu(Resource.getString("MENU_SEGMENT_SIZE"));
		m_MenuVolume.add(m_MenuSegmentSize);

		m_MenuVolume.add(new JSeparator());

		m_MenuItemFormatVol = createMenuItem(Resource.getString("MENU_ITEM_FORMAT_VOL"));
		m_MenuVolume.add(m_MenuItemFormatVol);

		m_MenuVolume.add(new JSeparator());

		m_MenuItemDeleteVol = createMenuItem(Resource.getString("MENU_ITEM_DELETE_VOL"));
		m_MenuVolume.add(m_MenuItemDeleteVol);
		m_MenuItemRenameVol = createMenuItem(Resource.getString("MENU_ITEM_RENAME_VOL"));
		m_MenuVolume.add(m_MenuItemRenameVol);

		m_MenuVolume.add(new JSeparator());

		m_MenuItemPropertiesVol = createMenuItem(Resource.getString("MENU_ITEM_PROPERTIES_VOL"));
		m_MenuVolume.add(m_MenuItemPropertiesVol);

		//================Controller================
		m_MenuController = createMenu(Resource.getString("MENU_CONTROLLER"), Resource.getChar("MENU_CONTROLLER_MNEMONIC"));
		m_JMenuBar.add(m_MenuController);
		m_MenuController.getPopupMenu().addPopupMenuListener(
			m_RemoveSubmenuListener);

		m_MenuItemOnlineCtrl = createMenuItem(Resource.getString("MENU_ITEM_ONLINE_CTRL"));
		m_MenuController.add(m_MenuItemOnlineCtrl);
		m_MenuItemOfflineCtrl = createMenuItem(Resource.getString("MENU_ITEM_OFFLINE_CTRL"));
		m_MenuController.add(m_MenuItemOfflineCtrl);

		m_MenuController.add(new JSeparator());

		m_MenuControllerMode = createMenu(Resource.getString("MENU_CONTROLLER_MODE"));
		m_MenuController.add(m_MenuControllerMode);
		m_MenuItemActiveCtrl = createRadioMenuItem(Resource.getString("MENU_ITEM_ACTIVE_CTRL"));
		m_MenuControllerMode.add(m_MenuItemActiveCtrl);
		m_MenuItemPassiveCtrl = createRadioMenuItem(Resource.getString("MENU_ITEM_PASSIVE_CTRL"));
		m_MenuControllerMode.add(m_MenuItemPassiveCtrl);

		m_MenuController.add(new JSeparator());

		m_ControllerModeGroup = new ButtonGroup();
		m_ControllerModeGroup.add(m_MenuItemActiveCtrl);
		m_ControllerModeGroup.add(m_MenuItemPassiveCtrl);

		m_MenuItemComponentsCtrl = createMenuItem(Resource.getString("MENU_ITEM_COMPONENTS_CTRL"));
		m_MenuController.add(m_MenuItemComponentsCtrl);
		m_MenuItemPropertiesCtrl = createMenuItem(Resource.getString("MENU_ITEM_PROPERTIES_CTRL"));
		m_MenuController.add(m_MenuItemPropertiesCtrl);

		//================Drive================
		m_MenuDrive = createMenu(Resource.getString("MENU_DRIVE"), Resource.getChar("MENU_DRIVE_MNEMONIC"));
		m_JMenuBar.add(m_MenuDrive);
		m_MenuDrive.getPopupMenu().addPopupMenuListener(
			m_RemoveSubmenuListener);

		m_MenuItemLocateDrive = createMenuItem(Resource.getString("MENU_ITEM_LOCATE_DRIVE"));
		m_MenuDrive.add(m_MenuItemLocateDrive);

		m_MenuDrive.add(new JSeparator());

		m_MenuItemSetSpareDrive = createMenuItem(Resource.getString("MENU_ITEM_SET_SPARE_DRIVE"));
		m_MenuDrive.add(m_MenuItemSetSpareDrive);
		m_MenuItemUnsetSpareDrive = createMenuItem(Resource.getString("MENU_ITEM_UNSET_SPARE_DRIVE"));
		m_MenuDrive.add(m_MenuItemUnsetSpareDrive);

		m_MenuDrive.add(new JSeparator());

		m_MenuItemFailDrive = createMenuItem(Resource.getString("MENU_ITEM_FAIL_DRIVE"));
		m_MenuDrive.add(m_MenuItemFailDrive);
		m_MenuItemReviveDrive = createMenuItem(Resource.getString("MENU_ITEM_REVIVE_DRIVE"));
		m_MenuDrive.add(m_MenuItemReviveDrive);
		m_MenuItemReconstructDrive = createMenuItem(Resource.getString("MENU_ITEM_RECONSTRUCT_DRIVE"));
		m_MenuDrive.add(m_MenuItemReconstructDrive);
		m_MenuItemInitializeDrive = createMenuItem(Resource.getString("MENU_ITEM_INIT_DRIVE"));
		m_MenuDrive.add(m_MenuItemInitializeDrive);

		m_MenuDrive.add(new JSeparator());

		m_MenuItemComponentsDrive = createMenuItem(Resource.getString("MENU_ITEM_COMPONENTS_DRIVE"));
		m_MenuDrive.add(m_MenuItemComponentsDrive);
		m_MenuItemPropertiesDrive = createMenuItem(Resource.getString("MENU_ITEM_PROPERTIES_DRIVE"));
		m_MenuDrive.add(m_MenuItemPropertiesDrive);

		//================Help================
		m_MenuHelp = createMenu(Resource.getString("MENU_HELP"), Resource.getChar("MENU_HELP_MNEMONIC"));

		m_MenuItemQuickHelp = createMenuItem(Resource.getString("MENU_ITEM_QUICK_HELP"));
		m_MenuHelp.add(m_MenuItemQuickHelp);

		m_MenuHelp.add(new JSeparator());

		m_MenuItemContents = createMenuItem(Resource.getString("MENU_ITEM_CONTENTS"));
		m_MenuHelp.add(m_MenuItemContents);
		m_MenuHelp.addSeparator();

		m_MenuItemRecoveryProcedures = createMenuItem(Resource.getString("MENU_ITEM_REC_PROCS"));
		m_MenuHelp.add(m_MenuItemRecoveryProcedures);
		m_MenuHelp.addSeparator();

		m_MenuItemAbout = createMenuItem(Resource.getString("MENU_ITEM_ABOUT"));
		m_MenuHelp.add(m_MenuItemAbout);

		if (m_MainHelpBroker != null)
		{
			m_MainHelpBroker.enableHelpOnButton(m_MenuItemQuickHelp,
				"mainscreen",
				null);
			m_MainHelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures,
				"rec_procedures",
				null);
			m_MainHelpBroker.enableHelpOnButton(m_MenuItemContents,
				"intro_SAM",
				null);
		}

		//=======================Toolbar=======================
		m_MiddlePanel = new JPanel();
		m_MiddlePanel.setLayout(new BorderLayout(0,0));

		// The menu bar is placed in the content pane's north region, not set with setJMenuBar.
		this.getContentPane().add("North", m_JMenuBar);

		m_ToolBar = new JToolBar();
		m_ToolBar.setFloatable(false);
		m_ToolBar.setMargin(new Insets(0, 0, 0, 0));

		m_ButtonCreateVolume = new JButton();
		m_ButtonCreateVolume.setIcon(
			SamResource.getGlobalIcon("ICON_VOLUME_CREATE"));
		m_ButtonCreateVolume.setToolTipText(
			Resource.getString("BUTTON_CREATE_VOLUME_TOOLTIP"));
		m_ButtonCreateVolume.addActionListener(m_MenuAndToolBarListener);
		m_ButtonCreateVolume.setBorderPainted(true);
		m_ButtonCreateVolume.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_ButtonCreateVolume.setAlignmentY(0.1f);
		m_ToolBar.add(m_ButtonCreateVolume);

		m_ButtonPartitions = new JButton();
		m_ButtonPartitions.setIcon(
			SamResource.getGlobalIcon("ICON_PARTITIONS"));
		m_ButtonPartitions.setToolTipText(
			Resource.getString("BUTTON_PARTITIONS_TOOLTIP"));
		m_ButtonPartitions.addActionListener(m_MenuAndToolBarListener);
		m_ButtonPartitions.setBorderPainted(true);
		m_ButtonPartitions.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_ButtonPartitions.setAlignmentY(0.1f);
		m_ToolBar.add(m_ButtonPartitions);

		m_ToolBar.addSeparator();

		m_ButtonEventLog = new JButton();
		m_ButtonEventLog.setIcon(
			SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG"));
		m_ButtonEventLog.setToolTipText(
			Resource.getString("BUTTON_EVENT_LOG_TOOLTIP"));
		m_ButtonEventLog.addActionListener(m_MenuAndToolBarListener);
		m_ButtonEventLog.setBorderPainted(true);
		m_ButtonEventLog.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_ButtonEventLog.setAlignmentY(0.1f);
		m_ToolBar.add(m_ButtonEventLog);

		m_ToolBar.addSeparator();

		m_ButtonPerfMon = new JButton();
		m_ButtonPerfMon.setIcon(
			SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR"));
		m_ButtonPerfMon.setToolTipText(
			Resource.getString("BUTTON_PERF_MONITOR_TOOLTIP"));
		m_ButtonPerfMon.addActionListener(m_MenuAndToolBarListener);
		m_ButtonPerfMon.setBorderPainted(true);
		m_ButtonPerfMon.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_ButtonPerfMon.setAlignmentY(0.1f);
		m_ToolBar.add(m_ButtonPerfMon);

		m_ToolBar.addSeparator();

		m_ButtonRecover = new JButton();
		m_ButtonRecover.setIcon(
			SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"));
		m_ButtonRecover.setToolTipText(
			Resource.getString("BUTTON_RECOVERY_GURU_TOOLTIP"));
		m_ButtonRecover.addActionListener(m_MenuAndToolBarListener);
		m_ButtonRecover.setBorderPainted(true);
		m_ButtonRecover.setBorder(new BevelBorder(BevelBorder.RAISED));
		m_ButtonRecover.setAlignmentY(0.1f);
		m_ToolBar.add(m_ButtonRecover);

		m_MiddlePanel.add("North", m_ToolBar);

		//=============================Frame=============================
		this.getContentPane().add("Center", m_MiddlePanel);

		//=============================Free-Capacity Popup=============================
		m_FreeCapacityPopup = new JPopupMenu();
		m_FreeCapacityPopupCreateVolume =
			createMenuItem(Resource.getString("MENU_ITEM_CREATE_VOLUME"));
		m_FreeCapacityPopup.add(m_FreeCapacityPopupCreateVolume);

		//=============================Unconfigured Capacity Popup=============================
		m_UnconfiguredPopup = new JPopupMenu();
		m_UnconfiguredCreateVolume =
			createMenuItem(Resource.getString("MENU_ITEM_CREATE_VOLUME_GROUP"));
		m_UnconfiguredPopup.add(m_UnconfiguredCreateVolume);

		// Feature-broker menus are appended after the built-in menus and its buttons after a
		// toolbar separator.
		setupFeatureBroker();

		// Help is added after setupFeatureBroker so it stays the last menu, after any
		// feature-broker menus.
		m_JMenuBar.add(m_MenuHelp);
	}

	//=============================================================================
	//	Method:		addNodeToDataModel
	//
	//	Purpose:	Always called by populateTree's when it is ready to add a node to
	//				the tree.  The addNodeToDataModel method in turn manages placement
	//				of the node to ensure that the user values the sorted nature of
	//				the data. 
	//					-When it is given a Volume-Group node, it places the node in 
	//					 correct order with all other Volume-Group nodes.
	//					-When it is given a Volume or Capacity Free-Space node, it
	//					 places that node in the correct order with all Volume and
	//					 Capacity Free-Space nodes contained in its parent.
	//				Any other node is added onto the end of its parent's children;
	//				the caller always identifies the parent.
	//
	// Input:		parent: reference to the parent you'd like to add the child node to
	//				child:	reference to the child you'd like to add to the parent node
	// Output:		N/A
	// Returns:		N/A
	// Calls:		The DefaultTreeModel's insertNodeInto method.
	// Called by:	The populateTree method.
	//=============================================================================
	private void addNodeToDataModel(LogicalViewTreeNode parent,
									LogicalViewTreeNode child)
	{
		// A child of the root's type (0, storage array) never becomes a new node. It only
		// refreshes the existing root, and the parent argument is not read. That is why
		// populateTree can pass null as the parent of the storage-array node. For any other type
		// the parent must be non-null.
		LogicalViewTreeNode root = (LogicalViewTreeNode)m_TreeModel.getRoot();

		//-----Check the root.						
		if (child.getType() == root.getType())
		{
			if (!root.equals(child))
				root.update(child);
			return;												//exit the method
		}
		//-----Locate the parent node in the tree.			
		Enumeration enumeration = root.breadthFirstEnumeration();
		// The parent is found by equals() in a breadth-first walk, and the tree's own node is used
		// from here on. So the parent passed in may be a freshly built node that is equal to the
		// one in the tree, as populateTree passes its new saNode and vgNode. The variable root is
		// reused to hold the found parent.
		boolean foundParent = false;							//whether the parent is in the tree
		while (enumeration.hasMoreElements())
		{
			root = (LogicalViewTreeNode)enumeration.nextElement();
			if (root.equals(parent)) 							//need to determine equality
			{
				foundParent = true;								//found the parent node
				break;											//exit the loop
			}
		}
		// With no matching parent the child is dropped after a trace, not added under the root.
		if (!foundParent)
		{
			Trace.println(8,
				"Parent not found for node " + child.getUserObject());
			Trace.println(8,
				"MainFrame - parent was " + parent.getUserObject());
			return;												//exit the method
		}

		//-----Locate the child node in the tree or add the node to the tree.

		//First, loop thru the child nodes to determine if the child node exists. 
		// If it exists and there are changes, add the update in, then repaint.
		for (int i=0; i < root.getChildCount(); i++)
		{
			LogicalViewTreeNode child1 =
				(LogicalViewTreeNode)root.getChildAt(i);
			// Matching uses equals(), not identity, so the node built on this pass is thrown away
			// and the tree keeps its existing node. Calling update and setActive(true) here is
			// what keeps it from being swept at the end of populateTree. nodeChanged repaints only
			// this row.
			if (child1.equals(child))						//found this child in the tree
			{
				child1.update(child); 						//just a check for changes
				child1.setActive(true);
				m_TreeModel.nodeChanged(child1);
				return;										//exit method
					
			}
		}
		//not in the tree & need to add it (but I want to place it under Volume-Groups
		// & under free capacity since it makes sense to keep it sorted with the 
		// other children as the user views them)
		//-----Add either Volume (1) or Free-Capacity (3) node
		if ((child.getType() == 1) ||
			(child.getType() == 3))
		{
			addVolumeOrCapacityNode(root, child);
		}
		//-----Add the Volume-Group node
		else if(child.getType() == 2)
			addVolumeGroup(root, child);
		//-----Add any other node on the end and show it
		else
		{
			m_TreeModel.insertNodeInto(	child,
										root,
										root.getChildCount());
			if (!m_LogicalViewTree.isExpanded(0))
				m_LogicalViewTree.expandRow(0);
		}
	}	//addNodeToDataModel

	//=============================================================================
	//	Method:		addVolumeGroup
	//
	//	Purpose:	Adds the volume group node in the correct order
	//
	// Input:		parent: reference to the parent you'd like to add the child node to
	//				child:	reference to the child you'd like to add to the parent node
	// Output:		N/A
	// Returns:		N/A
	// Calls:		The DefaultTreeModel's insertNodeInto method.
	// Called by:	The addNodeToDataModel method.
	//=============================================================================
	private void addVolumeGroup(LogicalViewTreeNode parent,
								LogicalViewTreeNode child)
	{
		// Keeps volume-group children ordered by ascending sequence number, and always ahead of
		// the first unconfigured-capacity node (type 4). Example: groups with sequence numbers 1
		// and 3, then unconfigured. A new group 2 goes in at index 1 and a new group 5 at index 2,
		// just before the unconfigured node.
		LogicalViewTreeNode nextChild;
		long childSequenceNumber = -1;
		long nextChildSequenceNumber = -1;
		boolean inserted = false;

		childSequenceNumber =
			((VolumeGroupInfo)child.getObject()).getSequenceNum();

		for (int j=0; j < parent.getChildCount(); j++)
		{
			// nextChildSequenceNumber is only updated on group children. Any other child type
			// except 4 is compared using the last group number seen, or -1 before any group.
			nextChild = (LogicalViewTreeNode)parent.getChildAt(j);
			if (nextChild.getType() == 2)						//volume group
				nextChildSequenceNumber =
					((VolumeGroupInfo)nextChild.getObject()).getSequenceNum();
			//new volume groups should be inserted before unconfigured capacity nodes
			else if (nextChild.getType() == 4)
			{
				m_TreeModel.insertNodeInto(	child,
											parent,
											j);
				inserted = true;
				break;
			}
			//have a place to insert it
			if (nextChildSequenceNumber > childSequenceNumber)
			{
				// A strictly greater test means a group whose sequence number equals an existing
				// one is placed after it.
				m_TreeModel.insertNodeInto(	child,
											parent,
											j);
				inserted = true;
				break;
			}
		}
		// No greater number and no unconfigured node found, including the case of no children at
		// all, so the group is appended.
		if (!inserted)
			//place the node on the end of the array
			m_TreeModel.insertNodeInto(	child,
										parent,
										parent.getChildCount());
	}	//addVolumeGroup

	//=============================================================================
	//	Method:		addVolumeOrCapacityNode
	//
	//	Purpose:	Called by addNodeToDataModel when it is ready to add a sorted
	//				volume node or capacity FreeSpace node in the tree.  This in turn
	//				manages placement of a VolumeNode or Capacity FreeSpace node.
	//
	// Input:		parent:	reference to the parent you'd like to add the child node to
	//				child:	reference to the child you'd like to add to the parent node
	// Output:		N/A
	// Returns:		N/A
	// Calls:		The DefaultTreeModel's insertNodeInto method.
	// Called by:	The addNodeToDataModel method. 
	//=============================================================================
	private void addVolumeOrCapacityNode(	LogicalViewTreeNode parent,
											LogicalViewTreeNode child)
	{
		// Orders a group's volume (type 1) and free-capacity (type 3) children by ascending sector
		// offset, so they list in disk order. Example: children at offsets 0 and 2048. A new node
		// at 1024 goes in at index 1, and one at 4096 is appended. An equal offset goes after the
		// existing node.
		LogicalViewTreeNode nextChild;
		VolumeInfo volumeInfo;
		FreeExtentInfo extentInfo;
		long childOffset = 0;
		long nextChildOffset = 0;
		boolean inserted = false;

		//-----add the child node into the data model. We're going to
		// want to ensure that it doesn't screw the user by being in 
		// an unsorted order.  The children containing the FreeSpace 
		// and Volume nodes need to go under this node in order.
		if (child.getType() == 1)								//volume
		{
			volumeInfo = (VolumeInfo)child.getObject();
			childOffset = volumeInfo.getSectorOffset();

		} 	//if
		else if (child.getType() == 3)							//free capacity
		{
			extentInfo = (FreeExtentInfo)child.getObject();
			childOffset = extentInfo.getSectorOffset();
		} 	//else if		
		//-----loop thru the parent's children nodes, moving
		// up the sector offsets until we can place the new 
		// node in the appropriate location to maintain the
		// user's expectation that the children are ordered.
		for (int j=0; j < parent.getChildCount(); j++)
		{
			// Children of other types keep the previous child's offset for the comparison,
			// starting from 0.
			nextChild = (LogicalViewTreeNode)parent.getChildAt(j);
			if (nextChild.getType() == 1)
			{
				volumeInfo =
					(VolumeInfo)nextChild.getObject();
				nextChildOffset = volumeInfo.getSectorOffset();
			}
			else if (nextChild.getType() == 3)
			{
				extentInfo =
					(FreeExtentInfo)nextChild.getObject();
				nextChildOffset = extentInfo.getSectorOffset();
			}
			
			//have a place to insert it
			if (nextChildOffset > childOffset)
			{
				m_TreeModel.insertNodeInto(	child,
											parent,
											j);
				inserted = true;
				break;
			}
		}
		if (!inserted)
		{
			//place the node on the end of the array
			m_TreeModel.insertNodeInto(	child,
										parent,
										parent.getChildCount());
		}
		//-----ensure that the user can see the node
		if (child.getType() == 1)
		{
			// Only new volumes force visibility. The root row is expanded first so the parent
			// group has a row, and then the parent's row is found and expanded.
			if (!m_LogicalViewTree.isExpanded(0))
				m_LogicalViewTree.expandRow(0);

			int rowCount = m_LogicalViewTree.getRowCount();
			for (int i=0; i < rowCount; i++)
			{
				TreePath path = m_LogicalViewTree.getPathForRow(i);
				LogicalViewTreeNode somenode = 
					(LogicalViewTreeNode)path.getLastPathComponent();
				// Compared by identity. The parent here is the node found in the tree by
				// addNodeToDataModel. The loop stops straight after expanding, because expanding
				// changes the row count read above.
				if (somenode == parent)
				{
					if (!m_LogicalViewTree.isExpanded(i))
						m_LogicalViewTree.expandRow(i);
					break;
				}
			}

		}
	}	//addVolumeOrCapacityNode

	//=============================================================================
	//	Method:		createMenu
	//	Purpose:	Constructs a menu in the way we want it constructed.
	//	Input:		The menu's text.
	//	Output:		N/A
	//	Returns:	The newly-constructed menu.
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The constructor.
	//=============================================================================
	private JMenu createMenu(String text)
	{
		JMenu newMenu = new JMenu(text);
		newMenu.setAlignmentY(0);
		return newMenu;
	}

	//=============================================================================
	//	Method:		createMenu
	//	Purpose:	Constructs a menu in the way we want it constructed.
	//	Input:		The menu's text and mnemonic.
	//	Output:		N/A
	//	Returns:	The newly-constructed menu.
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The constructor.
	//=============================================================================
	private JMenu createMenu(String text, char mnemonic)
	{
		JMenu newMenu = new JMenu(text);
		newMenu.setMnemonic(mnemonic);
		newMenu.setAlignmentY(0);
		return newMenu;
	}

	//=============================================================================
	//	Method:		createMenuItem
	//	Purpose:	Constructs a menu item in the way we want it constructed.
	//	Input:		The menu item's text.
	//	Output:		N/A
	//	Returns:	The newly-constructed menu item.
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The constructor.
	//=============================================================================
	private JMenuItem createMenuItem(String text)
	{
		JMenuItem newMenuItem = new JMenuItem(text);
		newMenuItem.addActionListener(m_MenuAndToolBarListener);
		return newMenuItem;
	}

	//=============================================================================
	//	Method:		createRadioMenuItem
	//	Purpose:	Constructs a radio-menu item in the way we want it constructed.
	//	Input:		The radio-menu item's text.
	//	Output:		N/A
	//	Returns:	The newly-constructed radio-menu item.
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The constructor.
	//=============================================================================
	private JRadioButtonMenuItem createRadioMenuItem(String text)
	{
		JRadioButtonMenuItem newRadioMenuItem = new JRadioButtonMenuItem(text);
		newRadioMenuItem.addActionListener(m_MenuAndToolBarListener);
		return newRadioMenuItem;
	}

	//=============================================================================
	//	Method:		createSplitPane
	//	Purpose:	Makes the split-pane portion of the GUI, adds the physical view
	//				and logical view tree to the split-pane.
	//	Input:		N/A
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	m_StorageArrayFacade and m_StorageArrayInfo must be set.
	//	Calls:		- N/A
	//	Called By:	- The setVisible method.
	//=============================================================================
	private void createSplitPane()
	{
		JComponent label;

		//=======================Physical-View=======================
		JPanel physicalViewPanel = new JPanel();
		// The physical view must exist before initializeTree. Selecting row 0 there calls
		// updatePhysicalView on it.
		m_PhysicalView =
			new PhysicalViewPanel(this, m_StorageArrayFacade);
		m_PhysicalView.addSelectionListener(new PhysicalPanelListener());
		if (m_FeatureBrokerListener != null)
			m_PhysicalView.addSelectionListener(m_FeatureBrokerListener);
		m_PhysicalView.addPopupMenuListener(
			new PhysicalViewPanelPopupListener());
		physicalViewPanel.setLayout(new BorderLayout());
		physicalViewPanel.setMinimumSize(new Dimension(50, 100));

		//The scrollpane gives us the somthing to scroll thru the view
		JScrollPane scrollPane = new JScrollPane(m_PhysicalView);
		// The vertical scroll unit is 10 pixels per arrow click.
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);

		physicalViewPanel.add("Center", scrollPane);

		//=======================Logical-View=======================
		initializeTree();

		m_LogicalViewPanel = new JPanel();
		m_LogicalViewPanel.setLayout(new BorderLayout());
		m_LogicalViewPanel.setMinimumSize(new Dimension(50, 100));

		JScrollPane tempScrollPane = new JScrollPane(m_LogicalViewTree);
		m_LogicalViewPanel.add("Center", tempScrollPane);

		label = new JLabel("    " +
			Resource.getString("LOGICAL_VIEW_PANEL_LABEL"));
		Font font = new Font(m_LogicalViewPanel.getFont().getName(),
			Font.BOLD, m_LogicalViewPanel.getFont().getSize());
		label.setFont(font);
		m_LogicalViewPanel.add("North", label);

		label = new JLabel("    " +
			Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
		label.setFont(font);
		physicalViewPanel.add("North", label);

		//=================SplitPane=========================
		m_SplitPane =
			new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				m_LogicalViewPanel,
				physicalViewPanel);

		// The panes are only relaid out when the divider is released, not while it is dragged.
		m_SplitPane.setContinuousLayout(false);
		m_SplitPane.setDividerSize(5);
		m_MiddlePanel.add("Center", m_SplitPane);

		//===========================================================
		try
		{
			// A failure while filling the tree is traced and swallowed, so the frame still shows
			// with whatever nodes were added.
			populateTree();
		}
		catch (Exception e)
		{
			Trace.println(8,
				"Got an exception populating the SAM's tree");
			Trace.printStackTrace(8, e);
		}

		// Registered only after the tree and physical view exist, because notify's queued update
		// uses both.
		m_StorageArrayFacade.addStorageArrayListener(this);

	}	//end createSplitPane

	//=============================================================================
	//	Method:		initializeTree
	//	Purpose:	Completes the tree's construction.
	//	Input:		- N/A
	//	Output:		- N/A
	//	Returns:	- N/A
	//	Presets:	- m_StorageArrayInfo must be set
	//	Calls:		- The LogicalViewTreeNode's constructor.
	//	Called By:	- The createSplitPane method.
	//=============================================================================
	private void initializeTree()
	{
		// A provisional title made by concatenation. populateTree, run right after by
		// createSplitPane, replaces it with the MessageFormat version.
		Object []args = new Object[1];
		args[0] = m_StorageArrayInfo.getUserAssignedLabel();

		//=======Root Node=======
		this.setTitle(args[0] +
			Resource.getString("MAIN_FRAME_TITLE"));
		m_RootNode = new LogicalViewTreeNode(m_StorageArrayInfo.getUserAssignedLabel());
		m_RootNode.setType(0);									//storage array type.

		//=======Tree NodeData=======
		m_TreeModel = new DefaultTreeModel(m_RootNode);

		//=======Tree=======
		m_LogicalViewTree = new ToolTipJTree(m_TreeModel, this);
		m_LogicalViewTree.setBackground(Color.white);

		//=======TreeSelectionListener=======
		LogicalViewTreeListener selectionTreeListener =
			new LogicalViewTreeListener();
		// The listener is added before setSelectionRow(0) so that selecting the root fires
		// valueChanged. That runs the first menu update and physical-view update, so
		// m_PhysicalView and m_StorageArrayInfo must already be set.
		m_LogicalViewTree.addTreeSelectionListener(selectionTreeListener);

		//configure Tree
		m_LogicalViewTree.setSelectionRow(0);

		//=======map expand and collapse of the tree to the "+" and "-" keys=======
		ActionListener expandAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				TreePath path = m_LogicalViewTree.getLeadSelectionPath();
				if (path != null)
					m_LogicalViewTree.expandPath(path);
			}
		};
		// The numeric keypad + and - keys expand or collapse the lead selection. They are ignored
		// when nothing is selected.
		m_LogicalViewTree.registerKeyboardAction(
			expandAction, KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ActionListener collapseAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				TreePath path = m_LogicalViewTree.getLeadSelectionPath();
				if (path != null)
					m_LogicalViewTree.collapsePath(path);
			}
		};
		m_LogicalViewTree.registerKeyboardAction(
			collapseAction, KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

	}	//end initializeTree

	//=============================================================================
	//	Method:		isRunning
	//	Purpose:	Determine if the main window is currently running.
	//	Input:		N/A
	//	Output:		N/A
	//	Returns:	Whether it's running.
	//	Presets:	N/A
	//	Calls:		N/A
	//=============================================================================
	public boolean isRunning()
	{
		return m_IsRunning;
	}

	//=============================================================================
	//	Method:		notify
	//	Purpose:	This method gets called each time the facade notifies interested
	//				parties of a change in the facade.  It processes each event that 
	//				it recieves by parsing the event type, and acting upon the
	//				command contained within.
	//	Input:		The event.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	The object implements the StorageArrayListener interface and has
	//				add-ed itself as a listener.
	//	Calls:		The helper class constructor and methods.
	//	Called By:	Usually the facade.
	//=============================================================================
	public void notify(StorageArrayEvent event)
	{
		// Only event type 0 (refresh) is acted on; every other type is ignored.
		switch (event.getEventType())
		{
			case 0:												//data refresh
			{	
				Trace.println(8, "Updating SAM's main screen " +
					"after receiving a REFRESH event from the facade.");

				// The new snapshot is fetched on the notifying thread. All tree, menu and
				// physical-view work is then queued to the Swing event thread, because the model
				// and components must only be touched there.
				m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

				//-----using the invokeLater method will allow the current thread to
				// finish up it's operation and then it will allow the main thread
				// to run as soon as the dispatcher gets to it.  this should allow
				// the facade's threads to get all of their updates applied in order 
				// to create a smoother user interface.  

				// cast the call to a runnable and pass to the invokeLater method.
				SwingUtilities.invokeLater(
					new Runnable()
					{
						public void run()
						{
							// The catch below swallows any failure, so the original cursor is
							// always restored.
							Cursor orig = getCursor();
							setCursor(new Cursor(Cursor.WAIT_CURSOR));

							try
							{
								populateTree();

								// Menus are recomputed for whatever selection survived the sweep.
								// If the selected node was removed, that is row 0.
								updateMenusAndTreeViewText(
									m_LogicalViewTree.getSelectionPath());
								m_PhysicalView.updatePhysicalView();
							}
							catch (Exception e)
							{
								Trace.println(8,
									"Got an exception updating the SAM's main screen");
								Trace.printStackTrace(8, e);
							}

							setCursor(orig);
						}
					}
				);
				//end using the invokeLater method
				break;
			}
			default:
				break;
		}
	}

	//=============================================================================
	//	Method:		populateTree
	//	Purpose:	Constructs the nodes in the tree.
	//	Input:		- N/A
	//	Output:		- N/A
	//	Returns:	- N/A
	//	Presets:	- The tree must be set up.
	//	Calls:		- The addNodeToDataModel method.
	//	Called By:	- The createSplitPane and notify methods.
	//=============================================================================
	private void populateTree()
	{
		Object []args = new Object[2];
		Object []arg = new Object[1];
		float unconfiguredCapacity = 0;							//the capacity needs to be tallied up
		VolumeGroupInfo []volumeGroups = null;
		VolumeInfo []volumes = null;
		DriveInfo []drives = null;

		// Refresh is mark-and-sweep. Every node, root included, is marked inactive here.
		// addNodeToDataModel re-marks each node that still matches an incoming one.
		// removeInactiveChildNodes at the end of this method then drops whatever stayed unmarked.
		// The three steps must keep this order, or live nodes get removed or stale ones survive.
		setChildNodesInactive(null);

		//add the nodes to the tree
		String userAssignedLabel =
			m_StorageArrayInfo.getUserAssignedLabel();

		// The title is formatted with the label as {0}. This replaces the unformatted title set by
		// initializeTree.
		arg[0] = userAssignedLabel;
		this.setTitle(MessageFormat.format(
			Resource.getString("MAIN_FRAME_TITLE"), arg));

		//=======Storage Array=======
		LogicalViewTreeNode saNode =
			new LogicalViewTreeNode(
				Resource.getString("TREE_NODE_STORAGE_ARRAY") +
				userAssignedLabel);
		saNode.setType(0);
		addNodeToDataModel(null, saNode);

		//=======Volume Groups=======
		//put the volume groups in order
		volumeGroups = m_StorageArrayInfo.getVolumeGroupInfos();
		VolumeGroupInfo [] groups =
			new VolumeGroupInfo[volumeGroups.length];
		for (int i=0; i < volumeGroups.length; i++)
			groups[i] = volumeGroups[i];

		// Bubble sort on a local copy of the array by ascending sequence number, so the array from
		// getVolumeGroupInfos is not reordered here. The sort is stable, so equal numbers keep
		// their order. An empty or single-element array passes with no swaps.
		boolean swapped = true;
		while (swapped)											//ensure that we checked each other
		{
			swapped = false;
			for (int j=0; j < groups.length; j++)
			{
				// The last index has no right neighbour to compare with.
				if (j+1 < groups.length)
				{
					if (	groups[j].getSequenceNum() >
							groups[j+1].getSequenceNum())
					{
						//need to move the j+1 up to the jth slot to sort
						swapped = true;
						VolumeGroupInfo info = groups[j+1];
						groups[j+1] = groups[j];
						groups[j] = info;
					}
				}
			}
		}
		// add them to the tree
		for (int i = 0; i < groups.length; i++)
		{
			// Fills the two placeholders of TREE_NODE_VOLUME_GROUP: {0} is the sequence number and
			// {1} the RAID level value.
			args[0] = new Integer(groups[i].getSequenceNum());
			args[1] = new Integer(groups[i].getRaidLevel().getValue());
			String name =
				MessageFormat.format(
					Resource.getString("TREE_NODE_VOLUME_GROUP"),
					args);
			LogicalViewTreeNode vgNode = new LogicalViewTreeNode(name);
			vgNode.setType(2);
			vgNode.setObject(groups[i]);
			// vgNode is only used for equality, to find the existing group node. The volumes and
			// free extents below land under whichever equal node is already in the tree, not
			// necessarily under vgNode itself.
			addNodeToDataModel(saNode, vgNode);

			//add the volumes
			volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(groups[i].getVolumeGroupRef());
			for (int k = 0; k < volumes.length; k++)
			{
				args[0] = volumes[k].getUserAssignedLabel();
				args[1] = Resource.createCapacityString(volumes[k].getCapacity());
				name = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"),
									args);
				LogicalViewTreeNode vNode = new LogicalViewTreeNode(name);
				vNode.setType(1);
				vNode.setObject(volumes[k]);
				addNodeToDataModel(vgNode, vNode);
			}

			//add the free extents
			FreeExtentInfo[] extents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(groups[i].getVolumeGroupRef());
			for (int l = 0; l < extents.length; l++)
			{
				arg[0] = Resource.createCapacityString(extents[l].getRawCapacity());
				name = MessageFormat.format(
						Resource.getString("TREE_NODE_FREE_CAPACITY"), arg);
				LogicalViewTreeNode extentNode = new LogicalViewTreeNode(name);
				extentNode.setType(3);
				extentNode.setObject(extents[l]);
				addNodeToDataModel(vgNode, extentNode);
			}
		}


		//=======Unconfigured Capacity=======
		drives = m_StorageArrayInfo.getDriveInfos();

		//tally up the unconfigured capacity
		for (int i=0; i < drives.length; i++)
		{
			// Each DriveInfo must be a Drive, or the cast throws. Only drives reporting available
			// count, and their usable capacities are summed as a float.
			Drive drive = (Drive)drives[i];
			if (drive.getAvailable())
				unconfiguredCapacity += drive.getUsableCapacity();
		} 	//for (int i=0; i < drives.length; i++)

		// The unconfigured-capacity node only exists while the sum is positive. When it reaches 0
		// the old node stays inactive and is swept below.
		if (unconfiguredCapacity > 0)
		{
			arg[0] = Resource.createCapacityString(unconfiguredCapacity);

			String name = MessageFormat.format(
				Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), arg);

			LogicalViewTreeNode unconfiguredNode =
				new LogicalViewTreeNode(name);
			unconfiguredNode.setType(4);
			addNodeToDataModel(saNode, unconfiguredNode);
		}
		// remove inactive nodes
		
		removeInactiveChildNodes(null);
		
		
	}	// end populateTree

	//=============================================================================
	//	Method:		removeInactiveChildNodes
	//
	//	Purpose:	After a refresh of presumably the logical view tree in order to
	//				see changes in the storage array, you need to remove the stale
	//				nodes so that the user is not concerned that previously-removed
	//				nodes still exist.
	//
	//	Input:		LogicalViewTreeNode parent: the node to start from. This method
	//				is recursive & should be run with a null value for the first
	//				time; the root itself is never removed.
	//
	//	Output:		N/A
	//
	//	Returns:	N/A
	//
	//	Presets:
	//
	//	Calls:		The DefaultTreeModel's: getChild, getChildCount, removeNodeFromParent
	//				and itself, and the LogicalViewTreeNode's isActive method.
	//
	//	Called By:	The populateTree method and	itself.
	//=============================================================================
	private void removeInactiveChildNodes(LogicalViewTreeNode parent)
	{
		LogicalViewTreeNode node = null;

		TreePath treePath = null;
		
		if (parent == null)
		{
			LogicalViewTreeNode root = (LogicalViewTreeNode)m_TreeModel.getRoot();
			// Walks backwards so removing a child does not shift the indexes still to be visited.
			// The root itself is never checked or removed.
			for (int i = m_TreeModel.getChildCount(root)-1; i > -1; i--)
			{
				node = (LogicalViewTreeNode)m_TreeModel.getChild(root,i);
				removeInactiveChildNodes(node);
			}
			return;
		}
		// An active node keeps its subtree and its children are checked in turn. An inactive node
		// is removed whole, and its children are not visited.
		if (parent.isActive())
		{
			for (int i = m_TreeModel.getChildCount(parent)-1; i > -1; i--)
			{
				node = (LogicalViewTreeNode)m_TreeModel.getChild(parent,i);
				removeInactiveChildNodes(node);
			}
		}
		else
		{
			treePath = m_LogicalViewTree.getSelectionPath();
			
				// If the node being removed is the selected one, the selection moves to row 0
				// first, so the selection never points at a detached node.
				if ((treePath != null) && (parent == ((LogicalViewTreeNode)treePath.getLastPathComponent())))
				{
					m_LogicalViewTree.setSelectionRow(0);
				}
				m_TreeModel.removeNodeFromParent(parent);
		}
		
	}	//removeInactiveChildNodes

	//=============================================================================
	//	Method:		setChildNodesInactive
	//
	//	Purpose:	Before a refresh, you set all of the nodes to inactive so
	//				that the user is not concerned that previously-removed
	//				nodes still exist.
	//
	//	Input:		LogicalViewTreeNode parent: the node to start from. This method
	//				is recursive & should be run with a null value for the first
	//				time.
	//
	//	Output:		Obviously, all children nodes are set to inactive.
	//
	//	Returns:	N/A
	//
	//	Presets:
	//
	//	Calls:		The LogicalViewTreeNode's setActive method and this method.
	//
	//	Called By:	The populateTree method and	itself.
	//=============================================================================
	private void setChildNodesInactive(LogicalViewTreeNode parent)
	{
		LogicalViewTreeNode node = null;

		if (parent == null)
			parent = (LogicalViewTreeNode)m_TreeModel.getRoot();

		// The root is marked too, but only its children are ever swept.
		parent.setActive(false);

		for (int i = 0; i < parent.getChildCount(); i++)
		{
			node = (LogicalViewTreeNode)parent.getChildAt(i);
			setChildNodesInactive(node);
		}
	}	//end setChildNodesInactive

	//=============================================================================
	//	Method:		setDiscoveredControllers
	//	Purpose:	Sets the discovered controller list.
	//	Input:		A list of discovered controllers.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//=============================================================================
	public void setDiscoveredControllers(DiscoveredController[] list)
	{
		// The entries are copied into a new array. A null list leaves the previous list unchanged.
		if (list != null)
		{
			m_ControllerList = new DiscoveredController[list.length];
			for (int i = 0; i < list.length; i++)
				m_ControllerList[i] = list[i];
		}
	}

	//=============================================================================
	//	Method:		setEnabled
	//	Purpose:	Sets enable on this dialog.
	//	Input:		If and only if this is true, enables this component.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	- Any I refer to this function in code.
	//=============================================================================
	public void setEnabled(boolean state)
	{
		TreePath selectedPath = null;
		JComponent p =
			(JComponent)this.getRootPane().getGlassPane();

		if (state)
		{
			// Disabled state is shown by a visible glass pane. A Swing glass pane only intercepts
			// mouse events while it has a mouse listener, so the listener is attached and detached
			// together with its visibility.
			p.removeMouseListener(m_GlassMouseListener);
			p.setVisible(false);

			//set the menu item based to the saved value
			if (m_LogicalViewTree != null)
				selectedPath = m_LogicalViewTree.getLeadSelectionPath();
			if (selectedPath != null)
				updateMenusAndTreeViewText(selectedPath);

			// Re-applies the controller mode radio from the first selected controller. Re-enabling
			// the menus above does not restore it.
			if ((m_SelectedControllers != null) &&
				(m_SelectedControllers.length > 0))
			{
				if (m_SelectedControllers[0].getActive())
					m_MenuItemActiveCtrl.setSelected(true);
				else
					m_MenuItemPassiveCtrl.setSelected(true);
			}

		}
		else
		{
			p.addMouseListener(m_GlassMouseListener);
			p.setVisible(true);
		}
		// Called last, so the glass pane and menus are already in their final state when the
		// frame's enabled state changes.
		super.setEnabled(state);
	}	//setEnabled

	//=============================================================================
	//	Method:		setEnabledControllerMenuItems
	//	Purpose:	Sets which menu items are enabled when one or more controllers
	//				are selected.
	//	Input:		ControllerInfo selected: the controller selected.
	//				
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The private methods of this class and the controller's status
	//				value.
	//	Called By:	The PhysicalPanelListener.
	//=============================================================================
	private void setEnabledControllerMenuItems(ControllerInfo selected)
	{
		VolumeGroupInfo [] volumeGroups = null;

		// For status 3 every controller item is disabled. Only the mode menu comes back, and then
		// only if this controller is the current manager of some volume group. In that case it
		// shows as active with only passive selectable.
		if (selected.getStatus().getValue() == 3)
		{
			//disable the entire set first
			setEnabledControllerMenuItems(false);
			
			//see if this controller is an owner of any volume group
			volumeGroups = m_StorageArrayInfo.getVolumeGroupInfos();
			for (int i = 0; i < volumeGroups.length; i++)
			{
				if (volumeGroups[i].getCurrentManagerInfo().getReference().equals(selected.getReference()))
				{
					m_MenuControllerMode.setEnabled(true);
					m_MenuItemActiveCtrl.setSelected(true);
					m_MenuItemPassiveCtrl.setEnabled(true);
					m_MenuItemActiveCtrl.setEnabled(false);
					break;
				}
			}
		}
		else
		{
			// Status 1 allows offline and the mode menu; status 2 allows only online. With either
			// status the active or passive radio reflects getActive, and the current mode is the
			// one that cannot be chosen.
			if (selected.getStatus().getValue() == 1)
			{
				m_MenuItemOnlineCtrl.setEnabled(false);
				m_MenuItemOfflineCtrl.setEnabled(true);
				m_MenuControllerMode.setEnabled(true);
			}
			else if (selected.getStatus().getValue() == 2)
			{
				m_MenuItemOnlineCtrl.setEnabled(true);
				m_MenuItemOfflineCtrl.setEnabled(false);
			}
			if (selected.getActive())
			{
				m_MenuItemActiveCtrl.setSelected(true);
				m_MenuItemPassiveCtrl.setEnabled(true);
				m_MenuItemActiveCtrl.setEnabled(false);
			}
			else
			{
				m_MenuItemPassiveCtrl.setSelected(true);
				m_MenuItemActiveCtrl.setEnabled(true);
				m_MenuItemPassiveCtrl.setEnabled(false);
			}
			m_MenuItemComponentsCtrl.setEnabled(true);
			m_MenuItemPropertiesCtrl.setEnabled(true);
		}
	}	//setEnabledControllerMenuItems

	//=============================================================================
	//	Method:		setEnabledControllerMenuItems
	//	Purpose:	Sets which menu items are enabled when one or more controllers
	//				are selected.
	//	Input:		boolean enabled: whether to enable the menu	item.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	- N/A
	//=============================================================================
	private void setEnabledControllerMenuItems(boolean enabled)
	{
		m_MenuItemOnlineCtrl.setEnabled(enabled);
		m_MenuItemOfflineCtrl.setEnabled(enabled);
		m_MenuItemComponentsCtrl.setEnabled(enabled);
		m_MenuItemPropertiesCtrl.setEnabled(enabled);
		m_MenuControllerMode.setEnabled(enabled);

	}	//setEnabledControllerMenuItems

	//=============================================================================
	//	Method:		setEnabledDriveMenuItems
	//	Purpose:	Changes the enablers on the menu items associated with the tree's
	//				and frame's drive-based action.
	//	Input:		The enabled flag for all of the drive menu items.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The valueChanged method of the local TreeSelectionListener.
	//=============================================================================
	private void setEnabledDriveMenuItems(boolean enabled)
	{
		m_MenuItemLocateDrive.setEnabled(enabled);				//Locate
		m_MenuItemSetSpareDrive.setEnabled(enabled);
		m_MenuItemUnsetSpareDrive.setEnabled(enabled);
		m_MenuItemFailDrive.setEnabled(enabled);
		m_MenuItemReviveDrive.setEnabled(enabled);
		m_MenuItemReconstructDrive.setEnabled(enabled);
		m_MenuItemInitializeDrive.setEnabled(enabled);
		m_MenuItemComponentsDrive.setEnabled(enabled);
		m_MenuItemPropertiesDrive.setEnabled(enabled);
	}	//setEnabledDriveMenuItems

	//=============================================================================
	//	Method:		setEnabledDriveMenuItems
	//	Purpose:	Changes the enablers on the menu items associated with the tree's
	//				and frame's drive-based action for only valid states, like if
	//				they are spare, or initializing, ...
	//	Input:		array of Drive objects.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The private "setEnabledDriveMenuItems" method.
	//	Called By:	The PhysicalPanelListener.
	//=============================================================================
	private void setEnabledDriveMenuItems(DriveInfo[] drives)
	{
		// Starts with every drive item enabled, and each drive can only disable items. With
		// several drives selected the result is what every drive allows.
		setEnabledDriveMenuItems(true);
		VolumeGroup vg;
		VolumeInfo[] vols;

		//disable component and properties menu items if there's more than 1 drive
		if (drives.length > 1)
		{
			// Components, properties and fail need exactly one drive.
			m_MenuItemComponentsDrive.setEnabled(false);
			m_MenuItemPropertiesDrive.setEnabled(false);
			m_MenuItemFailDrive.setEnabled(false);
		}

		for (int i = 0; i < drives.length; i++)
		{									    				
			// just disable them all if it's been yanked cause we won't want to do anything to it anyway.
			if ((drives[i] == null) || (drives[i].getRemoved()))
			{
				// One null or removed drive disables every item for the whole selection.
				setEnabledDriveMenuItems(false);
				return;											//return because there's nothing to do
			}
			// A hot spare cannot be set again or initialized. It can be unset only while it
			// belongs to no volume group. A drive that is not a spare can never be unset.
			if (drives[i].getHotSpare())
			{
				m_MenuItemSetSpareDrive.setEnabled(false);
				m_MenuItemInitializeDrive.setEnabled(false);
				
				if (drives[i].getVolumeGroupInfo() != null)
					m_MenuItemUnsetSpareDrive.setEnabled(false);
			}
			else
				m_MenuItemUnsetSpareDrive.setEnabled(false);

			// Status 1 blocks reconstruct and revive, status 3 blocks set-spare, and any other
			// status blocks set-spare and fail.
			if ((drives[i].getStatus()).getValue() == 1)
			{
				m_MenuItemReconstructDrive.setEnabled(false);
				m_MenuItemReviveDrive.setEnabled(false);
			}
			else if ((drives[i].getStatus()).getValue() == 3)
			{
				m_MenuItemSetSpareDrive.setEnabled(false);
			}
			else
			{
				m_MenuItemSetSpareDrive.setEnabled(false);
				m_MenuItemFailDrive.setEnabled(false);
			}

			if (drives[i].getOffline())
			{
				m_MenuItemLocateDrive.setEnabled(false);
				m_MenuItemSetSpareDrive.setEnabled(false);
				m_MenuItemUnsetSpareDrive.setEnabled(false);
				m_MenuItemReconstructDrive.setEnabled(false);
			}
			if (drives[i].getAvailable())
				m_MenuItemReconstructDrive.setEnabled(false);
			else
				m_MenuItemSetSpareDrive.setEnabled(false);

			//if the drive is offline, leave enabled unless its status is 3
			if ((!drives[i].getOffline()) || ((drives[i].getStatus()).getValue()
				== 3))
				m_MenuItemInitializeDrive.setEnabled(false);

			//see if this drive is associated with a volume group and disable things accordingly

			vg = drives[i].getVolumeGroupInfo();
			// Reconstruct needs the drive to be in a volume group that has no volume with status
			// 3.
			if (vg != null)
			{
				vols = m_StorageArrayInfo.getVolumeInfosInVolGroup(vg.getVolumeGroupRef());
			
				//disable reconstruction if the VG has a failed volume in it
				if (vols != null)
				{
					for (int j = 0; j < vols.length; j++)
					{
						if ((vols[j].getStatus()).getValue() == 3)
						{
							m_MenuItemReconstructDrive.setEnabled(false);
							break;
						}
					}
				}
			}
			else
				m_MenuItemReconstructDrive.setEnabled(false);

		}
	}	//setEnabledDriveMenuItems

	//=============================================================================
	//	Method:		setEnabledVolumeGroupMenuItems
	//	Purpose:	Changes the enablers on the menu items associated with the tree's
	//				volume-group node when it becomes active again.
	//	Input:		The selected volume group.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The private "setEnabledVolumeGroupMenuItems" method.
	//	Called By:	The updateMenusAndTreeViewText method.
	//=============================================================================
	private void setEnabledVolumeGroupMenuItems(VolumeGroupInfo selectedVolumeGroup)
	{
		// Starts with every group item enabled, and the checks below only disable. With no
		// volumes, allOptimal stays true and someOptimal false, so only redundancy and revive are
		// disabled by the volume checks.
		boolean allOptimal = true;
		boolean someOptimal = false;
		boolean someFailedVolumes = false;
		VolumeInfo [] volumes = null;
		int value = 0;
		DriveInfo []drives = m_StorageArrayInfo.getDriveInfos();
		ControllerInfo []controllers =
			m_StorageArrayInfo.getControllerInfos();

		setEnabledVolumeGroupMenuItems(true);

		//see if any volumes are offline
		volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(
			selectedVolumeGroup.getVolumeGroupRef());
		// Status 1 counts as optimal. Any other value clears allOptimal, and value 3 marks a
		// failed volume.
		for (int i = 0; i < volumes.length; i++)
		{
			value = volumes[i].getStatus().getValue();
			if (value == 1)
				someOptimal = true;
			else
				allOptimal = false;
			if (value == 3)
				someFailedVolumes = true;
		}
		if (!allOptimal)
		{
			m_MenuChangeRaidLevel.setEnabled(false);
			m_MenuItemAddFreeCap.setEnabled(false);
			m_MenuItemDefragment.setEnabled(false);
		}
		if (!someOptimal)
			m_MenuItemRedundancyVG.setEnabled(false);
		if (!someFailedVolumes)
			m_MenuItemReviveVG.setEnabled(false);
		// An offline group allows only locate, online and redundancy if still enabled. An online
		// group cannot be set online again.
		if (selectedVolumeGroup.getOffline())
		{
			m_MenuChangeRaidLevel.setEnabled(false);
			m_MenuChangeOwnership.setEnabled(false);
			m_MenuItemAddFreeCap.setEnabled(false);
			m_MenuItemDefragment.setEnabled(false);
			m_MenuItemOfflineVG.setEnabled(false);
			m_MenuItemInitVG.setEnabled(false);
			m_MenuItemReviveVG.setEnabled(false);
			m_MenuItemDeleteVG.setEnabled(false);
		}
		else
			m_MenuItemOnlineVG.setEnabled(false);

		//set the controller ownership stuff
		m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
		m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));

		//Default preferred owner is depicted by menu text
		
		int preferredSlot = selectedVolumeGroup.getPreferredManagerInfo().getPhysicalLocation
			().getSlot();
			
		// The preferred slot is shown by changing the item's text. The texts are reset above, so
		// only one item carries the preferred text.
		if (preferredSlot == 1)
			m_MenuItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
		else if (preferredSlot == 2)
			m_MenuItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));
			
		//Current owner is depicted by radio buttons 
		int currentSlot = selectedVolumeGroup.getCurrentManagerInfo().getPhysicalLocation
			().getSlot();
		
		// A current slot other than 1 or 2 leaves the radio selection as it was.
		if (currentSlot == 1)
			m_MenuItemSlotA.setSelected(true);
		else if (currentSlot == 2)
			m_MenuItemSlotB.setSelected(true);

		//disable changing controller ownership unless in optimal state.
		m_MenuItemSlotA.setEnabled(false);
		m_MenuItemSlotB.setEnabled(false);
		
		// A slot can be chosen only while a controller in it has status 1 and is active.
		for (int i = 0; i < controllers.length; i++)
		{
			if ((controllers[i].getPhysicalLocation().getSlot() == 1) &&
				(controllers[i].getStatus().getValue() == 1) &&
				(controllers[i].getActive()))
			{
				m_MenuItemSlotA.setEnabled(true);
			}
			else if ((controllers[i].getPhysicalLocation().getSlot() == 2) &&
					 (controllers[i].getStatus().getValue() == 1) &&
					 (controllers[i].getActive()))
				m_MenuItemSlotB.setEnabled(true);
		}

		//set the raid-mode(s) that are currently active
		switch (selectedVolumeGroup.getRaidLevel().getValue())
		{
			case 0:
				m_MenuItemRaid0.setSelected(true);
				//redundant vg impossible
				m_MenuItemRedundancyVG.setEnabled(false);
				break;
			case 1:
				m_MenuItemRaid1.setSelected(true);
				break;
			case 3:
				m_MenuItemRaid3.setSelected(true);
				break;
			case 5:
				m_MenuItemRaid5.setSelected(true);
				break;

			default:
				break;
		}

		//-----enable add if there are free devices
		boolean foundFree = false;
		drives = m_StorageArrayInfo.getDriveInfos();
		for (int i=0; i < drives.length; i++)
		{
			if ((drives[i].getAvailable()))
			{
				foundFree = true;
				break;
			}
		}

		// Adding capacity needs at least one available drive, on top of the optimal and online
		// checks above.
		if (!foundFree)
			m_MenuItemAddFreeCap.setEnabled(false);
	}	//setEnabledVolumeGroupMenuItems

	//=============================================================================
	//	Method:		setEnabledVolumeGroupMenuItems
	//	Purpose:	Changes the enablers on the menu items associated with the tree's
	//				volume-group node when it becomes active again.
	//	Input:		The enabled flag for all of the volume group items.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The valueChanged method of the local TreeSelectionListener.
	//=============================================================================
	private void setEnabledVolumeGroupMenuItems(boolean enabled)
	{
		m_MenuItemLocateVG.setEnabled(enabled);
		m_MenuChangeRaidLevel.setEnabled(enabled);
		m_MenuChangeOwnership.setEnabled(enabled);
		m_MenuItemAddFreeCap.setEnabled(enabled);
		m_MenuItemDefragment.setEnabled(enabled);
		m_MenuItemOnlineVG.setEnabled(enabled);
		m_MenuItemOfflineVG.setEnabled(enabled);
		m_MenuItemInitVG.setEnabled(enabled);
		m_MenuItemReviveVG.setEnabled(enabled);
		m_MenuItemRedundancyVG.setEnabled(enabled);
		m_MenuItemDeleteVG.setEnabled(enabled);
	}	//setEnabledVolumeGroupMenuItems

	//=============================================================================
	//	Method:		setEnabledVolumeMenuItems
	//	Purpose:	Changes the enablers on the menu items associated with the tree's
	//				volume node when it becomes active again.
	//	Input:		The selected volume.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The private setEnabledVolumeMenuItems method.
	//	Called By:	The updateMenusAndTreeViewText method.
	//=============================================================================
	private void setEnabledVolumeMenuItems(VolumeInfo selectedVolume)
	{
		// Starts fully enabled. An offline volume disables everything and returns; status 3 blocks
		// format and the segment-size menu. sml and smu are set from transition values 2 and 1.
		boolean sml = false,
				smu = false;
		SegmentSizeMenuItem ssmi = null;
		int segmentSize;

		//set the default state to enabled
		setEnabledVolumeMenuItems(true);

		if (selectedVolume.getOffline())
		{
			setEnabledVolumeMenuItems(false);
			return;
		}
		if ((selectedVolume.getStatus()).getValue() == 3)
		{
			m_MenuItemFormatVol.setEnabled(false);
			m_MenuSegmentSize.setEnabled(false);
		}

		//set segment size if supported, else set only the currently selected size
		SegmentSizeTransition[] supportedTransitions =
			m_StorageArrayInfo.getFeatureParameters().getSegTransitions();
		for (int i = 0; i < supportedTransitions.length; i++)
		{
			if (supportedTransitions[i].getValue() == 1)
				smu = true;
			else if (supportedTransitions[i].getValue() == 2)
				sml = true;
		}
		// Every size item is disabled first. At most three are re-enabled below: the current size
		// and, when allowed, its direct neighbours. If no item matches the current size, all stay
		// disabled.
		for (int i = 0; i < m_MenuSegmentSize.getItemCount(); i++)
			m_MenuSegmentSize.getItem(i).setEnabled(false);

		segmentSize = selectedVolume.getSegmentSize();
		for (int i=0; i < m_MenuSegmentSize.getItemCount(); i++)
		{
			ssmi = (SegmentSizeMenuItem)m_MenuSegmentSize.getItem(i);
			// Values under 1000 are taken as KB and scaled to match the stored item sizes. For
			// example, 128 becomes 131072. After the first scaling the value is at least 1000, so
			// it is not scaled again.
			if (segmentSize < 1000)								//should only get ~KB units
				segmentSize = segmentSize*1024;

			if (ssmi.getSegmentSize() == segmentSize)
			{
				ssmi.setSelected(true);
				ssmi.setEnabled(true);
				// The neighbours are chosen by menu position, so this relies on the items keeping
				// the order of getSupportedSegSizes.
				if (smu)
				{
					if (i-1 > -1)
						m_MenuSegmentSize.getItem(i-1).setEnabled(true);
				}
				if (sml)
				{
					if (i+1 < m_MenuSegmentSize.getItemCount())
						m_MenuSegmentSize.getItem(i+1).setEnabled(true);
				}
				break;
			}
		}
	}	//setEnabledVolumeMenuItems

	//=============================================================================
	//	Method:		setEnabledVolumeMenuItems
	//	Purpose:	Changes the enablers on the menu items associated with the tree's
	//				volume node when it becomes active again.
	//	Input:		The enabled flag for all of the volume menu items.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The valueChanged method of the local TreeSelectionListener.
	//=============================================================================
	private void setEnabledVolumeMenuItems(boolean enabled)
	{
		m_MenuSegmentSize.setEnabled(enabled);
		m_MenuItemFormatVol.setEnabled(enabled);
		m_MenuItemDeleteVol.setEnabled(enabled);
		m_MenuItemRenameVol.setEnabled(enabled);
		m_MenuItemPropertiesVol.setEnabled(enabled);
	}	//setEnabledVolumeMenuItems

	//=============================================================================
	//	Method:		setVisible
	//	Purpose:	Sets visible.
	//	Input:		A boolean indicating whether this is visible.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The Component's setVisible method.
	//	Called By:	This class' start method and the Component's setVisible method.
	//=============================================================================
	public void setVisible(boolean state)
	{
		// With false this only sets the icon, which is why the constructor can call it before the
		// menus exist.
		ImageIcon icon =
			(ImageIcon)SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
		if (icon != null)
			this.setIconImage(icon.getImage());

		if (state)
		{
			// The snapshot must be fetched before createSplitPane, because initializeTree and
			// populateTree read it. Each call with true builds another split pane and registers
			// the frame as a listener again. start only calls this while the frame is hidden.
			m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
			createSplitPane();
			this.validate();
			// The listener gets the frame and help broker only now, after the tree and physical
			// view exist.
			m_MenuAndToolBarListener.setMainFrameAndHelpBroker(this,
				m_MainHelpBroker);
				
			//set focus order so that key navigation works properly
			m_LogicalViewTree.setNextFocusableComponent(
				m_ButtonCreateVolume);
			m_PhysicalView.setNextFocusableComponent(m_ButtonCreateVolume);
		}
		super.setVisible(state);
		// Focus is requested after super.setVisible, because a component that is not yet showing
		// cannot take focus.
		if (state)
			m_LogicalViewTree.requestFocus();
	}	//setVisible

	//=============================================================================
	//	Method:		setupFeatureBroker
	//	Purpose:	Loads the feature broker, if any, and gets all of the necessary
	//				items.
	//	Input:		N/A
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A.
	//	Called By:	The MainFrame's constructor.
	//=============================================================================
	private void setupFeatureBroker()
	{
		try
		{
			// The broker is loaded by name. If the class is absent, that is traced and the frame
			// runs without it. Any other failure is traced and stops the setup at that point.
			Class featureBrokerClass =
				Class.forName("zaltevo.v0701api01.sam.featurebroker.FeatureBroker");
			FeatureBrokerInterface fbi =
				(FeatureBrokerInterface)featureBrokerClass.newInstance();
			fbi.setStorageArrayFacade(m_StorageArrayFacade);
			fbi.setParentWindow(this);
			HelpSet helpSet = fbi.getHelpSetToMerge();
			// A help set from the broker is merged into the main one, so its topics appear in the
			// same viewer.
			if (helpSet != null)
				m_MainHelpBroker.getHelpSet().add(helpSet);
			fbi.setHelpBroker(m_MainHelpBroker);

			//add the menu and toolbar stuff
			JMenu [] menus = fbi.getMenus();
			if (menus != null)
			{
				for (int i = 0; i < menus.length; i++)
					m_JMenuBar.add(menus[i]);
			}

			JButton [] buttons = fbi.getButtons();
			if (buttons != null)
			{
				// The separator is only added when there is at least one button, so an empty array
				// adds nothing.
				if (buttons.length > 0)
					m_ToolBar.addSeparator();

				for (int i = 0; i < buttons.length; i++)
					m_ToolBar.add(buttons[i]);
			}

			//add the selection listener
			SelectionListener listener = fbi.getSelectionListener();
			// The listener is kept and added to the physical view when createSplitPane builds it.
			if (listener == null)
				return;
			m_FeatureBrokerListener = listener;
		}
		catch (ClassNotFoundException e)
		{
			Trace.println(8,
				"MainFrame - no feature broker class found.");
		}
		catch (Exception e)
		{
			Trace.println(8,
				"MainFrame - Exception setting up feature broker.");
			Trace.printStackTrace(8, e);
		}
	}	//setupFeatureBroker

	//=============================================================================
	//	Method:		start
	//	Purpose:	Shows this frame at the given location if it isn't visible yet.
	//	Input:		The screen location of the frame.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		This class' setVisible method.
	//	Called By:	- N/A
	//=============================================================================
	public void start(int x, int y)
	{
		// A frame that is already visible keeps its position.
		if (!this.isVisible())
		{
			this.setLocation(x,y);
			setVisible(true);
		}
	}

	//=============================================================================
	//	Method:		stop
	//	Purpose:	Closes this frame if it is visible.
	//	Input:		N/A
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The Component's dispatchEvent method.
	//	Called By:	- N/A
	//=============================================================================
	public void stop()
	{
		if (this.isVisible())
		{
			m_MenuAndToolBarListener.stop();
			// WINDOW_CLOSING is delivered synchronously through SymWindow, which also calls stop()
			// on the listener. So that stop runs twice on this path.
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	//=============================================================================
	//	Method:		updateMenusAndTreeViewText
	//	Purpose:	When called, it updates the menus and the tree specific to it.
	//	Input:		The selection path of the tree, which may be null.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		The private menu item enable methods and the menu method that 
	//				dynamically loads segment sizes.
	//	Called By:	Any method needing to update the menus in a standard fashion.
	//=============================================================================
	private void updateMenusAndTreeViewText(TreePath selectionPath)
	{
		//the selected drives field
		setEnabledControllerMenuItems(false);
		// Every selection-dependent item is first reset to a baseline, then the switch enables
		// what the selected node allows. A null path leaves the baseline.
		setEnabledDriveMenuItems(false);

		//the create volume menu item
		m_MenuItemCreateVol.setEnabled(false);
		//Auto-Configure has no dependencies
		m_MenuItemAutoConfig.setEnabled(true);
		m_ButtonCreateVolume.setEnabled(false);
		m_FreeCapacityPopupCreateVolume.setEnabled(false);

		//Redistribute volume groups
		m_MenuItemRedistGroups.setEnabled(false);

		//disable all premium features here, enable when they click the relevant (and on) premium feature
		m_MenuItemFeatureDisable.setEnabled(false);

		if (selectionPath != null)
		{	
			//update menu stuff first
			updateSegmentSizeMenuItems();

			//now selection-based on tree.

			LogicalViewTreeNode node =
				(LogicalViewTreeNode)selectionPath.getLastPathComponent();
			switch (node.getType())
			{
				case 0:											//storage array
					setEnabledVolumeMenuItems(false);			//disable volume stuff
					setEnabledVolumeGroupMenuItems(false);		//disable volume-group stuff
					break;

				case 1:											//volume
					setEnabledVolumeGroupMenuItems(false);		//first, disable volume-group menus
					m_SelectedVolume = (VolumeInfo)node.getObject();
					setEnabledVolumeMenuItems(m_SelectedVolume);
					node.setAssociated(true);
					break;

				case 2:											//volume group
					setEnabledVolumeMenuItems(false);			//disable volume stuff
					m_SelectedVolumeGroup =
						(VolumeGroupInfo)node.getObject();
					setEnabledVolumeGroupMenuItems(m_SelectedVolumeGroup);
					node.setAssociated(true);
					break;

				case 3:											//free capacity
					FreeExtentInfo freeExtentInfo = 
							(FreeExtentInfo)node.getObject();
					setEnabledVolumeMenuItems(false);			//disable volume stuff
					setEnabledVolumeGroupMenuItems(false);	//disable volume-group stuff
					m_MenuItemCreateVol.setText(
						Resource.getString("MENU_ITEM_CREATE_VOLUME"));
					// Creating a volume from free capacity needs capability 6 and an online owning
					// group. The shared create item's text switches between volume and volume
					// group.
					if (m_StorageArrayInfo.isCapabilityEnabled(6) &&
						!freeExtentInfo.getVolumeGroupInfo().getOffline())
					{
						m_MenuItemCreateVol.setEnabled(true);
						m_ButtonCreateVolume.setEnabled(true);
						m_FreeCapacityPopupCreateVolume.setEnabled(true);
					}
					node.setAssociated(true);
					break;

				case 4:											//unconfigured capacity
					setEnabledVolumeMenuItems(false);			//disable volume stuff
					setEnabledVolumeGroupMenuItems(false);	//disable volume-group stuff
					m_MenuItemCreateVol.setText(
						Resource.getString("MENU_ITEM_CREATE_VOLUME_GROUP"));
					// The unconfigured-capacity case also enables the free-capacity popup's item.
					m_MenuItemCreateVol.setEnabled(true);
					m_ButtonCreateVolume.setEnabled(true);
					m_FreeCapacityPopupCreateVolume.setEnabled(true);
					node.setAssociated(true);
					break;

				default:
					setEnabledVolumeMenuItems(false);			//disable volume stuff
					setEnabledVolumeGroupMenuItems(false);	//disable volume-group stuff
					break;
			}
		}
		
		//now check and update menus that aren't selection specific

		//Add free extents, are there enough drives?
		if (m_StorageArrayInfo.getFreeExtentInfos().length > 0)
			m_MenuItemAutoConfig.setEnabled(true);
		else
		{
			//just check if there is any free capacity
			DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
			for (int i=0; i < drives.length; i++)
			{
				if (drives[i].getAvailable())
				{
					m_MenuItemAutoConfig.setEnabled(true);
					break;
				}
			}
		}

		//Redistribute volume groups if needed
		VolumeGroupInfo[] volumeGroups =
			m_StorageArrayInfo.getVolumeGroupInfos();
		for (int i=0; i < volumeGroups.length; i++)
		{
			// Redistribution is offered as soon as any group's current manager differs from its
			// preferred one.
			if (!volumeGroups[i].getCurrentManagerInfo().equals(volumeGroups[i].getPreferredManagerInfo()))
			{
				m_MenuItemRedistGroups.setEnabled(true);
				break;
			}
		}

		//Disable any premium features?
		if (m_StorageArrayInfo.areAnyPremiumFeaturesEnabled())
			m_MenuItemFeatureDisable.setEnabled(true);

		//Update Recovery Guru's status
		if (m_StorageArrayInfo.getSaInfo().getNeedsAttention())
		{
			m_ButtonRecover.setIcon(
				SamResource.getGlobalIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"));
		}
		else
		{
			m_ButtonRecover.setIcon(
				SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL"));
		}

		//==============Hide the popup==============
		//The case where the mouse clicks on the create volume from free 
		// extent button and then selecting a different part of the tree 

		//was re-enabled before, but the corpse of the popup still
		// existed. So it's difficult to notice, but at times you 
		// could accidently drop out of volume creation.
		if (	selectionPath == null ||
				(	(!m_FreeCapacityPopupCreateVolume.isEnabled()) &&
					(m_FreeCapacityPopupCreateVolume.isVisible())
				)
			)
			m_FreeCapacityPopup.setVisible(false);

	}	//updateMenusAndTreeViewText

	//=============================================================================
	//	Method:		updatePhysicalView
	//	Purpose:	This method uses the selection from the tree and sets up the 
	//				drives and controllers associated with the object selected in
	//				the logical view.
	//	Input:		A selected path from the tree.
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	A selection must have been initiated.
	//	Calls:		The showAssociations method belonging to the physical view.
	//	Called By:	The TreeSelectionListener objects's valueChanged method.
	//=============================================================================
	private void updatePhysicalView(TreePath path)
	{
		// The path must be non-null. Both highlight layers are cleared before the new node's group
		// is shown.
		LogicalViewTreeNode node =
			(LogicalViewTreeNode)path.getLastPathComponent();

		//reset all to normal
		m_PhysicalView.clearAllAssociations();
		m_PhysicalView.clearAllSelections();

		switch (node.getType())
		{
			case 1:												//volume
				VolumeInfo volumeInfo = (VolumeInfo)node.getObject();
				//underlying objects are represented by the same volume group ref
				m_PhysicalView.showAssociations(volumeInfo.getVolumeGroupInfo());
				break;

			case 2:												//volume group
				VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)node.getObject();
				m_PhysicalView.showAssociations(volumeGroupInfo);
				break;

			case 3:												//free capacity
				// A free-capacity node has no group of its own and uses its parent's, so it must
				// sit directly under a volume-group node.
				LogicalViewTreeNode parent =
					(LogicalViewTreeNode)node.getParent();
				VolumeGroupInfo volumeGroup = 
					(VolumeGroupInfo)parent.getObject();
				m_PhysicalView.showAssociations(volumeGroup);
				break;

			case 4:												//unconfigured capacity
				m_PhysicalView.showAssociations(null);
				break;

			default:
				break;
		}
	}	//updatePhysicalView

	//=============================================================================
	//	Method:		updateSegmentSizeMenuItems
	//	Purpose:	Updates the segment-size menu items because the number of items
	//				changes depending on each controller's firmware version.
	//	Input:		N/A
	//	Output:		N/A
	//	Returns:	N/A
	//	Presets:	N/A
	//	Calls:		N/A
	//	Called By:	The updateMenusAndTreeViewText method.
	//=============================================================================
	private void updateSegmentSizeMenuItems()
	{
		// Rebuilds the segment-size radio items from the array's supported sizes.
		Object []args = new Object[1];
		int []segmentSizes = null;
		String segMenuItemText = null;
		int segSize = 0;
		SegmentSizeMenuItem temp = null;

		segmentSizes =
			m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();

		// Only the item count is compared. When it matches, the existing items are kept as they
		// are.
		if (segmentSizes.length == m_MenuSegmentSize.getItemCount())
			return;

		// Each item's listener and group membership are removed before the item, so a discarded
		// item neither fires actions nor stays in the button group.
		while (m_MenuSegmentSize.getItemCount() > 0)
		{
			m_MenuSegmentSize.getItem(0).removeActionListener(
				m_MenuAndToolBarListener);
			m_SegmentSizeGroup.remove(m_MenuSegmentSize.getItem(0));
			m_MenuSegmentSize.remove(0);
		}

		for (int i = 0; i < segmentSizes.length; i++)
		{
			//should only be ~KB, just more precautions
			segSize = segmentSizes[i];
			// The label shows KB. Values over 1000 are taken as bytes, so 65536 is labelled 64.
			// The item itself keeps the original value.
			if (segSize > 1000)
				segSize = segSize/1024;

			args[0] = (new Integer(segSize)).toString();
			segMenuItemText =
				MessageFormat.format(
					Resource.getString("MENU_ITEM_SEGMENT_SIZE"), args);
			temp = new SegmentSizeMenuItem(
				this, segMenuItemText, segmentSizes[i]);
			temp.addActionListener(m_MenuAndToolBarListener);
			m_MenuSegmentSize.add(temp);
			m_SegmentSizeGroup.add(temp);
		}
	}	//updateSegmentSizeMenuItems

	//=================Inner Class #1=================================
	static class SymWindow extends WindowAdapter
	{
		private MainFrame mainFrame;

		SymWindow(MainFrame parent)
		{
			mainFrame = parent;
		}

		public void windowClosing(WindowEvent event)
		{
			Object source = event.getSource();
			if (source == mainFrame)
			{
				// The listener is removed and the facade cleared first, so no refresh can be
				// queued for a frame that is being disposed.
				if (mainFrame.m_StorageArrayFacade != null)
				{
					mainFrame.m_StorageArrayFacade.removeStorageArrayListener(mainFrame);
					mainFrame.m_StorageArrayFacade = null;
				}
				mainFrame.m_MenuAndToolBarListener.stop();
				mainFrame.setVisible(false);
				mainFrame.dispose();
				// Set last, so isRunning reports false only once the frame has been disposed.
				mainFrame.m_IsRunning = false;
			}
		}
	}	//end class SymWindow definition

	//=================Inner Class #2=================================
	static class GlassMouseListener extends MouseAdapter
	{
		/**
		 * Only mouseClicked is consumed. Presses, releases and motion on the glass pane are left
		 * to the default handling.
		 */
		private MainFrame mainFrame;

		GlassMouseListener(MainFrame parent)
		{
			mainFrame = parent;
		}

		//Eat the mouse event so the user cannot access the frame while something  
		// else is processing.
		public void mouseClicked(MouseEvent event)
		{
			event.consume();		//now other components won't receive it.
		}
	}	//end class GlassMouseListener definition

	//=================Inner Class #3=================================
	static class SegmentSizeMenuItem extends JRadioButtonMenuItem
	{
		private MainFrame mainFrame;
		/**
		 * The raw supported size, before any KB scaling of the label.
		 */
		int m_Size;

		public SegmentSizeMenuItem(MainFrame parent,
			String name, int size)
		{
			super(name);
			mainFrame = parent;
			m_Size = size;
		}

		public int getSegmentSize()
		{
			return m_Size;
		}
	}	//end class SegmentSizeMenuItem definition

	//=================Inner Class #4=================================
	//This inner class' object is responsible for managing 
	// the TreeSelectionListener interface.
	class LogicalViewTreeListener implements TreeSelectionListener
	{
		public void valueChanged(TreeSelectionEvent e)
		{
			TreePath path = e.getPath();
			//see if anyone it associated
			LogicalViewTreeNode object = null;
			// Clears the first associated node found, which assumes at most one is marked at a
			// time. updateMenusAndTreeViewText then marks the newly selected node.
			Enumeration enumTree = ((LogicalViewTreeNode)m_TreeModel.getRoot()).breadthFirstEnumeration();
			while (enumTree.hasMoreElements())
			{
				object = (LogicalViewTreeNode)enumTree.nextElement();
				if (object.isAssociated())
				{
					object.setAssociated(false);
					m_TreeModel.nodeChanged(object);
					break;
				}
			}

			//let's enable/disable the associated options,
			// if any of the nodes were accessed using the 
			// mouse
			updateMenusAndTreeViewText(path);
			updatePhysicalView(path);

			// Closes any open menu-bar popup, so a menu built for the previous selection cannot be
			// used after the selection changes.
			m_MenuStorageArray.getPopupMenu().setVisible(false);
			m_MenuVolumeGroup.getPopupMenu().setVisible(false);
			m_MenuVolume.getPopupMenu().setVisible(false);
			m_MenuController.getPopupMenu().setVisible(false);
			m_MenuDrive.getPopupMenu().setVisible(false);
			m_UnconfiguredPopup.setVisible(false);
		}
	}	//end class LogicalViewTreeListener definition

	//=================Inner Class #5=================================
	//This inner class' object is responsible for managing
	// any gestures by the user.
	class PhysicalPanelListener implements SelectionListener
	{
		public void actionPerformed(SelectionEvent event)
		{
			//must disable component-based stuff
			m_PhysicalView.requestFocus();						//pass the focus to the physical view
			// Clearing the tree fires valueChanged for the removed path, and that runs the tree's
			// menu update for the old node. The resets below must come after this call to override
			// it.
			m_LogicalViewTree.clearSelection();					//let's kill our selection(s) in the logical view
			setEnabledVolumeGroupMenuItems(false);					//kill these all
			setEnabledVolumeMenuItems(false);
			m_SelectedDrives = event.getDrives();			//enable/disable the drive-based menu items
			m_SelectedControllers = event.getControllers();	//enable/disable the controller-based menu items based on multi-select

			// Controllers take precedence when both controllers and drives are selected. Only the
			// first controller decides the controller items. Both arrays must be non-null.
			if (m_SelectedControllers.length > 0)
			{
				setEnabledDriveMenuItems(false);
				setEnabledControllerMenuItems(m_SelectedControllers[0]);
			}
			else if (m_SelectedDrives.length > 0)
			{
				setEnabledControllerMenuItems(false);
				setEnabledDriveMenuItems(m_SelectedDrives);
			}
			else
			{
				setEnabledControllerMenuItems(false);
				setEnabledDriveMenuItems(false);
			}
		}
	}	//end class PhysicalPanelListener definition

	//=================Inner Class #6=================================
	//This inner class' object is responsible for showing the drive or
	// controller pop-up menu when the user requests it on the physical
	// controller/drive objects.
	class PhysicalViewPanelPopupListener implements PopupMenuListener
	{
		public void actionPerformed(PopupMenuEvent popupMenuEvent)
		{
			// A drive takes precedence over a controller. Neither set means no popup is shown.
			if (popupMenuEvent.getDrive() != null)
			{
				//select the drive menu item
				JPopupMenu p =
					m_MenuDrive.getPopupMenu();
				// show() makes the clicked component the invoker. The menu-bar menu's invoker is
				// saved and put back afterwards, so its popup stays tied to the menu bar.
				Component invoker = p.getInvoker();  			//get the last invoker

				//show the drive pop-up menu
				p.show(	(Component)popupMenuEvent.getSource(),
						popupMenuEvent.getX(),
						popupMenuEvent.getY());
				p.setInvoker(invoker);							//restore the old invoker
			}
			else if (popupMenuEvent.getController() != null)
			{
				//select the controller menu item
				JPopupMenu p =
					m_MenuController.getPopupMenu();
				Component invoker = p.getInvoker();  			//get the last invoker

				//show the controller pop-up menu
				p.show(	(Component)popupMenuEvent.getSource(),
						popupMenuEvent.getX(),
						popupMenuEvent.getY());
				p.setInvoker(invoker);							//restore the old invoker
			}
		}
	}	//end class PhysicalViewPanelPopupListener definition

	//=================Inner Class #8=================================
	//------------------------------------------------------------------------------
	//	Class:		MainFrame.RemoveSubmenus
	//
	//	Purpose:	Ensures that a pop-up menu's submenu isn't left lying in a
	//				visible state when the pop-up menu is made invisible.
	//
	//	Called by:	The menu bar's pop-up menus.
	//
	//	Calls:		The submenus' getPopupMenu and setVisible methods.
	//
	//------------------------------------------------------------------------------
	class RemoveSubmenus implements javax.swing.event.PopupMenuListener
	{
		public RemoveSubmenus()
		{}

		public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e)
		{
		}

		//-----Hides every submenu of the popup menu being hidden.
		public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e)
		{
			//get the popup menu that is sending the event
			JPopupMenu sourceMenu = (JPopupMenu)e.getSource();
			// Only direct JMenu children are hidden. A nested submenu's own popup gets this
			// listener only if one was added to it.
			MenuElement [] subElements = sourceMenu.getSubElements();
			for (int i=0; i < subElements.length; i++)
			{
				if (subElements[i] instanceof JMenu)				//if it is of type JMenu
				{
					JMenu newMenu = (JMenu)subElements[i];		//extract it
					newMenu.getPopupMenu().setVisible(false);	//hide the submenu
				}
			}
		}
		
		public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e)
		{
		}
	}	//end class MainFrame.RemoveSubmenus definition
}	//end class MainFrame definition
