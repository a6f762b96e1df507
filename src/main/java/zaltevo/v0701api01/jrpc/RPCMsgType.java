package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCMsgType 
	implements XDRType, RPCMsgConstants
{
	public RPCMsgType()
	{
	}

	public RPCMsgType (int newValue)
	{
		value = newValue;
	}

	public RPCMsgType (RPCMsgType that)
	{
		value = that.value;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue (int newValue)
	{
		value = newValue;
	}

	/**
	 * Calls to xdrDecode will overwrite any values in the fields of this
	 * object.
	 * 
	 * @exception RPCError
	 */
	public void xdrDecode (XDRInputStream in)
		throws RPCError
	{
		// Reads one XDR int into value with no range check, so values other than CALL and REPLY
		// are kept as received.
		value = in.getInt();
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		out.putInt (value);
	}

	/**
	 * These two values are the message-type discriminant written on the wire by xdrEncode.
	 */
	public static final int CALL = 0;
	public static final int REPLY = 1;

	private int value;
}
