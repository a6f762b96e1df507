package zaltevo.v0701api01.jrpc;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
 * class RPCServer -- a UDP and TCP RPC server.
 * <P>
 *
 * Creates an RPC server over UDP and/or TCP.
 * RPCServer is a parent class which users who wish to create a
 * custom RPC server must derive from.
 */
public abstract class RPCServer
{
	/**
	 * Creates an RPC server for the given program and version.
	 *
	 * @param	program the program to make available over the
	 *		network
	 * @param	version	the version of the program to make available
	 *			over the network
	 */
	public RPCServer (int program, int version)
	{
		// Store the program and version
		//
		m_Program = program;
		// The thread group is created once here, so every listener and connection thread started
		// later joins it and halt() can stop them all together.
		m_Version = version;

		// Create the thread group for the server so we can
		// manage all of our threads easily
		//
		m_ThreadGroup = new ThreadGroup (toString());
	}

	/**
	 * After TCP has called accept and gotten an incoming
	 * connection this virtual method is called.  Return TRUE to allow
	 * the connection, FALSE if not.
	 * <P>
	 * If FALSE is returned the socket will be closed
	 * by the server implementation.
	 *
	 * @param	ipaddr	IP address of remote host that is connecting
	 *			to us
	 *
	 * @return	TRUE	allow the connection to be accepted and
	 *			continue work
	 * @return	FALSE	reject the connection request
	 */
	public boolean allowConnection (InetAddress ipaddr)
	{
		// The default accepts every TCP peer; UDP requests never pass through this check.
		return true;
	}

	/**
	 * When an unexpected exception occurs in the UDP or TCP servers
	 * the exception handler is called with the exception.  The
	 * default exception handler traces the exception and its
	 * stack traceback.
	 */
	protected void exceptionHandler (Exception e)
	{
		// Traced at level 4, the same level used for the per-call receive and send messages.
		Trace.println (4, "Exception in RPC server: " + e.toString());
		Trace.printStackTrace (4, e);
	}

	/**
	 * Returns an RPCRequestDetails object from within the user's
	 * processCall method.
	 * <P>
	 * This call will return a valid object only if it is called from
	 * the thread that is executing the processCall method on this
	 * object.
	 *
	 * @return	RPCRequestDetails	returns NULL if the current
	 *					thread is not executing a
	 *					processCall of this RPCServer
	 *					object
	 */
	public RPCRequestDetails getRequestDetails()
	{
		// Keyed by thread: transact adds the entry just before the handler runs and removes it in
		// a finally block, so any other thread or time gets null.
		return (RPCRequestDetails) m_ReqDetailsTable.get (
			Thread.currentThread());
	}

	/**
	 * Get the TCP idle timeout in seconds.
	 *
	 * @return	the timeout value in seconds.  Zero means
	 *		never timeout.
	 */
	public synchronized int getTcpTimeout()
	{
		// Read once when each connection thread is built, so a new value only affects connections
		// accepted afterwards.
		return m_TcpTimeout;
	}

	/**
	 * Immediately stop all TCP and UDP connections including, of
	 * course, any active connections.
	 */ 
	public synchronized void halt()
	{
		try
		{
			// Stops every thread in the group and swallows any exception. The started flags are
			// not cleared, so startTCP and startUDP still refuse on this object afterwards.
			m_ThreadGroup.stop();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Handler for the null procedure.  The default implementation
	 * does nothing.
	 *
	 * @exception RPCError
	 *		if there is an error this method should
	 *		throw an RPCError object.  If there are no errors
	 *		this method should return normally.
	 */
	public void nullHandler()
		throws RPCError
	{
	}

	/**
	 * Processes a remote procedure call.
	 * <p>
	 * This is where you must implement all of your RPC
	 * server functionality.  There is no default implementation.
	 *
	 * @param		procNum	the callback procedure number
	 * @param		iov	the incoming stream
	 * @return		the result to encode into the reply; null
	 *				if the call could not be handled
	 * @exception		RPCError
	 *				to prevent a reply from being sent use
	 *				a SUPPRESS_REPLY exception.  Any other
	 *				RPCError is reported to the remote
	 *				client as an error status.
	 */
	public abstract XDRType processCall (int procNum, XDRInputStream iov)
		throws RPCError;

	/**
	 * Specifies whether or not to run the server as a daemon 
	 * or not. This call must be made before the startTCP or
	 * startUDP method calls to have the desired effect on the thread
	 * which is launched as part of that call.
	 * <p>
	 * The RPC server implementation spawns several threads to handle
	 * TCP connections.  This method can be used by the user to 
	 * signal that the threads should run as daemon threads.  The 
	 * default state is not to run as a daemon.
	 * <p>
	 * Because multiple threads may be implicitly launched
	 * during other calls, the caller should always set this
	 * before any call that could spawn a server thread.
	 * <p>
	 * This method is NOT synchronized.
	 */ 
	public void setDaemon (boolean daemon)
	{
		// Read when each thread is created, so changing it does not affect threads already
		// running.
		m_RunAsDaemon = daemon;
	}

	/**
	 * Sets the TCP idle timeout in seconds.
	 *
	 * @param	timeout	the timeout value in seconds
	 */
	public synchronized void setTcpTimeout(int timeout)
	{
		// Value is in seconds; TCPChannel multiplies it by 1000, and zero means reads never time
		// out.
		m_TcpTimeout = timeout;
	}

	/**
	 * Start up a TCP server at the specified port.
	 * <P>
	 * If the port specified is zero an unused port will be
	 * chosen automatically and the port number will be
	 * returned.
	 * <P>
	 * Only one TCP listener can be active at a time so if a port
	 * is currently active an exception will be thrown.
	 *
	 * @param		port			the TCP port to listen to
	 *						if zero we pick an unused
	 *						port and return the port
	 *						number to the caller
	 * @return		int			the port number we
	 *						are bound to
	 * @exception		RPCError("TCP_SERVER_ACTIVE")	if there is already
	 *							a TCP server active.
	 *							Only one active
	 *							TCP server is allowed
	 *							at a time.
	 * @exception		IOException	if there is error starting the
	 *						TCP server.
	 */
	public synchronized int startTCP (int port)
		throws RPCError, IOException
	{
		// Can't run two TCPs from one object
		//
		if (m_TcpStarted)
			throw (new RPCError ("TCP_SERVER_ACTIVE"));

		// Create the server socket
		//
		ServerSocket ss;
		// Port zero lets the system choose; getLocalPort below reports the port actually bound
		// either way.
		ss = new ServerSocket (port);

		// Get the actual port we are running on
		//
		int realPort;
		realPort = ss.getLocalPort();

		// The listener joins the server's thread group so halt() reaches it.
		m_TcpListenerThread = new Thread (m_ThreadGroup,
			new TCPListenerThread (ss));

		// Run the thread in daemon if requested
		//
		m_TcpListenerThread.setDaemon (m_RunAsDaemon);

		// Let her rip...
		//
		m_TcpListenerThread.start();
		// Set only after start() returns, so if the socket cannot be created the IOException
		// leaves startTCP callable again.
		m_TcpStarted = true;

		return realPort;
	}

	/**
	 * After TCP has called accept and gotten an incoming connection
	 * this method is called.
	 * It simply starts a new thread and
	 * hands the connection to the new thread.
	 *
	 * @param	sock	the open connected socket
	 */
	private synchronized void startTcpHandler (Socket sock)
		throws IOException
	{
		// See if we can allow this connection to remain open
		//
		if (!allowConnection (sock.getInetAddress()))
		{
			// Decided to slam the door closed
			//
			sock.close();
			// A rejected socket is closed here and no thread is created for it.
			return;
		}

		// Create and start the thread which will
		// process the connection
		//
		Thread t;
		try
		{
			// Building TCPConnectionThread opens the socket streams and applies the timeout; if
			// that throws, the socket is closed and the listener keeps accepting.
			t = new Thread (m_ThreadGroup,
				new TCPConnectionThread (sock));
		}
		catch (IOException e)
		{
			try
			{
				sock.close();
			}
			catch (IOException ce)
			{
			}
			exceptionHandler (e);
			return;
		}

		// Run the thread in daemon if requested
		//
		t.setDaemon (m_RunAsDaemon);

		// Let her rip...
		//
		t.start();
	}

	/**
	 * Start up a UDP server at the specified port.
	 * If the port specified is zero an unused port will be chosen
	 * automatically and the port number will be returned.
	 * <P>
	 * Only one UDP listener can be active at a time.
	 *
	 * @param	port			the UDP port to listen to
	 *					if zero we pick an unused port
	 *					and return the port number to the
	 *					caller
	 * @return	int			the port number we are bound to
	 * @exception	RPCError("UDP_SERVER_ACTIVE")	if there is already
	 *						a UDP server active.
	 *						    Only one active
	 *						UDP server is allowed
	 * @exception	IOException	if there is error starting the
	 *					UDP server.
	 */
	public synchronized int startUDP (int port)
		throws RPCError, IOException
	{
		// We can't run twice on the same object
		//
		if (m_UdpStarted)
			throw (new RPCError ("UDP_SERVER_ACTIVE"));

		// The port actually bound, returned to the caller
		//
		int realPort = port;

		// Create the server socket
		//
		DatagramSocket ds;

		// Let the host pick a port if none was given
		//
		if (port != 0)
		{
			// An explicit port is returned unchanged as realPort.
			ds = new DatagramSocket (port);
		}
		else
		{
			// Port zero: the system picks a free port, and realPort is updated from it.
			ds = new DatagramSocket ();
			realPort = ds.getLocalPort();
		}

		// Create and let rip
		//
		m_UdpThread = new Thread (m_ThreadGroup, new UDPThread (ds));

		// Run the thread in daemon if requested
		//
		m_UdpThread.setDaemon (m_RunAsDaemon);

		// Let 'er fly...
		//
		m_UdpThread.start();
		// Set only after start(), so a bind failure above leaves startUDP callable again.
		m_UdpStarted = true;

		return realPort;
	}

	//--->private methods<-----------------------------------------------------

	private XDRMessageIOV transact (XDRMessageIOV rawReply,
		boolean streamConnection, InetAddress ipaddr, int ipport)
		throws RPCError
	{
		// Stays null when no reply should go out: a message that is not a version 2 call, or a
		// suppressed reply.
		XDRMessageIOV packedReply = null;
		XDRInputStream in = new XDRInputStream (rawReply);
		XDROutputStream out = null;
		RPCMsg callMsg = new RPCMsg();
		RPCMsg replyMsg = new RPCMsg();
		RPCAcceptedReply acceptedReply = 
			replyMsg.getBody().getReplyMsg().getAcceptedReply();
		// status lives inside replyMsg, so every setValue below changes the reply that is later
		// encoded.
		RPCAcceptedStatus status = acceptedReply.getBody().getStatus();
		XDRType retVal = null;
		boolean sysError = false;
		boolean suppressReply = false;
		Thread currentThread = Thread.currentThread();

		Trace.println (4, "Received call from " + ipaddr);
		if (Trace.isTracing (5))
			RPCDebug.dumpIOV (5, rawReply);

		// Figure out what the caller actually wanted done
		//
		callMsg.xdrDecode (in);

		// Make sure that the call message is a call of
		// RPC protocol version 2, otherwise send no reply
		//
		if ((callMsg.getBody().getMsgType().getValue() != 
			RPCMsgType.CALL) ||
			(callMsg.getBody().getCallMsg().getRpcVersion() != 
			2))
			return packedReply;

		// Fillout return xid so connected callers can sort
		// out their return packets
		//
		replyMsg.setXid (callMsg.getXid());
		// The reply keeps the caller's xid so the caller can match it to its request.
		replyMsg.getBody().getMsgType().setValue (RPCMsgType.REPLY);
		status.setValue (0);
		// The caller's verifier object is placed in the reply as it is.
		acceptedReply.setVerifier (callMsg.getBody().getCallMsg().getVerifier());

		// See if they are calling the right program
		//
		if (callMsg.getBody().getCallMsg().getProgramNo() !=
			m_Program)
		{
			// Program unavailable
			//
			status.setValue (1);
		}

		// Check and make sure the protocol version # matches
		//
		else
		if (callMsg.getBody().getCallMsg().getVersionNo() !=
			m_Version)
		{
			// Indicate program version mismatch
			//
			status.setValue (2);
			// Low and high are both the single version this server serves.
			acceptedReply.getBody().getVersions().setLow (
				m_Version);
			acceptedReply.getBody().getVersions().setHigh(
				m_Version);
		}
		else
		{
			// Add request details to the hash table
			//
			RPCRequestDetails reqDetails;
			// Details are only recorded for calls that passed the program and version checks.
			reqDetails = new RPCRequestDetails (
				callMsg,
				ipaddr,
				ipport,
				streamConnection);

			// Table insertion
			//
			m_ReqDetailsTable.put (currentThread, reqDetails);

			// Pass the call to the user
			//
			try
			{
				// in is positioned just after the call header, so processCall reads its arguments
				// from there. Only RPCError is caught; any other exception leaves transact, though
				// the finally block still removes the table entry.
				sysError = false;
				suppressReply = false;
				// Procedure 0 never reaches processCall; nullHandler answers it with a void
				// result.
				if (callMsg.getBody().getCallMsg().getProcedure() == 0)
				{
					nullHandler();
					retVal = new XDRvoid();
				}
				else
				{
					retVal = processCall (callMsg.getBody().
						getCallMsg().getProcedure(), in);
				}
			}
			catch (RPCError e)
			{
				// If a suppress reply message is
				// received we suppress the reply
				//
				if (e.getMessage().equals ("SUPPRESS_REPLY"))
					suppressReply = true;
				else
					sysError = true;
			}
			finally
			{
				// Remove the request entry
				//
				m_ReqDetailsTable.remove (currentThread);
			}

			// Fill out the return status if we're
			// returning a reply
			//
			if (!suppressReply)
			{
				// On an RPCError retVal stays null, so status 4 and status 3 replies carry no
				// result body after the header.
				if (sysError)
					status.setValue(4);
				else
				{
					if (retVal == null)
						status.setValue(3);
					else
						status.setValue(0);
				}
			}
		}

		// If suppressed reply, skip the return stuff...
		//
		if (!suppressReply)
		{
			// Prepare to serialize the reply
			//
			out = new XDROutputStream();

			// Do so now...
			//
			replyMsg.xdrEncode (out);
			// The result is encoded directly after the reply header in the same stream.
			if (retVal != null)
				retVal.xdrEncode (out);

			// And snatch well from the jaws of defeat
			//
			packedReply = out.getMessage();

			Trace.println (4, "Sending reply to " + ipaddr);
			// The packed reply is dumped only at trace level 6 or above, one level above the
			// incoming dump.
			if (Trace.isTracing (6))
				RPCDebug.dumpIOV (6, packedReply);
		}

		// Now that we've made the hand full, pass it back to the
		// caller so it can pass it along to whoever its owed to
		//
		return packedReply;
	}

	//--->RPCServer private inner classes<------------------------------------
	
	/**
	 * class TCPListenerThread
	 *
	 * An RPC TCP listener thread.
	 *
	 */
	class TCPListenerThread
		implements Runnable
	{
		TCPListenerThread (ServerSocket ss)
		{
			m_Sock = ss;
		}

		protected void finalize()
			throws Throwable
		{
		}

		/**
		 * Any IOException, from accept or from closing a rejected socket in startTcpHandler, ends
		 * the loop and closes the server socket. m_TcpStarted stays true, so this object cannot
		 * start another listener.
		 */
		public void run()
		{
			boolean done = false;
			StringBuffer w = new StringBuffer();
			int port = m_Sock.getLocalPort();

			// Name the thread for easy debugging
			//
			w.append (this.getClass().getName());
			w.append ("[" + port + "]");
			Thread.currentThread().setName (w.toString());

			// Now begin the actual servicing
			//
			Trace.printf (4, "Server TCP listener running on port %d",
				new Integer (port));
			while (!done)
			{
				try
				{
					Socket c = m_Sock.accept();
					// The hand-off is synchronized on the server, so the checks for one connection
					// finish before the next accept.
					startTcpHandler (c);
				}
				catch (IOException e)
				{
					exceptionHandler (e);
					done = true;
				}
			}

			// We close when we leave the loop
			//
			try
			{
				m_Sock.close();
			}
			catch (IOException e)
			{
			}

			// Finished, no actual work...
			//
			return;
		}

		private ServerSocket m_Sock;
	}

	//--->RPCServer private inner class<--------------------------------------
	
	/**
	 * class TCPConnectionThread
	 *
	 * An RPC TCP connection thread.
	 *
	 */
	class TCPConnectionThread
		implements Runnable
	{
		TCPConnectionThread (Socket s)
			throws IOException
		{
			// Save the remote info so it is easy
			// to get later
			//
			m_RemoteAddress = s.getInetAddress();
			m_RemotePort = s.getPort();

			// Wrap the socket in a channel
			//
			m_Channel = new TCPChannel (s);

			// Set it to the configured timeout value
			//
			m_Channel.setTimeout (getTcpTimeout());
		}

		/**
		 * Closes the channel only if run() did not already close it and clear the field.
		 */
		protected void finalize()
			throws Throwable
		{
			if (m_Channel != null)
				m_Channel.close();
		}

		public void run()
		{
			XDRMessageIOV raw;
			XDRMessageIOV reply;
			boolean done = false;
			StringBuffer w = new StringBuffer();

			// Name the thread for easy debugging
			//
			w.append (this.getClass().getName());
			w.append ("[" + m_RemoteAddress.toString() + ":" +
				m_RemotePort + "]");
			Thread.currentThread().setName (w.toString());

			// Now get to work
			//
			Trace.println (4, "Server TCP thread started");
			// Any exception, including a TIMEOUT from an idle read or CONNECTION_LOST, ends this
			// connection.
			while (!done)
			{
				try
				{
					// Get the wire packet and unpack
					//
					raw = m_Channel.receiveMsg();

					// Process what we've received
					//
					reply = transact (raw, true, m_RemoteAddress,
						m_RemotePort);

					// A null reply means nothing is sent; the connection stays open for the next
					// request.
					if (reply != null)
					{
						// Send it back
						//
						m_Channel.sendMsg (reply);
						reply = null;
					}
				}
				catch (Exception e)
				{
					exceptionHandler (e);
					done = true;
				}
			}

			// Get out of the handler loop
			//
			Trace.println (4, "Server TCP thread exiting");

			// Close the channel now
			//
			try
			{
				m_Channel.close();
				// Clearing the field keeps finalize from closing the channel a second time; if
				// close throws, it stays set.
				m_Channel = null;
			}
			catch (Exception e)
			{
			}

			// And exit...
			//
			return;
		}

		private TCPChannel m_Channel;
		private InetAddress m_RemoteAddress;
		private int m_RemotePort;
	}

	//--->RPCServer private inner class<--------------------------------------

	/**
	 * class UDPThread -- supports an RPC UDP thread.
	 *
	 */
	class UDPThread
		implements Runnable
	{
		UDPThread (DatagramSocket s)
		{
			m_Channel = new UDPChannel (s);
			m_Port = s.getLocalPort();
		}
	
		/**
		 * Closes the socket only if the channel still holds one.
		 */
		protected void finalize()
			throws Throwable
		{
			if (m_Channel != null)
				m_Channel.close();
		}
	
		public void run()
		{
			UDPMessageBundle raw = null;
			XDRMessageIOV unpacked = null;
			XDRMessageIOV packed = null;
			UDPMessageBundle reply = null;
			StringBuffer w = null;

			// Name the thread for easy debugging
			//
			w = new StringBuffer();
			w.append (this.getClass().getName());
			w.append ("[" + m_Port + "]");

			Thread.currentThread().setName (w.toString());

			// Now begin the actual servicing
			//
			Trace.printf (4, "Server UDP thread running on port %d",
				new Integer (m_Port));
			// Never exits on its own; a failing datagram is reported and the loop moves on, so
			// only halt() stops this thread.
			while (true)
			{
				try
				{
					// First we get the next message out of
					// its raw wrapping
					//
					raw = m_Channel.receiveMsg();

					unpacked = raw.getMsg();

					// Get back to work
					//
					packed = transact (unpacked, false,
						raw.getAddress(), raw.getPort());

					// Did we have anything decent?
					//
					if (packed != null)
					{
						// If so wrap it up and send it back out
						//
						reply = new UDPMessageBundle (packed,
							raw.getAddress(), raw.getPort());

						// The reply goes to the address and port the request came from.
						m_Channel.sendMsg (reply);
						reply = null;
					}

					unpacked = null;
				}
				catch (Exception e)
				{
					exceptionHandler (e);
				}
			}
		}

		private UDPChannel m_Channel;
		private int m_Port;
	}


	//--->private member data<------------------------------------------------

	private int m_Program;
	private int m_Version;
	/**
	 * In seconds; the default of zero means TCP reads never time out.
	 */
	private int m_TcpTimeout;
	private boolean m_UdpStarted = false;
	private boolean m_TcpStarted = false;
	private Thread m_UdpThread;
	private Thread m_TcpListenerThread;
	private ThreadGroup m_ThreadGroup;

	/**
	 * Applied to each thread as it is created, not to threads already running.
	 */
	private boolean m_RunAsDaemon = false;

	// Maintain a mapping of threads to RPCRequestDetails objects so
	// processCall can look up the details of the current request
	//
	private Hashtable m_ReqDetailsTable = new Hashtable();
}
