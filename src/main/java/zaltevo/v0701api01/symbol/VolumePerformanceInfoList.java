/*
 * Carries a variable-length array of VolumePerformanceInfo records over XDR. Encoding writes the
 * element count and then each record in array order; decoding reads the count and builds that many
 * records. A null array encodes the same as an empty one and decodes back as an empty array.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;
import java.util.ArrayList;

public class VolumePerformanceInfoList implements XDRType, SYMbolAPIConstants
{
    public VolumePerformanceInfoList()
    {
    }

    public VolumePerformanceInfoList(VolumePerformanceInfoList copyFrom)
    {
        volumePerf = copyFrom.volumePerf;
    }

    public VolumePerformanceInfo[] getVolumePerf()
    {
        return volumePerf;
    }

    public void setVolumePerf(VolumePerformanceInfo volumePerf[])
    {
        this.volumePerf = volumePerf;
    }

    /**
     * A count of zero or less skips the loop and produces an empty array rather than null.
     */
    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        int size = xdr.getInt();
        ArrayList list = new ArrayList();
        for(int i = 0; i < size; i++)
        {
            VolumePerformanceInfo info = new VolumePerformanceInfo();
            info.xdrDecode(xdr);
            list.add(info);
        }
        volumePerf = (VolumePerformanceInfo[])list.toArray(new VolumePerformanceInfo[list.size()]);
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int size = volumePerf == null ? 0 : volumePerf.length;
        xdr.putInt(size);
        // Every element must be non-null, or encoding throws after the count and the earlier
        // records have been written.
        for(int i = 0; i < size; i++)
            volumePerf[i].xdrEncode(xdr);
    }

    private VolumePerformanceInfo volumePerf[];
}
