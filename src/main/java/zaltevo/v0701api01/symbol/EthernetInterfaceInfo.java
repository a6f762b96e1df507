/*
 * Holds one Ethernet interface record and converts it to and from XDR. xdrDecode reads seven
 * values and xdrEncode writes the same seven in the same order: three ints, a string, fixed byte
 * blocks of 6 and 12 bytes, and a variable-length block. Any change to the order or sizes in one
 * method must be mirrored in the other. The copy constructor and the array accessors share byte
 * arrays with the caller instead of copying them.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * Information for the Ethernet interface between the controller and the host. 
 **********************************************************************/
public class EthernetInterfaceInfo implements XDRType, SYMbolAPIConstants
{
	private int channel;
	private int speed;
	/**
	 * Kept as a single 32-bit int exactly as it is read from the stream, not split into separate
	 * parts.
	 */
	private int ip;
	private java.lang.String alias;
	private byte[] macAddr;
	private byte[] reserved1;
	private byte[] reserved2;


	/**
	 * Constructor
	 */
	public EthernetInterfaceInfo()
	{
	}

	/**
	 * Copy Constructor
	 */
	public EthernetInterfaceInfo(EthernetInterfaceInfo copy)
	{
		this.channel = copy.channel;
		this.speed = copy.speed;
		this.ip = copy.ip;
		this.alias = copy.alias;
		// The copy shares these arrays with the source, so changing bytes in one changes the
		// other.
		this.macAddr = copy.macAddr;
		this.reserved1 = copy.reserved1;
		this.reserved2 = copy.reserved2;
	}

	public java.lang.String getAlias() { return alias; }
	public int getChannel() { return channel; }
	public int getIp() { return ip; }
	public byte[] getMacAddr() { return macAddr; }
	public byte[] getReserved1() { return reserved1; }
	public byte[] getReserved2() { return reserved2; }
	public int getSpeed() { return speed; }

	public void setAlias(java.lang.String newAlias) { alias = newAlias; }
	public void setChannel(int newChannel) { channel = newChannel; }
	public void setIp(int newIp) { ip = newIp; }
	public void setMacAddr(byte[] newMacAddr) { macAddr = newMacAddr; }
	public void setReserved1(byte[] newReserved1) { reserved1 = newReserved1; }
	public void setReserved2(byte[] newReserved2) { reserved2 = newReserved2; }
	public void setSpeed(int newSpeed) { speed = newSpeed; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        channel = xdrIn.getInt();
        speed = xdrIn.getInt();
        ip = xdrIn.getInt();
        alias = xdrIn.getString();
        // The sizes 6 and 12 must equal those passed to putFixedOpaque in xdrEncode, or a round
        // trip misreads every later field.
        macAddr = xdrIn.getFixedOpaque(6);
        reserved1 = xdrIn.getFixedOpaque(12);
        // Its length comes from the stream itself, so this block has no fixed size.
        reserved2 = xdrIn.getVariableOpaque();
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        xdrOut.putInt(channel);
        xdrOut.putInt(speed);
        xdrOut.putInt(ip);
        xdrOut.putString(alias);
        xdrOut.putFixedOpaque(macAddr, 6);
        xdrOut.putFixedOpaque(reserved1, 12);
        xdrOut.putVariableOpaque(reserved2);
	}
}
