package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * Info for 'ESM Lost Redundancy' failure. 
 **********************************************************************/
public class EsmLostRedundancyFailure implements XDRType, SYMbolAPIConstants
{
	private ComponentRef esmLostRedundancy = new ComponentRef();
	private int workingChannel;


	/**
	 * Constructor
	 */
	public EsmLostRedundancyFailure()
	{
	}

	/**
	 * Copy Constructor
	 */
	public EsmLostRedundancyFailure(EsmLostRedundancyFailure copy)
	{
		// Shallow copy: the component reference object is shared with the source.
		this.esmLostRedundancy = copy.esmLostRedundancy;
		this.workingChannel = copy.workingChannel;
	}

	public ComponentRef getEsmLostRedundancy() { return esmLostRedundancy; }
	public int getWorkingChannel() { return workingChannel; }

	public void setEsmLostRedundancy(ComponentRef newEsmLostRedundancy) { esmLostRedundancy = newEsmLostRedundancy; }
	public void setWorkingChannel(int newWorkingChannel) { workingChannel = newWorkingChannel; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        // Order is fixed: the component reference comes first, then the working channel, as in
        // xdrEncode.
        esmLostRedundancy.xdrDecode(xdrIn);
        workingChannel = xdrIn.getInt();
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        esmLostRedundancy.xdrEncode(xdrOut);
        xdrOut.putInt(workingChannel);
	}
}
