package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCReplyStatus 
	implements XDRType, RPCMsgConstants
{
	public RPCReplyStatus()
	{
	}

	public RPCReplyStatus (int newValue)
	{
		value = newValue;
	}

	public RPCReplyStatus (RPCReplyStatus that)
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
	 * @exception RPCError
	 */
	public void xdrDecode (XDRInputStream in)
		throws RPCError
	{
		// Reads one XDR int without a range check; callers switching on it must allow values other
		// than MSG_ACCEPTED and MSG_DENIED.
		value = in.getInt();
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		out.putInt (value);
	}

	/**
	 * Discriminant values that pick the accepted or rejected arm in RPCReplyMsg.
	 */
	public static final int MSG_ACCEPTED = 0;
	public static final int MSG_DENIED = 1;

	private int value;
}
