/*
 * Callback interface for receiving SelectionEvent objects describing controller or drive
 * selections.
 */
package zaltevo.v0701api01.sam.main;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
	public abstract void actionPerformed(SelectionEvent e);
} // end interface SelectionListener
