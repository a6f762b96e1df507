/*
 * Text field whose document limits the whole text to 30 characters. JTextField calls
 * createDefaultModel while it is being constructed, which installs a FixedLengthDocument. That
 * document's insertString accepts an insertion only if the full result fits, and beeps otherwise.
 */
package zaltevo.v0701api01.sam.createvolume;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

class UserAssignedNameJTextField extends JTextField {
    /*------------------------------------------------------------------------------------------------------------------
    ------                                  PRIVATE CLASSES
    ------------------------------------------------------------------------------------------------------------------*/
    static private class FixedLengthDocument extends PlainDocument {
        private int m_MaximumDocumentLength;

        FixedLengthDocument (UserAssignedNameJTextField iParent) {
            // The limit is fixed here; it does not come from the parent or its column count.
            m_MaximumDocumentLength = 30;
        }

        public void insertString (int iOffset, String iString, AttributeSet iAttributeSet) throws BadLocationException {
            // All-or-nothing: with 28 characters present, pasting "abc" (31 total) is rejected
            // whole, not cut down to "ab". A null string throws NullPointerException here.
            if (getLength () + iString.length () <= m_MaximumDocumentLength) {
                super.insertString (iOffset, iString, iAttributeSet);
            }
            else {
                // let the user know by a beep that they have exceeded
                // the maximum document length.  The only thing stopping
                // them from doing that is this method.
                Toolkit.getDefaultToolkit ().beep ();
            }
        }
    }

    /*------------------------------------------------------------------------------------------------------------------
    ------                                  METHODS
    ------------------------------------------------------------------------------------------------------------------*/
    public UserAssignedNameJTextField (int iNumberColumns) {
        // The column count sets only the preferred width, not the 30-character limit.
        super (iNumberColumns);
    }

    protected Document createDefaultModel () {
        return new FixedLengthDocument (this);
    }
}
