package zaltevo.v0701api01.sam.createvolume;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0701api01.symbol.RAIDLevel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

// the VolumeCandidateJTableModel is used as the model that backs up the JTables that will
// display volume candidates that can be created from the available storage space.  It
// wraps the VolumeCandidateInfo [] it is given and sorts it into one array of rows per
// supported RAID level.  The rows shown at any time are those of the currently
// selected RAID level.

// This Model is used in conjunction with a VolumeCandidateJTableRow, by having the Model
// keep an array of VolumeCandidateJTableRow elements, one for each row.
class VolumeCandidateJTableModel extends AbstractTableModel implements RAIDLevelChangeListener {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  MEMBER VARIABLES
    ------------------------------------------------------------------------------------------------------------------*/
    // this is the underlying array that will contain the values that the JTable
    // will use to fill in it's cells.
    private VolumeCandidateJTableRow m_CurrentCandidateRows[];
    /**
     * One slot per supported RAID level, at the same index as in SUPPORTED_RAID_LEVELS. The slots
     * stay null if the constructor was given a null candidate array.
     */
    private VolumeCandidateJTableRow[][] m_RAIDHomogeneousTableRows = new VolumeCandidateJTableRow[CreateVolumeConstants.SUPPORTED_RAID_LEVELS.length][];

    // the strings that are used as column headers for both JTables
    private String[] m_ColumnHeadings = null;

    // the initial set of columns that will be used to sort the JTable when it is first loaded
    // with the proper data.
    private Vector m_SortColumns = null;

    // object that converts a value in bytes into the units being displayed.
    private CapacityConverter m_CapacityConverter = null;

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    protected VolumeCandidateJTableModel (VolumeCandidateInfo[] iVolumeCandidateInfo, CapacityConverter iCapacityConverter) {
        // The first entry becomes the initial sort column reported by getInitialSortColumn.
        int[] sortColumns = CreateVolumeConstants.BY_DRIVE_COUNT_JTABLE_SORT_COLUMNS;
        int count = sortColumns.length;
        int index = 0;

        // set the capacity converter.  the model needs it when it creates
        // the rows, so that capacities are rendered in the current units.
        m_CapacityConverter = iCapacityConverter;

        // fill up the array of volume candidate entries belonging to each RAID level.
        sortDataIntoRaidHomogeneousTableRows (iVolumeCandidateInfo);

        // set the column headings associated with the table that will be built using this TableModel
        m_ColumnHeadings = CreateVolumeConstants.BY_DRIVE_COUNT_JTABLE_COLUMN_LABELS;

        // the sort columns that will be used to sort the elements in the JTable
        m_SortColumns = new Vector (count);
        for (index = 0; index < count; index++) {
            m_SortColumns.insertElementAt (new Integer (sortColumns[index]), index);
        }
    }

    public Class getColumnClass (int iColumn) {
        Class returnMe = null;

        // Default class when no RAID level is selected; it throws if m_CurrentCandidateRows is an
        // empty array, which raidLevelChanged never sets.
        returnMe = m_ColumnHeadings[0].getClass ();
        if (m_CurrentCandidateRows != null && iColumn >= 0) {
            returnMe = m_CurrentCandidateRows[0].getValueAt (iColumn).getClass ();
        }

        return returnMe;
    }

    public int getColumnCount () {
        int returnMe = 0;

        if (m_ColumnHeadings != null) {
            returnMe = m_ColumnHeadings.length;
        }

        return returnMe;
    }

    public String getColumnName (int iColumnIndex) {
        String returnMe = "";

        if (iColumnIndex >= 0 && iColumnIndex < m_ColumnHeadings.length) {
            returnMe = m_ColumnHeadings[iColumnIndex];
        }

        return returnMe;
    }

    /**
     * This method will return the class of the data at iColumnIndex, taken from the first non-empty
     * RAID level's first row.
     */
    public Class getDataClass (int iColumnIndex) {
        Class returnMe = m_ColumnHeadings[0].getClass ();

        int index = 0;
        int firstNonEmptyRAIDTableIndex = -1;
        int indexCount = m_RAIDHomogeneousTableRows.length;

        for (index = 0; index < indexCount; index++) {
            // Looks through every RAID level, not only the current one, so the class can be known
            // before any level is selected.
            if (m_RAIDHomogeneousTableRows[index] != null && m_RAIDHomogeneousTableRows[index].length > 0) {
                firstNonEmptyRAIDTableIndex = index;
                break;
            }
        }

        if (firstNonEmptyRAIDTableIndex >= 0) {
            returnMe = m_RAIDHomogeneousTableRows[firstNonEmptyRAIDTableIndex][0].getValueAt (iColumnIndex).getClass ();
        }

        return returnMe;
    }

    public VolumeCandidateInfo getDefaultVolumeCandidateInfo () {
        VolumeCandidateInfo returnMe = null;
        RAIDLevel defaultRAIDLevel = null;
        int index = 0;
        int count = CreateVolumeConstants.SUPPORTED_RAID_LEVELS.length;

        // The first supported level that has candidates wins, in SUPPORTED_RAID_LEVELS order, and
        // its first candidate is returned; the result is null when no level has any.
        for (index = 0; index < count; index++) {
            defaultRAIDLevel = CreateVolumeConstants.SUPPORTED_RAID_LEVELS[index];
            returnMe = getVolumeCandidateInfoFor (defaultRAIDLevel);

            if (returnMe != null) {
                break;
            }
        }
        return (returnMe);
    }

    public int getIndexOf (VolumeCandidateInfo iVolumeCandidateInfo) {
        int row = 0;
        int returnMe = -1;

        if (m_CurrentCandidateRows != null) {
            int count = m_CurrentCandidateRows.length;

            for (row = 0; row < count; row++) {
                // Compared with equals on VolumeCandidateInfo, and searched only within the rows
                // of the current RAID level; -1 means not found there.
                if (m_CurrentCandidateRows[row].getVolumeCandidateInfo ().equals (iVolumeCandidateInfo)) {
                    returnMe = row;
                    break;
                }
            }
        }

        return returnMe;
    }

    public int getInitialSortColumn () {
        return ((Integer)m_SortColumns.firstElement ()).intValue ();
    }

    /**
     * This methods gets a cell's data so the JTable can render it.  Information in this cell may be different than
     * what non-rendering aspects of the code are interested in (sorting for example).
     */
    public Object getRenderedValueAt (int iRowIndex, int iColumnIndex) {
        // Bad indexes are only traced; the access below still throws for them.
        if (iRowIndex < 0 || iRowIndex >= m_CurrentCandidateRows.length) {
            Trace.println (10, "**** INVALID ROW NUMBER IN VolumeCandidateJTableModel.getRenderedValueAt()");
        }

        if (iColumnIndex < 0 || iColumnIndex >= m_ColumnHeadings.length) {
            Trace.println (10, "**** INVALID COLUMN NUMBER IN VolumeCandidateJTableModel.getRenderedValueAt()");
        }

        return m_CurrentCandidateRows[iRowIndex].getRenderedObject (iColumnIndex);
    }

    // the number of rows of the currently selected RAID level.
    public int getRowCount () {
        int returnVal = 0;

        if (m_CurrentCandidateRows != null) {
            returnVal = m_CurrentCandidateRows.length;
        }

        return returnVal;
    }

    public Vector getSortColumns () {
        return m_SortColumns;
    }

    public Object getValueAt (int iRowIndex, int iColumnIndex) {
        Object returnMe = null;

        // No bounds or null check here, unlike getVolumeCandidateInfoFor(int).
        returnMe = m_CurrentCandidateRows[iRowIndex].getValueAt (iColumnIndex);

        return returnMe;
    }

    /**
     * Get the VolumeCandidateInfo from which the given row of data came.
     * @param iRowIndex the row index
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor (int iRowIndex) {
        VolumeCandidateInfo returnMe = null;

        if (m_CurrentCandidateRows != null && iRowIndex >= 0 && iRowIndex < m_CurrentCandidateRows.length) {
            returnMe = m_CurrentCandidateRows[iRowIndex].getVolumeCandidateInfo ();
        }

        return returnMe;
    }

    public VolumeCandidateInfo getVolumeCandidateInfoFor (RAIDLevel iRAIDLevel) {
        // Levels are matched by getValue, not by identity.
        int raidSelected = iRAIDLevel.getValue ();
        VolumeCandidateJTableRow[] rows = null;
        VolumeCandidateJTableRow tempRow = null;
        int raidTableIndex = 0;
        int raidTableIndexCount = 0;
        RAIDLevel raidLevel = null;
        int raidLevelValue = -1;
        VolumeCandidateInfo candidate = null;
        int initialRow = 0;

        if (m_RAIDHomogeneousTableRows != null) {
            for (raidTableIndex = 0, raidTableIndexCount = m_RAIDHomogeneousTableRows.length; raidTableIndex < raidTableIndexCount; raidTableIndex++) {
                rows = m_RAIDHomogeneousTableRows[raidTableIndex];

                // A slot is null if the per-level arrays were never filled.
                if (rows != null && rows.length != 0) {
                    tempRow = rows[initialRow];

                    raidLevel = tempRow.getRAIDLevel ();
                    raidLevelValue = raidLevel.getValue ();

                    if (raidLevelValue == raidSelected) {
                        candidate = tempRow.getVolumeCandidateInfo ();
                        break;
                    }
                }
            }
        }

        return candidate;
    }

    protected VolumeCandidateJTableRow[] getVolumeCandidateRowsFor(RAIDLevel iRAIDLevel) {
        VolumeCandidateJTableRow[] returnMe = null;
        VolumeCandidateJTableRow[] rows = null;
        VolumeCandidateJTableRow tempRow = null;
        int index = 0;
        int count = 0;
        RAIDLevel raidLevel = null;
        int raidLevelValue = -1;

        for (index = 0, count = m_RAIDHomogeneousTableRows.length; index < count; index++) {
            // Returns null when the level has no candidates or is not supported.
            if (m_RAIDHomogeneousTableRows[index] != null && m_RAIDHomogeneousTableRows[index].length > 0) {
                rows = m_RAIDHomogeneousTableRows[index];
                tempRow = rows[0];

                raidLevel = tempRow.getRAIDLevel ();
                raidLevelValue = raidLevel.getValue ();

                if (iRAIDLevel.getValue () == raidLevelValue) {
                    // we have a match
                    returnMe = m_RAIDHomogeneousTableRows[index];
                    break;
                }
            }
        }

        return returnMe;
    }

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  PRIVATE METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    /**
     * This method fills up the array of volume candidate entries belonging
     * to each supported RAID level.
     */
    private void sortDataIntoRaidHomogeneousTableRows (VolumeCandidateInfo[] iVolumeCandidateInfo) {
        int index = 0;

        Vector[] tempVolumeCandidateJTableRows = null;
        int tempVolumeCandidateJTableRowsCount = CreateVolumeConstants.SUPPORTED_RAID_LEVELS.length;

        int candidateIndex = 0;
        int candidateIndexCount = 0;

        int tempRAIDValue = -1;

        VolumeCandidateInfo candidate = null;

        int supportedRAIDIndex = 0;
        int supportedRAIDIndexCount = CreateVolumeConstants.SUPPORTED_RAID_LEVELS.length;

        // we will allocate one spot for each supported RAID level in our
        // array of RAID homogeneous volume candidate lists.

        if (iVolumeCandidateInfo != null) {
            candidateIndexCount = iVolumeCandidateInfo.length;
            tempVolumeCandidateJTableRows = new Vector[tempVolumeCandidateJTableRowsCount];

            for (index = 0; index < tempVolumeCandidateJTableRowsCount; index++) {
                tempVolumeCandidateJTableRows[index] = new Vector (0, 1);
            }

            for (candidateIndex = 0; candidateIndex < candidateIndexCount; candidateIndex++) {
                candidate = iVolumeCandidateInfo[candidateIndex];
                tempRAIDValue = candidate.getRaidLevel ().getValue ();

                // find the first RAID array that contains the RAID value of this volume candidate
                for (supportedRAIDIndex = 0; supportedRAIDIndex < supportedRAIDIndexCount; supportedRAIDIndex++) {
                    if (CreateVolumeConstants.SUPPORTED_RAID_LEVELS[supportedRAIDIndex].getValue () == tempRAIDValue) {
                        // we have our index into the tempVolumeCandidateJTableRows array that we are looking for, now add the candidate
                        tempVolumeCandidateJTableRows[supportedRAIDIndex].addElement (new VolumeCandidateJTableRow (candidate, m_CapacityConverter));
                        break;
                    }
                }
            }

            for (index = 0; index < tempVolumeCandidateJTableRowsCount; index++) {
                tempVolumeCandidateJTableRows[index].trimToSize ();
                // Every supported level gets an array, possibly empty, so the per-level slots are
                // non-null after this point.
                m_RAIDHomogeneousTableRows[index] = new VolumeCandidateJTableRow[tempVolumeCandidateJTableRows[index].size ()];
                tempVolumeCandidateJTableRows[index].copyInto (m_RAIDHomogeneousTableRows[index]);
            }
        }
    }
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  EVENT LISTENERS
    ------------------------------------------------------------------------------------------------------------------*/
    // the model already holds the rows for every RAID level, so changing the RAID level
    // only switches which set of rows is current, without recalculating the data.
    public void raidLevelChanged (RAIDLevelChangedEvent iE) {
        VolumeCandidateJTableRow[] rows = null;
        VolumeCandidateJTableRow tempRow = null;
        RAIDLevel raidLevel = iE.getRAIDLevel ();
        int raidLevelValue = raidLevel.getValue ();

        int index = 0;
        int count = m_RAIDHomogeneousTableRows.length;

        RAIDLevel changedTo = null;
        int currentRAIDValue = -1;
        int firstRow = 0;

        // Cleared first, so a level with no candidates leaves the table empty (row count 0) rather
        // than still showing the previous level's rows.
        m_CurrentCandidateRows = null;

        for (index = 0; index < count; index++) {
            rows = m_RAIDHomogeneousTableRows[index];

            if (rows != null && rows.length > 0) {
                // choose a row
                tempRow = (VolumeCandidateJTableRow)rows[firstRow];

                // get the RAID level of this set of rows
                changedTo = tempRow.getRAIDLevel ();

                // get that RAID levels value
                currentRAIDValue = changedTo.getValue ();

                // if it is the same as the user selected RAID value
                if (raidLevelValue == currentRAIDValue) {
                    // then set the data set to work on to that candidate
                    m_CurrentCandidateRows = rows;
                    break;
                }
            }
        }
    }
}
