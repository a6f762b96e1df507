/*
 * Manages RPC connections to one storage-array controller. It keeps the controller's IP addresses
 * as a list of candidate paths with no duplicates, a pool of idle connections that are already
 * bound, and a counter that limits concurrent operations to three. dispatchOperation takes a
 * reservation, reuses an idle connection or opens one on the next untried address through
 * createConnection, sets credentials and a per-procedure timeout, makes the call, returns the
 * connection to the pool and releases the reservation. createConnection binds with procedure 2 and
 * reads array info with procedure 43. On a transport failure the connection is closed and the next
 * path is tried; a change in the controller's management class blocks later dispatches.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.RPCNullAuthGenerator;
import zaltevo.v0701api01.jrpc.XDRType;
import zaltevo.v0701api01.jrpc.XDRvoid;
import zaltevo.v0701api01.symbol.ControllerDescriptor;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.ProcedureTimeout;
import zaltevo.v0701api01.symbol.ReturnCode;
import zaltevo.v0701api01.symbol.ReturnCodeWithRef;
import zaltevo.v0701api01.symbol.SAIdentifier;
import zaltevo.v0701api01.symbol.SAInfo;
import zaltevo.v0701api01.symbol.SYMbolAPIClientV1;
import zaltevo.v0701api01.symbol.SYMbolAuthGenerator;

import java.io.IOException;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SYMbolClient {
    private static final int
	DEFAULT_SOCKET_TIMEOUT    = 40,
	NINETY_SEC_SOCKET_TIMEOUT = 90,
	TWO_MIN_SOCKET_TIMEOUT    = 120,
	THREE_MIN_SOCKET_TIMEOUT  = 180;
    private static final long
	CONNECTION_TIMEOUT = 30000L; // 30 seconds
    /**
     * Limit on m_CurrentReservations; a fourth concurrent dispatchOperation waits in
     * acquireReservation until another caller releases one.
     */
    private static final int
	MAX_CONNECTIONS = 3;

    /**
     * Set from the first getSAInfo reply; a later, different name replaces it and raises
     * m_ManagementClassMismatch.
     */
    private String
	m_ManagementClassName;
    private ControllerRef
	m_ControllerRef;
    private ControllerDescriptor
	m_ControllerDescriptor;
    /**
     * Candidate paths in order of first appearance, compared with equals; dispatchOperation works
     * on a clone, so the addresses one call uses up stay here for later calls.
     */
    private Vector
	m_InetAddressList;
    /**
     * Connections that have passed bindToController, handed out oldest first by
     * dequeueIdleConnection.
     */
    private Vector
	m_IdleConnections;
    private RPCNullAuthGenerator
	m_RpcNullAuthGenerator;
    /**
     * Number of dispatches in progress, read and changed only inside synchronized methods on this
     * object.
     */
    private int
	m_CurrentReservations;
    private String
	m_ClientName;
    /**
     * Last controller boot time seen, in seconds; it starts at 0, so the first connection logs a
     * reboot unless the reported boot time is 0.
     */
    private long
	m_BootTime;
    private SimpleDateFormat
	m_SimpleDateFormat;
    /**
     * Once true, nothing in this class clears it, so each later dispatchOperation throws code 1003
     * on entry.
     */
    private boolean
	m_ManagementClassMismatch = false;
    private ProcedureTimeout
	m_ProcedureTimeout;

    public SYMbolClient(DiscoveredController controller) {
	byte[] rt;

	// The client name ends with the last byte of the ref token taken as a signed int, so a token
	// ending in 0x05 gives "SYMbolClient-5" and one ending in 0xFF gives "SYMbolClient--1".
	m_ControllerRef = controller.getControllerRef();
	rt = m_ControllerRef.getRefToken();
	m_ClientName = new StringBuffer("SYMbolClient-").append(
		Integer.toString((int)(rt[rt.length - 1]))).toString();

	InetAddress[] inetAddressArray = controller.getIPAddresses();

	m_InetAddressList = new Vector(inetAddressArray.length);

	addInetAddresses(inetAddressArray);

	m_RpcNullAuthGenerator = new RPCNullAuthGenerator();
	m_IdleConnections = new Vector();
	m_ControllerDescriptor = new ControllerDescriptor();
	m_ControllerDescriptor.setControllerRef(m_ControllerRef);
	m_ControllerDescriptor.setSaId(controller.getSaId());
	m_SimpleDateFormat = new SimpleDateFormat();
	m_SimpleDateFormat = (SimpleDateFormat)DateFormat.getDateTimeInstance();
	m_ProcedureTimeout = new ProcedureTimeout();
    }

    /**
     * Waits until fewer than MAX_CONNECTIONS reservations are held, then takes one. The loop
     * checks the count again after every wake-up because releaseReservation calls notifyAll and
     * another waiter may take the free slot first.
     */
    private synchronized void acquireReservation() {
	for (;;) {
	    if (m_CurrentReservations < MAX_CONNECTIONS) break;

	    try {
		Trace.println(1, new StringBuffer(
			m_ClientName).append(" waiting for reservation").toString());
		// An interrupt is swallowed and the loop simply waits again.
		wait();
		Trace.println(1, new StringBuffer(
			m_ClientName).append(" returned from wait").toString());
	    } catch (InterruptedException ignore) {
	    }
	}
	m_CurrentReservations++;
	Trace.println(1, new StringBuffer(
		m_ClientName).append(" acquired reservation (").append(
			m_CurrentReservations).append(")").toString());
    }

    /**
     * Adds each address that the list does not already hold, so duplicates, whether inside the
     * argument or already in the list, are kept only once. For example, list [A] with argument [B,
     * A, B] becomes [A, B].
     */
    public synchronized void addInetAddresses(InetAddress[] inetAddressArray) {
	Enumeration e;
	InetAddress address;
	boolean found;

	for (int i = 0; i < inetAddressArray.length; i++) {
	    e = m_InetAddressList.elements();
	    found = false;
	    while (e.hasMoreElements()) {
		address = (InetAddress)e.nextElement();
		if (address.equals(inetAddressArray[i])) {
		    found = true;
		    break;
		}
	    }
	    if (found == true) {
		Trace.println(1, new StringBuffer(
			m_ClientName).append(" ").append(
			inetAddressArray[i]).append(
			" already in potential path list.").toString());
	    } else {
		Trace.println(1, new StringBuffer(
			m_ClientName).append(" placing ").append(
			inetAddressArray[i]).append(
			" in potential path list.").toString());
		m_InetAddressList.addElement(inetAddressArray[i]);
	    }
	}
    }

    /**
     * Exceptions from close are dropped so that cleanup does not replace the caller's own error.
     */
    private void closeConnection(SYMbolAPIClientV1 client) {
	Trace.println(1, new StringBuffer(
		m_ClientName).append(" closing connection").toString());
	try {
	    client.close();
	} catch (Exception ignore) {
	}
    }

    /**
     * Closes only pooled connections; a connection held by a dispatch in progress is not in the
     * pool and stays open.
     */
    public void closeManagementPaths() {
	SYMbolAPIClientV1 c;

	while ((c = dequeueIdleConnection()) != null)
	    closeConnection(c);
    }

    /**
     * Opens and checks a connection before it is pooled. The socket is opened on a ConnectThread,
     * with a wait of up to CONNECTION_TIMEOUT; a null result becomes return code 1000. On
     * IOException or RPCError the connection is closed before the exception is rethrown, so
     * callers only receive bound connections.
     */
    private SYMbolAPIClientV1 createConnection(InetAddress addr,
	    SAInfo saInfo) throws RPCError, IOException,
	    ManagementOperationFailedException {
	SYMbolAPIClientV1 c = null;
	int returnCode;
	long bootTime = 0L;
	ReturnCode retVal = null;
	ConnectThread connectThread = null;

	connectThread =
		new ConnectThread(addr, Thread.currentThread());
        String threadName = connectThread.getName();
        try {
         // Replaces the part before the last '-', so a name like "Thread-7" becomes
         // "ConnectThread-7"; a SecurityException keeps the old name.
         connectThread.setName("ConnectThread"+threadName.substring(threadName.lastIndexOf("-")));
        } catch (SecurityException ingore) {
        }
	Trace.println(1, new StringBuffer(m_ClientName)
		.append(" created new ConnectThread").toString());
	connectThread.start();
	Trace.println(1, new StringBuffer(m_ClientName)
		.append(" started running the ConnectThread").toString());
	c = connectThread.waitForConnection(CONNECTION_TIMEOUT);
	if (c == null) {
	    Trace.println(1, new StringBuffer(m_ClientName)
		    .append(" waitForConnection() returned null").toString());
	    throw new ManagementOperationFailedException(new JALReturnCode(1000));
	}
	Trace.println(1, new StringBuffer(m_ClientName)
		.append(" connected to ").append(addr).toString());
	try {
	    // procedure 2 binds the connection to this controller
	    c.setTimeout(m_ProcedureTimeout.getProcTimeout(2));
	    retVal = new ReturnCode();
	    c.setAuthGenerator(m_RpcNullAuthGenerator);
	    c.call(SYMbolAPIClientV1.PROC_bindToController, m_ControllerDescriptor, retVal);
	    returnCode = retVal.getValue();
	    // Any bind code other than 1 is raised as an IOException so that the catch below closes
	    // the connection.
	    if (returnCode != 1) {
		Trace.println(0, new StringBuffer(
			m_ClientName).append(
			" bindToController failed, ReturnCode=").append(
			returnCode).append(", ControllerRef=").append(
			Trace.bytesToString(
				m_ControllerRef.getRefToken())).toString());
		throw new IOException("bindToController failed");
	    }

	    // procedure 43 fetches the storage array info
	    Trace.println(0, new StringBuffer(
		    m_ClientName).append(
			" issuing RPC command ").append(43).toString());
	    c.setTimeout(m_ProcedureTimeout.getProcTimeout(43));

	    c.call(SYMbolAPIClientV1.PROC_getSAInfo, new XDRvoid(), saInfo);
	    Trace.println(0, new StringBuffer(
		    m_ClientName).append(
			" RPC command ").append(
				43).append(
				" returned").toString());
	    // Boot time is in seconds, hence the multiplication by 1000L for Date; a changed value is
	    // logged as a reboot and stored.
	    bootTime = saInfo.getBootTime();
	    if (bootTime != m_BootTime) {
		Trace.println(0, new StringBuffer(
			m_ClientName).append(
			" Controller rebooted: RTC time ").append(
			m_SimpleDateFormat.format(
				new Date(bootTime * 1000L))).toString());
		m_BootTime = bootTime;
	    }
	    String className = saInfo.getManagementClassName();
	    // The first name seen is adopted; a different name later sets the mismatch flag, which
	    // dispatchOperation checks after each new connection.
	    if (m_ManagementClassName == null)
		m_ManagementClassName = className;
	    if (!className.equals(m_ManagementClassName)) {
		m_ManagementClassName = className;
		m_ManagementClassMismatch = true;
		Trace.println(0, new StringBuffer(
			m_ClientName).append(
			" Controller management class has changed to ").append(
			className).toString());
	    }
	} catch (IOException ex) {
	    closeConnection(c);
	    throw ex;
	} catch (RPCError ex) {
	    closeConnection(c);
	    throw ex;
	}
	return c;
    }

    /**
     * Returns the oldest idle connection and removes it from the pool, or returns null when the
     * pool is empty.
     */
    private synchronized SYMbolAPIClientV1 dequeueIdleConnection() {
	SYMbolAPIClientV1 retVal = null;

	if (m_IdleConnections.isEmpty() == false) {
	    retVal = (SYMbolAPIClientV1)m_IdleConnections.elementAt(0);
	    m_IdleConnections.removeElementAt(0);
	}
	return retVal;
    }

    /**
     * Runs one RPC, switching to another path on transport failure. It returns normally when the
     * response is not a return-code type, or when its code counts as success; any other code
     * throws with that code. When the pool is empty and every address in the copy has been tried,
     * it throws code 1000. Each return and throw below releases the reservation taken at the
     * start.
     */
    public void dispatchOperation(int procedureNum, XDRType request,
	    XDRType response, boolean isControllerCredentialed,
	    long configNum, SAIdentifier saId, String hashedPass)
	    throws ManagementOperationFailedException {
	int returnCode = 0;
	InetAddress inetAddr;
	SYMbolAPIClientV1 c = null;
	Vector path;

	// This check comes before the reservation, so it throws without holding one.
	if (m_ManagementClassMismatch == true) {
	    String arg = m_ManagementClassName;
	    throw new ManagementOperationFailedException(
		    new JALReturnCode(1003),
		    arg);
	}

	acquireReservation();

	path = (Vector)m_InetAddressList.clone();
	while (true) {
	    try {
		// A pooled connection is used first; a new one is opened on the next untried address only
		// when the pool is empty. A ManagementOperationFailedException from createConnection (a
		// connect timeout) moves straight on to the next address.
		while ((c = dequeueIdleConnection()) == null) {
		    if (path.isEmpty() == true) {
			releaseReservation();
			Trace.println(1, new StringBuffer(
				m_ClientName).append(
				" exiting redundant dispatch loop after repeated failures.").toString());
			throw new ManagementOperationFailedException(
				new JALReturnCode(1000));
		    }
		    inetAddr = (InetAddress)path.firstElement();
		    path.removeElementAt(0);
		    Trace.println(1, new StringBuffer(
			    m_ClientName).append(
				" trying to activate ").append(
				    inetAddr).append(".").toString());
		    // For getSAInfo, createConnection has already issued procedure 43 into response, so
		    // the connection is pooled and the method returns without a second RPC.
		    if (procedureNum == 43) {
			try {
			    c = createConnection(inetAddr, (SAInfo)response);
			} catch (ManagementOperationFailedException ignore) {
			    continue;
			}
			if (m_ManagementClassMismatch == true) {
			    closeConnection(c);
			    releaseReservation();
			    String arg = m_ManagementClassName;
			    throw new ManagementOperationFailedException(
				    new JALReturnCode(1003),
				    arg);
			}
			enqueueIdleConnection(c);
				releaseReservation();
			return;
		    }

		    try {
			// Other procedures pass a scratch SAInfo only so the bind and the class check can run.
			c = createConnection(inetAddr, new SAInfo());
		    } catch (ManagementOperationFailedException ignore) {
			continue;
		    }
		    if (m_ManagementClassMismatch == true) {
			closeConnection(c);
			releaseReservation();
			String arg = m_ManagementClassName;
			throw new ManagementOperationFailedException(
				new JALReturnCode(1003),
				arg);
		    }
		    break;
		}

		// A credentialed call gets a new SYMbolAuthGenerator built from the local address, array
		// id, config generation and hashed password. Any other call gets the shared null
		// generator, which replaces whatever generator a pooled connection carried before.
		if (isControllerCredentialed == true) {
		    SYMbolAuthGenerator authGenerator = new SYMbolAuthGenerator(
			    c.getLocalAddress(), saId);

		    authGenerator.setConfigGeneration(configNum);
		    authGenerator.setPassword(hashedPass);
		    c.setAuthGenerator(authGenerator);
		} else {
		    c.setAuthGenerator(m_RpcNullAuthGenerator);
		}

		Trace.println(0, new StringBuffer(
			m_ClientName).append(" issuing RPC command ").append(
				procedureNum).append(" to ").append(
				    Trace.bytesToString(
					    m_ControllerRef.getRefToken())).toString());

		long tics = System.currentTimeMillis();

		// Each procedure gets its own timeout from ProcedureTimeout.
		c.setTimeout(m_ProcedureTimeout.getProcTimeout(procedureNum));
		c.call(procedureNum, request, response);

		tics = (System.currentTimeMillis() - tics);
		Trace.println(0,new StringBuffer(m_ClientName).append(
		    " RPC command ").append(procedureNum).append(" returned")
		    .append("... It took ").append(tics).append(" ms").toString());
		// The connection goes back to the pool even when the return code is an error; only
		// transport failures close it.
		enqueueIdleConnection(c);
		if ((response instanceof ReturnCode) ||
			(response instanceof ReturnCodeWithRef)) {
		    // The code of a ReturnCodeWithRef is nested and is read out first. A code of 5, for
		    // example, releases the reservation and throws JALReturnCode(5).
		    if (response instanceof ReturnCodeWithRef)
			returnCode = ((ReturnCodeWithRef)response).getReturnCode().getValue();
		    else
			returnCode = ((ReturnCode)response).getValue();
		    // return codes 1 and 66 both count as success
		    if (returnCode == 1 ||
			    returnCode == 66) {
			releaseReservation();
			return;
		    }
		    releaseReservation();
		    Trace.println(0, new StringBuffer(
			    m_ClientName).append(
			" RPC command ").append(procedureNum).append(
			" returned error code ").append(returnCode).toString());
		    throw new ManagementOperationFailedException(
			    new JALReturnCode(returnCode));
		}
		releaseReservation();
		return;
	    } catch (IOException ex) {
		Trace.println(0, new StringBuffer(
			m_ClientName).append(
			" RPC command ").append(procedureNum).append(
			" threw IOException: ").append(
			ex.getMessage()).toString());
		Trace.printStackTrace(1, ex);
	    } catch (RPCError ex) {
		Trace.println(0, new StringBuffer(
			m_ClientName).append(
			" RPC command ").append(procedureNum).append(
			" threw RPCError: ").append(
			ex.getMessage()).toString());
		Trace.printStackTrace(1, ex);
		// A message of exactly TIMEOUT also closes every idle connection, so the next attempt
		// opens a fresh connection on the next address instead of reusing a pooled one.
		String err = ex.getMessage();
		if(err.equals("TIMEOUT")) {
		    closeManagementPaths();
		}

	    } catch (RuntimeException ex) {
		Trace.println(0, new StringBuffer(
			m_ClientName).append(
			" RPC command ").append(procedureNum).append(
			" threw RuntimeException: ").append(
			ex.getMessage()).toString());
		Trace.printStackTrace(1, ex);
		if (c != null) closeConnection(c);
		releaseReservation();
		throw ex;
	    }

	    // Reached only after an IOException or RPCError; the failed connection is discarded and
	    // the loop tries again.
	    if (c != null) closeConnection(c);
	}
    }

    private synchronized void enqueueIdleConnection(SYMbolAPIClientV1 c) {
	m_IdleConnections.addElement(c);
    }

    public ControllerRef getControllerRef() {
	return m_ControllerRef;
    }

    /**
     * Every acquireReservation must be matched by exactly one call here, or the count drifts.
     * notifyAll wakes all waiters, and each one checks the limit again.
     */
    private synchronized void releaseReservation() {
	Trace.println(1, new StringBuffer(m_ClientName).append(
		" releasing reservation (").append(
		    m_CurrentReservations).append(")").toString());
	m_CurrentReservations--;
	notifyAll();
	Thread.yield();
    }

    /**
     * The result depends on the argument's equals compared against the ControllerRef held here.
     */
    public boolean runsOn(ManagementObjectReference controllerRef) {
	return controllerRef.equals(m_ControllerRef);
    }
}
