/*
 * Holds a numeric NVSRAM region code and moves it over XDR as one 32-bit integer; the constants
 * name the known codes, but value may hold any int.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * NVSRAMRegionId
 */
public class NVSRAMRegionId implements XDRType, SYMbolAPIConstants{

    /**
     * As a Java int this literal is -1, since all 32 bits are set, and it goes on the wire as
     * those same 32 bits.
     */
    public static final int REGION_ALL_REGIONS           = 0xFFFFFFFF;
    public static final int REGION_SUBSYSTEM_ID          = 0xE8;
    public static final int REGION_SUBSYSTEM_FAULT_DATA  = 0xE9;
    public static final int REGION_DRIVE_FAULT_DATA      = 0xEA;
    public static final int REGION_HOST_MANAGED_DATA     = 0xEC;
    public static final int REGION_HOST_INTERFACE_DATA   = 0xED;
    public static final int REGION_USER_CONFIG_DATA      = 0xEE;
    public static final int REGION_BOOTP_DATA            = 0xF0;

    /**
     * Nothing range-checks this; getValue returns whatever was last decoded or set, and a new
     * instance starts at 0, which matches none of the constants.
     */
    private int value;

    /**
     * Default constructor for NVSRAMRegionId.
     */
    public NVSRAMRegionId() {
    }

    /**
     * Parametized constructor for NVSRAMRegionId
     * @param v
     */
    public NVSRAMRegionId(int v) {
        value = v;
    }

    public NVSRAMRegionId(NVSRAMRegionId src) {
        value = src.value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = v;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        value = xdr.getInt();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(value);
    }
}
