package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.ChangeInfo;

import java.util.Enumeration;
import java.util.Vector;

/**
 * AsyncEventNotifier implements the Runnable interface for receiving asynchronous
 * events from the StorageArray.  It polls the StorageArrayFacade for changes of
 * the configuration generation and of the last critical MEL sequence number and
 * notifies all registered StorageArrayListener instances when either changes.
 */

public class AsyncEventNotifier implements Runnable
{
	/** The maximum time for which we will wait for a configuration change
	 *  event to occur.
	 */
    private static final int MAX_CONFIG_WAIT = 30;

    /** Connection to the storage array
     */
    private StorageArrayFacade m_Saf;

    /** List of listeners to be notified when we perform our asynch notification
     *  callbacks.
     */
    private Vector m_StorageArrayListenerList;

    /** The change information of the locally cached configuration.
     *  The locally cached configuration corresponds to the last time a refresh
     *  operation was performed on the StorageArray.
     */
    private ChangeInfo m_LastSample;

    /**
     * Constructor for AsyncEventNotifier
     * @param saf - StorageArrayFacade instance used to check for configuration
     *              changes and refresh the local cache of configuration data.
     */
    public AsyncEventNotifier(StorageArrayFacade saf)
    {
        // The facade is kept for the whole life of the notifier and is used both to poll for
        // changes and to refresh the cached configuration.
        m_Saf = saf;
        m_StorageArrayListenerList = new Vector();

        //
        // Set up inital values of the config generation counters so that
        // the first sample is always seen as a change.
        //
        m_LastSample = new ChangeInfo();
        // With -1 as the last seen generation and sequence number, the first poll differs from the
        // cached sample and is treated as a change.
        m_LastSample.setConfigGeneration(-1L);
        m_LastSample.setLastCriticalMelSeqNumber(-1L);
    }

    /**
     * Add another StorageArrayListener to our list of notifcation callbacks.
     * @param listener - StorageArrayListener instance to be notified when a
     *                   StorageArrayEvent occurs.
     */
    public void addStorageArrayListener(StorageArrayListener listener)
    {
        // A listener added twice is notified twice, because the Vector does not reject duplicates.
        m_StorageArrayListenerList.addElement(listener);
    }

    /**
     * Refreshes the object graph once and notifies listeners with a type 0 event, without waiting
     * for a change. The sample is fetched before the refresh, so a change made during the refresh
     * differs from the cached sample and is seen again by run().
     */
    public void loadObjectGraph()
        throws ManagementOperationFailedException
    {
		StorageArrayInfo currentStorageArray = null;

        //
        // Acquire the current ChangeInfo before the refresh so that the
        // cached sample matches the refreshed configuration.
        //
		ChangeInfo currentSample = m_Saf.getChangeInfo(m_LastSample, 0);

        //
        // Load all of the ManagementObject instances from the array and
        // store the resulting generation number in the sample.
        //
        long nextGen = m_Saf.refresh();
        // The refreshed generation overrides the sampled one, so m_LastSample matches the
        // configuration that was actually loaded.
        currentSample.setConfigGeneration(nextGen);

        // The event is posted before m_LastSample is updated, so a listener that reads the cached
        // sample still sees the previous one.
        postStorageArrayEvent(new StorageArrayEvent(0, nextGen, ""));
        //
        // Record the configuration generation number that
        // AsyncEventNotifier::run() needs to see in order to create
        // an event notification.
        //
        m_LastSample = currentSample;
    }

    /**
     * Delivers the event synchronously on the calling thread, in registration order.
     */
    void postStorageArrayEvent(StorageArrayEvent sae)
    {
        //
        // Notify each listener that an event has occurred, iterating over a
        // copy of the listener list so that listeners may be added or removed
        // from within the listener notification method.
        //
        Enumeration e = ((Vector)m_StorageArrayListenerList.clone()).elements();
        while (e.hasMoreElements())
        {
            // A failing listener is traced and skipped, so it cannot stop the listeners after it
            // from being notified.
            try
            {
                ((StorageArrayListener)e.nextElement()).notify(sae);
            }
            catch (Exception ex)
            {
                Trace.println(0,
                        "AsyncEventNotifier caught Exception: "+ex.toString());
                Trace.printStackTrace(0, ex);
            }
        }
    }

    public void removeStorageArrayListener(StorageArrayListener listener)
    {
        m_StorageArrayListenerList.removeElement(listener);
    }

    /**
     * Polling loop run on its own thread. Type 0 events carry the new configuration generation and
     * type 1 events carry the new critical MEL sequence number.
     */
    public void run()
    {
		StorageArrayInfo currentStorageArray = null;
        long nextGen = 0;

        //
        // The AEN thread never stops.  Exceptions are traced and the
        // polling loop is started again.
        //
        for (;;)
        {
            try
            {
                //
                // Wait for a configuration change somewhere.  It doesn't matter
                // who did the change so we handle all of it in the same way.
                //
                for (;;)
                {
					// The cached sample is passed in so getChangeInfo can wait up to
					// MAX_CONFIG_WAIT for something different from it.
					ChangeInfo currentSample = m_Saf.getChangeInfo(m_LastSample, MAX_CONFIG_WAIT);

                    //
                    // Compare the configuration generation numbers to make sure
                    // that it was in fact a change of data and not something
                    // like a timeout which caused getChangeInfo to return.
                    //
                    if (currentSample.getConfigGeneration() != m_LastSample.getConfigGeneration())
                    {
                        //
                        // There has been a change.  Do a refresh.
                    	//
                        nextGen = m_Saf.refresh();
                        currentSample.setConfigGeneration(nextGen);

                        postStorageArrayEvent(new StorageArrayEvent(0, nextGen, ""));
                    }
                    // This check is separate from the generation check, so one poll can post both
                    // a configuration event and a critical event.
                    if (currentSample.getLastCriticalMelSeqNumber() !=
                            m_LastSample.getLastCriticalMelSeqNumber())
                    {
                        //
                        // There's been a new critical event.
                        //
                        postStorageArrayEvent(new StorageArrayEvent(1,
                                currentSample.getLastCriticalMelSeqNumber(), ""));
                    }

                    //
                    // Record the configuration generation number that
                    // AsyncEventNotifier::run() needs to see in order to create
                    // an event notification.
                    //
                    m_LastSample = currentSample;
                }
            }
            catch (Exception e)
            {
                Trace.println(0, "AEN thread caught exception "+e.getMessage());
                Trace.printStackTrace(0, e);

                // After an exception m_LastSample is unchanged, so the next poll compares against
                // the last good sample and a change that was missed is reported again.
                try
                {
                    //
                    // If we're having problems, sleep for a bit to slow
                    // down the number of exceptions.
                    //
                    Thread.sleep(5000);
                }
                catch (InterruptedException ignored)
                {
                }
            }
        }
    }
}
