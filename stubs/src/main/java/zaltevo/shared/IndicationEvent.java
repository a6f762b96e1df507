/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

import java.util.EventObject;

/**
 * An indication from a monitor. Types: 1 alert, 2 node state, 3 node name changed,
 * 4 management class (firmware version) changed, 5 unknown. Node states: 1 fixing,
 * 2 needs attention, 3 optimal, 4 unresponsive.
 */
public abstract class IndicationEvent extends EventObject
{
    protected IndicationEvent(Object source)
    {
        super(source);
    }

    public abstract int getIndicationEventType();

    public abstract AlertInfo getAlertInfo();

    public abstract String getName();

    public abstract int getStatus();

    public abstract String getNewManagementClassName();
}
