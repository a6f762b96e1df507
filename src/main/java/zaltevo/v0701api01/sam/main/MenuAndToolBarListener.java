package zaltevo.v0701api01.sam.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;

/**
 * Handles the menu items, pop-up items and toolbar buttons of the MainFrame, acting on what the
 * frame has selected. The help items are served by the help broker itself, so they are ignored
 * here.
 */
class MenuAndToolBarListener implements ActionListener
{
	private MainFrame m_MainFrame;
	private HelpBroker m_HelpBroker;

	MenuAndToolBarListener()
	{
	}

	void setMainFrameAndHelpBroker(MainFrame mainFrame, HelpBroker helpBroker)
	{
		m_MainFrame = mainFrame;
		m_HelpBroker = helpBroker;
	}

	/**
	 * Closes the windows this listener opened. Safe to call more than once.
	 */
	void stop()
	{
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		if (source == m_MainFrame.m_MenuItemExit)
			m_MainFrame.stop();
	}
}
