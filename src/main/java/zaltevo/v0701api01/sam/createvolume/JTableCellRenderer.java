/*
 * Renders table cells by taking the normal label from DefaultTableCellRenderer. When the table
 * model is a SortableTableModel, it replaces that label's text, icon and alignment with a prepared
 * label from the wrapped model. The view row and column are first mapped to model indexes, so the
 * label matches the data even after sorting or column reordering.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.SortableTableModel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Specialized renderer responsible for displaying JTable cell
 * content.
 */
class JTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable jTable,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int col)
    {
        JLabel                              renderedComponent = null;
        JLabel                              renderedObject = null;
        SortableTableModel                  sortableModel = null;
        VolumeCandidateJTableModel          volumeCandidateModel = null;
        ManualDriveSelectionJTableModel     manualDriveSelectionJTableModel = null;
        int                                 actualRowIndex = 0;
        int                                 modelColumnIndex = col;

        // Users can move columns, so the view index col may differ from the model column that the
        // wrapped models expect.
        modelColumnIndex = jTable.convertColumnIndexToModel(col);

        renderedComponent =
            (JLabel)super.getTableCellRendererComponent( jTable, value,
                                                         isSelected, hasFocus,
                                                         row, modelColumnIndex );

        if (jTable.getModel() instanceof SortableTableModel)
        {
            sortableModel = (SortableTableModel)jTable.getModel();
            // Sorting changes the row order; getTrueRowIndex maps the view row back to the wrapped
            // model's row.
            actualRowIndex = sortableModel.getTrueRowIndex(row);

            if ( sortableModel.getTrueModel() instanceof
                 ManualDriveSelectionJTableModel )
            {
                manualDriveSelectionJTableModel =
                    (ManualDriveSelectionJTableModel)sortableModel.getTrueModel();
                renderedObject = (JLabel) manualDriveSelectionJTableModel.
                    getRenderedObjectAt( actualRowIndex, modelColumnIndex );
            }
            else if ( sortableModel.getTrueModel() instanceof
                      VolumeCandidateJTableModel  )
            {
                volumeCandidateModel = (VolumeCandidateJTableModel)sortableModel.getTrueModel();
                renderedObject = (JLabel)volumeCandidateModel.
                    getRenderedValueAt( actualRowIndex, modelColumnIndex );
            }

            // Requires the wrapped model to be one of the two types above and to return a label
            // for the cell; otherwise renderedObject is null here. Only text, icon and alignment
            // are copied, so the selection and focus colours set by the superclass call are kept.
            renderedComponent.setText( renderedObject.getText() );
            renderedComponent.setIcon( renderedObject.getIcon() );
            renderedComponent.setHorizontalAlignment(
                renderedObject.getHorizontalAlignment() );
        }
        return renderedComponent;
    }
}
