/*
 * Profile turns the state of a storage array, read through a StorageArrayFacade, into one block of
 * indented plain text. getProfileString reads the drive, controller, component, tray, cluster,
 * host, port and LUN mapping arrays from StorageArrayInfo and appends sections in a fixed order:
 * summary, controllers, volume groups, volumes, drives, trays and partitions. Two Vectors pass
 * state between sections: the summary collects the distinct volume groups, the group section sorts
 * them and fills an ordered volume list, and the volume section drains that list. Every output
 * line is built by createString from a Resource key and optional MessageFormat arguments, then
 * indented and terminated by addStringBuffer. Calling getHostInterfaces first stores per-slot host
 * interface lists that the controller section prefers over the data held in each ControllerInfo.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.ClusterInfo;
import zaltevo.v0701api01.sam.jal.ComponentInfo;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.FreeExtentInfo;
import zaltevo.v0701api01.sam.jal.HostInfo;
import zaltevo.v0701api01.sam.jal.HostPortInfo;
import zaltevo.v0701api01.sam.jal.LunMappingInfo;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.ControllerGBICInfo;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.FibreDriveAddressInfo;
import zaltevo.v0701api01.symbol.FibreInterfaceInfo;
import zaltevo.v0701api01.symbol.GBICInfo;
import zaltevo.v0701api01.symbol.IOInterfaceTypeData;
import zaltevo.v0701api01.symbol.MinihubInfo;
import zaltevo.v0701api01.symbol.NetInterfaceTypeData;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.SAInfo;
import zaltevo.v0701api01.symbol.SCSIInterfaceInfo;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.UserAssignedLabel;
import zaltevo.v0701api01.symbol.VolumeGroup;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

/**
 * The Profile generates a text string which
 * represents the current state of the storage array.
 */

public class Profile implements BackgroundTaskComplete {
    /**
     * Line terminator appended after every profile line, taken from the running platform so the
     * text matches local conventions.
     */
    static final String m_NewLine = System.getProperty("line.separator");
    /**
     * One indent level; addStringBuffer prepends this once per level, so level 3 is nine spaces.
     */
    static final String m_Indent = "   ";
    /**
     * The first three constants are bit flags that calculateDriveStatus ORs together;
     * DRIVE_REPLACED is 8, outside the 0 to 7 range of any flag combination, so it cannot be
     * mistaken for one.
     */
    public static final byte DRIVE_OPTIMAL                    = 1;
    public static final byte DRIVE_HOTSPARE                   = 2;
    public static final byte DRIVE_ASSIGNED                   = 4;
    public static final byte DRIVE_REPLACED                   = 8;
    /**
     * Each combined code equals assigned (4) plus hot spare (2) plus optimal (1); a hot spare in
     * use is a drive that is both assigned and flagged hot spare.
     */
    public static final byte DRIVE_UNASSSIGNED_ATTENTION      = 0; // 000 // NOT OPTIMAL UNASSIGNED
    public static final byte DRIVE_UNASSSIGNED_OPTIMAL        = 1; // 001 // OPTIMAL UNASSIGNED
    public static final byte DRIVE_HOTSPARE_STANDBY_ATTENTION = 2; // 0 1 0 // NOT OPTIMAL HOTSPARE NOT IN USE
    public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL   = 3; // 0 1 1 // OPTIMAL HOTSPARE NOT IN USE
    public static final byte DRIVE_ASSSIGNED_ATTENTION        = 4; // 1 0 0 // NOT OPTIMAL ASSIGNED
    public static final byte DRIVE_ASSSIGNED_OPTIMAL          = 5; // 1 0 1 // OPTIMAL ASSIGNED
    public static final byte DRIVE_HOTSPARE_INUSE_ATTENTION   = 6; // 1 1 0 // NOT OPTIMAL HOTSPARE IN USE
    public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL     = 7; // 1 1 1 // OPTIMAL HOTSPARE IN USE

    /**
     * Display values for the write cache flush setting, indexed directly by a volume's cache flush
     * modifier value, so the array must hold an entry for every value that modifier can take; the
     * last entry is the Resource text for no limit, read when the class loads.
     */
    public static final String[] m_WriteCacheAfter =
        {"0.00", "0.25", "0.50", "0.75", "1.00", "1.50", "2.00", "5.00", "10.00", "20.00", "60.00", "120.00", "300.00", "1200.00", "3600.00", Resource.getString("VOLUME_PROP_NO_LIMIT")};

/**
 * Used to indicate that the port is an nport only
 */
public static final int N_PORT_ONLY = 0x7e;
/**
 * Used to indicate that the PLPA value has not been set. This will be the result
 * during system initialization.
 */
public static final int SET_DURING_INITIALIZATION = 0x7f;

    /**
     * Lower bound, in seconds since 1970, below which getDriveProperties prints a drive
     * manufacture date as not available.
     */
    private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600L;

    /**
     * StorageArrayFacade is used to obtain the StorageArrayInfo object
     */
    private StorageArrayFacade m_Facade;

    /**
     * Host interface lists for the controllers in slot 1 (A) and slot 2 (B); both stay null until
     * getHostInterfaces fills them, and a null list makes addControllerInterfaceData fall back to
     * the ControllerInfo data.
     */
    private IOInterfaceTypeData[] m_HostInterfaceListA;
    private IOInterfaceTypeData[] m_HostInterfaceListB;

    /**
     * @param facade StorageArrayFacade
     */

    public Profile(StorageArrayFacade facade) {
        // The facade is kept rather than a snapshot; getProfileString, getHostInterfaces and
        // addMiniHubInfo each call getStorageArrayInfo on it when they run.
        m_Facade = facade;
    }

    /**
     * Writes one cluster line, using the top-level key when headerLine is set and the nested key
     * otherwise, then writes each host belonging to that cluster one level deeper, each with its
     * host ports below it.
     */
    private void addCluster(ClusterInfo clusterInfo, HostInfo[] hostInfos, HostPortInfo[] hostPortInfos, StringBuffer profile,
                            boolean headerLine, int indent, Object[] clusterArgs, String[] hostPortTypeNames) {
        StringBuffer clusterProperties;
        // clusterArgs is a one-element array shared down the call chain; it is overwritten here
        // and again by addHost, which is harmless because each line is formatted before the next
        // write.
        clusterArgs[0] = clusterInfo.getClusterLabel();

        if (headerLine) {
            clusterProperties = createString("PROFILE_CLUSTER_TOPLEVEL", clusterArgs);
            addStringBuffer(clusterProperties, indent, profile);
        } else {
            clusterProperties = createString("PROFILE_CLUSTER", clusterArgs);
            addStringBuffer(clusterProperties, indent, profile);
        }

        // find the host children
        for (int i = 0; i < hostInfos.length; i++) {
            // Membership is tested by reference identity, so a host is listed only if its
            // ClusterInfo is the very object in the cluster array.
            if (hostInfos[i].getClusterInfo() == clusterInfo) {
                addHost(hostInfos[i], hostPortInfos, profile, false, indent + 1, clusterArgs, hostPortTypeNames);
            }
        }
    }

    /**
     * Writes the controllers heading, then for each controller its property lines, its drive and
     * host interface lines and a blank line.
     */
    private void addControllerInfo(ControllerInfo[] controllerInfos, StringBuffer profile) {
        Vector controllerProperties;
        StringBuffer element;
        // Works on a copy so the reordering below never changes the caller's array, which
        // getProfileString also passes to addSummaryInfo.
        ControllerInfo[] orderedControllerInfos = new ControllerInfo[controllerInfos.length];
        addStringBuffer(createString("PROFILE_CONTROLLERS", null), 0, profile);

        // copy the controller list
        for (int k = 0; k < controllerInfos.length; k++) {
            orderedControllerInfos[k] = controllerInfos[k];
        }

        // sort controllers by slot - so that A-B is correct order
        if (orderedControllerInfos.length == 2 && orderedControllerInfos[0].getPhysicalLocation() != null &&
                orderedControllerInfos[1].getPhysicalLocation() != null && orderedControllerInfos[0].getPhysicalLocation().getSlot() >
                orderedControllerInfos[1].getPhysicalLocation().getSlot()) {
            // Only an array of exactly two controllers, both with a physical location, is
            // reordered: if the first sits in slot 2 and the second in slot 1 they are swapped, so
            // the lower slot prints first; any other count keeps the given order.
            ControllerInfo temp;
            temp = orderedControllerInfos[0];
            orderedControllerInfos[0] = orderedControllerInfos[1];
            orderedControllerInfos[1] = temp;
        }

        // A removed or null controller yields an empty property list and no interface lines, so
        // only the trailing blank line is written for it.
        for (int k = 0; k < orderedControllerInfos.length; k++) {
            // Get the controller information
            controllerProperties = getControllerProperties(orderedControllerInfos[k]);

            //display the properties
            for (int j = 0; j < controllerProperties.size(); j++) {
                element = (StringBuffer) controllerProperties.elementAt(j);

                // Element 0 of the property list is the location heading and goes at level 1;
                // every following property is nested at level 2 under it.
                if (j == 0) {
                    addStringBuffer(element, 1, profile);
                } else {
                    addStringBuffer(element, 2, profile);
                }
            }

            // Interface data must come after the property lines because it is printed as part of
            // the same controller block.
            addControllerInterfaceData(orderedControllerInfos[k], profile);
            profile.append(m_NewLine);
        }
    }

    /**
     * Lists a controller's drive-side interfaces (SCSI or fibre channel and current id), then its
     * host-side interfaces, taking the host list from the cached slot lists when available.
     */
    private void addControllerInterfaceData(ControllerInfo controllerInfo, StringBuffer profile) {
        StringBuffer element;
        int i;
        FibreInterfaceInfo fiber;
        SCSIInterfaceInfo scsi;
        Object[] fibreParam = new Object[1];
        //add the drive and host IFs; status 3 is a removed controller
        if (controllerInfo == null || controllerInfo.getStatus().getValue() == 3) {
            // Null or removed controllers produce no interface lines, matching the empty property
            // list getControllerProperties returns for them.
            return;
        }

        // Drive interfaces always come from the ControllerInfo itself; only the host list below
        // has a fresher cached alternative.
        IOInterfaceTypeData[] controllerInterfaceList = controllerInfo.getDriveInterfaces();

        for (i = 0; i < controllerInterfaceList.length; i++) {
            if (controllerInterfaceList[i].getInterfaceType().getValue() == 2) { // fibre
                fiber = controllerInterfaceList[i].getFibre();
                element = createString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE", null);
                addStringBuffer(element, 2, profile);
                // For drive-side fibre the hard address is passed as 0, so currentIDToString never
                // takes its N-port-only branch here and always prints the loop id form.
                fibreParam[0] = Integer.toString(fiber.getChannel());
                addStringBuffer(createString("PROFILE_CONTROLLER_CHANNEL", fibreParam), 3, profile);
                // add the current id
                fibreParam[0] = currentIDToString(fiber.getLoopID(), 0);
                addStringBuffer(createString("PROFILE_CNTRL_CURRENT_ID", fibreParam), 3, profile);
            } else if (controllerInterfaceList[i].getInterfaceType().getValue() == 1) { // scsi
                scsi = controllerInterfaceList[i].getScsi();
                element = createString("PROFILE_CONTROLLER_DRIVE_IF_SCSI", null);
                addStringBuffer(element, 2, profile);

                fibreParam[0] = Integer.toString(scsi.getChannel());
                addStringBuffer(createString("PROFILE_CONTROLLER_CHANNEL", fibreParam), 3, profile);
                // add the current id
                fibreParam[0] = Integer.toString(scsi.getScsiID());
                // Interface types other than the two handled values are skipped without any output
                // line.
                addStringBuffer(createString("PROFILE_CNTRL_CURRENT_ID", fibreParam), 3, profile);
            }
        }

        // Picks the host list: the slot 1 cache for a controller in slot 1, the slot 2 cache for
        // slot 2, otherwise the ControllerInfo's own list preceded by a blank line and a note that
        // the data may be old.
        IOInterfaceTypeData[] hostInterfaceList;

        if (controllerInfo.getLocationInfo().getSlot() == 1 && m_HostInterfaceListA != null) {
            hostInterfaceList = m_HostInterfaceListA;
        } else if (controllerInfo.getLocationInfo().getSlot() == 2 && m_HostInterfaceListB != null) {
            hostInterfaceList = m_HostInterfaceListB;
        } else {
            // use the supposedly old data
            profile.append(m_NewLine);
            // The note is a plain Resource string, not passed through MessageFormat, so it appears
            // exactly as stored.
            element = new StringBuffer(Resource.getString("PROFILE_HOST_IF_OLD_DATA"));
            addStringBuffer(element, 2, profile);
            hostInterfaceList = controllerInfo.getHostInterfaces();
        }

        // A null or empty host list ends the method after the drive interface lines, possibly
        // leaving the old-data note with nothing under it.
        if (hostInterfaceList == null || hostInterfaceList.length <= 0) {
            return;
        }

        for (i = 0; i < hostInterfaceList.length; i++) {
            if (hostInterfaceList[i].getInterfaceType().getValue() == 1) { // scsi
                scsi = hostInterfaceList[i].getScsi();
                element = createString("CONTROLLER_HOST_IF_SCSI", null);
                addStringBuffer(element, 2, profile);
                fibreParam[0] = Integer.toString(scsi.getScsiID());
                // The SCSI id line stays at level 2 alongside its heading, while fibre details
                // below are nested one level deeper at 3.
                addStringBuffer(createString("CONTROLLER_SCSI_ID", fibreParam), 2, profile);
            } else if (hostInterfaceList[i].getInterfaceType().getValue() == 2) { // fibre
                fiber = hostInterfaceList[i].getFibre();
                element = createString("CONTROLLER_HOST_IF_FIBRE", null);
                addStringBuffer(element, 2, profile);
                fibreParam[0] = Integer.toString(fiber.getChannel());
                addStringBuffer(createString("PROFILE_CONTROLLER_PORT", fibreParam), 3, profile);
                // add the current id

                fibreParam[0] = currentIDToString(fiber.getLoopID(), fiber.getHardAddress());
                // For host fibre the real hard address is passed, so a port with hard address
                // N_PORT_ONLY prints the not-applicable text instead of a loop id.
                addStringBuffer(createString("PROFILE_CNTRL_CURRENT_ID", fibreParam), 3, profile);
                // add the preferred id
                fibreParam[0] = preferredIDToString(fiber.getHardAddress());
                // The hard address itself is formatted as if it were a loop id: the decimal value
                // plus, unless it is the initialization marker, its hex form from
                // SamUtilities.getAL_PL.
                addStringBuffer(createString("PROFILE_CNTRL_PREFERRED_ID", fibreParam), 3, profile);
                // add the node port id
                fibreParam[0] = portIDToString(fiber.getPortId());
                // The port id bytes print as 0x followed by two uppercase hex digits per byte.
                addStringBuffer(createString("PROFILE_CNTRL_NL_PORT_ID", fibreParam), 3, profile);
                // add the topology
                switch (fiber.getTopology().getValue()) {
                    case 1:
                        fibreParam[0] = Resource.getString("PROFILE_POINT_TO_POINT");
                        break;
                    case 2:
                        fibreParam[0] = Resource.getString("PROFILE_FABRIC_ATTACH");
                        break;
                    case 3:
                        fibreParam[0] = Resource.getString("PROFILE_ARBITRATED_PRIVATE");
                        break;
                    case 4:
                        fibreParam[0] = Resource.getString("PROFILE_ARBITRATED_PUBLIC");
                        break;
                    default:
                        fibreParam[0] = Resource.getString("UNKNOWN");
                }

                // The topology value chose one of four Resource labels above; any other value
                // prints the UNKNOWN label rather than failing.
                addStringBuffer(createString("PROFILE_CNTRL_TOPOLOGY", fibreParam), 3, profile);
                // Port and node names are printed as uppercase hex with two digits per byte; a
                // null name prints as an empty string.
                fibreParam[0] = convertWWNameToString(fiber.getPortName());
                addStringBuffer(createString("PROFILE_CNTRL_WW_PORT_NAME", fibreParam), 3, profile);
                // add the world wide node name
                fibreParam[0] = convertWWNameToString(fiber.getNodeName());
                addStringBuffer(createString("PROFILE_CNTRL_WW_NODE_NAME", fibreParam), 3, profile);
            }
        }
    }

    /**
     * Writes the drives heading and then one block per drive in tray and slot order: the static
     * properties from getDriveProperties, then mode and volume group lines, then a blank line.
     */
    private void addDriveInfo(DriveInfo[] driveInfos, StringBuffer profile) {
        Vector driveInfoVector = new Vector(0);
        Vector driveInfoProperties;
        StringBuffer myDevicePropertiesString;
        addStringBuffer(createString("PROFILE_DRIVES", null), 0, profile);

        // sort the drives into tray and slot order
        // step 1 - put drives into vector
        for (int i = 0; i < driveInfos.length; i++) {
            // Drives without a physical location or marked removed are left out, so every drive
            // kept must have location info with a tray, because the sort reads tray id and slot
            // from it.
            if (driveInfos[i].getPhysicalLocation() == null || driveInfos[i].getRemoved() == true) {
                continue;
            }

            driveInfoVector.addElement(driveInfos[i]);
        }

        // step 2 - bubble sort this vector
        // sort by tray id, then by slot
        boolean swap = true;

        // Bubble sort by tray id then slot, repeating passes until one makes no swap; with zero or
        // one drive the inner loop never runs and the sort ends after one pass.
        while (swap) {
            swap = false;

            for (int i = 0; i < driveInfoVector.size() - 1; i++) {
                DriveInfo tempDrive = null;
                DriveInfo currentDrive = (DriveInfo) driveInfoVector.elementAt(i);
                DriveInfo nextDrive = (DriveInfo) driveInfoVector.elementAt(i + 1);
                int currentTrayId = currentDrive.getLocationInfo().getTrayInfo().getTrayId();
                int nextTrayId = nextDrive.getLocationInfo().getTrayInfo().getTrayId();
                int currentSlot = currentDrive.getLocationInfo().getSlot();
                int nextSlot = nextDrive.getLocationInfo().getSlot();

                // Removing element i shifts element i+1 down to i, and reinserting at i+1 places
                // the current drive after it, which is an adjacent swap; for example (tray 1, slot
                // 3), (tray 1, slot 2), (tray 0, slot 5) becomes (0,5), (1,2), (1,3) after three
                // passes.
                if (currentTrayId > nextTrayId) {
                    // put currentDrive where nextDrive is - then put nextDrive in element i
                    tempDrive = currentDrive;
                    driveInfoVector.removeElementAt(i);
                    driveInfoVector.insertElementAt(tempDrive, i + 1);
                    swap = true;
                } else if (currentTrayId == nextTrayId && currentSlot > nextSlot) {
                    // put currentDrive where nextDrive is - then put nextDrive in element i
                    tempDrive = currentDrive;
                    driveInfoVector.removeElementAt(i);
                    driveInfoVector.insertElementAt(tempDrive, i + 1);
                    swap = true;
                }
            }
        }

        // step 3 - create strings for each device and correct order
        while (driveInfoVector.size() > 0) {
            // Drains the sorted Vector from the front, so it is empty once every drive block has
            // been written.
            DriveInfo driveInfo = (DriveInfo) driveInfoVector.elementAt(0);
            driveInfoVector.removeElementAt(0);
            // Get the device information
            driveInfoProperties = getDriveProperties(driveInfo);

            //display the properties
            for (int j = 0; j < driveInfoProperties.size(); j++) {
                myDevicePropertiesString = (StringBuffer) driveInfoProperties.elementAt(j);

                // The first property is the drive location heading at level 1; the remaining
                // properties nest at level 2.
                if (j == 0) {
                    addStringBuffer(myDevicePropertiesString, 1, profile);
                } else {
                    addStringBuffer(myDevicePropertiesString, 2, profile);
                }
            }

            // Mode and volume group lines are written after the static properties so they end the
            // same drive block.
            addDriveOtherData(driveInfo, profile);
            profile.append(m_NewLine);
        }
    }

    /**
     * Adds the drive's role (unassigned, hot spare standby, assigned, hot spare in use or
     * replaced) and the sequence number of its volume group, or the NONE text when it has none.
     */
    private void addDriveOtherData(DriveInfo driveInfo, StringBuffer profile) {
        StringBuffer element;
        Object[] elementParam = new Object[1];
        // The optimal bit is ignored here: each attention and optimal pair falls through to the
        // same label, because health is already shown in the status line.
        byte status = calculateDriveStatus(driveInfo);
        String driveStatus = Resource.getString("NOT_AVAILABLE");

        switch (status) {
            case DRIVE_UNASSSIGNED_ATTENTION:

            case DRIVE_UNASSSIGNED_OPTIMAL: {
                driveStatus = Resource.getString("UNASSIGNED");
                break;
            }

            case DRIVE_HOTSPARE_STANDBY_ATTENTION:

            case DRIVE_HOTSPARE_STANDBY_OPTIMAL: {
                driveStatus = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
                break;
            }

            case DRIVE_ASSSIGNED_ATTENTION:

            case DRIVE_ASSSIGNED_OPTIMAL: {
                driveStatus = Resource.getString("ASSIGNED");
                break;
            }

            case DRIVE_HOTSPARE_INUSE_ATTENTION:

            case DRIVE_HOTSPARE_INUSE_OPTIMAL: {
                driveStatus = Resource.getString("PROFILE_HOT_SPARE_INUSE");
                break;
            }

            case DRIVE_REPLACED: {
                driveStatus = Resource.getString("REPLACED");
                break;
            }

            default:
                break;
        }

        elementParam[0] = driveStatus;
        element = createString("PROFILE_MODE", elementParam);
        addStringBuffer(element, 2, profile);
        String volumeGroupNum;
        // A drive's volume group is read again here; a drive that is not in a group prints the
        // NONE text rather than a number.
        VolumeGroup drivesVolGroup = driveInfo.getVolumeGroupInfo();

        if (drivesVolGroup == null) {
            volumeGroupNum = Resource.getString("NONE");
        } else {
            volumeGroupNum = Integer.toString(drivesVolGroup.getSequenceNum());
        }

        elementParam[0] = volumeGroupNum;
        addStringBuffer(createString("PROFILE_ASSOCIATED_GROUP", elementParam), 2, profile);
    }

    /**
     * Writes an ESM card's path redundancy, product id and firmware version, then one port-status
     * line for each GBIC in the whole component list whose parent is this ESM.
     */
    private void addEsmInfo(ComponentInfo esmInfo, ComponentInfo[] componentList, StringBuffer profile) {
        int x;
        esmInfo.getPhysicalLocation().getTrayRef();
        Object[] rawParams = new Object[1];
        Object[] gbicParams = new Object[2];

        // Non-redundant access prints the path-redundancy-lost text; otherwise the OK text is
        // printed.
        if (esmInfo.getComponentData().getEsm().getNonRedundantAccess()) {
            rawParams[0] = Resource.getString("PATH_REDUNDANCY_LOST");
        } else {
            rawParams[0] = Resource.getString("OK");
        }

        addStringBuffer(createString("CARD_PATH_REDUNDANCY", rawParams), 3, profile);
        rawParams[0] = esmInfo.getComponentData().getEsm().getProductID();
        addStringBuffer(createString("PROFILE_ESM_PRODUCT_ID", rawParams), 3, profile);
        rawParams[0] = esmInfo.getComponentData().getEsm().getSoftwareVersion();
        addStringBuffer(createString("PROFILE_ESM_FW_VERSION", rawParams), 3, profile);

        //PROFILE_ESM_STATUS was previously established, now look for GBIC info
        for (x = 0; x < componentList.length; x++) {
            // Scans every component, not just those in the same tray, because a GBIC is tied to
            // its ESM by parent reference rather than by location.
            switch (componentList[x].getComponentData().getComponentType().getValue()) {
                case 8: { // gbic
                    GBICInfo gbic = componentList[x].getComponentData().getGbic();

                    // A GBIC is listed under this ESM only when its parent type is 1 and its
                    // parent component reference equals this ESM's reference.
                    if (gbic.getParentData().getGbicParentType().getValue() ==
                            1 && esmInfo.getReference().equals(gbic.getParentData().getParentComponent())) {
                        gbicParams[0] = Integer.toString(gbic.getGbicPort().getValue());
                        gbicParams[1] = getComponentStatusString(componentList[x].getStatus().getValue());
                        addStringBuffer(createString("PROFILE_GBIC_PORT_STATUS", gbicParams), 3, profile);
                    }

                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Writes one line with port, channel and status for a GBIC whose parent is a controller; GBICs
     * with other parents return early and are printed by addEsmInfo or addMiniHubInfo instead.
     */
    private void addGbicInfo(ComponentInfo gbicInfo, StringBuffer profile) {
        Object[] gbicParams = new Object[3];
        GBICInfo gbic = gbicInfo.getComponentData().getGbic();

        // make sure it is being told about a controller gbic
        if (gbic.getParentData().getGbicParentType().getValue() != 2) {
            return;
        }

        ControllerGBICInfo ctrlGbic = gbic.getParentData().getControllerGBICInfo();
        gbicParams[0] = Integer.toString(gbic.getGbicPort().getValue());
        gbicParams[1] = Integer.toString(ctrlGbic.getChannel());

        // getComponentStatusString maps status values 1 to 6 to fixed labels and anything else to
        // UNKNOWN.
        gbicParams[2] = getComponentStatusString(gbicInfo.getStatus().getValue());
        addStringBuffer(createString("PROFILE_GBIC_PORT_CHANNEL_STATUS", gbicParams), 2, profile);
    }

    /**
     * Bubble Sorted
     * @param volumeGroups Vector
     * @param orderedVolumeInfoList Vector
     * @param myStaticArrayInfo StorageArrayInfo
     * @param profile StringBuffer
     */
    private void addGroupInfo(Vector volumeGroups, Vector orderedVolumeInfoList, StorageArrayInfo myStaticArrayInfo,
                              StringBuffer profile) {
        // Sorts the volume groups by sequence number and writes each group's RAID level, online
        // state, owner and its volumes and free extents in disk order, appending each volume to
        // orderedVolumeInfoList for addVolumeInfo; every element of volumeGroups must be a
        // VolumeGroupInfo or the casts throw.
        Object[] groupSeqParams = new Object[1];
        Object[] groupParamsIntName = new Object[2];
        Vector volumeInfoAndFreeCapacityVector = new Vector(0);
        StringBuffer element;
        FreeExtentInfo[] mFreeExtentInfos;

        // Add the volume groups to the profile
        // Sort the volume groups in order of sequence #
        boolean doAnotherPass = true;

        // Bubble sort by sequence number using the same remove-and-reinsert swap as the drive
        // sort; for example 3, 1, 2 becomes 1, 2, 3 after two swaps in the first pass and a second
        // pass with none.
        while (doAnotherPass) {
            doAnotherPass = false;

            for (int i = 0; i < volumeGroups.size() - 1; i++) {
                VolumeGroup volumeGroupInfo = (VolumeGroupInfo) volumeGroups.elementAt(i);
                VolumeGroup compareVolumeGroupInfo = (VolumeGroupInfo) volumeGroups.elementAt(i + 1);

                if (volumeGroupInfo.getSequenceNum() > compareVolumeGroupInfo.getSequenceNum()) {
                    volumeGroups.removeElementAt(i);
                    volumeGroups.insertElementAt(volumeGroupInfo, i + 1);
                    doAnotherPass = true;
                }
            }
        }

        // The heading is written after sorting, so the group list is already in sequence order
        // when it is printed.
        addStringBuffer(createString("PROFILE_VOLUME_GROUPS", null), 0, profile);

        for (int i = 0; i < volumeGroups.size(); i++) {
            VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo) volumeGroups.elementAt(i);
            // The group line is formatted with the sequence number and the RAID level value as
            // Integer arguments, so MessageFormat applies its number formatting to them.
            groupParamsIntName[0] = new Integer(volumeGroupInfo.getSequenceNum());
            groupParamsIntName[1] = new Integer(volumeGroupInfo.getRaidLevel().getValue());
            element = createString("TREE_NODE_VOLUME_GROUP", groupParamsIntName);
            addStringBuffer(element, 1, profile);

            // An offline group prints the OFFLINE text; any other group prints ONLINE.
            if (volumeGroupInfo.getOffline()) {
                groupSeqParams[0] = Resource.getString("OFFLINE");
            } else {
                groupSeqParams[0] = Resource.getString("ONLINE");
            }

            addStringBuffer(createString("PROFILE_STATUS", groupSeqParams), 2, profile);
            // The owner is the slot name of the group's current managing controller.
            groupSeqParams[0] = volumeGroupInfo.getCurrentManagerInfo().getControllerSlotName();
            element = createString("PROFILE_GROUP_OWNER", groupSeqParams);
            addStringBuffer(element, 2, profile);
            // Sort the volume group's volumes and free capacity by sector offset
            VolumeInfo groupVolumes[] = myStaticArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

            // Volumes and free extents of the group are merged into one Vector so they can be
            // ordered together by sector offset.
            for (int j = 0; j < groupVolumes.length; j++) {
                volumeInfoAndFreeCapacityVector.addElement(groupVolumes[j]);
            }

            // volumeInfoAndFreeCapacityVector is emptied by the drain loop below before the next
            // group is processed, so entries never carry over between groups.
            mFreeExtentInfos = myStaticArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

            for (int j = 0; j < mFreeExtentInfos.length; j++) {
                volumeInfoAndFreeCapacityVector.addElement(mFreeExtentInfos[j]);
            }

            // The two order numbers keep their previous values if an element is neither a volume
            // nor a free extent; every element added here is one of the two.
            long elementOrderNum = -1;
            long compareOrderNum = -1;
            doAnotherPass = true;

            // Bubble sort by sector offset; with volumes at 0 and 4096 followed by a free extent
            // at 2048, the first pass swaps the last two, giving volume 0, free extent 2048,
            // volume 4096.
            while (doAnotherPass) {
                doAnotherPass = false;

                for (int j = 0; j < volumeInfoAndFreeCapacityVector.size() - 1; j++) {
                    if (volumeInfoAndFreeCapacityVector.elementAt(j) instanceof VolumeInfo) {
                        elementOrderNum = ((VolumeInfo) (volumeInfoAndFreeCapacityVector.elementAt(j))).getSectorOffset();
                    } else if (volumeInfoAndFreeCapacityVector.elementAt(j) instanceof FreeExtentInfo) {
                        elementOrderNum = ((FreeExtentInfo) (volumeInfoAndFreeCapacityVector.elementAt(j))).getSectorOffset();
                    }

                    if (volumeInfoAndFreeCapacityVector.elementAt(j + 1) instanceof VolumeInfo) {
                        compareOrderNum = ((VolumeInfo) (volumeInfoAndFreeCapacityVector.elementAt(j + 1))).getSectorOffset();
                    } else if (volumeInfoAndFreeCapacityVector.elementAt(j + 1) instanceof FreeExtentInfo) {
                        compareOrderNum = ((FreeExtentInfo) (volumeInfoAndFreeCapacityVector.elementAt(j + 1))).getSectorOffset();
                    }

                    // Only a strictly larger offset swaps, so entries with equal offsets keep
                    // their relative order.
                    if (elementOrderNum > compareOrderNum) {
                        Object orderedObject = volumeInfoAndFreeCapacityVector.elementAt(j);
                        volumeInfoAndFreeCapacityVector.removeElementAt(j);
                        volumeInfoAndFreeCapacityVector.insertElementAt(orderedObject, j + 1);
                        doAnotherPass = true;
                    }
                }
            }

            // Drains the sorted group contents from the front, writing a volume line with label
            // and capacity or a free capacity line, each at level 2.
            while (volumeInfoAndFreeCapacityVector.size() > 0) {
                Object orderedElement = volumeInfoAndFreeCapacityVector.elementAt(0);
                volumeInfoAndFreeCapacityVector.removeElementAt(0);

                if (orderedElement instanceof VolumeInfo) {
                    VolumeInfo volumeInfo = (VolumeInfo) orderedElement;
                    // Volumes reach orderedVolumeInfoList in group sequence order and then sector
                    // offset order, which is the order addVolumeInfo later prints them in.
                    orderedVolumeInfoList.addElement(orderedElement);
                    groupParamsIntName[0] = volumeInfo.getUserAssignedLabel();
                    groupParamsIntName[1] = Resource.createCapacityString(volumeInfo.getCapacity());
                    element = createString("TREE_NODE_VOLUME", groupParamsIntName);
                } else if (orderedElement instanceof FreeExtentInfo) {
                    groupSeqParams[0] = Resource.createCapacityString((((FreeExtentInfo) orderedElement).getRawCapacity()));
                    element = createString("TREE_NODE_FREE_CAPACITY", groupSeqParams);
                }

                // element holds the line built for this entry in one of the two branches above.
                addStringBuffer(element, 2, profile);
            }

            // A blank line separates consecutive groups; a second blank line ends the whole group
            // section.
            profile.append(m_NewLine);
        }

        profile.append(m_NewLine);
    }

    /**
     * Writes a host line, top-level or nested depending on headerLine, then one line per host port
     * whose owning host is this exact HostInfo object, each one level deeper.
     */
    private void addHost(HostInfo hostInfo, HostPortInfo[] hostPortInfos, StringBuffer profile, boolean headerLine, int indent,
                         Object[] clusterParms, String[] hostPortTypeNames) {
        StringBuffer element;
        Object[] hostPortParams = new Object[3];

        // clusterParms is the shared one-element array; placing the host label in it reuses the
        // same argument slot as the cluster label.
        clusterParms[0] = hostInfo.getHostLabel();

        if (headerLine) {
            element = createString("PROFILE_HOST_TOPLEVEL", clusterParms);
            addStringBuffer(element, indent, profile);
        } else {
            element = createString("PROFILE_HOST", clusterParms);
            addStringBuffer(element, indent, profile);
        }

        // look for and display the hostports
        for (int i = 0; i < hostPortInfos.length; i++) {
            // Host ports are matched by reference identity to this HostInfo, so a port appears
            // only under the object it points to.
            if (hostPortInfos[i].getHostInfo() == hostInfo) {
                hostPortParams[0] = hostPortInfos[i].getHostPortLabel();
                hostPortParams[1] = hostPortInfos[i].getHostPortIdentifier();
                // The port's type index selects its display name; the index must be within
                // hostPortTypeNames, which has a single entry when the array defines no port
                // types.
                hostPortParams[2] = hostPortTypeNames[hostPortInfos[i].getHostPortTypeIndex()];
                element = createString("PROFILE_HOSTPORT", hostPortParams);
                addStringBuffer(element, indent + 1, profile);
            }
        }
    }

    /**
     * Writes one minihub line at level 2 (with controller slot name for type 1, without it
     * otherwise), then each GBIC whose parent is this minihub at level 3.
     */
    private void addMiniHubInfo(ComponentInfo miniHubInfo, int status, ComponentInfo[] componentList, TrayInfo trayInfo, StringBuffer profile) {
        Object[] parentParams = new Object[2];
        Object[] miniHubParams = new Object[3];
        MinihubInfo miniHub = miniHubInfo.getComponentData().getMinihub();

        // port data (status) and gbics
        // check minihub type - which corresponds to drive or host type
        if (miniHub.getMinihubData().getMinihubType().getValue() == 1) {
            // The parent controller's slot name is looked up through the facade's current
            // StorageArrayInfo, so the minihub is shown against the controller that array reports
            // for that reference.
            ControllerRef controller = miniHub.getMinihubData().getParentController();
            miniHubParams[0] = m_Facade.getStorageArrayInfo().getControllerInfoFor(controller).getControllerSlotName();
            miniHubParams[1] = Integer.toString(miniHub.getChannel());
            miniHubParams[2] = getComponentStatusString(miniHubInfo.getStatus().getValue());
            addStringBuffer(createString("PROFILE_HOST_MINIHUB_CHANNEL_STATUS", miniHubParams), 2, profile);
        } else {
            // do drive minihub stuff
            parentParams[0] = Integer.toString(miniHub.getChannel());
            // Drive-side minihubs print only channel and status, reusing parentParams, which the
            // GBIC loop below overwrites afterwards.
            parentParams[1] = getComponentStatusString(miniHubInfo.getStatus().getValue());
            addStringBuffer(createString("PROFILE_DRIVE_MINIHUB_CHANNEL_STATUS", parentParams), 2, profile);
        }

        // display gbics
        for (int x = 0; x < componentList.length; x++) {
            // Only components of type 8 are examined; their parent reference decides whether they
            // belong to this minihub.
            if (componentList[x].getComponentData().getComponentType().getValue() == 8) { // gbic
                GBICInfo gbic = componentList[x].getComponentData().getGbic();

                // make sure the gbic's parent is this component
                if (gbic.getParentData().getGbicParentType().getValue() == 1 &&
                        miniHubInfo.getReference().equals(gbic.getParentData().getParentComponent())) {
                    // GBICs are matched across the whole component list by parent reference, the
                    // same rule addEsmInfo uses for ESM-parented GBICs.
                    parentParams[0] = Integer.toString(gbic.getGbicPort().getValue());
                    parentParams[1] = getComponentStatusString(componentList[x].getStatus().getValue());
                    addStringBuffer(createString("PROFILE_GBIC_PORT_STATUS", parentParams), 3, profile);
                }
            }
        }
    }

    /**
     * Writes the partitions section: the host topology (SA-controlled clusters and hosts under a
     * default cluster, then the rest as top-level entries), then a mapping header with the maximum
     * and defined partition counts, then one line per LUN mapping.
     */
    private void addPartitionInfo(ClusterInfo[] clusterInfo, HostInfo[] hostInfos, HostPortInfo[] hostPortInfos,
                                  LunMappingInfo[] lunMappingInfos, StringBuffer profile, UserAssignedLabel[] hostPortTypes, boolean partitioningEnabled,
                                  int maxPartitionCount, int partitionCount) {
        String[] hostPortTypeNames;
        Object[] partitionsParams = new Object[3];


        // Builds the display names for host port types from their Unicode labels, trimmed; a label
        // that trims to empty is replaced by the default port type text.
        if (hostPortTypes.length > 0) {
            hostPortTypeNames = new String[hostPortTypes.length];

            for (int z = 0; z < hostPortTypes.length; z++) {
                hostPortTypeNames[z] = UnicodeTranslator.getString(hostPortTypes[z].getValue()).trim();

                // With no port types defined the array still has one default entry, so a host port
                // with type index 0 can be printed.
                if (hostPortTypeNames[z].length() == 0) {
                    hostPortTypeNames[z] = Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE");
                }
            }
        } else {
            hostPortTypeNames = new String[1];
            hostPortTypeNames[0] = Resource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE");
        }

        // The enabled flag changes only the section heading; topology and mappings are written
        // either way.
        if (partitioningEnabled) {
            addStringBuffer(createString("PROFILE_PARTITIONS", null), 0, profile);
        } else {
            addStringBuffer(createString("PROFILE_PARTITIONS_DISABLED", null), 0, profile);
        }

        // Add the cluster information
        addStringBuffer(createString("PROFILE_TOPOLOGY", null), 1, profile);
        // First pass lists entries whose getIsSAControlled is true, under a default cluster
        // heading and indented one level further.
        addTopologyFamily(clusterInfo, hostInfos, hostPortInfos, profile, true, 2, hostPortTypeNames);
        // Second pass lists the other entries at level 2 as top-level clusters and hosts.
        addTopologyFamily(clusterInfo, hostInfos, hostPortInfos, profile, false, 2, hostPortTypeNames);
        profile.append(m_NewLine);
        // The mapping header is formatted with the maximum and the defined partition counts; the
        // third argument is null because the header has no volume.
        partitionsParams[0] = new Integer(maxPartitionCount);
        partitionsParams[1] = new Integer(partitionCount);
        partitionsParams[2] = null;

        // partitionsParams is reused for each mapping line below, so its three slots are
        // overwritten per mapping.
        addStringBuffer(createString("PROFILE_MAPPINGS", partitionsParams), 1, profile);

        for (int i = 0; i < lunMappingInfos.length; i++) {
            partitionsParams[0] = lunMappingInfos[i].getVolumeInfo().getUserAssignedLabel();
            partitionsParams[1] = String.valueOf(lunMappingInfos[i].getLun());

            // A mapping with no topology element is shown under the default cluster; cluster and
            // host elements show their labels, and any other element type writes no line.
            if (lunMappingInfos[i].getTopologyElement() == null) {
                partitionsParams[2] = null;
                addStringBuffer(createString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER", partitionsParams), 2, profile);
            } else if (lunMappingInfos[i].getTopologyElement() instanceof ClusterInfo) {
                partitionsParams[2] = ((ClusterInfo) (lunMappingInfos[i].getTopologyElement())).getClusterLabel();
                addStringBuffer(createString("PROFILE_LUN_MAPPING_CLUSTER", partitionsParams), 2, profile);
            } else if (lunMappingInfos[i].getTopologyElement() instanceof HostInfo) {
                partitionsParams[2] = ((HostInfo) (lunMappingInfos[i].getTopologyElement())).getHostLabel();
                addStringBuffer(createString("PROFILE_LUN_MAPPING_HOST", partitionsParams), 2, profile);
            }
        }
    }

    /**
     * Indents and appends one line; the passed buffer is itself modified, so each buffer must be
     * added only once, which holds because createString returns a new buffer per call.
     */
    private void addStringBuffer(StringBuffer stringToAdd, int indent, StringBuffer profile) {
        for (int i = 0; i < indent; i++) {
            // Inserting at position 0 once per level gives indent times three spaces; for example
            // level 2 prefixes six spaces.
            stringToAdd.insert(0, m_Indent);
        }

        // The line separator is added to the element before it joins the profile, so every line,
        // including the last, ends with one.
        stringToAdd.append(m_NewLine);
        profile.append(stringToAdd);
    }

    /**
     * Writes the text header and summary lines, and also fills volumeGroups with each distinct
     * volume group used by a non-removed drive, which addGroupInfo then sorts and prints.
     */
    private void addSummaryInfo(StorageArrayInfo myStaticArrayInfo, ControllerInfo[] controllerInfos, DriveInfo[] driveInfos,
                                int numberOfLogicalDrives, Vector volumeGroups, StringBuffer profile) {
        Object[] storageArrayParams = new Object[1];
        StringBuffer element;
        int x = 0;
        int numberActiveDrives;
        SAInfo staticArrayConfig = myStaticArrayInfo.getSaInfo();
        SACache cache = myStaticArrayInfo.getCache();
        storageArrayParams[0] = myStaticArrayInfo.getUserAssignedLabel();
        element = createString("PROFILE_TEXT_HEADER", storageArrayParams);
        addStringBuffer(element, 0, profile);
        profile.append(m_NewLine);

        // add summary information
        addStringBuffer(createString("PROFILE_SUMMARY", null), 0, profile);
        // number of controllers
        // To get the count of controllers, remove the controllers that have been removed (status 3)
        int numberOfVisibleControllers = 0;

        // Controllers with status 3 are excluded from the count, so a two-controller array with
        // one removed reports 1.
        for (x = 0; x < controllerInfos.length; x++) {
            if (controllerInfos[x].getStatus().getValue() != 3) {
                numberOfVisibleControllers++;
            }
        }

        storageArrayParams[0] = Integer.toString(numberOfVisibleControllers);
        element = createString("PROFILE_NUM_CONTROLLERS", storageArrayParams);
        addStringBuffer(element, 1, profile);
        // Add number of volume groups
        int numberOfVolumeGroups = 0;

        for (x = 0; x < driveInfos.length; x++) {
            // A drive is skipped if it is removed, has no group, or its group is already
            // collected; contains compares with equals, so each group is counted once in order of
            // first appearance.
            if (driveInfos[x].getRemoved() || driveInfos[x].getVolumeGroupInfo() == null || volumeGroups.contains(driveInfos[x].getVolumeGroupInfo())) {
                continue;
            }

            // Adding to the caller's Vector here is how the volume group list reaches
            // addGroupInfo; numberOfVolumeGroups therefore equals the Vector's size when it
            // started empty.
            volumeGroups.addElement(driveInfos[x].getVolumeGroupInfo());
            numberOfVolumeGroups++;
        }

        storageArrayParams[0] = Integer.toString(numberOfVolumeGroups);
        element = createString("PROFILE_NUM_GROUPS", storageArrayParams);
        addStringBuffer(element, 1, profile);
        // number of volumes
        storageArrayParams[0] = Integer.toString(numberOfLogicalDrives);
        element = createString("PROFILE_NUM_VOLUMES", storageArrayParams);
        addStringBuffer(element, 1, profile);
        // Number of devices
        numberActiveDrives = 0;

        // Drive count includes every non-removed drive, whether or not it has a location, unlike
        // the drive section which also drops drives without a location.
        for (x = 0; x < driveInfos.length; x++) {
            if (!driveInfos[x].getRemoved()) {
                numberActiveDrives++;
            }
        }

        storageArrayParams[0] = Integer.toString(numberActiveDrives);
        element = createString("PROFILE_NUM_DRIVES", storageArrayParams);
        addStringBuffer(element, 1, profile);

        // Access Volume
        if (myStaticArrayInfo.getAccessVolume().getEnabled()) {
            // The access volume handle is passed as an Integer, so MessageFormat applies its
            // number formatting to it.
            storageArrayParams[0] = new Integer(myStaticArrayInfo.getAccessVolume().getVolumeHandle());
            addStringBuffer(createString("PROFILE_ACCCESS_VOLUME", storageArrayParams), 1, profile);
        } else {
            storageArrayParams[0] = Resource.getString("NONE");
            addStringBuffer(createString("PROFILE_ACCCESS_VOLUME_NONE", storageArrayParams), 1, profile);
        }

        // Firmware version
        StringBuffer fwVersion = new StringBuffer(staticArrayConfig.getFwPrefix());

        // The prefix and version are separated by one space only when a prefix exists, so an empty
        // prefix yields just the version.
        if (fwVersion.length() > 0) {
            fwVersion.append(" ");
        }

        fwVersion.append(convertVersionToString(staticArrayConfig.getFwVersion()));
        storageArrayParams[0] = fwVersion.toString();
        element = createString("PROFILE_FIRMWARE_VERSION", storageArrayParams);
        addStringBuffer(element, 1, profile);

        // If no NVSRAM version is supplied, put out a not_available
        if (staticArrayConfig.getNvsramVersion().length() == 0) {
            // An empty NVSRAM version string is shown as the not-available text instead of a blank
            // value.
            storageArrayParams[0] = Resource.getString("NOT_AVAILABLE");
        } else {
            storageArrayParams[0] = staticArrayConfig.getNvsramVersion();
        }

        addStringBuffer(createString("PROFILE_NVSRAM_VERSION", storageArrayParams), 1, profile);
        // The demand flush threshold and amount are printed as integers with no unit conversion.
        storageArrayParams[0] = Integer.toString(cache.getDemandFlushThreshold());
        addStringBuffer(createString("PROFILE_START_CACHE_FLUSH", storageArrayParams), 1, profile);
        storageArrayParams[0] = Integer.toString(cache.getDemandFlushAmount());
        addStringBuffer(createString("PROFILE_STOP_CACHE_FLUSH", storageArrayParams), 1, profile);
        // Block size is divided by 1024 with integer division, so 4096 prints 4 and any value
        // under 1024 prints 0.
        storageArrayParams[0] = Integer.toString(cache.getCacheBlkSize() / 1024);
        addStringBuffer(createString("PROFILE_SA_CACHE_BLOCK_SIZE", storageArrayParams), 1, profile);

        // Media scan duration == 0 means DISABLED
        if (myStaticArrayInfo.getMediaScanPeriod() == 0) {
            // A media scan period of 0 is printed as DISABLED; any other value is printed as a
            // plain number.
            storageArrayParams[0] = Resource.getString("DISABLED");
        } else {
            storageArrayParams[0] = Integer.toString(myStaticArrayInfo.getMediaScanPeriod());
        }

        addStringBuffer(createString("PROFILE_SA_MEDIA_SCAN_DURATION", storageArrayParams), 1, profile);
        profile.append(m_NewLine);
    }

    /**
     * Lists the clusters and the hosts without a cluster whose getIsSAControlled value equals
     * defaultCluster; when defaultCluster is true a heading is written first and the entries sit
     * one level deeper, as nested rather than top-level lines.
     */
    private void addTopologyFamily(ClusterInfo[] clusterInfos, HostInfo[] hostInfos, HostPortInfo[] hostPortInfos, StringBuffer profile,
                                   boolean defaultCluster, int indent, String[] hostPortTypeNames) {
        Object[] clusterParms = new Object[1];

        // look for our default host
        if (defaultCluster) {
            // The default cluster heading has no arguments, so it is written as raw Resource text.
            addStringBuffer(createString("PROFILE_DEFAULT_CLUSTER", null), indent, profile);
            indent += 1;
        }

        int i = 0;

        // find the cluster children
        for (i = 0; i < clusterInfos.length; i++) {
            // Each pass keeps only entries whose SA-controlled flag matches, so the two calls from
            // addPartitionInfo split clusters and hosts between them with no overlap.
            if (clusterInfos[i].getIsSAControlled() != defaultCluster) {
                continue;
            }

            // Top-level line keys are used only for the non-default pass; hosts inside each
            // cluster are written by addCluster.
            addCluster(clusterInfos[i], hostInfos, hostPortInfos, profile, !defaultCluster, indent, clusterParms, hostPortTypeNames);
        }

        // look for any hosts which have no parents
        for (i = 0; i < hostInfos.length; i++) {
            if (hostInfos[i].getIsSAControlled() != defaultCluster) {
                continue;
            }

            // see if it has no parent
            if (hostInfos[i].getClusterInfo() == null) {
                // Hosts that belong to a cluster are skipped here because addCluster already wrote
                // them under their cluster.
                addHost(hostInfos[i], hostPortInfos, profile, !defaultCluster, indent, clusterParms, hostPortTypeNames);
            }
        }
    }

    /**
     * Writes one block per tray: a heading chosen by tray type, a path redundancy line for trays
     * with no controller slots, then the status of each component located in that tray.
     */
    private void addTrayInfo(TrayInfo[] trayInfos, ComponentInfo[] componentList, SACache cache, StringBuffer profile) {
        StringBuffer element;
        Object[] trayParam = new Object[1];
        int i;

        // sort the components so that battery, ups, etc is in a known order
        ComponentInfo[] tempComponentList;
        ComponentInfo tempObject;
        boolean doAnotherPass = true;
        // Sorting a copy leaves the caller's array unchanged while making components print in
        // ascending type order within every tray, with GBICs (type 8) last.
        tempComponentList = new ComponentInfo[componentList.length];

        for (i = 0; i < componentList.length; i++) {
            tempComponentList[i] = componentList[i];
        }

        // Bubble sort on component type with in-place adjacent swaps; components of the same type
        // keep their relative order.
        while (doAnotherPass) {
            doAnotherPass = false;

            for (i = 0; i < (tempComponentList.length - 1); i++) {
                if (tempComponentList[i].getComponentData().getComponentType().getValue() >
                        tempComponentList[i + 1].getComponentData().getComponentType().getValue()) {
                    tempObject = tempComponentList[i];
                    tempComponentList[i] = tempComponentList[i + 1];
                    tempComponentList[i + 1] = tempObject;
                    doAnotherPass = true;
                }
            }
        }

        // Iterate through tray information
        addStringBuffer(createString("PROFILE_TRAYS", null), 0, profile);

        // Trays print in the order the array supplies them; only components inside each tray are
        // sorted.
        for (int x = 0; x < trayInfos.length; x++) {
            // A tray id of -1 is printed as an empty argument rather than a number.
            if (trayInfos[x].getTrayId() == -1) {
                trayParam[0] = "";
            } else {
                trayParam[0] = Integer.toString(trayInfos[x].getTrayId());
            }

            // Tray types 1 to 5 pick their own keys, any other value the generic key; the type 1
            // key takes no argument, so no tray id is shown for that tray type.
            switch (trayInfos[x].getType().getValue()) {
                case 1: {
                    element = createString("PROFILE_CONTROLLER_TRAY", null);
                    break;
                }

                case 2: {
                    element = createString("PROFILE_DRIVE_TRAY", trayParam);
                    break;
                }

                case 3: {
                    element = createString("PROFILE_3240_TRAY", trayParam);
                    break;
                }

                case 4: {
                    element = createString("PROFILE_PCI_RAID_TRAY", trayParam);
                    break;
                }

                case 5: {
                    element = createString("PROFILE_SAFTE_TRAY", trayParam);
                    break;
                }

                default: {
                    element = createString("PROFILE_GENERIC_TRAY", trayParam);
                }
            }

            addStringBuffer(element, 1, profile);

            // Only trays with no controller slots get a tray path redundancy line.
            if (trayInfos[x].getNumControllerSlots() == 0) {
                String redundancyString = null;

                if (trayInfos[x].getNonRedundantAccess()) {
                    redundancyString = Resource.getString("PATH_REDUNDANCY_LOST");
                } else {
                    redundancyString = Resource.getString("OK");
                }

                addStringBuffer(createString("TRAY_PATH_REDUNDANCY", new Object[] {redundancyString}), 2, profile);
            }

            // iterate thru component information
            for (int y = 0; y < tempComponentList.length; y++) {
                // Every component must have location info with a tray, since its tray reference is
                // read before the comparison.
                ManagementObjectReference componentTray = tempComponentList[y].getLocationInfo().getTrayInfo().getReference();

                // Components are assigned to trays by comparing references with equals.
                if (trayInfos[x].getReference().equals(componentTray)) {
                    int status = tempComponentList[y].getStatus().getValue();

                    switch (tempComponentList[y].getComponentData().getComponentType().getValue()) {
                        case 1: // fan
                            setComponentStatusText("FAN_STATUS", status, profile);
                            break;

                        case 2: // battery
                            setComponentStatusText("PROFILE_BATTERY_STATUS", status, profile);
                            // Battery age and days remaining come from the array-wide cache, so
                            // every battery prints the same two values.
                            setBatteryAgeText(cache, profile);
                            break;

                        case 3: // power supply
                            setComponentStatusText("POWER_SUPPLY_STATUS", status, profile);
                            break;

                        case 4: // thermal sensor
                            setComponentStatusText("THERMAL_SENSOR_STATUS", status, profile);
                            break;

                        case 5: // esm
                            setComponentStatusText("PROFILE_ESM_STATUS", status, profile);
                            // The full sorted list is passed so the ESM can find its GBICs in any
                            // tray.
                            addEsmInfo(tempComponentList[y], tempComponentList, profile);
                            break;

                        case 6: // ups
                            setComponentStatusText("UPS_STATUS", status, profile);
                            break;

                        case 7: // minihub
                            // Minihubs write their status inside their channel line, so no
                            // separate status line is written for them.
                            addMiniHubInfo(tempComponentList[y], status, tempComponentList, trayInfos[x], profile);
                            break;

                        case 8: // gbic
                            // Only controller-parented GBICs print here; other GBICs were printed
                            // under their ESM or minihub earlier in the list.
                            addGbicInfo(tempComponentList[y], profile);
                            break;

                        default:
                            break;
                    }
                }
            }

            // A blank line ends each tray block.
            profile.append(m_NewLine);
        }
    }

    /**
     * Writes each volume in the order left by addGroupInfo: name line, base properties, group
     * number, cache, flush, read-ahead and scan settings, then a blank line.
     */
    private void addVolumeInfo(Vector orderedVolumeInfoList, StringBuffer profile) {
        StringBuffer element;
        Object[] volumeParams = new Object[1];
        String logicalDriveStatus = "";
        Vector volumeInfoProperties;
        StringBuffer volumeInfo;
        addStringBuffer(createString("PROFILE_VOLUMES", null), 0, profile);

        // display the sorted logical drive info
        while (!orderedVolumeInfoList.isEmpty()) {
            // remove the logical drive info from the vector
            VolumeInfo logicalDriveInfo = (VolumeInfo) orderedVolumeInfoList.elementAt(0);
            // Removing from the front drains the shared Vector, so it is empty after this method
            // returns.
            orderedVolumeInfoList.removeElementAt(0);
            // add the name
            volumeParams[0] = logicalDriveInfo.getUserAssignedLabel();
            element = createString("PROFILE_VOLUME", volumeParams);
            addStringBuffer(element, 1, profile);
            // The base property buffers are fresh for this volume, so draining them while adding
            // is safe.
            volumeInfoProperties = getVolumeBaseProperties(logicalDriveInfo);

            while (volumeInfoProperties.size() > 0) {
                volumeInfo = (StringBuffer) volumeInfoProperties.elementAt(0);
                volumeInfoProperties.removeElementAt(0);
                addStringBuffer(volumeInfo, 2, profile);
            }

            // Add the volume group name
            VolumeGroup volumeGroup = logicalDriveInfo.getVolumeGroupInfo();
            // Every listed volume must have a volume group, since its sequence number is read
            // without a null check.
            volumeParams[0] = new Integer(volumeGroup.getSequenceNum());
            addStringBuffer(createString("PROFILE_VOLUME_GROUP", volumeParams), 2, profile);
            // add the logical drive properties
            // Read caching
            String cacheStatus;

            if (logicalDriveInfo.getCache().getReadCacheEnable()) {
                cacheStatus = Resource.getString("ENABLED");
            } else {
                cacheStatus = Resource.getString("DISABLED");
            }

            volumeParams[0] = cacheStatus;
            addStringBuffer(createString("PROFILE_VOL_READ_CACHE", volumeParams), 2, profile);
            // Write caching
            String enabledString;

            if (logicalDriveInfo.getCache().getWriteCacheEnable()) {
                enabledString = Resource.getString("ENABLED");
            } else {
                enabledString = Resource.getString("DISABLED");
            }

            volumeParams[0] = enabledString;
            addStringBuffer(createString("PROFILE_VOL_WRITE_CACHE", volumeParams), 2, profile);
            // add cache mirroring
            String logicalDriveEnabled;

            if (logicalDriveInfo.getCache().getMirrorEnable()) {
                logicalDriveEnabled = Resource.getString("ENABLED");
            } else {
                logicalDriveEnabled = Resource.getString("DISABLED");
            }

            volumeParams[0] = logicalDriveEnabled;
            addStringBuffer(createString("PROFILE_VOL_CACHE_W_MIRROR", volumeParams), 2, profile);
            // add cwob
            String cwobStatus;

            if (logicalDriveInfo.getCache().getCwob()) {
                cwobStatus = Resource.getString("ENABLED");
            } else {
                cwobStatus = Resource.getString("DISABLED");
            }

            volumeParams[0] = cwobStatus;
            addStringBuffer(createString("PROFILE_VOL_CACHE_WO_BATTERY", volumeParams), 2, profile);
            // Write cache flushing
            volumeParams[0] = m_WriteCacheAfter[logicalDriveInfo.getCache().getCacheFlushModifier().getValue()];
            // The flush modifier value indexes m_WriteCacheAfter, so a value of 4 prints 1.00 and
            // 15 prints the no-limit text; a value outside 0 to 15 throws
            // ArrayIndexOutOfBoundsException.
            addStringBuffer(createString("PROFILE_VOL_FLUSH_WRITE", volumeParams), 2, profile);
            // Read ahead value
            volumeParams[0] = Integer.toString(logicalDriveInfo.getCache().getReadAheadMultiplier());
            // The read-ahead multiplier is printed as a raw integer.
            addStringBuffer(createString("PROFILE_VOL_CACHE_READ_AHEAD", volumeParams), 2, profile);
            // add media scan and parity check
            String mediaScanValue;

            if (logicalDriveInfo.getMediaScan().getEnable()) {
                mediaScanValue = Resource.getString("ENABLED");
            } else {
                mediaScanValue = Resource.getString("DISABLED");
            }

            volumeParams[0] = mediaScanValue;
            addStringBuffer(createString("PROFILE_VOL_BACKGROUND_SCAN", volumeParams), 2, profile);
            String enabledDisabledString;

            if (logicalDriveInfo.getMediaScan().getParityValidationEnable()) {
                enabledDisabledString = Resource.getString("ENABLED");
            } else {
                enabledDisabledString = Resource.getString("DISABLED");
            }

            volumeParams[0] = enabledDisabledString;
            addStringBuffer(createString("PROFILE_VOL_SCAN_W_CHECK", volumeParams), 2, profile);
            // Each volume block ends with a blank line, and the section ends with one more.
            profile.append(m_NewLine);
        }

        profile.append(m_NewLine);
    }

    /**
     * This method is a central location for calculating drive status.
     * The result combines the assigned, hot spare and optimal bits,
     * or is DRIVE_REPLACED for a replaced drive.
     *
     * @param myPhysicalDriveInfo
     */
    public static byte calculateDriveStatus(DriveInfo myPhysicalDriveInfo) {
        // Starts from 0 and ORs in flags, so an unassigned, non-spare drive whose status is not 1
        // returns 0, the unassigned attention code.
        byte driveStatus = 0;

        if (myPhysicalDriveInfo.getVolumeGroupInfo() != null) {
            driveStatus |= DRIVE_ASSIGNED;
        }

        if (myPhysicalDriveInfo.getHotSpare()) {
            driveStatus |= DRIVE_HOTSPARE;
        }

        // Status 1 adds the optimal bit; an assigned hot spare in use with status 1 gives 4 | 2 |
        // 1 = 7. Any other status except 3 leaves the bit clear, giving an attention code.
        switch (myPhysicalDriveInfo.getStatus().getValue()) {
            case 1: // optimal

                driveStatus |= DRIVE_OPTIMAL;
                break;

            case 3: // replaced

                // Replaced overwrites all bits with 8, so a replaced drive reports 8 whatever its
                // assignment or hot spare state.
                driveStatus = DRIVE_REPLACED;
                break;

            default:
                break;
        }


        return driveStatus;
    }

    /**
     * Prints a 32-bit value as four dotted decimal groups, most significant byte first.
     */
    private static String convertIPAddress(int theIPAddress) {
        StringBuffer ipAddress = new StringBuffer();
        // Shift binds tighter than &, so this is (x >> 24) & 0xFF; the mask undoes sign extension,
        // so 0xC0000000 shifted gives 0xFFFFFFC0 and the mask yields 192.
        ipAddress.append(Integer.toString(theIPAddress >> 24 & 0xFF));
        ipAddress.append(".");
        // Shifting left 8 then right 24 isolates the second byte; for 0x01020304 this gives
        // 0x02030400, then 2 after the right shift and mask.
        ipAddress.append(Integer.toString(theIPAddress << 8 >> 24 & 0xFF));
        ipAddress.append(".");
        ipAddress.append(Integer.toString(theIPAddress << 16 >> 24 & 0xFF));
        ipAddress.append(".");
        ipAddress.append(Integer.toString(theIPAddress << 24 >> 24 & 0xFF));
        return ipAddress.toString();
    }

    /**
     * Joins the version bytes with dots, each formatted by the default locale NumberFormat with at
     * least two integer digits, so bytes 6, 10, 0, 5 give 06.10.00.05.
     */
    private String convertVersionToString(byte[] version) {
        NumberFormat versionFormat = NumberFormat.getInstance();
        String returnString = "";
        boolean first = true;
        // add each element to the version string
        versionFormat.setMinimumIntegerDigits(2);

        // The first flag keeps a dot from preceding the first number; an empty array returns an
        // empty string.
        for (int l = 0; l < version.length; l++) {
            if (!first) {
                returnString += ".";
            }

            returnString += versionFormat.format(version[l]);
            first = false;
        }

        return returnString;
    }

    /**
     * This method converts an array of unsigned bytes to a String which contains
     * a two-digit hex representation of each byte
     */
    public static String convertWWNameToString(byte[] wwName) {
        // A null name returns the empty string, so the profile shows an empty value rather than
        // failing.
        String returnName = "";

        if (wwName == null) {
            return returnName;
        }

        for (int k = 0; k < wwName.length; k++) {
            // The byte is widened with sign extension, but masking with 0xF0 keeps only bits 4 to
            // 7, so the shift always gives 0 to 15; for 0xAB the high nibble is 10 (a) and the low
            // nibble 11 (b), giving AB after uppercasing.
            byte value4Bits = (byte) ((wwName[k] & 0xF0) >> 4); // Shift it over 4 bits
            returnName += Integer.toString(value4Bits, 16); // add the first 4 bits
            // get the second 4 bits
            value4Bits = (byte) (wwName[k] & 0x0F);
            returnName += Integer.toString(value4Bits, 16);
        }

        // Every byte contributes exactly two hex digits, including leading zeros, because each
        // nibble is converted separately.
        return returnName.toUpperCase();
    }

    /**
     * Returns a new buffer holding the Resource string for the key, formatted with MessageFormat
     * when arguments are given; with null arguments the text is used as stored, so quote and brace
     * handling applies only in the formatted case.
     */
    private static StringBuffer createString(String theString, Object[] elementParam) {
        StringBuffer elementStringBuffer = new StringBuffer("");

        if (elementParam == null) {
            elementStringBuffer.append(Resource.getString(theString));
        } else {
            // Arguments fill the pattern's numbered placeholders; a null argument inside the array
            // is rendered by MessageFormat as the text null.
            elementStringBuffer.append(MessageFormat.format(Resource.getString(theString), elementParam));
        }

        return elementStringBuffer;
    }

    /**
     * Formats a fibre loop id for display: the not-applicable text for an N-port-only hard
     * address, the bare decimal for the initialization marker 0x7f (printed as 127), otherwise
     * decimal plus /0x and the uppercase hex value from SamUtilities.getAL_PL.
     */
    public static String currentIDToString(int loopID, int hardAddress) {
        Object[] element2Param = null;
        String currentIDString = null;
        int plpa = 0;

        // The hard address is only compared with N_PORT_ONLY; callers that pass 0 always get the
        // loop id form.
        if (hardAddress == N_PORT_ONLY) {
            return Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
        } else {
            currentIDString = Integer.toString(loopID);

            // The initialization marker has no meaningful address, so the hex suffix is left off.
            if (loopID != Profile.SET_DURING_INITIALIZATION) {
                currentIDString += "/0x";
                plpa = SamUtilities.getAL_PL(loopID);
                currentIDString += Integer.toHexString(plpa).toUpperCase();
            }
        }

        return currentIDString;
    }

    /**
     * Completion callback from BackgroundTaskComplete; nothing happens here.
     */
    public void done() {
    }

    /**
     * Maps a component status value to its display label, used for GBIC and minihub lines; unlike
     * setComponentStatusText it has no UPS or thermal variants and no removed label.
     */
    private String getComponentStatusString(int statusValue) {
        String returnString = null;

        switch (statusValue) {
            case 1:
                returnString = Resource.getString("OPTIMAL");
                break;

            case 2:
                returnString = Resource.getString("NEAR_EXPIRATION");
                break;

            case 3:
                returnString = Resource.getString("NOMINAL_TEMP_EXCEED");
                break;

            case 4:
                returnString = Resource.getString("MAX_TEMP_EXCEED");
                break;

            case 5:
                returnString = Resource.getString("FAILED");
                break;

            case 6:
                returnString = Resource.getString("UPS_ON_BATTERY");
                break;

            default:
                returnString = Resource.getString("UNKNOWN");
        }

        return returnString;
    }

    /*
   -------------------------------------------------------------------------
   A collection of static helper methods that generate strings
   for a device.  These are static so that other libs can use them
   -------------------------------------------------------------------------
   */

    /**
     * Gets the static controller properties in a string
     *
     * @param controllerInfo Input controller from static array info
     * @return Vector Each element in the vector is a name value pair
     * of the properties.  The name is in element 0 of the page.
     * Empty if the controller is null or removed
     */
    public static Vector getControllerProperties(ControllerInfo controllerInfo) {
        // Builds one buffer per controller line in a fixed order: location, IP address, appware
        // and bootware versions, status, mode, board id, product id, vendor, serial number,
        // manufacture date and memory sizes.
        Vector myControllerProperties;
        Object[] controllerObjects = new Object[1];
        Object[] controllerSlot = new Object[2];
        // Start a new vector
        myControllerProperties = new Vector();

        if (controllerInfo == null) {
            return myControllerProperties;
        }

        // A removed controller yields an empty list, so callers print nothing for it rather than
        // stale properties.
        if (controllerInfo.getStatus().getValue() == 3) { // removed
            return myControllerProperties;
        }

        // Controller slot & status
        int slotNumber = controllerInfo.getLocationInfo().getTrayInfo().getTrayId();

        // The tray id of the controller's location decides the heading: -1 prints the slot name
        // alone, any other id prints the tray id and the slot name.
        if (slotNumber == -1) {
            controllerObjects[0] = controllerInfo.getControllerSlotName();
            myControllerProperties.addElement(createString("PROFILE_CONTROLLER_IN", controllerObjects));
        } else {
            controllerSlot[0] = Integer.toString(slotNumber);
            controllerSlot[1] = controllerInfo.getControllerSlotName();
            myControllerProperties.addElement(createString("PROFILE_CONTROLLER_IN_TRAY", controllerSlot));
        }

        // IP info
        String ipString = Resource.getString("NONE");

        // If several ethernet interfaces exist the last one's address wins; with none, the NONE
        // text is printed.
        if (controllerInfo.getNetInterfaces().length > 0) {
            NetInterfaceTypeData[] netInterfaces = controllerInfo.getNetInterfaces();
            int i;

            for (i = 0; i < netInterfaces.length; i++) {
                if (netInterfaces[i].getInterfaceType().getValue() == 1) { // ethernet
                    // The address comes from the interface's integer IP, printed most significant
                    // byte first by convertIPAddress.
                    ipString = convertIPAddress(netInterfaces[i].getEthernet().getIp());
                }
            }
        }

        controllerObjects[0] = ipString;
        myControllerProperties.addElement(createString("CONTROLLER_IP_ADDRESS", controllerObjects));
        // Appware version
        controllerObjects[0] = controllerInfo.getAppVersion();
        myControllerProperties.addElement(createString("PROFILE_APPWARE_VERSION", controllerObjects));
        // BootWare Version
        controllerObjects[0] = controllerInfo.getBootVersion();
        myControllerProperties.addElement(createString("PROFILE_BOOTWARE_VERSION", controllerObjects));
        String controllerStatus;

        // Controller status
        if (controllerInfo.getStatus().getValue() == 1) {
            controllerStatus = Resource.getString("OPTIMAL");
        } else if (controllerInfo.getStatus().getValue() == 2) {
            controllerStatus = Resource.getString("FAILED");
        } else {
            // Status 3 has already returned above, so this branch prints REMOVED only for status
            // values other than 1, 2 and 3.
            controllerStatus = Resource.getString("REMOVED");
        }

        controllerObjects[0] = controllerStatus;
        myControllerProperties.addElement(createString("PROFILE_STATUS", controllerObjects));
        String activeString;

        // Controller mode
        if (controllerInfo.getActive()) {
            activeString = Resource.getString("ACTIVE");
        } else {
            activeString = Resource.getString("PASSIVE");
        }

        controllerObjects[0] = activeString;
        myControllerProperties.addElement(createString("PROFILE_MODE", controllerObjects));
        // Controller board name
        controllerObjects[0] = controllerInfo.getBoardID();
        myControllerProperties.addElement(createString("CONTROLLER_BOARD_ID", controllerObjects));
        // Controller submodel name
        controllerObjects[0] = controllerInfo.getProductID();
        myControllerProperties.addElement(createString("CONTROLLER_PRODUCT_ID", controllerObjects));
        // Vendor of the controller
        controllerObjects[0] = controllerInfo.getManufacturer();
        myControllerProperties.addElement(createString("CONTROLLER_VENDOR", controllerObjects));
        // Controller serial number
        controllerObjects[0] = controllerInfo.getSerialNumber();
        myControllerProperties.addElement(createString("CONTROLLER_SERIAL_NUMBER", controllerObjects));
        // Manufacture Date
        String manufactureDate;

        if (controllerInfo.getManufacturerDate() < 1000) { // values below 1000 are not treated as a real date
            manufactureDate = Resource.getString("NOT_AVAILABLE");
        } else {
            // The stored date is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, which Date expects, and the date is printed in the default locale's long
            // style.
            manufactureDate = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(controllerInfo.getManufacturerDate() * 1000L));
        }

        controllerObjects[0] = manufactureDate;
        myControllerProperties.addElement(createString("CONTROLLER_DATE_CODE", controllerObjects));
        // Controller cache and processor size

        controllerSlot[0] = Integer.toString(controllerInfo.getCacheMemorySize());
        // Cache and processor memory sizes are printed as given, with no unit conversion.
        controllerSlot[1] = Integer.toString(controllerInfo.getProcessorMemorySize());
        myControllerProperties.addElement(createString("CONTROLLER_CACHE_PROCESSOR_SIZE", controllerSlot));
        return myControllerProperties;
    }

    /**
     * Gets the static drive properties in a string
     *
     * @param driveInfo DriveInfo from static array info
     * @return Vector Each element in the vector is a name value pair
     * of the properties.  The name is in element 0 of the page. Empty if drive removed
     */
    public static Vector getDriveProperties(DriveInfo driveInfo) {
        // Builds the drive lines in order: location, channel and id or fibre ports with path
        // redundancy, status, capacities, product, vendor, firmware, serial number, manufacture
        // date and world wide name; a removed drive gives an empty list.
        String statusString = "";
        Object[] driveObjects = new Object[1];
        Object[] driveChannelSlot = new Object[2];
        Object[] channelPort = new Object[3];
        // Start a new vector
        Vector myDriveProperties = new Vector();

        // addDriveInfo already skips removed drives, but this check keeps the public helper
        // consistent for other callers.
        if (driveInfo.getRemoved() == true) {
            return myDriveProperties;
        }

        // Location
        driveChannelSlot[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
        driveChannelSlot[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
        myDriveProperties.addElement(createString("PROFILE_DRIVE_AT", driveChannelSlot));

        // addChannel and preferred id
        if (driveInfo.getInterfaceType().getDriveType().getValue() == 1) { // scsi
            // SCSI drives print one channel and id line; fibre drives print a line per port and a
            // path redundancy line; other interface types print neither.
            driveChannelSlot[0] = Integer.toString(driveInfo.getInterfaceType().getScsi().getChannel());
            driveChannelSlot[1] = Integer.toString(driveInfo.getInterfaceType().getScsi().getId());
            myDriveProperties.addElement(createString("PROFILE_DRIVE_CHANNEL_ID", driveChannelSlot));
        } else if (driveInfo.getInterfaceType().getDriveType().getValue() == 2) { // fibre
            FibreDriveAddressInfo[] fiberData = driveInfo.getInterfaceType().getFibre();

            for (int i = 0; i < fiberData.length; i++) {
                // Ports are numbered from 1, and each loop id is formatted with hard address 0, so
                // the N-port-only text never appears here.
                channelPort[0] = Integer.toString(i + 1);
                channelPort[1] = Integer.toString(fiberData[i].getChannel());
                channelPort[2] = currentIDToString(fiberData[i].getLoopID(), 0);
                myDriveProperties.addElement(createString("DRIVE_PORT_CHANNEL_ID", channelPort));
            }

            // Non-redundant access prints the path-redundancy-lost text; otherwise the OK text is
            // printed.
            if (driveInfo.getNonRedundantAccess()) {
                driveObjects[0] = Resource.getString("PATH_REDUNDANCY_LOST");
            } else {
                driveObjects[0] = Resource.getString("OK");
            }

            myDriveProperties.addElement(createString("DRIVE_PATH_REDUNDANCY", driveObjects));
        }

        // Status
        statusString = Resource.getString("OPTIMAL");

        // Attention codes map to FAILED, optimal codes to OPTIMAL and 8 to REPLACED; for example
        // an assigned drive with status 2 has code 4 and prints FAILED.
        switch (calculateDriveStatus(driveInfo)) {
            case DRIVE_HOTSPARE_INUSE_ATTENTION:

            case DRIVE_ASSSIGNED_ATTENTION:

            case DRIVE_HOTSPARE_STANDBY_ATTENTION:

            case DRIVE_UNASSSIGNED_ATTENTION: {
                statusString = Resource.getString("FAILED");
                break;
            }

            case DRIVE_HOTSPARE_INUSE_OPTIMAL:

            case DRIVE_ASSSIGNED_OPTIMAL:

            case DRIVE_HOTSPARE_STANDBY_OPTIMAL:

            case DRIVE_UNASSSIGNED_OPTIMAL: {
                statusString = Resource.getString("OPTIMAL");
                break;
            }

            case DRIVE_REPLACED: {
                statusString = Resource.getString("REPLACED");
                break;
            }

            default:

                break;
        }

        // Offline overrides every status above, and an impending failure flag overrides it when
        // the drive is online; an assigned drive with status 2 and the flag set therefore prints
        // IMPENDING_FAILURE.
        if (driveInfo != null && driveInfo.getOffline()) {
            // This can be true for many different drive statuses
            statusString = Resource.getString("OFFLINE");
        } else if (driveInfo != null && driveInfo.getPfa()) {
            statusString = Resource.getString("IMPENDING_FAILURE");
        }

        driveObjects[0] = statusString;
        myDriveProperties.addElement(createString("PROFILE_STATUS", driveObjects));

        // RAW Capacity
        driveObjects[0] = Resource.createCapacityString(driveInfo.getRawCapacity());
        myDriveProperties.addElement(createString("DRIVE_RAW_CAPACITY", driveObjects));
        // Usable Capacity
        driveObjects[0] = Resource.createCapacityString(driveInfo.getUsableCapacity());
        myDriveProperties.addElement(createString("DRIVE_USABLE_CAPACITY", driveObjects));
        // Product id
        driveObjects[0] = driveInfo.getProductID();
        myDriveProperties.addElement(createString("DRIVE_PRODUCT_ID", driveObjects));
        // Vendor
        driveObjects[0] = driveInfo.getManufacturer();
        myDriveProperties.addElement(createString("DRIVE_MANUFACTURER", driveObjects));
        // Firmware version
        driveObjects[0] = driveInfo.getSoftwareVersion();
        myDriveProperties.addElement(createString("DRIVE_FIRMWARE_VERSION", driveObjects));
        // Serial number
        String serialNum = driveInfo.getSerialNumber().trim();

        // The serial number is trimmed first, so one made only of spaces prints the not-available
        // text.
        if (serialNum.length() == 0) {
            driveObjects[0] = Resource.getString("NOT_AVAILABLE");
        } else {
            driveObjects[0] = serialNum;
        }

        myDriveProperties.addElement(createString("DRIVE_SERIAL_NUMBER", driveObjects));
        // Manufacture date
        String manufactureDate;

        if (driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985) { // dates before 1/1/1985 are not shown
            manufactureDate = Resource.getString("NOT_AVAILABLE");
        } else {
            // Dates at or after the lower bound are converted from seconds to milliseconds and
            // printed in the default locale's long date style.
            manufactureDate = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(driveInfo.getManufacturerDate() * 1000L));
        }

        driveObjects[0] = manufactureDate;
        myDriveProperties.addElement(createString("DRIVE_DATE_CODE", driveObjects));
        byte[] theWorldWideName = driveInfo.getWorldWideName();

        // A null or empty world wide name prints the not-available text; otherwise every byte
        // becomes two uppercase hex digits.
        if (theWorldWideName == null || theWorldWideName.length == 0) {
            driveObjects[0] = Resource.getString("NOT_AVAILABLE");
        } else {
            String wwNameString = convertWWNameToString(theWorldWideName);
            driveObjects[0] = wwNameString;
        }

        myDriveProperties.addElement(createString("PROFILE_DRIVE_WW_NAME", driveObjects));
        return myDriveProperties;
    }

    /**
     * Fetches the host interface lists of the controllers in slot 1 and slot 2.
     * A list is set to null if it cannot be fetched.
     */

    public void getHostInterfaces() {
        // Must run before getProfileString for the controller section to use these lists; when it
        // has not run, each host interface block is headed by the old-data note and uses the
        // ControllerInfo list instead.
        int j;
        ControllerInfo tempControlInfo[];
        tempControlInfo = m_Facade.getStorageArrayInfo().getControllerInfos();

        for (j = 0; j < tempControlInfo.length; j++) {
            // Removed controllers and controllers without location info are skipped, so a list
            // stored by an earlier run stays in place for them.
            if (tempControlInfo[j].getStatus().getValue() != 3) { // not removed
                if (tempControlInfo[j].getLocationInfo() != null && tempControlInfo[j].getLocationInfo().getSlot() == 1) {
                    try {
                        m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(tempControlInfo[j]);
                    } catch (Exception e) {
                        m_HostInterfaceListA = null;
                    }
                }

                if (tempControlInfo[j].getLocationInfo() != null && tempControlInfo[j].getLocationInfo().getSlot() == 2) {
                    try {
                        m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(tempControlInfo[j]);
                    } catch (Exception e) {
                        m_HostInterfaceListB = null;
                    }
                }
            }
        }
    }

    /**
     * Builds the profile text of the storage array.
     */
    public String getProfileString() {
        // The array info is read once here and every section works from this object, except
        // addMiniHubInfo, which asks the facade again for controller slot names.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        StringBuffer profileString = new StringBuffer("");


        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        // volumeGroups starts empty and is filled by addSummaryInfo; orderedVolumeInfoList is
        // filled by addGroupInfo and emptied by addVolumeInfo, so these three calls must keep
        // their order.
        Vector volumeGroups = new Vector();
        Vector orderedVolumeInfoList = new Vector();

        ComponentInfo[] componentInfos = storageArrayInfo.getComponentInfos();
        TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
        ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();
        HostInfo[] hostInfos = storageArrayInfo.getHostInfos();
        HostPortInfo[] hostPortInfos = storageArrayInfo.getHostPortInfos();
        LunMappingInfo lunMappingInfos[] = storageArrayInfo.getLunMappingInfos();
        UserAssignedLabel[] hostPortTypeUaLabels = storageArrayInfo.getHostPortType();

        // add the summary information to the profile
        addSummaryInfo(storageArrayInfo, controllerInfos, driveInfos, storageArrayInfo.getVolumeInfos().length, volumeGroups, profileString);

        // add the controller information to the profile
        addControllerInfo(controllerInfos, profileString);

        // Add the group information to the profile
        addGroupInfo(volumeGroups, orderedVolumeInfoList, storageArrayInfo, profileString);

        // put the vector of logical drive info ordered by group number and free space in this order
        addVolumeInfo(orderedVolumeInfoList, profileString);

        // Add the drive information to this controller profile
        addDriveInfo(driveInfos, profileString);

        // Add device information to this profile
        addTrayInfo(trayInfos, componentInfos, storageArrayInfo.getCache(), profileString);

        // partitioning is shown as enabled if any of these capabilities is enabled
        boolean addPartitions = false;

        if (storageArrayInfo.isCapabilityEnabled(8) || storageArrayInfo.isCapabilityEnabled(2) ||
                storageArrayInfo.isCapabilityEnabled(7) || storageArrayInfo.isCapabilityEnabled(9)) {
            addPartitions = true;
        }

        // The partitions flag only chooses the section heading; the maximum and defined partition
        // counts are printed in the mapping header in every case.
        addPartitionInfo(clusterInfos, hostInfos, hostPortInfos, lunMappingInfos, profileString, hostPortTypeUaLabels, addPartitions,
                storageArrayInfo.getFeatureParameters().getMaxPartitionCount(), storageArrayInfo.getDefinedPartitionCount());
        // A fresh StringBuffer is used on each call, so repeated calls build independent strings.
        return profileString.toString();
    }

    /**
     * Gets the volume information in a string
     *
     * @param volInfo VolumeInfo from static array info
     * @return Vector Each element in the vector is a name value pair
     * of the properties.  The name is in element 0 of the page. All vector elements
     * have been internationalized except for name values which label again world wide
     * name which is a hexadecimal string
     */
    public static Vector getVolumeBaseProperties(VolumeInfo volInfo) {
        // Builds the base lines for a volume: world wide name, status, capacity, RAID level and
        // segment size; a null volume gives an empty list.
        Vector volumeInfo;
        Object[] volumeObjects = new Object[1];
        volumeInfo = new Vector();

        if (volInfo == null) {
            return volumeInfo;
        }

        String myAccessString;
        // World wide name
        myAccessString = convertWWNameToString(volInfo.getWorldWideName());
        volumeObjects[0] = myAccessString;
        volumeInfo.addElement(createString("VOLUME_BASE_WW_NAME", volumeObjects));
        // Status
        // Optimal... Degraded ... Failed ... Impaired; offline overrides these
        String myVolumeStatus = "";

        // Status 2, 3 and 4 print degraded, failed and impaired; every other value prints OPTIMAL.
        switch (volInfo.getStatus().getValue()) {
            case 2:
                myVolumeStatus = Resource.getString("DEGRADED");
                break;

            case 3:
                myVolumeStatus = Resource.getString("FAILED");
                break;

            case 4:
                myVolumeStatus = Resource.getString("IMPAIRED");
                break;

            default:
                myVolumeStatus = Resource.getString("OPTIMAL");
        }

        // Offline overrides whatever the status value gave.
        if (volInfo.getOffline()) {
            myVolumeStatus = Resource.getString("OFFLINE");
        }

        volumeObjects[0] = myVolumeStatus;
        volumeInfo.addElement(createString("PROFILE_STATUS", volumeObjects));
        // Capacity
        volumeObjects[0] = Resource.createCapacityString(volInfo.getCapacity());
        volumeInfo.addElement(createString("PROFILE_VOL_CAPACITY", volumeObjects));
        // RAID level
        volumeObjects[0] = Integer.toString(volInfo.getRaidLevel().getValue());

        // Volumes with extreme protection use a separate RAID level key with the same single
        // argument.
        if (volInfo.getExtremeProtection() == true) {
            volumeInfo.addElement(createString("VOLUME_BASE_RAID_LEVEL_EXTREME", volumeObjects));
        } else {
            volumeInfo.addElement(createString("VOLUME_BASE_RAID_LEVEL", volumeObjects));
        }

        // Segment size
        volumeObjects[0] = Integer.toString(volInfo.getSegmentSize() / 1024);
        // Segment size is divided by 1024 with integer division, so 131072 prints 128.
        volumeInfo.addElement(createString("VOLUME_BASE_SEGMENT_SIZE", volumeObjects));
        return volumeInfo;
    }

    /**
     * Method handleException
     *
     * @param ee Exception from the background task; ignored
     */
    public void handleException(Exception ee) {
    }

    /**
     * This method converts an array of unsigned bytes to a String which contains
     * "0x" followed by a two-digit hex representation of each byte
     */
    private String portIDToString(byte[] portID) {
        // Formats the bytes as uppercase hex after a 0x prefix, two digits per byte, so bytes 0x01
        // and 0xEF give 0x01EF.
        String returnName = "0x";
        String tempString = "";

        for (int k = 0; k < portID.length; k++) {
            // Masking with 255 gives the unsigned value, so a negative byte such as -17 prints ef
            // rather than a sign-extended value.
            tempString = Integer.toHexString(portID[k] & 255); // get the straight 8 bit unisigned value

            if (tempString.length() < 2) {
                tempString = "0" + tempString;
            }

            returnName += tempString.toUpperCase();
        }

        return returnName;
    }

    /**
     * This is identical to currentIDToString - done for legibility
     */
    public static String preferredIDToString(int loopID) {
        // Passing 0 as hard address means the N-port-only check never applies, so any value prints
        // as a decimal loop id with its hex suffix unless it is the initialization marker.
        return (currentIDToString(loopID, 0));
    }

    /**
     * Helper method for getProfileString() goes hand in hand with tray info
     *
     * @param staticArrayCache
     * @param profile
     */
    private void setBatteryAgeText(SACache staticArrayCache, StringBuffer profile) {
        // Age and remaining life are read from the array-wide cache and printed at level 3 under
        // the battery status line.
        int batteryAge = staticArrayCache.getBatteryAge();
        Object[] batteryObjects = new Object[1];
        batteryObjects[0] = Integer.toString(batteryAge);
        addStringBuffer(createString("BATTERY_AGE", batteryObjects), 3, profile);
        batteryObjects[0] = Integer.toString(staticArrayCache.getBatteryLifeRemaining());
        addStringBuffer(createString("BATTERY_DAYS_LEFT", batteryObjects), 3, profile);
    }

    /**
     * Writes one status line at level 2 for a tray component, choosing the label from the status
     * value, with UPS and thermal sensors using their own wording for the optimal case and UPS its
     * own failed wording.
     */
    private void setComponentStatusText(String dataKey, int status, StringBuffer profile) {
        Object[] componentArray = new Object[1];

        switch (status) {
            case 1: // optimal

                // The data key is compared by string equality, so only the exact keys used in
                // addTrayInfo get the special wording.
                if (dataKey.equals("UPS_STATUS")) {
                    // special UPS names for ON vs OFF
                    componentArray[0] = Resource.getString("UPS_STANDBY");
                } else if (dataKey.equals("THERMAL_SENSOR_STATUS")) {
                    componentArray[0] = Resource.getString("OK");
                } else {
                    componentArray[0] = Resource.getString("OPTIMAL");
                }

                break;

            case 5: // failed

                if (dataKey.equals("UPS_STATUS")) {
                    componentArray[0] = Resource.getString("UPS_FAILED");
                } else {
                    componentArray[0] = Resource.getString("FAILED");
                }

                break;

            // Status values 6, 3, 4, 2 and 7 print the same label for every component type; any
            // value outside 1 to 7 prints UNKNOWN.
            case 6:
                componentArray[0] = Resource.getString("UPS_ON_BATTERY");
                break;

            case 3:
                componentArray[0] = Resource.getString("NOMINAL_TEMP_EXCEED");
                break;

            case 4:
                componentArray[0] = Resource.getString("MAX_TEMP_EXCEED");
                break;

            case 2:
                componentArray[0] = Resource.getString("NEAR_EXPIRATION");
                break;

            case 7:
                componentArray[0] = Resource.getString("REMOVED");
                break;

            default:
                componentArray[0] = Resource.getString("UNKNOWN");
        }

        // The chosen label fills the single placeholder of the component's own key, for example
        // the fan or power supply status line.
        addStringBuffer(createString(dataKey, componentArray), 2, profile);
    }
}
