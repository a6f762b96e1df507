/*
 * Turns one VolumeCandidateInfo into a table row with two parallel Vectors indexed by column:
 * m_ObjectData holds the raw value (Long capacity, Integer drive count, Boolean channel
 * protection), and m_RenderedObjectData holds a left-aligned JLabel built from that value. The
 * constructor fills both once, following the attribute code array, and getValueAt and
 * getRenderedObject read them back by column.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0701api01.symbol.RAIDLevel;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

class VolumeCandidateJTableRow
{

  public VolumeCandidateJTableRow( VolumeCandidateInfo volumeCandidateInfo, CapacityConverter converter )
  {
    int[]   attributes = null;
    int     numAtts    = 0;

    attributes = CreateVolumeConstants.VOLUME_CANDIDATE_JTABLE_ELEMENT_ATTRIBUTES;
    numAtts    = attributes.length;

    m_CapacityConverter = converter;
    m_VolumeCandidateInfo = volumeCandidateInfo;
    m_ObjectData.ensureCapacity( numAtts );
    m_RenderedObjectData.ensureCapacity( numAtts );

    // Each setter inserts at index i, the code's position in the array. Vector.insertElementAt
    // needs i to be at most the current size, so the columns line up only while every earlier code
    // has added an element; code 3 stores the RAID level in a field and adds no column.
    for ( int i = 0; i < numAtts; i++ )
    {
      // attribute codes: 0 capacity, 1 drive count, 2 channel protection, 3 RAID level
      switch ( attributes[i] )
      {
        case 0:
          setCapacityAttribute( i );
          break;

        case 1:
          setDriveCountAttribute( i );
          break;

        case 2:
          setChannelProtectionAttribute( i );
          break;

        case 3:
          m_RAIDLevel = m_VolumeCandidateInfo.getRaidLevel();
      }
    }
  }

  /**
   * Reads the level from the info object on each call, and returns null when the row was built
   * with a null info.
   */
  public RAIDLevel getRAIDLevel()
  {
    RAIDLevel   raidLevel   = null;

    if ( m_VolumeCandidateInfo != null )
    {
      raidLevel = m_VolumeCandidateInfo.getRaidLevel();
    }
    return raidLevel;
  }

  public Object getRenderedObject( int col )
  {
    return m_RenderedObjectData.elementAt( col );
  }

  public Object getValueAt( int col )
  {
    return m_ObjectData.elementAt( col );
  }

  public VolumeCandidateInfo getVolumeCandidateInfo()
  {
    return m_VolumeCandidateInfo;
  }

  private void setCapacityAttribute( int col )
  {
    String    capacityString  = null;
    JLabel    tempLabel       = null;

    // The raw usable size is stored unconverted, while the label text uses the converter's units.
    m_ObjectData.insertElementAt(
        new Long( m_VolumeCandidateInfo.getUsableSize() ), col );

    // If the converter returns 12.5 and its units string is GB, the label reads "12.5 GB", with a
    // single space between them.
    capacityString = (new StringBuffer(
        String.valueOf(
            m_CapacityConverter.convertToString(
                m_VolumeCandidateInfo.getUsableSize() ) ) ) )
            .append( " " )
            .append( m_CapacityConverter.getCapacityUnitsAsString() )
            .toString();

    tempLabel = new JLabel( capacityString );
    tempLabel.setHorizontalAlignment( SwingConstants.LEFT );
    m_RenderedObjectData.insertElementAt( tempLabel, col );

  }

  private void setChannelProtectionAttribute( int col )
  {
    Icon      icon            = null;
    JLabel    tempLabel       = null;
    String    labelText       = null;

    m_ObjectData.insertElementAt(
        new Boolean( m_VolumeCandidateInfo.getChannelProtection() ), col );

    if ( m_VolumeCandidateInfo.getChannelProtection() == true )
    {
      icon      = Resource.getIcon( getClass(), "CHANNEL_PROTECTION_ICON" );
      labelText = Resource.getString( "CHANNEL_PROTECTION_STRING" );
    }
    else
    {
      icon      = Resource.getIcon( getClass(), "NO_CHANNEL_PROTECTION_ICON" );
      labelText = Resource.getString( "NO_CHANNEL_PROTECTION_STRING" );
    }

    tempLabel = new JLabel( labelText );

    // A missing icon leaves a text-only label rather than a label with a null icon.
    if ( icon != null )
    {
      tempLabel.setIcon( icon );
    }

    tempLabel.setHorizontalAlignment( SwingConstants.LEFT );
    m_RenderedObjectData.insertElementAt( tempLabel, col );
  }

  private void setDriveCountAttribute( int col )
  {
    JLabel tempLabel = null;

    m_ObjectData.insertElementAt(
        new Integer( m_VolumeCandidateInfo.getDriveCount() ), col );

    // The label text is the stored Integer's toString, so a drive count of 5 shows as "5".
    tempLabel = new JLabel( m_ObjectData.elementAt( col ).toString() );
    tempLabel.setHorizontalAlignment( SwingConstants.LEFT );
    m_RenderedObjectData.insertElementAt( tempLabel, col );
  }

  private Vector              m_ObjectData                = new Vector();
  private RAIDLevel           m_RAIDLevel                 = null;
  private Vector              m_RenderedObjectData        = new Vector();
  private VolumeCandidateInfo m_VolumeCandidateInfo       = null;

  private CapacityConverter   m_CapacityConverter           = null;

}
