/*
 * Holds an RPC reply as a tagged union keyed by the reply status: MSG_ACCEPTED (0) carries an
 * accepted reply and MSG_DENIED (1) carries a rejected one. Encoding and decoding both handle the
 * status first and then only the matching branch, so the status must be set before xdrEncode is
 * called.
 */
package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures.
 */
public class RPCReplyMsg 
	implements XDRType, RPCMsgConstants
{
	public RPCReplyMsg()
	{
		status = new RPCReplyStatus();
		acceptedReply = new RPCAcceptedReply();
		rejectedReply = new RPCRejectedReply();
	}

	/**
	 * Shares the source's part objects, so later changes made through either copy show in both.
	 */
	public RPCReplyMsg (RPCReplyMsg that)
	{
		status = that.status;
		acceptedReply = that.acceptedReply;
		rejectedReply = that.rejectedReply;
	}

	public RPCAcceptedReply getAcceptedReply()
	{
		return acceptedReply;
	}

	public RPCRejectedReply getRejectedReply()
	{
		return rejectedReply;
	}

	public RPCReplyStatus getStatus()
	{
		return status;
	}

	public void setAcceptedReply (RPCAcceptedReply newAcceptedReply)
	{
		acceptedReply = newAcceptedReply;
	}
	public void setRejectedReply (RPCRejectedReply newRejectedReply)
	{
		rejectedReply = newRejectedReply;
	}
	public void setStatus (RPCReplyStatus newStatus)
	{
		status = newStatus;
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
		// A status other than 0 or 1 decodes no branch, and the accepted and rejected parts keep
		// whatever they held before.
		switch (status.getValue())
		{
			case RPCReplyStatus.MSG_ACCEPTED:
				acceptedReply.xdrDecode (in);
				break;
			case RPCReplyStatus.MSG_DENIED:
				rejectedReply.xdrDecode (in);
				break;
		}
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		status.xdrEncode (out);

		switch (status.getValue())
		{
			case RPCReplyStatus.MSG_ACCEPTED:
				acceptedReply.xdrEncode (out);
				break;
			case RPCReplyStatus.MSG_DENIED:
				rejectedReply.xdrEncode (out);
				break;
		}

	}

	private RPCReplyStatus status;
	private RPCAcceptedReply acceptedReply;
	private RPCRejectedReply rejectedReply;
}
