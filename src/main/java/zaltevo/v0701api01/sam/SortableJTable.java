package zaltevo.v0701api01.sam;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;

public class SortableJTable extends JTable
{
	/**
	 * Must be set through setModel(SortableTableModel) before sorting. A plain TableModel leaves
	 * it null.
	 */
	private SortableTableModel m_SortableModel;

	/**
	 * Model column indexes. The primary key comes first and earlier keys follow as tie-breakers.
	 */
	private Vector m_SortColumns = new Vector();

	/**
	 * -1 means no sort has happened yet, so the first click on any column sorts ascending.
	 */
	private int m_PreviousSortColumn = -1;

	private boolean m_PreviousSortAscending = false;

	public SortableJTable()
	{
		super();

		// The listener registers itself on the table header, so the reference does not need to be
		// kept.
		new MouseListener(this, this);
	}

	public SortableJTable(SortableTableModel model)
	{
		this();

		setModel(model);
	}

	/**
	 * Resets the sort history, because model indexes from the old model mean nothing for the new
	 * one.
	 */
	public void setModel(SortableTableModel model)
	{
		m_SortableModel = model;
		super.setModel(model);
		m_SortColumns.setSize(0);
		m_PreviousSortColumn = -1;
		m_PreviousSortAscending = false;
	}

	public void setSortColumns(Vector columns)
	{
		// The vector is stored as given, not copied, so later sorts reorder the caller's Vector.
		// Passing null makes the next sort fail.
		m_SortColumns = columns;
	}

	/*
	 * Sort on the column with the given index, toggling ascending / descending
	 * ordering when it is the previous sort column.
	 */
	public void sortOnColumn(int columnIndex) {
		int modelIndex;
		boolean sortAscending;

		// Converts the view index to the model index, so clicks still sort the right data after
		// columns are dragged.
		modelIndex = convertColumnIndexToModel(columnIndex) ;

		if ( modelIndex >= 0) {

			sortAscending = true;

	        // A second click on the same model column reverses the order. A click on a different
	        // column starts ascending.
	        if (modelIndex == m_PreviousSortColumn) {
	        	sortAscending = !m_PreviousSortAscending;
	        }

	        sortOnColumn(columnIndex, sortAscending);
	    }
	}

	/*
	 * Sort on the column with the given index, and ascending / descending
	 * ordering, using the current or previous sort columns scheme.
	 */
	public void sortOnColumn(int columnIndex, boolean ascending) {
		int modelIndex;
		Integer sortColumn;

		getColumnModel();

		modelIndex = convertColumnIndexToModel(columnIndex);

		sortColumn = new Integer(modelIndex);

		// -1 is returned when the view column does not exist, and then nothing changes.
		if (modelIndex >= 0) {

			// Removing before inserting keeps each column in the list once, now as the primary
			// key. Example: [2,0] with column 0 becomes [0,2].
			m_SortColumns.removeElement(sortColumn);
			m_SortColumns.insertElementAt(sortColumn, 0);

			m_SortableModel.sort(m_SortColumns, ascending);

			m_PreviousSortColumn = modelIndex;
			m_PreviousSortAscending = ascending;
		}
	}

	/*
	 * Sorts the table when a column header is clicked once.
	 */
	private static class MouseListener extends MouseAdapter {
		private SortableJTable sortableTable;
		private SortableJTable m_Table;

		MouseListener(SortableJTable listenToTable, SortableJTable displayTable) {
			sortableTable = listenToTable;
			sortableTable = listenToTable;
			m_Table = displayTable;
			m_Table.getTableHeader().addMouseListener(this);
		}

		public void mouseClicked(MouseEvent e) {
			int columnIndex;

			// Returns -1 when the click is beyond the last column, which the check below filters
			// out.
			columnIndex = m_Table.getColumnModel().getColumnIndexAtX(e.getX());

			// Only single clicks sort. In a double click the first event still has count 1, so it
			// sorts once.
			if (e.getClickCount() == 1 && columnIndex >= 0) {
				m_Table.sortOnColumn(columnIndex);
			}
		}
	}
}
