package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.symbol.DriveTypeData;
import zaltevo.v0701api01.symbol.SCSIDriveAddressInfo;

import java.util.Vector;

import javax.swing.JLabel;

// every row in the ManualDriveSelectionJTableModel represents a drive that
// the user can select so that they can configure that drive into an array.
class ManualDriveSelectionRow {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  MEMBER VARIABLES
    ------------------------------------------------------------------------------------------------------------------*/
    private DriveInfo m_DriveInfo;
    /**
     * Holds one rendered JLabel per column, at the same index as the column in
     * MANUAL_DRIVE_SELECTION_JTABLE_ELEMENT_ATTRIBUTES.
     */
    private Vector m_RenderedObjects = new Vector (0, 1);
    /**
     * Holds one sort value per column at the same index as m_RenderedObjects; each set...Attribute
     * method fills its own slot here before the constructor stores the label.
     */
    private Vector m_SortableObjects = new Vector (0, 1);

    // converts the drive capacity into the units currently displayed.
    private CapacityConverter m_CapacityConverter;

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    /**
     * This constructor creates the values used to render each cell in the row as well as the values that should
     * be used to sort that column should the user click on that column's title bar.  The sort values may be different
     * than the rendered values because when a number is used as a sort value, we want that value to be a number.
     * @param iDriveInfo the drive this row represents
     * @param iCapacityConverter converts the capacity into display units
     */
    ManualDriveSelectionRow (DriveInfo iDriveInfo, CapacityConverter iCapacityConverter) {
        // Each entry picks which attribute goes in that column, so the attribute order can differ
        // from the cell order.
        int[] columns = CreateVolumeConstants.MANUAL_DRIVE_SELECTION_JTABLE_ELEMENT_ATTRIBUTES;
        int numColumns = columns.length;
        JLabel label = null;

        m_CapacityConverter = iCapacityConverter;

        m_DriveInfo = iDriveInfo;

        // insertElementAt requires every earlier index to be filled already, so the cells must be
        // built in ascending order and every column value must match a case; an unmatched value
        // leaves a gap and the next insert throws.
        for (int cellNum = 0; cellNum < numColumns; cellNum++) {
            switch (columns[cellNum]) {
            case 0: // tray
                label = setTrayAttribute (cellNum);
                label.setHorizontalAlignment (JLabel.LEFT);
                m_RenderedObjects.insertElementAt (label, cellNum);
                break;

            case 1: // slot
                label = setSlotAttribute (cellNum);
                label.setHorizontalAlignment (JLabel.LEFT);
                m_RenderedObjects.insertElementAt (label, cellNum);
                break;

            case 2: // channel
                label = setChannelAttribute (cellNum);
                label.setHorizontalAlignment (JLabel.LEFT);
                m_RenderedObjects.insertElementAt (label, cellNum);
                break;

            case 3: // id
                label = setIDAttribute (cellNum);
                label.setHorizontalAlignment (JLabel.LEFT);
                m_RenderedObjects.insertElementAt (label, cellNum);
                break;

            case 4: // capacity
                label = setCapacityAttribute (cellNum);
                label.setHorizontalAlignment (JLabel.LEFT);
                m_RenderedObjects.insertElementAt (label, cellNum);
                break;
            }
        }
    }

    public DriveInfo getDriveInfo () {
        return m_DriveInfo;
    }

    /**
     * Returns null rather than throwing when the column is out of range.
     */
    public Object getRenderedObject (int iColumn) {
        Object returnMe = null;

        if (iColumn < m_RenderedObjects.size () && iColumn >= 0) {
            returnMe = m_RenderedObjects.elementAt (iColumn);
        }

        return returnMe;
    }

    /**
     * This method returns the value that should be used to sort a given row.  The sort fields may be of different
     * types than the rendered fields.
     * @param iColumn the column index
     */
    public Object getSortableObject (int iColumn) {
        Object returnMe = null;

        if (iColumn < m_SortableObjects.size () && iColumn >= 0) {
            returnMe = m_SortableObjects.elementAt (iColumn);
        }

        return returnMe;
    }

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  PRIVATE METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    private JLabel setCapacityAttribute (int iCellNum) {
        JLabel label = new JLabel (" ");

        String capacity = null;
        // The sort value keeps the raw byte count so that sorting by capacity is numeric and does
        // not depend on the display units or the text.
        long bytes = m_DriveInfo.getUsableCapacity ();

        capacity = m_CapacityConverter.convertToString (bytes);

        // the Long created here is the sort value for this column.
        Long sortCapacity = null;

        // The display text is the converted number, a space, then the unit name of the converter.
        capacity = new StringBuffer (String.valueOf (capacity)).append (" ").append (m_CapacityConverter.getCapacityUnitsAsString ()).toString ();
        sortCapacity = new Long (bytes);

        m_SortableObjects.insertElementAt (sortCapacity, iCellNum);
        label.setText (capacity);

        return label;
    }

    private JLabel setChannelAttribute (int iCellNum) {
        JLabel label = new JLabel (" ");

        String channel = Resource.getString ("UNKNOWN_DRIVE_TYPE");

        DriveTypeData driveTypeData = null;

        SCSIDriveAddressInfo scsi = null;

        driveTypeData = m_DriveInfo.getInterfaceType ();
        int driveTypeValue = driveTypeData.getDriveType ().getValue ();

        Integer chn = null;

        // Only drive types 1 and 2 give a channel; for any other type the text stays the
        // unknown-drive-type string and the sort value stored is null.
        switch (driveTypeValue) {
        case 1:
            scsi = driveTypeData.getScsi ();
            chn = new Integer (scsi.getChannel ());
            channel = chn.toString ();
            break;

        case 2:
            // Type 2 drives have no SCSI address, so they show and sort as channel 0.
            chn = new Integer (0);
            channel = chn.toString ();
        }

        m_SortableObjects.insertElementAt (chn, iCellNum);
        label.setText (channel);

        return label;
    }

    private JLabel setIDAttribute (int iCellNum) {
        JLabel label = new JLabel (" ");

        String id = Resource.getString ("UNKNOWN_DRIVE_TYPE");

        DriveTypeData data = null;

        SCSIDriveAddressInfo scsi = null;

        data = m_DriveInfo.getInterfaceType ();
        int driveTypeValue = data.getDriveType ().getValue ();

        Integer idNumber = null;

        // Same rule as the channel column: type 1 reads the SCSI id, type 2 shows 0, and any other
        // type stores a null sort value.
        switch (driveTypeValue) {
        case 1:
            scsi = data.getScsi ();
            idNumber = new Integer (scsi.getId ());
            id = idNumber.toString ();
            break;

        case 2:
            idNumber = new Integer (0);
            id = idNumber.toString ();
        }

        m_SortableObjects.insertElementAt (idNumber, iCellNum);
        label.setText (id);

        return label;
    }

    private JLabel setSlotAttribute (int iCellNum) {
        JLabel label = new JLabel (" ");

        int index = m_DriveInfo.getLocationInfo ().getSlot ();
        Integer slot = new Integer (index);
        m_SortableObjects.insertElementAt (slot, iCellNum);
        label.setText (slot.toString ());

        return label;
    }

    private JLabel setTrayAttribute (int iCellNum) {
        JLabel label = new JLabel (" ");

        int index = m_DriveInfo.getLocationInfo ().getTrayInfo ().getTrayId ();
        Integer traySlot = new Integer (index);
        m_SortableObjects.insertElementAt (traySlot, iCellNum);
        label.setText (traySlot.toString ());

        return label;
    }
}
