/*
 * Pairs a volume group reference with a target RAID level and moves them over XDR, writing and
 * reading the group reference first and the RAID level second.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeRAIDMigrationDescriptor implements XDRType, SYMbolAPIConstants
{
    /**
     * Both parts are allocated here so that xdrDecode can fill them in place.
     */
    public VolumeRAIDMigrationDescriptor()
    {
        volumeGroupRef = new VolumeGroupRef();
        newRaidLevel = new RAIDLevel();
    }

    /**
     * Shares both objects with copyFrom rather than copying them, so decoding into one instance
     * changes the other.
     */
    public VolumeRAIDMigrationDescriptor(VolumeRAIDMigrationDescriptor copyFrom)
    {
        volumeGroupRef = copyFrom.volumeGroupRef;
        newRaidLevel = copyFrom.newRaidLevel;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        volumeGroupRef.xdrEncode(xdr);
        newRaidLevel.xdrEncode(xdr);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        volumeGroupRef.xdrDecode(xdr);
        newRaidLevel.xdrDecode(xdr);
    }

    public RAIDLevel getNewRaidLevel()
    {
        return newRaidLevel;
    }

    public VolumeGroupRef getVolumeGroupRef()
    {
        return volumeGroupRef;
    }

    public void setNewRaidLevel(RAIDLevel newRaidLevel)
    {
        this.newRaidLevel = newRaidLevel;
    }

    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef)
    {
        this.volumeGroupRef = volumeGroupRef;
    }

    private VolumeGroupRef volumeGroupRef;
    private RAIDLevel newRaidLevel;
}
