package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * The information for the interface between the RAID controller and the 
 * ESM device.
 **********************************************************************/
public class ESMInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
	private IOInterfaceType ioInterfaceType = new IOInterfaceType();
	private PortInfoList portInfo = new PortInfoList();


	/**
	 * Constructor
	 */
	public ESMInterfaceTypeData()
	{
	}

	/**
	 * Copy Constructor
	 */
	public ESMInterfaceTypeData(ESMInterfaceTypeData copy)
	{
		// Shallow copy: both nested objects are shared with the source instance.
		this.ioInterfaceType = copy.ioInterfaceType;
		this.portInfo = copy.portInfo;
	}

	public IOInterfaceType getIoInterfaceType() { return ioInterfaceType; }
	public PortInfoList getPortInfo() { return portInfo; }

	public void setIoInterfaceType(IOInterfaceType newIoInterfaceType) { ioInterfaceType = newIoInterfaceType; }
	public void setPortInfo(PortInfoList newPortInfo) { portInfo = newPortInfo; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        // The interface type must be decoded first, because its value decides whether any port
        // data follows in the stream.
        ioInterfaceType.xdrDecode(xdrIn);
        // port info is only present for interface type 2
        switch (ioInterfaceType.getValue())
        {
            // For any other type value nothing more is read, and portInfo keeps whatever it held
            // before. Encode must use the same rule or the stream falls out of step.
            case 2:
                portInfo.xdrDecode(xdrIn);
                break;
        }
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        ioInterfaceType.xdrEncode(xdrOut);
        // Mirrors xdrDecode: port info is written only for type 2, so portInfo contents are
        // dropped for other types.
        switch (ioInterfaceType.getValue())
        {
            case 2:
                portInfo.xdrEncode(xdrOut);
                break;
        }
	}
}
