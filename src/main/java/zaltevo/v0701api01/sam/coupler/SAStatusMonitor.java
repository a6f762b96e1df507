package zaltevo.v0701api01.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.MonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.eventviewer.EventDecoder;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayEvent;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayListener;
import zaltevo.v0701api01.sam.main.Profile;
import zaltevo.v0701api01.symbol.MelEntry;
import zaltevo.v0701api01.symbol.MelExtent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

//=========================================================================================

// Title:      SAStatusMonitor
// Description:   This class serves as an SA status monitor.  It watches for MEL arrivals
//           from the array, as well as changes in the state of the array.  Upon
//           detection of either an MEL arrival or state change, the monitor will
//           notify any listener(s) with the appropriate information.

//=========================================================================================

public class SAStatusMonitor implements MonitorControl
{
  private StorageArrayFacade m_StorageArrayFacade;
  private StorageArrayInfo m_StorageArrayInfo;
  private ArrayListener m_StorageArrayListener;
  private MelEntry[] m_CriticalMelEntries;
  private Vector m_StatusMonitorListeners;
  private long m_LastExtentEndingSeqNum;
  // 3 = optimal
  private int m_DeviceStatus=3;
  private String m_OriginalDeviceName;
  private boolean m_LastDeviceFixing=false;
  private boolean m_LastDeviceNeedsAttention=false;
  private MonitorThread m_MonitorThread;
  private static final String MONITORTHREADNAME="MonitorThread";
  private boolean m_GotExtents=false;
  private boolean m_IsRunning = false;
  private String m_ProfileString;

  public SAStatusMonitor(StorageArrayFacade facade) {
    m_StatusMonitorListeners=new Vector();
    m_StorageArrayFacade=facade;
    try {
      // Get the latest storage array extents.  As events occur, we will assume the latest
      // extent of the total statistics to encompass our valid starting sequence number
      m_LastExtentEndingSeqNum = m_StorageArrayFacade.getMelExtent().getEndingSeqNum()-1;
      // An ending number of 0 would give -1; clamp to 0 so the first MEL range never starts below
      // zero.
      if(m_LastExtentEndingSeqNum==-1l)
      {
        m_LastExtentEndingSeqNum=0L;
      }
      m_GotExtents=true;
	  } catch (ManagementOperationFailedException e) {
      // On failure m_GotExtents stays false, and MonitorThread.run retries reading the extent on
      // each later event.
      Trace.println(24,"SAStatusMonitor : Exception "+e.toString());
      m_GotExtents=false;
    }
    m_StorageArrayInfo=m_StorageArrayFacade.getStorageArrayInfo();
    m_OriginalDeviceName=m_StorageArrayInfo.getUserAssignedLabel();
    m_LastDeviceFixing=(m_StorageArrayInfo.getSaInfo()).getFixing();
    m_LastDeviceNeedsAttention=(m_StorageArrayInfo.getSaInfo()).getNeedsAttention();
    // The listener is registered last, after the baseline name, fixing and needs-attention flags
    // are read, so the first event is compared against real starting values.
    startMonitor();
  }

//-----------------------------------------------------------------------------------------
/**
 * Method to implement MonitorControl
 *
 * This method allows the administrator to add a new listener to the list
 * of those that are monitoring the current SM object.
 *
 * @param listener is a reference to the Device Manager which will work in
 *   addition to any of the other listeners on the current SM.
 **/
  public void addIndicationListener(IndicationListener listener) {
    m_StatusMonitorListeners.addElement(listener);
  }

//-----------------------------------------------------------------------------------------
/**
 *  checkCriticalMels()
 *
 * Method that determines if any new critical MEL events have occurred.  If
 * this happens, then all listeners are informed of the MEL.  The AlertInfo will be
 * part of the event.
*/

  private void checkCriticalMels(StorageArrayEvent event) {
    MelExtent melExtents = null;
    AlertInfo alertInfo = null;
    SAIndicationEvent indicationEvent = null;
    long melEndSeqNum=0;
    int i=0;

    // Check all new MEL entries.  Any critical MELs will be sent to all
    // of the listeners.

    try {
      melExtents=m_StorageArrayFacade.getMelExtent();
      // The range starts one past the last entry already checked; the branches below then move
      // the end or the start.
      melExtents.setStartingSeqNum(m_LastExtentEndingSeqNum+1);
      melEndSeqNum=melExtents.getEndingSeqNum();
      // New entries exist: remember end-1 as the last entry checked and cap this range at end-1;
      // for example a remembered 119 and an ending 125 query 120 to 124 and keep 124.
      if((melEndSeqNum!=0)&&(melEndSeqNum>m_LastExtentEndingSeqNum))
      {
        m_LastExtentEndingSeqNum=(melEndSeqNum)-1L;
        melExtents.setEndingSeqNum((melEndSeqNum)-1L);
      }
      else if(melEndSeqNum==0)
      {
        // An empty log resets the remembered position to 0.
        m_LastExtentEndingSeqNum=melEndSeqNum;
        melExtents.setStartingSeqNum(melEndSeqNum);
      }
      else
      {
        // The ending number did not pass the remembered one, so start and end are both set to the
        // ending number.
        m_LastExtentEndingSeqNum=melEndSeqNum;
        melExtents.setStartingSeqNum(m_LastExtentEndingSeqNum);
      }
      Trace.println(24,"SAStatusMonitor : Getting Critical MELs within: "+melExtents.getStartingSeqNum()+" - "+melExtents.getEndingSeqNum());
      m_CriticalMelEntries=m_StorageArrayFacade.getCriticalMelEntries(melExtents);
      if(m_CriticalMelEntries!=null && m_CriticalMelEntries.length >0)
      {
        // If the profile can't be read, its stack trace is sent in its place.
        try
        {
          // The profile is read once per batch and shared by every alert built in the loop below,
          // since melToAlertInfo reads m_ProfileString.
          m_ProfileString = (new Profile(m_StorageArrayFacade)).getProfileString();
	}catch(Exception e)
	{
          Trace.printStackTrace(24,e);
          StringWriter swo = new StringWriter();
	  e.printStackTrace(new PrintWriter(swo));
          m_ProfileString = swo.toString();
	}
        for(i=0;i<m_CriticalMelEntries.length;i++)
        {
            alertInfo=melToAlertInfo(m_CriticalMelEntries[i]);
            // 1 = alert event
            indicationEvent=new SAIndicationEvent(this,alertInfo,1);
            notifyListeners(indicationEvent);
        }
      }
    } catch (ManagementOperationFailedException e) {
      Trace.println(24,"checkCriticalMels : Exception "+e.toString());
    }
  }

//-----------------------------------------------------------------------------------------
/**
 * checkNameAndState()
 *
 * Method that determines whether or not the current device name has changed
 * and/or has entered a state of "fixing" or "needs attention".  Listeners are
 * informed of the changes.
 *
*/

  private void checkNameAndState() {
    SAIndicationEvent indicationEvent=null;
    boolean fixing=m_StorageArrayInfo.getSaInfo().getFixing();
    boolean needsAttention=m_StorageArrayInfo.getSaInfo().getNeedsAttention();
    // Check to see if the device name has changed.
    String deviceName=m_StorageArrayInfo.getUserAssignedLabel();
    Trace.println(24,"checkNameAndState : deviceFixing = " + fixing + "   deviceNeedsAttention = " + needsAttention
         + "   deviceName = " + deviceName);
    // Node state events (type 2) carry status 1 = fixing, 2 = needs attention, 3 = optimal
    if(fixing && !m_LastDeviceFixing) {
      indicationEvent=new SAIndicationEvent(this,1,2);
      notifyListeners(indicationEvent);
    } else {
      if(needsAttention && !m_LastDeviceNeedsAttention) {
        // A new needs-attention state is not reported while the device is still fixing.
        if(!fixing) {
    	  indicationEvent=new SAIndicationEvent(this,2,2);
          notifyListeners(indicationEvent);
        }
      } else {
        // On leaving fixing or needs-attention, report needs attention (2) if it still holds, else
        // optimal (3) once fixing has also cleared.
        if( ( (!fixing && m_LastDeviceFixing) || ( !needsAttention && m_LastDeviceNeedsAttention ) ) ) {
          if(needsAttention) {
     	    indicationEvent=new SAIndicationEvent(this,2,2);
            notifyListeners(indicationEvent);
          } else if(!fixing) {
     	    indicationEvent=new SAIndicationEvent(this,3,2);
            notifyListeners(indicationEvent);
          }
        }
      }
    }
    // The flags are updated after the comparison, so each change is reported only once.
    m_LastDeviceFixing=fixing;
    m_LastDeviceNeedsAttention=needsAttention;
    // Throws NullPointerException if the starting label was null; the stored name is then replaced
    // so the rename is reported once.
    if(!m_OriginalDeviceName.equals(deviceName)) {
      // 3 = device name changed event
      indicationEvent=new SAIndicationEvent(this,deviceName,3);
      notifyListeners(indicationEvent);
      m_OriginalDeviceName=deviceName;
    }
  }

//-----------------------------------------------------------------------------------------
/**
 *
 * Returns the StorageArrayInfo member of the class.
*/

  private StorageArrayInfo getStorageArrayInfoMember() {
    return m_StorageArrayInfo;
  }

  boolean isRunning()
  {
    return m_IsRunning;
  }

//-----------------------------------------------------------------------------------------
/**
 *
 * This method changes a MelEntry to an AlertInfo object.  Outside the US locales
 * the US-ASCII description is used as the ASCII description.
*/

  private AlertInfo melToAlertInfo(MelEntry melEntry)
  {
    AlertInfo alertInfo=null;
    boolean canReturnUnicodeErrorDescr = true;
    String country=Locale.getDefault().getCountry();
    // Only the US, UM and VI country codes count as US locales; in these the localized description
    // is also used as the ASCII one.
    if(country.equals("US")||country.equals("UM")||country.equals("VI"))
        canReturnUnicodeErrorDescr = true;
    else
        canReturnUnicodeErrorDescr = false;

    if(!canReturnUnicodeErrorDescr)
      alertInfo=new SAAlertInfo(EventDecoder.getUSASCIIDescription(melEntry),EventDecoder.getDescription(melEntry), melEntry.getTimeStamp(), melEntry.getEventType(), m_ProfileString);
    else
      alertInfo=new SAAlertInfo(EventDecoder.getDescription(melEntry),EventDecoder.getDescription(melEntry), melEntry.getTimeStamp(), melEntry.getEventType(), m_ProfileString);

    Trace.println(24,"melToAlertInfo : description: "+alertInfo.getASCIIDescription()
                              +" time: "+alertInfo.getTimeStamp()+" event type: "+alertInfo.getErrorCode());
    return alertInfo;
  }

//-----------------------------------------------------------------------------------------
/**
 *
 * Notifies all of the installed listeners that something interesting has
 * occurred in the storage manager object.
 *
 * @param event    The interesting event that has occurred.
*/

  private synchronized void notifyListeners(IndicationEvent event) {
    Enumeration listeners;

    // A clone is walked, so a listener may add or remove listeners from inside informed() without
    // breaking the loop.
    listeners=((Vector)m_StatusMonitorListeners.clone()).elements();
    while(listeners.hasMoreElements()) {
      ((IndicationListener)listeners.nextElement()).informed(event);
      Trace.println(24,"notifyListeners : Indication event type : "+event.getIndicationEventType());
    }
  }


//-----------------------------------------------------------------------------------------
/**
 *
 * This method allows the administrator to remove a particular listener
 * from the list of those that are monitoring the current SM object.
 *
 * @param listener  A reference to the Device Manager which will no longer
 *   get callbacks when anything interesting happens inside of
 *   the SM object.
 **/

  public boolean removeIndicationListener(IndicationListener listener) {
    if(m_StatusMonitorListeners.contains(listener))
    {
      m_StatusMonitorListeners.removeElement(listener);
      return true;
    }
    else
      return false;
  }


//-----------------------------------------------------------------------------------------
/**
 *
 * This method handles the event in which the Firmware Package version has
 * been detected to change.
*/

    private void sendFirmwareVersionChange(StorageArrayEvent event)
    {
        SAIndicationEvent indicationEvent = null;

                /*
                 * Try and get the Firmware Package version info
                 */
        String fwPkgVersion = event.getInfoString();


                /*
                 * Notify the listeners of the Firmware Package version
                 * change, and quit running
                 */
        // 4 = firmware version changed event
        indicationEvent =
            new SAIndicationEvent(this, 4, fwPkgVersion);
        notifyListeners(indicationEvent);

        // After a firmware change the monitor detaches from the facade, so later array events are
        // no longer seen.
        stop();
    }

//------------------------------------------------------------------------------------------
/**
 * Start monitoring a facade object
 */
  private void startMonitor() {
    if(m_StorageArrayFacade!=null) {
      m_StorageArrayListener=new ArrayListener();
      m_StorageArrayFacade.addStorageArrayListener(m_StorageArrayListener);
      m_IsRunning=true;
    }
  }

//-------------------------------------------------------------------------------------------
/**
 * Stop listening on the storage array event object
 */
  public void stop() {
    if(m_StorageArrayFacade!=null) {
      m_StorageArrayFacade.removeStorageArrayListener(m_StorageArrayListener);
      m_IsRunning=false;
    }
  }
//===========================================================================================
/**
 * The class that handles the activiy associated with listening for any storage array events.
 * Each event is handed to a new monitor thread for processing.
*/

  class ArrayListener implements StorageArrayListener {

      public void notify(StorageArrayEvent event)
      {
          Trace.println(24,"ArrayListener : notify : event type: "+event.getEventType()+" config num: "+event.getConfigNum());
          // A new thread is started per event, and m_MonitorThread keeps only the latest one.
          m_MonitorThread = new MonitorThread(SAStatusMonitor.this);
          m_MonitorThread.setName(MONITORTHREADNAME);
          m_MonitorThread.setEvent( event );
          m_MonitorThread.start();
      }
  }

  //===========================================================================================
  static class MonitorThread extends Thread
  {
    StorageArrayEvent saEvent;
    Object myLock;
    MelExtent extent;
    long endSeqNum;
    private SAStatusMonitor monitor;

    MonitorThread(SAStatusMonitor m)
    {
      monitor=m;
      // The monitor's event threads share the monitor as their lock, so they run one at a time.
      myLock = m;
    }

    public void run()
    {
      // Don't let other threads from accessing this one while we're in here.
      synchronized( myLock )
      {
    	  // The array info is refreshed first, so the name and state checks below see the current
    	  // values.
    	  monitor.m_StorageArrayInfo=monitor.m_StorageArrayFacade.getStorageArrayInfo();
    	  // Event type 2: firmware version change
    	  if(saEvent.getEventType()==2)
    		  monitor.sendFirmwareVersionChange(saEvent);
    	  monitor.checkNameAndState();
    	  // The extent is only read here if the constructor could not read it; this uses the same
    	  // end-1 rule, with 0 kept at 0.
    	  if(!monitor.m_GotExtents)
    	  {
    	      try
    	      {
    	        extent=monitor.m_StorageArrayFacade.getMelExtent();
    	        endSeqNum = extent.getEndingSeqNum();
    	        if (endSeqNum != 0)
    	        {
    	          monitor.m_LastExtentEndingSeqNum =  endSeqNum - 1;
    	        }
    	        else
    	        {
    	          monitor.m_LastExtentEndingSeqNum = 0;
    	        }
    	        monitor.m_GotExtents=true;
    	      }
    	      catch (ManagementOperationFailedException e) {
    	        Trace.println(24,"SAStatusMonitor : Exception "+e.toString());
    	        monitor.m_GotExtents=false;
    	      }
    	   }
    	  // Event type 1: check for new critical MELs
    	  if(saEvent.getEventType()==1)
    		  monitor.checkCriticalMels(saEvent);
      }
    }

    public void setEvent( StorageArrayEvent s ) {
      // The event is set under the lock before start(), so run always sees it.
      synchronized( myLock )
      {
        saEvent = s;
      }
    }
  }
}
