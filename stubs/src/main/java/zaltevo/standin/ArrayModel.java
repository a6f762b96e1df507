/*
 * Stand-in for the disk array, which can't be had here: the in-memory state of a small array and
 * the operations its procedures apply to it. Tests read and change the public fields while holding
 * the model's lock (synchronized (model)) and call change() after a change of their own.
 */
package zaltevo.standin;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDRMessageIOV;
import zaltevo.v0701api01.jrpc.XDRType;
import zaltevo.v0701api01.symbol.*;
import zaltevo.v0701api01.symbol.Host;

public class ArrayModel
{
    public static final long DRIVE_BYTES = 36L << 30;
    /** The only NVSRAM region the plug-in uses; each controller holds 256 bytes of it. */
    public static final int NVSRAM_REGION = 238;
    /**
     * Event types of the log entries as util/EventStrings describes them (hex), each with the texts
     * it logs; the first that fits is taken, else 1000. Drive and controller failures are critical.
     */
    private static final String[][] EVENT_TYPES = {
        { "2001", "Drive .* failed" }, { "3001", "Controller .* failed" }, { "2002", "Drive .* revived" },
        { "2003", ".* spare drives assigned" }, { "2004", ".* spare drives unassigned" },
        { "1201", "Volume group \\d+ created|Automatic configuration.*" }, { "5001", "Volume .* mapped to LUN .*" },
        { "1101", "Volume .* created" }, { "1102", "Volume .* deleted" }, { "1103", "Volume .* renamed to .*" },
        { "3003", "Controller .* optimal" }, { "3004", "Controller .* (active|passive)" },
        { "3005", "Firmware downloaded.*" }, { "3006", "NVSRAM .*" }, { "4001", "Configuration cleared" },
        { "4002", "Array renamed to .*" }, { "4003", "Array password changed" }, { "4004", "Media scan .*" },
        { "4005", "Tray positions set" }, { "4006", "(Array cache|Cache) settings.*" },
        { "5002", "Mapping moved to LUN .*" }, { "5003", "(Mapping of LUN|LUNMapping).* deleted" },
        { "5004", "(Host|Cluster|Type of host).*" } };
    /** How long a format, reconstruction, reconfiguration or redundancy check runs. */
    public static final long OPERATION_MILLIS = 4000;
    private static final byte[] NONE = new byte[12];

    /** A procedure refused with this ReturnCode value. */
    public static class Refused extends RuntimeException
    {
        public final int code;

        Refused(int code)
        {
            super("ReturnCode " + code);
            this.code = code;
        }
    }

    public final StorageArray storageArray = blank(new StorageArray());
    public final SAInfo saInfo = storageArray.getSaInfo();
    /** The controller tray, then a drive tray. */
    public final List<Tray> trays = new ArrayList<Tray>();
    /** The controller tray's fans, battery, power supplies and temperature sensor. */
    public final List<Component> components = new ArrayList<Component>();
    /** Controller A, then B; bootTimes and nvsram use the same order. */
    public final List<Controller> controllers = new ArrayList<Controller>();
    public final List<Drive> drives = new ArrayList<Drive>();
    public final List<VolumeGroup> volumeGroups = new ArrayList<VolumeGroup>();
    public final List<Volume> volumes = new ArrayList<Volume>();
    /** Worked out from the volume groups and volumes on every change. */
    public final List<FreeExtent> freeExtents = new ArrayList<FreeExtent>();
    public final List<Cluster> clusters = new ArrayList<Cluster>();
    public final List<Host> hosts = new ArrayList<Host>();
    public final List<HostPort> hostPorts = new ArrayList<HostPort>();
    public final List<LUNMapping> lunMappings = new ArrayList<LUNMapping>();
    /** Host ports the array sees that no host port definition names yet. */
    public final List<HostPort> unlabeledHostPorts = new ArrayList<HostPort>();
    public final List<MelEntry> mel = new ArrayList<MelEntry>();
    /** Epoch seconds at which each controller last started. */
    public final long[] bootTimes = new long[2];
    public final byte[][] nvsram = new byte[2][256];
    /** End time (epoch ms) of the operation running on a volume, shown by its action. */
    public final Map<Volume, Long> operations = new HashMap<Volume, Long>();
    /** End time (epoch ms) of the redundancy checks running. */
    public final Map<Volume, Long> parityChecks = new HashMap<Volume, Long>();
    /** Counters of each volume, as last sampled. */
    public final Map<Volume, VolumePerformanceInfo> performance = new HashMap<Volume, VolumePerformanceInfo>();
    /** Whether the array's lights blink to locate it, and the drives whose lights blink. */
    public boolean locatingArray;
    public final List<Drive> locatingDrives = new ArrayList<Drive>();
    /** The time (epoch seconds) each controller's clock was last set to, 0 before that. */
    public final long[] clocks = new long[2];
    /** The array password; empty when none is set. */
    public String password = "";
    public long configGeneration = 1;
    public long lastCriticalMelSeqNumber;
    public long nextMelSeqNumber = 1;

    private long m_LastRef;
    private int m_DownloadOffset;
    private final Map<ByteBuffer, Object> m_Objects = new HashMap<ByteBuffer, Object>();

    public ArrayModel()
    {
        saInfo.getSaId().setWorldWideName(Arrays.copyOf(newRef(), 16));
        saInfo.setManagementClassName("StandInArray");
        saInfo.setStorageArrayLabel(label("StandIn"));
        saInfo.setFwVersion(new byte[] { 5, 0, 1, 0 });
        saInfo.setAppVersion(new byte[] { 5, 0, 1, 0 });
        saInfo.setBootVersion(new byte[] { 5, 0, 0, 0 });
        saInfo.setNvsramVersion("N0500-01");
        storageArray.getSafeId().setWorldWideName(saInfo.getSaId().getWorldWideName());
        SACache cache = storageArray.getCache();
        cache.setBatteryAge(100);
        cache.setBatteryLifeRemaining(630);
        cache.setCacheBlkSize(4096);
        cache.setDemandFlushAmount(80);
        cache.setDemandFlushThreshold(80);
        FeatureParams features = storageArray.getFeatureParameters();
        features.setMaxHotSpares(4);
        features.setCacheBlockSizes(new int[] { 4096, 16384 });
        features.setMaxReadAheadMultiplier(4);
        features.setMinMediaScanPeriod(1);
        features.setMaxMediaScanPeriod(30);
        features.setSupportedSegSizes(new int[] { 8192, 16384, 32768, 65536, 131072, 262144 });
        features.setSegTransitions(new SegmentSizeTransition[] { new SegmentSizeTransition(1), new SegmentSizeTransition(2) });
        features.setMappableLUNCount(32);
        features.setMaxPartitionCount(8);
        storageArray.setMediaScanPeriod(30);
        storageArray.setHostPortType(new UserAssignedLabel[] { label("Windows"), label("Linux") });
        CompatibleFirmware compatible = blank(new CompatibleFirmware());
        compatible.setFwVersion(saInfo.getFwVersion());
        compatible.setCompatible(true);
        storageArray.setCompatibility(new CompatibleFirmware[] { compatible });

        Tray tray = newTray(1, 2);
        newTray(2, 0);
        int[] types = { 1, 1, 2, 3, 3, 4 };
        for (int i = 0; i < types.length; i++) {
            Component c = blank(new Component());
            c.getComponentRef().setRefToken(newRef());
            c.getStatus().setValue(1);
            place(c.getPhysicalLocation(), tray, i + 1);
            c.setSerialNumber("P000" + (i + 1));
            c.getComponentData().getComponentType().setValue(types[i]);
            components.add(c);
        }
        for (int slot = 1; slot <= 2; slot++) {
            Controller c = blank(new Controller());
            c.setActive(true);
            c.getStatus().setValue(1);
            c.getControllerRef().setRefToken(newRef());
            place(c.getPhysicalLocation(), tray, slot);
            c.setManufacturer("STANDIN");
            c.setAppVersion(version(saInfo.getAppVersion()));
            c.setBootVersion(version(saInfo.getBootVersion()));
            c.setProductID("SI-CTL");
            c.setSerialNumber("C000" + slot);
            c.setBoardID("5000");
            c.setCacheMemorySize(512);
            c.setProcessorMemorySize(128);
            c.setHostInterfaces(new IOInterfaceTypeData[] { fibre(slot, slot) });
            c.setDriveInterfaces(new IOInterfaceTypeData[] { fibre(1, 124 + slot), fibre(2, 124 + slot) });
            controllers.add(c);
            bootTimes[slot - 1] = System.currentTimeMillis() / 1000;
            for (int i = 0; i < nvsram[slot - 1].length; i++)
                nvsram[slot - 1][i] = (byte) i;
        }
        for (int slot = 1; slot <= 10; slot++) {
            Drive d = blank(new Drive());
            d.getDriveRef().setRefToken(newRef());
            d.getStatus().setValue(1);
            d.getCause().setValue(1);
            d.getInterfaceType().getDriveType().setValue(2);
            d.getInterfaceType().setFibre(new FibreDriveAddressInfo[] { loop(1, slot), loop(2, slot) });
            place(d.getPhysicalLocation(), tray, slot);
            d.setManufacturer("STANDIN");
            d.setProductID("SI-36G");
            d.setSerialNumber("D00" + slot);
            d.setSoftwareVersion("0100");
            d.setBlkSize(512);
            d.setUsableCapacity(DRIVE_BYTES);
            d.setRawCapacity(DRIVE_BYTES);
            d.setWorldWideName(Arrays.copyOfRange(d.getDriveRef().getRefToken(), 4, 12));
            drives.add(d);
        }
        // brought over from another array: offline until Initialize brings it online
        drives.get(9).setOffline(true);
        VolumeGroup group = newVolumeGroup(5, drives.subList(0, 4), controllers.get(0));
        newVolume(group, 0, 20L << 30, label("Data"), 65536);
        newVolume(group, 20L << 30, 30L << 30, label("Logs"), 65536);
        SYMbolRef cluster = createCluster(label("Group1"));
        HostCreationDescriptor host = new HostCreationDescriptor();
        host.setClusterRef(ref(new ClusterRef(), cluster.getRefToken()));
        host.setLabel(label("Host1"));
        SYMbolRef hostRef = createHost(host);
        hostPorts.add(hostPort(hostRef, 1, "Port1"));
        unlabeledHostPorts.add(hostPort(null, 2, ""));
        unlabeledHostPorts.add(hostPort(null, 3, ""));
        LUNMappingCreationDescriptor mapping = new LUNMappingCreationDescriptor();
        mapping.setVolumeRef(volumes.get(0).getVolumeRef());
        mapping.setMapRef(hostRef);
        createLUNMapping(mapping);
        mel.clear();
        nextMelSeqNumber = 1;
        configGeneration = 1;
        event("Controller A started", false);
        event("Controller B started", false);
        event("Volume group 1 created", false);
    }

    /** Makes a change to the fields visible: new generation, log entry, waiting getChangeInfo calls return. */
    public synchronized void change(String text, boolean critical)
    {
        configGeneration++;
        derive();
        event(text, critical);
        notifyAll();
    }

    /** Returns the object with this ref if it is of the given type, else null. */
    public <T> T find(SYMbolRef ref, Class<T> type)
    {
        Object o = m_Objects.get(ByteBuffer.wrap(ref.getRefToken()));
        return type.isInstance(o) ? type.cast(o) : null;
    }

    public List<Drive> drivesOf(VolumeGroup group)
    {
        List<Drive> list = new ArrayList<Drive>();
        for (Drive d : drives)
            if (same(d.getCurrentVolumeGroupRef(), group.getVolumeGroupRef()))
                list.add(d);
        return list;
    }

    public List<Volume> volumesOf(VolumeGroup group)
    {
        List<Volume> list = new ArrayList<Volume>();
        for (Volume v : volumes)
            if (same(v.getVolumeGroupRef(), group.getVolumeGroupRef()))
                list.add(v);
        return list;
    }

    /** 1 optimal, 2 degraded, 3 failed, from the failed drives of the group. */
    public int status(VolumeGroup group)
    {
        int failed = 0;
        for (Drive d : drivesOf(group))
            if (d.getStatus().getValue() != 1)
                failed++;
        return failed == 0 ? 1 : failed > 1 || group.getRaidLevel().getValue() == 0 ? 3 : 2;
    }

    // ---- procedures; a refused one throws Refused with its ReturnCode

    public DiscoveryResponse discoverControllers(int controller)
    {
        Controller c = controllers.get(controller);
        AccessibleController a = blank(new AccessibleController());
        a.setSlot(c.getPhysicalLocation().getSlot());
        a.setSaId(saInfo.getSaId());
        a.setThisController(c.getControllerRef());
        ControllerRef[] all = new ControllerRef[controllers.size()];
        for (int i = 0; i < all.length; i++)
            all[i] = controllers.get(i).getControllerRef();
        a.setAllControllers(all);
        DiscoveryResponse response = blank(new DiscoveryResponse());
        response.setControllers(new AccessibleController[] { a });
        return response;
    }

    public void assignVolumeGroupOwnership(VolumeGroupOwnershipUpdateDescriptor d)
    {
        VolumeGroup group = get(d.getVolumeGroupRef(), VolumeGroup.class, 33);
        Controller c = get(d.getManager(), Controller.class, 32);
        group.setCurrentManager(c.getControllerRef());
        group.setPreferredManager(c.getControllerRef());
        change("Volume group " + group.getSequenceNum() + " moved to controller " + name(c), false);
    }

    public void assignDrivesAsHotSpares(int count)
    {
        int assigned = 0;
        for (Drive d : drives)
            if (assigned < count && unassigned(d)) {
                d.setHotSpare(true);
                assigned++;
            }
        check(assigned > 0, 8);
        change(assigned + " hot spare drives assigned", false);
        check(assigned == count, 9);
    }

    /** Drives become hot spares (5) or stop being ones (8). */
    public void setHotSpares(DriveRefList list, boolean spare)
    {
        List<Drive> chosen = drives(list);
        for (Drive d : chosen)
            check(spare ? unassigned(d) : d.getHotSpare(), spare ? 7 : 55);
        for (Drive d : chosen)
            d.setHotSpare(spare);
        change(chosen.size() + (spare ? " hot spare drives assigned" : " hot spare drives unassigned"), false);
    }

    /** Free extents (1), drives given (2) or drive counts (3), for the RAID level asked. */
    public VolumeCandidateList getVolumeCandidates(VolumeCandidateRequest request)
    {
        int raid = request.getRaidLevel().getValue();
        int type = request.getCandidateSelectionType().getCandidateSelectionType().getValue();
        List<VolumeCandidate> list = new ArrayList<VolumeCandidate>();
        if (type == 1) {
            for (FreeExtent e : freeExtents)
                if (raid == -1 || raid == e.getRaidLevel().getValue())
                    list.add(candidate(type, e.getRaidLevel().getValue(),
                        drivesOf(find(e.getVolumeGroupRef(), VolumeGroup.class)), e));
        } else {
            List<Drive> free = new ArrayList<Drive>();
            for (Drive d : drives)
                if (unassigned(d))
                    free.add(d);
            if (type == 2) {
                List<Drive> chosen = new ArrayList<Drive>();
                for (DriveRef r : request.getCandidateSelectionType().getDriveRefList().getDriveRef())
                    chosen.add(find(r, Drive.class));
                free = free.containsAll(chosen) ? chosen : new ArrayList<Drive>();
            }
            for (int n = type == 2 ? free.size() : 1; n <= free.size(); n++)
                if (validCount(raid, n))
                    list.add(candidate(type, raid, free.subList(0, n), null));
        }
        VolumeCandidateList result = new VolumeCandidateList();
        result.setVolumeCandidate(list.toArray(new VolumeCandidate[list.size()]));
        return result;
    }

    /** On a free extent, or on a new volume group made of the candidate's drives. */
    public void createVolume(VolumeCreationDescriptor d)
    {
        VolumeCandidate c = d.getCandidate();
        Controller owner = get(d.getManager(), Controller.class, 32);
        int segment = d.getSegmentSize() == 0 ? 65536 : d.getSegmentSize();
        checkVolumeLabel(d.getLabel(), null);
        check(contains(storageArray.getFeatureParameters().getSupportedSegSizes(), segment), 40);
        VolumeGroup group;
        long offset = 0;
        if (!Arrays.equals(c.getFreeExtentRef().getRefToken(), NONE)) {
            FreeExtent e = get(c.getFreeExtentRef(), FreeExtent.class, 36);
            check(d.getCapacity() > 0 && d.getCapacity() <= e.getRawCapacity(), 84);
            group = find(e.getVolumeGroupRef(), VolumeGroup.class);
            offset = e.getSectorOffset() * 512;
        } else {
            int raid = c.getRaidLevel().getValue();
            List<Drive> chosen = drives(c.getDriveRefList());
            check(validCount(raid, chosen.size()), 53);
            for (Drive x : chosen)
                check(unassigned(x), 7);
            check(d.getCapacity() > 0 && d.getCapacity() <= capacity(raid, chosen), 84);
            group = newVolumeGroup(raid, chosen, owner);
        }
        newVolume(group, offset, d.getCapacity(), d.getLabel(), segment);
        change("Volume " + text(d.getLabel()) + " created", false);
    }

    /** Deleting the last volume of a group deletes the group. */
    public void deleteVolume(VolumeRef ref)
    {
        Volume v = get(ref, Volume.class, 34);
        volumes.remove(v);
        for (Iterator<LUNMapping> i = lunMappings.iterator(); i.hasNext();)
            if (same(i.next().getVolumeRef(), ref))
                i.remove();
        operations.remove(v);
        parityChecks.remove(v);
        performance.remove(v);
        VolumeGroup group = find(v.getVolumeGroupRef(), VolumeGroup.class);
        if (volumesOf(group).isEmpty()) {
            for (Drive d : drivesOf(group))
                d.setCurrentVolumeGroupRef(ref(new VolumeGroupRef(), NONE));
            volumeGroups.remove(group);
        }
        change("Volume " + text(v.getLabel()) + " deleted", false);
    }

    /** Failed (10), passive (24), active (25) or optimal again (36); ownership moves off a stopped one. */
    public void setControllerState(ControllerRef ref, int procedure)
    {
        Controller c = get(ref, Controller.class, 32);
        c.setActive(procedure == 25 || procedure == 36);
        if (procedure == 10 || procedure == 36)
            c.getStatus().setValue(procedure == 10 ? 2 : 1);
        if (!c.getActive()) {
            Controller other = controllers.get(1 - controllers.indexOf(c));
            for (VolumeGroup g : volumeGroups)
                if (same(g.getCurrentManager(), c.getControllerRef()))
                    g.setCurrentManager(other.getControllerRef());
        }
        change("Controller " + name(c) + (procedure == 10 ? " failed" : procedure == 24 ? " passive"
            : procedure == 25 ? " active" : " optimal"), procedure == 10);
    }

    /**
     * Failed (11; a volume group that can't lose it fails with it), initialized (13, only when in
     * no volume group; the drive comes online) or optimal again (37).
     */
    public void setDriveState(DriveRef ref, int procedure)
    {
        Drive d = get(ref, Drive.class, 35);
        VolumeGroup group = find(d.getCurrentVolumeGroupRef(), VolumeGroup.class);
        check(procedure != 13 || group == null, 7);
        d.getStatus().setValue(procedure == 11 ? 2 : 1);
        d.getCause().setValue(procedure == 11 ? 2 : 1);
        if (procedure == 13) {
            d.setHotSpare(false);
            d.setOffline(false);
        }
        change("Drive in slot " + d.getPhysicalLocation().getSlot() + (procedure == 11 ? " failed"
            : procedure == 13 ? " initialized" : " revived"), procedure == 11);
    }

    public void startVolumeFormat(VolumeRef ref)
    {
        Volume v = get(ref, Volume.class, 34);
        startOperations(Arrays.asList(v), 6, "Format of volume " + text(v.getLabel()) + " started");
    }

    /** One chunk of a download (14, 15, 85, 86); the last chunk puts the image in use. */
    public void download(int procedure, FirmwareUpdateDescriptor f, String target)
    {
        byte[] chunk = f.getFirmwareChunkImage();
        check(f.getTotalSize() > 0, 71);
        check(f.getOffset() == 0 || f.getOffset() == m_DownloadOffset, 68);
        check(f.getOffset() + chunk.length <= f.getTotalSize(), 69);
        check(procedure != 14 || f.getFirmwareVersion().length == 4, 4);
        m_DownloadOffset = f.getOffset() + chunk.length;
        if (m_DownloadOffset < f.getTotalSize())
            return;
        if (procedure == 14) {
            saInfo.setFwVersion(f.getFirmwareVersion());
            saInfo.setAppVersion(f.getFirmwareVersion());
            for (Controller c : controllers)
                c.setAppVersion(version(f.getFirmwareVersion()));
        } else if (procedure == 15) {
            saInfo.setNvsramVersion(UnicodeTranslator.getString(f.getFirmwareVersion()));
        }
        if (procedure == 14 || procedure == 15)
            reboot();
        change((procedure == 15 ? "NVSRAM" : "Firmware") + " downloaded to " + target, false);
    }

    public void resetMel()
    {
        mel.clear();
        change("Event log cleared", false);
    }

    public void setVolumeGroupOffline(VolumeGroupRef ref, boolean offline)
    {
        VolumeGroup group = get(ref, VolumeGroup.class, 33);
        group.setOffline(offline);
        change("Volume group " + group.getSequenceNum() + (offline ? " placed offline" : " placed online"), false);
    }

    /** The drive is back in service; the volumes of its group rebuild onto it. */
    public void startDriveReconstruction(DriveRef ref)
    {
        Drive d = get(ref, Drive.class, 35);
        VolumeGroup group = find(d.getCurrentVolumeGroupRef(), VolumeGroup.class);
        check(group != null, 4);
        d.getStatus().setValue(1);
        d.getCause().setValue(1);
        startOperations(volumesOf(group), 4, "Reconstruction of drive in slot " + d.getPhysicalLocation().getSlot() + " started");
    }

    /** The drives named start blinking; refused with 35 if one is unknown. */
    public void locate(DriveRefList list)
    {
        locatingDrives.addAll(drives(list));
    }

    /** Moves the volumes of the group together so that its free capacity is one extent. */
    public void startVolumeGroupDefrag(VolumeGroupRef ref)
    {
        VolumeGroup group = get(ref, VolumeGroup.class, 33);
        long at = 0;
        for (Volume v = nextVolume(group, 0); v != null; v = nextVolume(group, at)) {
            v.setSectorOffset(at / 512);
            at = end(v);
        }
        startOperations(volumesOf(group), 5, "Defragmentation of volume group " + group.getSequenceNum() + " started");
    }

    public void startVolumeGroupExpansion(VolumeGroupExpansionDescriptor d)
    {
        VolumeGroup group = get(d.getVolumeGroupRef(), VolumeGroup.class, 33);
        DriveRefList list = new DriveRefList();
        list.setDriveRef(d.getDriveRef());
        List<Drive> added = drives(list);
        for (Drive x : added)
            check(unassigned(x), 7);
        check(!added.isEmpty() && validCount(group.getRaidLevel().getValue(), drivesOf(group).size() + added.size()), 54);
        for (Drive x : added)
            x.setCurrentVolumeGroupRef(group.getVolumeGroupRef());
        startOperations(volumesOf(group), 5, "Expansion of volume group " + group.getSequenceNum() + " started");
    }

    public void startVolumeRAIDMigration(VolumeRAIDMigrationDescriptor d)
    {
        VolumeGroup group = get(d.getVolumeGroupRef(), VolumeGroup.class, 33);
        int raid = d.getNewRaidLevel().getValue();
        check(validCount(raid, drivesOf(group).size()), 53);
        for (Volume v : volumesOf(group))
            check(end(v) <= capacity(raid, drivesOf(group)), 84);
        group.getRaidLevel().setValue(raid);
        for (Volume v : volumesOf(group))
            v.getRaidLevel().setValue(raid);
        startOperations(volumesOf(group), 5, "Volume group " + group.getSequenceNum() + " changing to RAID " + raid);
    }

    public void startVolumeSegmentSizing(VolumeSegmentSizingDescriptor d)
    {
        Volume v = get(d.getVolumeRef(), Volume.class, 34);
        check(contains(storageArray.getFeatureParameters().getSupportedSegSizes(), d.getNewSegmentSize()), 40);
        v.setSegmentSize(d.getNewSegmentSize());
        startOperations(Arrays.asList(v), 5, "Segment size of volume " + text(v.getLabel()) + " changing");
    }

    public void setSACacheParams(SACacheParamsUpdateDescriptor d)
    {
        SACache cache = storageArray.getCache();
        check(contains(storageArray.getFeatureParameters().getCacheBlockSizes(), d.getCacheBlkSize()), 41);
        check(d.getDemandFlushThreshold() >= 0 && d.getDemandFlushThreshold() <= 100, 42);
        check(d.getDemandFlushAmount() >= 0 && d.getDemandFlushAmount() <= d.getDemandFlushThreshold(), 43);
        cache.setCacheBlkSize(d.getCacheBlkSize());
        cache.setDemandFlushThreshold(d.getDemandFlushThreshold());
        cache.setDemandFlushAmount(d.getDemandFlushAmount());
        if (d.getResetBatteryAge()) {
            cache.setBatteryLifeRemaining(cache.getBatteryAge() + cache.getBatteryLifeRemaining());
            cache.setBatteryAge(0);
        }
        change("Array cache settings changed", false);
    }

    public void setSAUserLabel(UserAssignedLabel label)
    {
        check(label.getValue().length <= 60, 44);
        saInfo.setStorageArrayLabel(label);
        change("Array renamed to " + text(label), false);
    }

    public void setControllerTime(int controller, long seconds)
    {
        clocks[controller] = seconds;
        change("Clock of controller " + name(controllers.get(controller)) + " set to " + seconds, false);
    }

    public void setVolumeCacheParams(VolumeCacheParamsUpdateDescriptor d)
    {
        Volume v = get(d.getVolumeRef(), Volume.class, 34);
        check(d.getCacheFlushModifier().getValue() >= 0 && d.getCacheFlushModifier().getValue() <= 15, 45);
        check(d.getReadAheadMultiplier() >= 0
            && d.getReadAheadMultiplier() <= storageArray.getFeatureParameters().getMaxReadAheadMultiplier(), 46);
        VolumeCache cache = v.getCache();
        cache.setCwob(d.getCwob());
        cache.setMirrorEnable(d.getMirrorEnable());
        cache.setMirrorActive(d.getMirrorEnable());
        cache.setReadCacheEnable(d.getReadCacheEnable());
        cache.setReadCacheActive(d.getReadCacheEnable());
        cache.setWriteCacheEnable(d.getWriteCacheEnable());
        cache.setWriteCacheActive(d.getWriteCacheEnable());
        cache.getCacheFlushModifier().setValue(d.getCacheFlushModifier().getValue());
        cache.setReadAheadMultiplier(d.getReadAheadMultiplier());
        change("Cache settings of volume " + text(v.getLabel()) + " changed", false);
    }

    public void setVolumeParams(VolumeParamsUpdateDescriptor d)
    {
        Volume v = get(d.getVolumeRef(), Volume.class, 34);
        check(d.getReconPriority() >= 0 && d.getReconPriority() <= 4, 47);
        v.setReconPriority(d.getReconPriority());
        change("Reconstruction priority of volume " + text(v.getLabel()) + " changed", false);
    }

    public void setVolumeUserLabel(VolumeLabelUpdateDescriptor d)
    {
        Volume v = get(d.getVolumeRef(), Volume.class, 34);
        checkVolumeLabel(d.getLabel(), v);
        String old = text(v.getLabel());
        v.setLabel(d.getLabel());
        change("Volume " + old + " renamed to " + text(d.getLabel()), false);
    }

    public void setHostInterfaceParams(InterfaceUpdateDescriptor d)
    {
        Controller c = get(d.getControllerRef(), Controller.class, 32);
        check(d.getPreferredID() >= 0 && d.getPreferredID() <= 127, 51);
        for (IOInterfaceTypeData i : c.getHostInterfaces()) {
            i.getFibre().setLoopID(d.getPreferredID());
            i.getFibre().setHardAddress(d.getPreferredID());
        }
        change("Loop ID of controller " + name(c) + " set to " + d.getPreferredID(), false);
    }

    public void forceVolumeGroupToOptimal(VolumeGroupRef ref)
    {
        VolumeGroup group = get(ref, VolumeGroup.class, 33);
        for (Drive d : drivesOf(group)) {
            d.getStatus().setValue(1);
            d.getCause().setValue(1);
        }
        group.setOffline(false);
        change("Volume group " + group.getSequenceNum() + " revived", false);
    }

    public ObjectBundle getObjectGraph(int controller)
    {
        finishOperations();
        ObjectBundle bundle = new ObjectBundle();
        bundle.setConfigGeneration(configGeneration);
        bundle.setSa(storageArray);
        getSAInfo(controller);
        bundle.setTray(trays.toArray(new Tray[trays.size()]));
        bundle.setComponent(components.toArray(new Component[components.size()]));
        bundle.setController(controllers.toArray(new Controller[controllers.size()]));
        bundle.setDrive(drives.toArray(new Drive[drives.size()]));
        bundle.setVolumeGroup(volumeGroups.toArray(new VolumeGroup[volumeGroups.size()]));
        bundle.setVolume(volumes.toArray(new Volume[volumes.size()]));
        bundle.setFreeExtent(freeExtents.toArray(new FreeExtent[freeExtents.size()]));
        StoragePoolBundle pools = bundle.getStoragePoolBundle();
        pools.setCluster(clusters.toArray(new Cluster[clusters.size()]));
        pools.setHost(hosts.toArray(new Host[hosts.size()]));
        pools.setHostPort(hostPorts.toArray(new HostPort[hostPorts.size()]));
        pools.setLunMapping(lunMappings.toArray(new LUNMapping[lunMappings.size()]));
        return bundle;
    }

    public int getVolumeActionPercentComplete(VolumeRef ref)
    {
        finishOperations();
        return percent(operations.get(find(ref, Volume.class)));
    }

    public FailureTypeList getRecoveryFailureList()
    {
        List<FailureTypeEntry> list = new ArrayList<FailureTypeEntry>();
        for (Drive d : drives)
            if (d.getStatus().getValue() != 1 && find(d.getCurrentVolumeGroupRef(), VolumeGroup.class) == null)
                failure(list, 23).setDriveFail(d.getDriveRef());
        for (VolumeGroup g : volumeGroups) {
            if (g.getOffline())
                failure(list, 22).setVolGroupOffline(g.getVolumeGroupRef());
            else if (status(g) == 3)
                failure(list, 17).setVolFail(g.getVolumeGroupRef());
            else if (status(g) == 2)
                failure(list, 13).setVolDegraded(g.getVolumeGroupRef());
            if (!same(g.getCurrentManager(), g.getPreferredManager()))
                failure(list, 10).setNonPreferredPath(g.getPreferredManager());
        }
        for (Controller c : controllers)
            if (c.getStatus().getValue() != 1)
                failure(list, 28).setOfflineCtl(c.getControllerRef());
            else if (!c.getActive())
                failure(list, 29).setPassiveCtl(c.getControllerRef());
        FailureTypeList result = new FailureTypeList();
        result.setFailureList(list.toArray(new FailureTypeEntry[list.size()]));
        return result;
    }

    /** The array's info with the boot time of the controller asked. */
    public SAInfo getSAInfo(int controller)
    {
        saInfo.setBootTime(bootTimes[controller]);
        return saInfo;
    }

    /**
     * The counters the performance monitor shows, as the controller asked counts them: the time is
     * the seconds since that controller booted, and the counters grow by one second's load a second.
     */
    public VolumePerformanceInfoList getVolumePerformanceInfo(int controller, VolumeRefList list)
    {
        int time = (int) (System.currentTimeMillis() / 1000 - bootTimes[controller]);
        VolumeRef[] refs = list.getVolumeRef();
        VolumePerformanceInfo[] samples = new VolumePerformanceInfo[refs.length];
        for (int i = 0; i < refs.length; i++) {
            Volume v = find(refs[i], Volume.class);
            VolumePerformanceInfo p = performance.get(v);
            if (p == null) {
                p = blank(new VolumePerformanceInfo());
                p.setVolumeRef(refs[i]);
                if (v != null)
                    performance.put(v, p);
            }
            p.setTime(time);
            if (v != null) {
                p.setTotalRequestsServiced(time * 100);
                p.setTotalReadRequests(time * 60);
                p.setTotalBlocksRequested(time * 1600);
                p.setTotalCacheReadChecks(time * 60);
                p.setTotalCacheReadCheckHits(time * 45);
            }
            samples[i] = p;
        }
        VolumePerformanceInfoList result = new VolumePerformanceInfoList();
        result.setVolumePerf(samples);
        return result;
    }

    public void setSATrayPositions(TrayPositionList list)
    {
        TrayPosition[] positions = list.getTrayPosition();
        check(positions.length == trays.size(), 49);
        for (TrayPosition p : positions) {
            boolean known = false;
            for (Tray t : trays)
                known |= t.getTrayId() == p.getTrayId();
            check(known, 4);
        }
        storageArray.setTrayPositionList(list);
        change("Tray positions set", false);
    }

    public void setVolumeMediaScanParams(VolumeMediaScanParamsUpdateDescriptor d)
    {
        Volume v = get(d.getVolumeRef(), Volume.class, 34);
        v.setMediaScan(d.getNewParams());
        change("Media scan settings of volume " + text(v.getLabel()) + " changed", false);
    }

    public void setSAMediaScanPeriod(int days)
    {
        FeatureParams f = storageArray.getFeatureParameters();
        check(days == 0 || days >= f.getMinMediaScanPeriod() && days <= f.getMaxMediaScanPeriod(), 48);
        storageArray.setMediaScanPeriod(days);
        change("Media scan period set to " + days + " days", false);
    }

    /** Waits up to maxWait seconds (at most 30) for a change from the one the caller knows. */
    public synchronized ChangeInfo getChangeInfo(ChangeQueryDescriptor query) throws InterruptedException
    {
        ChangeInfo known = query.getLastKnown();
        long end = System.currentTimeMillis() + Math.min(query.getMaxWait(), 30) * 1000L;
        while (true) {
            finishOperations();
            long now = System.currentTimeMillis();
            if (known.getConfigGeneration() != configGeneration
                || known.getLastCriticalMelSeqNumber() != lastCriticalMelSeqNumber || now >= end)
                break;
            long wake = end;
            for (long t : operations.values())
                wake = Math.min(wake, t);
            wait(Math.max(1, wake - now));
        }
        ChangeInfo info = new ChangeInfo();
        info.setConfigGeneration(configGeneration);
        info.setLastCriticalMelSeqNumber(lastCriticalMelSeqNumber);
        return info;
    }

    /** Removes volume groups, volumes, hot spares, storage partitions and the password; the controllers restart. */
    public void clearSAConfiguration()
    {
        volumeGroups.clear();
        volumes.clear();
        clusters.clear();
        hosts.clear();
        hostPorts.clear();
        lunMappings.clear();
        operations.clear();
        parityChecks.clear();
        performance.clear();
        for (Drive d : drives) {
            d.setCurrentVolumeGroupRef(ref(new VolumeGroupRef(), NONE));
            d.setHotSpare(false);
        }
        password = "";
        reboot();
        change("Configuration cleared", false);
    }

    /** One RAID 5 volume group with one volume on all unassigned drives. */
    public void autoSAConfiguration()
    {
        List<Drive> free = new ArrayList<Drive>();
        for (Drive d : drives)
            if (unassigned(d))
                free.add(d);
        check(validCount(5, free.size()), 82);
        VolumeGroup group = newVolumeGroup(5, free, controllers.get(0));
        newVolume(group, 0, capacity(5, free), label("Auto" + group.getSequenceNum()), 65536);
        change("Automatic configuration made volume group " + group.getSequenceNum(), false);
    }

    /** From the oldest entry kept to the next sequence number (exclusive). */
    public MelExtent getMelExtent()
    {
        MelExtent extent = new MelExtent();
        extent.setStartingSeqNum(mel.isEmpty() ? nextMelSeqNumber : mel.get(0).getSequenceNumber());
        extent.setEndingSeqNum(nextMelSeqNumber);
        return extent;
    }

    /** The entries from start to end inclusive, at most 64; only critical ones if asked. */
    public MelEntryList getMelEntries(MelExtent extent, boolean critical)
    {
        List<MelEntry> list = new ArrayList<MelEntry>();
        for (MelEntry e : mel)
            if (e.getSequenceNumber() >= extent.getStartingSeqNum() && e.getSequenceNumber() <= extent.getEndingSeqNum()
                && (!critical || e.getPriority().getValue() == 0) && list.size() < 64)
                list.add(e);
        MelEntryList result = new MelEntryList();
        result.setEvents(list.toArray(new MelEntry[list.size()]));
        return result;
    }

    public NVSRAMRegionList getControllerNVSRAM(int controller, NVSRAMRegionId id)
    {
        NVSRAMRegionList list = new NVSRAMRegionList();
        list.setNvsram(new NVSRAMRegion[0]);
        if (id.getValue() == NVSRAM_REGION) {
            NVSRAMRegion region = new NVSRAMRegion();
            region.setRegionId(id);
            region.setRegionData(nvsram[controller].clone());
            list.setNvsram(new NVSRAMRegion[] { region });
        }
        return list;
    }

    public void setControllerNVSRAM(int controller, NVSRAMUpdateDescriptor d)
    {
        byte[] data = d.getRegionData();
        check(d.getRegionId().getValue() == NVSRAM_REGION, 50);
        check(d.getOffset() >= 0 && d.getOffset() + data.length <= nvsram[controller].length, 68);
        System.arraycopy(data, 0, nvsram[controller], d.getOffset(), data.length);
        change("NVSRAM of controller " + name(controllers.get(controller)) + " changed", false);
    }

    /** The new password comes DES-CBC encrypted with a key and IV derived from the current one. */
    public void setSAPassword(EncryptedPassword p)
    {
        PKCS5EncryptionData d = p.getPkcs5Data();
        check(p.getType().getValue() == 1, 52);
        byte[] plain;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(UnicodeTranslator.getBytes(password));
            byte[] key = sha.digest(d.getSalt());
            for (int i = 1; i < d.getIterations(); i++)
                key = sha.digest(key);
            Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"), new IvParameterSpec(key, 12, 8));
            plain = des.doFinal(d.getCipherText());
        } catch (GeneralSecurityException e) {
            throw new Refused(52);
        }
        check(plain.length <= 60, 4);
        password = UnicodeTranslator.getString(plain);
        change("Array password changed", false);
    }

    public void startVolumeParityCheck(VolumeRef ref)
    {
        Volume v = get(ref, Volume.class, 34);
        check(!parityChecks.containsKey(v), 90);
        check(v.getStatus().getValue() == 1 && !v.getOffline(), 38);
        parityChecks.put(v, System.currentTimeMillis() + OPERATION_MILLIS);
        change("Redundancy check of volume " + text(v.getLabel()) + " started", false);
    }

    /** Percent done, then -1 (passed) once; -4 when no check runs. */
    public int getParityCheckProgress(VolumeRef ref)
    {
        Volume v = find(ref, Volume.class);
        int done = percent(parityChecks.get(v));
        if (done == 100)
            return parityChecks.remove(v) == null ? -4 : -1;
        return done;
    }

    public SYMbolRef createHost(HostCreationDescriptor d)
    {
        check(Arrays.equals(d.getClusterRef().getRefToken(), NONE) || find(d.getClusterRef(), Cluster.class) != null, 59);
        check(partitionLabelOk(d.getLabel()), 58);
        Host host = blank(new Host());
        host.getHostRef().setRefToken(newRef());
        host.setClusterRef(d.getClusterRef());
        host.setLabel(d.getLabel());
        hosts.add(host);
        change("Host " + text(d.getLabel()) + " created", false);
        return host.getHostRef();
    }

    public SYMbolRef createCluster(UserAssignedLabel label)
    {
        check(partitionLabelOk(label), 58);
        Cluster cluster = blank(new Cluster());
        cluster.getClusterRef().setRefToken(newRef());
        cluster.setLabel(label);
        clusters.add(cluster);
        change("Host group " + text(label) + " created", false);
        return cluster.getClusterRef();
    }

    /** Deleting a host group keeps its hosts; deleting a host deletes its ports; mappings to either go. */
    public void deleteTopologyElement(SYMbolRef ref)
    {
        Object o = find(ref, Object.class);
        check(o instanceof Cluster || o instanceof Host || o instanceof HostPort, 59);
        for (Host h : hosts)
            if (same(h.getClusterRef(), ref))
                h.setClusterRef(ref(new ClusterRef(), NONE));
        for (Iterator<HostPort> i = hostPorts.iterator(); i.hasNext();) {
            HostPort p = i.next();
            if (same(p.getHostRef(), ref)) {
                unmap(p.getHostPortRef());
                i.remove();
            }
        }
        clusters.remove(o);
        hosts.remove(o);
        hostPorts.remove(o);
        unmap(ref);
        change(o.getClass().getSimpleName() + " deleted", false);
    }

    /** Renames a host group (69) or a host (71). */
    public void rename(SYMbolRefWithUAL d)
    {
        Object o = find(d.getRef(), Object.class);
        check(partitionLabelOk(d.getLabel()), 58);
        check(o instanceof Cluster || o instanceof Host, 59);
        if (o instanceof Cluster)
            ((Cluster) o).setLabel(d.getLabel());
        else
            ((Host) o).setLabel(d.getLabel());
        change(o.getClass().getSimpleName() + " renamed to " + text(d.getLabel()), false);
    }

    /** Moves a host into a host group or, with a zero ref, out of any (72). */
    public void moveHost(SYMbolRefPair d)
    {
        Host host = get(d.getItemRef(), Host.class, 59);
        check(Arrays.equals(d.getContainerRef().getRefToken(), NONE) || find(d.getContainerRef(), Cluster.class) != null, 59);
        host.setClusterRef(ref(new ClusterRef(), d.getContainerRef().getRefToken()));
        change("Host " + text(host.getLabel()) + " moved", false);
    }

    /** Gives a host port to another host (76). */
    public void moveHostPort(SYMbolRefPair d)
    {
        HostPort port = get(d.getItemRef(), HostPort.class, 60);
        Host host = get(d.getContainerRef(), Host.class, 59);
        port.setHostRef(host.getHostRef());
        change("Host port " + text(port.getLabel()) + " moved to host " + text(host.getLabel()), false);
    }

    public SYMbolRef createHostPort(HostPortCreationDescriptor d)
    {
        get(d.getHostRef(), Host.class, 59);
        checkHostPort(null, d.getHostPortName(), d.getLabel());
        check(d.getHostPortTypeIndex() >= 0 && d.getHostPortTypeIndex() < storageArray.getHostPortType().length, 4);
        HostPort port = hostPort(d.getHostRef(), 0, "");
        port.setHostPortName(d.getHostPortName());
        port.setLabel(d.getLabel());
        port.setHostPortTypeIndex(d.getHostPortTypeIndex());
        hostPorts.add(port);
        for (Iterator<HostPort> i = unlabeledHostPorts.iterator(); i.hasNext();)
            if (Arrays.equals(i.next().getHostPortName().getValue(), d.getHostPortName().getValue()))
                i.remove();
        change("Host port " + text(d.getLabel()) + " created", false);
        return port.getHostPortRef();
    }

    public void renameHostPort(HostPortRenameDescriptor d)
    {
        HostPort port = get(d.getHostPortRef(), HostPort.class, 60);
        checkHostPort(port, d.getHostPortName(), d.getLabel());
        port.setHostPortName(d.getHostPortName());
        port.setLabel(d.getLabel());
        change("Host port renamed to " + text(d.getLabel()), false);
    }

    /** Maps a volume to a host, host port, host group or, with a zero ref, the default group. */
    public SYMbolRef createLUNMapping(LUNMappingCreationDescriptor d)
    {
        Volume v = get(d.getVolumeRef(), Volume.class, 61);
        for (LUNMapping m : lunMappings)
            check(!same(m.getVolumeRef(), d.getVolumeRef()), 63);
        LUNMapping mapping = blank(new LUNMapping());
        mapping.getLunMappingRef().setRefToken(newRef());
        mapping.setSsid(v.getVolumeHandle());
        mapping.setPerms(d.getPerms());
        mapping.setVolumeRef(v.getVolumeRef());
        map(mapping, d.getLun(), d.getMapRef());
        lunMappings.add(mapping);
        change("Volume " + text(v.getLabel()) + " mapped to LUN " + d.getLun(), false);
        return mapping.getLunMappingRef();
    }

    public void deleteLUNMapping(LUNMappingRef ref)
    {
        LUNMapping mapping = get(ref, LUNMapping.class, 64);
        lunMappings.remove(mapping);
        change("Mapping of LUN " + mapping.getLun() + " deleted", false);
    }

    public void setHostPortType(HostPortTypeUpdateDescriptor d)
    {
        HostPort port = get(d.getHostPortRef(), HostPort.class, 60);
        check(d.getHostPortTypeIndex() >= 0 && d.getHostPortTypeIndex() < storageArray.getHostPortType().length, 4);
        port.setHostPortTypeIndex(d.getHostPortTypeIndex());
        change("Type of host port " + text(port.getLabel()) + " changed", false);
    }

    public void moveLUNMapping(LUNMappingUpdateDescriptor d)
    {
        map(get(d.getLunMappingRef(), LUNMapping.class, 64), d.getLun(), d.getMapRef());
        change("Mapping moved to LUN " + d.getLun(), false);
    }

    /**
     * Only a test calls this, for the capability its job needs: the array starts with none, and
     * enableFeature refuses every key. The caller calls change().
     */
    public void enableForTest(int capability)
    {
        PremiumFeature feature = blank(new PremiumFeature());
        feature.setCapability(capability(capability));
        feature.setIsEnabled(true);
        feature.setIsCompliant(true);
        feature.setIsWithinLimits(true);
        storageArray.setPremiumFeatures(append(storageArray.getPremiumFeatures(), feature));
        storageArray.setCapabilities(append(storageArray.getCapabilities(), capability(capability)));
    }

    /** Turns a premium feature off; turning one on needs a key, and no key is valid here. */
    public void disableFeature(Capability capability)
    {
        for (PremiumFeature f : storageArray.getPremiumFeatures())
            if (f.getCapability().getValue() == capability.getValue()) {
                f.setIsEnabled(false);
                List<Capability> left = new ArrayList<Capability>();
                for (Capability c : storageArray.getCapabilities())
                    if (c.getValue() != capability.getValue())
                        left.add(c);
                storageArray.setCapabilities(left.toArray(new Capability[left.size()]));
                change("Premium feature " + capability.getValue() + " disabled", false);
                return;
            }
        throw new Refused(93);
    }

    // ---- helpers

    /** An XDR stream of zeros decodes to an object whose every field is set, to zero or empty. */
    static <T extends XDRType> T blank(T object)
    {
        XDRMessageIOV zeros = new XDRMessageIOV();
        zeros.addFullBuffer(new byte[4096]);
        try {
            object.xdrDecode(new XDRInputStream(zeros));
        } catch (RPCError e) {
            throw new IllegalStateException(e.getMessage());
        }
        return object;
    }

    static <T extends SYMbolRef> T ref(T ref, byte[] token)
    {
        ref.setRefToken(token);
        return ref;
    }

    static boolean same(SYMbolRef a, SYMbolRef b)
    {
        return Arrays.equals(a.getRefToken(), b.getRefToken());
    }

    public static UserAssignedLabel label(String text)
    {
        UserAssignedLabel label = new UserAssignedLabel();
        label.setValue(UnicodeTranslator.getBytes(text));
        return label;
    }

    public static String text(UserAssignedLabel label)
    {
        return UnicodeTranslator.getString(label.getValue());
    }

    private static void check(boolean ok, int code)
    {
        if (!ok)
            throw new Refused(code);
    }

    private <T> T get(SYMbolRef ref, Class<T> type, int code)
    {
        T found = find(ref, type);
        check(found != null, code);
        return found;
    }

    private byte[] newRef()
    {
        return ByteBuffer.allocate(12).putInt(0x53490000).putLong(++m_LastRef).array();
    }

    private void event(String text, boolean critical)
    {
        MelEntry e = blank(new MelEntry());
        e.setSequenceNumber(nextMelSeqNumber++);
        e.setEventType(0x1000);
        for (int i = EVENT_TYPES.length - 1; i >= 0; i--)
            if (text.matches(EVENT_TYPES[i][1]))
                e.setEventType(Integer.parseInt(EVENT_TYPES[i][0], 16));
        e.setTimeStamp(System.currentTimeMillis() / 1000);
        e.getCategory().setValue(critical ? 2 : 5);
        e.getPriority().setValue(critical ? 0 : 1);
        e.setRawData(text.getBytes());
        mel.add(e);
        if (critical)
            lastCriticalMelSeqNumber = e.getSequenceNumber();
    }

    /** Works out free extents, volume states, available drives and the ref index. */
    private void derive()
    {
        List<FreeExtent> old = new ArrayList<FreeExtent>(freeExtents);
        freeExtents.clear();
        for (VolumeGroup g : volumeGroups) {
            long at = 0;
            long size = capacity(g.getRaidLevel().getValue(), drivesOf(g));
            for (Volume v = nextVolume(g, 0); v != null; v = nextVolume(g, at)) {
                freeExtent(old, g, at, v.getSectorOffset() * 512);
                at = end(v);
                v.getStatus().setValue(status(g));
                v.setOffline(g.getOffline());
            }
            freeExtent(old, g, at, size);
        }
        HashSet<ByteBuffer> partitions = new HashSet<ByteBuffer>();
        for (LUNMapping m : lunMappings)
            if (m.getType().getValue() != 8)
                partitions.add(ByteBuffer.wrap(m.getMapRef().getRefToken()));
        storageArray.setDefinedPartitionCount(partitions.size());
        List<Object> all = new ArrayList<Object>();
        all.addAll(trays);
        all.addAll(controllers);
        all.addAll(drives);
        all.addAll(volumeGroups);
        all.addAll(volumes);
        all.addAll(freeExtents);
        all.addAll(clusters);
        all.addAll(hosts);
        all.addAll(hostPorts);
        all.addAll(lunMappings);
        m_Objects.clear();
        for (Object o : all)
            m_Objects.put(ByteBuffer.wrap(refOf(o).getRefToken()), o);
        for (Drive d : drives)
            d.setAvailable(unassigned(d));
        saInfo.setNeedsAttention(getRecoveryFailureList().getFailureList().length > 0);
        boolean reconstructing = false;
        for (Volume v : volumes)
            reconstructing |= v.getAction().getValue() == 4;
        saInfo.setFixing(reconstructing);
    }

    private static SYMbolRef refOf(Object o)
    {
        return o instanceof Tray ? ((Tray) o).getTrayRef() : o instanceof Controller ? ((Controller) o).getControllerRef()
            : o instanceof Drive ? ((Drive) o).getDriveRef() : o instanceof VolumeGroup ? ((VolumeGroup) o).getVolumeGroupRef()
            : o instanceof Volume ? ((Volume) o).getVolumeRef() : o instanceof FreeExtent ? ((FreeExtent) o).getFreeExtentRef()
            : o instanceof Cluster ? ((Cluster) o).getClusterRef() : o instanceof Host ? ((Host) o).getHostRef()
            : o instanceof HostPort ? ((HostPort) o).getHostPortRef() : ((LUNMapping) o).getLunMappingRef();
    }

    /** The bytes from start to end of a volume group, if any, as a free extent; it keeps its ref while it starts at the same place. */
    private void freeExtent(List<FreeExtent> old, VolumeGroup group, long start, long end)
    {
        if (end <= start)
            return;
        FreeExtent e = blank(new FreeExtent());
        e.getFreeExtentRef().setRefToken(newRef());
        for (FreeExtent o : old)
            if (same(o.getVolumeGroupRef(), group.getVolumeGroupRef()) && o.getSectorOffset() == start / 512)
                e.setFreeExtentRef(o.getFreeExtentRef());
        e.setSectorOffset(start / 512);
        e.setRawCapacity(end - start);
        e.getRaidLevel().setValue(group.getRaidLevel().getValue());
        e.setVolumeGroupRef(group.getVolumeGroupRef());
        freeExtents.add(e);
    }

    /** The volume of the group that starts first at or after the given byte. */
    private Volume nextVolume(VolumeGroup group, long at)
    {
        Volume next = null;
        for (Volume v : volumesOf(group))
            if (v.getSectorOffset() * 512 >= at && (next == null || v.getSectorOffset() < next.getSectorOffset()))
                next = v;
        return next;
    }

    /** The first byte after the volume, rounded up to a whole sector. */
    private static long end(Volume v)
    {
        return v.getSectorOffset() * 512 + v.getCapacity() + 511 & ~511L;
    }

    /** A tray of the type (1 controller, 2 drive) with 12 drive slots, placed after the trays before it. */
    private Tray newTray(int type, int controllerSlots)
    {
        Tray tray = blank(new Tray());
        tray.setTrayId(trays.size());
        tray.getType().setValue(type);
        tray.getOrientation().setValue(1);
        tray.setNumControllerSlots(controllerSlots);
        tray.setNumDriveSlots(12);
        tray.getTrayRef().setRefToken(newRef());
        tray.setVendorName("STANDIN");
        tray.setSerialNumber("T000" + (trays.size() + 1));
        trays.add(tray);
        TrayPosition position = new TrayPosition();
        position.setTrayId(tray.getTrayId());
        TrayPositionList positions = storageArray.getTrayPositionList();
        positions.setTrayPosition(append(positions.getTrayPosition(), position));
        return tray;
    }

    private VolumeGroup newVolumeGroup(int raid, List<Drive> members, Controller owner)
    {
        VolumeGroup group = blank(new VolumeGroup());
        group.getVolumeGroupRef().setRefToken(newRef());
        int sequence = 1;
        for (VolumeGroup g : volumeGroups)
            sequence = Math.max(sequence, g.getSequenceNum() + 1);
        group.setSequenceNum(sequence);
        group.getRaidLevel().setValue(raid);
        group.setWorldWideName(Arrays.copyOf(group.getVolumeGroupRef().getRefToken(), 16));
        group.setCurrentManager(owner.getControllerRef());
        group.setPreferredManager(owner.getControllerRef());
        for (Drive d : members)
            d.setCurrentVolumeGroupRef(group.getVolumeGroupRef());
        volumeGroups.add(group);
        return group;
    }

    private void newVolume(VolumeGroup group, long offset, long bytes, UserAssignedLabel label, int segment)
    {
        Volume v = blank(new Volume());
        v.getVolumeRef().setRefToken(newRef());
        int handle = 0;
        for (Volume other : volumes)
            handle = Math.max(handle, other.getVolumeHandle() + 1);
        v.setVolumeHandle(handle);
        v.getRaidLevel().setValue(group.getRaidLevel().getValue());
        v.setSectorOffset(offset / 512);
        v.setWorldWideName(Arrays.copyOf(v.getVolumeRef().getRefToken(), 16));
        v.setLabel(label);
        v.setBlkSize(512);
        v.setCapacity(bytes);
        v.setReconPriority(1);
        v.setSegmentSize(segment);
        v.getAction().setValue(1);
        VolumeCache cache = v.getCache();
        cache.setMirrorEnable(true);
        cache.setMirrorActive(true);
        cache.setReadCacheEnable(true);
        cache.setReadCacheActive(true);
        cache.setWriteCacheEnable(true);
        cache.setWriteCacheActive(true);
        cache.getCacheFlushModifier().setValue(4);
        cache.setReadAheadMultiplier(1);
        v.getMediaScan().setEnable(true);
        v.getStatus().setValue(1);
        v.setVolumeGroupRef(group.getVolumeGroupRef());
        volumes.add(v);
    }

    /** A host port of the host (null: an unlabeled one) with a name ending in the given number. */
    private HostPort hostPort(SYMbolRef host, int number, String label)
    {
        HostPort port = blank(new HostPort());
        port.getHostPortRef().setRefToken(host == null ? NONE : newRef());
        port.getHostPortName().setValue(new byte[] { 0x21, 0, 0, (byte) 0xe0, (byte) 0x8b, 0, 0, (byte) number });
        port.setLabel(label(label));
        if (host != null)
            port.setHostRef(ref(new HostRef(), host.getRefToken()));
        return port;
    }

    private void checkHostPort(HostPort port, HostPortName name, UserAssignedLabel label)
    {
        check(name.getValue().length == 8, 60);
        for (HostPort p : hostPorts)
            check(p == port || !Arrays.equals(p.getHostPortName().getValue(), name.getValue()), 57);
        check(partitionLabelOk(label), 58);
    }

    /** Sets the LUN and target of a mapping; the LUN must be free at that target. */
    private void map(LUNMapping mapping, int lun, SYMbolRef target)
    {
        Object o = find(target, Object.class);
        int type = Arrays.equals(target.getRefToken(), NONE) ? 8 : o instanceof Host ? 3 : o instanceof HostPort ? 2
            : o instanceof Cluster ? 4 : 0;
        check(type != 0, 59);
        check(lun >= 0 && lun <= 255, 4);
        for (LUNMapping m : lunMappings)
            check(m == mapping || m.getLun() != lun || !same(m.getMapRef(), target), 62);
        mapping.setLun(lun);
        mapping.getType().setValue(type);
        mapping.setMapRef(ref(new SYMbolRef(), target.getRefToken()));
    }

    private void unmap(SYMbolRef target)
    {
        for (Iterator<LUNMapping> i = lunMappings.iterator(); i.hasNext();)
            if (same(i.next().getMapRef(), target))
                i.remove();
    }

    private void startOperations(List<Volume> list, int action, String text)
    {
        for (Volume v : list) {
            v.getAction().setValue(action);
            operations.put(v, System.currentTimeMillis() + OPERATION_MILLIS);
        }
        change(text, false);
    }

    /** Operations whose time is up end, and the volumes show no action again. */
    private void finishOperations()
    {
        for (Iterator<Map.Entry<Volume, Long>> i = operations.entrySet().iterator(); i.hasNext();) {
            Map.Entry<Volume, Long> e = i.next();
            if (e.getValue() <= System.currentTimeMillis()) {
                i.remove();
                e.getKey().getAction().setValue(1);
                change("Operation on volume " + text(e.getKey().getLabel()) + " completed", false);
            }
        }
    }

    /** Percent done of an operation ending at this time; 100 when none runs. */
    private static int percent(Long end)
    {
        long left = end == null ? 0 : Math.max(0, end - System.currentTimeMillis());
        return (int) (100 - left * 100 / OPERATION_MILLIS);
    }

    private void reboot()
    {
        for (int i = 0; i < bootTimes.length; i++)
            bootTimes[i] = Math.max(System.currentTimeMillis() / 1000, bootTimes[i] + 1);
    }

    /** The drives named; refused with 35 if one is unknown. */
    private List<Drive> drives(DriveRefList list)
    {
        List<Drive> found = new ArrayList<Drive>();
        for (DriveRef r : list.getDriveRef())
            found.add(get(r, Drive.class, 35));
        return found;
    }

    private boolean unassigned(Drive d)
    {
        return find(d.getCurrentVolumeGroupRef(), VolumeGroup.class) == null && !d.getHotSpare()
            && d.getStatus().getValue() == 1 && !d.getOffline();
    }

    private VolumeCandidate candidate(int type, int raid, List<Drive> members, FreeExtent extent)
    {
        VolumeCandidate c = blank(new VolumeCandidate());
        c.getRaidLevel().setValue(raid);
        c.setRawSize(extent != null ? extent.getRawCapacity() : members.size() * DRIVE_BYTES);
        c.setUsableSize(extent != null ? extent.getRawCapacity() : capacity(raid, members));
        c.setDriveCount(members.size());
        if (extent != null)
            c.setFreeExtentRef(extent.getFreeExtentRef());
        DriveRef[] refs = new DriveRef[members.size()];
        for (int i = 0; i < refs.length; i++)
            refs[i] = members.get(i).getDriveRef();
        c.getDriveRefList().setDriveRef(refs);
        c.getCandidateSelectionType().setValue(type);
        return c;
    }

    private void checkVolumeLabel(UserAssignedLabel label, Volume renamed)
    {
        check(partitionLabelOk(label), 44);
        for (Volume v : volumes)
            check(v == renamed || !text(v.getLabel()).equals(text(label)), 44);
    }

    private static boolean partitionLabelOk(UserAssignedLabel label)
    {
        return label.getValue().length > 0 && label.getValue().length <= 60;
    }

    private static boolean validCount(int raid, int drives)
    {
        return drives <= 30 && (raid == 0 ? drives >= 1 : raid == 1 ? drives >= 2 && drives % 2 == 0
            : (raid == 3 || raid == 5) && drives >= 3);
    }

    /** Usable bytes of a volume group of these drives at this RAID level. */
    private static long capacity(int raid, List<Drive> members)
    {
        long smallest = Long.MAX_VALUE;
        for (Drive d : members)
            smallest = Math.min(smallest, d.getUsableCapacity());
        int data = raid == 0 ? members.size() : raid == 1 ? members.size() / 2 : members.size() - 1;
        return members.isEmpty() ? 0 : data * smallest;
    }

    private static <T> T[] append(T[] array, T item)
    {
        T[] longer = Arrays.copyOf(array, array.length + 1);
        longer[array.length] = item;
        return longer;
    }

    private static boolean contains(int[] values, int value)
    {
        for (int v : values)
            if (v == value)
                return true;
        return false;
    }

    private static FailureTypeEntry failure(List<FailureTypeEntry> list, int type)
    {
        FailureTypeEntry entry = new FailureTypeEntry();
        entry.getRecFailureType().setValue(type);
        list.add(entry);
        return entry;
    }

    private static Capability capability(int value)
    {
        Capability c = new Capability();
        c.setValue(value);
        return c;
    }

    private static String name(Controller c)
    {
        return c.getPhysicalLocation().getSlot() == 1 ? "A" : "B";
    }

    private static String version(byte[] v)
    {
        return String.format("%02d.%02d.%02d.%02d", v[0] & 0xff, v[1] & 0xff, v[2] & 0xff, v[3] & 0xff);
    }

    private static void place(Location location, Tray tray, int slot)
    {
        location.setTrayRef(tray.getTrayRef());
        location.setSlot(slot);
    }

    private static FibreDriveAddressInfo loop(int channel, int loopId)
    {
        FibreDriveAddressInfo address = new FibreDriveAddressInfo();
        address.setChannel(channel);
        address.setLoopID(loopId);
        return address;
    }

    private static IOInterfaceTypeData fibre(int channel, int loopId)
    {
        IOInterfaceTypeData data = blank(new IOInterfaceTypeData());
        data.getInterfaceType().setValue(2);
        FibreInterfaceInfo fc = blank(new FibreInterfaceInfo());
        fc.setChannel(channel);
        fc.setLoopID(loopId);
        fc.setHardAddress(loopId);
        fc.setSpeed(2);
        fc.setNodeName(new byte[] { 0x20, 0, 0, (byte) 0xa0, (byte) 0xb8, 0, 0, (byte) loopId });
        fc.setPortName(new byte[] { 0x20, (byte) channel, 0, (byte) 0xa0, (byte) 0xb8, 0, 0, (byte) loopId });
        fc.getTopology().setValue(3);
        fc.getLinkStatus().setValue(1);
        data.setFibre(fc);
        return data;
    }
}
