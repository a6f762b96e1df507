package zaltevo.v0701api01.sam;

import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.main.SelectionListener;

import javax.help.HelpBroker;
import javax.help.HelpSet;

/** 
 * The FeatureBrokerInterface defines the methods required to extend available features
 * to the base application.
 *
 */
public interface FeatureBrokerInterface
{
	/**
	 * Menus the feature adds to the application.
	 */
	public javax.swing.JMenu[] getMenus();
	public javax.swing.JButton[] getButtons();
	public SelectionListener getSelectionListener();
	public void setHelpBroker( HelpBroker broker );
	public void setStorageArrayFacade( StorageArrayFacade arrayFacade );
	public void setParentWindow( java.awt.Window parent );
	/**
	 * Help content to be merged into the application's help.
	 */
	public HelpSet getHelpSetToMerge();
}
