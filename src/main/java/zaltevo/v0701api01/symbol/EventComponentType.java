package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * The component type.
 **********************************************************************/
public class EventComponentType implements XDRType, SYMbolAPIConstants
{
	/**
	 * Codes 0x05 and 0x06 are not defined here. The default value of 0 reads as unknown.
	 */
	public static final int EVENT_COMP_TYPE_UNKNOWN = 0x00; // unknown component type
	public static final int EVENT_COMP_TYPE_DRIVE = 0x01; // drive type
	public static final int EVENT_COMP_TYPE_POWER_SPLY = 0x02; // power supply type
	public static final int EVENT_COMP_TYPE_FAN = 0x03; // fan type 
	public static final int EVENT_COMP_TYPE_MINIHUB = 0x04; // mini hub type
	public static final int EVENT_COMP_TYPE_ESM = 0x07; // esm type 
	public static final int EVENT_COMP_TYPE_CONTROLLER = 0x08; // controller
	public static final int EVENT_COMP_TYPE_BATTERY = 0x09; // battery
	public static final int EVENT_COMP_TYPE_ENCLOSURE = 0x0a; // enclosure 
	public static final int EVENT_COMP_TYPE_UPS = 0x0b; // Ups
	public static final int EVENT_COMP_TYPE_CHIP = 0x0c; // chip 
	public static final int EVENT_COMP_TYPE_VOLUME = 0x0d; // volume
	public static final int EVENT_COMP_TYPE_VOLUME_GRP = 0x0e; // volume group
	public static final int EVENT_COMP_TYPE_PORT_CRU = 0x0f; // port CRU type

	/**
	 * Not limited to the listed codes. Any int read from the stream is kept as it is.
	 */
	private int value;


	/**
	 * Constructor
	 */
	public EventComponentType()
	{
	}

	/**
	 * Constructor
	 */
	public EventComponentType(int initVal)
	{
		// The value is stored without any check against the listed codes.
		value = initVal;
	}

	/**
	 * Copy Constructor
	 */
	public EventComponentType(EventComponentType copy)
	{
		this.value = copy.value;
	}

	public int getValue() { return value; }

	public void setValue(int newValue) { value = newValue; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        // Read as a single 4-byte XDR int, with no range check.
        value = xdrIn.getInt();
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        xdrOut.putInt(value);
	}
}
