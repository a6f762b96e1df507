package zaltevo.v0701api01.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

//===============================================================================================================

// Title:      SAIndicationEvent
// Description:  This class is the delivery class for sending indication events back to
//         the storage manager (device manager, or client in general).  This is the
//         event (data) type that is passed to the Storage Manager objects from the
//         SAStatusMonitor (or "the monitor" as shall be called here).  The
//         event types that can occur are as follows:
//
//         - INDICATIONEVENT_ALERT_EVENT (1)
//           [A critical MEL entry arrived on the array.]
//         - INDICATIONEVENT_NODESTATE_EVENT (2)
//           [The state of the array went from Optimal to Needs Attention, or Optimal /
//            Needs Attention to Fixing, or from Fixing to Optimal.]
//         - INDICATIONEVENT_NODE_NAME_CHANGED_EVENT (3)
//           [The Device Name corresponding to the array was modified.]
//         - INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT (4)
//           [The firmware package version of the array changed.]
//         - INDICATIONEVENT_EVENT_TYPE_UNKNOWN (5)
//           [This event type contains an unknown event.]
//
//         Device status values: 1 = fixing, 2 = needs attention, 3 = optimal,
//         4 = unresponsive.

//===============================================================================================================

public class SAIndicationEvent extends IndicationEvent
{
  // Here are some of the fields that are created for this object.
  protected AlertInfo m_AlertInfo;
  /**
   * Left null unless a constructor takes a device name; toString prints "Null Device Name" for a
   * name-change event in that case.
   */
  protected String m_DeviceName;
  /**
   * Integer.MIN_VALUE marks "no status given"; only the two constructors that take a device status
   * overwrite it, so getStatus on other event types returns this sentinel.
   */
  protected int m_DeviceStatus=Integer.MIN_VALUE;
  // Defaults to the unknown event type
  protected int m_EventType=5;

  /**
   * Starts as an empty string, not null, so getNewManagementClassName is non-null unless a null
   * firmware version string is passed in.
   */
  protected String m_ManagementClassName="";

//-----------------------------------------------------------------------------------------
/**
 *
 * This constructor handles an indication event that carries only its
 * event type.
 *
 * @param object    This is the Device Manager "access point" to the
 *                  monitor.  It is used for callbacks into the monitor.
 * @param eventType The event type.
 *
 **/

  public SAIndicationEvent(MonitorControl object, int eventType) {
    // The MonitorControl is handed to the base event so listeners can call back into the monitor
    // that raised it.
    super(object);
    m_EventType=eventType;
  }

  //-----------------------------------------------------------------------------------------
/**
 *
 * This constructor handles the indication event where the device state
 * changes, but the AlertInfo is not present.
 *
 * @param object    This is the Device Manager "access point" to the
 *                  monitor.  It is used for callbacks into the monitor.
 * @param deviceStatus The new device status.
 * @param eventType    The event type.
 *
 **/

  public SAIndicationEvent(MonitorControl object,int deviceStatus, int eventType) {
    super(object);
    m_EventType=eventType;
    m_DeviceStatus=deviceStatus;
  }

  //-----------------------------------------------------------------------------------------
/**
 *
 * This constructor handles the indication event where the Firmware version
 * changes.
 *
 * @param object    This is the Device Manager "access point" to the
 *                  monitor.  It is used for callbacks into the monitor.
 * @param eventType    The event type.
 * @param fwPkgVersion Stored as the new management class name.
 *
 **/

    public SAIndicationEvent(MonitorControl object,int eventType, String fwPkgVersion)
    {
        super(object);
        m_EventType = eventType;
        // The firmware package version is kept in the management class name field;
        // getNewManagementClassName is the only way to read it.
        m_ManagementClassName = fwPkgVersion;
    }

  //-----------------------------------------------------------------------------------------
/**
 *
 * This constructor handles the indication event that passes along
 * with it the AlertInfo object.
 *
 * @param object    This is the Device Manager "access point" to the
 *                  monitor.  It is used for callbacks into the monitor.
 * @param alertInfo The alert information.
 * @param eventType The event type.
 *
 **/
  public SAIndicationEvent(MonitorControl object, AlertInfo alertInfo, int eventType) {
    super(object);
    m_AlertInfo=alertInfo;
    m_EventType=eventType;
  }

  //-----------------------------------------------------------------------------------------
/**
 *
 * This constructor sets the alert info, device name, device status and event type.
 *
 * @param object       This is the Device Manager "access point" to the
 *                     monitor.  It is used for callbacks into the monitor.
 * @param alertInfo    The alert information.
 * @param deviceName   The device name.
 * @param deviceStatus The device status.
 * @param eventType    The event type.
 *
 **/

  public SAIndicationEvent(MonitorControl object, AlertInfo alertInfo,
               String deviceName, int deviceStatus,
               int eventType) {
    super(object);
    m_AlertInfo=alertInfo;
    m_EventType=eventType;

    // Both name and status are set here, so one event can carry alert, name and state data
    // together.
    m_DeviceName=deviceName;
    m_DeviceStatus=deviceStatus;
  }

  //-----------------------------------------------------------------------------------------
/**
 *
 * This is the constuctor for the Device Name Change event
 *
 * @param object       This is the Device Manager "access point" to the monitor.  It is
 *                     used for callbacks into the monitor.
 * @param deviceName   The new device name.
 * @param eventType    The event type.
 *
 **/
  public SAIndicationEvent(MonitorControl object,
               String deviceName,
               int eventType) {
    super(object);
    m_EventType=eventType;

    m_DeviceName=deviceName;
  }

//------------------------------------------------------------------------------------------
/**
 *
 * This is for getting the alert information out.
 **/

  public AlertInfo getAlertInfo() {
    return m_AlertInfo;
  }

  //------------------------------------------------------------------------------------------
/**
 *
 * This gets the event type
 *
 * @return The event type.
 **/

  public int getIndicationEventType() {
    return m_EventType;
  }

  //------------------------------------------------------------------------------------------
/**
 *
 * This gets the device name for this array.
 *
 **/

  public String getName() {
    return m_DeviceName;
  }

  //------------------------------------------------------------------------------------------
/**
 *
 * This gets the new management class name for this array
 *
 **/
  public String getNewManagementClassName()
  {
    return m_ManagementClassName;
  }

  //------------------------------------------------------------------------------------------
/**
 *
 * This is for the Device Status for this array.
 *
 **/

  public int getStatus() {
    return m_DeviceStatus;
  }

  //------------------------------------------------------------------------------------------
/**
 *
 * This provides an overridden "toString" description
 *
 * @return The String describing this object.  This is usually only
 *     used for the purpose of debugging.
 **/

  public String toString() {
    // The class name is taken at run time, so a subclass prints its own name.
    StringBuffer sb=new StringBuffer("\n"+this.getClass().getName());

    sb.append("\nEvent Type:");
    switch (m_EventType) {
      case 1:
    sb.append("INDICATIONEVENT_ALERT_EVENT");
    if(m_AlertInfo!=null) {
      sb.append("\n alertInfo:"+m_AlertInfo);
    } else {
      sb.append("Null AlertInfo");
    }
    break;
      case 2:
    sb.append("INDICATIONEVENT_NODESTATE_EVENT");
    sb.append("\nDevice Status:");
    // The "Device Status:" label is appended twice, so node state events print it on two lines.
    sb.append("\nDevice Status:");
    // Status codes follow the class header: 1 fixing, 2 needs attention, 3 optimal, 4
    // unresponsive; anything else, including the unset sentinel, prints as unknown with its value.
    switch(m_DeviceStatus) {
      case 3:
        sb.append("\t DEVICE_STATUS_OPTIMAL \n");
        break;
      case 4:
        sb.append("\t DEVICE_STATUS_UNRESPONSIVE \n");
        break;
      case 1:
        sb.append("\t DEVICE_STATUS_FIXING \n");
        break;
      case 2:
        sb.append("\t DEVICE_STATUS_NEEDATTENTION \n");
        break;
      default:
        sb.append("\t Unkown status -- value:"+m_DeviceStatus+"\n");
        break;
    }
    break;
      case 3:
    sb.append("INDICATIONEVENT_NODE_NAME_CHANGED_EVENT");
    sb.append("\n\tNew Device Name:");
    if(m_DeviceName!=null) {
      sb.append(m_DeviceName+"\n");
    } else {
      sb.append("Null Device Name\n");
    }
    break;
      case 4:
        sb.append("INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT");
        break;
      case 5:
        sb.append("INDICATIONEVENT_EVENT_TYPE_UNKNOWN");
        break;
      // Types outside 1 to 5 are still printed with their value rather than rejected.
      default:
        sb.append("No such type-- value ="+m_EventType);
        break;
    }
    return sb.toString();
  }
}
