/*
 * Reads and writes one failure record in XDR form as a tagged union: a RecoveryFailureType comes
 * first, and its value picks which single member follows on the wire. One field exists for each
 * possible member, and only the member named by recFailureType carries meaningful data at a time.
 * xdrDecode and xdrEncode run the same value-to-member table, so data written by one side is read
 * back into the same field by the other. The getters and setters expose the live member objects,
 * and the copy constructor shares them. Callers must keep recFailureType and the matching member
 * in agreement.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FailureTypeEntry
    implements  XDRType, SYMbolAPIConstants
{
    /**
     * Every field is created at declaration, so xdrDecode can decode into the existing objects
     * without allocating or null-checking them; recFailureType is the discriminant, and each other
     * field is one arm of the union.
     */
    private RecoveryFailureType     recFailureType     = new RecoveryFailureType();
    private ComponentRef        fanFail     = new ComponentRef();
    private ComponentRef        powerSupplyFail = new ComponentRef();
    private ComponentRef        miniHubFail     = new ComponentRef();
    private ComponentRef        esmFail     = new ComponentRef();
    private ComponentRef        batteryWarn     = new ComponentRef();
    private ComponentRef        batteryFail     = new ComponentRef();
    private ComponentRef        nominalTempWarn  = new ComponentRef();
    private ComponentRef        maxTempWarn     = new ComponentRef();
    private ComponentRef        upsOnBattery = new ComponentRef();
    private ControllerRef   nonPreferredPath = new ControllerRef();
    private ControllerRef   memParityError     = new ControllerRef();
    private ControllerRef   chFail     = new ControllerRef();
    private VolumeGroupRef  volDegraded     = new VolumeGroupRef();
    private VolumeGroupRef  volFailInterruptedWrite = new VolumeGroupRef();
    private VolumeGroupRef volFailDuringModify     = new VolumeGroupRef();
    private VolumeGroupRef  volFail     = new VolumeGroupRef();
    private VolumeGroupRef  volFailMultiRaid = new VolumeGroupRef();
    private VolumeGroupRef     volFailDuringModifyMultiRaid = new VolumeGroupRef();
    /**
     * volImpaired is the only arm declared as a VolumeRef, while its neighbours are VolumeGroupRef
     * arms, so its wire shape follows the VolumeRef type.
     */
    private VolumeRef        volImpaired     = new VolumeRef();
    private VolumeGroupRef  volFailAwaitingInit = new VolumeGroupRef();
    private VolumeGroupRef  volHotSpareInUse = new VolumeGroupRef();
    private VolumeGroupRef  volGroupOffline     = new VolumeGroupRef();
    private DriveRef       driveFail     = new DriveRef();
    /**
     * driveFailImpendingHigh and driveFailImpendingMed are declared as VolumeGroupRef, while
     * driveFailImpendingLow is a DriveRef; the declared type, not the field name, decides which
     * encoding these arms use.
     */
    private VolumeGroupRef  driveFailImpendingHigh = new VolumeGroupRef();
    private VolumeGroupRef  driveFailImpendingMed = new VolumeGroupRef();
    private DriveRef       driveFailImpendingLow = new DriveRef();
    private DriveRef       driveUncertified     = new DriveRef();
    private ControllerRef   offlineCtl     = new ControllerRef();
    private ControllerRef   passiveCtl     = new ControllerRef();
    private PremiumFeature  premiumFeature     = new PremiumFeature ();
    private TrayRef        trayCodeMismatch = new TrayRef();
    /**
     * The three redundancy-failure arms are composite types that carry their own xdrDecode and
     * xdrEncode, which this class calls as it calls the reference arms.
     */
    private DriveLostRedundancyFailure     driveRedundancyFailure = new DriveLostRedundancyFailure();
    private TrayLostRedundancyFailure   trayRedundancyFailure = new TrayLostRedundancyFailure();
    private EsmLostRedundancyFailure       esmRedundancyFailure = new EsmLostRedundancyFailure();
    private TrayRef               trayIDMismatch = new TrayRef();
    private TrayRefList         trayIDConflicts = new TrayRefList();
    private ComponentRef        gbicFailed = new ComponentRef();
    private ControllerRef       miswire = new ControllerRef();

    /**
     * Leaves every member as the fresh instance from its field initializer, ready for xdrDecode to
     * fill.
     */
    public                                      FailureTypeEntry                () {}

    /**
     * This copy is shallow: every field takes the same object reference as r, so both entries
     * share all their members. If xdrDecode is later called on either entry, the shared arm and
     * the discriminant change in both entries.
     */
    public                                      FailureTypeEntry                (FailureTypeEntry r)
    {
        recFailureType       = r.recFailureType;
        fanFail          = r.fanFail;
        powerSupplyFail      = r.powerSupplyFail;
        miniHubFail          = r.miniHubFail;
        esmFail          = r.esmFail;
        batteryWarn          = r.batteryWarn;
        batteryFail          = r.batteryFail;
        nominalTempWarn       = r.nominalTempWarn;
        maxTempWarn          = r.maxTempWarn;
        upsOnBattery     = r.upsOnBattery;
        nonPreferredPath          = r.nonPreferredPath;
        memParityError          = r.memParityError;
        chFail          = r.chFail;
        volDegraded          = r.volDegraded;
        volFailInterruptedWrite    = r.volFailInterruptedWrite;
        volFailDuringModify        = r.volFailDuringModify;
        volFail          = r.volFail;
        volFailMultiRaid        = r.volFailMultiRaid    ;
        volFailDuringModifyMultiRaid   = r.volFailDuringModifyMultiRaid   ;
        volImpaired          =  r.volImpaired;
        volFailAwaitingInit   = r.volFailAwaitingInit;
        volHotSpareInUse      = r.volHotSpareInUse;
        volGroupOffline          = r.volGroupOffline;
        driveFail          = r.driveFail;
        driveFailImpendingHigh   = r.driveFailImpendingHigh  ;
        driveFailImpendingMed   = r.driveFailImpendingMed  ;
        driveFailImpendingLow   = r.driveFailImpendingLow;
        driveUncertified          = r.driveUncertified;
        offlineCtl          = r.offlineCtl;
        passiveCtl          = r.passiveCtl;
        premiumFeature     = r.premiumFeature;
        trayCodeMismatch   = r.trayCodeMismatch;
        driveRedundancyFailure   = r.driveRedundancyFailure;
        trayRedundancyFailure = r.trayRedundancyFailure;
        esmRedundancyFailure   = r.esmRedundancyFailure;
        trayIDMismatch   = r.trayIDMismatch;
        trayIDConflicts   = r.trayIDConflicts;
        gbicFailed       = r.gbicFailed     ;
        miswire              = r.miswire;
    }

    /**
     * The getters return the member objects themselves, not copies, so changes made through a
     * returned object change what xdrEncode writes. Only the getter for the arm selected by
     * recFailureType returns data that came from the last decode.
     */
    public ComponentRef                        getBatteryFail                (){return batteryFail;}

    public ComponentRef                        getBatteryWarn                (){return batteryWarn;}
    public ControllerRef                       getChFail                       (){return chFail;}

    public DriveRef                        getDriveFail                (){return driveFail        ;}

    public VolumeGroupRef                       getDriveFailImpendingHigh       (){return driveFailImpendingHigh  ;}

    public DriveRef                       getDriveFailImpendingLow       (){return driveFailImpendingLow  ;}

    public VolumeGroupRef                       getDriveFailImpendingMed       (){return driveFailImpendingMed;}

    public DriveLostRedundancyFailure                       getDriveRedundancyFailure                (){return driveRedundancyFailure;}

    public DriveRef                       getDriveUncertified                (){return driveUncertified        ;}

    public ComponentRef                        getEsmFail                (){return esmFail        ;}

    public EsmLostRedundancyFailure                       getEsmRedundancyFailure                (){return esmRedundancyFailure;}

    public ComponentRef                        getFanFail                (){return fanFail        ;}

    public ComponentRef                        getGbicFailed                (){return gbicFailed        ;}

    public ComponentRef                        getMaxTempWarn                (){return maxTempWarn        ;}

    public ControllerRef                       getMemParityError                (){return memParityError        ;}

    public ComponentRef                        getMiniHubFail                (){return miniHubFail        ;}

    public ControllerRef                       getMiswire                (){return miswire        ;}

    public ComponentRef                        getNominalTempWarn                (){return nominalTempWarn        ;}

    public ControllerRef                       getNonPreferredPath                (){return nonPreferredPath        ;}

    public ControllerRef                      getOfflineCtl                (){return offlineCtl        ;}

    public ControllerRef                       getPassiveCtl                (){return passiveCtl        ;}

    public ComponentRef                        getPowerSupplyFail                (){return powerSupplyFail     ;}

    public PremiumFeature                       getPremiumFeature                (){return premiumFeature  ;}

    /**
     * After xdrDecode, this object tells which one getter holds the freshly decoded arm; the other
     * getters return objects that this decode did not touch.
     */
    public RecoveryFailureType                       getRecFailureType                (){return recFailureType        ;}

    public TrayRef                       getTrayCodeMismatch                (){return trayCodeMismatch;}

    public TrayRefList                       getTrayIDConflicts                (){return trayIDConflicts  ;}

    public TrayRef                       getTrayIDMismatch                (){return trayIDMismatch        ;}

    public TrayLostRedundancyFailure                       getTrayRedundancyFailure                (){return trayRedundancyFailure;}

    public ComponentRef                       getUpsOnBattery                (){return upsOnBattery        ;}

    public VolumeGroupRef                       getVolDegraded                (){return volDegraded        ;}

    public VolumeGroupRef                       getVolFail                (){return volFail        ;}

    public VolumeGroupRef                       getVolFailAwaitingInit                (){return volFailAwaitingInit        ;}

    public VolumeGroupRef                       getVolFailDuringModify                (){return volFailDuringModify        ;}

    public VolumeGroupRef                       getVolFailDuringModifyMultiRaid                (){return volFailDuringModifyMultiRaid        ;}

    public VolumeGroupRef                       getVolFailInterruptedWrite        (){return volFailInterruptedWrite   ;}

    public VolumeGroupRef                       getVolFailMultiRaid        (){return volFailMultiRaid  ;}

    public VolumeGroupRef                       getVolGroupOffline        (){return volGroupOffline  ;}

    public VolumeGroupRef                      getVolHotSpareInUse        (){return volHotSpareInUse  ;}

    public VolumeRef                      getVolImpaired                (){return volImpaired        ;}

    /**
     * The setters store the given reference as it is. An arm that recFailureType selects must not
     * be null, because xdrEncode calls xdrEncode on it, and a null there causes a
     * NullPointerException. A null in an arm that is not selected is never touched.
     */
    public void                                 setBatteryFail                  (ComponentRef v){batteryFail = v;}

    public void                                 setBatteryWarn                  (ComponentRef v){batteryWarn = v;}

    public void                                 setChFail                     (ControllerRef v){chFail = v;}

    public void                                 setDriveFail                  (DriveRef v){driveFail = v        ;}

    public void                                 setDriveFailImpendingHigh     (VolumeGroupRef v){driveFailImpendingHigh = v  ;}

    public void                                 setDriveFailImpendingLow   (DriveRef v){driveFailImpendingLow = v  ;}

    public void                                 setDriveFailImpendingMed   (VolumeGroupRef v){driveFailImpendingMed = v  ;}

    public void                                 setDriveRedundancyFailure      (DriveLostRedundancyFailure v) { driveRedundancyFailure = v;}

    public void                                 setDriveUncertified       (DriveRef v) { driveUncertified = v;}

    public void                                 setEsmFail                 (ComponentRef v) { esmFail = v;}

    public void                                 setEsmRedundancyFailure      (EsmLostRedundancyFailure v) { esmRedundancyFailure = v;}

    public void                                 setFanFail                 (ComponentRef v) { fanFail = v;}

    public void                                 setGbicFailed                 (ComponentRef v) { gbicFailed = v;}

    public void                                setMaxTempWarn              (ComponentRef v) { maxTempWarn = v;}

    public void                                 setMemParityError          (ControllerRef v) { memParityError = v;}

    public void                                 setMiniHubFail                 (ComponentRef v) { miniHubFail = v       ;}

    public void                                 setMiswire                (ControllerRef v) { miswire = v       ;}

    public void                                 setNominalTempWarn              (ComponentRef v) { nominalTempWarn = v;}

    public void                                 setNonPreferredPath           (ControllerRef v) { nonPreferredPath = v        ;}

    public void                                  setOfflineCtl                (ControllerRef v) { offlineCtl = v        ;}

    public void                                 setPassiveCtl                  (ControllerRef v) { passiveCtl = v        ;}

    public void                                 setPowerSupplyFail                  (ComponentRef v) { powerSupplyFail = v     ;}

    public void                                 setPremiumFeature                  (PremiumFeature v) { premiumFeature = v  ;}

    /**
     * Replacing the discriminant does not move data between arms. For example, switching the type
     * from 1 to 23 means driveFail must also be set, or xdrEncode writes whatever driveFail
     * already holds.
     */
    public void                                 setRecFailureType                  (RecoveryFailureType v) { recFailureType = v        ;}

    public void                                setTrayCodeMismatch           (TrayRef v) { trayCodeMismatch = v;}

    public void                                 setTrayIDConflicts         (TrayRefList v) { trayIDConflicts = v  ;}

    public void                                 setTrayIDMismatch          (TrayRef v) { trayIDMismatch = v        ;}

    public void                                 setTrayRedundancyFailure      (TrayLostRedundancyFailure v) { trayRedundancyFailure = v;}

    public void                                 setUpsOnBattery               (ComponentRef v) { upsOnBattery = v        ;}

    public void                                 setVolDegraded                 (VolumeGroupRef v) { volDegraded = v        ;}

    public void                                 setVolFail                   (VolumeGroupRef v) { volFail = v        ;}

    public void                                 setVolFailAwaitingInit         (VolumeGroupRef v) { volFailAwaitingInit = v        ;}

    public void                                setVolFailDuringModify      (VolumeGroupRef v) { volFailDuringModify = v        ;}

    public void                                setVolFailDuringModifyMultiRaid     (VolumeGroupRef v) { volFailDuringModifyMultiRaid = v        ;}

    public void                                 setVolFailInterruptedWrite      (VolumeGroupRef v) { volFailInterruptedWrite = v   ;}

    public void                                 setVolFailMultiRaid      (VolumeGroupRef v) { volFailMultiRaid = v  ;}

    public void                                 setVolGroupOffline      (VolumeGroupRef v) { volGroupOffline = v  ;}

    public void                                 setVolHotSpareInUse      (VolumeGroupRef v) { volHotSpareInUse = v  ;}

    public void                                 setVolImpaired               (VolumeRef v) { volImpaired = v        ;}

    // The failure type selects which union member follows on the wire.
    public void                                         xdrDecode                       (XDRInputStream in)
        throws RPCError
    {
        // The discriminant has to be read before anything else, because its value decides which
        // arm's bytes come next in the stream.
        recFailureType.xdrDecode(in);
        // Exactly one arm is decoded. Reusing an entry for a second decode leaves the arms from
        // the earlier decode in place, so only the arm selected by the type is current.
        switch ( recFailureType.getValue() )
        {
            // Example: a decoded type of 1 makes the next bytes decode into fanFail as a
            // ComponentRef. No other field is read, and xdrDecode then returns.
            case 1:
                fanFail.xdrDecode(in);
                break;
            case 2:
                powerSupplyFail.xdrDecode(in);
                break;
            case 3:
                miniHubFail.xdrDecode(in);
                break;
            case 4:
                esmFail.xdrDecode(in);
                break;
            case 5:
                batteryWarn.xdrDecode(in);
                break;
            case 6:
                batteryFail.xdrDecode(in);
                break;
        case 7:
                nominalTempWarn.xdrDecode(in);
                break;
        case 8:
                maxTempWarn.xdrDecode(in);
                break;
          case 9:
                upsOnBattery.xdrDecode(in);
                break;
       // Cases 10 and 11 decode ControllerRef arms, as do 12, 28, 29 and 38; the member decoded
       // depends only on the case label.
       case 10:
                nonPreferredPath.xdrDecode(in);
                break;
       case 11:
                memParityError.xdrDecode(in);
                break;
            case 12:
                chFail.xdrDecode(in);
                break;
            case 13:
                volDegraded.xdrDecode(in);
                break;
            case 14:
                volFailInterruptedWrite.xdrDecode(in);
                break;
            case 15:
                volFailDuringModify.xdrDecode(in);
                break;
           // The numbers follow the case labels, not the field order. 15 is volFailDuringModify,
           // 16 is volFailDuringModifyMultiRaid, 17 is volFail and 18 is volFailMultiRaid, even
           // though volFail is declared before both MultiRaid fields.
           case 16:
                volFailDuringModifyMultiRaid.xdrDecode(in);
                break;
           case  17:
                volFail.xdrDecode(in);
                break;
             case 18:
                volFailMultiRaid.xdrDecode(in);
                break;
            // 19 decodes the VolumeRef arm; the volume arms from 13 through 22 apart from this one
            // decode VolumeGroupRef data.
            case 19:
                volImpaired.xdrDecode(in);
                break;
            case 20:
                volFailAwaitingInit.xdrDecode(in);
                break;
            case 21:
                volHotSpareInUse.xdrDecode(in);
                break;  
            case 22:
                volGroupOffline.xdrDecode(in);
                break;
            case 23:
                driveFail.xdrDecode(in);
                break;
            // 24 and 25 read a VolumeGroupRef, while 26 reads a DriveRef, so the byte layout after
            // the discriminant differs between these three drive-failure types.
            case 24:
                driveFailImpendingHigh.xdrDecode(in);
                break;  
            case 25:
                driveFailImpendingMed.xdrDecode(in);
                break;  
            case 26:
                driveFailImpendingLow.xdrDecode(in);
                break;  
            case 27:
                driveUncertified.xdrDecode(in);
                break;  
            case 28:
                offlineCtl.xdrDecode(in);
                break;  
            case 29:
                passiveCtl.xdrDecode(in);
                break;  
            // 30 through 34 decode arms with their own composite types, and each one consumes as
            // many bytes as its own xdrDecode reads.
            case 30:
                premiumFeature.xdrDecode(in);
                break;  
             case 31:
                trayCodeMismatch.xdrDecode(in);
                break;  
            case 32:
                driveRedundancyFailure.xdrDecode(in);
                break;  
            case 33:
                trayRedundancyFailure.xdrDecode(in);
                break;  
            case 34:
                esmRedundancyFailure.xdrDecode(in);
                break;  
             case 35:
                trayIDMismatch.xdrDecode(in);
                break;  
            // 36 decodes a TrayRefList, the only arm of that type, into the existing
            // trayIDConflicts object.
            case 36:
                trayIDConflicts.xdrDecode(in);
                break;  
            case 37:
                gbicFailed.xdrDecode(in);
                break;  
            case 38:
                miswire.xdrDecode(in);
                break;
            // Any value outside 1 to 38, including 0 and negative values, reads nothing after the
            // discriminant and raises no error. The next read from in then starts right after the
            // discriminant.
            default:
            break;
        }

    }

    public void                                         xdrEncode                       (XDROutputStream out)
        throws RPCError
    {
        // The discriminant is written first so that a reader running xdrDecode knows which arm to
        // expect.
        recFailureType.xdrEncode(out);
        // Only the arm that matches the current value is written; every other field is ignored,
        // even if it holds data.
        switch ( recFailureType.getValue() )
        {
            // Example: with the value 23, the output is the encoded discriminant followed by
            // driveFail as a DriveRef. Case 23 in xdrDecode reads it back into driveFail. This
            // table must stay identical to the one in xdrDecode, or a round trip puts data into
            // the wrong arm or misreads the bytes that follow.
            case 1:
                fanFail.xdrEncode(out);
                break;
            case 2:
                powerSupplyFail.xdrEncode(out);
                break;
            case 3:
                miniHubFail.xdrEncode(out);
                break;
            case 4:
                esmFail.xdrEncode(out);
                break;
            case 5:
                batteryWarn.xdrEncode(out);
                break;
            case 6:
                batteryFail.xdrEncode(out);
                break;
        case 7:
                nominalTempWarn.xdrEncode(out);
                break;
        case 8:
                maxTempWarn.xdrEncode(out);
                break;
          case 9:
                upsOnBattery.xdrEncode(out);
                break;
        case 10:
                nonPreferredPath.xdrEncode(out);
                break;
        case 11:
                memParityError.xdrEncode(out);
                break;
            case 12:
                chFail.xdrEncode(out);
                break;
            case 13:
                volDegraded.xdrEncode(out);
                break;
            case 14:
                volFailInterruptedWrite.xdrEncode(out);
                break;
            case 15:
                volFailDuringModify.xdrEncode(out);
                break;
           // 16 and 17 must map to the same fields as in xdrDecode: volFailDuringModifyMultiRaid
           // for 16 and volFail for 17.
           case 16:
                volFailDuringModifyMultiRaid.xdrEncode(out);
                break;
          case  17:
                volFail.xdrEncode(out);
                break;
             case 18:
                volFailMultiRaid.xdrEncode(out);
                break;
            case 19:
                volImpaired.xdrEncode(out);
                break;
            case 20:
                volFailAwaitingInit.xdrEncode(out);
                break;
             case 21:
                volHotSpareInUse.xdrEncode(out);
                break;
             case 22:
                volGroupOffline.xdrEncode(out);
                break;
            case 23:
                driveFail.xdrEncode(out);
                break;
            case 24:
                driveFailImpendingHigh.xdrEncode(out);
                break;
           // 25 writes the VolumeGroupRef arm and 26 writes the DriveRef arm, mirroring the decode
           // side.
           case 25:
                driveFailImpendingMed.xdrEncode(out);
                break;
            case 26:
                driveFailImpendingLow.xdrEncode(out);
                break;
            case 27:
                driveUncertified.xdrEncode(out);
                break;
  
            case 28:
                offlineCtl.xdrEncode(out);
                break;
  
           case 29:
                passiveCtl.xdrEncode(out);
                break;
  
            case 30:
                premiumFeature.xdrEncode(out);
                break;
             case 31:
                trayCodeMismatch.xdrEncode(out);
                break;
            case 32:
                driveRedundancyFailure.xdrEncode(out);
                break;
           case 33:
                trayRedundancyFailure.xdrEncode(out);
                break;
          case 34:
                esmRedundancyFailure.xdrEncode(out);
                break;
        case 35:
                trayIDMismatch.xdrEncode(out);
                break;
        case 36:
                trayIDConflicts.xdrEncode(out);
                break;
         case 37:
                gbicFailed.xdrEncode(out);
                break;
        case 38:
                miswire.xdrEncode(out);
                break;
            // For a value with no case, only the discriminant is written. xdrDecode reading it
            // back also fills no arm, so such an entry round-trips as a bare type.
            default:
            break;
        }

    }

}
