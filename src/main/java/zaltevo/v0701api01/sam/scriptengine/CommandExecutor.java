/*
 * Runs parsed script commands against a storage array through a StorageArrayFacade: it creates and
 * deletes volumes and volume groups, downloads controller firmware or NVSRAM, and sets or shows
 * array, controller, volume, group and drive settings. Most commands start with
 * refreshFacadeAndInfos, which refreshes the facade and re-reads the cached array and controller
 * snapshots that the lookup helpers search. Each command then validates its attribute vector and
 * calls facade operations. Failures go through handleError, which prints to the output writer and
 * throws only in stop-on-error mode. setParser must be called before commands run, because every
 * message includes the parser's current line.
 */
package zaltevo.v0701api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.RecoveryUtil;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.main.Profile;
import zaltevo.v0701api01.sam.util.CompatibilityChecker;
import zaltevo.v0701api01.sam.util.DownloadablePackageWrapper;
import zaltevo.v0701api01.symbol.CacheFlushModifier;
import zaltevo.v0701api01.symbol.FailureTypeEntry;
import zaltevo.v0701api01.symbol.NVSRAMRegion;
import zaltevo.v0701api01.symbol.RAIDLevel;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.TraySlot;
import zaltevo.v0701api01.symbol.VolumeCache;
import zaltevo.v0701api01.symbol.VolumeCandidate;
import zaltevo.v0701api01.symbol.VolumeMediaScanParams;
import zaltevo.v0701api01.symbol.VolumeUsage;

import java.io.File;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Per-session state lives here: the output writer, the stop-on-error mode, the facade with its
 * last-read array and controller snapshots, and the password last given, which later password
 * changes use.
 */
public class CommandExecutor {
/**
 * Every user-visible line goes here, both command output and error text; setWriter replaces it.
 */
private PrintWriter m_Out;
/**
 * False by default. In that mode handleError only prints, so a failing command returns and the
 * script goes on. When true, handleError throws a ScriptException instead.
 */
private boolean m_StopOnError = false;
private boolean m_IsNameAmbiguous = false;
private StorageArrayFacade m_Facade;
/**
 * Snapshot taken at construction or at the last refreshFacadeAndInfos. Lookups such as
 * getVolumeGroup and getVolumeInfo search this copy, so they only see changes made after the last
 * refresh if another refresh has run.
 */
private StorageArrayInfo m_SArrayInfo;
/**
 * Controllers from the same snapshot. A successful refresh guarantees at least one entry, which
 * the create commands rely on when they default the owner to index 0.
 */
private ControllerInfo[] m_ControllerInfos;
/**
 * Exception most recently built by a failed refresh.
 */
private ScriptException m_ScriptException;
/**
 * Scratch holder for the message currently being formatted and reported.
 */
private String m_ErrorString;
private ScriptParser m_Parser;
/**
 * Starts empty. specifyPassword sets it, and setSArray updates it after a successful change.
 * setSArray also passes it as the old password.
 */
private String m_Password = "";
/**
 * Reused argument arrays for MessageFormat, sized for messages with one, two and three
 * placeholders. Every use fills each slot before formatting, so no value carries over from an
 * earlier message.
 */
private Object[] m_OneArgument = new Object[1];
private Object[] m_TwoArguments = new Object[2];
private Object[] m_ThreeArguments = new Object[3];

/**
 * The writer is wrapped with autoflush so each println reaches the user at once. The first
 * snapshot is read from the facade without refreshing it, and no parser is set yet.
 */
public CommandExecutor(StorageArrayFacade facade, Writer out) {
    Trace.println(15, "Creating command executor.");
    m_Out = new PrintWriter(out, true); 
    setStorageArrayFacade(facade);
}

/**
 * Creates a volume on drives chosen by the array, asking for a given drive count. The steps are:
 * refresh, parse the attributes, check the label, RAID level, capacity and segment size, and
 * default the owner. It then asks the facade for candidates at that RAID level and takes the first
 * one with exactly count drives and enough usable size. Each check returns right after
 * handleError, because that call only throws in stop-on-error mode.
 */
void createVolumeAuto(int count, Vector attrSet) throws ScriptException {
    CreateVolumeAttributes attrs;
    VolumeCandidateInfo[] candidates = null;
    VolumeCandidate selectedCandidate = null;
    long cap = 0;

    Trace.printf(15, "Creating volume by drive count, count %d", new Integer(count));

    refreshFacadeAndInfos();
    attrs = new CreateVolumeAttributes(attrSet);
    //we MUST have a user label
    if(attrs.userLabel == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), m_OneArgument);
        handleError(5, m_ErrorString, null);
        return;
    }
    if(attrs.raidLevel == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL"), m_OneArgument);
        handleError(5, m_ErrorString, null);
        return;
    }
    // While capability 6 is not enabled, an explicit capacity is rejected. Without a capacity, the
    // volume takes the selected candidate's full usable size.
    if(m_SArrayInfo.isCapabilityEnabled(6) == false &&
        attrs.capacity != null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_HAS_CAPACITY_WITH_ALT_ENABLED"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }
    // segmentSize starts as 0 in CreateVolumeAttributes and becomes null only when a given size is
    // not in the array's supported list. Null therefore means an unsupported value, and the
    // message lists the sizes that are allowed. An omitted size leaves 0, which passes this check.
    if(attrs.segmentSize == null) {
        handleError(4, 
            getSupportedSizeErrorString(14), null);
        return;
    }
    // The owner is null when no owner was given or when the label matched neither controller.
    // Index 0 always exists here because the refresh above throws on an empty controller list.
    if(attrs.owner == null) {
        //default to the first controller
        attrs.owner = m_ControllerInfos[0];
    }
    // cap stays 0 when no capacity was given; 0 later stands for "use the whole candidate".
    if(attrs.capacity != null) {
        cap = attrs.capacity.longValue();
    }

    Trace.println(15, "Requesting volume candidates by drive count.");
    try {
        candidates = m_Facade.getVolumeCandidatesByDriveCount(attrs.raidLevel, m_SArrayInfo);
    } catch(ManagementOperationFailedException e) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES"), m_OneArgument);
        handleError(2, m_ErrorString, e);
        return;
    }
    // An empty candidate array is reported as an input problem (type 4), while a facade exception
    // above is a type 2 failure.
    if(candidates.length < 1) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }
    // With count 4 and cap 100, the method returns the first candidate whose drive count is 4 and
    // whose usable size is at least 100. With cap 0, any candidate with 4 drives qualifies.
    selectedCandidate = selectVolumeCandidateByDriveCount(candidates, cap, count);
    if(selectedCandidate == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }
    // If no capacity was requested, the volume takes the full usable size of the chosen candidate.
    if(cap == 0) {
        cap = selectedCandidate.getUsableSize();
    }
    Trace.println(15, "Calling createVolume in the facade.");
    try {
        m_Facade.createVolume(attrs.owner, selectedCandidate, attrs.userLabel,
            cap, attrs.segmentSize.intValue(), attrs.usageHint, false, false);
    } catch (ManagementOperationFailedException e) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME"), m_OneArgument);
        handleError(2, m_ErrorString, e);
    }
}

/**
 * Creates a volume on an explicit list of tray/slot drives. Every listed drive must exist and be
 * available. The facade derives candidates from those drives, and the first candidate with enough
 * usable size is used. Unlike createVolumeAuto, the segment size is checked before the capacity
 * capability here.
 */
void createVolumeManual(Vector driveSet, Vector attrSet) throws ScriptException {
    CreateVolumeAttributes attrs;
    DriveInfo[] drives;
    Vector driveInfoVector;
    VolumeCandidateInfo[] candidates = null;
    VolumeCandidate selectedCandidate = null;
    DriveInfo currentDrive;
    long cap = 0;

    Trace.println(15, "Creating volume by drive list.");

    refreshFacadeAndInfos();

    // getDriveInfoList throws on the first unknown tray/slot. The exception is passed to
    // handleError so that stop-on-error mode decides whether the script halts.
    try {
        driveInfoVector = getDriveInfoList(driveSet);
    } catch(ScriptException e) {
        handleError(e.getType(), e.toString(), null);
        return;
    }
    drives = new DriveInfo[driveInfoVector.size()];
    // Copies the drives into an array in list order for the facade call. The first unavailable
    // drive aborts the command, and the message reports its tray, slot and script line.
    for(int i=0; i < driveInfoVector.size(); i++) {
        currentDrive = (DriveInfo)driveInfoVector.elementAt(i);
        drives[i] = (DriveInfo)driveInfoVector.elementAt(i);
        //make sure the drive is available
        if(currentDrive.getAvailable() == false) {
            m_ThreeArguments[0] = new Integer(currentDrive.getLocationInfo().getTrayInfo().getTrayId());
            m_ThreeArguments[1] = new Integer(currentDrive.getLocationInfo().getSlot());
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"), m_ThreeArguments);
            handleError(4, m_ErrorString, null);
            return;
        }
    }
    attrs = new CreateVolumeAttributes(attrSet);
    //we MUST have a user label
    if(attrs.userLabel == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), m_OneArgument);
        handleError(5, m_ErrorString, null);
        return;
    }
    if(attrs.raidLevel == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL"), m_OneArgument);
        handleError(5, m_ErrorString, null);
        return;
    }
    if(attrs.segmentSize == null) {
        handleError(4, 
            getSupportedSizeErrorString(14), null);
        return;
    }

    if(m_SArrayInfo.isCapabilityEnabled(6) == false &&
            attrs.capacity != null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_HAS_CAPACITY_WITH_ALT_ENABLED"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }

    if(attrs.owner == null) {
        //default to the first controller
        attrs.owner = m_ControllerInfos[0];
    }

    Trace.println(15, "Requesting volume candidates by selected drives.");
    try {
        candidates = m_Facade.getVolumeCandidatesBySelectedDrives(drives, 
            attrs.raidLevel, m_SArrayInfo);
    } catch(ManagementOperationFailedException e) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES"), m_OneArgument);
        handleError(2, m_ErrorString, e);
        return;
    }

    // Here a probable-cause text about the RAID level is appended, since the drives are fixed and
    // the level is the likely mismatch.
    if(candidates.length < 1) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_RAID_LEVEL");
        handleError(4, m_ErrorString, null);
        return;
    }
    if(attrs.capacity != null) {
        cap = attrs.capacity.longValue();
    }
    // Drive count is not filtered here because the drive set is already fixed. The first candidate
    // whose usable size reaches cap wins; with cap 0 that is the first candidate.
    selectedCandidate = selectVolumeCandidate(candidates, cap);
    if(selectedCandidate == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }
    if(cap == 0) {
        cap = selectedCandidate.getUsableSize();
    }
    Trace.println(15, "Calling createVolume in the facade.");
    try {
        m_Facade.createVolume(attrs.owner, selectedCandidate, attrs.userLabel,
            cap, attrs.segmentSize.intValue(), attrs.usageHint, false, false);
    } catch(ManagementOperationFailedException e) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME"), m_OneArgument);
        handleError(2, m_ErrorString, e);
    } 
}

/**
 * Creates a volume in the free space of an existing volume group, found by sequence number. The
 * RAID level defaults to the group's level, and the owner defaults to the controller that
 * currently manages the group. Candidates come from free extents across the array and are narrowed
 * to extents of this group.
 */
void createVolumeOnExistingGroup(int groupNum, Vector attrSet) throws ScriptException {
    CreateVolumeAttributes attrs;
    VolumeCandidateInfo[] candidates;
    VolumeGroupInfo group;
    VolumeCandidate selectedCandidate = null;
    ManagementObjectReference reference;
    long cap = 0;

    Trace.printf(15, "Creating volume by volume group, group %d", new Integer(groupNum));

    // This capability test runs before the refresh, so it reads the snapshot from construction or
    // from the last refresh.
    if(m_SArrayInfo.isCapabilityEnabled(6) == false) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_SUBLUN_CREATION_ALT_ENABLED"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }
    refreshFacadeAndInfos();
    group = getVolumeGroup(groupNum);
    if(group == null) {
        m_TwoArguments[0] = new Integer(groupNum);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
        handleError(4, m_ErrorString, null);
        return;
    }
    attrs = new CreateVolumeAttributes(attrSet);
    //if raidlevel not set take it from the volume group
    if(attrs.raidLevel == null) {
        attrs.raidLevel = group.getRaidLevel();
    }
    //we MUST have a user label
    if(attrs.userLabel == null) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), m_OneArgument);
        handleError(5, m_ErrorString, null);
        return;
    }
    if(attrs.segmentSize == null) {
        handleError(4, 
            getSupportedSizeErrorString(14), null);
        return;
    }
    if(attrs.owner == null) {
        //need to locate the current owner of the group in the controller list
        reference = group.getCurrentManagerInfo().getReference();
        for(int i = 0; i < m_ControllerInfos.length; i++) {
            if(reference.equals(m_ControllerInfos[i].getReference())) {
                Trace.printf(15, "Selecting controller %d for create volume on group.", 
                    new Integer(i));
                attrs.owner = m_ControllerInfos[i];
            }
        }
    }

    if(attrs.capacity != null) {
        cap = attrs.capacity.longValue();
    }
    Trace.println(15, "Requesting free extent volume candidates.");
    try {
        candidates = m_Facade.getFreeExtentVolumeCandidates(attrs.raidLevel, m_SArrayInfo);
    } catch(ManagementOperationFailedException e) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES"), m_OneArgument);
        handleError(2, m_ErrorString, e);
        return;
    }

    if(candidates.length < 1) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        handleError(4, m_ErrorString, null);
        return;
    }
    // The first candidate whose free extent belongs to this group and has at least cap usable size
    // is chosen. Null can mean a RAID level the group cannot take or not enough free space, so the
    // message names both causes.
    selectedCandidate = selectVolumeCandidateByGroup(candidates, group, cap);
    if(selectedCandidate == null) {
        //the lack of a selected candidate can be due to a number of reasons that are difficult to detect.
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_RAID_LEVEL_OR_CAP");
        handleError(4, m_ErrorString, null);
        return;
    }
    if(cap == 0) {
        cap = selectedCandidate.getUsableSize();
    }
    Trace.println(15, "Calling createVolume in facade.");
    try {
        m_Facade.createVolume(attrs.owner, selectedCandidate, attrs.userLabel, 
            cap, attrs.segmentSize.intValue(), attrs.usageHint, false, false);
    } catch(ManagementOperationFailedException e) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME"), m_OneArgument);
        handleError(2, m_ErrorString, e);
    }
}

/**
 * Deletes the single volume whose label matches exactly. getVolumeInfo throws when two or more
 * volumes share the label, and that is reported as an ambiguous name. A null result means no
 * volume has the label.
 */
public void deleteVolume(String volLabel) throws ScriptException {
    VolumeInfo volInfo = null;

    Trace.printf(15, "Delete volume command called for volume %s.", volLabel);
    refreshFacadeAndInfos();
    // Any Exception from the lookup is treated as an ambiguous label, because getVolumeInfo throws
    // only when it finds a second match.
    try {
        volInfo = getVolumeInfo(volLabel);
    } catch(Exception e) {
        m_TwoArguments[0] = volLabel;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
        handleError(4, m_ErrorString, null);
        return;
    }
    if(volInfo == null) {
        m_TwoArguments[0] = volLabel;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_DEL_VOL"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");
        handleError(4, m_ErrorString, null);
        return;
    } 
    try {
        m_Facade.deleteVolume(volInfo);
    } catch(ManagementOperationFailedException e) {
        m_TwoArguments[0] = volLabel;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), m_TwoArguments);
        handleError(2, m_ErrorString, e);
    } 
}

/**
 * Removes a volume group by deleting, one by one, each cached volume whose group reference equals
 * this group's reference. Facade calls are made only for those volumes. The first failure stops
 * the loop, and volumes already deleted stay deleted.
 */
public void deleteVolumeGroup(int groupNum) throws ScriptException {
    VolumeInfo volInfos[];
    VolumeGroupInfo group;
    ManagementObjectReference reference;

    Trace.println(15, "Delete volume group command called.");
    refreshFacadeAndInfos();
    // The volume list is read from the same fresh snapshot as the group lookup below, so their
    // references match.
    volInfos = m_SArrayInfo.getVolumeInfos();
    group = getVolumeGroup(groupNum);
    if(group == null) {
        m_TwoArguments[0] = new Integer(groupNum);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_DEL_VOL_GROUP"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
        handleError(4, m_ErrorString, null);
        return;
    }

    reference = group.getReference();
    for(int i = 0; i < volInfos.length; i++) {
        // A group with no volumes makes no facade calls and reports nothing.
        if(reference.equals(volInfos[i].getVolumeGroupInfo().getReference())) {
            Trace.printf(15, "Attempting to delete volume %s", volInfos[i].getUserAssignedLabel());
            try {
                m_Facade.deleteVolume(volInfos[i]);
            } catch(ManagementOperationFailedException ex) {
                m_ThreeArguments[0] = volInfos[i].getUserAssignedLabel();
                m_ThreeArguments[1] = new Integer(groupNum);
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_VOL_DEL_VOL_GROUP"), m_ThreeArguments);
                handleError(2, m_ErrorString, ex);
                return;
            }
        } 
    }
}

/**
 * Loads controller firmware when resourceType is 1 and NVSRAM for any other value. The file must
 * exist as a regular file and pass the compatibility check before anything is sent. If a firmware
 * load reports that a new management class is required, a restart ScriptException of type 1 is
 * thrown whatever the stop-on-error setting.
 */
public void downloadControllerFirmware(String resourceName, int resourceType) throws ScriptException {
    // Constructing a File does no I/O; existence is checked only after the refresh.
    File firmwareFile = new File(resourceName);
    DownloadablePackageWrapper firmwarePkg = null;
    ManagementOperationFailedException mof = null;
    boolean newManagementClassRequired = false;

    Trace.printf(15, "Download firmware command called with file %s.", resourceName);

    refreshFacadeAndInfos();
    // Directories and missing paths are rejected with the same open-file error.
    if(!firmwareFile.exists() || !firmwareFile.isFile()) {
        m_TwoArguments[0] = resourceName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
        Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
        handleError(4, m_ErrorString, null);
        return;
    }

    // The compatibility check is given the same resourceType, so the message picks the firmware or
    // NVSRAM wording to match.
    if(new CompatibilityChecker(m_Facade).isCompatible(firmwareFile, resourceType) == false) {
        m_TwoArguments[0] = resourceName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        if(resourceType == 1) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_INCOMPATIBLE_FIRMWARE"), m_TwoArguments);
        } else {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_INCOMPATIBLE_NVSRAM"), m_TwoArguments);
        }
        handleError(4, m_ErrorString, null);
        return;
    }
    Trace.println(15, "Compatibility passed, attempting download.");
    try {
        // The package wrapper supplies the stream, its length and the version. Firmware takes the
        // version as bytes and NVSRAM takes it as a string.
        firmwarePkg = new DownloadablePackageWrapper(firmwareFile);
        if(resourceType == 1) {
            Trace.println(15, "Downloading firmware.");
            newManagementClassRequired = m_Facade.loadControllerFirmware(
            firmwarePkg.getDownloadableStream(),
            firmwarePkg.getDownloadableStreamLength(),
            firmwarePkg.getFirmwareVersionAsBytes(), null);

        } else {
            Trace.println(15, "Downloading NVSRAM.");
            m_Facade.loadControllerNVSRAM(
            firmwarePkg.getDownloadableStream(),
            firmwarePkg.getDownloadableStreamLength(),
            firmwarePkg.getVersionAsString(), null);
        }
    } catch(Exception e) {
        // Every exception type is caught here. Only a ManagementOperationFailedException keeps its
        // return code, so for other exceptions mof stays null and handleError prints only the
        // message.
        if(e instanceof ManagementOperationFailedException) {
            mof = (ManagementOperationFailedException)e;
            Trace.printf(15, "MOF exception during download, return code %d",
            new Integer(mof.getJALReturnCode().getValue()));
        } else {
            Trace.println(15, "Non-MOF exception during download - " + e);
        }
        m_TwoArguments[0] = resourceName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"), m_TwoArguments);
        handleError(2, m_ErrorString, mof);
    }

    // If the download threw and the script continued, the flag is still false, so no restart is
    // requested.
    if(newManagementClassRequired == true) {
        Trace.println(15, "New management class required, throwing restart script exception.");
        // Type 1 with the current line tells the caller to restart the script.
        ScriptException restartException = new ScriptException(1);
        restartException.setLine(m_Parser.getLine());
        throw restartException;
    }
}

/**
 * Maps the localized label for controller A to slot 1 and the label for controller B to slot 2,
 * ignoring case, and then returns the first cached controller in that physical slot. Any other
 * label returns null, and so does a label whose slot has no controller in the snapshot.
 */
private ControllerInfo getControllerInfo(String controllerLabel) {
    int slot = 0;
    if(controllerLabel.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_A"))) {
        slot = 1;
    } else if(controllerLabel.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_B"))) {
        slot = 2;
    } else {
        return null;
    }
    for(int i=0; i < m_ControllerInfos.length; i++) {
        if(m_ControllerInfos[i].getPhysicalLocation().getSlot() == slot) {
            return m_ControllerInfos[i];
        }
    }
    return null;
}

/**
 * Resolves each TraySlot in list order to the cached DriveInfo at that position. It throws a
 * type-4 ScriptException on the first slot with no drive instead of calling handleError, which
 * leaves the decision to the caller. Duplicate tray/slot entries are not removed, so the same
 * drive appears twice.
 */
private Vector getDriveInfoList(Vector driveDesignationList) throws ScriptException {
    Vector driveInfoVector = new Vector();
    Vector foundDrives = new Vector();
    TraySlot desiredTraySlot = null;
    DriveInfo currentDrive;
    Enumeration desiredDrives = driveDesignationList.elements();
    //locate the drive corresponding to the tray and slot number
    while (desiredDrives.hasMoreElements()) {
        desiredTraySlot = (TraySlot)desiredDrives.nextElement();
        currentDrive = m_SArrayInfo.getDriveInfoAtTraySlot(desiredTraySlot.getTray(), desiredTraySlot.getSlot());
        if(currentDrive == null) {
            m_ThreeArguments[0] = new Integer(desiredTraySlot.getTray());
            m_ThreeArguments[1] = new Integer(desiredTraySlot.getSlot());
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_DRIVE"), m_ThreeArguments);
            // The probable-cause text is appended to the message before the exception is built, so
            // callers that print e.toString() show both.
            m_ErrorString += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
            throw new ScriptException(4, m_ErrorString);
        }
        driveInfoVector.addElement(currentDrive);
        currentDrive = null;
    }
    return driveInfoVector;
}

/**
 * Returns the password stored by specifyPassword or by the last successful password change.
 */
String getPassword() {
    return m_Password;
}

/**
 * Only RAID levels 0, 1, 3 and 5 are accepted. Any other value, such as 6, returns null. The
 * create commands then report a missing RAID level, except createVolumeOnExistingGroup, which
 * takes the group's level instead.
 */
RAIDLevel getRaidLevel(int level) {
    RAIDLevel raid = null;
    switch(level) {
        case 0:
            raid = new RAIDLevel(0);
            break;
        case 1:
            raid = new RAIDLevel(1);
            break;
        case 3:
            raid = new RAIDLevel(3);
            break;
        case 5:
            raid = new RAIDLevel(5);
            break;
        default:
            return null;
    }
    return raid;
}

/**
 * Multiplies the script value by 1024 and returns it only if the array lists that exact product.
 * Type 3 checks against cache block sizes and any other type against segment sizes. For example,
 * 64 becomes 65536; if 65536 is supported, Integer(65536) is returned, otherwise null.
 */
private Integer getSupportedSize(int size, int type) {
    int[] supportedValues;
    int valueSize = 1024;
    Integer retVal = null;
    Trace.printf(15, "Valid supported size called with type %d.", new Integer(type));
    if(type == 3) {
        supportedValues = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
    } else {
        supportedValues = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
    }
    int size2 = size * valueSize;
    for(int i = 0; i < supportedValues.length; i++) {
        if(size2 == supportedValues[i]) {
            retVal = new Integer(size2);
            return retVal; 
        }
    }
    return retVal;
}

/**
 * Builds the "valid values are" message from the array's supported list, divided back by 1024 for
 * display. For [16384, 32768, 65536] the list is 16, comma, 32, then the "and" text, then 64: the
 * entry at length-2 gets "and", the last gets nothing and the rest get a comma. A one-element list
 * uses the singular "_IS" message.
 */
private String getSupportedSizeErrorString(int which) {
    String errorString = "";
    String appendString = "";
    int[] supportedValues;
    int valueSize = 1024;

    if(which == 3) {
        supportedValues = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
    } else {
        supportedValues = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
    }
    // Slot 0 holds the script line and slot 1 holds the joined size list for both message forms.
    m_TwoArguments[0] = new Integer(m_Parser.getLine());
    if(supportedValues.length > 1) {
        for(int i = 0; i < supportedValues.length; i++) {
            Trace.printf(15, "Valid supported size - %d.", new Integer(supportedValues[i]));
            appendString += Integer.toString(supportedValues[i]/valueSize);
            if(i == supportedValues.length - 2) {
                appendString += Resource.getString("SE_SET_SARRAY_AND");
            } else if(i != supportedValues.length - 1){
                appendString += Resource.getString("SE_SET_SARRAY_COMMA");
            }
        }
        m_TwoArguments[1] = appendString;
        if(which == 3) {
            errorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_ARE"), m_TwoArguments);
        } else {
            errorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_ARE"), m_TwoArguments);
        }
    } else {
        Trace.printf(15, "Valid supported size - %d.", new Integer(supportedValues[0]));
        appendString += Integer.toString(supportedValues[0]/valueSize);
        m_TwoArguments[1] = appendString;
        if(which == 3) {
            errorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_IS"), m_TwoArguments);
        } else {
            errorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_IS"), m_TwoArguments);
        }
    }
    return errorString;
}

/**
 * Case-insensitive match against the localized hints: multimedia gives usage 1, database gives 2,
 * and anything else, including an unknown word, gives 3. Usage 3 is also the default in
 * CreateVolumeAttributes.
 */
VolumeUsage getUsageHint(String hint) {
    VolumeUsage usageHint = null;
    if(hint.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_MULTI_MEDIA"))) {
        usageHint = new VolumeUsage(1);
    } else if(hint.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_DATABASE"))) {
        usageHint = new VolumeUsage(2);
    } else {
        usageHint = new VolumeUsage(3);
    }
    return usageHint;
}

/**
 * Returns the first cached group whose sequence number equals groupNum, or null when none does. It
 * does not refresh the snapshot itself.
 */
private VolumeGroupInfo getVolumeGroup(int groupNum) {
    VolumeGroupInfo group = null;
    VolumeGroupInfo[] groups = m_SArrayInfo.getVolumeGroupInfos();
    for(int i = 0; i < groups.length; i++) {
        if(groups[i].getSequenceNum() == groupNum) {
            group = groups[i];
            break;
        }
    }
    return group;
}

/**
 * Matches labels exactly and case-sensitively. As soon as a second match is counted, a plain
 * Exception is thrown, which callers read as an ambiguous name. With one match that volume is
 * returned; with none the result is null.
 */
private VolumeInfo getVolumeInfo(String name) throws Exception {
    VolumeInfo[] volInfos = m_SArrayInfo.getVolumeInfos();
    VolumeInfo foundVolInfo = null;
    int matchCount = 0;
    for(int i = 0; i < volInfos.length; i++) {
        if(volInfos[i].getUserAssignedLabel().equals(name)) {
            matchCount++;
            foundVolInfo = volInfos[i];
        }
        if(matchCount > 1) {
            throw new Exception();
        }
    }
    return foundVolInfo;
}

/**
 * Prints the message and, when a facade exception is given, its return code translated to error
 * text. The ScriptException with id, message, line and code text is thrown only in stop-on-error
 * mode. Otherwise the method returns normally, so each caller must return right after it to skip
 * the rest of the command.
 */
private void handleError(int id, String message, ManagementOperationFailedException e) throws ScriptException {
    ScriptException ex = null;
    String errorCodeString = null;
    m_Out.println(message);

    // Do we have an exception to handle?
    if (e != null) {
        // Convert the exception to an error string and write it to the
        // status writer.

        errorCodeString = SamResource.getErrorString(e.getJALReturnCode());
        m_Out.println(errorCodeString);

    }

    // Are we throwing an exception?
    if(m_StopOnError == true) {
        ex = new ScriptException(id, message);
        ex.setLine(m_Parser.getLine());
        if (e != null) {
            ex.setErrorCodeString(errorCodeString);
        }
        throw ex;       
    }
}

/**
 * Reports the mode set by setStopOnError; false unless it was changed.
 */
boolean isStopOnErrorSet() {
    return m_StopOnError;
}

/**
 * Refreshes the facade and re-reads the array and controller snapshots that the command methods
 * and lookups depend on. Both failure paths print the message and throw a type-6 ScriptException
 * regardless of stop-on-error mode, because no command can work on stale or empty state.
 */
private void refreshFacadeAndInfos() throws ScriptException {
    // Hints to the scheduler that other threads may run before the refresh starts.
    Thread.yield();
    //refresh the facade and get current information
    //m_SArrayInfos to reflect current state.
    try {
        Trace.println(15, "Attempting to refresh storage array facade.");
        m_Facade.refresh();        
    } catch(ManagementOperationFailedException e) {
        Trace.printf(15, "ManagementOperationFailedException refreshing facade, return code %d",
            new Integer(e.getJALReturnCode().getValue()));
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"), m_OneArgument);
        m_ScriptException = new ScriptException(6, m_ErrorString);

        m_Out.println(m_ErrorString);
        // The return code's error text is printed and attached to the exception, just as
        // handleError does for facade failures.
        String errorCodeString = SamResource.getErrorString(e.getJALReturnCode());
        m_ScriptException.setErrorCodeString(errorCodeString);
        m_Out.println(errorCodeString);

        throw m_ScriptException;        
    }
    m_SArrayInfo = m_Facade.getStorageArrayInfo();
    m_ControllerInfos = m_SArrayInfo.getControllerInfos();
    // This guarantees m_ControllerInfos[0] exists for the create commands that default their owner
    // to it.
    if(m_ControllerInfos.length < 1) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"), m_OneArgument);
        m_ScriptException = new ScriptException(6, m_ErrorString);
        m_Out.println(m_ErrorString);
        throw new ScriptException(6, m_ErrorString);
    }
}

/** 
 * Utility method to find an existing volume candidate for creating a new volume
 */
VolumeCandidateInfo selectVolumeCandidate(VolumeCandidateInfo[] candidates, long capacity) {
    // First fit in array order, not best fit. For usable sizes [50, 200, 120] and capacity 100,
    // the 200 entry is returned even though 120 is closer. Capacity 0 accepts the first candidate,
    // and an empty array gives null.
    for(int i = 0; i < candidates.length; i++) {
        if(candidates[i].getUsableSize() >= capacity) {
            return candidates[i];
        }
    }
    return null;
}

/** 
 * Utility method to find an existing volume candidate for creating a new volume
 */
VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] candidates, 
    long capacity, int count) {
    // A candidate needs both an exact drive count and enough usable size. For count 3 and capacity
    // 500, sizes [(3 drives, 400), (4 drives, 900), (3 drives, 600)] yield the third entry.
    for(int i = 0; i < candidates.length; i++) {
        if((candidates[i].getDriveCount() == count) && 
            (candidates[i].getUsableSize() >= capacity)) {
            return candidates[i];
        }
    }
    return null;
}

/** 
 * Utility method to find an existing volume candidate for creating a new volume
 */
VolumeCandidateInfo selectVolumeCandidateByGroup(VolumeCandidateInfo[] candidates, 
        VolumeGroupInfo group, long capacity) {
    VolumeGroupInfo candidateGroup = null;
    // Candidates from other groups' free extents are skipped by comparing group references. The
    // first extent of the target group with enough usable size is returned.
    for(int i = 0; i < candidates.length; i++) {
        candidateGroup = candidates[i].getFreeExtentInfo().getVolumeGroupInfo();
        if(candidateGroup.getReference().equals(group.getReference())) {
            if(candidates[i].getUsableSize() >= capacity) {
                return candidates[i];
            }
        }
    }
    return null;
}

/**
 * Collects the availability (type 0), NVSRAM (6) and mode (7) attributes for controller A or B.
 * Any other attribute aborts before a change is made. The changes are then applied in a fixed
 * order: availability, then mode, then NVSRAM, whatever order they came in. A failing step stops
 * the later ones.
 */
void setController(String controllerID, Vector attrSet) throws ScriptException {
    ControllerInfo cInfo;
    Attribute attr;
    NVSRAMAttribute nvsramAttr = null;
    NVSRAMRegion[] regions;
    boolean setNVSRAM = false, offlineIsSet = false, setMode = false;
    // One-byte buffer holding the value written at the requested NVSRAM offset.
    byte[] nvsramData = new byte[1];
    Enumeration attrEnum;
    String controllerStatusString = null;
    String controllerModeString = null;

    Trace.printf(15, "Set controller command called for controller %s.", controllerID);

    refreshFacadeAndInfos();
    //locate the controller info for the given controller.
    cInfo = getControllerInfo(controllerID);
    if(cInfo == null) {
        m_TwoArguments[0] = controllerID;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
        handleError(4, m_ErrorString, null);
        return;
    }

    //iterate through the attributes
    attrEnum = attrSet.elements();
    // A repeated attribute type overwrites the earlier value, so the last occurrence wins.
    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        switch(attr.getAttributeType()) {
            case 0:
                offlineIsSet = true;
                controllerStatusString = ((StringAttributeValuePair)attr).getValue();
                break;
            case 6:
                setNVSRAM = true;
                nvsramAttr = (NVSRAMAttribute)attr;
                break;
            case 7:
                setMode = true;
                controllerModeString = ((StringAttributeValuePair)attr).getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
                handleError(4, m_ErrorString, null);
                return;
        }
    }
    if(offlineIsSet == true) {
        // Only the localized offline word fails the controller; any other string sets it back to
        // optimal.
        if(controllerStatusString.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_OFFLINE"))) {
            Trace.println(15, "Attempting to place controller offline.");
            try {
                m_Facade.setControllerToFailed(cInfo);
            } catch(ManagementOperationFailedException e) {
                m_TwoArguments[0] = controllerID;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FAILING_CONTROLLER"), m_TwoArguments);
                handleError(2, m_ErrorString, e);
                return;
            }
        } else {
            Trace.println(15, "Attempting to place controller online.");
            try {
                m_Facade.setControllerToOptimal(cInfo);
            } catch(ManagementOperationFailedException e) {
                m_TwoArguments[0] = controllerID;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    if(setMode == true) {
        try {
            // Only the localized active word selects active mode; any other string selects
            // passive.
            if(controllerModeString.equalsIgnoreCase(Resource.getString("SE_CONT_MODE_ACTIVE"))) {
                Trace.println(15, "Attempting to set controller to active mode.");
                m_Facade.setControllerToActive(cInfo);
            } else {
                Trace.println(15, "Attempting to set controller to passive mode.");
                m_Facade.setControllerToPassive(cInfo);
            }
        } catch(ManagementOperationFailedException e) {
            m_TwoArguments[0] = controllerID;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_MODE"), m_TwoArguments);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(setNVSRAM == true) {
        int offset = nvsramAttr.getOffset();
        nvsramData[0] = nvsramAttr.getValue();
        byte mask = nvsramAttr.getMask();
        try {
            //if the mask is 255 we will just go with the value, otherwise, we read the existing value and
            //use the AND and OR operators to change the value.
            if(mask != (byte)0xFF) {
                Trace.printf(15, "Applying mask of %x.", new Integer(mask));
                // Region 238 is read and its first returned region is indexed by the attribute's
                // offset; the write below targets the same region.
                regions = m_Facade.getControllerNVSRAM(cInfo, 238);
                byte[] nvsram = regions[0].getRegionData();
                nvsramData[0] &= mask;
                nvsramData[0] = (byte)((nvsram[offset] &((byte)~mask)) | nvsramData[0]);
            }
            Trace.printf(15, "Setting controller NVSRAM offset %x to %x.", 
                new Integer(offset), new Integer(nvsramData[0]));

            m_Facade.setControllerNVSRAM(cInfo, 238, offset, nvsramData);
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NVSRAM"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
}

/**
 * Resolves the drive list first, so an unknown tray/slot aborts before attributes are checked.
 * Only attribute type 11 (hot spare, boolean) is accepted: true assigns all listed drives as hot
 * spares and false deassigns them. With no type-11 attribute nothing is changed, and if it
 * repeats, the last value wins.
 */
void setDrives(Vector driveSlots, Vector attrSet) throws ScriptException {
    Attribute attr;
    Enumeration attrEnum;
    Vector driveInfoVector;
    DriveInfo[] drives;
    boolean isSpare = false;
    boolean setSpare = false;

    Trace.println(15, "Set drives command called.");

    refreshFacadeAndInfos();
    //get a vector of Drives
    try {
        driveInfoVector = getDriveInfoList(driveSlots);
    } catch(ScriptException e) {
        handleError(e.getType(), e.toString(), null);
        return;
    }

    //iterate through the attributes
    attrEnum = attrSet.elements();
    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        //we are only interested in BooleanAttributeValuePairs
        switch(attr.getAttributeType()) {
            case 11:
                setSpare = true;
                isSpare = ((BooleanAttributeValuePair)attr).getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES"), m_OneArgument);
                handleError(4, m_ErrorString, null);
                return;
        }
    }
    if(setSpare == true) {
        // The whole list goes to the facade in one call, so spares are assigned or deassigned as
        // one set.
        drives = new DriveInfo[driveInfoVector.size()];
        for(int i = 0; i < driveInfoVector.size(); i++) {
            drives[i] = (DriveInfo)driveInfoVector.elementAt(i);
        }
        if(isSpare) {
            Trace.println(15, "Assigning drive list as hot spares.");
            try {
                m_Facade.assignSpecificDrivesAsHotSpares(drives);
            } catch(ManagementOperationFailedException e) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_SPARES"), m_OneArgument);
                m_ErrorString += Resource.getString("SE_PROB_CAUSE_ASSIGNING_SPARES");
                handleError(2, m_ErrorString, e);
                return;
            }
        } else {
            Trace.println(15, "Deassigning drive list as hot spares.");
            try {
                m_Facade.deassignDrivesAsHotSpares(drives);
            } catch(ManagementOperationFailedException e) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEASSIGNING_SPARES"), m_OneArgument);
                m_ErrorString += Resource.getString("SE_PROB_CAUSE_DEASSIGNING_SPARES");
                handleError(2, m_ErrorString, e);
                return;
            }
        }
    }
}

/**
 * Must be called before any command reports an error, since every message and thrown exception
 * reads the parser's line.
 */
void setParser(ScriptParser parser) {
    m_Parser = parser;
}

/**
 * First all attributes are parsed. The cache block size and media scan period are checked as they
 * are met, and an unknown type aborts before any change. The changes are then applied in a fixed
 * order: clear event log, media scan, cache, clocks, clear configuration, password, label. A
 * failing step stops the ones after it, while earlier ones stay applied.
 */
void setSArray(Vector attrSet) throws ScriptException {
    boolean cacheIsSet = false, mediaScanIsSet = false, labelIsSet = false, setClocks = false,
        passwordIsSet = false, resetMel = false, clearConfig = false;
    Attribute attr;
    Enumeration attrEnum;
    SACache cache, newCache;
    boolean cacheEnabled = false;
    int mediaScanPeriod = 0;
    String userLabel = null;
    String oldPassword, newPassword = null;

    Trace.println(15, "Set storage array command called.");

    refreshFacadeAndInfos();
    attrEnum = attrSet.elements();
    cache = m_SArrayInfo.getCache();
    // Cache changes are made on a copy of the current array cache, so settings not named in the
    // script keep their present values.
    newCache = new SACache(cache);
    //we'll use the oldPassword 
    oldPassword = m_Password;
    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        switch(attr.getAttributeType()) {
            case 13:
                labelIsSet = true;
                userLabel = ((StringAttributeValuePair)attr).getValue();
                break;
            case 1:
                cacheIsSet = true;
                cacheEnabled = ((BooleanAttributeValuePair)attr).getValue();
                break;
            case 24:
                cacheIsSet = true;
                newCache.setDemandFlushThreshold(((IntegerAttributeValuePair)attr).getValue());
                break;
            case 22:
                cacheIsSet = true;
                newCache.setDemandFlushAmount(((IntegerAttributeValuePair)attr).getValue());
                break;
            case 3:
                Integer cbs;
                // Type 3 selects the cache block size list. A value not supported after the ×1024
                // conversion aborts the whole command with the list of valid sizes.
                cbs = getSupportedSize(((IntegerAttributeValuePair)attr).getValue(), 3);
                if(cbs != null) {
                    cacheIsSet = true;
                    newCache.setCacheBlkSize(cbs);
                } else {
                    handleError(4, 
                        getSupportedSizeErrorString(3), null);
                    return;
                }
                break;
            case 23:
                clearConfig = ((BooleanAttributeValuePair)attr).getValue();
                break;
            case 21:
                {
                    IntegerAttributeValuePair pair;
                    int min, max, val;
                    pair = (IntegerAttributeValuePair)attr;
                    min = m_SArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
                    max = m_SArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();
                    val = pair.getValue();
                    //note that a zero value IS valid and means to disable the media scan
                    if(val != 0 && (val < min || val > max)) {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(min);
                        m_ThreeArguments[2] = new Integer(max);
                        m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"), m_ThreeArguments);
                        handleError(4, m_ErrorString, null);
                        return;
                    }
                    mediaScanIsSet = true;
                    mediaScanPeriod = pair.getValue();
                    break;
                }
            case 30:
                passwordIsSet = true;
                newPassword = ((StringAttributeValuePair)attr).getValue();
                break;
            case 31:
                resetMel = ((BooleanAttributeValuePair)attr).getValue();
                break;
            case 10:
                setClocks = ((BooleanAttributeValuePair)attr).getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
                handleError(4, m_ErrorString, null);
                return;
        }
    }

    if(resetMel == true) {
        Trace.println(15, "Attempting to clear event log.");
        try {
            m_Facade.resetMel();    
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_EVENT_LOG"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(mediaScanIsSet == true) {
        Trace.printf(15, "Attempting to set media scan rate to %d.", new Integer(mediaScanPeriod));
        try {
            m_Facade.setSAMediaScanPeriod(mediaScanPeriod);
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_MEDIA_SCAN"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    // Every cache change passes cacheEnabled too, which stays false unless attribute 1 set it.
    if(cacheIsSet == true) {
        Trace.println(15, "Attempting to set storage array cache values.");
        try {
            m_Facade.setSACacheParams(cacheEnabled, newCache);
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CACHE"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(setClocks == true) {
        Trace.println(15, "Attempting to set controller clocks.");
        try {
            m_Facade.setControllerTime();
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CLOCKS"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    // Clearing the configuration runs after the cache and clock changes and before the password
    // and label updates.
    if(clearConfig == true) {
        Trace.println(15, "Attempting to reset storage array configuration.");
        try {
            m_Facade.clearSAConfiguration();
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_CONFIG"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(passwordIsSet == true) {
        Trace.println(15, "Attempting to set password.");
        try {
            m_Facade.setSAPassword(oldPassword, newPassword);    
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_PASSWORD"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
        // The stored password changes only after the facade accepts it, so after a failure the old
        // password is still used on the next attempt.
        m_Password = newPassword;
    }
    if(labelIsSet == true) {
        Trace.println(15, "Attempting to set storage array user label.");
        try {
            m_Facade.setSAUserLabel(userLabel);    
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_USER_LABEL"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
}

/**
 * Sets whether handleError throws and so halts the script (true) or only prints (false).
 */
public void setStopOnError(boolean stopOnError) {
    m_StopOnError = stopOnError;
}

/**
 * Replaces the facade and reads its current snapshots without refreshing it. Unlike
 * refreshFacadeAndInfos, it does not check that any controller is present.
 */
void setStorageArrayFacade(StorageArrayFacade facade) {
    Trace.println(15, "Setting storage array facade.");
    m_Facade = facade;
    m_SArrayInfo = m_Facade.getStorageArrayInfo();
    m_ControllerInfos = m_SArrayInfo.getControllerInfos();
}

/**
 * Finds the volume by exact, unique label, then applies the attributes to copies of its current
 * cache and media scan settings, so settings not named keep their values. Changes are sent in a
 * fixed order: cache, media scan, reconstruction priority, label. The first failure stops the
 * rest.
 */
public void setVolumeCommand(String name, Vector attrSet) throws ScriptException {
    VolumeInfo volInfo = null;
    VolumeCache cache, newCache;
    VolumeMediaScanParams mediaScan, newMediaScan;
    Attribute attr;
    Enumeration attrEnum;
    boolean cacheIsSet = false, mediaScanIsSet = false, 
        reconPriorityIsSet = false, labelIsSet = false;
    int reconPriority = 0;
    String userLabel = null;

    Trace.printf(15, "Set volume command called for volume %s.", name);
    refreshFacadeAndInfos();
    attrEnum = attrSet.elements();

    // Two volumes with this label are reported as ambiguous; none is reported as an invalid name.
    try {
        volInfo = getVolumeInfo(name);
    } catch(Exception e) {
        m_TwoArguments[0] = name;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_SET_VOL"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
        handleError(4, m_ErrorString, null);
        return;
    }
    if(volInfo == null) {
        m_TwoArguments[0] = name;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_SET_VOL"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");
        handleError(4, m_ErrorString, null);
        return;
    }
    cache = volInfo.getCache();
    newCache = new VolumeCache(cache);
    mediaScan = volInfo.getMediaScan();
    newMediaScan = new VolumeMediaScanParams(mediaScan);
    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        switch(attr.getAttributeType()) {
            case 4:
                // The integer is wrapped as a CacheFlushModifier as given, without a range check
                // here.
                IntegerAttributeValuePair pair = (IntegerAttributeValuePair)attr;
                int info = pair.getValue();
                newCache.setCacheFlushModifier(new CacheFlushModifier(info));
                cacheIsSet = true;
                break;
            case 5:
                cacheIsSet = true;
                newCache.setCwob(((BooleanAttributeValuePair)attr).getValue());
                break;
            case 16:
                cacheIsSet = true;
                newCache.setReadCacheEnable(((BooleanAttributeValuePair)attr).getValue());
                break;
            case 17:
                mediaScanIsSet = true;
                newMediaScan.setParityValidationEnable(((BooleanAttributeValuePair)attr).getValue());
                break;
            case 18:
                mediaScanIsSet = true;
                newMediaScan.setEnable(((BooleanAttributeValuePair)attr).getValue());
                break;
            case 25:
                cacheIsSet = true;
                newCache.setMirrorEnable(((BooleanAttributeValuePair)attr).getValue());
                break;
            case 27:
                {
                    IntegerAttributeValuePair p;
                    int  max;
                    max = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
                    p = (IntegerAttributeValuePair)attr;
                    // Only an upper bound is enforced. With a maximum of 10, 12 is rejected and 10
                    // is accepted.
                    if(p.getValue() > max) {
                        m_TwoArguments[0] = new Integer(max);
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"), m_TwoArguments);
                        handleError(4, m_ErrorString, null);
                        return;
                    }
                    cacheIsSet = true;
                    newCache.setReadAheadMultiplier(p.getValue());
                    break;
                }
            case 28:
                cacheIsSet = true;
                newCache.setWriteCacheEnable(((BooleanAttributeValuePair)attr).getValue());
                break;
            case 15:
                reconPriorityIsSet = true;
                reconPriority = ((IntegerAttributeValuePair)attr).getValue();
                break;
            case 13:
                labelIsSet = true;
                userLabel = ((StringAttributeValuePair)attr).getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOLUME"), m_OneArgument);
                handleError(4, m_ErrorString, null);
                return;
        }
    }
    if(cacheIsSet == true) {
        Trace.println(15, "Attempting to set volume cache parameters.");
        try {
            m_Facade.setVolumeCacheParams(volInfo, newCache);
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(mediaScanIsSet == true) {
        Trace.println(15, "Attempting to set volume media scan parameters.");
        try {
            m_Facade.setVolumeMediaScanParams(volInfo, newMediaScan);
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_MEDIA_SCAN"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(reconPriorityIsSet == true) {
        Trace.printf(15, "Attempting to set volume reconstruction priority to %d", new Integer(reconPriority));
        try {
            m_Facade.setVolumeParams(volInfo, reconPriority);    
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_RECON"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
    if(labelIsSet == true) {
        Trace.printf(15, "Attempting to set volume user label to %s.", userLabel);
        try {
            m_Facade.setVolumeUserLabel(volInfo, userLabel);    
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_USER_LABEL"), m_OneArgument);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
}

/**
 * Only attribute type 12 (owner) is accepted. The owner label is resolved to controller A or B
 * after the loop, and ownership of the group is then assigned to that controller. With no owner
 * attribute the method refreshes, finds the group and does nothing more.
 */
void setVolumeGroup(int groupNum, Vector attrSet) throws ScriptException {
    VolumeGroupInfo group;
    Attribute attr;
    Enumeration attrEnum;
    boolean ownerIsSet = false;
    String owner = null;
    ControllerInfo cInfo;

    Trace.printf(15, "Set volume group command called for group.", new Integer(groupNum));
    refreshFacadeAndInfos();
    group = getVolumeGroup(groupNum);
    if(group == null) {
        m_TwoArguments[0] = new Integer(groupNum);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_SET_VOL_GROUP"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
        handleError(4, m_ErrorString, null);
        return;
    }
        attrEnum = attrSet.elements();
    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        //we are only interested in StringAValuePairs
        switch(attr.getAttributeType()) {
        case 12: 
            ownerIsSet = true;
            owner = ((StringAttributeValuePair)attr).getValue();
            break;
        default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"), m_OneArgument);
            handleError(4, m_ErrorString, null);
            return;
        }
    }

    if(ownerIsSet == true) {
        // An unknown label, or a slot with no controller, is reported before any facade call.
        cInfo = getControllerInfo(owner);
        if(cInfo == null) {
            m_TwoArguments[0] = owner;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SET_VOL_GROUP"), m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            handleError(4, m_ErrorString, null);
            return;
        }
        Trace.printf(15, "Attempting to set group owner to %s.", owner);
        try {
            m_Facade.assignVolumeGroupOwnership(group, cInfo);    
        } catch(ManagementOperationFailedException e) {
            m_TwoArguments[0] = new Integer(groupNum);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP"), m_TwoArguments);
            handleError(2, m_ErrorString, e);
            return;
        }
    }
}

/**
 * Replaces the output with a new autoflushing wrapper; later messages and show output go to the
 * new writer.
 */
public void setWriter(Writer out) {
    m_Out = new PrintWriter(out, true);
}

/**
 * Prints controller details in the order the attributes were given. Type 6 prints one NVSRAM byte
 * and type 7 prints the active or passive mode. An unknown attribute stops the loop, and anything
 * already printed stays printed.
 */
void showController(String controllerID, Vector attrSet) throws ScriptException {
    Attribute attr;
    Enumeration attrEnum;
    boolean isActive = false;
    NVSRAMRegion[] regions;
    ControllerInfo cInfo;

    Trace.printf(15, "Show controller command called for controller %s.", controllerID);
    refreshFacadeAndInfos();
    attrEnum = attrSet.elements();

    //locate the controller info for the given controller.
    cInfo = getControllerInfo(controllerID);
    if(cInfo == null) {
        m_TwoArguments[0] = controllerID;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SHOW_CONTROLLER"), m_TwoArguments);
        m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
        handleError(4, m_ErrorString, null);
        return;
    }

    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        switch (attr.getAttributeType()) {
            case 6:
            {
                int offset;
                NVSRAMAttribute nvAttr = (NVSRAMAttribute)attr;
                offset = nvAttr.getOffset();
                try {
                    // Each NVSRAM attribute makes its own read of region 238, so asking for
                    // several offsets means several facade calls.
                    regions = m_Facade.getControllerNVSRAM(cInfo, 238);
                } catch(ManagementOperationFailedException e) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_NVSRAM"), m_OneArgument);
                    handleError(2, m_ErrorString, e);
                    return;
                }
                byte nvsramByte = regions[0].getRegionData()[offset];
                // The mask makes the byte unsigned before hex formatting: byte -1 prints as "ff",
                // not "ffffffff".
                int nvsramInt = nvsramByte & 0xFF;
                m_ThreeArguments[0] = controllerID;
                m_ThreeArguments[1] = Integer.toHexString(offset);
                m_ThreeArguments[2] = Integer.toHexString(nvsramInt);
                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM"), m_ThreeArguments));
                break;
            }
            case 7:
            {
                // The mode comes from the snapshot taken by the refresh above, not from a new
                // query.
                isActive = cInfo.getActive();
                m_TwoArguments[0] = controllerID; 
                if(isActive == true) {
                    m_TwoArguments[1] = Resource.getString("SE_CONT_MODE_ACTIVE");
                } else {
                    m_TwoArguments[1] = Resource.getString("SE_CONT_MODE_PASSIVE");
                }  
                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_MODE"), m_TwoArguments));
                break;
            }
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_CONT"), m_OneArgument);
                handleError(4, m_ErrorString, null);
                return;
            
        }
    }
}

/**
 * Prints array details in the order the attributes were given: type 1 gives battery age and
 * remaining battery life, and type 8 gives the full profile. Type 9 only sets a flag, so health is
 * printed after the other output. An unknown attribute stops processing, and anything already
 * printed stays.
 */
void showSArray(Vector attrSet) throws ScriptException {
    Attribute attr;
    Enumeration attrEnum;
    FailureTypeEntry[] list;
    boolean showHealth = false;
    String healthString;
    int batteryAge, timeZoneOffset;
    SACache cache;

    Trace.println(15, "Show storage array command called.");
    refreshFacadeAndInfos();
    attrEnum = attrSet.elements();
    while(attrEnum.hasMoreElements()) {
        attr = (Attribute)attrEnum.nextElement();
        switch(attr.getAttributeType()) {
        case 9:
            showHealth = true;
            break;
        case 1:
            cache = m_SArrayInfo.getCache();
            batteryAge = cache.getBatteryAge();
            // Despite the variable name, this holds the battery life remaining, which fills the
            // message's second argument.
            timeZoneOffset = cache.getBatteryLifeRemaining();
            m_TwoArguments[0] = new Integer(batteryAge);
            m_TwoArguments[1] = new Integer(timeZoneOffset);
            m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_BATTERY_INSTALL_DATE"), m_TwoArguments));  
            break;
        case 8:
            Profile profile = new Profile(m_Facade);
            profile.getHostInterfaces();
            
            String string = profile.getProfileString();
            m_Out.println("Storage array profile");
            m_Out.println(string);
            break;
        default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_SARRAY"), m_OneArgument);
            handleError(4, m_ErrorString, null);
            return;
        }
    }
    if(showHealth == true) {
        try {
            list = m_Facade.getRecoveryFailureList();
        } catch(ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_HEALTH_STATUS"), m_OneArgument);
            // No exception is passed here, so only the message is printed and no return-code text.
            handleError(2, m_ErrorString, null);
            return;
        }
        // An empty failure list means optimal health. Otherwise the sub-optimal header is printed,
        // followed by one line per failure entry in list order.
        if(list.length < 1) {
            m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL"));
        } else {
            m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));
            for(int i = 0; i < list.length; i++) {
                healthString = RecoveryUtil.getFailureString(list[i]);
                m_Out.println(healthString);
            }
        }
    }
}

/**
 * Writes the text as given, with no formatting or line prefix.
 */
public void showString(String str) {
    Trace.println(15, "Show string command called.");
    m_Out.println(str);
}

/**
 * The facade gets the password first. It is then kept so that a later password change in setSArray
 * can send it as the old password.
 */
void specifyPassword(String password) {
    m_Facade.specifyPassword(password);
    m_Password = password;
}

/**
 * Parses a create-volume attribute vector into fields the create commands check. An absent
 * attribute leaves its field null, except segmentSize (0) and usageHint (3). Unsupported values
 * also leave null: an unmatched owner label, a segment size not in the list, or a RAID level
 * outside 0, 1, 3 and 5. It relies on the outer class's lookup helpers and its refreshed
 * snapshots.
 */
private class CreateVolumeAttributes {
    IntegerAttributeValuePair integerPair;
    CapacityAttributeValuePair capacityPair;
    StringAttributeValuePair stringPair;
    RAIDLevel raidLevel;
    ControllerInfo owner;
    String userLabel;
    Long capacity;
    /**
     * Usage 3 is used when no hint is given, the same value getUsageHint returns for an unknown
     * word.
     */
    VolumeUsage usageHint = new VolumeUsage(3);
    Enumeration attributes;
    Attribute pair;
    /**
     * Starts at 0 so that omitting the size passes the callers' null check. It becomes null only
     * when a given size is not supported.
     */
    Integer segmentSize = new Integer(0);

    CreateVolumeAttributes(Vector attrSet) throws ScriptException {
        attributes = attrSet.elements();
        while(attributes.hasMoreElements()) {
            pair = (Attribute)attributes.nextElement();
            // A repeated attribute type overwrites the earlier value, so the last occurrence wins.
            switch(pair.getAttributeType()) {
                case 12:
                    stringPair = (StringAttributeValuePair)pair;
                    owner = getControllerInfo(stringPair.getValue());
                    break;
                case 13:
                    stringPair = (StringAttributeValuePair)pair;
                    userLabel = stringPair.getValue();
                    break;
                case 14:
                    integerPair = (IntegerAttributeValuePair)pair;
                    segmentSize = getSupportedSize(integerPair.getValue(), 14);
                    break;
                case 20:
                    capacityPair = (CapacityAttributeValuePair)pair;
                    // The capacity value is boxed as given; callers read it with longValue and
                    // pass it to candidate selection.
                    capacity = new Long(capacityPair.getCapacity());
                    break;
                case 26:
                    integerPair = (IntegerAttributeValuePair)pair;
                    raidLevel = getRaidLevel(integerPair.getValue());
                    break;
                case 29:
                    stringPair = (StringAttributeValuePair)pair;
                    usageHint = getUsageHint(stringPair.getValue());
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), m_OneArgument);
                    // Without stop-on-error this returns from the constructor with the fields
                    // parsed so far, and the caller goes on checking them.
                    handleError(4, m_ErrorString, null);
                    return;
            }
        }
    }
}
}
