package zaltevo.v0701api01.sam.performancemonitor;

import java.text.DecimalFormat;

import javax.swing.table.AbstractTableModel;

/****************
 *
 * This class is a customized table model designed to support a
 * JTable.
 *
 ****************/
class PerfMonTableModel
	extends AbstractTableModel
{
	
	///////////////////////////////
	//
	// CONSTANTS
	//
	///////////////////////////////
	
	public static final int COLUMN_DEVICENAME = 0;
	
	/**
	 * These indices must follow the order of m_ColumnHeadings and the switch cases in getValueAt
	 * and getFormattedValueAt.
	 */
	public static final int COLUMN_TOTALIOS = 1;
	
	public static final int COLUMN_READPERCENT = 2;
	
	public static final int COLUMN_CACHEHITS = 3;
	
	public static final int COLUMN_KBPERSECOND = 4;
	
	public static final int COLUMN_MAXKBPERSECOND = 5;
	
	public static final int COLUMN_IOSPERSECOND = 6;
	
	public static final int COLUMN_MAXIOSPERSECOND = 7;
	
	
	
	//////////////////////////////
	//
	// PRIVATE MEMBERS
	//
	///////////////////////////////
	
	/**
	 The column headings used in the table
	 */
	private final String[] m_ColumnHeadings =
	{
		Resource.getString( "PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_KBPERSECOND_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_MAXKBPERSECOND_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER" ),
	};
	
	/**
	 The table data used to populate the cells.
	 */
	private RowData[] m_TableData;
	
	
	/**
	 * Both formatter patterns come from resources, so the decimal places can vary by locale
	 * bundle.
	 */
	private DecimalFormat m_FloatNumberFormatter;
	
	private DecimalFormat m_IntNumberFormatter;
	
	
	/*****************
	 *
	 * Constructor.
	 *
	 *****************/
	public PerfMonTableModel( RowData[] tableData )
	{
		// Save the row data object list
		m_TableData = tableData;
		
		m_FloatNumberFormatter =
			new DecimalFormat(
				Resource.getString( "FLOAT_FORMATTER_STRING" ) );
		
		m_IntNumberFormatter =
			new DecimalFormat(
				Resource.getString( "INTEGER_FORMATTER_STRING" ) );
	}
	
	/***************
	 *
	 * Gets the data type of the supplied column.
	 *
	 * @param columnIndex Index value of the column in the table model.
	 * @return Data type as a Class object.
	 *
	 ***************/
	public Class getColumnClass( int columnIndex )
	{
		// The column class comes from the type of the first row's value, Long or Double; with no
		// rows every column reports String.
		Class columnClass = null;
		int intRowIndex = 0;
		
		if ( m_TableData != null &&
			 m_TableData.length > 0 )
		{
			// An unknown column index makes getValueAt return null, and this call would then throw
			// a NullPointerException.
			columnClass =
				( getValueAt( intRowIndex, columnIndex ) ).getClass();
		}
		else
		{
			columnClass = String.class;
		}
		
		return columnClass;
	}
	
	
	/**************
	 *
	 * Get the number of columns in this model (static)
	 *
	 * @return Integer value of the number of columns.
	 *
	 **************/
	public int getColumnCount()
	{
		return m_ColumnHeadings.length;
	}
	
	
	
	/****************
	 *
	 * Get a column name for the supplied column index.
	 *
	 * @param columnIndex Index value of the column in the table model.
	 * @return  Name of the column as a string value.
	 *
	 ****************/
	public String getColumnName( int columnIndex )
	{
		return m_ColumnHeadings[columnIndex];
	}
	
	/*************
	 *
	 * Gets the formatted value within the table model.  In this model,
	 * all values are formatted.
	 *
	 * @param rowIndex Index value of the row containing the target value
	 * @param columnIndex Index value of the column in the table model.
	 * @return The formatted value within the target row and column in the
	 *         model, or null for an unknown column.
	 *
	 *************/
	public String getFormattedValueAt(
									  int rowIndex,
									  int columnIndex )
	{
		
		// An index outside the eight known columns falls through the switch and returns null.
		String value = null;
		// rowIndex must be a model index; a null table data array throws here.
		RowData rowData =
			m_TableData[rowIndex];
		
		switch ( columnIndex )
		{
			case PerfMonTableModel.COLUMN_DEVICENAME:
				value = new String( rowData.getDeviceName() );
				break;
			
			case PerfMonTableModel.COLUMN_TOTALIOS:
				value =
					m_IntNumberFormatter.format( rowData.getTotalIOs() );
				break;
			
			case PerfMonTableModel.COLUMN_READPERCENT:
				value =
					m_FloatNumberFormatter.format(
												  rowData.getReadPercentage() );
				break;
			
			case PerfMonTableModel.COLUMN_CACHEHITS:
				value =
					m_FloatNumberFormatter.format(
												  rowData.getCacheHitPercentage() );
				break;
			
			case PerfMonTableModel.COLUMN_KBPERSECOND:
				value =
					m_FloatNumberFormatter.format(
												  rowData.getCurrentKBperSecond() );
				
				break;
			
			case PerfMonTableModel.COLUMN_MAXKBPERSECOND:
				value =
					m_FloatNumberFormatter.format(
												  rowData.getMaximumKBperSecond() );
				break;
			
			case PerfMonTableModel.COLUMN_IOSPERSECOND:
				value =
					m_FloatNumberFormatter.format(
												  rowData.getCurrentIOsPerSecond() );
				break;
			
			case PerfMonTableModel.COLUMN_MAXIOSPERSECOND:
				value =
					m_FloatNumberFormatter.format(
												  rowData.getMaximumIOsPerSecond() );
				break;
		}
		
		
		return value;
	}
	
	
	
	/****************
	 *
	 * Get the number of rows in this table model.
	 *
	 * @return Integer value of the number of rows.
	 *
	 ****************/
	public int getRowCount()
	{
		int intRowCount = 0;
		
		if ( m_TableData != null )
			intRowCount = m_TableData.length;
		
		return intRowCount;
	}
	
	
	
	/****************
	 *
	 * Get the row data object at the supplied row index.
	 *
	 * @param rowIndex Index value of the row to get the data from
	 * @return The internal RowData object at the row index in the table
	 *
	 ****************/
	public RowData getRowDataAt( int rowIndex )
	{
		// Takes a model row index, not a view index; callers using a sorted view must convert
		// first, as the cell renderer does.
		return m_TableData[rowIndex];
	}
	
	
	
	
	/*************
	 *
	 * Gets the object value within the table model.
	 *
	 * @param rowIndex Index value of the row containing the target value
	 * @param columnIndex Index value of the column in the table model.
	 * @return The value within the target row and column in the model.
	 *         The actual returned value is an Object, however, it can be
	 *         casted into the column type returned by getColumnClass.
	 *
	 *************/
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		// Values are boxed so sorting can compare numbers by value; the renderer then shows the
		// formatted text instead.
		Object value = null;
		RowData rowData =
			m_TableData[rowIndex];
		
		switch ( columnIndex )
		{
			case PerfMonTableModel.COLUMN_DEVICENAME:
				
				value =
					new String( rowData.getDeviceName() );
				break;
				
			case PerfMonTableModel.COLUMN_TOTALIOS:
				value =
					new Long( rowData.getTotalIOs() );
				
				break;
				
			case PerfMonTableModel.COLUMN_READPERCENT:
				value =
					new Double( rowData.getReadPercentage() );
				
				break;
				
			case PerfMonTableModel.COLUMN_CACHEHITS:
				value =
					new Double( rowData.getCacheHitPercentage() );
				
				break;
				
			case PerfMonTableModel.COLUMN_KBPERSECOND:
				value =
					new Double( rowData.getCurrentKBperSecond() );
				
				break;
				
			case PerfMonTableModel.COLUMN_MAXKBPERSECOND:
				value =
					new Double( rowData.getMaximumKBperSecond() );
				
				break;
				
			case PerfMonTableModel.COLUMN_IOSPERSECOND:
				value =
					new Double( rowData.getCurrentIOsPerSecond() );
				break;
				
			case PerfMonTableModel.COLUMN_MAXIOSPERSECOND:
				value =
					new Double( rowData.getMaximumIOsPerSecond() );
				break;
		}
		
		
		
		return value;
	}
	
	
	
	/****************
	 *
	 * Sets a new set of row data for the table and fires the table data
	 * changed signal.
	 *
	 * @param rowData The new RowData array shown by the table.
	 *
	 ****************/
	public void setNewRowData( RowData[] rowData )
	{
		// Save the row data object list
		m_TableData = rowData;
		
		// Fire the new table data change notification
		fireTableDataChanged();
		
		return;
	}
}
