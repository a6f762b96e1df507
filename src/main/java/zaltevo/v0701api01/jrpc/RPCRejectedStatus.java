package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCRejectedStatus 
	implements XDRType, RPCMsgConstants
{
	public RPCRejectedStatus()
	{
	}

	public RPCRejectedStatus (int newValue)
	{
		value = newValue;
	}

	public RPCRejectedStatus (RPCRejectedStatus that)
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
		// Any int is accepted, so code switching on it must allow values other than RPC_MISMATCH
		// and AUTH_ERROR.
		value = in.getInt();
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		out.putInt (value);
	}

	/**
	 * These values select which arm RPCRejectedReply reads and writes after the status.
	 */
	public static final int RPC_MISMATCH = 0;
	public static final int AUTH_ERROR = 1;

	private int value;
}
