/*
 * Holds a rejected RPC reply as a tagged union: the status word is read or written first, and its
 * value picks whether a version range or an authentication status follows. The copy constructor
 * shares the three part objects with the source rather than duplicating them.
 */
package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCRejectedReply 
	implements XDRType, RPCMsgConstants
{
	public RPCRejectedReply()
	{
		status = new RPCRejectedStatus();
		versions = new RPCVersionRange();
		authStatus = new RPCAuthStatus();
	}

	public RPCRejectedReply (RPCRejectedReply that)
	{
		status = that.status;
		versions = that.versions;
		authStatus = that.authStatus;
	}

	public RPCAuthStatus getAuthStatus()
	{
		return authStatus;
	}

	public RPCRejectedStatus getStatus()
	{
		return status;
	}

	public RPCVersionRange getVersions()
	{
		return versions;
	}

	public void setAuthStatus (RPCAuthStatus newAuthStatus)
	{
		authStatus = newAuthStatus;
	}

	public void setStatus (RPCRejectedStatus newStatus)
	{
		status = newStatus;
	}

	public void setVersions (RPCVersionRange newVersions)
	{
		versions = newVersions;
	}

	/**
	 * Calls to xdrDecode will overwrite any values in the fields of this
	 * object.
	 * @exception RPCError
	 */
	public void xdrDecode (XDRInputStream in)
		throws RPCError
	{
		status.xdrDecode (in);

		// On RPC_MISMATCH (0) only the version range is decoded, and on AUTH_ERROR (1) only the
		// auth status; any other value reads nothing more and leaves both parts as they were.
		switch (status.getValue())
		{
			case RPCRejectedStatus.RPC_MISMATCH:
				versions.xdrDecode (in);
				break;
			case RPCRejectedStatus.AUTH_ERROR:
				authStatus.xdrDecode (in);
				break;
		}
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		status.xdrEncode (out);

		switch (status.getValue())
		{
			case RPCRejectedStatus.RPC_MISMATCH:
				versions.xdrEncode (out);
				break;
			case RPCRejectedStatus.AUTH_ERROR:
				authStatus.xdrEncode (out);
				break;
		}
	}

	private RPCRejectedStatus status;
	private RPCAuthStatus authStatus;
	private RPCVersionRange versions;
}
