/*
 * Dispatches actions from the main frame's menus, pop-ups and buttons by comparing the event
 * source with the frame's item fields, then acts on the frame's current selection of volume group,
 * volume, drives and first controller. Each array operation is wrapped in an ArrayAction. It goes
 * either to run, which reports failures through m_ErrorReporter, or through confirm, which shows a
 * warning box and lets that box report. Both paths end in start, which hands the action to a
 * BackgroundTask. Other items open dialogs or the long-lived windows held in the fields;
 * setMainFrameAndHelpBroker must be called before any event arrives.
 */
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
	/**
	 * Unlike the other three, the recovery guru window is disposed and rebuilt on each request
	 * rather than reused.
	 */
	private RecGuruJFrame m_RecoveryGuru;
	private MappingsWindow m_Mappings;
	private EventLogWindow m_EventLog;

	/** Reports the failure of an unconfirmed array call. */
	private final BackgroundTaskComplete m_ErrorReporter = new BackgroundTaskComplete()
	{
		// A successful unconfirmed call needs no feedback, so done does nothing.
		public void done()
		{
		}

		public void handleException(Exception exception)
		{
			// Delegates to showError, which turns a ManagementOperationFailedException into the
			// text for its JAL return code.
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
		// Windows that were never opened are still null, hence the check. The fields are not
		// cleared after disposal; the open paths in actionPerformed treat a window that is no
		// longer displayable as gone and build a new one.
		Window[] windows = { m_PerformanceMonitor, m_RecoveryGuru, m_Mappings, m_EventLog };
		for (int i = 0; i < windows.length; i++)
			if (windows[i] != null)
				windows[i].dispose();
	}

	/** One array call of a menu item. */
	abstract static class ArrayAction
	{
		/**
		 * Runs inside the background task with the facade read when the task was created. A thrown
		 * exception is reported by whichever BackgroundTaskComplete the task was given.
		 */
		abstract void perform(StorageArrayFacade facade) throws ManagementOperationFailedException;
	}

	public void actionPerformed(ActionEvent event)
	{
		// The frame and the selection are copied into final locals so the anonymous actions
		// capture them at the moment of the click; a task that runs later is unaffected by
		// selection changes made meanwhile.
		final MainFrame frame = m_MainFrame;
		Object source = event.getSource();
		// Every event source is expected to be an AbstractButton; its label becomes the title of
		// any confirmation box or file chooser opened below.
		String text = ((AbstractButton) source).getText();
		final VolumeGroupInfo group = frame.m_SelectedVolumeGroup;
		final VolumeInfo volume = frame.m_SelectedVolume;
		final DriveInfo[] drives = frame.m_SelectedDrives;
		// Only the first selected controller is used; with no selection or an empty array,
		// controller is null.
		final ControllerInfo controller =
			frame.m_SelectedControllers == null || frame.m_SelectedControllers.length == 0 ? null : frame.m_SelectedControllers[0];

		//------------------------------------------------------------ Storage array
		if (source == frame.m_MenuItemLocate)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startSAIdentification();
				}
			});
		else if (source == frame.m_MenuItemStopLocate)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.stopIdentification();
				}
			});
		else if (source == frame.m_MenuItemProfile)
			new ProfileDialog(frame, frame.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == frame.m_MenuChangePassword)
			new ChangePasswordDialog(frame, frame.m_StorageArrayFacade).setVisible(true);
		else if (source == frame.m_MenuItemDownloadFirmware || source == frame.m_MenuItemDownloadNVSram)
			new ControllerDownloadDialog(frame, frame.m_StorageArrayFacade, source == frame.m_MenuItemDownloadFirmware
				? CompatibilityChecker.FIRMWARE : CompatibilityChecker.NVSRAM).setVisible(true);
		else if (source == frame.m_MenuItemViewLog || source == frame.m_ButtonEventLog)
		{
			// A window disposed by the user or by stop is no longer displayable, so a fresh one is
			// built. Otherwise the existing window is shown and raised, which keeps one instance.
			if (m_EventLog == null || !m_EventLog.isDisplayable())
				m_EventLog = new EventLogWindow(frame.m_StorageArrayFacade);
			m_EventLog.setVisible(true);
			m_EventLog.toFront();
		}
		else if (source == frame.m_MenuItemFeatureEnable)
			new FeatureEnableFileChooser(frame, frame.m_StorageArrayFacade).showDialog(frame, text);
		else if (source == frame.m_MenuItemFeatureDisable)
			new FeatureDisableDialog(frame, frame.m_StorageArrayFacade).setVisible(true);
		else if (source == frame.m_MenuItemFeatureList)
			new FeatureListDialog(frame, frame.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == frame.m_MenuItemPerfMon || source == frame.m_ButtonPerfMon)
		{
			// Same reuse rule as the event log window.
			if (m_PerformanceMonitor == null || !m_PerformanceMonitor.isDisplayable())
				m_PerformanceMonitor = new PerformanceMonitorJFrame(frame.m_StorageArrayFacade, m_HelpBroker);
			m_PerformanceMonitor.setVisible(true);
			m_PerformanceMonitor.toFront();
		}
		else if (source == frame.m_MenuItemSetClock)
			confirm(text, "CONFIRM_SET_CLOCKS", null, new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setControllerTime();
				}
			});
		else if (source == frame.m_MenuItemMediaScan)
			new MediaScanDialog(frame, frame.m_StorageArrayFacade).setVisible(true);
		else if (source == frame.m_MenuItemCacheSettings)
			new CacheSettings(frame, frame.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == frame.m_MenuItemRedistGroups)
			confirm(text, "CONFIRM_REDISTRIBUTE", null, new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					// Reads the groups when the task runs, not at the click. Each group whose
					// current manager's reference differs from its preferred manager's is
					// reassigned to the preferred one; groups already there are skipped, so a
					// balanced array gets no calls.
					VolumeGroupInfo[] groups = facade.getStorageArrayInfo().getVolumeGroupInfos();
					for (int i = 0; i < groups.length; i++)
						if (!groups[i].getCurrentManagerInfo().getReference().equals(
								groups[i].getPreferredManagerInfo().getReference()))
							facade.assignVolumeGroupOwnership(groups[i], groups[i].getPreferredManagerInfo());
				}
			});
		else if (source == frame.m_MenuItemRecoverSA || source == frame.m_ButtonRecover)
		{
			// Any recovery guru opened earlier is disposed before the new one is built, so this
			// listener holds at most one.
			if (m_RecoveryGuru != null)
				m_RecoveryGuru.dispose();
			m_RecoveryGuru = new RecGuruJFrame(frame, frame.m_StorageArrayFacade, m_HelpBroker);
			m_RecoveryGuru.setVisible(true);
		}
		else if (source == frame.m_MenuItemRenameSA || source == frame.m_MenuItemRenameVol)
			new RenameDialog(frame, frame.m_StorageArrayFacade, source == frame.m_MenuItemRenameVol ? volume : null).setVisible(true);
		else if (source == frame.m_MenuItemExit)
			frame.stop();

		//------------------------------------------------------------ Configure
		else if (source == frame.m_MenuItemAutoConfig)
			confirm(text, "CONFIRM_AUTO_CONFIGURATION", null, new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.autoSAConfiguration();
				}
			});
		else if (source == frame.m_MenuItemCreateVol || source == frame.m_ButtonCreateVolume
				 || source == frame.m_FreeCapacityPopupCreateVolume || source == frame.m_UnconfiguredCreateVolume)
			try
			{
				// the object of a free capacity node is its FreeExtentInfo; unconfigured capacity has none
				new CreateVolumeDialog(frame, frame.m_StorageArrayFacade, (FreeExtentInfo) ((LogicalViewTreeNode)
					frame.m_LogicalViewTree.getSelectionPath().getLastPathComponent()).getObject(), m_HelpBroker).setVisible(true);
			}
			catch (ManagementOperationFailedException exception)
			{
				// The CreateVolumeDialog constructor can fail against the array; the failure is
				// shown in place of the dialog.
				showError(exception);
			}
		else if (source == frame.m_MenuItemPartitionMappings || source == frame.m_ButtonPartitions)
		{
			if (m_Mappings == null || !m_Mappings.isDisplayable())
				m_Mappings = new MappingsWindow(frame.m_StorageArrayFacade, m_HelpBroker);
			m_Mappings.setVisible(true);
			m_Mappings.toFront();
		}
		else if (source == frame.m_MenuItemSaveConfiguration)
			saveConfiguration(text);
		else if (source == frame.m_MenuItemTrayOrder)
			new TrayOrderDialog(frame, frame.m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		else if (source == frame.m_MenuItemClearConfig)
			confirm(text, "CONFIRM_CLEAR_CONFIGURATION", null, new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.clearSAConfiguration();
				}
			});

		//------------------------------------------------------------ Volume group
		else if (source == frame.m_MenuItemLocateVG)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startVGIdentification(group);
				}
			});
		else if (source == frame.m_MenuItemRaid0 || source == frame.m_MenuItemRaid1
				 || source == frame.m_MenuItemRaid3 || source == frame.m_MenuItemRaid5)
		{
			// Maps the item to its RAID level number: m_MenuItemRaid3 gives 3, and the fourth
			// item, which is none of the first three, gives 5.
			final int level = source == frame.m_MenuItemRaid0 ? 0 : source == frame.m_MenuItemRaid1 ? 1
				: source == frame.m_MenuItemRaid3 ? 3 : 5;
			confirm(text, "CONFIRM_CHANGE_RAID_LEVEL", groupName(group), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startVolumeRAIDMigration(new RAIDLevel(level), group);
				}
			});
		}
		else if (source == frame.m_MenuItemSlotA || source == frame.m_MenuItemSlotB)
		{
			// Slot A is physical slot 1 and slot B is slot 2. The controllers are read when the
			// task runs, and ownership goes to each controller found in that slot; with
			// controllers in slots 1 and 2, Slot B assigns the group to the slot-2 controller
			// only.
			final int slot = source == frame.m_MenuItemSlotA ? 1 : 2;
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();
					for (int i = 0; i < controllers.length; i++)
						if (controllers[i].getPhysicalLocation().getSlot() == slot)
							facade.assignVolumeGroupOwnership(group, controllers[i]);
				}
			});
		}
		else if (source == frame.m_MenuItemAddFreeCap)
			new AddCapacity(frame, frame.m_StorageArrayFacade, group, m_HelpBroker).setVisible(true);
		else if (source == frame.m_MenuItemDefragment)
			confirm(text, "CONFIRM_DEFRAGMENT", groupName(group), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startVolumeGroupDefrag(group);
				}
			});
		else if (source == frame.m_MenuItemOnlineVG)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setVolumeGroupToOnline(group);
				}
			});
		else if (source == frame.m_MenuItemOfflineVG)
			confirm(text, "CONFIRM_VOLUME_GROUP_OFFLINE", groupName(group), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setVolumeGroupToOffline(group);
				}
			});
		else if (source == frame.m_MenuItemInitVG)
			confirm(text, "CONFIRM_INITIALIZE_VOLUME_GROUP", groupName(group), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					// Formats each volume of the group in turn, looked up when the task runs; an
					// exception ends the loop, and later volumes are not formatted.
					VolumeInfo[] volumes = volumesOf(facade, group);
					for (int i = 0; i < volumes.length; i++)
						facade.startVolumeFormat(volumes[i]);
				}
			});
		else if (source == frame.m_MenuItemReviveVG)
			confirm(text, "CONFIRM_REVIVE_VOLUME_GROUP", groupName(group), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.forceVolumeGroupToOptimal(group);
				}
			});
		else if (source == frame.m_MenuItemRedundancyVG)
			new ParityScanJDialog(frame, frame.m_StorageArrayFacade, group, m_HelpBroker).setVisible(true);
		else if (source == frame.m_MenuItemDeleteVG)
			confirm(text, "CONFIRM_DELETE_VOLUME_GROUP", groupName(group), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					// Deletes each volume of the group; as with initialize, an exception ends the
					// loop at that volume.
					VolumeInfo[] volumes = volumesOf(facade, group);
					for (int i = 0; i < volumes.length; i++)
						facade.deleteVolume(volumes[i]);
				}
			});

		//------------------------------------------------------------ Volume
		else if (source instanceof MainFrame.SegmentSizeMenuItem)
		{
			// Each item of this type carries its own segment size, so one branch serves all of
			// them.
			final int size = ((MainFrame.SegmentSizeMenuItem) source).getSegmentSize();
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startVolumeSegmentSizing(size, volume);
				}
			});
		}
		else if (source == frame.m_MenuItemFormatVol)
			confirm(text, "CONFIRM_FORMAT_VOLUME", volume.getUserAssignedLabel(), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startVolumeFormat(volume);
				}
			});
		else if (source == frame.m_MenuItemDeleteVol)
			confirm(text, "CONFIRM_DELETE_VOLUME", volume.getUserAssignedLabel(), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.deleteVolume(volume);
				}
			});
		else if (source == frame.m_MenuItemPropertiesVol)
			new PropertiesDialog(frame, volume).setVisible(true);

		//------------------------------------------------------------ Controller
		else if (source == frame.m_MenuItemOnlineCtrl)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setControllerToOptimal(controller);
				}
			});
		else if (source == frame.m_MenuItemOfflineCtrl)
			confirm(text, "CONFIRM_CONTROLLER_OFFLINE", controller.getControllerSlotName(), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setControllerToFailed(controller);
				}
			});
		else if (source == frame.m_MenuItemActiveCtrl)
			confirm(text, "CONFIRM_CONTROLLER_ACTIVE", controller.getControllerSlotName(), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setControllerToActive(controller);
				}
			});
		else if (source == frame.m_MenuItemPassiveCtrl)
			confirm(text, "CONFIRM_CONTROLLER_PASSIVE", controller.getControllerSlotName(), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setControllerToPassive(controller);
				}
			});
		else if (source == frame.m_MenuItemComponentsCtrl)
			new AssociatedComponentsDialog(frame, frame.m_StorageArrayInfo, controller).setVisible(true);
		else if (source == frame.m_MenuItemPropertiesCtrl)
			new PropertiesDialog(frame, frame.m_StorageArrayFacade, controller, m_HelpBroker).setVisible(true);

		//------------------------------------------------------------ Drive
		else if (source == frame.m_MenuItemLocateDrive)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.startDriveIdentification(drives);
				}
			});
		else if (source == frame.m_MenuItemSetSpareDrive)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.assignSpecificDrivesAsHotSpares(drives);
				}
			});
		else if (source == frame.m_MenuItemUnsetSpareDrive)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.deassignDrivesAsHotSpares(drives);
				}
			});
		else if (source == frame.m_MenuItemFailDrive)
			confirm(text, "CONFIRM_FAIL_DRIVE", driveSlots(drives), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					facade.setDriveToFailed(drives[0]);
				}
			});
		else if (source == frame.m_MenuItemReviveDrive)
			confirm(text, "CONFIRM_REVIVE_DRIVE", driveSlots(drives), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					// Revives the selected drives one at a time; an exception stops the loop at
					// that drive.
					for (int i = 0; i < drives.length; i++)
						facade.setDriveToOptimal(drives[i]);
				}
			});
		else if (source == frame.m_MenuItemReconstructDrive)
			run(new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					for (int i = 0; i < drives.length; i++)
						facade.startDriveReconstruction(drives[i]);
				}
			});
		else if (source == frame.m_MenuItemInitializeDrive)
			confirm(text, "CONFIRM_INITIALIZE_DRIVE", driveSlots(drives), new ArrayAction()
			{
				void perform(StorageArrayFacade facade) throws ManagementOperationFailedException
				{
					for (int i = 0; i < drives.length; i++)
						facade.initializeDrive(drives[i]);
				}
			});
		else if (source == frame.m_MenuItemComponentsDrive)
			new AssociatedComponentsDialog(frame, frame.m_StorageArrayInfo, drives[0]).setVisible(true);
		else if (source == frame.m_MenuItemPropertiesDrive)
			new DriveProperties(frame, drives[0], m_HelpBroker).setVisible(true);

		//------------------------------------------------------------ Help
		else if (source == frame.m_MenuItemAbout)
			new MessageBoxWithTraceHook(frame, Resource.getString("ABOUT_TITLE"), MessageFormat.format(
				Resource.getString("ABOUT_TEXT"), new Object[] { VersionStamp.getVersion(), VersionStamp.getBuildTime() }),
				null, MessageBox.MB_OK, MessageBox.DEF_BUTTON1).setVisible(true);
	}

	/**
	 * Runs the action off the event thread and reports a failure.
	 */
	private void run(ArrayAction action)
	{
		// No confirmation box exists to report the outcome here, so m_ErrorReporter takes it.
		start(action, m_ErrorReporter);
	}

	private void start(final ArrayAction action, BackgroundTaskComplete caller)
	{
		// The facade is read from the frame when the task is created, not when performOp runs.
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
		// Items that act on nothing pass a null name into the pattern's argument array.
		final ConfirmationBox box = new ConfirmationBox(m_MainFrame, title,
			MessageFormat.format(Resource.getString(textKey), new Object[] { name }),
			MessageBox.ICON_WARNING, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
		// The box itself is handed to start as the BackgroundTaskComplete, so the outcome goes
		// back to it rather than to m_ErrorReporter.
		box.setActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				start(action, box);
			}
		});
		box.setVisible(true);
	}

	private void showError(Exception exception)
	{
		// A ManagementOperationFailedException is shown as the text for its JAL return code; any
		// other exception falls back to its toString, which includes the class name.
		String text = exception instanceof ManagementOperationFailedException
			? SamResource.getErrorString(((ManagementOperationFailedException) exception).getJALReturnCode())
			: exception.toString();
		showError(text);
	}

	private void showError(String text)
	{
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
		// Cancelling or closing the chooser returns without creating or touching any file.
		if (chooser.showSaveDialog(m_MainFrame) != JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			Writer out = new FileWriter(chooser.getSelectedFile());
			// The inner try closes the writer whether replicate finishes or throws, so the file is
			// closed even after a SaveConfigException.
			try
			{
				new SaveConfig(m_MainFrame.m_StorageArrayFacade, out).replicate();
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException exception)
		{
			// a file that can't be opened gets the message that a failed write gets
			showError(SamResource.getString("WRITE_EXCEPTION_MESSAGE",
				SamResource.getResourceBundle("saveconfig/SaveConfigStrings")));
		}
		catch (SaveConfigException exception)
		{
			// A SaveConfigException carries its own message, which is shown as is.
			showError(exception.getMessage());
		}
	}

	private static VolumeInfo[] volumesOf(StorageArrayFacade facade, VolumeGroupInfo group)
	{
		return facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolumeGroupRef());
	}

	private static String groupName(VolumeGroupInfo group)
	{
		// Volume groups are named in confirmation text by sequence number; sequence 4 gives "4".
		return Integer.toString(group.getSequenceNum());
	}

	private static String driveSlots(DriveInfo[] drives)
	{
		// Joins the drives' slot numbers with commas: slots 2, 5 and 7 give "2, 5, 7", one drive
		// gives just its slot, and an empty array gives an empty string.
		StringBuffer slots = new StringBuffer();
		for (int i = 0; i < drives.length; i++)
			slots.append(i == 0 ? "" : ", ").append(drives[i].getPhysicalLocation().getSlot());
		return slots.toString();
	}
}
