/*
 * Pairs a datagram's message with the peer address and port, so that a reply can be sent back to
 * the sender.
 */
package zaltevo.v0701api01.jrpc;

import java.net.InetAddress;

class UDPMessageBundle
{
	UDPMessageBundle (XDRMessageIOV msg, InetAddress ipAddr, int port)
	{
		m_Msg = msg;
		m_IpAddr = ipAddr;
		m_Port = port;
	}

	InetAddress getAddress()
	{
		return m_IpAddr;
	}

	XDRMessageIOV getMsg()
	{
		return m_Msg;
	}

	int getPort()
	{
		return m_Port;
	}
	
	private XDRMessageIOV m_Msg;
	private InetAddress m_IpAddr;
	private int m_Port;
}
