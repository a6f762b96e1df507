package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCAuthStatus 
	implements XDRType, RPCMsgConstants
{
	public RPCAuthStatus()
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
	 * Authentication status codes 0 to 7. setValue and xdrEncode pass on any int, in this range or
	 * not.
	 */
	public static final int AUTH_OK = 0;
	public static final int AUTH_BADCRED = 1;
	public static final int AUTH_REJECTEDCRED = 2;
	public static final int AUTH_BADVERF = 3;
	public static final int AUTH_REJECTEDVERF = 4;
	public static final int AUTH_TOOWEAK = 5;
	public static final int AUTH_INVALIDRESP = 6;
	public static final int AUTH_FAILED = 7;

	private int value;
}
