/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

/** What an alert indication tells of the device's new critical event. */
public interface AlertInfo
{
    String getASCIIDescription();

    int getErrorCode();

    long getTimeStamp();
}
