package zaltevo.v0701api01.sam;

/** 
 * The ButtonInterface defines methods that are callbacks from the ButtonJPanel
 *
 */
public interface ButtonInterface
{
	/**
	 * Called by ButtonJPanel when its OK button is pressed.
	 */
	public void okButtonPressed();
	public void cancelButtonPressed();
	public void helpButtonPressed();
}
