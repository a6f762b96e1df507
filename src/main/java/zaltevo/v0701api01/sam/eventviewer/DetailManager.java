package zaltevo.v0701api01.sam.eventviewer;

import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.util.EventResource;
import zaltevo.v0701api01.symbol.MelEntry;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Fills the detail pane of the event viewer with the header and value lines of a single event,
 * using three named styles.
 */
class DetailManager
{

/**
 * Constructor for DetailManager.  Creates a StyledDocument and sets
 * the style information specifically used for display of the details
 * of a single Event.
 * 
 * @param decoder The EventDecoder associated with this DetailManager
 * @param detailArea The JTextPane used to display this Event's details
 */
  public DetailManager( EventDecoder decoder, JTextPane detailArea )
  {
    m_Decoder     = decoder;
    m_DetailArea  = detailArea;

    // Styles must be registered in the context before the document is built on it.
    m_StyleContext = new StyleContext();
    loadStyles();

    m_Doc = new DefaultStyledDocument( m_StyleContext );
    m_DetailArea.setStyledDocument( m_Doc );
    // The end position tracks the end of the document as text is inserted; a styled document
    // always keeps one trailing newline, so "end offset minus one" is the append point.
    m_StartPos  = m_Doc.getStartPosition();
    m_EndPos    = m_Doc.getEndPosition();
  }

/**
 * Displays the details (field-value pairs) of the given Event.
 * 
 * @param entry The Entry whose details we are displaying
 */
  public void display( MelEntry entry )
  {
    EventDate   date  = null;

    try
    {

      // clean out the current entry
      if ( m_StartPos.getOffset() != ( m_EndPos.getOffset() - 1 ) )
      {
        // The length is end minus one, which removes everything except the implicit trailing
        // newline.
        m_Doc.remove( m_StartPos.getOffset(), m_EndPos.getOffset() - 1 );
      }

      // no entry selected: ask the user to select one
      if ( entry == null )
      {
        // A null entry leaves only the prompt in the pane.
        m_Doc.insertString(
            0, EventResource.getString( "EV_DETAIL_DISPLAY_SELECT_ONE" ), m_DataItemStyle );
        return;
      }

      // otherwise write the detail string
      date  = m_Decoder.getDate( entry );

      // The first header goes at offset zero; every later insert appends at the end position, so
      // the order of these calls is the order shown.
      m_Doc.insertString(
          0, EventResource.getString( "EV_DETAIL_HEADER_DATE_TIME" ), m_HeaderStyle );

      // The time is the entry's timestamp in seconds, shown in the default time zone.
      m_Doc.insertString(
          m_EndPos.getOffset() - 1, date.toString(), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n" + EventResource.getString( "EV_DETAIL_HEADER_SEQ_NUM" )), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getSequenceNumber( entry ), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n" + EventResource.getString( "EV_DETAIL_HEADER_EVENT_TYPE" )), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getEventType( entry ), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n" + EventResource.getString( "EV_DETAIL_HEADER_DESCRIPTION" )), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getDescription( entry ), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n" + EventResource.getString( "EV_DETAIL_HEADER_ASC_ASCQ" )), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getAscAscq( entry ), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n" + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE" )), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getComponentType( entry ), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n" + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION" )), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getComponentLocation( entry ), m_DataItemStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, ("\n\n" + EventResource.getString( "EV_DETAIL_HEADER_RAW_DATA" ) + "\n"), m_HeaderStyle );

      m_Doc.insertString(
          m_EndPos.getOffset() - 1, EventDecoder.getRawData( entry ), m_RawDataStyle );

      // set the caret to be at the top after writing the details
      m_DetailArea.setCaretPosition( 0 );
    }
    catch ( javax.swing.text.BadLocationException e )
    {
      // ignored; the details stay as far as they were written
    }
  }

/**
 * Sets the style information specifically used for display of an
 * Entry's details.
 */
  public void loadStyles()
  {
    m_HeaderStyle   = m_StyleContext.addStyle( m_HeaderStyleName, null );
    StyleConstants.setFontFamily(
        m_HeaderStyle, SamResource.getGlobalString( "FONT_FAMILY_NAME_DIALOG" ) );
    StyleConstants.setFontSize( m_HeaderStyle, FONT_SIZE );
    StyleConstants.setBold( m_HeaderStyle, true );

    // Data items inherit font family and size from the header style and only turn off bold.
    m_DataItemStyle = m_StyleContext.addStyle( m_DataItemStyleName, m_HeaderStyle );
    StyleConstants.setBold( m_DataItemStyle, false );

    // Raw data has no parent, so it sets just the size and keeps the default font family.
    m_RawDataStyle  = m_StyleContext.addStyle( m_RawDataStyleName, null );
    StyleConstants.setFontSize( m_RawDataStyle, FONT_SIZE );
  }

  private      DefaultStyledDocument    m_Doc;
  private      JTextPane                m_DetailArea;
  private      EventDecoder             m_Decoder;
  private      Style                    m_HeaderStyle;
  private      Style                    m_DataItemStyle;
  private      Style                    m_RawDataStyle;
  private      StyleContext             m_StyleContext;
  private      Position                 m_StartPos;
  private      Position                 m_EndPos;

  private      final static int         FONT_SIZE = 12;
  private      final static String      m_HeaderStyleName   = "headers";
  private      final static String      m_DataItemStyleName = "data items";
  private      final static String      m_RawDataStyleName  = "raw data";
}
