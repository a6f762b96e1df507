/*
 * Identifies the kind of failure a recovery item refers to as one int code, carried through XDR as
 * a single int by xdrEncode and xdrDecode. The constants run without gaps from 0 to 38, so a value
 * outside that range names no known failure, yet neither the setters nor decoding reject it.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class RecoveryFailureType implements XDRType, SYMbolAPIConstants
{
    //Constants defining legal values for RecoveryFailureType
    public static final int REC_UNKNOWN_FAILURE           = 0;
    public static final int REC_FAILED_FAN                = 1;
    public static final int REC_FAILED_POWER_SUPPLY       = 2;
    public static final int REC_FAILED_MINIHUB            = 3;
    public static final int REC_FAILED_ESM                = 4;
    public static final int REC_BATTERY_NEAR_EXPIRATION   = 5;
    public static final int REC_FAILED_BATTERY            = 6;
    public static final int REC_NOMINAL_TEMP_EXCEEDED     = 7;
    public static final int REC_MAX_TEMP_EXCEEDED         = 8;
    public static final int REC_UPS_ON_BATTERY            = 9;
    public static final int REC_NON_PREFERRED_PATH        = 10;
    public static final int REC_MEM_PARITY_ERROR          = 11;
    public static final int REC_FAILED_DRIVE_SCSI_CHANNEL = 12;
    public static final int REC_DEGRADED_VOLUME           = 13;
    public static final int REC_FAILED_VOLUME_INTERRUPTED_WRITE = 14;
    /**
     * Codes 15 to 18 pair single and multi-RAID variants: 15 and 16 for a volume being modified,
     * 17 and 18 for a failed volume.
     */
    public static final int REC_FAILED_MODIFYING_VOLUME   = 15;
    public static final int REC_FAILED_MODIFYING_MULTI_RAID = 16;
    public static final int REC_FAILED_VOLUME             = 17;
    public static final int REC_FAILED_VOLUME_MULTI_RAID  = 18;
    public static final int REC_IMPAIRED_VOLUME           = 19;
    public static final int REC_FAILED_VOLUME_AWAITING_INIT = 20;
    public static final int REC_VOLUME_HOT_SPARE_IN_USE   = 21;
    public static final int REC_OFFLINE_VOLUME_GROUP      = 22;
    public static final int REC_FAILED_DRIVE              = 23;
    /**
     * The three impending-drive-failure codes differ only in risk, ordered high at 24 down to low
     * at 26, so within them a lower number means a higher risk.
     */
    public static final int REC_IMPENDING_DRIVE_FAILURE_RISK_HIGH = 24;
    public static final int REC_IMPENDING_DRIVE_FAILURE_RISK_MED = 25;
    public static final int REC_IMPENDING_DRIVE_FAILURE_RISK_LOW = 26;
    public static final int REC_UNCERTIFIED_DRIVE         = 27;
    public static final int REC_OFFLINE_CTL               = 28;
    public static final int REC_PASSIVE_CTL               = 29;
    public static final int REC_NON_COMPLIANT_FEATURE     = 30;
    public static final int REC_ESM_CODE_VERSION_MISMATCH = 31;
    /**
     * Codes 32 to 34 form the lost-redundancy group, one each for drive, tray and ESM.
     */
    public static final int REC_LOST_REDUNDANCY_DRIVE     = 32;
    public static final int REC_LOST_REDUNDANCY_TRAY      = 33;
    public static final int REC_LOST_REDUNDANCY_ESM       = 34;
    public static final int REC_TRAYID_MISMATCH           = 35;
    public static final int REC_TRAYID_CONFLICT           = 36;
    public static final int REC_FAILED_GBIC               = 37;
    public static final int REC_CHANNEL_MISWIRE           = 38;

    private int value;

    public RecoveryFailureType()
    {
    }

    //Initializes value
    public RecoveryFailureType(int value)
    {
        this.value = value;
    }

    //References a canonical RecoveryFailureType
    public RecoveryFailureType(RecoveryFailureType that)
    {
        // Copies the primitive int, so later changes to either object do not affect the other.
        value = that.value;

    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public void xdrDecode(XDRInputStream xdr)
            throws RPCError
    {
        value = xdr.getInt();
    }
    public void xdrEncode(XDROutputStream xdr)
            throws RPCError
    {
        xdr.putInt(value);
    }
}
