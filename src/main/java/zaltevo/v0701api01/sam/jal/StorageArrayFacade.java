package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.jrpc.XDRType;
import zaltevo.v0701api01.jrpc.XDRint;
import zaltevo.v0701api01.jrpc.XDRlong;
import zaltevo.v0701api01.jrpc.XDRvoid;
import zaltevo.v0701api01.sam.security.PBE;
import zaltevo.v0701api01.symbol.Capability;
import zaltevo.v0701api01.symbol.ChangeInfo;
import zaltevo.v0701api01.symbol.ChangeQueryDescriptor;
import zaltevo.v0701api01.symbol.ClusterRef;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.DiscoveryResponse;
import zaltevo.v0701api01.symbol.DriveFirmwareUpdateDescriptor;
import zaltevo.v0701api01.symbol.DriveRef;
import zaltevo.v0701api01.symbol.DriveRefList;
import zaltevo.v0701api01.symbol.ESMFirmwareUpdateDescriptor;
import zaltevo.v0701api01.symbol.EncryptedPassword;
import zaltevo.v0701api01.symbol.EncryptionType;
import zaltevo.v0701api01.symbol.FailureTypeEntry;
import zaltevo.v0701api01.symbol.FailureTypeList;
import zaltevo.v0701api01.symbol.FeatureKey;
import zaltevo.v0701api01.symbol.FirmwareUpdateDescriptor;
import zaltevo.v0701api01.symbol.HostCreationDescriptor;
import zaltevo.v0701api01.symbol.HostPort;
import zaltevo.v0701api01.symbol.HostPortCreationDescriptor;
import zaltevo.v0701api01.symbol.HostPortName;
import zaltevo.v0701api01.symbol.HostPortRef;
import zaltevo.v0701api01.symbol.HostPortRenameDescriptor;
import zaltevo.v0701api01.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v0701api01.symbol.HostRef;
import zaltevo.v0701api01.symbol.IOInterfaceTypeData;
import zaltevo.v0701api01.symbol.IOInterfaceTypeDataList;
import zaltevo.v0701api01.symbol.InterfaceUpdateDescriptor;
import zaltevo.v0701api01.symbol.LUNMappingCreationDescriptor;
import zaltevo.v0701api01.symbol.LUNMappingRef;
import zaltevo.v0701api01.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v0701api01.symbol.MelEntry;
import zaltevo.v0701api01.symbol.MelEntryList;
import zaltevo.v0701api01.symbol.MelExtent;
import zaltevo.v0701api01.symbol.NVSRAMRegion;
import zaltevo.v0701api01.symbol.NVSRAMRegionId;
import zaltevo.v0701api01.symbol.NVSRAMRegionList;
import zaltevo.v0701api01.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v0701api01.symbol.ObjectBundle;
import zaltevo.v0701api01.symbol.PKCS5EncryptionData;
import zaltevo.v0701api01.symbol.RAIDLevel;
import zaltevo.v0701api01.symbol.ReturnCode;
import zaltevo.v0701api01.symbol.ReturnCodeWithRef;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.v0701api01.symbol.SAIdentifier;
import zaltevo.v0701api01.symbol.SAInfo;
import zaltevo.v0701api01.symbol.SYMbolAPIClientV1;
import zaltevo.v0701api01.symbol.SYMbolRef;
import zaltevo.v0701api01.symbol.SYMbolRefPair;
import zaltevo.v0701api01.symbol.SYMbolRefWithUAL;
import zaltevo.v0701api01.symbol.TrayPosition;
import zaltevo.v0701api01.symbol.TrayPositionList;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.UnlabeledHostPorts;
import zaltevo.v0701api01.symbol.UserAssignedLabel;
import zaltevo.v0701api01.symbol.VolumeCache;
import zaltevo.v0701api01.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.v0701api01.symbol.VolumeCandidate;
import zaltevo.v0701api01.symbol.VolumeCandidateList;
import zaltevo.v0701api01.symbol.VolumeCandidateRequest;
import zaltevo.v0701api01.symbol.VolumeCreationDescriptor;
import zaltevo.v0701api01.symbol.VolumeGroupExpansionDescriptor;
import zaltevo.v0701api01.symbol.VolumeGroupOwnershipUpdateDescriptor;
import zaltevo.v0701api01.symbol.VolumeGroupRef;
import zaltevo.v0701api01.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v0701api01.symbol.VolumeMediaScanParams;
import zaltevo.v0701api01.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.v0701api01.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.v0701api01.symbol.VolumePerformanceInfo;
import zaltevo.v0701api01.symbol.VolumePerformanceInfoList;
import zaltevo.v0701api01.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.v0701api01.symbol.VolumeRef;
import zaltevo.v0701api01.symbol.VolumeRefList;
import zaltevo.v0701api01.symbol.VolumeSegmentSizingDescriptor;
import zaltevo.v0701api01.symbol.VolumeUsage;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * StorageArrayFacade class   <BR>
 *     <BR>
 * StorageArrayFacade is the interface used to access a given storage array.  A StorageArrayFacade can be created for one <BR>
 * storage array only. It does not provide context switching of any sort.  The application is responsible for maintaining <BR>
 * the lifecycle of the SAF as well as any context switching that must occur.  <BR>
 */
public class StorageArrayFacade {

	/**
	 * allocate for 8 bytes (64 bits) 
	 */
	private static final int SALT_LENGTH = 8;
	/**
	 * use 1000 iterations for PasswordBasedEncryption
	 */
	private static final int PBE_ITERATIONS = 1000;
	
	/**
	 * Percent-complete value telling us to ask the alternate controller
	 */
	private static final int TRY_ALTERNATE_VALUE = -2;

	//  Reboot constants
	private static final int REBOOT_TIMEOUT_1 = 240;    //  4 minutes
	/**
	 * Both timeouts are in seconds and converted to milliseconds in waitForReboot. _1 applies to
	 * the first controller waited for, _2 to the second.
	 */
	private static final int REBOOT_TIMEOUT_2 = 360;    //  6 minutes
	/**
	 * Milliseconds between SAInfo polls during a reboot wait.
	 */
	private static final int REBOOT_POLL = 5000;    //  5 seconds

	/**
	 * Compared with the slot from a ControllerInfo's location. findControllerSlotFor returns 0
	 * when the slot is unknown.
	 */
	private static final int SLOT_A = 1;
	private static final int SLOT_B = 2;
	private static final int SLOT_NOT_FOUND = 0;

	private String m_ManagementClassName;

	private SimpleQueue m_SymbolClientCache;

	private AsyncEventNotifier m_EventNotifier;

	/**
	 * StorageArrayFacade creates a thread to run the AsyncEventNotifier - keep track of the thread so we can kill it.
	 */
	private Thread m_AENThread;

	/**
	 * Lock that holds off other commands while a download or a reboot is in progress. <BR>
	 * issueCommand waits on it. <BR>
	 */
	private Lock m_LockDownload = new Lock();

	/**
	 * Set on the first 1003 and never cleared in this class. While set, every command except 43
	 * fails in issueCommand.
	 */
	private boolean m_ManagementClassMismatch = false;


	// only notify 1x about mismatch

	private boolean m_NotifiedClassChangeEvent = false;
	/**
	 * Assigned only by refresh() and sent with every command.
	 */
	private SAIdentifier m_SaIdentifier;
	/**
	 * Sent with every command. Set by specifyPassword, setSAPassword or a prompt, and emptied
	 * again by clearSAConfiguration.
	 */
	private String m_Password = "";
	/**
	 * Tracks the last configuration generation number delivered to the client.  
	 * Set in refresh() and getChangeInfo() and updated in issueCommand().
	 */
	private long m_LastConfigGeneration;
	/**
	 * When null, issueCommand cannot prompt and rethrows code 30.
	 */
	private PasswordEntry m_PasswordEntry;
	/**
	 * Null until refresh() runs. Methods that read controller or drive lists from it need it
	 * loaded first.
	 */
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * SAF Constructor<BR>
	 *<BR>
	 * @param controllers  the discovered controllers the SAF builds its management paths from.
	 * throws MOFE<BR>
	 */
	public StorageArrayFacade(DiscoveredController[] controllers)
		throws ManagementOperationFailedException {
		// Clients are added before the notifier starts. A failure while the notifier loads the
		// object graph is thrown from this constructor.
		m_SymbolClientCache = new SimpleQueue();
		addDiscoveredControllers(controllers);
		Trace.println(1, "SAF Finished putting SYMbol Clients into cache");

		// Start the AsyncEventSource receive thread
		startAsyncEventNotifier();
	}
	/**
	 * addDiscoveredControllers() is used to add the management paths of additional/replacement controllers for this Storage<BR>
	 * Array.  <BR>
	 *<BR>
	 * @param discoveredControllers DiscoveredController[]<BR>
	 */
	public void addDiscoveredControllers(DiscoveredController[] discoveredControllers) {
		SYMbolClient recentClient = null;
		SYMbolClient aClient = null;

		int index = 0;
		boolean clientRunning = false;
		ManagementObjectReference symClientRef;
		InetAddress[] addresses;

		Trace.println(
			1,
			"Adding "
				+ discoveredControllers.length
				+ " discoveredControllers");

		// Controllers that are not manageable get no client. Insertion order sets the queue order,
		// and the head is the first client tried by sendCommand.
		for (index = 0; index < discoveredControllers.length; index++) {
			if (discoveredControllers[index].isManageable()) {
				SYMbolRef controllerRef =
					discoveredControllers[index].getControllerRef();

				symClientRef =
					new ManagementObjectReference(controllerRef.getRefToken());

				addresses =
					discoveredControllers[index].getIPAddresses();

				// determine if we already have a SYMbolClient object to service
				// the controller...if so, then simply add the new connection path

				clientRunning = false;
				// aClient is meaningful only when the loop breaks with clientRunning set.
				for (Enumeration e = m_SymbolClientCache.elements();
					e.hasMoreElements();
					) {
					aClient = (SYMbolClient) e.nextElement();
					// Matching is by controller ref, so a rediscovered controller gains paths on
					// its existing client instead of getting a second one.
					if (aClient.runsOn(symClientRef)) {
						clientRunning = true;
						break;
					}
				}

				//  Add the paths to the client that is servicing this controller.
				if (clientRunning == true) {
					Trace.println(
						1,
						"SAF DiscoveredController["
							+ index
							+ "] already in table, so adding new paths to it");

					aClient.addInetAddresses(addresses);

					//  If the reference controller isn't here, make it here
				} else {
					//  Note that SYMbolClients are constructed with the
					//  DiscoveredController so that there is just one
					//  list of InetAddresses to operate on.

					recentClient = new SYMbolClient(discoveredControllers[index]);
					m_SymbolClientCache.enqueue(recentClient);
					Trace.println(
						1,
						"SAF Created SYMbol Client for controller: "
							+ symClientRef.toString()
							+ "- Count = "
							+ m_SymbolClientCache.size());
				}
			} else {
				Trace.println(
					1,
					"SAF DiscoveredController["
						+ index
						+ "] is not manageable");
			}

		}
	}
	/**
	 * Add a StorageArrayListener so that the application can be notified of 
	 * SAEvents associated with this storage array.
	 * @param theListener a listener for SAEvents.
	 */
	public void addStorageArrayListener(StorageArrayListener theListener) {
		m_EventNotifier.addStorageArrayListener(theListener);
	}

	/**
	 * Sets the number of hot spare drives.
	 * @param hotSpareDriveCount number of hot spare drives
	 * @throws ManagementOperationFailedException
	 */
	public void assignDrivesAsHotSpares(int hotSpareDriveCount)
		throws ManagementOperationFailedException {
		XDRint hotSpareCount = new XDRint();
		hotSpareCount.setValue(hotSpareDriveCount);
		ReturnCode retCode = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_assignDrivesAsHotSpares,
			hotSpareCount,
			retCode,
			true);

	}

	/**
	 * Assigns a list of drives as hot spare drives.
	 * @param driveInfo a DriveInfo array of all of the hot spare drives.
	 * @throws ManagementOperationFailedException
	 */
	public void assignSpecificDrivesAsHotSpares(DriveInfo[] driveInfo)
		throws ManagementOperationFailedException {

		DriveRefList driveRefList = new DriveRefList();
		ReturnCode retCode = new ReturnCode();
		DriveRef[] driveRefArray = new DriveRef[driveInfo.length];
		driveRefList.setDriveRef(driveRefArray);

		for (int i = 0; i < driveInfo.length; i++) {
			driveRefArray[i] = new DriveRef();
			driveRefArray[i].setRefToken(
				driveInfo[i].getReference().getRawRef());
		}

		sendCommand(
			SYMbolAPIClientV1.PROC_assignSpecificDrivesAsHotSpares,
			driveRefList,
			retCode,
			true);
	}
	/**
	 * Assigns volume group ownership to a controller. 
	 * This command is used in dual controller configurations to move a volume group from one controller to the other.<BR>
	 * @param theVolumeGroup info pertaining to the volume group to be moved.
	 * @param theController the destination controller for this volume group.
	 * @throws ManagementOperationFailedException
	 */
	public void assignVolumeGroupOwnership(
		VolumeGroupInfo theVolumeGroup,
		ControllerInfo theController)
		throws ManagementOperationFailedException {

		VolumeGroupOwnershipUpdateDescriptor vgVacatedesc =
			new VolumeGroupOwnershipUpdateDescriptor();
		SYMbolRef vgRef = vgVacatedesc.getVolumeGroupRef();
		SYMbolRef ctlRef = vgVacatedesc.getManager();
		// destination controller for vacate operation
		ReturnCode retCode = new ReturnCode();

		vgRef.setRefToken(theVolumeGroup.getReference().getRawRef());
		ctlRef.setRefToken(theController.getReference().getRawRef());

		sendCommand(
			SYMbolAPIClientV1.PROC_assignVolumeGroupOwnership,
			vgVacatedesc,
			retCode,
			true);

	}
	/**
	 * Asks the storage array to configure itself automatically.
	 * @throws ManagementOperationFailedException
	 */
	public void autoSAConfiguration()
		throws ManagementOperationFailedException {
		ReturnCode retCode = new ReturnCode();
		XDRvoid emptyInput = new XDRvoid();

		sendCommand(
			SYMbolAPIClientV1.PROC_autoSAConfiguration,
			emptyInput,
			retCode,
			true);

	}

	/**
	 * chooseAlternateSYMbolClient() is used to return a client other than the given one.<br>
	 * If the head of the queue is not the previous client it is returned, otherwise the tail<br>
	 * is tried.  If both are the previous client there is no alternate and an exception is thrown.<br>
	 * <BR>
	 */
	private synchronized SYMbolClient chooseAlternateSYMbolClient(SYMbolClient aPreviousClient) throws ManagementOperationFailedException {
		// Only the head and the tail are checked, so with more than two clients the middle ones
		// are never chosen.
		SYMbolClient lastTry = null;

		Trace.println(1, "SAF ChooseAlternateSYMbolClient - number of clients = " + m_SymbolClientCache.size());

		lastTry = (SYMbolClient) m_SymbolClientCache.peek();
		if (lastTry != aPreviousClient) {
			return lastTry;
		}

		lastTry = (SYMbolClient) m_SymbolClientCache.tail();
		if (lastTry != aPreviousClient) {
			return lastTry;
		}
		// Reached when the queue holds only the previous client.
		Trace.println(1, "SAF ChooseAlternateSYMbolClient - Head and tail are the same.");

		JALReturnCode jrc;
		// An unknown slot, returned as 0, takes the else branch.
		if (findControllerSlotFor(aPreviousClient) == SLOT_A) {
			jrc = new JALReturnCode(1011);
		} else {
			jrc = new JALReturnCode(1010);
		}
		throw new ManagementOperationFailedException(jrc);
	}
	/**
	 * returns a SYMbolClient from the head of the queue. 
	 * Does not dequeue the head.  This method should be called by
	 * all methods needing a SYMbolClient
	 */
	private synchronized SYMbolClient chooseSYMbolClient() {
		Trace.println(
			1,
			"SAF ChooseSYMbolClient - number of clients = "
				+ m_SymbolClientCache.size());
		// Returns the head without removing it. markSYMbolClientBad moves the head and close()
		// empties the queue.
		return (SYMbolClient) m_SymbolClientCache.peek();

	}
	/**
	 * Clears the storage array configuration, forgets the cached password
	 * and waits for the controllers to reboot.
	 * @throws ManagementOperationFailedException
	 */
	public void clearSAConfiguration()
		throws ManagementOperationFailedException {
		XDRvoid emptyInput = new XDRvoid();

		// saved for reboot completion
		SYMbolClient rebootController = null;
		SAInfo c2SAInfo = null;

		SYMbolClient controller1 = null, controller2 = null;
		SAInfo c1SAInfo = null;
		ReturnCode retCode = null;

		//  We need some baseline SAInfo objects to compare bootTime
		//  from at the end of the reboot cycle
		controller1 = chooseSYMbolClient();
		// With a single client the alternate lookup throws. controller2 then stays null and only
		// one controller is waited for.
		try {
			controller2 = chooseAlternateSYMbolClient(controller1);
		} catch (ManagementOperationFailedException e) {
			Trace.println(
				1,
				"SAF clearSAConfiguration - There is only one symbolClient.");
		}

		// The boot times recorded now are the baseline waitForReboot compares against.
		c1SAInfo = new SAInfo();
		try {
			issueCommand(
				controller1,
				SYMbolAPIClientV1.PROC_getSAInfo,
				emptyInput,
				c1SAInfo,
				true);
		} catch (ManagementOperationFailedException e) {
			// A failing first controller is dropped; the method gives up only when there is no
			// second one.
			c1SAInfo = null;
			if (controller2 == null) {
				Trace.println(
					0,
					"SAF Error "
						+ e.getJALReturnCode().getValue()
						+ " occurred getting SAInfo from only controller have path to.");
				JALReturnCode jrc;
				if (findControllerSlotFor(controller1) == SLOT_B) {
					jrc = new JALReturnCode(1008);
				} else {
					jrc = new JALReturnCode(1007);
				}

				throw new ManagementOperationFailedException(jrc);
			} else {
				// we have a 2nd controller to try, keep going
				Trace.println(
					0,
					"SAF Error "
						+ e.getJALReturnCode().getValue()
						+ " occurred getting SAInfo from 1st controller.");
			}
		}

		if (controller2 != null) {
			c2SAInfo = new SAInfo();
			try {
				issueCommand(
					controller2,
					SYMbolAPIClientV1.PROC_getSAInfo,
					emptyInput,
					c2SAInfo,
					true);
			} catch (ManagementOperationFailedException e) {
				// A second controller that cannot supply SAInfo is not waited for at all.
				c2SAInfo = null;
				controller2 = null;
				if (c1SAInfo == null) {
					Trace.println(
						0,
						"SAF Error "
							+ e.getJALReturnCode().getValue()
							+ " occurred getting SAInfo from 2nd controller also."
							+ "");
					// We failed to receive from both controllers.
					throw e;
				} else {
					Trace.println(
						0,
						"SAF Error "
							+ e.getJALReturnCode().getValue()
							+ " occurred getting SAInfo from 2nd controller.");
				}

			}
			// we're here either because we got both SAInfos or we only got one.
			if (c1SAInfo == null) {
				// if we only got the second one, use it as the first
				Trace.println(
					1,
					"SAF We will wait for 2nd controller only");
				// Only the second controller answered, so it is promoted to be the single
				// controller waited for.
				controller1 = controller2;
				controller2 = null;
				c1SAInfo = c2SAInfo;
				c2SAInfo = null;
			}
		}

		Trace.println(1, "SAF clearSAConfig locking out other commands");
		//set the lock 
		m_LockDownload.setLock();

		//  Issue the clear command and wait for reboot, using the
		//  SYMbolClient the command was sent to
		retCode = new ReturnCode();
		// The lock is already taken, and every exit below clears it before leaving.
		try {
			rebootController =
				sendCommand(
					SYMbolAPIClientV1.PROC_clearSAConfiguration,
					emptyInput,
					retCode,
					true);

		} catch (ManagementOperationFailedException e) {
			// return code 14 is tolerated here, we still wait for the reboot
			if (e.getJALReturnCode().getValue() != 14) {
				Trace.println(
					1,
					"SAF clearSAConfig caught exception - clearing lock");
				m_LockDownload.clearLock();
				throw e;
			}
		}

		// clear out our cached password
		m_Password = "";

		// The controller the clear was sent to is waited for last. When the command failed with
		// 14, rebootController stays null and controller1 is waited for first.
		try {
			if ((rebootController == controller1) && (controller2 != null)) {
				// Finish the post-reboot processing for controller2,
				//  then for controller1.
				waitForReboot(
					49,
					controller2,
					controller1,
					c2SAInfo,
					c1SAInfo,
					null,
					new byte[0]);

			} else {
				// Finish the post-reboot processing for controller1,
				//  then for controller2.
				waitForReboot(
					49,
					controller1,
					controller2,
					c1SAInfo,
					c2SAInfo,
					null,
					new byte[0]);
			}
		} catch (ManagementOperationFailedException e) {
			// if returning from waitForReboot w/ failure, clear lock before rethrowing
			Trace.println(
				1,
				"SAF clearSAConfig caught exception - clearing lock");
			m_LockDownload.clearLock();

			throw e;
		}

		Trace.println(1, "SAF clearSAConfig clearing lock");

		m_LockDownload.clearLock();

	}

	/**
	 * Close is to be called when the StorageArrayFacade object is being disposed of.  <BR>
	 * This is the last thing called and is used to tear down the connections with the controllers.   <BR>
	 */
	public void close() {
		SYMbolClient aClient = null;

		// The notifier thread is stopped before any path is closed.
		m_AENThread.stop();

		Trace.println(
			1,
			"SAF Closing "
				+ m_SymbolClientCache.size()
				+ " SYMbolClient(s).");

		// Dequeuing empties the cache, so after close no client is left for commands.
		while ((aClient = (SYMbolClient) m_SymbolClientCache.dequeue())
			!= null) {
			aClient.closeManagementPaths();
		}
	}
	/**
	 * convertToVolumeInfos()
	 * This helper functions converts a VolumeCandidate array to a VolumeCandidateInfo array
	 */
	private VolumeCandidateInfo[] convertToVolumeInfos(
		VolumeCandidate[] volumeCandidates,
		StorageArrayInfo theSystemInfo) {
		VolumeCandidateInfo[] result = null;
		int i = 0, count = 0;

		//  Convert the volumeCandidate[] to VolumeCandidateInfo[]
		result = new VolumeCandidateInfo[volumeCandidates.length];
		count = 0;
		// Candidates whose conversion throws are dropped and the rest keep their order. Example: 5
		// candidates with 2 failures return an array of 3.
		for (i = 0; i < volumeCandidates.length; i++) {
			try {
				result[count] = new VolumeCandidateInfo(volumeCandidates[i], theSystemInfo);
				count++;
			} catch (ManagementOperationFailedException e) {
				// candidates that cannot be converted are skipped
			}
		}

		// if we had any sets we couldn't complete, we'll end up with a 
		// smaller array than was initially returned.
		if (count < result.length) {
			VolumeCandidateInfo[] holdVcList = result;
			result = new VolumeCandidateInfo[count];
			for (i = 0; i < count; i++) {
				result[i] = holdVcList[i];
			}
		}

		return result;
	}

	/**
	 * Creates a cluster definition.
	 * @param clusterUserLabel string containing the user label of the new cluster to be created.
	 * @throws ManagementOperationFailedException
	 */
	public void createCluster(String clusterUserLabel)
		throws ManagementOperationFailedException {
		UserAssignedLabel uals;
		ReturnCodeWithRef retCode;

		uals = new UserAssignedLabel();
		uals.setValue(UnicodeTranslator.getBytes(clusterUserLabel));
		retCode = new ReturnCodeWithRef();

		sendCommand(
			SYMbolAPIClientV1.PROC_createCluster,
			uals,
			retCode,
			true);

	}

	/**
	 * Creates a host definition.
	 * @param userLabel string containing the user label of the host to be created.
	 * @param clusterRef the cluster of the host, or null for none.
	 * @throws ManagementOperationFailedException
	 */
	public void createHost(String userLabel, ClusterInfo clusterRef)
		throws ManagementOperationFailedException {
		HostCreationDescriptor hcd;
		ReturnCodeWithRef retStatus;

		hcd = new HostCreationDescriptor();
		// Without a cluster, a 12-byte ref is still sent, so the descriptor always carries a
		// cluster ref of that length.
		if (clusterRef != null) {
			hcd.getClusterRef().setRefToken(
				clusterRef.getClusterRef().getRefToken());
		} else {
			hcd.getClusterRef().setRefToken(
				new byte[12]);
		}
		hcd.getLabel().setValue(
			UnicodeTranslator.getBytes(userLabel));
		retStatus = new ReturnCodeWithRef();

		sendCommand(
			SYMbolAPIClientV1.PROC_createHost,
			hcd,
			retStatus,
			true);
	}

	/**
	 * Creates a host port definition.
	 * @param id a byte array representing the identifier of the host port.
	 * @param userLabel a string containing the user label of this host port.
	 * @param portType an int indicating the host port type index.
	 * @param hostInfo a HostInfo object for this host port.
	 * @throws ManagementOperationFailedException
	 */
	public void createHostPort(byte[] id, String userLabel, int portType, HostInfo hostInfo)
		throws ManagementOperationFailedException {
		HostPortCreationDescriptor hpcd;
		ReturnCodeWithRef retCode;

		hpcd = new HostPortCreationDescriptor();
		hpcd.setHostRef(hostInfo.getHostRef());
		hpcd.getLabel().setValue(UnicodeTranslator.getBytes(userLabel));
		//  User assigned label
		hpcd.getHostPortName().setValue(id);
		//  Identifier
		hpcd.setHostPortTypeIndex(portType);
		retCode = new ReturnCodeWithRef();

		sendCommand(
			SYMbolAPIClientV1.PROC_createHostPort,
			hpcd,
			retCode,
			true);

	}

	/**
	 * Creates a LUN mapping.
	 * @param volumeInfo a VolumeInfo object for the volume in this mapping.
	 * @param lun the LUN value for this mapping.
	 * @param permissions the permission for this mapping.
	 * @param mapRef the element to map to, or null for the default map.
	 * @throws ManagementOperationFailedException
	 */
	public void createLUNMapping(
		VolumeInfo volumeInfo,
		int lun,
		int permissions,
		TopologyElement mapRef)
		throws ManagementOperationFailedException {

		LUNMappingCreationDescriptor lunmcd;
		ReturnCodeWithRef retVal;

		lunmcd = new LUNMappingCreationDescriptor();
		lunmcd.setVolumeRef(volumeInfo.getVolumeRef());
		lunmcd.setLun(lun);
		lunmcd.setPerms(permissions);
		if (mapRef != null) {
			lunmcd.getMapRef().setRefToken(
				mapRef.getReference().getRawRef());
		} else {
			// send 12 bytes of zeros for the default map.
			lunmcd.getMapRef().setRefToken(
				new byte[12]);
		}

		retVal = new ReturnCodeWithRef();

		sendCommand(
			SYMbolAPIClientV1.PROC_createLUNMapping,
			lunmcd,
			retVal,
			true);

	}

	/**
	 * Creates a new volume
	 * @param controllerInfo the ControllerInfo instance that will own the volume.
	 * @param volumeCandidate a volumeCandidate data object created in candidate resolution to use for this volume
	 * @param userLabel a user specified label for the volume.
	 * @param size the size of the volume
	 * @param segSize the SegmentSize for the volume.
	 * @param usageHint current usage type for volume.
	 * @param skipZeroInitialization value passed as the write-zeros flag.
	 * @param mappableState value passed as the no-mapping flag.
	 * @throws ManagementOperationFailedException
	 */
	public void createVolume(
		ControllerInfo controllerInfo,
		VolumeCandidate volumeCandidate,
		String userLabel,
		long size,
		int segSize,
		VolumeUsage usageHint,
		boolean skipZeroInitialization,
		boolean mappableState)
		throws ManagementOperationFailedException {

		// skipZeroInitialization and mappableState go through unchanged as the write-zeros and
		// no-mapping flags; neither is inverted.
		ReturnCode retvalue = new ReturnCode();
		VolumeCreationDescriptor vcd = new VolumeCreationDescriptor();
		VolumeCandidate vc = vcd.getCandidate();

		// set candidate
		vc.getRaidLevel().setValue(volumeCandidate.getRaidLevel().getValue());
		// The candidate is copied field by field into the descriptor's own candidate rather than
		// replaced as a whole.
		vc.setChannelProtection(volumeCandidate.getChannelProtection());
		vc.setRawSize(volumeCandidate.getRawSize());
		vc.setUsableSize(volumeCandidate.getUsableSize());
		vc.setDriveCount(volumeCandidate.getDriveCount());
		vc.getFreeExtentRef().setRefToken(volumeCandidate.getFreeExtentRef().getRefToken());
		vc.getDriveRefList().setDriveRef(volumeCandidate.getDriveRefList().getDriveRef());
		vc.getCandidateSelectionType().setValue(volumeCandidate.getCandidateSelectionType().getValue());

		// set label
		vcd.setLabel(new UserAssignedLabel());
		vcd.getLabel().setValue(UnicodeTranslator.getBytes(userLabel));

		// set managing controller
		vcd.getManager().setRefToken(controllerInfo.getReference().getRawRef());

		// set volume capacity
		vcd.setCapacity(size);

		// set segment size
		vcd.setSegmentSize(segSize);

		// sets usage type
		vcd.getUsageHint().setValue(usageHint.getValue());

		// sets procedure to write zeros 
		vcd.setWriteZeros(skipZeroInitialization);

		// sets the mappable state
		vcd.setNoMapping(mappableState);
		
		// send command
		sendCommand(
			SYMbolAPIClientV1.PROC_createVolume,
			vcd,
			retvalue,
			true);
	}

	/**
	 * Deassigns a series of drives as hot spare drives.
	 * @param driveInfo a DriveInfo array of all of the hot spare drives.
	 * @throws ManagementOperationFailedException
	 */
	public void deassignDrivesAsHotSpares(DriveInfo[] driveInfo)
		throws ManagementOperationFailedException {

		DriveRefList driveRefList = new DriveRefList();
		ReturnCode retCode = new ReturnCode();
		DriveRef[] driveRefArray = new DriveRef[driveInfo.length];
		driveRefList.setDriveRef(driveRefArray);

		for (int i = 0; i < driveInfo.length; i++) {
			driveRefArray[i] = new DriveRef();
			driveRefArray[i].setRefToken(
				driveInfo[i].getReference().getRawRef());
		}

		sendCommand(
			SYMbolAPIClientV1.PROC_deassignDrivesAsHotSpares,
			driveRefList,
			retCode,
			true);

	}

	/**
	 * Delete the specified cluster.
	 * @param clusterToDelete a ClusterInfo object representing the cluster.
	 * @throws ManagementOperationFailedException
	 */
	public void deleteCluster(ClusterInfo clusterToDelete)
		throws ManagementOperationFailedException {
		SYMbolRef clusterRef;
		ReturnCode retVal;

		clusterRef = new ClusterRef();
		clusterRef.setRefToken(clusterToDelete.getClusterRef().getRefToken());
		retVal = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_deleteCluster,
			clusterRef,
			retVal,
			true);

	}

	/**
	 * Deletes a host.
	 * @param hostToDelete an HostInfo object for this host.
	 * @throws ManagementOperationFailedException
	 */
	public void deleteHost(HostInfo hostToDelete)
		throws ManagementOperationFailedException {
		SYMbolRef hostRef;
		ReturnCode retVal;

		hostRef = new HostRef();
		hostRef.setRefToken(hostToDelete.getHostRef().getRefToken());
		retVal = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_deleteHost,
			hostRef,
			retVal,
			true);
	}

	/**
	 * Deletes a host port.
	 * @param hostPortToDelete a HostPortInfo object for this host port.
	 * @throws ManagementOperationFailedException
	 */
	public void deleteHostPort(HostPortInfo hostPortToDelete)
		throws ManagementOperationFailedException {
		SYMbolRef hpRef;
		ReturnCode retVal;

		hpRef = new HostPortRef();
		hpRef.setRefToken(hostPortToDelete.getHostPortRef().getRefToken());
		retVal = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_deleteHostPort,
			hpRef,
			retVal,
			true);

	}

	/**
	 * Deletes a LUN mapping.<BR>
	 * @param mappingToDelete a LunMappingInfo object representing this mapping.
	 * @throws ManagementOperationFailedException
	 */
	public void deleteLUNMapping(LunMappingInfo mappingToDelete)
		throws ManagementOperationFailedException {
		SYMbolRef mappingRef = null;
		ReturnCode retVal;

		mappingRef = new LUNMappingRef();
		mappingRef.setRefToken(mappingToDelete.getLunMappingRef().getRefToken());
		retVal = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_deleteLUNMapping,
			mappingRef,
			retVal,
			true);

	}

	/**
	 * Deletes the given volume.
	 * @param theVolume a VolumeInfo object representing the volume.
	 * @throws ManagementOperationFailedException
	 */
	public void deleteVolume(VolumeInfo theVolume)
		throws ManagementOperationFailedException {

		SYMbolRef deleteVolumeDesc = new VolumeRef();
	
		deleteVolumeDesc.setRefToken(theVolume.getReference().getRawRef());

		ReturnCode ret = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_deleteVolume,
			deleteVolumeDesc,
			ret,
			true);

	}

	/**
	 * Disables a feature for this storage array.
	 * @param theCapability the capability to be disabled.
	 * @throws ManagementOperationFailedException
	 */
	public void disableFeature(Capability theCapability)
		throws ManagementOperationFailedException {
		ReturnCode retCode = new ReturnCode();

		sendCommand(
			SYMbolAPIClientV1.PROC_disableFeature,
			theCapability,
			retCode,
			true);

	}

	/**
	 * Asks the controllers for discovery information.<br>
	 *<br>
	 * @return DiscoveryResponse<br>
	 * @throws ManagementOperationFailedException<br>
	 */
	public DiscoveryResponse discoverControllers()
		throws ManagementOperationFailedException {
		XDRvoid emptyInput = new XDRvoid();
		DiscoveryResponse result = new DiscoveryResponse();

		sendCommand(
			SYMbolAPIClientV1.PROC_discoverControllers,
			emptyInput,
			result,
			false);

		return result;
	}

	/**
	 * Downloads a firmware image to a drive.<BR>
	 * <BR>
	 * @param aDrive the drive needing the firmware upgrade.
	 * @param downloadImage the stream to be downloaded
	 * @param imageSize an int indicating the size of the download image
	 * @throws ManagementOperationFailedException
	 * @throws IOException
	 */
	public void downloadDriveFirmware(
		DriveInfo aDrive,
		InputStream downloadImage,
		int imageSize)
		throws ManagementOperationFailedException, IOException {

		DriveFirmwareUpdateDescriptor dfud =
			new DriveFirmwareUpdateDescriptor();
		FirmwareUpdateDescriptor fud = new FirmwareUpdateDescriptor();
		ReturnCode retCode = new ReturnCode();
		int remaining = 0;
		int bytesRead = 0;
		int offset = 0;
		int chunkSize = 0;
		int sendProc = SYMbolAPIClientV1.PROC_loadDriveFirmware;
		// This head is replaced by whichever client accepts the first chunk.
		SYMbolClient dlController = chooseSYMbolClient();

		//  Fill the descriptor with constant data
		dfud.setDriveRef(aDrive.getDriveRef());
		fud.setTotalSize(imageSize);

		// set the lock 
		m_LockDownload.setLock();

		remaining = imageSize;
		while (remaining > 0) {
			//  Calculate size of the download chunk
			chunkSize = remaining;
			// Chunks are capped at 32768 bytes. Example: 70000 bytes go as 32768, 32768 and 4464
			// at offsets 0, 32768 and 65536.
			if (chunkSize >= 32768) {
				chunkSize = 32768;
			}

			fud.setFirmwareChunkImage(new byte[chunkSize]);

			//  Fill up the chunk
			fud.setOffset(offset);

			try {
				bytesRead =
					downloadImage.read(
						fud.getFirmwareChunkImage(),
						0,
						chunkSize);
				if (bytesRead < 0) {
					throw new IOException("Input stream ended before the full image was read");
				}
			} catch (IOException ee) {
				Trace.println(
					0,
					"IO Exception occurred when reading from input stream");
				downloadImage.close();
				// This method owns the stream. It closes the stream and releases the lock on every
				// failure as well as on success.
				m_LockDownload.clearLock();
				throw ee;
			}

			Trace.println(
				1,
				"SAF Issuing drive download to controller - offset="
					+ offset
					+ ", length="
					+ bytesRead);

			dfud.setFirmwareUpdateDescriptor(fud);
			try {
				// the first chunk picks the controller, the rest go to the same one
				if (offset == 0) {
					// Only the first chunk can fail over through sendCommand. Later chunks use
					// issueCommand, which never changes controllers.
					dlController = sendCommand(sendProc, dfud, retCode, true);
				} else {
					issueCommand(
						dlController,
						sendProc,
						dfud,
						retCode,
						true);
				}
			} catch (ManagementOperationFailedException e) {
				// clear lock if fail
				m_LockDownload.clearLock();
				downloadImage.close();
				throw e;
			}

			// update remaining and offset
			remaining -= bytesRead;
			// offset and remaining move by the bytes actually read, not by chunkSize.
			offset += bytesRead;
		}

		// clear lock once done
		m_LockDownload.clearLock();
		downloadImage.close();

	}

	/**
	 * Downloads a firmware image to a selected ESM.<BR>
	 * <BR>
	 * @param aTrayInfo the trayInfo describing the ESM to be updated
	 * @param downloadImage the stream to be downloaded
	 * @param imageSize an int indicating the size of the download image
	 * @throws ManagementOperationFailedException
	 * @throws IOException
	 */
	public void downloadESMFirmware(
		TrayInfo aTrayInfo,
		InputStream downloadImage,
		int imageSize)
		throws ManagementOperationFailedException, IOException {

		ESMFirmwareUpdateDescriptor fud = new ESMFirmwareUpdateDescriptor();
		FirmwareUpdateDescriptor fud2 = new FirmwareUpdateDescriptor();
		ReturnCode retCode = new ReturnCode();
		int remaining = 0;
		int bytesRead = 0;
		int offset = 0;
		int chunkSize = 0;
		int sendProc = SYMbolAPIClientV1.PROC_loadESMFirmware;
		// Unlike the drive download, every chunk goes through issueCommand to this client, and the
		// retry loop below handles failover.
		SYMbolClient dlController = chooseSYMbolClient();
		SYMbolClient alternateDLController = null;
		boolean triedAlternate = false;

		//  Fill the descriptor with constant data
		fud.setTrayRef(aTrayInfo.getTrayRef());
		fud2.setTotalSize(imageSize);

		// set the lock 
		m_LockDownload.setLock();
		
		remaining = imageSize; 
		offset = 0;
		while (remaining > 0) {
			//  Calculate size of the download chunk
			chunkSize = remaining;
			if (chunkSize >= 32768) {
				chunkSize = 32768;
			}

			fud2.setFirmwareChunkImage(new byte[chunkSize]);

			//  Fill up the chunk
			fud2.setOffset(offset);
			try {
				bytesRead = downloadImage.read(fud2.getFirmwareChunkImage(), 0, chunkSize);
				if (bytesRead < 0) {
					throw new IOException("Input stream ended before the full image was read");
				}
			} catch (IOException ee) {
				Trace.println(0, "IO Exception occurred when reading from input stream");
				downloadImage.close();
				m_LockDownload.clearLock();
				throw ee;
			}

			Trace.println(1, "SAF Issuing drive download to controller - offset=" + offset + ", length=" + bytesRead);

			// override previous firmwareChunkImage
			fud.setFirmwareUpdateDescriptor(fud2);
			while (true) {
				try {
					// remaining and offset advance only after a chunk is accepted, so a chunk
					// retried on the alternate is resent from the same offset.
					issueCommand(dlController, sendProc, fud, retCode, true);
					// update remaining and offset
					remaining -= bytesRead;
					offset += bytesRead;
					break;
				} catch (ManagementOperationFailedException e) {
					// the first chunk failed, try another controller
					if ((offset == 0) && (! triedAlternate) ) {
						// Only a failure of the first chunk switches controllers, and only once.
						triedAlternate = true;
						Trace.println(1, "Unable to send firmware data to 1st controller, will try the alternate");
						try {
							alternateDLController = chooseAlternateSYMbolClient(dlController);
							dlController = alternateDLController;
						} catch (ManagementOperationFailedException f) {
							// clear lock if fail
							m_LockDownload.clearLock();
							downloadImage.close();
							// With no alternate, the original send error is thrown, not the lookup
							// error.
							throw e;
						}
					} else {
						// clear lock if fail
						m_LockDownload.clearLock();
						downloadImage.close();
						throw e;
					}
				} // catch
			} // while
		} // while remaining
		// clear lock once done
		m_LockDownload.clearLock();
		downloadImage.close();


	} //downloadESMFirmware()

		/**
		 * Downloads a controller firmware or NVSRAM image and waits for the reboot.
		 * @param downloadImage
		 * @param imageSize
		 * @param fwVersion
		 * @param listener
		 * @param sendProc the download procedure to use
		 * @return whether a management class mismatch has been seen
		 * @throws IOException
		 * @throws ManagementOperationFailedException
		*/
	private boolean downloadToController(
		InputStream downloadImage,
		int imageSize,
		byte[] fwVersion,
		DownloadEventListener listener,
		int sendProc)
		throws IOException, ManagementOperationFailedException {

		FirmwareUpdateDescriptor fud = new FirmwareUpdateDescriptor();
		ReturnCode retCode = new ReturnCode();
		int bytesRead = 0;
		int offset = 0;
		int chunkSize = 0;
		SYMbolClient dlController = null;
		SYMbolClient backupController = null;
		SYMbolClient holdController = null;

		SAInfo oController1SAInfo = null, oController2SAInfo = null;
		boolean triedAlternate = false;

		int slotPart = -1;
		int slotFail = -1;

		//  Check for zero length
		if (imageSize <= 0) {
			// Zero or negative sizes are rejected with 71 before any command is sent or the lock
			// is taken.
			Trace.println(
				0,
				"SAF Length to download = " + imageSize);
			throw new ManagementOperationFailedException(
				new JALReturnCode(71));
		}

		//  Validate that the client(s) we need exist
		dlController = chooseSYMbolClient();
		// A missing alternate is not an error here. If the array lists more than one controller,
		// slotPart records the reachable slot so that partial management is reported after the
		// download.
		try {
			backupController = chooseAlternateSYMbolClient(dlController);
		} catch (ManagementOperationFailedException e) {
			// Relies on m_StorageArrayInfo, which only refresh() assigns in this class.
			if (m_StorageArrayInfo.getControllerInfos().length > 1) {
				slotPart = findControllerSlotFor(dlController);
				Trace.println(1, "SAF The Storage Array is partially managed.  Download will only wait for controller in slot " + slotPart + " to reboot");
			} else {
				Trace.println(1, "SAF There is only one symbolClient to download to.");
			}
		}

		//  Fill the descriptor with constant data
		fud.setFirmwareVersion(fwVersion);
		fud.setTotalSize(imageSize);

		// The buffer is sized for the first chunk. Example: imageSize 1000 gives a 1000-byte
		// buffer the loop never replaces. imageSize 40000 gives 32768 bytes here, then a 7232-byte
		// buffer for the chunk at offset 32768.
		if (imageSize >= 32768) {
			fud.setFirmwareChunkImage(new byte[32768]);
		} else {
			fud.setFirmwareChunkImage(new byte[imageSize]);
		}
		fud.setOffset(offset);

		// Baseline SAInfos are taken before anything is sent, so waitForReboot can detect a
		// changed boot time and, for command 14, the new version.
		oController1SAInfo = new SAInfo();
		try {
	    	issueCommand(dlController, SYMbolAPIClientV1.PROC_getSAInfo, new XDRvoid(), oController1SAInfo, true);
		} catch (ManagementOperationFailedException e) {
			// didn't get first one, clear it out  
			oController1SAInfo = null;
			// slotFail records which controller could not supply SAInfo. The download still goes
			// ahead, and the condition is reported at the end.
			slotFail = findControllerSlotFor(dlController);
			if (backupController == null) {
				Trace.println(0, "SAF Error " + e.getJALReturnCode().getValue() + " occurred getting SAInfo from only controller have path to.");
				JALReturnCode jrc;
				if (slotFail == SLOT_B) {
					jrc = new JALReturnCode(1008);
				} else {
					jrc = new JALReturnCode(1007);
				}
				throw new ManagementOperationFailedException(jrc);
			} else {
				// we have a 2nd controller to try, keep going
				Trace.println(0, "SAF Error " + e.getJALReturnCode().getValue() + " occurred getting SAInfo from 1st controller.");
			}
		}

		if (backupController != null) {
			try { 
				oController2SAInfo = new SAInfo();
		    	issueCommand(backupController, SYMbolAPIClientV1.PROC_getSAInfo, new XDRvoid(), oController2SAInfo, true);
			} catch (ManagementOperationFailedException e) {
				if (oController1SAInfo == null) {
					Trace.println(0, "SAF Error " + e.getJALReturnCode().getValue() + " occurred getting SAInfo from 2nd controller also." + "");
					// We failed to receive from both controllers.
					throw e;
				}
				Trace.println(0, "SAF Error " + e.getJALReturnCode().getValue() + " occurred getting SAInfo from 2nd controller.");
				// determine which controller failed 
				slotFail = findControllerSlotFor(backupController);
				oController2SAInfo = null;
				backupController = null;
			}
			// we're here either because we got both SAInfos or we only got one.
		    if (oController1SAInfo == null) {
				// if we only got the second one, use it as the first
				Trace.println(1, "SAF We will download to 2nd controller only");
				// Only the second controller answered, so it becomes the download target and the
				// single controller waited for.
				dlController = backupController;
				backupController = null;
				oController1SAInfo = oController2SAInfo;
				oController2SAInfo = null;
			}
		}

		// tell dialog that the download is in progress.
		if (listener != null) {
			listener.downloadUpdate(new DownloadEvent(0, 0, 0));
		}

		// set the lock once we downloadToController
		m_LockDownload.setLock();

		// the controller the chunks are currently sent to
		holdController = dlController;
		// The lock is held from here until waitForReboot returns, and every exit below clears it.
		// This thread issues commands while holding it, which works only if waitLock lets the
		// holder pass.
		offset = 0;
		
	    while (offset < imageSize ) {
			//  Calculate size of the download chunk
			chunkSize = imageSize - offset;
			if (chunkSize >= 32768) {
				chunkSize = 32768;
			} else {
				// Only the final short chunk needs a smaller buffer. At offset 0 the buffer was
				// already sized to the whole image.
				if (offset > 0) {
					fud.setFirmwareChunkImage(new byte[chunkSize]);
				}
			}

			//  Fill up the chunk
			fud.setOffset(offset);
			try {
				bytesRead = downloadImage.read(fud.getFirmwareChunkImage(), 0, chunkSize);
				if (bytesRead < 0) {
					throw new IOException("Input stream ended before the full image was read");
				}
			} catch (IOException ee) {
				Trace.println(0, "IO Exception occurred when reading from input stream");
				downloadImage.close();
				m_LockDownload.clearLock();
				throw ee;
			}

			Trace.println(1, "SAF Issuing download to controller - offset=" + offset + ", length=" + bytesRead);

            while (true) {
				try {
					issueCommand(holdController, sendProc, fud, retCode, true);
					offset += bytesRead;
					break;
				} catch (ManagementOperationFailedException e) {
				    // The alternate is tried only for the first chunk, only once, only when a
				    // second controller answered for SAInfo, and never for code 24. Every later
				    // chunk must go to the controller that took the first one.
				    if ((offset == 0) && (! triedAlternate) && (backupController != null) && (e.getJALReturnCode().getValue() != 24)) {
						// After the swap, dlController is the controller that received the image,
						// so waitForReboot waits for it first. The demoted head becomes the second
						// controller waited for.
						markSYMbolClientBad(holdController);
						holdController = backupController;
						triedAlternate = true;
						Trace.println(1, "Unable to send firmware data to 1st controller, will try the alternate");
						// the alternate becomes the first controller to wait for
						backupController = dlController;
						dlController = holdController;
				    } else {
						// clear lock if fail
						m_LockDownload.clearLock();
						downloadImage.close();
						throw e;
				    } 
				} // catch
			} // while
		} // while

		// tell listeners that download is complete
		if (listener != null) {
			listener.downloadUpdate(new DownloadEvent(0, 0, 100));
		}
		try {
			// A close failure after a complete transfer is ignored so it cannot prevent the reboot
			// wait.
			downloadImage.close();
		} catch (IOException e) {}
		try {
			waitForReboot(sendProc, dlController, backupController, oController1SAInfo, oController2SAInfo, listener, fwVersion);
		} catch (ManagementOperationFailedException waitException) {
			// clear lock if fail
			m_LockDownload.clearLock();
			throw waitException;
		}
		// clear lock once done with downloadToController
		m_LockDownload.clearLock();
		// These reports are thrown only after the image was sent, the reboot waited for and the
		// lock cleared, so an exception here does not mean the download failed. slotPart is
		// checked before slotFail.
		if (slotPart != -1) {
			if (slotPart == SLOT_A) {
				throw new ManagementOperationFailedException(new JALReturnCode(1018));
			} else {
				throw new ManagementOperationFailedException(new JALReturnCode(1017));
			} 
		} 
		if (slotFail != -1) {
			if (slotFail == SLOT_B) {
				throw new ManagementOperationFailedException(new JALReturnCode(1016));
			} else {
				throw new ManagementOperationFailedException(new JALReturnCode(1015));
			} 
		} 
		// True once any command has met a management class change; see issueCommand.
		return m_ManagementClassMismatch;
	}

	/**
	 * Enables a feature for this storage array.
	 * @param capability the key of the feature to be enabled.
	 * @throws ManagementOperationFailedException
	 */
	public void enableFeature(FeatureKey capability)
		throws ManagementOperationFailedException {
		ReturnCode retCode = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_enableFeature,
			capability,
			retCode,
			true);

	}

	/**
	 * findControllerInfoFor()
	 * Looks up the ControllerInfo of the controller a SYMbolClient runs on.
	 * Returns null if the storage array info has not been loaded yet.
	 */
	private ControllerInfo findControllerInfoFor(SYMbolClient aSYMbolClient) {
		ControllerRef symClientProxyRef = null;
		ControllerInfo controller = null;

		if (m_StorageArrayInfo == null) {
			Trace.println(
				1,
				"SAF findControllerInfoFor - m_StorageArrayInfo not initialized");
			return null;
		}

		symClientProxyRef = aSYMbolClient.getControllerRef();
		controller =
			m_StorageArrayInfo.getControllerInfoFor(symClientProxyRef);

		return controller;
	}
	private int findControllerSlotFor(SYMbolClient aSYMbolClient) {
		// Returns 0, equal to SLOT_NOT_FOUND, when the array info is not loaded or has no entry
		// for the client. Callers then take their else branches.
		int aSlot = 0;
		ControllerInfo controller = null;

		controller = findControllerInfoFor(aSYMbolClient);

		if (controller != null) {
			aSlot = controller.getLocationInfo().getSlot();
		}

		Trace.println(
			1,
			"SAF findControllerSlotFor returned " + aSlot);
		return aSlot;
	}
	/**
	 * findSYMbolClientFor()
	 * Returns the SYMbolClient that runs on the given controller.
	 */
	private synchronized SYMbolClient findSYMbolClientFor(ControllerInfo owner)
		throws ManagementOperationFailedException {
		SYMbolClient currentClient = null, result = null;
		boolean clientFound = false;
		String errMsgSlotPart = "";
		JALReturnCode jrc;

		for (Enumeration e = m_SymbolClientCache.elements();
			e.hasMoreElements();
			) {
			currentClient = (SYMbolClient) e.nextElement();
			if (currentClient.runsOn(owner.getReference())) {
				Trace.println(
					1,
					"SAF Found SYMbolClient for controller in slot "
						+ owner.getControllerSlotName());

				result = currentClient;
				clientFound = true;
				break;
			}
		}

		if (clientFound == false) {
			errMsgSlotPart = owner.getControllerSlotName();
			Trace.println(
				1,
				"SAF Could not find SYMbolClient for controller in slot "
					+ errMsgSlotPart);
			// Only the exact slot name "B" selects 1011; any other name gives 1010.
			if (errMsgSlotPart.equals("B")) {
				jrc = new JALReturnCode(1011);
			} else {
				jrc = new JALReturnCode(1010);
			}

			throw new ManagementOperationFailedException(jrc);
		}

		return result;
	}

	/**
	 * Given a volume group, attempts to recover a failed volume group.  
	 *
	 * @param theVolumeGroup  a VolumeGroupInfo object which represents the Volume Group<BR>
	 * @return boolean true if the command failed with return code 14; false if it succeeded<BR>
	 * @throws ManagementOperationFailedException<BR>
	 */
	public boolean forceVolumeGroupToOptimal(VolumeGroupInfo theVolumeGroup)
		throws ManagementOperationFailedException {

		SYMbolRef aVolumeGroup = new VolumeGroupRef();
		aVolumeGroup.setRefToken(theVolumeGroup.getReference().getRawRef());
		ReturnCode retCode;
		try {
			retCode = new ReturnCode();
			sendCommand(
				SYMbolAPIClientV1.PROC_forceVolumeGroupToOptimal,
				aVolumeGroup,
				retCode,
				true);
			return false;		}
		catch (ManagementOperationFailedException e) {
			// Code 14 is reported as true instead of an exception; every other failure is
			// rethrown.
			if (e.getJALReturnCode().getValue() == 14) {
				return true;
		    } else {
				throw e;
		    }
		}
	}

	/**
	 * Issues a getChangeInfo command.  This call will block for at most maxWait_ms<BR>
	 * milliseconds or until a change is known, whichever comes first.  <BR>
	 * <BR>
	 * @param lastKnownChange
	 * @param maxWait_ms        maximum milliseconds to wait for a change
	 * @return ChangeInfo
	 * @throws ManagementOperationFailedException
	 */
	public ChangeInfo getChangeInfo(ChangeInfo lastKnownChange, int maxWait_ms)
		throws ManagementOperationFailedException {

		ChangeInfo theResult = new ChangeInfo();
	    ChangeQueryDescriptor changeQuery = new ChangeQueryDescriptor();
	    ChangeInfo previousChange = changeQuery.getLastKnown();
	    changeQuery.setMaxWait(maxWait_ms);
	    // Only the generation and the critical MEL sequence number of lastKnownChange are passed
	    // on.
	    previousChange.setConfigGeneration(lastKnownChange.getConfigGeneration());
	    previousChange.setLastCriticalMelSeqNumber(lastKnownChange.getLastCriticalMelSeqNumber());

	    // May block up to maxWait_ms. The returned generation becomes the one later commands send.
	    sendCommand(SYMbolAPIClientV1.PROC_getChangeInfo, changeQuery, theResult, false);

		m_LastConfigGeneration = theResult.getConfigGeneration();
		return theResult;
	}

	/**
	 * Requests the host interface information about the controller.
	 * @param controllerInfo the controller object.
	 * @throws ManagementOperationFailedException
	 */
	public IOInterfaceTypeData[] getControllerHostInterfaces(ControllerInfo controllerInfo) throws ManagementOperationFailedException {
		IOInterfaceTypeDataList resultContainer = new IOInterfaceTypeDataList();

		sendCommandToSpecific(controllerInfo, 39, new XDRvoid(), resultContainer, false);

		return resultContainer.getInterfaces();
	}

	//  Read from controller NVSRAM
	public NVSRAMRegion[] getControllerNVSRAM(ControllerInfo controllerInfo, int n1) throws ManagementOperationFailedException {

		NVSRAMRegionId regionId = new NVSRAMRegionId(n1);
		NVSRAMRegionList resultContainer = new NVSRAMRegionList();

		sendCommandToSpecific(controllerInfo, 54, regionId, resultContainer, false);

		return resultContainer.getNvsram();

	}

	/**
	 * getCriticalMelEntries
	 * @param extent the range of entries to return
	 * @return MelEntry[] array of MelEntry Data objects
	 * @throws ManagementOperationFailedException
	 */
	public MelEntry[] getCriticalMelEntries(MelExtent extent)
		throws ManagementOperationFailedException {
    	return retrieveMajorEvents(extent, 53);
    }

	/**
	 * getFreeExtentVolumeCandidates
	 * @param raidLevel
	 * @param saInfo
	 * @return VolumeCandidateInfo[]
	 * @throws ManagementOperationFailedException
	 */
	public VolumeCandidateInfo[] getFreeExtentVolumeCandidates(
		RAIDLevel raidLevel,
		StorageArrayInfo saInfo)
		throws ManagementOperationFailedException {

		VolumeCandidateList result = null;
		VolumeCandidate[] volumeCandidates = null;
	    VolumeCandidateRequest request = new VolumeCandidateRequest();
	
	    request.getCandidateSelectionType().getCandidateSelectionType().setValue(1);
	    request.setRaidLevel(raidLevel);
	    result = new VolumeCandidateList();
	
	    sendCommand(SYMbolAPIClientV1.PROC_getVolumeCandidates, request, result, false);

		// convert the list of volumeCandidate values that were retrieved into the corresponding VolumeCandidateInfo list
		volumeCandidates = result.getVolumeCandidate();
		return convertToVolumeInfos(volumeCandidates, saInfo);

	}

	/**
	 * getMelEntries
	 * @param extent the range of entries to return
	 * @return MelEntry[] array of MelEntry Data objects
	 * @throws ManagementOperationFailedException
	 */
	public MelEntry[] getMelEntries(MelExtent extent)
		throws ManagementOperationFailedException {
    	return retrieveMajorEvents(extent, 52);
    }

	/**
	 * getMelExtent
	 * @return the current extent of the major event log.
	 * @throws ManagementOperationFailedException
	 */
	public MelExtent getMelExtent()
		throws ManagementOperationFailedException {
	    MelExtent result = new MelExtent();
	    XDRvoid extentTrigger = new XDRvoid();

	    sendCommand(SYMbolAPIClientV1.PROC_getMelExtent, extentTrigger, result, false);

		return result;
	}
	/**
	 * getParityCheckProgress checks for the current progress of an already running parity check. 
	 * The command is sent to the controller currently managing the volume group of the volume.
	 * @param theVolume is a Volume object which represents the volume of interest
	 * @return the progress value returned by the controller.
	 * @throws ManagementOperationFailedException
	 */
	public int getParityCheckProgress(VolumeInfo theVolume)
		throws ManagementOperationFailedException {
	    SYMbolRef symbolRef = new VolumeRef();
		XDRint n1;

	    n1 = new XDRint();
		symbolRef.setRefToken(theVolume.getReference().getRawRef());
		// Sent only to the controller currently managing the volume's group, without failover.
		sendCommandToSpecific(theVolume.getVolumeGroupInfo().getCurrentManagerInfo(), 59, symbolRef, n1, false);
		return n1.getValue();
    }

	/**
	 * getRecoveryFailureList gets the list of failures known to the storage array.<br>
	 *<br>
	 * @return an array of recovery failure entries. <br>
	 * @throws ManagementOperationFailedException<br>
	 */
	public FailureTypeEntry[] getRecoveryFailureList() throws ManagementOperationFailedException {
		FailureTypeList results;
		XDRvoid emptySubmission = new XDRvoid();

	    results = new FailureTypeList();

		sendCommand(SYMbolAPIClientV1.PROC_getRecoveryFailureList, emptySubmission, results, false);

		return results.getFailureList();
	}

	/**
	 * Returns the StorageArrayInfo object for this array.
	 * @return StorageArrayInfo object
	 */
	public StorageArrayInfo getStorageArrayInfo() {
		return m_StorageArrayInfo;
	}

	/**
	 * Gets a list of unnamed host ports for use in the Create Host Port method
	 */
	public HostPortName[] getUnnamedHostPortIDs() throws ManagementOperationFailedException {
		UnlabeledHostPorts hostPortList = new UnlabeledHostPorts();

		sendCommand(SYMbolAPIClientV1.PROC_getUnlabeledHostPorts, new XDRvoid(), hostPortList, false);

		HostPort[] unnamedHostPorts = hostPortList.getValue();
		HostPortName[] hostPortNames = new HostPortName[unnamedHostPorts.length];
		for (int i = 0; i < unnamedHostPorts.length; i++) {
			hostPortNames[i] = unnamedHostPorts[i].getHostPortName();
		}
		
		return hostPortNames;

	}
	
	/**
	 * Used to get the progress of volume group defragmentation, expansion, and raid level modification. 
	 * 
	 * @param theVolume is a Volume object which represents the volume or volume group of interest
	 * @return the percent complete reported by the controller.
	 * @throws ManagementOperationFailedException
	 */
	public int getVolumeActionPercentComplete(VolumeInfo theVolume)
		throws ManagementOperationFailedException {

		XDRint result = new XDRint();
		SYMbolRef aVolume = new VolumeRef();
		boolean alternateRequested = false;
		boolean triedAlternate = false;
		SYMbolClient preferredClient = null;

		// Follows the same switching rules as sendCommand, but a controller's request to use the
		// alternate arrives as a result of -2 rather than as an error.
		preferredClient = chooseSYMbolClient();

		JALReturnCode jrc;

		aVolume.setRefToken(theVolume.getReference().getRawRef());
		/*
		Send directly to a controller here, but handle the possibility of micro outages during which
		time if both controllers fail we have to return a different error message.
		*/
		while (true) {
			try {
				issueCommand(
					preferredClient,
					SYMbolAPIClientV1.PROC_getVolumeActionPercentComplete,
					aVolume,
					result,
					false);
			} catch (ManagementOperationFailedException e) {
				int retVal = e.getJALReturnCode().getValue();
				// Only 1000 switches controllers; any other error is rethrown at once.
				if (retVal == 1000) {
					markSYMbolClientBad(preferredClient);

					if (triedAlternate == true) {
						// If the switch happened only because the first controller was
						// unreachable, the second 1000 is rethrown unchanged.
						if (alternateRequested == false) {
							throw e;
						} else {
							if (findControllerSlotFor(preferredClient) == SLOT_B) {
								jrc = new JALReturnCode(1008);
							} else {
								jrc = new JALReturnCode(1007);
							}
							throw new ManagementOperationFailedException(jrc);
						}
					} else {
						try {
							preferredClient = chooseAlternateSYMbolClient(preferredClient);
							triedAlternate = true;
						} catch (ManagementOperationFailedException f) {
		    				if (findControllerSlotFor(preferredClient) == SLOT_B) {
								jrc = new JALReturnCode(1008);
		    				} else {
								jrc = new JALReturnCode(1007);
		    				}
		    	    		throw new ManagementOperationFailedException(jrc);
		    			}
						continue;
					}
				} else {
					//  Any other exception needs to be rethrown.
					throw e;
				}
			}

			Trace.println(
				1,
				"SAF getVolumeActionPercentComplete returned "
					+ result.getValue());
			// Any value other than -2, including other negatives, is returned as is.
			if (result.getValue() != TRY_ALTERNATE_VALUE) {
				return result.getValue();
			}

			if (triedAlternate == true) {
				//  Tried both controllers, so return error
				if (findControllerSlotFor(preferredClient) == SLOT_A) {
					jrc = new JALReturnCode(1008);
		    	} else {
					jrc = new JALReturnCode(1007);
		    	}
		    	throw new ManagementOperationFailedException(jrc);
			}

			// Controller asked us to use the alternate, so try again
			preferredClient = chooseAlternateSYMbolClient(preferredClient);
			triedAlternate = true;
			alternateRequested = true;
		}

	}

	/**
	 * Get a list of VolumeCandidateInfo objects when given a RAID Level, selected by drive count.
	 * @param raidLevel  The RaidLevel being requested.
	 * @param theSystemInfo the StorageArrayInfo object for the controlling StorageArray.
	 * @return an array of VolumeCandidateInfo objects
	 * @throws ManagementOperationFailedException
	 */
	public VolumeCandidateInfo[] getVolumeCandidatesByDriveCount(
		RAIDLevel raidLevel,
		StorageArrayInfo theSystemInfo)
		throws ManagementOperationFailedException {

	    VolumeCandidateList result = null;
	    VolumeCandidate[] volumeCandidates = null;
		VolumeCandidateRequest request = new VolumeCandidateRequest();

	    request.getCandidateSelectionType().getCandidateSelectionType().setValue(3);
	    request.setRaidLevel(raidLevel);
	    result = new VolumeCandidateList();
	
	    sendCommand(SYMbolAPIClientV1.PROC_getVolumeCandidates, request, result, false);

		// convert the list of volumeCandidate values that were retrieved into the corresponding VolumeCandidateInfo list
		volumeCandidates = result.getVolumeCandidate();
		return convertToVolumeInfos(volumeCandidates, theSystemInfo);

	}

	/**
	 * Gets the Volume Candidates which are predicated upon exactly matching the given driveset.
	 * @param driveInfo array of drives.
	 * @param raidLevel the RAID level desired.
	 * @param theSystemInfo the StorageArrayInfo object for the controlling StorageArray.
	 * @return an array of VolumeCandidateInfo objects
	 * @throws ManagementOperationFailedException
	 */
	public VolumeCandidateInfo[] getVolumeCandidatesBySelectedDrives(
		DriveInfo[] driveInfo,
		RAIDLevel raidLevel,
		StorageArrayInfo theSystemInfo)
		throws ManagementOperationFailedException {

	    VolumeCandidateList result = null;
		VolumeCandidate[] volumeCandidates = null;
		VolumeCandidateRequest request = new VolumeCandidateRequest();
		DriveRef[] driveRefs = new DriveRef[driveInfo.length];

		// create a VolumeCandidateRequest object
		request.getCandidateSelectionType().getCandidateSelectionType().setValue(2);
		// use the array of given DriveInfo objects to create array of driveRefs
		request.getCandidateSelectionType().getDriveRefList().setDriveRef(driveRefs);
		for (int i = 0; i < driveInfo.length; i++) {
			driveRefs[i] = new DriveRef();
			driveRefs[i].setRefToken(driveInfo[i].getReference().getRawRef());
		}
		// set the specified raidLevel
		request.setRaidLevel(raidLevel);
		// create list container to receive response
		result = new VolumeCandidateList();

		// send the remote procedure call
		sendCommand(SYMbolAPIClientV1.PROC_getVolumeCandidates, request, result, false);

		// convert the list of volumeCandidate values that were returned into the corresponding VolumeCandidateInfo list
		volumeCandidates = result.getVolumeCandidate();
		return convertToVolumeInfos(volumeCandidates, theSystemInfo);

	}
	/**
	 * Requests the volume performance data from a controller.
	 * @param controllerInfo the controller object.
	 * @param volumes the volumes of interest.
	 * @throws ManagementOperationFailedException
	 */
	public VolumePerformanceInfo[] getVolumePerformanceInfo(
		ControllerInfo controllerInfo,
		VolumeInfo[] volumes)
		throws ManagementOperationFailedException {

		VolumeRefList refList = new VolumeRefList();
		VolumeRef[] volumeRefs = null;
		VolumePerformanceInfoList resultList =
			new VolumePerformanceInfoList();

		volumeRefs = new VolumeRef[volumes.length];
		refList.setVolumeRef(volumeRefs);
		for (int i = 0; i < volumes.length; i++) {
			volumeRefs[i] = new VolumeRef();
			volumeRefs[i].setRefToken(volumes[i].getReference().getRawRef());
		}

		sendCommandToSpecific(
			controllerInfo,
			44,
			refList,
			resultList,
			false);

		return resultList.getVolumePerf();
	}

	/**
	 * Initializes a drive.
	 * @param driveInfo the drive.
	 * @throws ManagementOperationFailedException
	 */
	public void initializeDrive(DriveInfo driveInfo)
		throws ManagementOperationFailedException {
		SYMbolRef driveRef = new DriveRef();
		driveRef.setRefToken(driveInfo.getReference().getRawRef());
		ReturnCode retCode = new ReturnCode();
		sendCommand(
			SYMbolAPIClientV1.PROC_initializeDrive,
			driveRef,
			retCode,
			true);

	}

	/**
	 * Compares the SAInfo taken before and after a reboot.
	 * @param command the command which caused the reboot
	 * @param version the expected firmware version (controller fw download only)
	 * @param originalSAInfo SAInfo taken before the reboot
	 * @param nowSAInfo SAInfo taken now
	 */
	private boolean isRebootComplete(
		int command,
		byte[] version,
		SAInfo originalSAInfo,
		SAInfo nowSAInfo) {
		boolean retval = false;

		Trace.println(
			1,
			"Orig boot time: "
				+ originalSAInfo.getBootTime()
				+ ", new boot time: "
				+ nowSAInfo.getBootTime());
		// An unchanged boot time means the controller has not rebooted yet, whatever else it
		// reports.
		if (originalSAInfo.getBootTime() == nowSAInfo.getBootTime()) {
			Trace.println(1, "Reboot time has not changed");
		} else {
			// Only command 14 also checks the version. For 49 and 15 the version argument is
			// ignored, which is why clearSAConfiguration can pass an empty array.
			if (command != SYMbolAPIClientV1.PROC_loadControllerFirmware) {
				//  For clear SA config and NVSRAM DL, the boot time
				//  is all we care about.
				retval = true;
			} else {
				//  For controller fw dl, the version is also important

				boolean versionMatch = true;
				byte[] oSpecSAInfo = nowSAInfo.getFwVersion();

				Trace.println(
					1,
					"Current version = "
						+ Trace.bytesToString(oSpecSAInfo)
						+ ", "
						+ "Requested version = "
						+ Trace.bytesToString(version));

				// Versions must match byte for byte, including length. A controller that comes
				// back with a different version keeps this returning false until the timeout.
				if (oSpecSAInfo.length != version.length) {
					versionMatch = false;
				} else {
					for (int i = 0; i < version.length; i++) {
						if (oSpecSAInfo[i] != version[i]) {
							versionMatch = false;
							break;
						}
					}
				}

				retval = versionMatch;
			}
		}

		return retval;
	}

	/**
	 * Issues a command to the controller behind the given SYMbolClient.<BR>
	 * Always sends a command to only one controller and does not attempt controller failover.  <BR>
	 * Authentication failures are retried with a fresh generation number or a newly entered password.<BR>
	 * <BR>
	 * @see SYMbolClient#dispatchOperation
	*/
	private void issueCommand(
		SYMbolClient controller,
		int command,
		XDRType dataIn,
		XDRType dataOut,
		boolean retry)
		throws ManagementOperationFailedException {
		// Each pass either dispatches successfully or ends in a throw. The loop repeats only for
		// three cases: a code 29 caused by a stale generation number, a failed generation query,
		// or a newly entered password. authRetry is true only for the first password prompt.
		boolean authRetry = true;
	
		// Code 29 is tolerated at most authMax times in all. authCount rises before the generation
		// query, so passes retried after a failed query count as well. With 10, the tenth code 29
		// is thrown without another query.
		int authMax = 10;
		int authCount = 0;

		long sendGenNumber = 0L;
		// most recent configNumber from authException
		long knownGenNumber = 0L;

		// wait while a download holds the lock
		m_LockDownload.waitLock();

		// Once code 1003 has been seen, every later command except 43 fails here before anything
		// is sent, carrying the recorded management class name. 43 stays allowed because
		// waitForReboot polls with it. Nothing in this class resets the flag.
		if (m_ManagementClassMismatch
			&& (command != SYMbolAPIClientV1.PROC_getSAInfo)) {
			throw new ManagementOperationFailedException(
				new JALReturnCode(1003),
				m_ManagementClassName);
		}

		while (true) {
			try {
				// The generation is reread on every pass, so a value adopted in the code 29 branch
				// is what the retry sends.
				sendGenNumber = m_LastConfigGeneration;
			    controller.dispatchOperation(command, dataIn, dataOut, retry, sendGenNumber, m_SaIdentifier, m_Password);
				break;
			} catch (ManagementOperationFailedException e) {
	
				int errorCode = e.getJALReturnCode().getValue();
	
				switch (errorCode) {
					case 29 :
						if ((++authCount == authMax)) {
							// loop exit
							throw e;
						} 

						//  Ask for the current generation number to see whether ours was stale.

						ChangeInfo userInput = new ChangeInfo();
		        	    // Command 48 with a zero maxWait asks the same controller for its current
		        	    // generation without blocking. The critical MEL sequence goes as 0 because
		        	    // only the generation is compared.
		        	    ChangeQueryDescriptor changeQuery = new ChangeQueryDescriptor();
		        	    changeQuery.setMaxWait(0);
		        	    ChangeInfo lastkn = changeQuery.getLastKnown();
		        	    lastkn.setConfigGeneration(m_LastConfigGeneration);
		        	    lastkn.setLastCriticalMelSeqNumber(0L);
		        	    try{
		        	    	controller.dispatchOperation(48, changeQuery, userInput, false, m_LastConfigGeneration, m_SaIdentifier, m_Password);
		        	    } catch(ManagementOperationFailedException req) {
		        	    	//  This is a retry that failed, maybe system is rebooting. Just cycle through the loop again.
		        			Trace.println(1, "SAF Retrying command, auth failed but could not obtain latest gen number");
						    // A failed query may mean the controller is rebooting. After half a
						    // second the original command is retried with the unchanged
						    // generation, and this pass still counts toward authMax.
						    try {
								// wait half a second then continue
								Thread.sleep(500);
							} catch (InterruptedException f) {
							}
							continue;
						}

						knownGenNumber = userInput.getConfigGeneration();
						Trace.println(
							1,
							"SAF Obtained new gen number because of auth failure, old = "
								+ sendGenNumber
								+ ", new = "
								+ knownGenNumber);

						// A different generation means the command was rejected for being out of
						// date, not for its credentials, so adopting the new number and resending
						// is enough. Equal numbers fall through to the rethrow.
						if (sendGenNumber != knownGenNumber) {
							m_LastConfigGeneration = knownGenNumber;
							continue;
						} 
						// gen numbers are the same, this is really an authentication failure
						break;

					case 30 : 
						Trace.println(
							1,
							"SAF Incorrect password");
						
						// Without a PasswordEntry no new password can be obtained, so code 30 goes
						// straight back to the caller.
						if ( m_PasswordEntry == null ) {
							Trace.println(1, "SAF There has been no PasswordEntry defined");
							// loop exit
							break;
						} 
						// no password prompt when setting the password
						if (command != SYMbolAPIClientV1.PROC_setSAPassword) {
							String newPass = m_PasswordEntry.enterPassword(authRetry);

							// user entered a new password, save it and retry
							if (newPass != null) {
								// The entered password replaces m_Password for this and all later
								// commands. Prompts have no limit; only a null answer from
								// enterPassword ends the loop.
								m_Password = newPass;
								authRetry = false;
								continue;
							}
						}
						// Reached for command 56, which never prompts, and when the prompt returns
						// null. For 56 the caller setSAPassword restores the earlier password
						// itself.
						break;

					case 1003 : 
						// The event is posted and the class name recorded only on the first 1003,
						// so listeners get one notification however many commands fail.
						if (m_NotifiedClassChangeEvent == false) {
							m_EventNotifier.postStorageArrayEvent(new StorageArrayEvent(2, 0L, e.getMessage()));
							
							m_NotifiedClassChangeEvent = true;
							m_ManagementClassName = e.getMessage();
							m_ManagementClassMismatch = true;
						}
						break;
					default : // Any other exception does not deserve a retry.

						break;

				} // switch errorCode
				// The breaks above leave only the switch. Every path that reaches this line
				// rethrows the original exception.
				throw e;

			} // catch
		}
	}

	/**
	 * Load a firmware image to the controller.  If the command is successful, then the controller
	 * will reboot to use the new firmware.
	 * @param downloadImage an InputStream of the firmware image.
	 * @param imageSize an int indicating the size of the download image
	 * @param version the version of the new firmware
	 * @throws IOException
	 * @throws ManagementOperationFailedException
	 */
	public boolean loadControllerFirmware(
		InputStream downloadImage,
		int imageSize,
		byte[] version,
		DownloadEventListener listener)
		throws IOException, ManagementOperationFailedException {

		return downloadToController(
			downloadImage,
			imageSize,
			version,
			listener,
			SYMbolAPIClientV1.PROC_loadControllerFirmware);
	}

	/**
	 * Load a NVSRAM to the controller.  If the command is successful, then the controller
	 * will reboot to use the new NVSRAM.
	 * @param downloadImage an InputStream of the NVSRAM image.
	 * @param imageSize the size of the image.
	 * @param version a string representation of this NVSRAM version.
	 * @throws IOException
	 * @throws ManagementOperationFailedException
	 */
	public boolean loadControllerNVSRAM( 
		InputStream downloadImage,
		int imageSize,
		String version,
		DownloadEventListener listener)
		throws IOException, ManagementOperationFailedException {

		return downloadToController(
			downloadImage,
			imageSize,
			UnicodeTranslator.getBytes(version),
			listener,
			SYMbolAPIClientV1.PROC_loadControllerNVSRAM);

	}

	/**
	 * markSYMbolClientBad()
	 * If the client is at the head of the queue, the queue is shifted so
	 * that it is no longer the first one chosen.
	 */
	private synchronized void markSYMbolClientBad(SYMbolClient previousClient) {

		SYMbolClient oldClient = null;

		// A client that is not at the head is left alone, so demoting the same client twice moves
		// the queue only once.
		oldClient = (SYMbolClient) m_SymbolClientCache.peek();
		if (oldClient == previousClient) {
			Trace.println(
				1,
				"SAF Shifting the SYMbolClient queue");
			m_SymbolClientCache.shift();
		} else {
			Trace.println( 1, "SAF marking SYMbolClient bad, but " + "SYMbolClient is not on the head of the queue");
		}

	}

	/**
	 * Moves a host into a cluster, or out of any cluster when clusterInfo is null.
	 * @param hostInfo the host to move.
	 * @param clusterInfo the destination cluster.
	 */
	public void moveHost(HostInfo hostInfo, ClusterInfo clusterInfo)
		throws ManagementOperationFailedException {
		
		SYMbolRefPair itemAndRef;
		ReturnCode retCode;
	
		itemAndRef = new SYMbolRefPair();
		itemAndRef.setItemRef(hostInfo.getHostRef());
		// A null cluster is sent as a 12-byte ref, the same length as a real one.
		if (clusterInfo != null) {
			itemAndRef.getContainerRef().setRefToken(clusterInfo.getClusterRef().getRefToken());
		} else {
			byte[] zeros = new byte[12];
			itemAndRef.getContainerRef().setRefToken(zeros);
		};
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_moveHost, itemAndRef, retCode, true);


	}
	/**
	 * Change the host to which this HostPort object refers.
	 * @param hostPortInfo the HostPortInfo object to be moved to a new host
	 * @param hostInfo the HostInfo object to which this HostPort will refer after this move.
	 */
	public void moveHostPort( HostPortInfo hostPortInfo, HostInfo hostInfo) throws ManagementOperationFailedException {
		
		SYMbolRefPair itemAndRef;
		ReturnCode retCode;
	
		itemAndRef = new SYMbolRefPair();
		itemAndRef.setItemRef(hostPortInfo.getHostPortRef());
		if (hostInfo != null) {
			itemAndRef.setContainerRef(hostInfo.getHostRef());
		} else {
			byte zeros[] = new byte[12];
			itemAndRef.getContainerRef().setRefToken(zeros);
		}
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_moveHostPort,	itemAndRef, retCode, true);
	}
	/**
	 * Move a LUNMapping to a new element.
	 * @param lunMappingInfo the LunMappingInfo object to be moved.
	 * @param lun the LUN value for this mapping.
	 * @param hostInfo the element to move it to, or null for the default map.
	 */
	public void moveLUNMapping(LunMappingInfo lunMappingInfo, 
								int lun, 
								TopologyElement hostInfo)
		throws ManagementOperationFailedException {

		LUNMappingUpdateDescriptor descriptor;
		ReturnCode retCode;

		descriptor = new LUNMappingUpdateDescriptor();
		descriptor.setLunMappingRef(lunMappingInfo.getLunMappingRef());
		descriptor.setLun(lun);
		if (hostInfo != null) {
			descriptor.getMapRef().setRefToken(hostInfo.getReference().getRawRef());
		} else {
			byte zeros[] = new byte[12];
			descriptor.getMapRef().setRefToken(zeros);
		}
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_moveLUNMapping, descriptor, retCode, true);
	}
	/**
	 * This procedure pings a controller.
	 */
	public void pingController(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException {

		sendCommandToSpecific(
			controllerInfo,
			57,
			new XDRvoid(),
			new ReturnCode(),
			false);

	}

	/**
	 * ***************************************************************<BR>
	 * REFRESH()<BR>
	 * ***************************************************************<BR>
	 * Reloads the object graph of the storage array from the controller<BR>
	 * and rebuilds the StorageArrayInfo.<BR>
	 * <BR>
	 * @return the configuration generation number of the loaded data<BR>
	 * @throws ManagementOperationFailedException<BR>
	 */
	public long refresh()
		throws ManagementOperationFailedException {
		ObjectBundle filteredObjectBundle = new ObjectBundle();
		SAIdentifier tempSAIdentifier;

	 	Trace.println(0, "SAF About to reload object graph.");
		sendCommand(SYMbolAPIClientV1.PROC_getObjectGraph, new XDRvoid(), filteredObjectBundle, false);

		// get configGeneration from bundle and store it
	 	m_LastConfigGeneration = filteredObjectBundle.getConfigGeneration();

		// The generation is stored before the StorageArrayInfo is built. If building throws, the
		// generation has already advanced while m_SaIdentifier and m_StorageArrayInfo keep their
		// old values.
		StorageArrayInfo oNewStorageArrayInfo = new StorageArrayInfo(filteredObjectBundle);
		tempSAIdentifier = oNewStorageArrayInfo.getSaInfo().getSaId();

		// The identifier is sent with every later command. The new info replaces the old only
		// after it has been built completely.
		m_SaIdentifier = tempSAIdentifier;
		m_StorageArrayInfo = oNewStorageArrayInfo;
		Trace.println(1, "SAIdentifier: " + Trace.bytesToString(m_SaIdentifier.getWorldWideName()));
		return m_LastConfigGeneration;
	}
	/**
	 * removeStorageArrayListener  <BR>   <BR>
	 * Removes the StorageArrayListener specified from the notify list.  <BR>
	 * @param theListener  <BR>
	 */
	
	public void removeStorageArrayListener(StorageArrayListener theListener) {
		m_EventNotifier.removeStorageArrayListener(theListener);
	}

	/**
	 * Rename a cluster definition.
	 * @param clusterInfo a ClusterInfo object representing this cluster.
	 * @param newName a String representing the new user label for the cluster.
	 */
	public void renameCluster(ClusterInfo clusterInfo, String newName)
		throws ManagementOperationFailedException {
		SYMbolRefWithUAL renameCriteria;
		ReturnCode retCode;

		renameCriteria = new SYMbolRefWithUAL();
		renameCriteria.getRef().setRefToken(clusterInfo.getClusterRef().getRefToken());
		renameCriteria.getLabel().setValue(UnicodeTranslator.getBytes(newName));
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_renameCluster,	renameCriteria,	retCode, true);

	}
	/**
	 * Renames a host.
	 * @param hostInfo a HostInfo object for the target host.
	 * @param newName the new user label for the host.
	 */
	public void renameHost(HostInfo hostInfo, String newName)
		throws ManagementOperationFailedException {
		SYMbolRefWithUAL renameCriteria;
		ReturnCode retCode;

		renameCriteria = new SYMbolRefWithUAL();
		renameCriteria.getRef().setRefToken(hostInfo.getHostRef().getRefToken());
		renameCriteria.getLabel().setValue(UnicodeTranslator.getBytes(newName));
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_renameHost, renameCriteria, retCode, true);

	}

	/**
	 * Renames a host port.
	 * @param hostPortInfo a HostPortInfo object for the target host port.
	 * @param hostPortID the new identifier of the host port.
	 * @param newName the new user label for the host port.
	 */
	public void renameHostPort(HostPortInfo hostPortInfo, byte[] hostPortID, String newName)
		throws ManagementOperationFailedException {
		HostPortRenameDescriptor renameCriteria;
		ReturnCode retCode;

	    renameCriteria = new HostPortRenameDescriptor();
	    renameCriteria.setHostPortRef(hostPortInfo.getHostPortRef());
	    renameCriteria.getHostPortName().setValue(hostPortID);
	    renameCriteria.getLabel().setValue(UnicodeTranslator.getBytes(newName));
	    retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_renameHostPort, renameCriteria, retCode, true);

	}
	/**
	 * Resets the major event log.
	 * @throws ManagementOperationFailedException
	 */
	public void resetMel()
		throws ManagementOperationFailedException {
		XDRvoid emptyInput;
		ReturnCode retCode;


		emptyInput = new XDRvoid();
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_resetMel, emptyInput, retCode, true);
	}

	/**
	 * Fetches an inclusive sequence range in requests of at most 64 entries. Example: 100 to 229
	 * is requested as 100-163, 164-227 and 228-229 into an array of 130.
	 */
	private MelEntry[] retrieveMajorEvents(MelExtent extent, int proc) throws ManagementOperationFailedException {
		MelExtent smallerExtent;
		MelEntryList melEntries;      //  Entries for the smaller chunks
		long starting_entry;
		long ending_entry;
		long extentStart;
		long extentEnd;
		int entryCount = 0;
		MelEntry[] allMelEntries;
		MelEntry[] temp;
		
		//  Make a MelExtent for re-use in the fan-out loop
		smallerExtent = new  MelExtent();
		melEntries = new MelEntryList();
		
		starting_entry = extent.getStartingSeqNum();
		ending_entry = extent.getEndingSeqNum();
		allMelEntries = new MelEntry[(int)(ending_entry - starting_entry + 1)];
		
		// fetch the entries in chunks of 64
		for (extentStart = extent.getStartingSeqNum(), extentEnd = extentStart + (64 - 1), entryCount = 0;
			extentStart <= ending_entry;
			extentStart += 64, extentEnd = extentStart + (64 - 1)) {
			smallerExtent.setStartingSeqNum(extentStart);
			smallerExtent.setEndingSeqNum(extentEnd);
			// The last request is clipped to the requested end.
			if (smallerExtent.getEndingSeqNum() > ending_entry ) {
				smallerExtent.setEndingSeqNum(ending_entry);
			} 

			sendCommand(proc, smallerExtent, melEntries, false);

			// melEntries is reused, so each reply is copied out before the next request.
			temp = melEntries.getEvents();
			for (int j = 0; j < temp.length; j++) {
			   	allMelEntries[j + entryCount] = temp[j];
			}

			entryCount += temp.length;
		}

		//  Resize the return array if fewer entries came back than requested
		if (entryCount != (ending_entry - extent.getStartingSeqNum() + 1)) {
			// The controller may return fewer entries than requested. The array is trimmed so it
			// holds no unused null slots.
			MelEntry[] resultArray = allMelEntries;
			allMelEntries = new MelEntry[entryCount];
		    for (int x = 0; x < entryCount; x++) { 
		        allMelEntries[x] = resultArray[x];
		    }
		}

		return allMelEntries;
	}


	/**
	 * Sends a command to either controller.  <BR>
	 * The command goes to the head of the client queue; if that controller is unreachable<BR>
	 * or tells us to try the alternate, the alternate controller is tried once.<BR>
	 * <BR>
	 * @return the SYMbolClient the command succeeded on
	 * @throws ManagementOperationFailedException
	 */
	private SYMbolClient sendCommand(
		int command,
		XDRType dataIn,
		XDRType dataOut,
		boolean retry)
		throws ManagementOperationFailedException {

		// Starts at the head of the client queue. At most one switch to the alternate is made; a
		// second failure of either kind ends the loop with an exception.
		SYMbolClient oController = chooseSYMbolClient();
		boolean switchedController = false;
		// set when the controller itself asked for the alternate
		boolean alternateRequested = false;

		JALReturnCode jrc;

		Trace.println(1, "SAF Sending command to either controller");

		while (true) {
			try {
				issueCommand(oController, command, dataIn, dataOut, retry);
				break;
			} catch (ManagementOperationFailedException e) {
				switch (e.getJALReturnCode().getValue()) {
					// Code 13 means the controller asked for the alternate. If no alternate
					// exists, the exception from chooseAlternateSYMbolClient (1010 or 1011)
					// propagates unchanged.
					case 13 :
						if (switchedController == true) {
							Trace.println(1, "SAF told to try alternate, but alternate has already been tried");
							if (findControllerSlotFor(oController) == SLOT_A) {
								jrc = new JALReturnCode(1008);
							} else {
								jrc = new JALReturnCode(1007);
							}
							throw new ManagementOperationFailedException(jrc);
						} 
						// the controller told us to try the alternate
						oController = chooseAlternateSYMbolClient(oController);
						// Remembered so that a later 1000 from the alternate is reported as a slot
						// code instead of the bare unreachable error.
						alternateRequested = true;
						switchedController = true;
						continue;
					case 1000 :
						// The unreachable client is demoted first, so later calls start from the
						// other client even if this call then fails.
						markSYMbolClientBad(oController);
						if (switchedController == true) {
							Trace.println(1, "SAF Alternate has been tried, so both have failed - proc " + command);
							// When the switch was made only because the first controller was
							// unreachable, the alternate's own 1000 is rethrown unchanged.
							if (alternateRequested == false) {
								Trace.println(1, "SAF returning error - SYMBOL_SERVER_UNREACHABLE");
								throw e;
							} else {
								if (findControllerSlotFor(oController) == SLOT_B) {
									jrc = new JALReturnCode(1008);
								} else {
									jrc = new JALReturnCode(1007);
								}
								throw new ManagementOperationFailedException(jrc);
							}
						} 
						// change controllers to secondary and retry
						try {
							oController = chooseAlternateSYMbolClient(oController);
						} catch (ManagementOperationFailedException f) {
							// There is no alternate, so the failure becomes a slot code for the
							// client that was unreachable.
							if (findControllerSlotFor(oController) == SLOT_B) {
								jrc = new JALReturnCode(1008);
							} else {
								jrc = new JALReturnCode(1007);
							}
							throw new ManagementOperationFailedException(jrc);
						}
						switchedController = true;
						continue;
					default :
						// Any other error also demotes the current client before it is rethrown. A
						// command rejected for its content therefore still moves the queue head.
						markSYMbolClientBad(oController);
						throw e;
				}
			}
		}
		// Callers that send several related commands, such as the drive download and
		// clearSAConfiguration, use this client for follow-up work.
		return oController;
	}
	/**
	 * For procedures that must be sent to all management paths.<BR>
	 * The command is sent to every client; the last failure seen is thrown afterwards.<BR>
	 * An unreachable controller is reported with the slot of the controller that failed.<BR>
	 * @param pi_procedureNumber an int indicating the procedure number to perform.
	 * @param pi_remoteProc the input data of the command.
	 * @param io_procRetResult the returned data of the command.
	 * @throws ManagementOperationFailedException
	 */
	private void sendCommandToAll(
		int pi_procedureNumber,
		XDRType pi_remoteProc,
		XDRType io_procRetResult,
		boolean pi_retry)
		throws ManagementOperationFailedException {

		ManagementOperationFailedException retError = null;
		SYMbolClient errorClient = null;
		SYMbolClient oController = null;
		int errCode = -1;

		Trace.println(
			1,
			"SAF Sending command "
				+ pi_procedureNumber
				+ " to "
				+ m_SymbolClientCache.size()
				+ " SYMbolClient(s)");

		Enumeration clients =
			m_SymbolClientCache.elements();
		if (clients == null) {
			throw new ManagementOperationFailedException(
				new JALReturnCode(1010));
		}

		// Every client gets the command even after a failure, and only the last failure and its
		// client are kept. An empty queue sends nothing and throws nothing.
		while (clients.hasMoreElements()) {
			oController = (SYMbolClient) clients.nextElement();

			try {
				issueCommand(oController, pi_procedureNumber, pi_remoteProc, io_procRetResult, pi_retry);
			} catch (ManagementOperationFailedException e) {
				retError = e;
				errorClient = oController;
			}
		}

		if (retError != null) {
			errCode = retError.getJALReturnCode().getValue();
			// Only code 1000 becomes a slot code, for the client that failed last.
			if (errCode != 1000) {
				throw retError;
			} else {
				//  Return the UNREACHABLE message with the slot of the controller that we attempted to send to 
				JALReturnCode jrc;
				if (findControllerSlotFor(errorClient) == SLOT_B) {
					jrc = new JALReturnCode(1008);
				} else {
					jrc = new JALReturnCode(1007);
				}
				throw new ManagementOperationFailedException(jrc);
			}
		}
	}

	/**
	 * ***************************************************************<BR>
	 * SENDCOMMANDTOSPECIFIC()<BR>
	 * ***************************************************************<BR>
	 * Sends a command to the given controller only.<BR>
	 *                         <BR>
	 * @param pi_host_info the controller<BR>
	 * @param pi_procedureNumber symbol procedure number<BR>
	 * @param pi_remoteProc remote procedure data<BR>
	 * @param io_procRetResult remote procedure return data<BR>
	 * @param pi_retry true/false for symbol retry logic<BR>
	 * @throws ManagementOperationFailedException
	 */
	private void sendCommandToSpecific(
		ControllerInfo pi_host_info,
		int pi_procedureNumber,
		XDRType pi_remoteProc,
		XDRType io_procRetResult,
		boolean pi_retry)
		throws ManagementOperationFailedException {

		// No failover: the command goes only to this controller's client, and findSYMbolClientFor
		// throws when there is none.
		SYMbolClient oController =
			findSYMbolClientFor(pi_host_info);
		int errcode = -1;
		JALReturnCode jrc;

		Trace.println(
			1,
			"Sending command "
				+ pi_procedureNumber
				+ " to controller in slot "
				+ pi_host_info.getControllerSlotName());

		try {
			issueCommand(
				oController,
				pi_procedureNumber,
				pi_remoteProc,
				io_procRetResult,
				pi_retry);
		} catch (ManagementOperationFailedException f) {

			errcode = f.getJALReturnCode().getValue();
			// 1000 is turned into a slot code chosen by the client's slot; other codes pass
			// through.
			if (errcode == 1000) {
				if (findControllerSlotFor(oController) == SLOT_B) {
					jrc = new JALReturnCode(1008);
				} else {
					jrc = new JALReturnCode(1007);
				}
				throw new ManagementOperationFailedException(jrc);
			} else {
				throw f;
			}
		}

	}
	/**
	 * Write to controller NVSRAM
	 */
	public void setControllerNVSRAM(ControllerInfo controllerInfo, int n1, int n2, byte[] dataIn)
		throws ManagementOperationFailedException {

		NVSRAMUpdateDescriptor updateDescriptor =
			new NVSRAMUpdateDescriptor();

		updateDescriptor.setRegionId(new NVSRAMRegionId(n1));
		updateDescriptor.setOffset(n2);
		updateDescriptor.setRegionData(dataIn);

		sendCommandToSpecific(
			controllerInfo,
			55,
			updateDescriptor,
			new ReturnCode(),
			true);

	}

	/**
	 * ***************************************************************<BR>
	 * SETCONTROLLERTIME()<BR>
	 * ***************************************************************<BR>
	 * Sends the local clock time to every controller.<BR>
	 * Fails if any controller of the storage array has no management path.<BR>
	 * @throws ManagementOperationFailedException<BR>
	 */
	public void setControllerTime()
		throws ManagementOperationFailedException {

		XDRlong currentTime = new XDRlong();
		ReturnCode retcode = new ReturnCode();
		Vector targetClients = new Vector();
		// totalClients starts at 1 so the first client lands at the last index. With two clients,
		// the head goes to index 1 and the tail to index 0.
		int totalClients = 1;
		// true when a path for the controller was found
		boolean found = false;

		findAllClients : {
			//  Copy the SYMbolClient cache into the vector in reverse order
			//  so that the second controller is tried first
			targetClients.setSize(m_SymbolClientCache.size());
			for (Enumeration e = m_SymbolClientCache.elements(); e.hasMoreElements();) {
				targetClients.setElementAt((SYMbolClient) e.nextElement(), targetClients.size() - totalClients);
				totalClients++;
			}
		}

		checkRefs : {
			// Every controller known to the array must have a client, or 1009 is thrown before any
			// clock is set. This needs m_StorageArrayInfo to be loaded.
			for (int m = 0; m < m_StorageArrayInfo.getControllerInfos().length; m++) { 
				ControllerInfo controller = m_StorageArrayInfo.getControllerInfos()[m];
				ManagementObjectReference controllerRef = controller.getReference();
		
				for (Enumeration e = targetClients.elements(); e.hasMoreElements();) {
					if (((SYMbolClient) e.nextElement()).runsOn(controllerRef)) {
						found = true;
					}
				}
		
				//  At the end of the enumerations, has there been a hit
				if (found == false) {
			    		Trace.println( 0, "SAF did not have a management path for controller " + Trace.bytesToString(controllerRef.getRawRef()));
					throw new ManagementOperationFailedException(
						new JALReturnCode(1009));
				} else {
				    // found is reset for each controller.
				    found = false;
				}
			}
		}

		//  Take number of seconds since 1/1/70
		long timeNow = (new Date().getTime()) / 1000;
		// Whole seconds, truncated: 12999 ms sends 12.
		currentTime.setValue(timeNow);
		int errCode;

		// Set count will be incremented down below
		int setCount = 0;
		Enumeration targetClientsElements = targetClients.elements();

		while (targetClientsElements.hasMoreElements()) {
			SYMbolClient oController;
			oController = (SYMbolClient) targetClientsElements.nextElement();

			try {
				issueCommand(oController, SYMbolAPIClientV1.PROC_setControllerTime, currentTime, retcode, true);
				// setCount counts controllers already set. A failure after at least one success
				// becomes 1004 because the clocks now differ; a failure on the first controller is
				// rethrown unchanged. No further controllers are tried after a failure.
				setCount++;
			} catch (ManagementOperationFailedException e) {
				// some controller already has the new time
				if (setCount > 0) {
					errCode = e.getJALReturnCode().getValue();
					Trace.println(
						0,
						"Clocks out of sync - controller "
							+ setCount
							+ " returned MOF exception, code = "
							+ errCode);
					throw new ManagementOperationFailedException(
						new JALReturnCode(1004));
				} 
				// no controller has been set so we can just rethrow here
				throw e;
			} // catch
		} // while

	}

	/**
	 * Puts the controller active again.
	 * @param controllerInfo The ControllerInfo object for the controller.
	 */
	public void setControllerToActive(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException {

		SYMbolRef controllerReference;
		ReturnCode retCode;

		controllerReference = new ControllerRef();
		controllerReference.setRefToken(controllerInfo.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setControllerToActive, controllerReference, retCode, true);

	}

	/**
	 * Puts the controller into failed state.
	 * @param controllerInfo The ControllerInfo object for the controller.
	 */
	public void setControllerToFailed(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException {

		SYMbolRef controllerReference;
		ReturnCode retCode;

		controllerReference = new ControllerRef();
		controllerReference.setRefToken(controllerInfo.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setControllerToFailed, controllerReference, retCode, true);
	}

	/**
	 * Sets a controller to optimal.
	 * @param controllerInfo The ControllerInfo object for the controller.
	 */
	public void setControllerToOptimal(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException {

		SYMbolRef controllerReference;
		ReturnCode retCode;

		controllerReference = new ControllerRef();
		controllerReference.setRefToken(controllerInfo.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setControllerToOptimal, controllerReference, retCode, true);

	}

	/**
	 * Puts the controller into Passive.
	 * @param controllerInfo The ControllerInfo object for the controller.
	 */
	public void setControllerToPassive(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException {

		SYMbolRef controllerReference;
		ReturnCode retCode;

		controllerReference = new ControllerRef();
		controllerReference.setRefToken(controllerInfo.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setControllerToPassive, controllerReference, retCode, true);
	}

	/**
	 * Sets the drive's operational state to FAILED.
	 * @param driveInfo the DriveInfo Object for the given drive reference to be failed.
	 */
	public void setDriveToFailed(DriveInfo driveInfo)
		throws ManagementOperationFailedException {

		SYMbolRef driveReference;
		ReturnCode retCode;

		driveReference = new DriveRef();
		driveReference.setRefToken(driveInfo.getReference().getRawRef());
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_setDriveToFailed, driveReference, retCode, true);

	}

	/**
	 * Sets the drive to optimal.
	 * @param driveInfo the DriveInfo Object for the given drive reference to be placed optimal.
	 * @return true if the command failed with return code 14; false if it succeeded
	 */
	public boolean setDriveToOptimal(DriveInfo driveInfo)
		throws ManagementOperationFailedException {

		SYMbolRef driveRef;
		ReturnCode retCode;

		driveRef = new DriveRef();
		driveRef.setRefToken(driveInfo.getReference().getRawRef());
		try {
			retCode = new ReturnCode();
			sendCommand(
				SYMbolAPIClientV1.PROC_setDriveToOptimal,
				driveRef,
				retCode,
				true);
			return false;
		} catch (ManagementOperationFailedException e) {

			// Code 14 is reported as true instead of an exception; every other failure is
			// rethrown.
			if (e.getJALReturnCode().getValue() == 14) {
				return true;			} else {
				throw e;
		    }
		}

	}
	/**
	 * Sets the host interface parameters for the specified controller.
	 * @param controller A ControllerInfo object referencing the desired controller.
	 * @param preferredID the preferred ID for the controller.
	 */
	public void setHostInterfaceParams(ControllerInfo controller, int preferredID)
		throws ManagementOperationFailedException {
		
		InterfaceUpdateDescriptor updateInfo;
		ReturnCode retVal;

		updateInfo = new InterfaceUpdateDescriptor();
		updateInfo.getControllerRef().setRefToken(controller.getReference().getRawRef());
		updateInfo.setPreferredID(preferredID);
		retVal = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_setHostInterfaceParams, updateInfo, retVal, true);

	}

	/**
	 * Sets the host port type.
	 * @param hostPortRef a HostPortInfo object for the target host port.
	 * @param hostPortTypeIndex an int indicating the host port type index.
	 */
	public void setHostPortType(HostPortInfo hostPortRef, int hostPortTypeIndex)
		throws ManagementOperationFailedException {
		HostPortTypeUpdateDescriptor updateDescriptor;
		ReturnCode retCode;

	    updateDescriptor = new HostPortTypeUpdateDescriptor();
	    updateDescriptor.setHostPortRef(hostPortRef.getHostPortRef());
	    updateDescriptor.setHostPortTypeIndex(hostPortTypeIndex);
	    retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setHostPortType,	updateDescriptor, retCode, true);

	}

	public void setPasswordEntry(PasswordEntry m_PasswordEntry) {
		this.m_PasswordEntry = m_PasswordEntry;
	}

	/**
	 * Sets the cache parameters for this storage array.
	 * @param newParams a SACache object containing the update parameters.
	 * @param resetBatteryAge a boolean indicating if the battery age should be reset.
	 */
	public void setSACacheParams( boolean resetBatteryAge, SACache newParams)
		throws ManagementOperationFailedException {

		SACacheParamsUpdateDescriptor updateDesc;

		updateDesc = new SACacheParamsUpdateDescriptor();
		updateDesc.setResetBatteryAge(resetBatteryAge);
		updateDesc.setCacheBlkSize(newParams.getCacheBlkSize());
		updateDesc.setDemandFlushAmount(newParams.getDemandFlushAmount());
		updateDesc.setDemandFlushThreshold(newParams.getDemandFlushThreshold());
		ReturnCode retVal = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setSACacheParams, updateDesc, retVal, true);

	}

	/**
	* Sets the media scan period.
	*/
	public void setSAMediaScanPeriod(int iNewMediaScanPeriod)
		throws ManagementOperationFailedException {

		XDRint param = new XDRint();
		param.setValue(iNewMediaScanPeriod);

		ReturnCode retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_setSAMediaScanPeriod, param, retCode, true);

	}

	/**
	 * Sets the password for the storage array so that further commands
	 * sent to the array will perform successful authentication.
	 * 
	 * @param currentPassword  the current password.
	 * @param password     the password to be set.
	 */
	public void setSAPassword(String currentPassword, String password)
		throws ManagementOperationFailedException {

		EncryptedPassword newPassword = new EncryptedPassword();
		ReturnCode retCode = new ReturnCode();
		PKCS5EncryptionData pkcs5Data = newPassword.getPkcs5Data();
		PBE pbe = new PBE();
		SecureRandom theSecureRand = new SecureRandom();
		// A new random 8-byte salt is drawn on every call. It is sent with the ciphertext and the
		// 1000 iterations so the controller can derive the same key.
		byte[] theSalt = new byte[SALT_LENGTH];
		String oldPassword = m_Password;
		// The current password is installed before sending because every command, including 56,
		// authenticates with m_Password.
		m_Password = currentPassword;
		theSecureRand.nextBytes(theSalt);
		// the new password is encrypted with a key derived from the current one
		try {
			// The key is derived from the current password, so the new password travels only as
			// ciphertext.
			pbe.init(true, UnicodeTranslator.getBytes(m_Password) , theSalt, PBE_ITERATIONS);
		} catch (NoSuchAlgorithmException e) {
			throw new ManagementOperationFailedException(new JALReturnCode(1002));
		}
		newPassword.setType(new EncryptionType(1));
		pkcs5Data.setIterations(PBE_ITERATIONS);
		pkcs5Data.setSalt(theSalt);
		pkcs5Data.setCipherText(pbe.crypt(UnicodeTranslator.getBytes(password)));

		try {
			sendCommand(SYMbolAPIClientV1.PROC_setSAPassword, newPassword, retCode, true);
		} catch (ManagementOperationFailedException g) {
			// On failure the password in use before this call is restored, so a rejected change
			// does not leave later commands sending currentPassword.
			m_Password = oldPassword;
			throw g;
		}
		// keep the new password for later commands
		m_Password = new String(password);
	}
	/**
	 * Sets the storage array's Tray Positions.
	 * @param trayPositions a TrayPosition[] arrays of tray positions.
	 */
	public void setSATrayPositions(TrayPosition[] trayPositions)
		throws ManagementOperationFailedException {

		TrayPositionList wrapTrayPos;
		TrayPosition[] copyPositions;

		//  Copy the trayPositions into a wrapper
		wrapTrayPos = new TrayPositionList();
		copyPositions = new TrayPosition[trayPositions.length];

		wrapTrayPos.setTrayPosition(copyPositions);
		for (int index = 0; index < trayPositions.length;	index++) {
			// Each position is a new object, so the sent list does not share TrayPosition objects
			// with the caller's array.
			copyPositions[index] = new TrayPosition(trayPositions[index]);
		}

		ReturnCode retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_setSATrayPositions, wrapTrayPos, retCode, true);
	}

	/**
	 *  Sets the storage array user label.
	 *  @param userLabel a String representing the storage array label.
	 */
	public void setSAUserLabel(String userLabel)
		throws ManagementOperationFailedException {

		UserAssignedLabel userLabelSetting;
		ReturnCode retCode;

		userLabelSetting = new UserAssignedLabel();
		userLabelSetting.setValue(UnicodeTranslator.getBytes(userLabel));

		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_setSAUserLabel, userLabelSetting, retCode, true);

	}

	/**
	* Sets the cache parameters of a volume.
	*/
	public void setVolumeCacheParams(VolumeInfo volumeInfo, VolumeCache updateOptions)
		throws ManagementOperationFailedException {

		VolumeCacheParamsUpdateDescriptor cacheUpdateDescriptor;
		ReturnCode retCode;

		cacheUpdateDescriptor = new VolumeCacheParamsUpdateDescriptor();
		cacheUpdateDescriptor.getVolumeRef().setRefToken(volumeInfo.getReference().getRawRef());
		cacheUpdateDescriptor.setCwob(updateOptions.getCwob());
		cacheUpdateDescriptor.setMirrorEnable(updateOptions.getMirrorEnable());
		cacheUpdateDescriptor.setReadCacheEnable(updateOptions.getReadCacheEnable());
		cacheUpdateDescriptor.setWriteCacheEnable(updateOptions.getWriteCacheEnable());
		cacheUpdateDescriptor.getCacheFlushModifier().setValue(updateOptions.getCacheFlushModifier().getValue());
		cacheUpdateDescriptor.setReadAheadMultiplier(updateOptions.getReadAheadMultiplier());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setVolumeCacheParams, cacheUpdateDescriptor, retCode, true);

	}
	/**
	 * Sets a volume group to an offline state.
	 * @param volumeGroupRef a VolumeGroupInfo object representing the volume group.
	 */
	public void setVolumeGroupToOffline(VolumeGroupInfo volumeGroupRef)
		throws ManagementOperationFailedException {

		SYMbolRef aVolumeGroup;
		ReturnCode retCode;

		aVolumeGroup = new VolumeGroupRef();
		aVolumeGroup.setRefToken(volumeGroupRef.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setVolumeGroupToOffline, aVolumeGroup, retCode, true);

	}

	/**
	 * Sets a volume group to an online state.
	 * @param volumeGroupRef a VolumeGroupInfo object representing the volume group.
	 */
	public void setVolumeGroupToOnline(VolumeGroupInfo volumeGroupRef)
		throws ManagementOperationFailedException {

		SYMbolRef aVolumeGroup;
		ReturnCode retCode;

		aVolumeGroup = new VolumeGroupRef();
		aVolumeGroup.setRefToken(volumeGroupRef.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setVolumeGroupToOnline, aVolumeGroup, retCode, true);

	}

	/**
	 * Sets the media scan parameters for this volume.
	 * @param volumeInfo a VolumeInfo object representing the volume.
	 * @param params a VolumeMediaScanParams object containing the new scan settings.
	 * @throws ManagementOperationFailedException
	 */
	public void setVolumeMediaScanParams(VolumeInfo volumeInfo, VolumeMediaScanParams params)
		throws ManagementOperationFailedException {

		VolumeMediaScanParamsUpdateDescriptor updateDescriptor;
		VolumeMediaScanParams newParams;
		ReturnCode retCode;

		updateDescriptor = new VolumeMediaScanParamsUpdateDescriptor();
		newParams = updateDescriptor.getNewParams();
		updateDescriptor.getVolumeRef().setRefToken(volumeInfo.getReference().getRawRef());
		newParams.setEnable(params.getEnable());
		newParams.setParityValidationEnable(params.getParityValidationEnable());
		retCode = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_setVolumeMediaScanParams, updateDescriptor, retCode, true);
	}

	/**
	 * Sets a volume's reconstruction priority.
	 * @param volumeInfo a VolumeInfo object representing the volume.
	 * @param reconPriority the priority of reconstruction.
	 */
	public void setVolumeParams(VolumeInfo volumeInfo, int reconPriority)
		throws ManagementOperationFailedException {

		VolumeParamsUpdateDescriptor updateDescriptor;
		ReturnCode retCode;

		updateDescriptor = new VolumeParamsUpdateDescriptor();
		updateDescriptor.getVolumeRef().setRefToken(volumeInfo.getReference().getRawRef());
		updateDescriptor.setReconPriority(reconPriority);
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setVolumeParams, updateDescriptor, retCode, true);

	}

	/**
	 * Set a user label for an existing volume.
	 * @param volumeInfo a VolumeInfo object for the volume.
	 * @param userLabel a String representing the new user label.
	 */
	public void setVolumeUserLabel(VolumeInfo volumeInfo, String userLabel)
		throws ManagementOperationFailedException {

		VolumeLabelUpdateDescriptor volLabelUpdate;
		ReturnCode retCode;

		// assemble the volume user label update parameter structure
		volLabelUpdate = new VolumeLabelUpdateDescriptor();
		volLabelUpdate.getVolumeRef().setRefToken(volumeInfo.getReference().getRawRef());
		volLabelUpdate.setLabel(new UserAssignedLabel());
		volLabelUpdate.getLabel().setValue(UnicodeTranslator.getBytes(userLabel));
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_setVolumeUserLabel, volLabelUpdate, retCode, true);

	}
	/**
	 * Specifies the password used for the following commands.
	 * @param password a String containing the password.
	 */
	public void specifyPassword(String password) {
		m_Password = new String(password);
	}
	/**
	 * Loads the object graph and starts the Async Event Notifier Thread.
	 */
	private void startAsyncEventNotifier() throws ManagementOperationFailedException {

		// The object graph is loaded before the thread exists, so a loading failure leaves no
		// thread running.
		m_EventNotifier = new AsyncEventNotifier(this);

		// Get the object graph from controller
		m_EventNotifier.loadObjectGraph();
		// now that we have an object topology to work from, we can start the AEN Thread
		m_AENThread = new Thread(m_EventNotifier);
		// As a daemon, this thread does not keep the JVM alive if close() is never called.
		m_AENThread.setDaemon(true);
		try {
			// Default thread names are "Thread-" plus a number. Dropping the first 7 characters
			// keeps the number, so "Thread-3" becomes "AEN-3". A SecurityException leaves the
			// default name.
			m_AENThread.setName("AEN-" + m_AENThread.getName().substring(7));
		} catch (SecurityException se) {
			// the thread keeps its default name
		}
		m_AENThread.start();

	}

		/**
		 * Begins drive identification for a list of drives.
		 */
	public void startDriveIdentification(DriveInfo[] driveList)
		throws ManagementOperationFailedException {

		DriveRefList driveRefContainer;
		DriveRef driveRefArray[];
		ReturnCode retCode;

		driveRefContainer = new DriveRefList();
		driveRefArray = new DriveRef[driveList.length];
		driveRefContainer.setDriveRef(driveRefArray);
		for (int i = 0; i < driveRefArray.length; i++) {
			driveRefArray[i] = new DriveRef();
			driveRefArray[i].setRefToken(driveList[i].getReference().getRawRef());
		}

		// Identification is first stopped on all controllers, so afterwards only this set is
		// identified.
		stopIdentification();
		retCode = new ReturnCode();
		
		sendCommand(SYMbolAPIClientV1.PROC_startDriveIdentification, driveRefContainer, retCode, false);

	}
	/**
	 * Initiate drive reconstruction for a drive.
	 * @param driveInfo a DriveInfo object for the drive.
	 */
	public void startDriveReconstruction(DriveInfo driveInfo)
		throws ManagementOperationFailedException {

		SYMbolRef driveRef;
		ReturnCode retVal;

		driveRef = new DriveRef();
		driveRef.setRefToken(driveInfo.getReference().getRawRef());
		retVal = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_startDriveReconstruction, driveRef, retVal, true);

	}

	/**
	 * Begins storage array identification.
	 */
	public void startSAIdentification()
		throws ManagementOperationFailedException {

		XDRvoid emptyInput;
		ReturnCode retVal;

		emptyInput = new XDRvoid();
		stopIdentification();
		retVal = new ReturnCode();
		
		sendCommand(SYMbolAPIClientV1.PROC_startSAIdentification, emptyInput, retVal, false);

	}

	/**
	 * Begins identification for the drives of a volume group.
	 */
	public void startVGIdentification(VolumeGroupInfo volumegroup_ref)
		throws ManagementOperationFailedException {

		ManagementObjectReference ref;
		Vector driveSet = new Vector();
		DriveInfo[] allDrives = null;
		DriveInfo[] drivesToBlink = null;
		VolumeGroupInfo vgInDrive = null;
		ref = volumegroup_ref.getReference();

		// Without loaded array info, or when no drive belongs to the group, an empty drive list is
		// sent, which still stops any earlier identification.
		if (m_StorageArrayInfo != null) {
			allDrives = m_StorageArrayInfo.getDriveInfos();
		}

		if (allDrives != null) {

			for (int m = 0; m < allDrives.length; m++) {
				vgInDrive = allDrives[m].getVolumeGroupInfo();
				// Drives with no volume group are skipped.
				if ((vgInDrive != null)
					&& (ref.equals(vgInDrive.getReference()))) {
					driveSet.addElement(allDrives[m]);
					Trace.println( 1, "SAF VG contains drive " + allDrives[m].getSerialNumber());
				}
			}
		}

		drivesToBlink = new DriveInfo[driveSet.size()];
		driveSet.copyInto(drivesToBlink);

		startDriveIdentification(drivesToBlink);
	}

	/**
	 * Start volume initialization for this volume.
	 * @param volumeInfo a VolumeInfo object for the volume.
	 */
	public void startVolumeFormat(VolumeInfo volumeInfo)
		throws ManagementOperationFailedException {

		SYMbolRef volumeToInit;
		ReturnCode retCode;

		volumeToInit = new VolumeRef();
		volumeToInit.setRefToken(volumeInfo.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_startVolumeFormat, volumeToInit, retCode, true);

	}

	/**
	 * Starts a volume group defragmentation.
	 * @param volumeGroup a VolumeGroupInfo object representing the volume group.
	 */
	public void startVolumeGroupDefrag(VolumeGroupInfo volumeGroup)
		throws ManagementOperationFailedException {

		ReturnCode retCode;
		SYMbolRef parameterObject;

		parameterObject = new VolumeGroupRef();
		parameterObject.setRefToken(volumeGroup.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_startVolumeGroupDefrag, parameterObject,	retCode, true);

	}

	/**
	 * Begins growing a volume group by including additional drives.
	 * @param volumeGroupInfo a VolumeGroupInfo object representing the volume group.
	 * @param disksToBeAdded an array of DriveInfo objects to add to the group.
	 */
	public void startVolumeGroupExpansion(
		VolumeGroupInfo volumeGroupInfo,
		DriveInfo[] disksToBeAdded)
		throws ManagementOperationFailedException {

		VolumeGroupExpansionDescriptor expansionDescriptor;
		ReturnCode retValue;
		DriveRef driveRefArray[];

		expansionDescriptor = new VolumeGroupExpansionDescriptor();
		expansionDescriptor.getVolumeGroupRef().setRefToken(volumeGroupInfo.getReference().getRawRef());
		driveRefArray = new DriveRef[disksToBeAdded.length];
		expansionDescriptor.setDriveRef(driveRefArray);
		for (int i = 0; i < driveRefArray.length; i++) {
			driveRefArray[i] = new DriveRef();
			driveRefArray[i].setRefToken(disksToBeAdded[i].getReference().getRawRef());
		}

		retValue = new ReturnCode();
		sendCommand(SYMbolAPIClientV1.PROC_startVolumeGroupExpansion, expansionDescriptor, retValue, true);

	}

	/**
	 * Starts a parity check of a volume.
	 * @return true if the command failed with return code 14; false if it succeeded
	 */
	public boolean startVolumeParityCheck(VolumeInfo volumeRef) throws ManagementOperationFailedException {

		SYMbolRef aVolumeGroup;
		ReturnCode retCode;

		aVolumeGroup = new VolumeRef();
		aVolumeGroup.setRefToken(volumeRef.getReference().getRawRef());

		try {
			retCode = new ReturnCode();
			sendCommand(SYMbolAPIClientV1.PROC_startVolumeParityCheck, aVolumeGroup, retCode, true);
			return false;
		} catch (ManagementOperationFailedException e) {
			// Code 14 is reported as true instead of an exception; every other failure is
			// rethrown.
			if (e.getJALReturnCode().getValue() == 14) {
				return true;
			} else {
				throw e;
		    }
		}

	}

	/**
	 * Starts a raid level migration.
	 * @param newPriority a RAIDLevel object containing the new RAID level.
	 * @param volumeGroupID a VolumeGroupInfo object representing the volume group.
	 */
	public void startVolumeRAIDMigration(RAIDLevel newPriority, VolumeGroupInfo volumeGroupID)
		throws ManagementOperationFailedException {

		VolumeRAIDMigrationDescriptor vgrrmd;
		ReturnCode retCode;

		vgrrmd = new VolumeRAIDMigrationDescriptor();
		vgrrmd.getNewRaidLevel().setValue(newPriority.getValue());
		vgrrmd.getVolumeGroupRef().setRefToken(volumeGroupID.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_startVolumeRAIDMigration, vgrrmd, retCode, true);

	}

	/**
	 * Starts a volume segment size change operation.
	 * @param segmentSize an int indicating the new size of the segment.
	 * @param volume a VolumeInfo object representing the volume.
	 */
	public void startVolumeSegmentSizing(int segmentSize, VolumeInfo volume)
		throws ManagementOperationFailedException {

		VolumeSegmentSizingDescriptor volSizingDesc;
		ReturnCode retCode;

		volSizingDesc = new VolumeSegmentSizingDescriptor();
		volSizingDesc.setNewSegmentSize(segmentSize);
		volSizingDesc.getVolumeRef().setRefToken(volume.getReference().getRawRef());
		retCode = new ReturnCode();

		sendCommand(SYMbolAPIClientV1.PROC_startVolumeSegmentSizing, volSizingDesc, retCode, true);

	}

	/**
	 * Stops identification on all controllers.
	 */
	public void stopIdentification()
		throws ManagementOperationFailedException {

		XDRvoid emptyInput = new XDRvoid();
		ReturnCode retVal;

		try {
			retVal = new ReturnCode(); 
			sendCommandToAll(34, emptyInput, retVal, false);
		} catch (ManagementOperationFailedException e) {
			int msgID = e.getJALReturnCode().getValue();
			// 1007 and 1008, the slot codes sendCommandToAll makes from an unreachable controller,
			// are ignored so identification still stops on the reachable ones.
			if ((msgID == 1007) || (msgID == 1008)) {
				// an unreachable controller is ignored here
			} else {
				throw e;
			}
		}
	}

	/**
	 * Waits for the reboot following either a controller FW/NVSRAM download, or a clear SA config.
	 * The controllers are waited for one after the other.
	 * Note that success or error can be determined by whether an exception is thrown. 
	 * @param command The command which caused the reboot
	 * @param firstController The controller to wait for first
	 * @param secondController The other controller in a dual controller config, or null
	 * @param originalSAInfo1 SAInfo of the first controller before the reboot
	 * @param originalSAInfo2 SAInfo of the second controller before the reboot
	 * @param listener A download listener, if any
	 * @param version The version that we're expecting to see from the controller - only used for controller fw dl
	 * @throws ManagementOperationFailedException
	 */
	private void waitForReboot(
		int command,
		SYMbolClient firstController,
		SYMbolClient secondController,
		SAInfo originalSAInfo1,
		SAInfo originalSAInfo2,
		DownloadEventListener listener,
		byte[] version)
		throws ManagementOperationFailedException {

		SYMbolClient fjcController;
		SAInfo originalSAInfo;

		XDRvoid emptyInput;
		SAInfo nowSAInfo = null;        //  SA Info from get_sa_info call

		long timeout;
		int errorCondition;

		int controller;
		int controllerFactor;

		boolean rbStatus = false;

		fjcController = firstController;
		originalSAInfo = originalSAInfo1;

		nowSAInfo = new SAInfo();
		emptyInput = new XDRvoid();
		// controller counts 1, then 2. It picks the timeout and the error code reported if the
		// wait fails.
		controller = 1;
		//  Continue once for single controller, twice for dual
		controllerFactor = (secondController == null) ? 1 : 2;

		// Seconds become milliseconds: the first controller gets 240 s (240000 ms) and the second
		// 360 s, each counted from the start of its own wait.
		timeout = REBOOT_TIMEOUT_1 * 1000;	

		Trace.println(1, "SAF Entered waitForReboot - there are " + controllerFactor + " controllers.");

		for (; controller <= controllerFactor; controller++) {
			boolean responded;
			long endTime;

			if (listener != null) {
				// tell dialog that reboot has started
				listener.downloadUpdate(new DownloadEvent(1, controller - 1, 0));
			}

			// The deadline is reset for each controller, so a dual configuration can wait up to
			// 600 s plus poll delays.
			endTime = timeout + System.currentTimeMillis();

			while (true) {
				responded = true;
				try {
					// nowSAInfo is reused for every poll; only the latest answer is compared.
					issueCommand(fjcController, SYMbolAPIClientV1.PROC_getSAInfo, emptyInput, nowSAInfo, false);
				} catch (ManagementOperationFailedException e) {
					errorCondition = e.getJALReturnCode().getValue();
					// Code 1003 is taken as the controller being back up with a different
					// management class. issueCommand still lets command 43 through after the
					// mismatch flag is set, so polling continues to work.
					if (errorCondition == 1003) {
						// a management class change means the controller is back up
						if (listener != null) {
							listener.downloadUpdate(new DownloadEvent(1, controller - 1, 100));
						}
						break;
					}
					//  Could be real failure, ignore here
					responded = false;
					Trace.println(1, "SAF Controller did not respond");
				}

				if (responded) {
					Trace.println(1, "SAF Controller responded");
					if (isRebootComplete(command, version, originalSAInfo, nowSAInfo)) {
						Trace.println(1, "SAF Reboot is complete");
						if (listener != null) {
							listener.downloadUpdate(new DownloadEvent(1, controller - 1, 100));
						}
						break;
					}
				}

				Trace.println(1, "SAF Reboot is not complete");
				// The deadline is checked only after a poll that did not show completion, so an
				// answer proving the reboot finished wins even at the deadline.
				if (System.currentTimeMillis() >= endTime) {
					int retCode;
					JALReturnCode jrc;

					Trace.println(0, "SAF Exceeded timeout waiting for reboot");
					// clear lock before throwing
					m_LockDownload.clearLock();
		
					// the code tells whether the first or the second controller timed out
					if (command == SYMbolAPIClientV1.PROC_clearSAConfiguration) {
						if (controller == 1) {
							retCode = 1012;
						} else {
							retCode = 1013;
						}
					} else {	        
						if (controller == 1) {
							retCode = 1005;
						} else {
							retCode = 1006;
						}
					}

					// The lock was cleared just above. The callers clear it again in their own
					// catch blocks.
					jrc = new JALReturnCode(retCode);
					throw new ManagementOperationFailedException(jrc);
				}

				// With a 5 s poll, a finished reboot can be noticed up to 5 s late.
				try {
					//  Prevent hammering
					Thread.sleep(REBOOT_POLL);
				} catch (InterruptedException f) {
				}
			}

			// The second controller takes over with its own baseline SAInfo. With a single
			// controller the loop has already ended.
			fjcController = secondController;
			originalSAInfo = originalSAInfo2;
			timeout = REBOOT_TIMEOUT_2 * 1000;
		}

		Trace.println(1, "SAF Returning " + rbStatus + " from waitForReboot");

	}
}
