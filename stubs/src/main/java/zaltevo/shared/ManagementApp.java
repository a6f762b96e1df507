/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

/** The plug-in's management window, as the host sees it. */
public interface ManagementApp
{
    void start(int x, int y);

    void stop();

    boolean isRunning();
}
