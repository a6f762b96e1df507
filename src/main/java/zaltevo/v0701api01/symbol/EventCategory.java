package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * An enumeration used to define a category. 
 **********************************************************************/
public class EventCategory implements XDRType, SYMbolAPIConstants
{
    // An application related detected error. 
	public static final int EVENT_CATEGORY_ERROR = 1;
    // A hardware related failure. 
	public static final int EVENT_CATEGORY_FAILURE = 2;
    // A command that was run. 
	public static final int EVENT_CATEGORY_COMMAND = 3;
    // Similar to an log\trace statement. 
	public static final int EVENT_CATEGORY_NOTIFICATION = 4;
    // A component has changed state. Normal or otherwise. 
	public static final int EVENT_CATEGORY_STATE_CHANGE = 5;
    // A host adapter has logged into the controller subsystem. 
	public static final int EVENT_CATEGORY_HOST_ENTRY = 6;
    // A miscellaneous event. 
	public static final int EVENT_CATEGORY_GENERAL = 7;

	/**
	 * Holds any int received. Values outside 1 to 7 are kept as they are, and the default of 0
	 * matches no category.
	 */
	private int value;


	/**
	 * Constructor
	 */
	public EventCategory()
	{
	}

	/**
	 * Constructor
	 */
	public EventCategory(int initVal)
	{
		// The value is stored without any check against the category constants.
		value = initVal;
	}

	/**
	 * Copy Constructor
	 */
	public EventCategory(EventCategory copy)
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
        // Written back unchanged, so an unknown category survives a decode and re-encode round
        // trip.
        xdrOut.putInt(value);
	}
}
