/*
 * Holds the location of the component an event refers to, as an XDR discriminated union: the value
 * of eventComponentType picks which one of the other fields is meaningful. xdrEncode writes the
 * discriminant and then only the field it selects, and xdrDecode reads them back in the same order
 * into the existing objects, so the two switch statements must stay in step case for case. Fields
 * the current discriminant does not select are neither written nor read, and they keep whatever
 * values they held. The accessors hand out and replace the stored objects directly rather than
 * copying them.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ComponentLocation
    implements XDRType, SYMbolAPIConstants
{
    /**
     * Discriminant of the union: its int value, not its class, decides which payload field
     * xdrDecode and xdrEncode handle. Replacing it through setEventComponentType changes which
     * field gets encoded.
     */
    private EventComponentType    eventComponentType = new EventComponentType();
    /**
     * The TraySlot fields start as fresh instances because the decode branches call xdrDecode on
     * them in place. A null stored through a setter would make the matching branch throw a
     * NullPointerException.
     */
    private TraySlot              driveLoc           = new TraySlot();
    private TraySlot              controllerLoc      = new TraySlot();
    /**
     * Plain int payloads start at 0 and stay unchanged by a decode unless their case is the one
     * selected.
     */
    private int                   batteryTray;
    private int                   fanTray;
    private int                   powerSupplyTray;
    private int                   enclosureTray;
    private int                   esmTray;
    private TraySlot              chipLoc            = new TraySlot();
    private UserAssignedLabel     label              = new UserAssignedLabel();
    private int                   groupNumber;
    private int                   portCruTray;

    public ComponentLocation
    (

    )
    {

    }

    public ComponentLocation
    (
        ComponentLocation otherComponentLocation
    )
    {
        // The copy shares eventComponentType, the three TraySlot objects and label with the
        // source, so decoding into or changing one of those through either instance affects both;
        // only the int fields are independent.
        eventComponentType = otherComponentLocation.eventComponentType;;
        driveLoc  = otherComponentLocation.driveLoc;
        controllerLoc = otherComponentLocation.controllerLoc;
        batteryTray = otherComponentLocation.batteryTray;
        fanTray = otherComponentLocation.fanTray;
        powerSupplyTray = otherComponentLocation.powerSupplyTray;
        enclosureTray = otherComponentLocation.enclosureTray;
        esmTray = otherComponentLocation.esmTray;
        chipLoc = otherComponentLocation.chipLoc;
        label = otherComponentLocation.label;
        groupNumber = otherComponentLocation.groupNumber;
        portCruTray = otherComponentLocation.portCruTray;
    }

    public int getBatteryTray
    (
    )
    {
        return batteryTray;
    }

    public TraySlot getChipLoc
    (
    )
    {
        return chipLoc;
    }

    public TraySlot getControllerLoc
    (
    )
    {
        return controllerLoc;
    }

    public TraySlot getDriveLoc
    (
    )
    {
        return driveLoc;
    }

    public int getEnclosureTray
    (
    )
    {
        return enclosureTray;
    }

    public int getEsmTray
    (
    )
    {
        return esmTray;
    }

    public EventComponentType getEventComponentType
    (
    )
    {
        return eventComponentType;
    }

    public int getFanTray
    (
    )
    {
        return fanTray;
    }

    public int getGroupNumber
    (
    )
    {
        return groupNumber;
    }

    public UserAssignedLabel getLabel
    (
    )
    {
        return label;
    }

    public int getPortCruTray
    (
    )
    {
        return portCruTray;
    }

    public int getPowerSupplyTray
    (
    )
    {
        return powerSupplyTray;
    }

    public void setBatteryTray
    (
        int newBatteryTray
    )
    {
        batteryTray = newBatteryTray;
    }

    public void setChipLoc
    (
        TraySlot newChipLoc
    )
    {
        chipLoc = newChipLoc;
    }

    public void setControllerLoc
    (
        TraySlot newControllerLoc
    )
    {
        controllerLoc = newControllerLoc;
    }

    public void setDriveLoc
    (
        TraySlot newDriveLoc
    )
    {
        driveLoc = newDriveLoc;
    }

    public void setEnclosureTray
    (
        int newEnclosureTray
    )
    {
        enclosureTray = newEnclosureTray;
    }

    public void setEsmTray
    (
        int newEsmTray
    )
    {
        esmTray = newEsmTray;
    }

    public void setEventComponentType
    (
        EventComponentType newEventComponentType
    )
    {
        eventComponentType = newEventComponentType;
    }

    public void setFanTray
    (
        int newFanTray
    )
    {
        fanTray = newFanTray;
    }

    public void setGroupNumber
    (
        int newGroupNumber
    )
    {
        groupNumber = newGroupNumber;
    }

    public void setLabel
    (
        UserAssignedLabel newLabel
    )
    {
        label = newLabel;
    }

    public void setPortCruTray
    (
        int newPortCruTray
    )
    {
        portCruTray = newPortCruTray;
    }

    public void setPowerSupplyTray
    (
        int newPowerSupplyTray
    )
    {
        powerSupplyTray = newPowerSupplyTray;
    }

    //-----------------------------------------------------------

    public void xdrDecode
    (
        XDRInputStream xdrIn
    )
        throws RPCError
    {
        // The discriminant must be consumed first, because the switch below reads its value to
        // know which bytes follow.
        eventComponentType.xdrDecode( xdrIn );

        // Example: a stream whose discriminant decodes to 2 and is followed by the int 4 sets
        // powerSupplyTray to 4 and leaves every other payload field untouched.
        switch ( eventComponentType.getValue() )
        {
            // Struct-valued cases (1, 8, 12, 13) decode into the existing object instead of
            // creating a new one.
            case 1:
                driveLoc.xdrDecode( xdrIn );
                break;

            case 2:
                powerSupplyTray = xdrIn.getInt();
                break;

            case 3:
                fanTray = xdrIn.getInt();
                break;

            case 10:
                enclosureTray = xdrIn.getInt();
                break;

            case 9:
                batteryTray = xdrIn.getInt();
                break;

            case 8:
                controllerLoc.xdrDecode( xdrIn );
                break;

            case 12:
                chipLoc.xdrDecode( xdrIn );
                break;
            case 13:
                label.xdrDecode( xdrIn );
                break;
            case 14:
                groupNumber = xdrIn.getInt();
                break;
            case 7:
                esmTray = xdrIn.getInt();
                break;

            case 15:
                portCruTray = xdrIn.getInt();
                break;

            // Any value without a case, such as 0 or 4, carries no payload, so only the
            // discriminant is consumed.
            default:
                break;
        }
    }

    public void xdrEncode
    (
        XDROutputStream xdrOut
    )
        throws RPCError
    {
        // Example: with value 9 and batteryTray 3, the output is the encoded discriminant followed
        // by the int 3; setting batteryTray while the value is not 9 writes nothing for it.
        eventComponentType.xdrEncode( xdrOut );

        switch ( eventComponentType.getValue() )
        {
            case 1:
                driveLoc.xdrEncode( xdrOut );
                break;

            case 2:
                xdrOut.putInt( powerSupplyTray );
                break;

            case 3:
                xdrOut.putInt( fanTray );
                break;

            case 10:
                xdrOut.putInt( enclosureTray );
                break;

            case 9:
                xdrOut.putInt( batteryTray );
                break;

            case 8:
                controllerLoc.xdrEncode( xdrOut );
                break;

            case 12:
                chipLoc.xdrEncode( xdrOut );
                break;
            case 13:
                label.xdrEncode( xdrOut );
                break;
            case 14:
                xdrOut.putInt( groupNumber );
                break;
            case 7:
                xdrOut.putInt( esmTray );
                break;
            case 15:
                xdrOut.putInt( portCruTray );
                break;
            // An unmatched value encodes as the discriminant alone, which the default branch of
            // xdrDecode reads back consistently.
            default:
                break;
        }
    }
}
