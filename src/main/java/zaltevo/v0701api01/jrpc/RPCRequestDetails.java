package zaltevo.v0701api01.jrpc;

import java.net.InetAddress;

/**
 * class RPCRequestDetails -- holds information about an RPC request
 * in a convenient object.
 */
public class RPCRequestDetails
{
	/**
	 * Creates an instance of a non-mutable object containing details
	 * about a request made by another host to the server.
	 *
	 * @param	callMsg the RPC call message which will be passed to the
	 *		server as the parameters
	 * @param	callerIpAddress  internet address of the caller
	 * @param	callerPort   port of caller
	 * @param	streamConnection	true if the transport is a stream
	 *		(i.e., TCP).
	 */
	RPCRequestDetails (RPCMsg callMsg, InetAddress callerIpAddress,
		int callerPort, boolean streamConnection)
	{
		// Package-private, so only classes in this package build these; RPCServer.transact makes
		// one per call that passes the program and version checks.
		m_CallMsg = callMsg;
		m_CallerIpAddress = callerIpAddress;
		m_CallerPort = callerPort;
		m_StreamConnection = streamConnection;
	}

	/**
	 * Returns the actual RPC call message sent by the caller.
	 *
	 * @return  the call message
	 */
	public RPCMsg getCallMsg()
	{
		// Returns the stored object itself, the same decoded call message the server is working
		// from.
		return m_CallMsg;
	}

	/**
	 * Return internet address of the caller.
	 *
	 * @return  internet address of the caller.
	 */
	public InetAddress getCallerIpAddress()
	{
		return m_CallerIpAddress;
	}

	/**
	 * Returns the caller's port.
	 *
	 * @return  the caller's port.
	 */
	public int getCallerPort()
	{
		return m_CallerPort;
	}

	/**
	 * Return TRUE if this is a stream transport (TCP rather than UDP).
	 *
	 * @return  TRUE if this is a stream transport (TCP rather than
	 *		UDP)
	 */
	public boolean isStreamConnection()
	{
		return m_StreamConnection;
	}

	//--->private member data<------------------------------------------------

	private RPCMsg m_CallMsg;
	private InetAddress m_CallerIpAddress;
	private int m_CallerPort;
	private boolean m_StreamConnection;
}
