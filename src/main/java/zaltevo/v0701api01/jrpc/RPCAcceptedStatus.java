package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCAcceptedStatus 
	implements XDRType, RPCMsgConstants
{
	public RPCAcceptedStatus()
	{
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
		// Reads one XDR int; nothing checks it against the codes below, so any value is kept.
		value = in.getInt();
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		out.putInt (value);
	}

	/**
	 * Accepted-reply status codes 0 to 5. setValue and xdrEncode pass on any int, in this range or
	 * not.
	 */
	public static final int SUCCESS = 0;
	public static final int PROG_UNAVAIL = 1;
	public static final int PROG_MISMATCH = 2;
	public static final int PROC_UNAVAIL = 3;
	public static final int GARBAGE_ARGS = 4;
	public static final int SYSTEM_ERR = 5;

	private int value;
}
