/*
 * Represents the status an operation returns as one int, with a constant for each known code and
 * xdrEncode and xdrDecode moving it as a single XDR int. getValue returns the raw int, so an
 * outcome is tested by comparing it with these constants using ==. The codes run from 1 to 100
 * without gaps, and nothing here rejects other values, so an unexpected code from the stream is
 * stored and re-encoded unchanged.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ReturnCode implements XDRType, SYMbolAPIConstants
{
    //Constants defining legal values for ReturnCode
    public static final int RETCODE_OK                    = 1;
    public static final int RETCODE_ERROR                 = 2;
    public static final int RETCODE_BUSY                  = 3;
    public static final int RETCODE_ILLEGAL_PARAM         = 4;
    public static final int RETCODE_NO_HEAP               = 5;
    public static final int RETCODE_DRIVE_NOT_EXIST       = 6;
    public static final int RETCODE_DRIVE_NOT_UNASSIGNED  = 7;
    /**
     * Codes 8 and 9 tell apart assigning no spares from assigning only some; 55 and 56 below are
     * the matching deassign pair.
     */
    public static final int RETCODE_NO_SPARES_ASSIGNED    = 8;
    public static final int RETCODE_SOME_SPARES_ASSIGNED  = 9;
    public static final int RETCODE_VOLUME_NOT_EXIST      = 10;
    public static final int RETCODE_VOLUME_RECONFIGURING  = 11;
    public static final int RETCODE_NOT_DUAL_ACTIVE       = 12;
    public static final int RETCODE_TRY_ALTERNATE         = 13;
    public static final int RETCODE_BACKGROUND            = 14;
    public static final int RETCODE_NOT_IMPLEMENTED       = 15;
    public static final int RETCODE_RESERVATION_CONFLICT  = 16;
    public static final int RETCODE_VOLUME_DEAD           = 17;
    public static final int RETCODE_INTERNAL_ERROR        = 18;
    public static final int RETCODE_INVALID_REQUEST       = 19;
    public static final int RETCODE_ICON_FAILURE          = 20;
    public static final int RETCODE_VOLUME_FORMATTING     = 21;
    public static final int RETCODE_ALT_REMOVED           = 22;
    public static final int RETCODE_CACHE_SYNC_FAILURE    = 23;
    public static final int RETCODE_INVALID_FILE          = 24;
    public static final int RETCODE_RECONFIG_SMALL_DACSTORE = 25;
    public static final int RETCODE_RECONFIG_FAILURE      = 26;
    public static final int RETCODE_NVRAM_ERROR           = 27;
    public static final int RETCODE_FLASH_ERROR           = 28;
    /**
     * Codes 29 and 30 split authentication failures between a bad parameter and a bad password, so
     * the rejected input can be told apart.
     */
    public static final int RETCODE_AUTH_FAIL_PARAM       = 29;
    public static final int RETCODE_AUTH_FAIL_PASSWORD    = 30;
    public static final int RETCODE_MEM_PARITY_ERROR      = 31;
    /**
     * Codes 32 to 36 each report an invalid reference of one object kind: controller, volume
     * group, volume, drive and free extent.
     */
    public static final int RETCODE_INVALID_CONTROLLERREF = 32;
    public static final int RETCODE_INVALID_VOLUMEGROUPREF = 33;
    public static final int RETCODE_INVALID_VOLUMEREF     = 34;
    public static final int RETCODE_INVALID_DRIVEREF      = 35;
    public static final int RETCODE_INVALID_FREEEXTENTREF = 36;
    public static final int RETCODE_VOLUME_OFFLINE        = 37;
    public static final int RETCODE_VOLUME_NOT_OPTIMAL    = 38;
    public static final int RETCODE_MODESENSE_ERROR       = 39;
    /**
     * Codes 40 to 53 each name one invalid input setting, for example 40 for segment size and 53
     * for RAID level.
     */
    public static final int RETCODE_INVALID_SEGMENTSIZE   = 40;
    public static final int RETCODE_INVALID_CACHEBLKSIZE  = 41;
    public static final int RETCODE_INVALID_FLUSH_THRESHOLD = 42;
    public static final int RETCODE_INVALID_FLUSH_AMOUNT  = 43;
    public static final int RETCODE_INVALID_LABEL         = 44;
    public static final int RETCODE_INVALID_CACHE_MODIFIER = 45;
    public static final int RETCODE_INVALID_READAHEAD     = 46;
    public static final int RETCODE_INVALID_RECONPRIORITY = 47;
    public static final int RETCODE_INVALID_SCANPERIOD    = 48;
    public static final int RETCODE_INVALID_TRAYPOS_LENGTH = 49;
    public static final int RETCODE_INVALID_REGIONID      = 50;
    public static final int RETCODE_INVALID_FIBREID       = 51;
    public static final int RETCODE_INVALID_ENCRYPTION    = 52;
    public static final int RETCODE_INVALID_RAIDLEVEL     = 53;
    public static final int RETCODE_INVALID_EXPANSION_LIST = 54;
    public static final int RETCODE_NO_SPARES_DEASSIGNED  = 55;
    public static final int RETCODE_SOME_SPARES_DEASSIGNED = 56;
    /**
     * Codes 57 to 65 share the PART_ prefix, for example 57 for a duplicate id and 62 for a LUN
     * collision.
     */
    public static final int RETCODE_PART_DUP_ID           = 57;
    public static final int RETCODE_PART_LABEL_INVALID    = 58;
    public static final int RETCODE_PART_NODE_NONEXISTENT = 59;
    public static final int RETCODE_PART_PORT_ID_INVALID  = 60;
    public static final int RETCODE_PART_VOLUME_NONEXISTENT = 61;
    public static final int RETCODE_PART_LUN_COLLISION    = 62;
    public static final int RETCODE_PART_VOL_MAPPING_EXISTS = 63;
    public static final int RETCODE_PART_MAPPING_NONEXISTENT = 64;
    public static final int RETCODE_PART_NO_HOSTPORTS     = 65;
    public static final int RETCODE_IMAGE_TRANSFERRED     = 66;
    /**
     * Codes 67 to 72 reject a transfer because of its size, offset or chunk size, or because
     * download is not permitted.
     */
    public static final int RETCODE_FILE_TOO_LARGE        = 67;
    public static final int RETCODE_INVALID_OFFSET        = 68;
    public static final int RETCODE_OVERRUN               = 69;
    public static final int RETCODE_INVALID_CHUNKSIZE     = 70;
    public static final int RETCODE_INVALID_TOTALSIZE     = 71;
    public static final int RETCODE_DOWNLOAD_NOT_PERMITTED = 72;
    public static final int RETCODE_SPAWN_ERROR           = 73;
    public static final int RETCODE_VOLTRANSFER_ERROR     = 74;
    public static final int RETCODE_INVALID_DLSTATE       = 75;
    public static final int RETCODE_CACHECONFIG_ERROR     = 76;
    public static final int RETCODE_DOWNLOAD_IN_PROGRESS  = 77;
    public static final int RETCODE_DRIVE_NOT_OPTIMAL     = 78;
    public static final int RETCODE_DRIVE_REMOVED         = 79;
    /**
     * Codes 80 to 84 reject a requested drive set: duplicates, a wrong count of added or grouped
     * drives, a drive that is too small, or not enough capacity.
     */
    public static final int RETCODE_DUPLICATE_DRIVES      = 80;
    public static final int RETCODE_NUMDRIVES_ADDITIONAL  = 81;
    public static final int RETCODE_NUMDRIVES_GROUP       = 82;
    public static final int RETCODE_DRIVE_TOO_SMALL       = 83;
    public static final int RETCODE_CAPACITY_CONSTRAINED  = 84;
    public static final int RETCODE_MAX_VOLUMES_EXCEEDED  = 85;
    public static final int RETCODE_PART_IS_UTM_LUN       = 86;
    public static final int RETCODE_SOME_SPARES_TOO_SMALL = 87;
    public static final int RETCODE_SPARES_SMALL_UNASSIGNED = 88;
    public static final int RETCODE_TOO_MANY_PARTITIONS   = 89;
    public static final int RETCODE_PARITY_SCAN_IN_PROGRESS = 90;
    /**
     * Codes 91 to 94 each flag one invalid SAFE item: id, key, capability and version.
     */
    public static final int RETCODE_INVALID_SAFE_ID       = 91;
    public static final int RETCODE_INVALID_SAFE_KEY      = 92;
    public static final int RETCODE_INVALID_SAFE_CAPABILITY = 93;
    public static final int RETCODE_INVALID_SAFE_VERSION  = 94;
    public static final int RETCODE_PARTITIONS_DISABLED   = 95;
    /**
     * Codes 96 and 97 report failed drive and ESM downloads; 98 marks an ESM update that completed
     * only in part.
     */
    public static final int RETCODE_DRIVE_DOWNLOAD_FAILED = 96;
    public static final int RETCODE_ESM_DOWNLOAD_FAILED   = 97;
    public static final int RETCODE_ESM_PARTIAL_UPDATE    = 98;
    public static final int RETCODE_UTM_CONFLICT          = 99;
    /**
     * The highest code; a decoded value above 100 matches no constant here.
     */
    public static final int RETCODE_NO_VOLUMES            = 100;

    private int value;

    public ReturnCode()
    {
    }

    //Initializes value
    public ReturnCode(int value)
    {
        this.value = value;
    }

    //References a canonical ReturnCode
    public ReturnCode(ReturnCode that)
    {
        // The int is copied, so the two objects change independently.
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
        // Overwrites value with whatever int the stream holds, so an unknown code is kept, not
        // refused, and xdrEncode later writes it back as is.
        value = xdr.getInt();
    }
    public void xdrEncode(XDROutputStream xdr)
            throws RPCError
    {
        xdr.putInt(value);
    }
}
