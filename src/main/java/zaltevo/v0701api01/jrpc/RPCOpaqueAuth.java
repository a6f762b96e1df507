package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCOpaqueAuth 
	implements XDRType, RPCMsgConstants
{
	public RPCOpaqueAuth()
	{
		type = new RPCAuthType();
	}

	/**
	 * Copies references only: the new object shares that's type object and info array.
	 */
	public RPCOpaqueAuth (RPCOpaqueAuth that)
	{
		type = that.type;
		info = that.info;
	}

	public byte[] getInfo()
	{
		return info;
	}

	public RPCAuthType getType()
	{
		return type;
	}

	public void setInfo (byte newInfo[])
	{
		info = newInfo;
	}

	public void setType (RPCAuthType newType)
	{
		type = newType;
	}

	/**
	 * Calls to xdrDecode will overwrite any values in the fields of this
	 * object.
	 * @exception RPCError
	 */
	public void xdrDecode (XDRInputStream in)
		throws RPCError
	{
		// Type is read before the variable-length opaque body, matching the order xdrEncode writes
		// them.
		type.xdrDecode (in);
		info = in.getVariableOpaque();
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		type.xdrEncode (out);
		out.putVariableOpaque (info);
	}

	private /* opaque_auth */
                  RPCAuthType 
		type;
	private byte[] info;
}
