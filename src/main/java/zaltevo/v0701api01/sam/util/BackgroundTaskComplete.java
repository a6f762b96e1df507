package zaltevo.v0701api01.sam.util;

/**
 * Classes that use BackgroundTask (or a subclass) to do background
 * processing implement the BackgroundTaskComplete interface to reap
 * the results of the task's background activity.
 */


public interface BackgroundTaskComplete
{
    /**
     * done is called by BackgroundTask in the swing update thread when the
     * corresponding task is completed, so that the implementor can update
     * its state with information gleaned from the background task.
     */

    void done();

    /**
     * handleException is called by BackgroundTask in the swing update thread
     * when an exception occurs in the subclass-implemented performOp method.
     * This method may be a no-op, but must be implemented.
     */

    void handleException( Exception e );
}
