/*
 * Describes one premium feature as a Capability plus three status flags, and moves them through
 * XDR in a fixed sequence: the capability's own encoding first, then the enabled, compliant and
 * within-limits booleans. xdrDecode fills the existing Capability in place rather than creating
 * one, so the field must be non-null before decoding or encoding.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class PremiumFeature implements XDRType, SYMbolAPIConstants
{
    private Capability capability = new Capability();

    //True if the premium feature is enabled
    private boolean isEnabled;

    //True if the premium feature is within compliance restraints
    private boolean isCompliant;

    //True if the premium feature is within specified constraints
    private boolean isWithinLimits;

    public PremiumFeature()
    {
    }

    //References a canonical PremiumFeature structure
    public PremiumFeature(PremiumFeature that)
    {
        // Shares the same Capability object instead of copying it, so decoding into or changing
        // either object's capability is seen by both.
        capability = that.capability;

        isEnabled = that.isEnabled;

        isCompliant = that.isCompliant;

        isWithinLimits = that.isWithinLimits;

    }

    public Capability getCapability()
    {
        return capability;
    }

    public boolean getIsCompliant()
    {
        return isCompliant;
    }

    public boolean getIsEnabled()
    {
        return isEnabled;
    }

    public boolean getIsWithinLimits()
    {
        return isWithinLimits;
    }

    public void setCapability(Capability capability)
    {
        this.capability = capability;
    }

    public void setIsCompliant(boolean isCompliant)
    {
        this.isCompliant = isCompliant;
    }

    public void setIsEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    public void setIsWithinLimits(boolean isWithinLimits)
    {
        this.isWithinLimits = isWithinLimits;
    }

    public void xdrDecode(XDRInputStream xdr)
            throws RPCError
    {
        // Fields are read in the same order xdrEncode writes them; reordering either side alone
        // would misalign every later field in the stream.
        capability.xdrDecode(xdr);
        isEnabled = xdr.getBoolean();
        isCompliant = xdr.getBoolean();
        isWithinLimits = xdr.getBoolean();
    }
    public void xdrEncode(XDROutputStream xdr)
            throws RPCError
    {
        capability.xdrEncode(xdr);
        xdr.putBoolean(isEnabled);
        xdr.putBoolean(isCompliant);
        xdr.putBoolean(isWithinLimits);
    }
}
