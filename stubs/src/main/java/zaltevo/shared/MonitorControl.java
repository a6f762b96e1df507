/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

/** The plug-in's status monitor; it is listening from its creation. */
public interface MonitorControl
{
    void addIndicationListener(IndicationListener listener);

    boolean removeIndicationListener(IndicationListener listener);

    void stop();
}
