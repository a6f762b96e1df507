package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.symbol.IOInterfaceTypeData;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Modal dialog that shows the storage array profile. Showing it first fetches host interfaces on a
 * background thread behind a busy window, and only then fills the text and makes the dialog
 * visible.
 */
public class ProfileDialog extends ParentModalDialog
{
	// private data
	private JButton m_ButtonSaveAs;
	private JButton m_ButtonClose;
	private JButton m_ButtonHelp;

	private ProfileTextArea m_TextAreaProfile;
	private BusyWindow m_BusyWindow;

	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private IOInterfaceTypeData[] m_HostInterfaceList;
	private IOInterfaceTypeData[] m_HostInterfaceListA;
	private IOInterfaceTypeData[] m_HostInterfaceListB;

    Profile m_Profile;

	//---------------------------------------------------------------------------
	class ButtonListener implements ActionListener
	{
			public void actionPerformed(ActionEvent e)
			{
				Object  eventSource = e.getSource();

				if (eventSource == m_ButtonClose)
				{ // close button
					// Close sends WINDOW_CLOSING so the dialog's normal close handling runs,
					// rather than just hiding it.
					dispatchEvent(new WindowEvent
										(ProfileDialog.this, WindowEvent.WINDOW_CLOSING));
				} // end if(eventSource == m_ButtonClose)
				else if(eventSource == m_ButtonSaveAs)
				{ // Save As
					saveProfileData();
				} // end if(eventSource == m_ButtonSaveAs)
			} // end actionPerformed
	} // end class ButtonListener

	public ProfileDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(parent);
		GridBagLayout layoutGridBag = new GridBagLayout();
		ButtonListener bListener = new ButtonListener();
		StringBuffer errMessage = new StringBuffer("");

        m_Parent = parent;
        m_Facade = facade;

        m_Profile = new Profile(m_Facade);

        getContentPane().setLayout(layoutGridBag);
		// This goes to the override below. With false it calls straight through to the superclass,
		// so no profile fetch starts while the dialog is being built.
		setVisible(false);
		setSize(550, 350);
		setResizable(false);

		// create and add a text area to display the profile data
		m_TextAreaProfile = new ProfileTextArea(this);
		m_TextAreaProfile.setLineWrap(false);
		// This has no effect while line wrap is off; long lines scroll horizontally instead.
		m_TextAreaProfile.setWrapStyleWord(true);
		m_TextAreaProfile.setEditable(false);
		JScrollPane scrollPaneProfile = new JScrollPane(m_TextAreaProfile);
		scrollPaneProfile.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// set constrains for the text area pane
		GridBagConstraints constraintsForTextArea = new GridBagConstraints();

		constraintsForTextArea.gridx = 0;
		constraintsForTextArea.gridy = 0;
		constraintsForTextArea.weightx = 1;
		constraintsForTextArea.weighty = 1;
		constraintsForTextArea.fill = GridBagConstraints.BOTH;
		constraintsForTextArea.insets = new Insets(20, 20, 0, 20);
		// This is the same GridBagLayout instance set on the content pane above.
		layoutGridBag = (GridBagLayout)(getContentPane().getLayout());
		layoutGridBag.setConstraints(scrollPaneProfile, constraintsForTextArea);
		getContentPane().add(scrollPaneProfile);

		// enable F1 for this class
		if(helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), "sarray_profile", null);
		} // end if(helpBroker != null)
		// panel for the buttons
		Container panelButtons = new JPanel();

		panelButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));

		// Define gridbag constraints for the buttons
		GridBagConstraints constraintsForButtons = new GridBagConstraints();

		constraintsForButtons.gridx = 0;
		constraintsForButtons.gridy = 1;
		constraintsForButtons.gridwidth = 2;
		constraintsForButtons.weightx = 1;
		constraintsForButtons.fill = GridBagConstraints.HORIZONTAL;

		layoutGridBag = (GridBagLayout)(getContentPane().getLayout());
		layoutGridBag.setConstraints(panelButtons, constraintsForButtons);
		getContentPane().add(panelButtons);

		m_ButtonSaveAs = new JButton();
		m_ButtonSaveAs.addActionListener(bListener);
		m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
		m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
		panelButtons.add(m_ButtonSaveAs);

		m_ButtonClose = new JButton();
		m_ButtonClose.addActionListener(bListener);
		m_ButtonClose.setText(Resource.getString("CLOSE"));
		m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		panelButtons.add(m_ButtonClose);

		m_ButtonHelp = new JButton();
		m_ButtonHelp.addActionListener(bListener);
		m_ButtonHelp.setText(Resource.getString("HELP"));
		m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		panelButtons.add(m_ButtonHelp);

		// Create ID for the Help button.
		if (helpBroker != null)
			helpBroker.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
		// The help ID is set even without a help broker, so context help lookups can still find
		// it.
		CSH.setHelpIDString(m_ButtonHelp, "sarray_profile");

		setTitle(Resource.getString("PROFILE_TITLE"));
		super.setInitialFocusTo(m_ButtonClose);
	}

	// ---- saveProfileData() ----------------------------------------------------
	// save the data in text area to a selected file
	// ---------------------------------------------------------------------------
	public void saveProfileData()
	{
		MessageBox      mbox = null;
		// The loop runs until one write has been attempted, whether it succeeds or fails, or until
		// the user cancels the chooser.
		boolean         profileNotSaved = true;

		// set busy cursor
		Cursor          old_cursor = getCursor();
		// The wait cursor stays on while the file chooser is open and is restored after the loop
		// ends.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// allow the user to select a file to save to

		// create JFileChooser and open
		JFileChooser fileChooser = new JFileChooser();

		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// show the dialog
		int returnValue = fileChooser.showSaveDialog(this);

		while(profileNotSaved && (returnValue == JFileChooser.APPROVE_OPTION))
		{
			File            fileToSaveTo = fileChooser.getSelectedFile();

			if(fileToSaveTo == null)
			{// if desired file is null
				mbox = new MessageBox(this,
							          Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
							          SamResource.getGlobalString("ERROR_OPENING_FILE"),
							          2,
							          4,
							          10, true);

				mbox.setVisible(true);
			} // end if(fileToSaveTo == null)
			else
			{
				// Check if file already exists
				boolean fileExist = fileToSaveTo.exists();

				if(fileExist)
				{
					mbox = new MessageBox(this,
										  Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
										  SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"),
								          1,
							        	  8,
							        	  10, true);

					mbox.setVisible(true);
				} // end if(fileExist)

				// mbox is only read when the file exists, and in that case it was just set above.
				// Any response other than 14 reopens the chooser.
				if (!fileExist || (mbox.getResponse() == 14))
				{
					// get out of the while loop once a save has been attempted
					profileNotSaved = false;

					// Open file for saving
					try
					{
						// Create the writers
						FileWriter f   		  = new FileWriter(fileToSaveTo);
						BufferedWriter bw 	  = new BufferedWriter(f);
						// Autoflush does not apply to print(), so the explicit flush below is what
						// pushes the buffered text into f.
						PrintWriter outStream = new PrintWriter(bw, true);

						outStream.print(m_TextAreaProfile.getText());

						outStream.flush();
						if (outStream.checkError())
							throw new IOException();
						// f is closed only after the flush; closing it first would lose the text
						// still held in the BufferedWriter.
						f.close();
					} // end try
					catch(IOException ex)
					{
						mbox = new MessageBox(this,
								              Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
								              SamResource.getGlobalString("ERROR_WRITING_FILE"),
								              2,
								              4,
								              10);

						// The loop still ends after this error, because profileNotSaved was
						// cleared before the write.
						mbox.setVisible(true);
					} // end catch IOException
				} // end saving
				else // the user does not want to overwrite the existing file. Choose again.
					returnValue = fileChooser.showSaveDialog(this);
			} // end else a file was selected
		} // end while

		setCursor(old_cursor);
	}

    /**
     * setVisible(true) does not show the dialog at once. It starts the profile fetch, and
     * showProfileDialog shows it later on the event thread. setVisible(false) hides it directly.
     */
    public void setVisible (boolean visible)
    {
        if (visible)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            Thread getProfileThread=new Thread()
            {
                public void run()
                {
                    // The fetch runs off the event thread so the busy window can paint. The
                    // results go back to Swing through invokeLater.
                    m_Profile.getHostInterfaces();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            showProfileDialog();
                        }
                    });
                }
            };
            getProfileThread.start();
        }
        else
            super.setVisible (visible);
    }

    /**
     * Runs on the event thread. It appends the profile text, closes the busy window, then shows
     * the dialog.
     */
    final void showProfileDialog()
    {
        m_TextAreaProfile.append(m_Profile.getProfileString());

        // close the progress bar
        if ((m_BusyWindow != null) && (m_BusyWindow.isVisible()))
          m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;

        // This calls super so that showing the dialog does not re-enter the override and start
        // another fetch.
        super.setVisible (true);
    }

	// ---- ProfileTextArea ----------------------------------------------------
	// Inner Class.
	// Used to disable the JTextArea's focus traversal functionality
	//-------------------------------------------------------------------------

	static class ProfileTextArea extends JTextArea
	{
		private ProfileDialog dialog;

		ProfileTextArea(ProfileDialog dialog)
		{
			super();
			this.dialog = dialog;
		}

		// ---- isManagingFocus() -------------------------------------
		// override isManagingFocus() in JTextComponent so that
		// focus traversal (example: tab) will be enabled
		// in JTextArea
		//-------------------------------------------------------------------------

		public boolean isManagingFocus()
		{
			// Returning false lets Tab move focus out of the text area instead of being kept by
			// it.
			return false;
		}
	}
}
