/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

/** Thrown when the plug-in cannot reach the device it is initialized with. */
public class DeviceCouplerCreationException extends Exception
{
    public DeviceCouplerCreationException(String message)
    {
        super(message);
    }
}
