/*
 * Describes a write into one NVSRAM region: which region, an int offset, and the bytes to place
 * there. Encode and decode walk the same three fields in the same order, id, offset, then data, so
 * changing either side alone breaks the wire layout.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * NVSRAMUpdateDescriptor
 */
public class NVSRAMUpdateDescriptor implements XDRType, SYMbolAPIConstants {

    private NVSRAMRegionId regionId;
    private int offset;
    private byte[] regionData;

    /**
     * Default constructor for NVSRAMUpdateDescriptor.
     */
    public NVSRAMUpdateDescriptor() {

        regionId = new NVSRAMRegionId();
    }

    /**
     * The copy shares regionId and regionData with src, so changing the array's bytes or decoding
     * into the id affects both objects.
     */
    public NVSRAMUpdateDescriptor(NVSRAMUpdateDescriptor src) {

        regionId = src.regionId;
        offset = src.offset;
        regionData = src.regionData;

    }

    public int getOffset() {
        return offset;
    }

    public byte[] getRegionData() {
        return regionData;
    }

    public NVSRAMRegionId getRegionId() {
        return regionId;
    }

    public void setOffset(int pSet) {
        offset = pSet;
    }

    public void setRegionData(byte[] pSet) {
        regionData = pSet;
    }

    public void setRegionId(NVSRAMRegionId pSet) {
        regionId = pSet;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {

       // regionId is decoded in place and must be non-null here.
       regionId.xdrDecode(xdr);
       offset = xdr.getInt();
       regionData = xdr.getVariableOpaque();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        regionId.xdrEncode(xdr);
        xdr.putInt(offset);
        xdr.putVariableOpaque(regionData);
    }
}
