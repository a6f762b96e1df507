package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.SortableTableModel;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A specialization of the SortableTableModel class, which is used to sort the
 * Performance Monitor's model data.  It will use the default behavior of the
 * SortableTableModel, but allows the summary data to be forced to the bottom.
 */
class SortablePerfMonTableModel extends SortableTableModel
{
    //Values the class needs to keep track of.
    private boolean m_Ascending = true;
    private Vector m_LastSortColumns = new Vector();

    /**
     * Constructor
     */
    public SortablePerfMonTableModel(TableModel model)
    {
        super(model);
    }

    /**
     * @see SortableTableModel
     */
    protected int compareRows(int row1, int row2, Vector columns)
    {
        int result = 0;
        TableModel tableModel = getTrueModel();

        if (tableModel instanceof PerfMonTableModel)
        {
            PerfMonTableModel perfMonModel = (PerfMonTableModel)tableModel;
            // Keeps the totals row last whatever the sort direction: the sign follows m_Ascending
            // so that after a descending sort the totals row still ends up at the bottom.
            if (perfMonModel.getRowDataAt(row1) instanceof ArrayTotalsRowData)
            {
                if (m_Ascending)
                {
                    result = 1;
                }
                else
                {
                    result = -1;
                }
            }
            else if (perfMonModel.getRowDataAt(row2) instanceof ArrayTotalsRowData)
            {
                if (m_Ascending)
                {
                    result = -1;
                }
                else
                {
                    result = 1;
                }
            }
            else
            {
                result = super.compareRows(row1, row2, columns);
            }
        }
        else
        {
            result = super.compareRows(row1, row2, columns);
        }
        return result;
    }

    /**
     * @see SortableTableModel
     */
    protected void sort(Vector columns, boolean ascending)
    {
        // The direction and columns are recorded before sorting, since compareRows and
        // tableChanged read them.
        m_Ascending = ascending;
        m_LastSortColumns = columns;
        super.sort(columns, ascending);
    }

    /**
     * @see SortableTableModel
     */
    public void tableChanged(TableModelEvent e)
    {
        super.tableChanged(e);
        // Each data change re-applies the last sort so the order is kept across polls; nothing is
        // sorted until a sort has been requested.
        if (m_LastSortColumns.size() > 0)
        {
            // Calls super.sort directly so the stored sort state is left unchanged.
            super.sort(m_LastSortColumns, m_Ascending);
        }
        fireTableDataChanged();
    }
}
