/*
 * Serializes an array of NVSRAMRegion as an XDR counted array: a 32-bit element count followed by
 * each region in index order. Decode builds a fresh array from the stream, and encode writes the
 * current array back in the same layout.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;

/**
 * NVSRAMRegionList
 */
public class NVSRAMRegionList implements XDRType, SYMbolAPIConstants {

    private NVSRAMRegion[] nvsram;

    /**
     * Default constructor for NVSRAMRegionList.
     */
    public NVSRAMRegionList() {
    }

    public NVSRAMRegionList(NVSRAMRegionList src) {

        nvsram = src.nvsram;

    }

    public NVSRAMRegion[] getNvsram() {
        return nvsram;
    }

    public void setNvsram(NVSRAMRegion[] pSet) {
        nvsram = pSet;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        int i;
        // A count of zero or below skips the loop and yields an empty array, never null.
        int count = xdr.getInt();           //  size of nvsram array
        ArrayList list = new ArrayList();
        for (i = 0; i < count; i++) {
            NVSRAMRegion region = new NVSRAMRegion();
            region.xdrDecode(xdr);
            list.add(region);
        }
        nvsram = (NVSRAMRegion[]) list.toArray(new NVSRAMRegion[list.size()]);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        int i;
        int count;
        // A null array is written as count 0, so after a round trip it comes back as an empty
        // array; a null element would throw when its xdrEncode is called.
        count = (nvsram == null) ? 0 : nvsram.length;
        xdr.putInt(count);                  //  size of array
        for (i = 0; i < count; i++) {
            nvsram[i].xdrEncode(xdr);
        }
    }
}
