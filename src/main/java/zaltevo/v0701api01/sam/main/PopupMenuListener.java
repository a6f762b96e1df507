/*
 * Single-method callback interface that receives PopupMenuEvent objects.
 */
package zaltevo.v0701api01.sam.main;

import java.util.EventListener;

interface PopupMenuListener extends EventListener {
    public void actionPerformed(PopupMenuEvent e);
}
