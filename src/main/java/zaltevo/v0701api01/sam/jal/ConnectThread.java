package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.symbol.SYMbolAPIClientV1;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The ConnectThread class extends Thread to provide a thread
 * which fires up a SYMbolAPIClient connection and then notifies
 * the parent thread that waits on it.
 */
public class ConnectThread extends Thread
{
    //
    // The InetAddress to connect to.
    //
    InetAddress m_InetAddress;

    //
    // The ManagementPath created by a successful connect.
    //
    SYMbolAPIClientV1 m_ManagementPath;

    //
    // IOExceptions during the connection operation which have to be saved
    // and thrown back when we leave the synchronous connect operation.
    //
    IOException m_IOException;

    //
    // RPCErrors during the connection operation which have to be saved
    // and thrown back when we leave the synchronous connect operation.
    //
    RPCError m_RPCError;

    //
    // True if the parent stopped waiting before the connection completed.
    //
    boolean m_TimeoutOccurred = false;

    //
    // True if we actually have created a management path and it is waiting
    // to be given to the parent thread.
    //
    boolean m_ConnectionIsComplete = false;

    //
    // The parent thread which is waiting for a notification.
    //
    Thread m_ParentThread;

    /**
     * Constructor for ConnectThread
     * @param inetAddress    Address to connect to
     * @param parentThread   The Thread which created ConnectThread
     */
    public ConnectThread(InetAddress inetAddress, Thread parentThread)
    {
        // Nothing is started here. The caller starts the thread and then calls waitForConnection.
        m_InetAddress         = inetAddress;
        m_ParentThread        = parentThread;
    }

    /**
     * The connectionComplete function is called when ConnectThread
     * has finished its connect attempt.  If the parent already timed out,
     * a late connection is closed; otherwise the waiting parent thread
     * is notified.
     */
    private synchronized void connectionComplete()
    {
        // Runs under the same lock as waitForConnection, so the timeout flag and the completion
        // state cannot change while the other side is deciding.
        if (m_TimeoutOccurred)
        {
            Trace.println(1, "ConnectThread - connectionComplete saw timeoutOccurred.");
            if (m_ManagementPath != null)
            {
                // The parent has already given up, so close the
                // ManagementPath instance that was connected late.
                //
                Trace.println(1, "ConnectThread - connectionComplete closing ManagementPath.");
                // After a timeout nobody else holds this path, so closing it here is the only way
                // it gets closed. Close errors are ignored.
                try { m_ManagementPath.close(); } catch (IOException io) {}
            }
        }
        else
        {
            if (m_ManagementPath != null)
            {
                Trace.println(1, "ConnectThread - Connection is complete");
                m_ConnectionIsComplete = true;
            }
            Trace.println(1, "ConnectThread - connectionComplete() getting ready to notify parent");
            // A parent that is not waiting yet finds the result when it calls waitForConnection.
            notifyAll();
        }
    }

    /**
     * Attempts the connection, saving the ManagementPath or the exception
     * that occurred, and then notifies the parent thread.
     */
    public void run()
    {
        try
        {
            // Opens the connection to port 2463. This call can block for a long time, which is why
            // it runs on this thread.
            m_ManagementPath = new SYMbolAPIClientV1(m_InetAddress, 2463, true);
        }
        catch (IOException io)
        {
            Trace.println(1, "ConnectThread run() caught IOException");
            m_IOException = io;
        }
        catch (RPCError re)
        {
            Trace.println(1, "ConnectThread run() caught RPCError");
            m_RPCError = re;
        }
        // Called after both success and failure, so the parent is always woken or, if it already
        // timed out, the late connection is closed.
        connectionComplete();
    }

    /**
     * Waits for a connection to be successfully created or not successfully created.
     * @param timeout milliseconds to wait for the connection.
     * @return m_ManagementPath if the connection was successful, else null on timeout.
     * @throws RPCError if an RPCError occurred during the connection
     * attempt.
     * @throws IOException if an IOException occurred during the connection
     * attempt.
     */
    public synchronized SYMbolAPIClientV1 waitForConnection(long timeout)
            throws RPCError, IOException
    {
        //
        // There are these possibilities here:
        //
        // 1. The connection was already made.  Return it.
        //
        // 2. The connection has failed with an IOException.
        //    We throw the IOException.
        //
        // 2a. The connection has failed with an RPCError.
        //     We throw the RPCError.
        //
        // 3. We exceed the timeout value we're asked to wait for.  We
        //    flag the timeout and return null.
        //
        // 4. We are notified by ConnectThread.  We throw a saved
        //    exception or return the ManagementPath.
        //
        if (m_ConnectionIsComplete)
        {
            // Possibility 1 from above.
            //
            return m_ManagementPath;
        }
        // The saved errors are checked before waiting, so an attempt that already failed is
        // reported at once instead of after the timeout.
        if (m_IOException != null)
        {
            // Possiblity 2 from above
            //
            throw m_IOException;
        }
        if (m_RPCError != null)
        {
            // Possiblity 2a from above
            //
            throw m_RPCError;
        }
        try
        {
            // In this try block, we're waiting for either
            // cases 3 or 4 from above.
            //
            Trace.println(1, "ConnectThread - parent waiting for connection");
            // wait() releases the lock, which lets connectionComplete run while the parent waits.
            // A timeout of 0 waits until the attempt ends.
            wait(timeout);
            if (m_ConnectionIsComplete)
            {
                return m_ManagementPath;
            }
            Trace.println(1, "ConnectThread - wait ended without a connection");
            // wait() returns on the notify of a failed attempt, on the timeout or on a spurious
            // wakeup. Saved errors are reported first.
            if (m_IOException != null)
            {
                throw m_IOException;
            }
            if (m_RPCError != null)
            {
                throw m_RPCError;
            }
            //
            // No exceptions were saved.  We waited longer than
            // the timeout time.
            //
            Trace.println(1, "ConnectThread - set m_TimeoutOccurred = true");
            // Once this is set, a connection that finishes later is closed by connectionComplete
            // instead of being handed over.
            m_TimeoutOccurred = true;
            return null;
        }
        catch (InterruptedException iu)
        {
            Trace.println(1, "ConnectThread - waitForConnection was interrupted");
            //
            // Another thread interrupted the wait.  Throw m_IOException or
            // m_RPCError if one was saved during the connect operation, else
            // return the m_ManagementPath instance.
            //
            if (m_IOException != null)
            {
                throw m_IOException;
            }
            if (m_RPCError != null)
            {
                throw m_RPCError;
            }
            return m_ManagementPath;
        }
    }
}
