/*
 * Turns numeric recovery failure types into constant names and then into display strings.
 * failureTypeToString does the mapping. getFailureString reads the numeric value of a
 * FailureTypeEntry's failure type, maps it to a name, and passes that name as the key to
 * SamResource.getGlobalString.
 */
package zaltevo.v0701api01.sam;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.FailureTypeEntry;

/**
 * Holds only static helpers and no state.
 */
public class RecoveryUtil {
    /**
     * Each listed code maps to one fixed name. Any code without a case, such as 0 or below, 11,
     * 31, 35, 36, or anything above 37, yields UNKNOWN_FAILURE. For example, 11 returns
     * UNKNOWN_FAILURE and is traced as 0xb.
     */
    public static String failureTypeToString(int failType) {
        String str = "";

        switch (failType) {
        case 1:
            str = "FAILED_FAN";
            break;

        case 2:
            str = "FAILED_POWER_SUPPLY";
            break;

        case 3:
            str = "FAILED_MINIHUB";
            break;

        case 4:
            str = "FAILED_ESM";
            break;

        case 5:
            str = "BATTERY_NEAR_EXPIRATION";
            break;

        case 6:
            str = "FAILED_BATTERY";
            break;

        case 7:
            str = "NOMINAL_TEMP_EXCEEDED";
            break;

        case 8:
            str = "MAX_TEMP_EXCEEDED";
            break;

        case 9:
            str = "UPS_ON_BATTERY";
            break;

        case 10:
            str = "NON_PREFERRED_PATH";
            break;

        case 12:
            str = "FAILED_DRIVE_SCSI_CHANNEL";
            break;

        case 13:
            str = "DEGRADED_VOLUME";
            break;

        case 14:
            str = "FAILED_VOLUME_INTERRUPTED_WRITE";
            break;

        case 15:
            str = "FAILED_MODIFYING_VOLUME";
            break;

        case 16:
            str = "FAILED_MODIFYING_MULTI_RAID";
            break;

        case 17:
            str = "FAILED_VOLUME";
            break;

        case 18:
            str = "FAILED_VOLUME_MULTI_RAID";
            break;

        case 19:
            str = "IMPAIRED_VOLUME";
            break;

        case 20:
            str = "FAILED_VOLUME_AWAITING_INIT";
            break;

        case 21:
            str = "VOLUME_HOT_SPARE_IN_USE";
            break;

        case 22:
            str = "OFFLINE_VOLUME_GROUP";
            break;

        case 23:
            str = "FAILED_DRIVE";
            break;

        case 24:
            str = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
            break;

        case 25:
            str = "IMPENDING_DRIVE_FAILURE_RISK_MED";
            break;

        case 26:
            str = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
            break;

        case 27:
            str = "UNCERTIFIED_DRIVE";
            break;

        case 28:
            str = "OFFLINE_CTL";
            break;

        case 29:
            str = "PASSIVE_CTL";
            break;

        case 30:
            str = "NON_COMPLIANT_FEATURE";
            break;

        case 32:
            str = "NO_REDUNDANCY_DRIVE";
            break;

        case 33:
            str = "NO_REDUNDANCY_TRAY";
            break;

        case 34:
            str = "NO_REDUNDANCY_ESM";
            break;

        case 37:
            str = "FAILED_GBIC";
            break;

        default:
            str = "UNKNOWN_FAILURE";
            // The returned string does not say which code came in, so the raw value is written to
            // the trace in hex, with 14 as the first argument.
            Trace.printf(14, "Cannot convert unknown failure type 0x%x to a string\n",
                new Integer(failType));
            break;
        }
        return (str);
    }

    public static String getFailureString(FailureTypeEntry failureEntry) {
        // The constant name is what gets looked up, including UNKNOWN_FAILURE for unmapped codes,
        // so the names in failureTypeToString act as resource keys.
        return (SamResource.getGlobalString(failureTypeToString(failureEntry.getRecFailureType().getValue())));
    }
}
