package zaltevo.v0701api01.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.symbol.MelEntry;
import zaltevo.v0701api01.symbol.MelExtent;

import java.util.Vector;

/**
 * Holds MEL entries newest first: index 0 has the highest sequence number and the last element the
 * lowest.
 */
public class EventCache extends Vector
{

  public EventCache( StorageArrayFacade facade )
  {
    m_Facade          = facade;
  }

/**
 * Obtains ( numEventsDesired - numEventsInCache ) more entries from the
 * array which was described by the facade, provided there are that many
 * to get.
 */
  private void getAdditionalEntries(
         int numEventsDesired, int numEventsInExtent, MelExtent extent )
         throws ManagementOperationFailedException
  {
    int           numEventsInEntryArray = 0;
    int           numEventsObtained     = 0;
    long          startingSeqNum        = 0;
    long          endingSeqNum          = 0;
    long          oldSeqNum             = 0;
    MelExtent     additionalExtentDesired = new MelExtent();
    MelEntry[]    additionallyObtainedEntry   = null;

    // The number requested is capped by the log size; for example with 100 in the log, 30 cached
    // and 50 wanted, 20 more are fetched.
    if ( numEventsDesired > numEventsInExtent )
    {
      numEventsObtained = numEventsInExtent - size();
    }
    else
    {
      numEventsObtained = numEventsDesired - size();
    }

    // Must only be called with a non-empty cache, as lastElement throws otherwise.
    oldSeqNum = ( ( MelEntry )lastElement() ).getSequenceNumber();
    additionalExtentDesired.setEndingSeqNum( oldSeqNum - 1 );
    // Asks for the range just below the oldest cached entry; for oldest 500 and 20 wanted this is
    // 480 to 499.
    additionalExtentDesired.setStartingSeqNum( oldSeqNum - numEventsObtained );

    Trace.printf( 11, "EventCache.getAdditionalEntries(): Requesting extent %d to %d.", new Long( additionalExtentDesired.getEndingSeqNum() ), new Long( additionalExtentDesired.getStartingSeqNum()) );

    additionallyObtainedEntry = m_Facade.getMelEntries( additionalExtentDesired );

    if ( additionallyObtainedEntry != null )
    {
      // Walks the array backwards so the cache stays in descending sequence order.
      for ( int i = additionallyObtainedEntry.length; i > 0; i-- )
      {
        // add each of the older entries to the end of the queue...
        addElement( additionallyObtainedEntry[( i - 1 )] );
      }
    }
  }

  int getExtentSize()
  {
    if ( m_ReceivedExtent == null )
    {
      // A value of -1 means no extent has been received yet.
      return -1;
    }
    return getExtentSize( m_ReceivedExtent );
  }

  int getExtentSize( MelExtent extent )
  {
    int   extentSize          = 0;
    long  endingSeqNum        = 0;
    long  startingSeqNum      = 0;
    startingSeqNum  = extent.getStartingSeqNum();
    endingSeqNum    = extent.getEndingSeqNum();
    // The extent size is ending minus starting, so the ending number is one past the last entry;
    // this is why requests use ending minus one.
    extentSize      = ( int )( endingSeqNum - startingSeqNum );

    return extentSize;
  }

/**
 * Adds all of the new MelEntries which have occurred since the last update
 * to the beginning of the queue.
 * 
 * @param extent The new events to obtain
 */
  private void getNewEntries( MelExtent extent )
          throws ManagementOperationFailedException
  {
    MelEntry[] entries       = null;

    Trace.printf( 11, "EventCache.getNewEntries(): Requesting extent %d to %d.", new Long( extent.getEndingSeqNum() ), new Long( extent.getStartingSeqNum() ) );

    entries       = m_Facade.getMelEntries( extent );

    if ( entries != null )
    {
      // Each entry is inserted at the front in turn, so the cache stays newest first only if the
      // array arrives in ascending sequence order.
      for ( int i = 0; i < entries.length; i++ )
      {
        // add each of them to the beginning of the queue...
        insertElementAt( entries[i], 0 );
      }
    }
  }

/**
 * Deletes any and all entries in excess of the maximum number to display.
 * 
 * @param maxEventsToDisplay The number of events to be allowed to remain in
 * the cache.
 */
  private void trimExcessElements( int maxEventsToDisplay )
  {
    Trace.println( 11, "Removing excess elements." );
    while ( size() > maxEventsToDisplay)
    {
      removeElement( lastElement() );
    }
  }

/**
 * Updates the EventCache from the array's current MEL extent: newer
 * entries are added at the front, and the cache is then trimmed to or
 * filled up to maxEventsToDisplay entries as far as the log allows.
 * 
 * @param maxEventsToDisplay The number of events to be allowed to remain in
 * the cache.
 */
  public void update( int maxEventsToDisplay )
              throws ManagementOperationFailedException
  {
    MelExtent   requestedExtent = new MelExtent();
    int         extentSize      = 0;
    int         sequenceDifference     = 0;
    long        startingSeqNum        = 0;
    long        endingSeqNum          = 0;
    long        mostRecentSeqNum      = 0;
    int         numHits         = 0;
    MelEntry[]  test            = null;

    Trace.println( 11, "EventCache.update(int): Requesting melExtent." );

    m_ReceivedExtent = m_Facade.getMelExtent();

    if ( m_ReceivedExtent != null )
    {
      startingSeqNum = m_ReceivedExtent.getStartingSeqNum();
      endingSeqNum = m_ReceivedExtent.getEndingSeqNum();
      Trace.printf( 11, "Starting sequence number is %d", new Long( startingSeqNum ) );
      Trace.printf( 11, "Ending sequence number is %d", new Long( endingSeqNum ));

      extentSize = ( int )( endingSeqNum - startingSeqNum );

      Trace.printf( 11, "EventCache size is %d.", new Integer( size() ));

      // only look at the newest cached entry if the cache is not empty
      if ( size() > 0 )
      {
        mostRecentSeqNum = ( ( MelEntry )firstElement() ).getSequenceNumber();
        // A newest cached number above the log's end means the cache no longer matches the log.
        if ( mostRecentSeqNum > endingSeqNum )
        {
          // the cached entries don't fit this log; start over
          removeAllElements();
        }

      }
      Trace.printf( 11, "mostRecentSeqNum is %d.", new Long( mostRecentSeqNum ) );
      Trace.printf( 11, "endingSeqNum is %d.", new Long( endingSeqNum ) );

      if ( size() > 0 )
      {
        // request only the entries newer than the newest cached one
          requestedExtent.setEndingSeqNum( ( endingSeqNum - 1 ) );
          requestedExtent.setStartingSeqNum( mostRecentSeqNum + 1 );
      }
      else
      {
        // the cache is empty, e.g. at start up

        if ( extentSize <= maxEventsToDisplay )
        {
         // the whole log fits into the cache
         requestedExtent.setEndingSeqNum( endingSeqNum - 1 );
         requestedExtent.setStartingSeqNum( startingSeqNum );
        }
        else
        {
          // only the newest maxEventsToDisplay entries fit
          requestedExtent.setEndingSeqNum( endingSeqNum - 1 );
          // For an ending number of 1000 and 200 to display, this requests 800 to 999.
          requestedExtent.setStartingSeqNum( endingSeqNum - maxEventsToDisplay );
        }
      }

      // An empty range is not requested; the range is inclusive, so equal ends are one entry.
      if ( requestedExtent.getEndingSeqNum() >= requestedExtent.getStartingSeqNum() )
      {
        // add the new entries to the beginning of the vector
        getNewEntries( requestedExtent );
      }

      if ( size() > maxEventsToDisplay )
      {
        trimExcessElements( maxEventsToDisplay );
      }
      else if ( ( size() < maxEventsToDisplay ) && ( extentSize > size() ) )
      {
        // if there are more elements on the agent than we have, and our cache
        // isn't full, call this method.
        getAdditionalEntries( maxEventsToDisplay, extentSize, m_ReceivedExtent );
      }
    }
  }

  private MelExtent     m_ReceivedExtent;
  private StorageArrayFacade m_Facade;
}
