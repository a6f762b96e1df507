/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

import java.util.EventListener;

/** Implemented by the host to be told of the device's indications. */
public interface IndicationListener extends EventListener
{
    void informed(IndicationEvent event);
}
