/*
 * Presents the drives that can take added capacity as a read-only Swing table, one row per drive.
 * The constructor filters the given drives once into a vector of rows and fixes the column count
 * from the fibre flag. After that, getColumnName, getColumnClass and getValueAt each pass the view
 * column through adjustColumnNumber. This lets fibre tables skip the channel and ID columns while
 * using the same five-way column switches as the non-fibre layout.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.symbol.SCSIDriveAddressInfo;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class AddCapacityTableModel extends AbstractTableModel
{

	public AddCapacityTableModel(DriveInfo driveInfos[], boolean isFibre)
	{
		// Only drives that are available, not removed and not hot spares become rows, in
		// input-array order. An empty input array gives an empty table.
		m_DriveInfos = new Vector(0);
		for(int i = 0; i < driveInfos.length; i++)
			if(driveInfos[i].getAvailable() && !driveInfos[i].getRemoved() && !driveInfos[i].getHotSpare())
				m_DriveInfos.addElement(driveInfos[i]);

		m_IsFibre = isFibre;
		// Three columns (tray, slot, capacity) for fibre and five otherwise; getColumnCount
		// returns this value unchanged.
		if(m_IsFibre)
			MAX_COLUMNS = 3;
		else
			MAX_COLUMNS = 5;
	}

	// Fibre drives have no channel or ID columns, so the third visible column shows the capacity.
	private int adjustColumnNumber(int column)
	{
		int result = column;
		if(m_IsFibre)
			switch(column)
			{
			case 0:
			case 1:
				break;

			case 2:
				result = 4;
				break;

			// For fibre, any column above 2 is logged and returned unchanged, so the caller's
			// switch still sees that number. Non-fibre columns are never remapped.
			default:
				Trace.println(8, "AddCapacityTableModel#adjustColumnNumber - invalid column number!");
				break;
			}
		return result;
	}

	public Class getColumnClass(int column)
	{
		Class returnClass = null;
		switch(adjustColumnNumber(column))
		{
		case 0:
			// Class objects are loaded by name on first use and cached in the static fields.
			// Columns 0 to 3 report Integer, while capacity and any other column report String, so
			// fibre view column 2 reports String.
			returnClass = integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"));
			break;

		case 1:
			returnClass = integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"));
			break;

		case 2:
			returnClass = integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"));
			break;

		case 3:
			returnClass = integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"));
			break;

		case 4:
			returnClass = stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));
			break;

		default:
			returnClass = stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));
			break;
		}
		return returnClass;
	}

	public int getColumnCount()
	{
		return MAX_COLUMNS;
	}

	public String getColumnName(int column)
	{
		String columnName = null;
		switch(adjustColumnNumber(column))
		{
		case 0:
			columnName = Resource.getString("ADD_CAPACITY_TRAY");
			break;

		case 1:
			columnName = Resource.getString("ADD_CAPACITY_SLOT");
			break;

		case 2:
			columnName = Resource.getString("ADD_CAPACITY_CHANNEL");
			break;

		case 3:
			columnName = Resource.getString("ADD_CAPACITY_ID");
			break;

		case 4:
			columnName = Resource.getString("ADD_CAPACITY_CAPACITY");
			break;
		}
		return columnName;
	}

	public DriveInfo getDriveInfoAt(int row)
	{
		// A row past the end gives null rather than an exception.
		if(row >= m_DriveInfos.size())
			return null;
		else
			return (DriveInfo)m_DriveInfos.elementAt(row);
	}

	public int getRowCount()
	{
		return m_DriveInfos.size();
	}

	public Object getValueAt(int row, int column)
	{
		Object returnValue = null;
		if(row >= m_DriveInfos.size())
			return null;
		DriveInfo drive = (DriveInfo)m_DriveInfos.elementAt(row);
		switch(adjustColumnNumber(column))
		{
		case 0:
			returnValue = new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
			break;

		case 1:
			returnValue = new Integer(drive.getLocationInfo().getSlot());
			break;

		case 2:
			{
				// Channel and ID stay null when the drive's interface type has no SCSI address
				// info.
				SCSIDriveAddressInfo scsiInfo = drive.getInterfaceType().getScsi();
				if(scsiInfo != null)
					returnValue = new Integer(scsiInfo.getChannel());
				break;
			}

		case 3:
			{
				SCSIDriveAddressInfo scsiInfo = drive.getInterfaceType().getScsi();
				if(scsiInfo != null)
					returnValue = new Integer(scsiInfo.getId());
				break;
			}

		case 4:
			// Capacity is formatted text built from the usable capacity, which matches the String
			// class that getColumnClass reports for this column.
			returnValue = Resource.createCapacityString(drive.getUsableCapacity());
			break;
		}
		return returnValue;
	}

	public boolean isCellEditable(int i, int j)
	{
		return false;
	}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// A missing class is rethrown as an Error, so getColumnClass needs no
			// checked-exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static final int CAPACITY_COLUMN = 4;
	private static final int ID_COLUMN = 3;
	private static final int CHANNEL_COLUMN = 2;
	private static final int SLOT_COLUMN = 1;
	private static final int TRAY_COLUMN = 0;
	private Vector m_DriveInfos;
	private int MAX_COLUMNS;
	private boolean m_IsFibre;
	static Class integerClass;
	static Class stringClass;
}
