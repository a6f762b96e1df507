package zaltevo.v0701api01.jrpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * class TCPChannel -- handles communications over a TCP socket as
 * messages.
 * <P>
 * TCP sockets are stream oriented; TCP provides no sense of message
 * consistency.  <CODE>TCPChannel</CODE> handles the connection to a
 * TCP socket and provides groups of bytes as message oriented
 * structures.  This channel provides a mechanism for reading and
 * sending discrete messages over a TCP connection.  Messages are
 * implemented as XDRMessagIOV objects.
 * </P>
 * <P>
 * <CODE>TCPChannel</CODE> wraps a stream socket connection so users
 * do not have to understand the format of the messages sent over the
 * wire.
 * </P>
 * <P>
 * One should not read using the
 * same instance of this channel from more than one thread
 * simultaneously nor should one write from multiple threads
 * simultaneously using the same instance of this object.
 * </P>
 */
public class TCPChannel
{
	/**
	 * Creates an instance of a TCPChannel with the specified
	 * socket.
	 *
	 * @param	s   an opened socket
	 *
	 * @exception	IOException if there is the input or output
	 *	streams cannot be obtained from the socket.
	 */
	public TCPChannel (Socket s)
		throws IOException
	{
		// The streams are fetched once here and reused for every message on this socket.
		m_Sock = s;
		m_Out = m_Sock.getOutputStream();
		m_In = m_Sock.getInputStream();
	}

	/**
	 * Closes the connection with the server.
	 *
	 * @exception	IOException if there is an error closing the
	 *	connection
	 */
	public void close()
		throws IOException
	{
		// Each field is cleared after closing so finalize skips it; if one close throws, the later
		// fields stay set.
		m_In.close();
		m_In = null;

		m_Out.close();
		m_Out = null;

		m_Sock.close();
		m_Sock = null;
	}

	protected void finalize()
		throws Throwable
	{
		if (m_In != null)
			m_In.close();
		if (m_Out != null)
			m_Out.close();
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
	 * Read in existing data and makes sure <CODE>len</CODE>
	 * bytes are read from the input stream.
	 *
	 * @param	buff	array of bytes to read into
	 * @param	off	offset into array <CODE>buff</CODE>
	 * @param	len	number of bytes to read
	 *
	 * @exception	RPCError	object with <CODE>TIMEOUT</CODE>
	 *		if a <CODE>InterruptedIOException</CODE> is caught
	 *		indicating that the socket timed out
	 * @exception	IOException	if there is a problem reading in
	 *		the data
	 */
	private void readFully(byte[] buff, int off, int len)
		throws RPCError, IOException
	{
		int totalRead = 0;
		int n;
		while (totalRead < len)
		{
			try
			{
				// read may return fewer bytes than asked, so the loop continues until exactly len
				// bytes are in buff.
				n = m_In.read (buff, off+totalRead, len-totalRead);
			}
			catch (InterruptedIOException e)
			{
				// Socket timed out
				throw (new RPCError ("TIMEOUT"));
			}
			// End of stream is reported as CONNECTION_LOST. A TIMEOUT partway through discards the
			// bytes already read, leaving the stream in the middle of a record.
			if (n <= 0)
				throw (new RPCError ("CONNECTION_LOST"));
			totalRead += n;
		}
	}

	/**
	 * Reads exactly one message from the connection returning
	 * the message in an XDRMessageIOV object.
	 * <P>
	 * <B>WARNING</B> this method provides no safeguards against
	 * huge messages from denial of service attacks and
	 * it is rife with the possibility for OutOfMemoryError
	 * exceptions to unexpectedly occur!
	 *
	 * @return	the received message
	 *
	 * @exception	RPCError("TIMEOUT")	the operation timed out;
	 *					the caller may try again or
	 *					give up
	 * @exception	RPCError("CONNECTION_LOST")	the connection was
	 *						lost.
	 * @exception	IOException	if there is a generic IO error
	 */
	public XDRMessageIOV receiveMsg()
		throws RPCError, IOException
	{
		// Each fragment starts with a 4-byte big-endian header: the high bit marks the last
		// fragment, the low 31 bits give its length. For example, 80 00 00 1C means a last
		// fragment of 28 bytes.
		XDRMessageIOV msg = new XDRMessageIOV();
		boolean lastFragment = false;
		byte[] buff = new byte [4];
		int len;

		// Read in all of the fragments
		//
		while (!lastFragment)
		{
			// The first four bytes are always the length
			//
			readFully (buff, 0, buff.length);

			// Extract the length from the four bytes
			//
			len = ((((int) buff[0]) & 0xff) << 24) |
				 ((((int) buff[1]) & 0xff) << 16) |
				 ((((int) buff[2]) & 0xff) << 8) |
				  (((int) buff[3]) & 0xff);

			// Extract the high bit (the last fragment bit)
			//
			if ((len & 0x80000000) != 0)
				lastFragment = true;
			else
				lastFragment = false;

			// Now extract the length by turning off the high bit
			//
			len &= 0x7fffffff;

			// Ignore empty fragments
			//
			if (len == 0)
				continue;

			// Read the next fragment in, a piece at a time so that
			// memory grows only with the data actually received
			//
			while (len > 0)
			{
				// A fragment is read in pieces of at most 8192 bytes; a 20000-byte fragment
				// becomes buffers of 8192, 8192 and 3616 bytes.
				int chunk = Math.min (len, READ_CHUNK_SIZE);
				byte[] fragment = new byte [chunk];
				readFully (fragment, 0, chunk);

				// Add the buffer as a fragment iov
				//
				msg.addFullBuffer (fragment);
				// continue above still re-tests lastFragment, so an empty last fragment ends the
				// message.
				len -= chunk;
			}
		}

		// Return the complete message
		//
		return msg;
	}

	/**
	 * Sends an entire message out across the connection.
	 *
	 * @param	msg	the message to send
	 *
	 * @exception	IOException	if there is a generic IO error
	 */
	public void sendMsg (XDRMessageIOV msg)
		throws RPCError, IOException
	{
		// Each buffer of msg goes out as its own fragment, and only the final one carries the high
		// bit. For buffers of 100 and 50 bytes the headers are 0x00000064 and then 0x80000032. An
		// empty message sends no fragment at all, only a flush.
		int totalSent = 0;
		int totalLen = msg.getMessageSize();
		int len;
		byte[] buff;
		int idx = 0;
		byte[] temp = new byte [4];

		// Send each buffer out as its own fragment
		//
		while (totalSent < totalLen)
		{
			// Extract the next buffer
			//
			buff = msg.getBuffer (idx++);

			// Length is the lesser of the buffer length
			// and the number left to send
			//
			len = Math.min (buff.length, (totalLen - totalSent));

			// If we are sending the last buffer or
			// the remaining length is all we're going
			// to send then set the high bit
			//
			if ((totalSent + len) >= totalLen)
				len |= 0x80000000;

			// Transfer into the output array
			//
			temp[0] = (byte) (len >>> 24);
			temp[1] = (byte) (len >>> 16);
			temp[2] = (byte) (len >>> 8);
			temp[3] = (byte) len;

			// Send the header then the data...
			//
			m_Out.write (temp);
			// Mask off the last-fragment bit so only the data length is written.
			m_Out.write (buff, 0, (len & 0x7fffffff));

			totalSent += (len & 0x7fffffff);
		}

		// Flushed once after all fragments, so the peer gets the full record together.
		m_Out.flush();
	}

	/**
	 * Sets the read timeout on the socket connection.
	 *
	 * @param	seconds	number of seconds before a read
	 *	attempts times out; zero means no time out
	 */
	public void setTimeout (int seconds)
		throws IOException
	{
		// Seconds are converted to milliseconds; zero disables the timeout, and values above
		// 2147483 seconds overflow the int product.
		m_Sock.setSoTimeout (seconds * 1000);
	}

	//--->TCPChannel private member data<--------------------------------------

	private static final int READ_CHUNK_SIZE = 8192;
	private Socket m_Sock;
	private OutputStream m_Out;
	private InputStream m_In;
}
