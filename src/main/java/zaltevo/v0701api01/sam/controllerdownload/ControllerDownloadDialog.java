/*
 * Lets the user pick a controller firmware or NVSRAM file, checks that it suits the array, and
 * sends it to the controllers while showing progress. Picking a file sets m_File and enables
 * Download only if the file passes the compatibility check. Download runs the facade's load call
 * in a BackgroundTask and passes this dialog as the listener for progress events. downloadUpdate
 * relays each event to the Swing widgets. done() and handleException() close the dialog and report
 * over m_Parent, and done() picks its message from the flag the load call returned.
 */
package zaltevo.v0701api01.sam.controllerdownload;

import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.DownloadEvent;
import zaltevo.v0701api01.sam.jal.DownloadEventListener;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.sam.util.CompatibilityChecker;
import zaltevo.v0701api01.sam.util.DownloadablePackageWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Sends a controller firmware or NVSRAM package that the user chooses to the controllers, once it
 * has passed the compatibility check, and follows the download until the controllers reboot.
 */
public class ControllerDownloadDialog extends ParentModalDialog
	implements ActionListener, DownloadEventListener, BackgroundTaskComplete
{
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	/** CompatibilityChecker.FIRMWARE or NVSRAM */
	private int m_Type;
	/**
	 * Set each time the user approves a file in the chooser and read by the download task; it
	 * keeps the last choice even when that file failed the check, but Download is disabled then.
	 */
	private File m_File;
	/**
	 * Holds the boolean returned by loadControllerFirmware or loadControllerNVSRAM; done() reads
	 * it to choose between the restart message and the plain completion message.
	 */
	private boolean m_NewManagementClass;

	private JLabel m_FileLabel = new JLabel(Resource.getString("NO_FILE_SELECTED"));
	private JLabel m_StatusLabel = new JLabel(" ");
	/**
	 * The bar's range is 0 to 100 so that each event's getPercentComplete() value can be set on it
	 * directly.
	 */
	private JProgressBar m_ProgressBar = new JProgressBar(0, 100);
	private JButton m_SelectButton = new JButton(Resource.getString("SELECT_FILE_BUTTON"));
	private JButton m_DownloadButton = new JButton(Resource.getString("DOWNLOAD_BUTTON"));
	private JButton m_CloseButton = new JButton(SamResource.getGlobalString("CLOSE"));

	public ControllerDownloadDialog(Window parent, StorageArrayFacade facade, int type)
	{
		super(parent);
		m_Parent = parent;
		m_Facade = facade;
		m_Type = type;
		// Any type other than CompatibilityChecker.FIRMWARE is treated as NVSRAM, here and again
		// when the file filter and the load call are chosen.
		setTitle(Resource.getString(type == CompatibilityChecker.FIRMWARE
			? "FIRMWARE_DOWNLOAD_TITLE" : "NVSRAM_DOWNLOAD_TITLE"));
		setSize(460, 170);

		JPanel filePanel = new JPanel(new BorderLayout(10, 0));
		filePanel.add("Center", m_FileLabel);
		filePanel.add("East", m_SelectButton);
		JPanel centerPanel = new JPanel(new GridLayout(0, 1, 0, 4));
		centerPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
		centerPanel.add(filePanel);
		centerPanel.add(m_StatusLabel);
		centerPanel.add(m_ProgressBar);
		getContentPane().add("Center", centerPanel);

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 8));
		buttonsPanel.add(m_DownloadButton);
		buttonsPanel.add(m_CloseButton);
		getContentPane().add("South", buttonsPanel);

		// Download stays disabled until a chosen file passes the compatibility check.
		m_DownloadButton.setEnabled(false);
		m_SelectButton.addActionListener(this);
		m_DownloadButton.addActionListener(this);
		m_CloseButton.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only the three buttons are registered, so the final else branch handles the Download
		// button.
		if (e.getSource() == m_CloseButton)
			closeWindow();
		else if (e.getSource() == m_SelectButton)
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(m_Type == CompatibilityChecker.FIRMWARE
				? (FileFilter) new FirmwareFileFilter(m_Facade) : new NVSRAMFileFilter(m_Facade));
			// Cancelling the chooser keeps the previous file, label and Download state as they
			// were.
			if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
				return;
			m_File = chooser.getSelectedFile();
			// The check result sets both the status text and whether Download is enabled; an
			// incompatible file still replaces m_File and the file label.
			boolean compatible = new CompatibilityChecker(m_Facade).isCompatible(m_File, m_Type);
			m_FileLabel.setText(m_File.getPath());
			m_StatusLabel.setText(Resource.getString(compatible ? "FILE_COMPATIBLE" : "FILE_NOT_COMPATIBLE"));
			m_DownloadButton.setEnabled(compatible);
		}
		else
		{
			// All three buttons stay disabled for the rest of the dialog's life, because both
			// done() and handleException() close the window instead of enabling them again.
			m_SelectButton.setEnabled(false);
			m_DownloadButton.setEnabled(false);
			m_CloseButton.setEnabled(false);
			new BackgroundTask(this)
			{
				public void performOp() throws Exception
				{
					// The wrapper reads the chosen file; firmware is sent with its version as
					// bytes and NVSRAM with its version as a string, and this dialog receives the
					// progress events.
					DownloadablePackageWrapper pkg = new DownloadablePackageWrapper(m_File);
					m_NewManagementClass = m_Type == CompatibilityChecker.FIRMWARE
						? m_Facade.loadControllerFirmware(pkg.getDownloadableStream(),
							pkg.getDownloadableStreamLength(), pkg.getFirmwareVersionAsBytes(), ControllerDownloadDialog.this)
						: m_Facade.loadControllerNVSRAM(pkg.getDownloadableStream(),
							pkg.getDownloadableStreamLength(), pkg.getVersionAsString(), ControllerDownloadDialog.this);
				}
			}.start();
		}
	}

	/** Called by the facade on the download thread. */
	public void downloadUpdate(final DownloadEvent event)
	{
		// Swing widgets are updated only through invokeLater, since this method runs on the
		// download thread; a TRANSFER_PROGRESS event shows the transfer text and any other event
		// type shows the reboot text.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_StatusLabel.setText(Resource.getString(
					event.getEventType() == DownloadEvent.TRANSFER_PROGRESS ? "TRANSFERRING" : "REBOOTING"));
				m_ProgressBar.setValue(event.getPercentComplete());
			}
		});
	}

	/** A new management class can only be loaded by the host, so the window must be opened again. */
	public void done()
	{
		// The message box is owned by m_Parent because this dialog has already closed.
		closeWindow();
		new MessageBox(m_Parent, getTitle(),
			Resource.getString(m_NewManagementClass ? "DOWNLOAD_COMPLETE_RESTART" : "DOWNLOAD_COMPLETE"),
			MessageBox.ICON_INFORMATION, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
	}

	public void handleException(Exception exception)
	{
		closeWindow();
		// A management failure is shown as the localized text for its return code, and any other
		// exception is shown through toString().
		String text = exception instanceof ManagementOperationFailedException
			? SamResource.getErrorString(((ManagementOperationFailedException) exception).getJALReturnCode())
			: exception.toString();
		new MessageBox(m_Parent, SamResource.getGlobalString("ERROR"), text,
			MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1, true).setVisible(true);
	}
}
