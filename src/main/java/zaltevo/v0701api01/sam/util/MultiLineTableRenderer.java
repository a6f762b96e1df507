/*
 * Renders a table cell as a JList with one row per line of the cell text, using the look-and-feel
 * table header colors and border, with rows centered. One instance serves every cell: each call
 * refills the list and returns the same component.
 */
package zaltevo.v0701api01.sam.util;

import zaltevo.trace.Trace;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class MultiLineTableRenderer extends JList implements TableCellRenderer
{
	public MultiLineTableRenderer()
	{
		// first get a list cell renderer that I can return
		ListCellRenderer cellRend = this.getCellRenderer();

		setOpaque(true);
		setForeground(UIManager.getColor("TableHeader.foreground"));
		setBackground(UIManager.getColor("TableHeader.background"));
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		((JLabel) cellRend).setHorizontalAlignment(JLabel.CENTER);

		setCellRenderer(cellRend);
	}

	/**
	 * Lines are split by BufferedReader.readLine, so \n, \r and \r\n all break a line; null or
	 * empty text gives an empty list.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// one list entry per line of the cell text
		Vector newList = new Vector();

		setFont(table.getFont());

		String theText;

		if (value == null)
		{
			theText = "";
		}
		else
		{
			theText = value.toString();
		}

		BufferedReader br = new BufferedReader(new StringReader(theText));

		try
		{
			String element;

			while ((element = br.readLine()) != null)
			{
				newList.addElement(element);
			}
		}
		catch (IOException ioe)
		{
			// A read failure is traced at level 8, and any lines read before it are still shown.
			Trace.printStackTrace(8, ioe);
		}

		setListData(newList); // make sure it's ready to render

		return this;
	}
}
