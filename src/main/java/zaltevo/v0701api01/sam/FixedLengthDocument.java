package zaltevo.v0701api01.sam;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *  The FixedLengthDocument constrains the size of a document in
 *  a JTextArea
 */
public class FixedLengthDocument extends PlainDocument
{
	private int		m_MaxLength;

	/**
	 * The constructor for the FixedLengthDocument which limits
	 * the size of the JTextArea that it is attached to.
	 * @param maxlength - the maximum size of the text area
	 */
	public FixedLengthDocument( int maxlength )
	{
		m_MaxLength = maxlength;
	}

	/**
	 * This is the callback when a string is requested to
	 * be inserted into the text area.
	 */
	public void insertString( int offset, String str, AttributeSet attr )
	{
		try
		{
			// Length is checked before inserting; a paste that would pass the limit is rejected
			// whole with a beep, not truncated.
			if ( ( getLength() + str.length() ) > m_MaxLength )
			{
				// Too long; reject the insertion;
				Toolkit.getDefaultToolkit().beep();
				return;
			}

			super.insertString( offset, str, attr );
		}
		catch ( BadLocationException exception )
		{
			// A bad offset beeps instead of throwing, so callers never see the exception.
			Toolkit.getDefaultToolkit().beep();
			return;
		}
	}
}
