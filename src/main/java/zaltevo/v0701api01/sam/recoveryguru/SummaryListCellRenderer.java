/*
 * Draws each summary entry by handing its failure string to the default list renderer, which keeps
 * the usual selection and focus look.
 */
package zaltevo.v0701api01.sam.recoveryguru;

import zaltevo.v0701api01.sam.RecoveryUtil;
import zaltevo.v0701api01.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each FailureTypeEntry of the summary list by the name of its failure type.
 */
class SummaryListCellRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index,
	                                              boolean isSelected, boolean cellHasFocus)
	{
		// Every list value must be a FailureTypeEntry, or this cast throws.
		return super.getListCellRendererComponent(list,
		                                          RecoveryUtil.getFailureString((FailureTypeEntry) value),
		                                          index, isSelected, cellHasFocus);
	}
}
