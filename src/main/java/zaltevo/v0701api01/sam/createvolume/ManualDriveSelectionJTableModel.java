package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0701api01.symbol.RAIDLevel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of available drives; the table shows three columns, with column 2 mapped to the
 * row's capacity attribute.
 */
class ManualDriveSelectionJTableModel extends AbstractTableModel
{

    private String[] m_ManualDriveSelectionJTableColumnHeaders =
        CreateVolumeConstants.MANUAL_DRIVE_SELECTION_JTABLE_COLUMN_LABELS;
    /**
     * Stays null when no drive is available or the input is null; the methods below treat null as
     * zero rows.
     */
    protected ManualDriveSelectionRow[] m_ManualDriveSelectionJTableElements;
    private VolumeCandidateInfo[] m_ManualDriveSelectionVolumeCandidateInfos;
    private Vector m_SortColumns;

    private CapacityConverter m_CapacityConverter;

    /**
     * Constructor for a <code>ManualDriveSelectionJTableModel</code>
     *
     * @param driveInfos The <code>DriveInfo[]</code> associated with
     * all candidate drives.
     * @param converter A <code>CapacityConverter</code> used to translate
     * capacity units between different metric units for the drive (Table)
     * Model.
     */
    public ManualDriveSelectionJTableModel( DriveInfo[] driveInfos,
                                            CapacityConverter converter )
    {
        boolean       add = false;
        int           driveCount = 0;
        int           sortColumns[] = null;
        int           sortLength = -1;
        Vector        elements = null;

        sortColumns =
            CreateVolumeConstants.MANUAL_DRIVE_SELECTION_JTABLE_SORT_COLUMNS;
        sortLength = sortColumns.length;
        elements = new Vector( 0, 1 );
        m_CapacityConverter = converter;

        if( driveInfos != null )
        {
            driveCount = driveInfos.length;
            for( int i = 0; i < driveCount; i++ )
            {
                // Only drives reporting themselves as available become rows.
                add = driveInfos[i].getAvailable();
                if( add )
                {
                    elements.addElement( new ManualDriveSelectionRow(
                        driveInfos[i], m_CapacityConverter ) );
                }
            } // end for(int i = 0; i < driveCount; i++ )

            // set row elements,  but only copy to the table level stack if
            // at least 1 was found to add ...
            if( (elements.size() != 0 ) )
            {
                m_ManualDriveSelectionJTableElements =
                    new ManualDriveSelectionRow[elements.size()];
                elements.copyInto( m_ManualDriveSelectionJTableElements );
            }
        } // end if(driveInfos != null )

        // assign default sort columns
        m_SortColumns = new Vector( sortLength );
        for( int i = 0; i < sortLength; i++ )
        {
            // Sort column values are model attribute indexes, not displayed column positions.
            m_SortColumns.insertElementAt( new Integer( sortColumns[i] ), i );
        }
    }

    /**
     * Returns the <code>Class</code> for the data objects contained within
     * all cells that reside within a specific <code>JTable</code> column.
     *
     * @param column The <code>int</code> representing the column for which
     * to return the represented class.
     * @return The <code>Class</code> type represented in the column.
     */
    public Class getColumnClass( int column )
    {
        Class classObject = null;
        int tableColumn = column;

        // column 2 displays the capacity attribute
        if( column == 2 )
        {
            tableColumn = 4;
        }
        
        if( (m_ManualDriveSelectionJTableElements != null) &&
            (m_ManualDriveSelectionJTableElements.length > 0 ) )
        {
            // The class is taken from the first row, so every row must return the same type for a
            // given column.
            classObject =
                (m_ManualDriveSelectionJTableElements[0].getSortableObject(tableColumn)).getClass();
        }

        // default case
        if( classObject == null )
        {
            // With no rows, every column reports String, the class of a header.
            classObject = (m_ManualDriveSelectionJTableColumnHeaders[0]).getClass();
        }

        return classObject;
    }

    /**
     * Returns the number of columns the model contains.
     * This does not refer to the number of columns displayed!
     *
     * @return The <code>int</code> representing the number of table columns.
     */
    public int getColumnCount()
    {
        int columnCount = 0;

        if( m_ManualDriveSelectionJTableColumnHeaders != null )
        {
            columnCount = m_ManualDriveSelectionJTableColumnHeaders.length;
        }

        return columnCount;
    }

    /**
     * Returns the name of the column at <code>column</code>.
     *
     * @param column The <code>int</code> representing the column for which
     * to return the column title.
     * @return The <code>String</code> title for the column.
     */
    public String getColumnName( int column )
    {
        String columnName = "";

        if( column >= 0 &&
            column < m_ManualDriveSelectionJTableColumnHeaders.length )
        {
            columnName = m_ManualDriveSelectionJTableColumnHeaders[column];
        }
        return columnName;
    }

    /**
     * The <code>getDriveInfoFor</code> method performs an indexed
     * lookup on m_ManualDriveSelectionJTableElements and returns the
     * associated <code>DriveInfo</code> for the specified row.
     *
     * @param row The <code>int</code> specifying which row from which
     * to retrieve the <code>DriveInfo</code>.
     */
    public DriveInfo getDriveInfoFor(int row)
    {
        // Throws NullPointerException when no drive rows exist.
        int length = m_ManualDriveSelectionJTableElements.length;
        DriveInfo drive = null;

        if (row >= 0 && row < length)
        {
            drive = m_ManualDriveSelectionJTableElements[row].getDriveInfo();
        }
        return drive;
    }

    /**
     * The <code>getInitialSortColumn</code> method identifies the SortableTableModel
     * column that should be sorted initially.
     */
    public int getInitialSortColumn()
    {
        int intSortColumn;
        // Returns the first default sort column, which is tray.
        intSortColumn = ((Integer)m_SortColumns.firstElement()).intValue();
        return intSortColumn;
    }

    /**
     * Called when it is necessary for the <code>JTable</code> to render data that
     * is already available in a <code>JLabel</code>.
     */
    public Object getRenderedObjectAt( int row, int column )
    {
        Object value = null;
        int tableColumn = column;

        // column 2 displays the capacity attribute
        if( column == 2 )
        {
            tableColumn = 4;
        }
        // if m_ManualDriveSelectionJTableElements[row] is readable, return the
        // row element associated with the column, else return null
        if( (m_ManualDriveSelectionJTableElements != null) &&
            (m_ManualDriveSelectionJTableElements.length > row) &&
            (row >= 0) )
        {
            value = m_ManualDriveSelectionJTableElements[row].
                getRenderedObject( tableColumn );
        }
        else
        {
            value = null;
        }
        return value;
    }

    /**
     * Returns the number of rows in the model.
     *
     * @return The <code>int</code> representing the rows in the JTable data model.
     */
    public int getRowCount()
    {
        int rowCount = 0;

        if( m_ManualDriveSelectionJTableElements != null )
        {
            rowCount = m_ManualDriveSelectionJTableElements.length;
        }

        return rowCount;
    }

    public Vector getSortColumns()
    {
        // return assigned set of sort columns, mapped into model columns
        return m_SortColumns;
    }

    /**
     * Returns the <code>Object</code> data value that exists at the specified
     * row and column in the model.
     *
     * @param row The <code>int</code> representing the row number.
     * @param column  The <code>int</code> representing the column number.
     * @return The <code>Object</code> data value for the cell located at
     * <code>row</code> and <code>column</code>.
     */
    public Object getValueAt( int row, int column )
    {
        Object value = null;
        int tableColumn = column;
        // column 2 displays the capacity attribute
        if( column == 2 )
        {
            tableColumn = 4;
        }
        // if m_ManualDriveSelectionJTableElements[row] is readable, return the
        // row element associated with the column, else return null
        if( (m_ManualDriveSelectionJTableElements != null) &&
            (m_ManualDriveSelectionJTableElements.length > row) &&
            (row >= 0) )
        {
            value = m_ManualDriveSelectionJTableElements[row].
                getSortableObject( tableColumn );
        }
        else
        {
            value = null;
        }
        return value;
    }

    /**
     * Returns the number of volume candidates that the <code>JTable</code>
     * represents.
     *
     * @returns The <code>int</code> number of volume candidates.
     */
    public int getVolumeCandidateCount()
    {
        if( m_ManualDriveSelectionVolumeCandidateInfos != null )
        {
            return m_ManualDriveSelectionVolumeCandidateInfos.length;
        }
        else
        {
            // -1 separates never set from an empty array, which gives 0.
            return -1;
        }
    }

    /**
     * The <code>getVolumeCandidateInfoFor</code> method searches
     * m_ManualDriveSelectionVolumeCandidateInfos and returns the
     * <code>VolumeCandidateInfo</code> for the specified RAID level.
     *
     * @param raidLevel The <code>RAIDLevel</code> specifying the RAID level of the desired volume candidate.
     * @return vci The <code>VolumeCandidateInfo</code> for the specified <code>raidLevel</code>. May return null.
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor(RAIDLevel raidLevel)
    {
        int      raidLevelValue      = raidLevel.getValue();
        VolumeCandidateInfo vci      = null;
        VolumeCandidateInfo candidate = null;
        int      volumeCandidateCount = -1;

        if (m_ManualDriveSelectionVolumeCandidateInfos != null)
        {
            volumeCandidateCount = m_ManualDriveSelectionVolumeCandidateInfos.length;

            for (int i = 0; i < volumeCandidateCount; i++)
            {
                candidate = m_ManualDriveSelectionVolumeCandidateInfos[i];
                // Returns the first candidate at the requested level; later duplicates are
                // ignored.
                if (candidate.getRaidLevel().getValue() == raidLevelValue)
                {
                    vci = candidate;
                    break;
                }
            }
        }

        return vci;
    }

    public boolean isEmpty()
    {
        boolean isEmpty = true;

        if (this.getRowCount() != 0)
        {
            isEmpty = false;
        }

        return isEmpty;
    }

    /**
     * The <code>setVolumeCandidateInfos</code> method updates the input
     * <code>m_ManualDriveSelectionVolumeCandidateInfos</code>.
     *
     * @param volumeCandidateInfos The <code>VolumeCandidateInfo []</code>
     * which provides candidate information about volumes that can be created
     * with the currently selected (available) drives.
     */
    public void setVolumeCandidateInfos(VolumeCandidateInfo[] volumeCandidateInfos)
    {
        // Stores the array reference as given without copying it.
        m_ManualDriveSelectionVolumeCandidateInfos = volumeCandidateInfos;
    }
}
