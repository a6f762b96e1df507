package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * The event priorities that can be used to distinguish 
 * between informational and important events. 
 **********************************************************************/
public class EventPriority implements XDRType, SYMbolAPIConstants
{
	/**
	 * Critical is 0, so a newly constructed EventPriority with no value set reads as critical
	 * rather than informational.
	 */
	public static final int EVENT_PRIORITY_CRITICAL = 0x00; // critical event
	public static final int EVENT_PRIORITY_INFO = 0x01; // informational event


	/**
	 * Any int from the wire is kept. Values other than 0 and 1 pass through unchecked.
	 */
	private int value;


	/**
	 * Constructor
	 */
	public EventPriority()
	{
	}

	/**
	 * Constructor
	 */
	public EventPriority(int initVal)
	{
		value = initVal;
	}

	/**
	 * Copy Constructor
	 */
	public EventPriority(EventPriority copy)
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
        // Read as a single 4-byte XDR int. It is mirrored exactly by xdrEncode.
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
