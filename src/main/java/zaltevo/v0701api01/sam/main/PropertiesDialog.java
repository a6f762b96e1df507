/*
 * Builds a dialog of text rows above a button bar holding Close, filling the rows from Profile for
 * a volume or a controller. The private constructor builds the shared frame and the public ones
 * add the lines. For a controller, showController merges Profile's lines with a description of
 * each SCSI or fibre host interface and records the fibre preferred ID. The constructor adds the
 * change-ID button only when a fibre ID was found. That button opens ChangeLoopIdDialog, and once
 * that dialog is closed, showController rebuilds the rows.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.symbol.FibreInterfaceInfo;
import zaltevo.v0701api01.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Read-only properties of a volume, or of a controller with its host interfaces and a button that
 * changes its preferred ID; one line a row, as DriveProperties shows a drive.
 */
public class PropertiesDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * One column and as many rows as there are lines, each row holding one JLabel.
	 */
	JPanel m_LinesPanel = new JPanel(new GridLayout(0, 1));
	JPanel m_ButtonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 12));
	JButton m_CloseButton = new JButton(Resource.getString("CLOSE"));
	JButton m_ChangeIdButton = new JButton(Resource.getString("CHANGE_PREFERRED_ID"));
	StorageArrayFacade m_Facade;
	ControllerInfo m_Controller;
	HelpBroker m_HelpBroker;
	/** The preferred ID of the controller's fibre host interface; -1 when it has none. */
	int m_PreferredId;

	public PropertiesDialog(Window owner, VolumeInfo volume)
	{
		this(owner, "VOLUME_PROPERTIES_TITLE");
		addLines(Profile.getVolumeBaseProperties(volume));
		setSize(getPreferredSize());
	}

	public PropertiesDialog(Window owner, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
	{
		this(owner, "CONTROLLER_PROPERTIES_TITLE");
		m_Facade = facade;
		m_Controller = controller;
		m_HelpBroker = helpBroker;
		showController();
		// Only the controller constructor gets here; m_PreferredId stays -1 unless a fibre
		// interface was seen, so only a controller with a fibre host interface gets the button.
		if (m_PreferredId >= 0)
		{
			// Index 0 places the change button ahead of Close in the flow layout.
			m_ButtonsPanel.add(m_ChangeIdButton, 0);
			m_ChangeIdButton.addActionListener(this);
		}
		setSize(getPreferredSize());
	}

	/**
	 * Shared by both public constructors; it sets the title from its key, puts the line panel in
	 * the centre and the button bar at the bottom, and gives Close the first focus.
	 */
	private PropertiesDialog(Window owner, String titleKey)
	{
		super(owner);
		setTitle(Resource.getString(titleKey));
		getContentPane().setLayout(new BorderLayout());
		m_LinesPanel.setBorder(new EmptyBorder(20, 20, 5, 20));
		getContentPane().add("Center", m_LinesPanel);
		m_ButtonsPanel.add(m_CloseButton);
		getContentPane().add("South", m_ButtonsPanel);
		m_CloseButton.addActionListener(this);
		super.setInitialFocusTo(m_CloseButton);
	}

	private void addLines(Vector lines)
	{
		// Each element is shown through toString, so the vector may hold any objects, not only
		// strings.
		for (int i = 0; i < lines.size(); i++)
			m_LinesPanel.add(new JLabel(lines.elementAt(i).toString()));
	}

	/** Shows the controller's properties and the host interfaces it reports now. */
	private void showController()
	{
		Vector lines = Profile.getControllerProperties(m_Controller);
		IOInterfaceTypeData[] interfaces;
		try
		{
			// Asks the array for the current interfaces; on failure it adds the
			// PROFILE_HOST_IF_OLD_DATA line and falls back to the interfaces held in the
			// ControllerInfo.
			interfaces = m_Facade.getControllerHostInterfaces(m_Controller);
		}
		catch (ManagementOperationFailedException e)
		{
			lines.addElement(Resource.getString("PROFILE_HOST_IF_OLD_DATA"));
			interfaces = m_Controller.getHostInterfaces();
		}
		// Reset on every scan so that a refresh finding no fibre interface keeps no earlier ID;
		// with several fibre interfaces, the last one's hard address is kept.
		m_PreferredId = -1;
		for (int i = 0; i < interfaces.length; i++)
			if (interfaces[i].getInterfaceType().getValue() == 1) // scsi
			{
				lines.addElement(Resource.getString("CONTROLLER_HOST_IF_SCSI"));
				lines.addElement(format("CONTROLLER_SCSI_ID", Integer.toString(interfaces[i].getScsi().getScsiID())));
			}
			else if (interfaces[i].getInterfaceType().getValue() == 2) // fibre
			{
				FibreInterfaceInfo fibre = interfaces[i].getFibre();
				m_PreferredId = fibre.getHardAddress();
				lines.addElement(Resource.getString("CONTROLLER_HOST_IF_FIBRE"));
				lines.addElement(format("PROFILE_CONTROLLER_PORT", Integer.toString(fibre.getChannel())));
				// The current ID line is built from both the loop ID and the hard address.
				lines.addElement(format("PROFILE_CNTRL_CURRENT_ID",
										Profile.currentIDToString(fibre.getLoopID(), fibre.getHardAddress())));
				lines.addElement(format("PROFILE_CNTRL_PREFERRED_ID", Profile.preferredIDToString(m_PreferredId)));
			}
		// The panel is emptied first because this also runs as a refresh; validate and repaint
		// make the replaced labels appear on a dialog that is already showing.
		m_LinesPanel.removeAll();
		addLines(lines);
		validate();
		repaint();
	}

	private static String format(String key, String value)
	{
		return MessageFormat.format(Resource.getString(key), new Object[] { value });
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_CloseButton)
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		else
		{
			// Any other source is the change button, the only other component this listens to;
			// m_PreferredId as last set by showController is passed along.
			ChangeLoopIdDialog dialog = new ChangeLoopIdDialog(this, m_Facade, m_Controller, m_PreferredId, m_HelpBroker);
			// The lines show the new preferred ID once the change is made.
			dialog.addWindowListener(new WindowAdapter()
			{
				// AWT delivers windowClosed only after the dialog has been disposed, so a dialog
				// that is merely hidden does not trigger the refresh.
				public void windowClosed(WindowEvent e)
				{
					showController();
				}
			});
			dialog.setVisible(true);
		}
	}
}
