/*
 * Renders each table column header as a raised, bevelled panel holding two centred labels. The
 * header text is split at its first newline into a top line and a bottom line.
 * getTableCellRendererComponent builds a new panel on every call, fills in its text, and copies
 * the header's colours and font onto it.
 */
package zaltevo.v0701api01.sam.performancemonitor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class PerfTableHeaderRenderer extends DefaultTableCellRenderer
{
    static class MultiLineTableHeaderPanel extends JPanel
    {
        private PerfTableHeaderRenderer renderer;
	private JLabel m_TopLabel;
	private JLabel m_BottomLabel;
	
	
	public MultiLineTableHeaderPanel(PerfTableHeaderRenderer renderer)
	{
	    this.renderer = renderer;
	    setLayout(new BorderLayout());
	    m_TopLabel = new JLabel("", SwingConstants.CENTER);
	    add(m_TopLabel, BorderLayout.NORTH);
	    m_BottomLabel = new JLabel("", SwingConstants.CENTER);
	    add(m_BottomLabel, BorderLayout.CENTER);
	    setBorder(new BevelBorder(BevelBorder.RAISED));
	}	

	/**
	 * Text before the first newline goes to the top label, and everything after it, including any
	 * further newlines, goes to the bottom label. For example, "Read\nKB/s" shows "Read" above
	 * "KB/s". Text with no newline sits in the bottom label alone.
	 */
	public void setText(String name)
	{
	    if (name != null)
	    {
	    	int newlineIndex = name.indexOf('\n');
		
		if (newlineIndex == -1)
		{
		    m_TopLabel.setText(null);
		    m_BottomLabel.setText(name);
		}
		else
		{
		    m_TopLabel.setText(name.substring(0, newlineIndex));
		    m_BottomLabel.setText(name.substring(newlineIndex + 1));	    
		}
	    }
	    else
	    {
	    	m_TopLabel.setText(null);
		m_BottomLabel.setText(null);
	    }
	}

    }

//////////////////////////////////////////////////////////////////////
    
    public Component getTableCellRendererComponent(JTable table, Object val,
					boolean selected, boolean focused,
					int row, int col)
    {
    	JComponent rendererComponent = null; 
	MultiLineTableHeaderPanel renderer = null;
	
	if (table != null)
	{
	    JTableHeader header = table.getTableHeader();
    	
    	    renderer = new MultiLineTableHeaderPanel(this);
    	
	    if (header != null)
	    {
		// Header values must be Strings or null, because of this cast.
		renderer.setText((String)val);
		
		renderer.setForeground(header.getForeground());
		renderer.setBackground(header.getBackground());
		renderer.setFont(header.getFont());
	    }
	}
	
	// A null table gives a null result. A table without a header gets an empty, unstyled panel.
	rendererComponent = renderer;
	
        return rendererComponent;
    }


}
