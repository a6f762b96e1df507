package zaltevo.v0701api01.jrpc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * class UDPChannel -- communicates messages over a UDP socket.
 */
class UDPChannel
{
	/**
	 * Creates an instance of a UDPChannel with the specified
	 * socket.
	 *
	 * @param	s   an opened socket
	 */
	UDPChannel (DatagramSocket s)
	{
		m_Sock = s;
	}

	/**
	 * Closes the connection with the server.
	 *
	 * @exception	IOException if there is an error closing the
	 *	connection
	 */
	void close()
		throws IOException
	{
		m_Sock.close();
		m_Sock = null;
	}

	protected void finalize()
		throws Throwable
	{
		if (m_Sock != null)
			m_Sock.close();
	}

	/**
	 * Returns the local address of the connection.
	 *
	 * @return	the local address of the connection.
	 */
	public InetAddress getLocalAddress()
	{
		return m_Sock.getLocalAddress();
	}

	/**
	 * Receive a message of at most MAX_MSG_SIZE bytes.
	 *
	 * @return	the message received
	 *
	 * @exception	IOException	in the event of an IO error
	 */
	UDPMessageBundle receiveMsg()
		throws RPCError, IOException
	{
		XDRMessageIOV m = new XDRMessageIOV();
		// A new 8800-byte buffer for each receive; DatagramSocket drops whatever part of a longer
		// datagram does not fit.
		byte[] tempBuff = new byte [MAX_MSG_SIZE];

		DatagramPacket p = new DatagramPacket (tempBuff,
			MAX_MSG_SIZE);

		m_Sock.receive (p);
		// Only the bytes actually received are exposed, not the whole buffer.
		m.addLastBuffer (tempBuff, p.getLength());

		return new UDPMessageBundle (m, p.getAddress(),
			p.getPort());
	}

	/**
	 * Send a message.
	 *
	 * @param	msg the message to send out
	 *
	 * @exception	IOException	in the event of an IO error
	 */
	void sendMsg (UDPMessageBundle msg)
		throws RPCError, IOException
	{
		// Create a datagram and send
		//
		XDRMessageIOV m = msg.getMsg();
		int length = m.getMessageSize();
		byte[] tempBuff = null;

		// The datagram needs one array, so the message is taken as a contiguous buffer and length
		// bytes of it are sent.
		tempBuff = m.getContiguousBuffer();

		DatagramPacket p = new DatagramPacket (tempBuff,
			length,
			msg.getAddress(),
			msg.getPort());

		// Send the datagram
		//
		m_Sock.send (p);
	}

	/**
	 * Sets the read timeout on the socket connection.
	 *
	 * @param	millis	number of milliseconds before a read
	 *	attempts times out; zero means no time out
	 */
	void setTimeout (int millis)
		throws IOException
	{
		// Takes milliseconds directly, unlike TCPChannel.setTimeout, which takes seconds.
		m_Sock.setSoTimeout (millis);
	}

	//--->private member data<------------------------------------------------

	private static final int MAX_MSG_SIZE = 8800;
	private DatagramSocket m_Sock;
}
