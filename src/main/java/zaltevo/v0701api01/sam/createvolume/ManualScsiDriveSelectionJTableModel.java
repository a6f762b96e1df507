package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.jal.DriveInfo;

/**
 * Column headings come from the SCSI label set, while the cell values come from the rows built by
 * the superclass.
 */
class ManualScsiDriveSelectionJTableModel extends ManualDriveSelectionJTableModel {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  MEMBER VARIABLES
    ------------------------------------------------------------------------------------------------------------------*/
    // the column labels for the ManualDriveSelectionJTable.  If you change
    // the number of columns then this array should be the set of labels
    // used to represent them
    private String[] m_ScsiDriveSelectionJTableColumnHeaders = CreateVolumeConstants.MANUAL_SCSI_DRIVE_SELECTION_JTABLE_COLUMN_LABELS;

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    public ManualScsiDriveSelectionJTableModel (DriveInfo[] iDriveInfo, CapacityConverter iCapacityConverter) {
        super (iDriveInfo, iCapacityConverter);
    }

    // the class of the first row's value in this column is used, since all rows must be of the same, or at least compatible class.
    public Class getColumnClass (int iColumn) {
        Class returnVal = null;

        // Index 0: the first row gives the class of the whole column, and the first heading is the
        // fallback.
        int somePreciseValue = 0;

        if (m_ManualDriveSelectionJTableElements != null && m_ManualDriveSelectionJTableElements.length > 0) {
            // Throws if the first row has no sort value for this column, for example a null
            // channel or id from an unknown drive type.
            returnVal = m_ManualDriveSelectionJTableElements[somePreciseValue].getSortableObject (iColumn).getClass ();
        }

        if (returnVal == null) {
            // When there are no rows, the column reports the class of a heading string.
            returnVal = m_ScsiDriveSelectionJTableColumnHeaders[somePreciseValue].getClass ();
        }

        return returnVal;
    }

    public int getColumnCount () {
        int returnMe = 0;

        if (m_ScsiDriveSelectionJTableColumnHeaders != null) {
            returnMe = m_ScsiDriveSelectionJTableColumnHeaders.length;
        }

        return returnMe;
    }

    /**
     * This method provides the JTable with the column headings for this table model.
     * @param iColumnIndex the column index
     */
    public String getColumnName (int iColumnIndex) {
        String returnMe = "";

        if (iColumnIndex >= 0 && iColumnIndex < m_ScsiDriveSelectionJTableColumnHeaders.length) {
            returnMe = m_ScsiDriveSelectionJTableColumnHeaders[iColumnIndex];
        }

        return returnMe;
    }

    /**
     * This method is used to get the values to be rendered at the rowNumber cell.
     * @param rowNumber the row index
     * @param columnNumber the column index
     */
    public Object getRenderedObjectAt (int rowNumber, int columnNumber) {
        Object returnMe = null;

        // An out-of-range row gives null; an out-of-range column is checked inside the row.
        if (m_ManualDriveSelectionJTableElements != null && m_ManualDriveSelectionJTableElements.length > rowNumber && rowNumber >= 0) {
            returnMe = m_ManualDriveSelectionJTableElements[rowNumber].getRenderedObject (columnNumber);
        }

        return returnMe;
    }

    public Object getValueAt (int iRowIndex, int iColumnIndex) {
        Object returnMe = null;

        if (m_ManualDriveSelectionJTableElements != null && m_ManualDriveSelectionJTableElements.length > iRowIndex && iRowIndex >= 0) {
            // The table gets the sort values, not the labels, so sorting compares numbers; the
            // labels are only reached through getRenderedObjectAt.
            returnMe = m_ManualDriveSelectionJTableElements[iRowIndex].getSortableObject (iColumnIndex);
        }

        return returnMe;
    }
}
