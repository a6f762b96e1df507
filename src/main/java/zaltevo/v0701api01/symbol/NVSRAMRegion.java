/*
 * Pairs an NVSRAM region id with that region's bytes and moves both through XDR, the id first as
 * an int and then the data as a variable-length opaque, in the same order on both sides.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * NVSRAMRegion 
 */
public class NVSRAMRegion implements XDRType, SYMbolAPIConstants {

    private NVSRAMRegionId regionId;
    private byte[] regionData;              //  uint8_t

    /**
     * Default constructor for NVSRAMRegion.
     */
    public NVSRAMRegion() {

        regionId = new NVSRAMRegionId();
    }

    public NVSRAMRegion(NVSRAMRegion src) {

        // Shares the id object and the byte array with src rather than copying them.
        regionId = src.regionId;
        regionData = src.regionData;

    }

    public byte[] getRegionData() {
        return regionData;
    }

    public NVSRAMRegionId getRegionId() {
        return regionId;
    }

    public void setRegionData(byte[] pSet) {
        regionData = pSet;
    }

    public void setRegionId(NVSRAMRegionId pSet) {
        regionId = pSet;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {

       // Decodes into the existing regionId instance, so it must be non-null; the default
       // constructor supplies one.
       regionId.xdrDecode(xdr);
       regionData = xdr.getVariableOpaque();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        regionId.xdrEncode(xdr);
        xdr.putVariableOpaque(regionData);
    }
}
