package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SortableTableModel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 A TableCellRenderer that shows device icons in the device name cell
 and the formatted values of the performance table model.
 */
class PerfTableCellRenderer extends DefaultTableCellRenderer
{
	
	////////////////////////////
	//
	// PRIVATE MEMBERS
	//
	///////////////////////////////
	
	private Icon m_VolumeLabelIcon = 
		SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
	
	
	
	/**
	 * Loaded in the constructor because getClass() names the resource location, while the other
	 * two icons come from global resources.
	 */
	private Icon m_ControllerLabelIcon;
	
	
	
	private Icon m_ArrayTotalsLabelIcon = 
							SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
	
	
	/**
	 * Built lazily from the first rendered cell's font, because the table font is unknown until
	 * then.
	 */
	private Font m_ArrayTotalsLabelFont;
	
	
	///////////////////////////////
	//
	// CONSTRUCTOR
	//
	// The constructor preloads the icons that may be used in
	// the render object to save time.
	//
	///////////////////////////////
	public PerfTableCellRenderer()
	{
		m_ControllerLabelIcon = Resource.getIcon( getClass(), "CONTROLLER_LABEL_ICON" );
	}
	
	
	
	
	///////////////////////////////
	//
	// METHODS
	//
	///////////////////////////////
	
	/*******************
	 *
	 * Do the work of packaging up the renderer.
	 *
	 * @param table The table which will make use of this
	 *              renderer.
	 * @param value The object value held in the table for this
	 *              cell.
	 * @param isSelected The selection status of the cell
	 * @param hasFocus The focus status of the cell
	 * @param row The index of the row within the table containing this cell
	 * @param column The index of the column within the table containing this cell
	 * @return The component used to show the cell value.
	 ******************/
	public Component getTableCellRendererComponent(
												   JTable table,
												   Object value,
												   boolean isSelected,
												   boolean hasFocus,
												   int row, int column )
	{
		JLabel defaultRenderer = null;
		RowData rowData = null;
		int intModelColumn = -1;
		
		// The view column is turned into a model index, so reordered columns still pick the right
		// value and icon; the converted index is also passed to the superclass.
		intModelColumn = table.convertColumnIndexToModel( column );
		
		// Use the superclass' default cell rendering functionality
		Component renderer = super.getTableCellRendererComponent(
																 table, value, isSelected, hasFocus, row, intModelColumn );
		
		// Save the super's default label
		defaultRenderer = ( JLabel )renderer;
		
		
		// Do the work
		if ( m_ArrayTotalsLabelFont == null )
		{
			// If this is the first time, create the font for this renderer
			m_ArrayTotalsLabelFont = new Font(
											  renderer.getFont().getName(),
											  Font.BOLD,
											  renderer.getFont().getSize() );
		}
		
		// Rows are looked up through the sorter's true index, so a sorted view shows the data of
		// the right row. With any other model, the default rendering is kept.
		if ( table.getModel() instanceof SortableTableModel )
		{
			
			SortableTableModel model =
				( SortableTableModel )table.getModel();
			
			int trueRowIndex =
				model.getTrueRowIndex( row );
			
			if ( model.getTrueModel() instanceof PerfMonTableModel )
			{
				
				PerfMonTableModel trueModel =
					( PerfMonTableModel )model.getTrueModel();
				
				rowData = trueModel.getRowDataAt( trueRowIndex );
				
				if ( rowData instanceof VolumeRowData )
				{
					if ( intModelColumn == PerfMonTableModel.COLUMN_DEVICENAME )
					{
						defaultRenderer.setIcon( m_VolumeLabelIcon );
					}
					else
					{
						// The renderer is reused for every cell, so the icon must be cleared, or a
						// name-column icon would appear in other cells.
						defaultRenderer.setIcon( null );
					}
				}
				else if ( rowData instanceof ControllerRowData )
				{
					if ( intModelColumn == PerfMonTableModel.COLUMN_DEVICENAME )
					{
						defaultRenderer.setIcon( m_ControllerLabelIcon );
					}
					else
					{
						defaultRenderer.setIcon( null );
					}
				}
				else if ( rowData instanceof ArrayTotalsRowData )
				{
					// A bold font is set for totals rows only and never reset here, so other rows
					// depend on the superclass restoring the table font on each call.
					defaultRenderer.setFont( m_ArrayTotalsLabelFont );
					
					if ( intModelColumn == PerfMonTableModel.COLUMN_DEVICENAME )
					{
						defaultRenderer.setIcon( m_ArrayTotalsLabelIcon );
					}
					else
						defaultRenderer.setIcon( null );
					
				}
				
				// Shows the formatted text in place of the boxed value's default string; the
				// unformatted values still drive sorting.
				String stringValue = 
					trueModel.getFormattedValueAt(
												  trueRowIndex, intModelColumn );
				
				defaultRenderer.setText( stringValue );
				
			}
			
		}
		
		return renderer;
	}
	
	
}
