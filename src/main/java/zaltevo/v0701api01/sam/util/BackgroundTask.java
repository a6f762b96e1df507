package zaltevo.v0701api01.sam.util;

import javax.swing.SwingUtilities;

/**
 *  Generic Background Task thread.  Subclasses must implement the
 *  performOp function to do the actual work.
 */

public abstract class BackgroundTask extends Thread
{
    // Instance fields
    BackgroundTaskComplete  m_Caller;
    /**
     * Held in a field so the anonymous Runnable below can reach the exception.
     */
    Exception               m_Exception;

    /**
     * Construct a BackgroundTask, using the generic BackgroundTaskComplete
     * so that caller can broadcast error or completion notification back. 
     *
     *  @param caller  the object to be notified when performOp throws
     *                 an exception or completes.
     */
    public BackgroundTask( BackgroundTaskComplete caller )
    {
        // Save instance fields to local object
        m_Caller  = caller;

        // Identify our thread with the calling object
        if( m_Caller != null )
            setName( m_Caller.getClass().getName() );
    }

    /**
     *  performOp is the subclass-specific hook called from run to actually
     *  do the work for the background task.  For example, performOp might
     *  read in a file and add its contents to a table.  Exceptions thrown
     *  by performOp will be caught and re-broadcasted in the proper
     *  swing update thread to the calling object's handleException 
     */
    public abstract void performOp() throws Exception;

    /**
     *  Generic run method.  Call subclass-specific performOp and determine
     *  based on caller class if task completion or an exception occurred,
     *  and propogate the occurrence to the calling object's done or
     *  handleException methods.
     */

    public void run()
    {
        // Only Exception is caught. An Error thrown by performOp ends the thread with no callback.
        try {
            performOp();

            // With no caller the work still runs, but nobody is notified.
            if( m_Caller == null )
                return;

            // The following invokeLater will get the caller back in the swing
            // event update thread.

            SwingUtilities.invokeLater( new Runnable() {
                public void run() {
                    // done runs on the Swing event thread, not on this background thread.
                    m_Caller.done();
                }
            } );
        } catch( Exception e ) {
            // With no caller, an exception from performOp is dropped.
            if( m_Caller != null )
            {
                // Communicate the exception to the caller to handle in
                // the swing update thread

                m_Exception = e;
                // handleException also runs on the Swing event thread.
                SwingUtilities.invokeLater( new Runnable() {
                    public void run() {
                        m_Caller.handleException( m_Exception );
                    }
                } );
            }
        }
    }
}
