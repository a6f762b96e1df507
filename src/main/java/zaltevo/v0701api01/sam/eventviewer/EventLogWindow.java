/*
 * Shows the newest entries of the array's major event log. update() reads the requested count,
 * runs m_Cache.update in a BackgroundTask, and its done() replaces m_Entries with the cache's
 * array and refreshes the table. The table model and Save As both read m_Entries and hand each
 * entry to m_Decoder, which supplies the column values, the detail text for the selected row and
 * the printed lines. The constructor ends by calling update(), so the window fills as soon as it
 * is built.
 */
package zaltevo.v0701api01.sam.eventviewer;

import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.sam.util.EventResource;
import zaltevo.v0701api01.symbol.MelEntry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The event log window: the newest entries of the array's major event log in a table, the
 * selected entry's details below it, and Save As of the shown entries as text.
 */
public class EventLogWindow extends JFrame
{
	/**
	 * The array index is the column number passed to m_Decoder.getColumnObject, so the order here
	 * must match the decoder's columns.
	 */
	private static final String[] COLUMN_KEYS =
		{ "EV_COLUMN_DATE", "EV_COLUMN_PRIORITY", "EV_COLUMN_CATEGORY", "EV_COLUMN_DESCRIPTION" };

	private EventCache m_Cache;
	private EventDecoder m_Decoder;
	/** The entries shown, newest first; replaced on the event thread after each update. */
	Object[] m_Entries = new Object[0];

	SpinBox m_NumberSpinBox = new SpinBox();
	JButton m_UpdateButton = new JButton(EventResource.getString("EV_UPDATE"));
	JTable m_Table;
	JTextPane m_DetailPane = new JTextPane();

	/**
	 * The model reads m_Entries on every call, so after the array is replaced,
	 * fireTableDataChanged is what makes the table show the new rows.
	 */
	private AbstractTableModel m_Model = new AbstractTableModel()
	{
		public int getRowCount()
		{
			return m_Entries.length;
		}

		public int getColumnCount()
		{
			return COLUMN_KEYS.length;
		}

		public String getColumnName(int col)
		{
			return EventResource.getString(COLUMN_KEYS[col]);
		}

		public Object getValueAt(int row, int col)
		{
			// Every element of m_Entries is cast to MelEntry, so the cache's array must hold only
			// MelEntry objects.
			return m_Decoder.getColumnObject((MelEntry) m_Entries[row], col);
		}
	};

	public EventLogWindow(StorageArrayFacade facade)
	{
		super(EventResource.getString("EV_WINDOW_TITLE"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		m_Cache = new EventCache(facade);
		m_Decoder = new EventDecoder(m_DetailPane);
		// The detail pane starts in the same state as when no row is selected.
		m_Decoder.displayDetails(null);
		m_DetailPane.setEditable(false);

		m_Table = new JTable(m_Model);
		// Single selection keeps the detail pane tied to exactly one entry.
		m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_Table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				int row = m_Table.getSelectedRow();
				// getSelectedRow returns -1 when the selection is cleared, for example after a
				// refresh, which clears the details.
				m_Decoder.displayDetails(row < 0 ? null : (MelEntry) m_Entries[row]);
			}
		});

		// Allowed counts run from 1 to 10000, which fits the five-character limit, and the first
		// fetch asks for 100.
		m_NumberSpinBox.setMinimum(1);
		m_NumberSpinBox.setMaximum(10000);
		m_NumberSpinBox.setMaximumLength(5);
		m_NumberSpinBox.setPosition(100);
		m_NumberSpinBox.setPreferredSize(new Dimension(70, 22));
		m_UpdateButton.setMnemonic(EventResource.getChar("EV_UPDATE_MNEMONIC"));
		m_UpdateButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				update();
			}
		});
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(EventResource.getString("EV_NUMBER_TO_FETCH")));
		top.add(m_NumberSpinBox);
		top.add(m_UpdateButton);

		JButton saveAs = new JButton(SamResource.getGlobalString("SAVE_AS"));
		saveAs.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
		saveAs.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveAs();
			}
		});
		JButton close = new JButton(SamResource.getGlobalString("CLOSE"));
		close.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(saveAs);
		buttons.add(close);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
			new JScrollPane(m_Table), new JScrollPane(m_DetailPane));
		split.setDividerLocation(250);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(700, 550);
		// The first fetch starts during construction, so the table fills without a button press.
		update();
	}

	/**
	 * Brings the cache up to the number of newest entries asked for, off the event thread.
	 */
	void update()
	{
		// The count is read before the task starts, so editing the spin box during a fetch does
		// not affect that fetch.
		final int number = m_NumberSpinBox.getValue();
		// The button stays disabled while a fetch runs, which prevents overlapping updates; both
		// done() and handleException() enable it again.
		m_UpdateButton.setEnabled(false);
		new BackgroundTask(new BackgroundTaskComplete()
		{
			public void done()
			{
				// The whole array is replaced rather than changed in place, so the model never
				// sees a partly updated list.
				m_Entries = m_Cache.toArray();
				m_Model.fireTableDataChanged();
				m_UpdateButton.setEnabled(true);
			}

			public void handleException(Exception e)
			{
				// After a failure m_Entries is untouched, so the table keeps the entries from the
				// last successful fetch.
				m_UpdateButton.setEnabled(true);
				String text = e instanceof ManagementOperationFailedException
					? SamResource.getErrorString(((ManagementOperationFailedException) e).getJALReturnCode())
					: e.toString();
				new MessageBox(EventLogWindow.this, SamResource.getGlobalString("ERROR"), text,
							   MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
			}
		})
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_Cache.update(number);
			}
		}.start();
	}

	/**
	 * Writes the shown entries, newest first, to a text file the user chooses.
	 */
	void saveAs()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(getTitle());
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		// Any answer other than Yes returns without writing, leaving the existing file as it was.
		if (file.exists())
		{
			MessageBox box = new MessageBox(this, getTitle(), SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"),
											MessageBox.ICON_QUESTION, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2, true);
			box.setVisible(true);
			if (box.getResponse() != MessageBox.ID_YES)
				return;
		}
		try
		{
			PrintWriter out = new PrintWriter(new FileWriter(file));
			// Entries are written in table order, newest first, each one formatted by the decoder.
			for (int i = 0; i < m_Entries.length; i++)
				m_Decoder.print((MelEntry) m_Entries[i], out);
			out.close();
			// PrintWriter does not throw on write errors, so checkError after close detects them
			// and raises an IOException that leads to the same error box as a failure to open the
			// file.
			if (out.checkError())
				throw new IOException();
		}
		catch (IOException e)
		{
			new MessageBox(this, getTitle(), SamResource.getGlobalString("ERROR_WRITING_FILE"),
						   MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
		}
	}
}
