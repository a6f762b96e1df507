/*
 * A Date whose toString formats the instant with DateFormat's default instance, in the time zone
 * captured at construction.
 */
package zaltevo.v0701api01.sam.eventviewer;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

class EventDate extends Date
{
  TimeZone tz;

  public EventDate()
  {
    tz = TimeZone.getDefault();
  }

  public String toString()
  {
    DateFormat df = DateFormat.getInstance();
    df.setTimeZone( tz );

    return df.format( ( java.util.Date )this );
  }

}
