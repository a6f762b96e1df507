package zaltevo.v0701api01.sam.eventviewer;

import zaltevo.v0701api01.sam.util.EventResource;
import zaltevo.v0701api01.sam.util.EventUtil;
import zaltevo.v0701api01.symbol.MelEntry;
import zaltevo.v0701api01.symbol.TraySlot;

import java.io.PrintWriter;

import javax.swing.JTextPane;

/**
 * Decodes MEL entries into text for the events table, the detail
 * area and printing.
 */

public class EventDecoder
{
  /**
   * Timestamps in MEL entries are seconds, while Date counts milliseconds.
   */
  private static final int MILLISECOND_MULTIPLIER = 1000;

  /**
   * Printed output uses the platform line separator; the detail pane uses plain newlines instead.
   */
  static final String m_NewLine = System.getProperty( "line.separator" );
  private DetailManager m_DetailManager;

  /**
   * Constructor for event decoder.  Creates a DetailManager which shows
   * the details of entries in the given pane.
   */
  public EventDecoder( JTextPane detailArea )
  {
    // The DetailManager takes over the given pane and installs its own document in it.
    m_DetailManager = new DetailManager( this, detailArea );
  }

  /**
   * Decodes the given tray number.
   * @param trayNumber the number of the tray which is to be decoded
   */
  public static String decodeTray( int trayNumber )
  {
    return EventUtil.decodeTray( trayNumber );
  }

  /**
   * Decodes the given tray slot.
   * @param traySlot the TraySlot which holds the tray number
   */
  public static String decodeTraySlot( TraySlot traySlot )
  {
    return EventUtil.decodeTraySlot( traySlot );
  }

  public void displayDetails( MelEntry melE )
  {
    m_DetailManager.display( melE );
  }

  public static String getAscAscq( MelEntry melE )
  {
    return EventUtil.getAscAscq( melE );
  }

  /**
   * Returns the value shown in the given column of the events table:
   * 0 date, 1 priority, 2 category, 3 description.
   * 
   * @param melE The entry to decode
   * @param col The column number
   */
  public Object getColumnObject( MelEntry melE, int col )
  {
    Object retVal;
    // Any column number other than 0 to 3 yields an error string rather than an exception.
    switch ( col )
    {
      case 0:
        retVal =  getDate( melE );
        break;
      case 1:
        retVal =  getEventPriority( melE );
        break;
      case 2:
        retVal =  getEventCategory( melE );
        break;
      case 3:
        retVal =  getDescription( melE );
        break;
      default:
        retVal =  EventResource.getString( "EV_ERROR_INVALID_COL_NUM" );
    }

    return retVal;
  }

  /**
   * Creates a descriptive String of the component location.
   */
  public static String getComponentLocation( MelEntry entry )
  {
    return EventUtil.getComponentLocation( entry );
  }

  /**
   * Creates a descriptive String based on the component type.
   */
  public static String getComponentType( MelEntry entry )
  {
    return EventUtil.getComponentType( entry );
  }

  /**
   * Converts the entry's time stamp (in seconds) into a date
   * which will be displayed by the EventsTable.
   */
  public EventDate getDate( MelEntry entry )
  {
    EventDate entryDate = new EventDate();
    long timestampLong  = 0;
    // The cast to long makes the multiplication 64-bit; for example 1000000000 seconds becomes
    // 1000000000000 milliseconds.
    timestampLong       = ( entry.getTimeStamp() * ( long )MILLISECOND_MULTIPLIER );
    entryDate.setTime( timestampLong );

    return entryDate;
  }

  /**
   * Creates a descriptive String of the event.
   */
  public static String getDescription( MelEntry entry )
  {
    return EventUtil.getDescription( entry );
  }

  /**
   * Creates a descriptive String based on the event group type.
   */
  public static String getEventCategory( MelEntry entry )
  {
    return EventUtil.getEventCategory( entry );
  }

  /**
   * Creates a descriptive String based on the event priority.
   */
  public static String getEventPriority( MelEntry entry )
  {
    return EventUtil.getEventPriority( entry );
  }

  /**
   * Creates a descriptive String based on the event type.
   */
  public static String getEventType( MelEntry entry )
  {
    return EventUtil.getEventType( entry );
  }

  public static String getRawData( MelEntry entry )
  {
    return EventUtil.getRawData( entry );
  }

  public static String getSequenceNumber( MelEntry entry )
  {
    return EventUtil.getSequenceNumber( entry );
  }

  /**
   * Creates a US-ASCII description of the event.
   */
  public static String getUSASCIIDescription( MelEntry entry )
  {
    return EventUtil.getUSASCIIDescription( entry );
  }

  /**
   * Prints all details of the given entry to fout.
   * 
   * @param entry The entry whose details should be printed
   * @param fout The PrintWriter to which the data should be written
   */
  public void print( MelEntry entry, PrintWriter fout )
  {
    EventDate date  = null;
    String    temp  = null;

    date  = getDate( entry );
    fout.print( EventResource.getString( "EV_DETAIL_HEADER_DATE_TIME" ) );
    fout.print( date );

    // Each header after the first starts with a line separator, so there is no separator before
    // the date line.
    temp = ( EventResource.getString( "EV_DETAIL_HEADER_SEQ_NUM" ));
    fout.print( m_NewLine + temp );
    temp = getSequenceNumber( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_EVENT_TYPE" ));
    fout.print( m_NewLine + temp );
    temp = getEventType( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_CATEGORY" ));
    fout.print( m_NewLine + temp );
    temp = getEventCategory( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_PRIORITY" ));
    fout.print( m_NewLine + temp );
    temp = getEventPriority( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_DESCRIPTION" ));
    fout.print( m_NewLine + temp );
    temp = getDescription( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_ASC_ASCQ" ));
    fout.print( m_NewLine + temp );
    temp = getAscAscq( entry );
    fout.print( temp );

    temp  = ( EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE" ));
    fout.print( m_NewLine + temp );
    temp = getComponentType( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION" ));
    fout.print( m_NewLine + temp );
    temp = getComponentLocation( entry );
    fout.print( temp );

    temp = ( EventResource.getString( "EV_DETAIL_HEADER_RAW_DATA" ));
    // Raw data follows a blank line and a header on its own line.
    fout.print( m_NewLine + m_NewLine + temp + m_NewLine );
    fout.println( getRawData( entry ) );

    // print some extra blank lines to separate events
    fout.println();
    fout.println();
  }

}
