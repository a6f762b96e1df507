package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ConfirmationBox;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.MessageBoxWithTraceHook;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.VersionStamp;
import zaltevo.v0701api01.sam.controllerdownload.ControllerDownloadDialog;
import zaltevo.v0701api01.sam.createvolume.CreateVolumeDialog;
import zaltevo.v0701api01.sam.eventviewer.EventLogWindow;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.FreeExtentInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.mapping.MappingsWindow;
import zaltevo.v0701api01.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v0701api01.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v0701api01.sam.saveconfig.SaveConfig;
import zaltevo.v0701api01.sam.saveconfig.SaveConfigException;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.sam.util.CompatibilityChecker;
import zaltevo.v0701api01.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

/**
 * Handles the menu items, pop-up items and toolbar buttons of the MainFrame, acting on what the
 * frame has selected. Array calls run off the event thread; destructive ones are confirmed first.
 * The help items are served by the help broker itself, so they are ignored here.
 */
class MenuAndToolBarListener implements ActionListener
{
	private MainFrame m_MainFrame;
	private HelpBroker m_HelpBroker;

	/** The windows of their own that the listener opens, each kept to one instance. */
	private PerformanceMonitorJFrame m_PerformanceMonitor;
	private RecGuruJFrame m_RecoveryGuru;
	private MappingsWindow m_Mappings;
	private EventLogWindow m_EventLog;

	/** Reports the failure of an unconfirmed array call. */
	private final BackgroundTaskComplete m_ErrorReporter = new BackgroundTaskComplete()
	{
		public void done()
		{
		}

		public void handleException(Exception exception)
		{
			showError(exception);
		}
	};

	MenuAndToolBarListener()
	{
	}

	void setMainFrameAndHelpBroker(MainFrame mainFrame, HelpBroker helpBroker)
	{
		m_MainFrame = mainFrame;
		m_HelpBroker = helpBroker;
	}

	/**
	 * Closes the windows this listener opened. Safe to call more than once.
	 */
	void stop()
	{
		Window[] windows = { m_PerformanceMonitor, m_RecoveryGuru, m_Mappings, m_EventLog };
		for (int i = 0; i < windows.length; i++)
			if (windows[i] != null)
				windows[i].dispose();
	}

	/** One array call of a menu item. */
	abstract static class ArrayAction
	{
		abstract void perform(StorageArrayFacade facade) throws ManagementOperationFailedException;
	}

	public void actionPerformed(ActionEvent event)
	{
		final MainFrame f = m_MainFrame;
		Object source = event.getSource();
		String text = ((AbstractButton) source).getText();
		final VolumeGroupInfo group = f.m_SelectedVolumeGroup;
		final VolumeInfo volume = f.m_SelectedVolume;
		final DriveInfo[] drives = f.m_SelectedDrives;
		final ControllerInfo controller =
			f.m_SelectedControllers == null || f.m_SelectedControllers.length == 0 ? null : f.m_SelectedControllers[0];

		//------------------------------------------------------------ Storage array
		if (source == f.m_MenuItemLocate)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.startSAIdentification(); } });
		else if (source == f.m_MenuItemStopLocate)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.stopIdentification(); } });
		else if (source == f.m_MenuItemProfile)
			new ProfileDialog(f, f.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == f.m_MenuChangePassword)
			new ChangePasswordDialog(f, f.m_StorageArrayFacade).setVisible(true);
		else if (source == f.m_MenuItemDownloadFirmware || source == f.m_MenuItemDownloadNVSram)
			new ControllerDownloadDialog(f, f.m_StorageArrayFacade, source == f.m_MenuItemDownloadFirmware
				? CompatibilityChecker.FIRMWARE : CompatibilityChecker.NVSRAM).setVisible(true);
		else if (source == f.m_MenuItemViewLog || source == f.m_ButtonEventLog)
		{
			if (m_EventLog == null || !m_EventLog.isDisplayable())
				m_EventLog = new EventLogWindow(f.m_StorageArrayFacade);
			m_EventLog.setVisible(true);
			m_EventLog.toFront();
		}
		else if (source == f.m_MenuItemFeatureEnable)
			new FeatureEnableFileChooser(f, f.m_StorageArrayFacade).showDialog(f, text);
		else if (source == f.m_MenuItemFeatureDisable)
			new FeatureDisableDialog(f, f.m_StorageArrayFacade).setVisible(true);
		else if (source == f.m_MenuItemFeatureList)
			new FeatureListDialog(f, f.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == f.m_MenuItemPerfMon || source == f.m_ButtonPerfMon)
		{
			if (m_PerformanceMonitor == null || !m_PerformanceMonitor.isDisplayable())
				m_PerformanceMonitor = new PerformanceMonitorJFrame(f.m_StorageArrayFacade, m_HelpBroker);
			m_PerformanceMonitor.setVisible(true);
			m_PerformanceMonitor.toFront();
		}
		else if (source == f.m_MenuItemSetClock)
			confirm(text, "CONFIRM_SET_CLOCKS", null, new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.setControllerTime(); } });
		else if (source == f.m_MenuItemMediaScan)
			new MediaScanDialog(f, f.m_StorageArrayFacade).setVisible(true);
		else if (source == f.m_MenuItemCacheSettings)
			new CacheSettings(f, f.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == f.m_MenuItemRedistGroups)
			confirm(text, "CONFIRM_REDISTRIBUTE", null, new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					VolumeGroupInfo[] groups = a.getStorageArrayInfo().getVolumeGroupInfos();
					for (int i = 0; i < groups.length; i++)
						if (!groups[i].getCurrentManagerInfo().getReference().equals(
								groups[i].getPreferredManagerInfo().getReference()))
							a.assignVolumeGroupOwnership(groups[i], groups[i].getPreferredManagerInfo());
				} });
		else if (source == f.m_MenuItemRecoverSA || source == f.m_ButtonRecover)
		{
			if (m_RecoveryGuru != null)
				m_RecoveryGuru.dispose();
			m_RecoveryGuru = new RecGuruJFrame(f, f.m_StorageArrayFacade, m_HelpBroker);
			m_RecoveryGuru.setVisible(true);
		}
		else if (source == f.m_MenuItemRenameSA || source == f.m_MenuItemRenameVol)
			new RenameDialog(f, f.m_StorageArrayFacade, source == f.m_MenuItemRenameVol ? volume : null).setVisible(true);
		else if (source == f.m_MenuItemExit)
			f.stop();

		//------------------------------------------------------------ Configure
		else if (source == f.m_MenuItemAutoConfig)
			confirm(text, "CONFIRM_AUTO_CONFIGURATION", null, new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.autoSAConfiguration(); } });
		else if (source == f.m_MenuItemCreateVol || source == f.m_ButtonCreateVolume
				 || source == f.m_FreeCapacityPopupCreateVolume || source == f.m_UnconfiguredCreateVolume)
			try
			{
				// the object of a free capacity node is its FreeExtentInfo; unconfigured capacity has none
				new CreateVolumeDialog(f, f.m_StorageArrayFacade, (FreeExtentInfo) ((LogicalViewTreeNode)
					f.m_LogicalViewTree.getSelectionPath().getLastPathComponent()).getObject(), m_HelpBroker).setVisible(true);
			}
			catch (ManagementOperationFailedException e)
			{
				showError(e);
			}
		else if (source == f.m_MenuItemPartitionMappings || source == f.m_ButtonPartitions)
		{
			if (m_Mappings == null || !m_Mappings.isDisplayable())
				m_Mappings = new MappingsWindow(f.m_StorageArrayFacade, m_HelpBroker);
			m_Mappings.setVisible(true);
			m_Mappings.toFront();
		}
		else if (source == f.m_MenuItemSaveConfiguration)
			saveConfiguration(text);
		else if (source == f.m_MenuItemTrayOrder)
			new TrayOrderDialog(f, f.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == f.m_MenuItemClearConfig)
			confirm(text, "CONFIRM_CLEAR_CONFIGURATION", null, new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.clearSAConfiguration(); } });

		//------------------------------------------------------------ Volume group
		else if (source == f.m_MenuItemLocateVG)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.startVGIdentification(group); } });
		else if (source == f.m_MenuItemRaid0 || source == f.m_MenuItemRaid1
				 || source == f.m_MenuItemRaid3 || source == f.m_MenuItemRaid5)
		{
			final int level = source == f.m_MenuItemRaid0 ? 0 : source == f.m_MenuItemRaid1 ? 1
				: source == f.m_MenuItemRaid3 ? 3 : 5;
			confirm(text, "CONFIRM_CHANGE_RAID_LEVEL", groupName(group), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.startVolumeRAIDMigration(new RAIDLevel(level), group); } });
		}
		else if (source == f.m_MenuItemSlotA || source == f.m_MenuItemSlotB)
		{
			final int slot = source == f.m_MenuItemSlotA ? 1 : 2;
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				ControllerInfo[] controllers = a.getStorageArrayInfo().getControllerInfos();
				for (int i = 0; i < controllers.length; i++)
					if (controllers[i].getPhysicalLocation().getSlot() == slot)
						a.assignVolumeGroupOwnership(group, controllers[i]);
			} });
		}
		else if (source == f.m_MenuItemAddFreeCap)
			new AddCapacity(f, f.m_StorageArrayFacade, group, m_HelpBroker).setVisible(true);
		else if (source == f.m_MenuItemDefragment)
			confirm(text, "CONFIRM_DEFRAGMENT", groupName(group), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.startVolumeGroupDefrag(group); } });
		else if (source == f.m_MenuItemOnlineVG)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.setVolumeGroupToOnline(group); } });
		else if (source == f.m_MenuItemOfflineVG)
			confirm(text, "CONFIRM_VOLUME_GROUP_OFFLINE", groupName(group), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.setVolumeGroupToOffline(group); } });
		else if (source == f.m_MenuItemInitVG)
			confirm(text, "CONFIRM_INITIALIZE_VOLUME_GROUP", groupName(group), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					VolumeInfo[] volumes = volumesOf(a, group);
					for (int i = 0; i < volumes.length; i++)
						a.startVolumeFormat(volumes[i]);
				} });
		else if (source == f.m_MenuItemReviveVG)
			confirm(text, "CONFIRM_REVIVE_VOLUME_GROUP", groupName(group), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.forceVolumeGroupToOptimal(group); } });
		else if (source == f.m_MenuItemRedundancyVG)
			new ParityScanJDialog(f, f.m_StorageArrayFacade, group, m_HelpBroker).setVisible(true);
		else if (source == f.m_MenuItemDeleteVG)
			confirm(text, "CONFIRM_DELETE_VOLUME_GROUP", groupName(group), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					VolumeInfo[] volumes = volumesOf(a, group);
					for (int i = 0; i < volumes.length; i++)
						a.deleteVolume(volumes[i]);
				} });

		//------------------------------------------------------------ Volume
		else if (source instanceof MainFrame.SegmentSizeMenuItem)
		{
			final int size = ((MainFrame.SegmentSizeMenuItem) source).getSegmentSize();
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.startVolumeSegmentSizing(size, volume); } });
		}
		else if (source == f.m_MenuItemFormatVol)
			confirm(text, "CONFIRM_FORMAT_VOLUME", volume.getUserAssignedLabel(), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.startVolumeFormat(volume); } });
		else if (source == f.m_MenuItemDeleteVol)
			confirm(text, "CONFIRM_DELETE_VOLUME", volume.getUserAssignedLabel(), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.deleteVolume(volume); } });
		else if (source == f.m_MenuItemPropertiesVol)
			new PropertiesDialog(f, volume).setVisible(true);

		//------------------------------------------------------------ Controller
		else if (source == f.m_MenuItemOnlineCtrl)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.setControllerToOptimal(controller); } });
		else if (source == f.m_MenuItemOfflineCtrl)
			confirm(text, "CONFIRM_CONTROLLER_OFFLINE", controller.getControllerSlotName(), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.setControllerToFailed(controller); } });
		else if (source == f.m_MenuItemActiveCtrl)
			confirm(text, "CONFIRM_CONTROLLER_ACTIVE", controller.getControllerSlotName(), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.setControllerToActive(controller); } });
		else if (source == f.m_MenuItemPassiveCtrl)
			confirm(text, "CONFIRM_CONTROLLER_PASSIVE", controller.getControllerSlotName(), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.setControllerToPassive(controller); } });
		else if (source == f.m_MenuItemComponentsCtrl)
			new AssociatedComponentsDialog(f, f.m_StorageArrayInfo, controller).setVisible(true);
		else if (source == f.m_MenuItemPropertiesCtrl)
			new PropertiesDialog(f, f.m_StorageArrayFacade, controller, m_HelpBroker).setVisible(true);

		//------------------------------------------------------------ Drive
		else if (source == f.m_MenuItemLocateDrive)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.startDriveIdentification(drives); } });
		else if (source == f.m_MenuItemSetSpareDrive)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.assignSpecificDrivesAsHotSpares(drives); } });
		else if (source == f.m_MenuItemUnsetSpareDrive)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				a.deassignDrivesAsHotSpares(drives); } });
		else if (source == f.m_MenuItemFailDrive)
			confirm(text, "CONFIRM_FAIL_DRIVE", driveSlots(drives), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					a.setDriveToFailed(drives[0]); } });
		else if (source == f.m_MenuItemReviveDrive)
			confirm(text, "CONFIRM_REVIVE_DRIVE", driveSlots(drives), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					for (int i = 0; i < drives.length; i++)
						a.setDriveToOptimal(drives[i]);
				} });
		else if (source == f.m_MenuItemReconstructDrive)
			run(new ArrayAction() { void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
				for (int i = 0; i < drives.length; i++)
					a.startDriveReconstruction(drives[i]);
			} });
		else if (source == f.m_MenuItemInitializeDrive)
			confirm(text, "CONFIRM_INITIALIZE_DRIVE", driveSlots(drives), new ArrayAction() {
				void perform(StorageArrayFacade a) throws ManagementOperationFailedException {
					for (int i = 0; i < drives.length; i++)
						a.initializeDrive(drives[i]);
				} });
		else if (source == f.m_MenuItemComponentsDrive)
			new AssociatedComponentsDialog(f, f.m_StorageArrayInfo, drives[0]).setVisible(true);
		else if (source == f.m_MenuItemPropertiesDrive)
			new DriveProperties(f, drives[0], m_HelpBroker).setVisible(true);

		//------------------------------------------------------------ Help
		else if (source == f.m_MenuItemAbout)
			new MessageBoxWithTraceHook(f, Resource.getString("ABOUT_TITLE"), MessageFormat.format(
				Resource.getString("ABOUT_TEXT"), new Object[] { VersionStamp.getVersion(), VersionStamp.getBuildTime() }),
				null, MessageBox.MB_OK, MessageBox.DEF_BUTTON1).setVisible(true);
	}

	/**
	 * Runs the action off the event thread and reports a failure.
	 */
	private void run(ArrayAction action)
	{
		start(action, m_ErrorReporter);
	}

	private void start(final ArrayAction action, BackgroundTaskComplete caller)
	{
		final StorageArrayFacade facade = m_MainFrame.m_StorageArrayFacade;
		new BackgroundTask(caller)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				action.perform(facade);
			}
		}.start();
	}

	/**
	 * Asks the user to confirm the action under the item's title; on Yes the action runs behind
	 * the box's busy window and the box reports a failure.
	 *
	 * @param textKey the MainStrings pattern of the question; {0} is the name of what it acts on
	 */
	private void confirm(String title, String textKey, String name, final ArrayAction action)
	{
		final ConfirmationBox box = new ConfirmationBox(m_MainFrame, title,
			MessageFormat.format(Resource.getString(textKey), new Object[] { name }),
			MessageBox.ICON_WARNING, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
		box.setActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				start(action, box);
			}
		});
		box.setVisible(true);
	}

	private void showError(Exception exception)
	{
		String text = exception instanceof ManagementOperationFailedException
			? SamResource.getErrorString(((ManagementOperationFailedException) exception).getJALReturnCode())
			: exception.toString();
		new MessageBox(m_MainFrame, SamResource.getGlobalString("ERROR"), text,
					   MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
	}

	/**
	 * Writes the array's configuration as a script to a file the user chooses.
	 */
	private void saveConfiguration(String title)
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		if (chooser.showSaveDialog(m_MainFrame) != JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			Writer out = new FileWriter(chooser.getSelectedFile());
			try
			{
				new SaveConfig(m_MainFrame.m_StorageArrayFacade, out).replicate();
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			// a file that can't be opened gets the message that a failed write gets
			new MessageBox(m_MainFrame, SamResource.getGlobalString("ERROR"), SamResource.getString("WRITE_EXCEPTION_MESSAGE",
				SamResource.getResourceBundle("saveconfig/SaveConfigStrings")),
						   MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
		}
		catch (SaveConfigException e)
		{
			new MessageBox(m_MainFrame, SamResource.getGlobalString("ERROR"), e.getMessage(),
						   MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
		}
	}

	private static VolumeInfo[] volumesOf(StorageArrayFacade facade, VolumeGroupInfo group)
	{
		return facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolumeGroupRef());
	}

	private static String groupName(VolumeGroupInfo group)
	{
		return Integer.toString(group.getSequenceNum());
	}

	private static String driveSlots(DriveInfo[] drives)
	{
		StringBuffer slots = new StringBuffer();
		for (int i = 0; i < drives.length; i++)
			slots.append(i == 0 ? "" : ", ").append(drives[i].getPhysicalLocation().getSlot());
		return slots.toString();
	}
}
