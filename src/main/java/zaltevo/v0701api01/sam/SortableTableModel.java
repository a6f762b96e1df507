package zaltevo.v0701api01.sam;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Presents the rows of a wrapped TableModel in sorted order without changing that model. m_Map[i]
 * holds the true row shown at view row i.
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener{


    /**
     * Always sized to the true model's row count when the index is last reset. The cell accessors
     * index it without a bounds check.
     */
    private     int             m_Map[];

    private     TableModel      m_TrueModel;

    /**
     * When true, any event from the true model throws away the current sort and returns to the
     * model's own order.
     */
    private     boolean         m_SortOnUpdate = true;


    /**
     *  Constructor for the SortableTableModel object
     *
     *@param  model   Underlying model
     */
    public SortableTableModel(TableModel model){
        setTrueModel(model);
    }


    /**
     *  Compare two object.
     *
     *@param  c  Class to compare
     *@param  new1  First object
     *@param  new2  Second object
     *@return       -1 for new1<new2, 0 for equal,
     *      +1 for new1>new2
     */
    protected int compareObjects(Class c, Object new1, Object new2){
        int     result = 0;

        // Only classes whose direct superclass is Number match here, such as Integer or Double.
        // Any other class, including further subclasses, falls through to the toString comparison.
        // The four Class objects are loaded on first use and cached in the statics.
        if (c.getSuperclass() == ((numberClass!=null) ? numberClass : (numberClass = loadClass("java.lang.Number")))){
            double  number1 = ((Number) new1).doubleValue();
            double  number2 = ((Number) new2).doubleValue();

            // A NaN is neither equal to nor less than anything, so it compares as greater here.
            if (number1 == number2)
                result = 0;
            else if (number1 < number2)
                result = -1;
            else
                result = 1;
        }
        else if (c == ((stringClass!=null) ? stringClass:(stringClass = loadClass("java.lang.String")))){
            String  string1 = (String) new1;
            String  string2 = (String) new2;

            result = string1.compareTo(string2);
        }
        else if (c == ((booleanClass!=null) ? booleanClass : (booleanClass = loadClass("java.lang.Boolean")))){
            boolean     boolean1 = ((Boolean) new1).booleanValue();
            boolean     boolean2 = ((Boolean) new2).booleanValue();

            // false sorts before true.
            if (boolean1 == boolean2)
                result = 0;
            else if (boolean1 == false)
                result = -1;
            else
                result = 1;
        }
        else if (c == ((dateClass!=null)?dateClass:(dateClass = loadClass("java.util.Date")))){
            long    millis1 = ((Date) new1).getTime();
            long    millis2 = ((Date) new2).getTime();

            if (millis1 == millis2)
                result = 0;
            else if (millis1 < millis2)
                result = -1;
            else
                result = 1;
        }
        else
            result = new1.toString().compareTo(new2.toString());


        return result;
    }


    /**
     *  Compare two rows
     *
     *@param  aRow  Row 1
     *@param  bRow  Row 2
     *@param  cols  Columns to compare
     *@return       -1 for row1<row2,0 for row1=row2, +1 for row1>row2
     */
    protected int compareRows(int aRow, int bRow, Vector cols){
        int result = 0;

        // Columns are tried in priority order and the first non-zero result decides. An empty
        // Vector gives 0 for every pair, so the merge keeps the current order.
        for (int i = 0; i < cols.size(); i++){
            result = compareRowsByColumn(aRow, bRow, ((Integer) cols.elementAt(i)).intValue());
            if (result != 0)
                break;
        }

        return result;
    }


    /**
     *  Compare two rows based on a single column
     *
     *@param  aRow  Row 1
     *@param  bRow  Row 2
     *@param  col   Column to compare
     *@return       -1 for row1<row2,0 for row1=row2, +1 for row1>row2
     */
    protected int compareRowsByColumn(int aRow, int bRow, int col){
        Class   columnClass = m_TrueModel.getColumnClass(col);
        Object  row1 = m_TrueModel.getValueAt(aRow, col);
        Object  row2 = m_TrueModel.getValueAt(bRow, col);

        // Nulls sort before any value. Two nulls are equal.
        if (row1 == null && row2 == null)
            return 0;
        else if (row1 == null)
            return -1;
        else if (row2 == null)
            return 1;
        else
            return compareObjects(columnClass, row1, row2);
    }


    /**
     *  Get the column class of the underlying model.
     *
     *@param  col  Column to fetch
     *@return      Class of the column
     */
    public Class getColumnClass(int col){
        return m_TrueModel.getColumnClass(col);
    }


    /**
     *  Get the column count of the underlying model.
     *
     *@return   The column count
     */
    public int getColumnCount(){
        return m_TrueModel.getColumnCount();
    }


    /**
     *  Get the column name of the underlying model.
     *
     *@param  col  Column to fetch
     *@return      Column name
     */
    public String getColumnName(int col){
        return m_TrueModel.getColumnName(col);
    }


    /**
     *  Get the row count of the underlying model.
     *
     *@return   The row count
     */
    public int getRowCount(){
        return m_TrueModel.getRowCount();
    }


    /**
     *  Get the true model
     *
     *@return   The trueModel value
     */
    public TableModel getTrueModel(){
        return m_TrueModel;
    }


    /**
     *  Get the true index of from the sorted row
     *
     *@param  row  Sorted row to fetch
     *@return      True index, or -1 if the row is out of range
     */
    public int getTrueRowIndex(int row) {
        // This is the only accessor that checks bounds. getValueAt, isCellEditable and setValueAt
        // throw on an out-of-range row.
        if (row>=m_Map.length || row<0)
            return -1;
        else
            return m_Map[row];
    }


    /**
     *  Get the value of the cell at the given sorted row from the true model.
     *
     *@param  row  Row to fetch
     *@param  col  Column to fetch
     *@return      Value at row,col
     */
    public Object getValueAt(int row, int col){
        return m_TrueModel.getValueAt(m_Map[row], col);
    }


    /**
     *  Determine whether a cell can be edited
     *
     *@param  row    Row to determine
     *@param  col    Column to determine
     *@return        true if the cell can be edited, false otherwise
     */
    public boolean isCellEditable(int row, int col){
        return m_TrueModel.isCellEditable(m_Map[row], col);
    }


    /**
     *  Reset the mapping to 1..1
     */
    private void resetIndex(){
        // Identity mapping, for example 3 rows gives {0, 1, 2}. This must be rebuilt whenever the
        // true row count changes.
        m_Map = new int[m_TrueModel.getRowCount()];

        for (int i = 0; i < m_Map.length; i++)
            m_Map[i] = i;
    }


    /**
     *  Set a new true model
     *
     *@param  model     New model.
     */
    public void setTrueModel(TableModel model){
        // Detach from the old model so its events no longer reset this view.
        if (m_TrueModel != null)
            m_TrueModel.removeTableModelListener(this);

        m_TrueModel = model;
        // The index is built from the new model, so the assignment must come first. A null model
        // throws here.
        resetIndex();
        m_TrueModel.addTableModelListener(this);
    }


    /**
     *  Set the value of the cell at the given sorted row in the true model.
     *
     *@param  aValue    Value to set
     *@param  row       Row index
     *@param  col       Column index
     */
    public void setValueAt(Object aValue, int row, int col){
        m_TrueModel.setValueAt(aValue, m_Map[row], col);
    }


    /**
     *  Shuttle-sort through the mapping.
     *
     *@param  from      Source index array
     *@param  to        Destination index array
     *@param  low       First index of the range (inclusive)
     *@param  high      Last index of the range (exclusive)
     *@param  cols    Columns to compare
     *@param  ascending true to sort ascending, false to sort descending sort on
     */
    private void shuttleSort(int[] from, int[] to, int low, int high,
            Vector cols, boolean ascending){
        // Flips every comparison for a descending sort.
        int     factor = (ascending == true) ? 1 : -1;

        // A range of 0 or 1 rows is already in order. high is exclusive.
        if (high - low < 2)
            return;

        int     middle = (low + high) / 2;

        // Each level swaps the arrays, so the halves are sorted into 'from' and then merged into
        // 'to'. Both arrays must therefore start with identical contents.
        shuttleSort(to, from, low, middle, cols, ascending);
        shuttleSort(to, from, middle, high, cols, ascending);

        int p = low;
        int q = middle;

        for (int i = low; i < high; i++){
            // Take from the right half only when the left half is used up or its row is strictly
            // greater. Ties take the left row, which keeps the sort stable in both directions.
            if (q < high && (p >= middle ||
                    compareRows(from[p], from[q], cols) * factor > 0))
                to[i] = from[q++];
            else
                to[i] = from[p++];
        }
    }


    /**
     *  Sort the model on the given columns.
     *
     *@param  cols   Columns to sort on.
     *@param  ascending true to sort ascending, false to sort descending sort on
     */
    protected void sort(Vector cols, boolean ascending){
        // The clone supplies a source array with the same contents, as shuttleSort requires. The
        // sorted result lands in m_Map.
        shuttleSort(m_Map.clone(), m_Map, 0, m_Map.length, cols, ascending);
        fireTableDataChanged();
    }


    /**
     *  Set whether to reset the sort mapping on an update event.
     *
     *@param  sortOnUpdate  On update
     */
    public void sortOnUpdateEvent(boolean sortOnUpdate){
        m_SortOnUpdate = sortOnUpdate;
    }


    /**
     *  Table update event
     *
     *@param  e  Event detail
     */
    public void tableChanged(TableModelEvent e){
        // When sorting on update is off, m_Map is left unchanged unless the row count changed.
        if (m_SortOnUpdate == true || m_Map.length != m_TrueModel.getRowCount())
            resetIndex();

        fireTableDataChanged();
    }

    static Class    dateClass;
    static Class    booleanClass;
    static Class    numberClass;
    static Class    stringClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the lazy field
     * initialisers above can call this inline.
     */
    static Class loadClass(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
