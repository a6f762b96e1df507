package zaltevo.v0701api01.sam;

import java.text.DecimalFormatSymbols;

/**
 * Integer spin box clamped to [minimum, maximum], by default 0 to 100 with step 1.
 */
public class SpinBox extends BaseSpinBox{


    private     int     m_Value;

    private     int     m_Increment = 1;
    private     int     m_MinimumValue;
    private     int     m_MaximumValue = 100;

    /**
     * The default locale's minus sign, used to reject typed negative numbers.
     */
    private     char    m_MinusSign = new DecimalFormatSymbols().getMinusSign();


    /**
     *  Construct an empty SpinBox.
     */
    public SpinBox(){
        super();

        // Writes the initial text. No change event fires because the value stays 0.
        setPosition(m_Value);
    }


    /**
     *  Decrease the current value by one increment.
     */
    public void decreaseValue(){
        setPosition(m_Value - m_Increment);
    }


    /**
     *  Return the current spin box position
     *
     *@return   The current spin box position
     */
    public int getValue(){
        return m_Value;
    }


    /**
     *  Increase the current value by one increment.
     */
    public void increaseValue(){
        setPosition(m_Value + m_Increment);
    }


    /**
     *  Test whether an insertion should be accepted
     *
     *@param  sourceText  Text in field before insertion
     *@param  caretIndex  Caret index in text field
     *@param  text        Text to insert
     *@return             True if the text should be accepted, false otherwise.
     */
    protected boolean isAcceptableText(String sourceText, int caretIndex, String text){
        boolean     result = false;
        int         totalLength = sourceText.length() + text.length();

        try{
            // Used only as a parse test. Non-integers throw and are rejected. maximum length 0
            // means no limit, and the limit counts the whole field plus the inserted text.
            new Integer(text);

            if (text.indexOf(m_MinusSign) == -1 &&
                    (getMaximumLength() == 0 || totalLength <= getMaximumLength()))
                result = true;
        }
        catch (NumberFormatException ex){
        }

        return result;
    }


    /**
     *  Parse the contents of the text box.
     */
    protected void parseValueString(String string){
        // Empty or unparseable text falls back to the minimum.
        int     value = m_MinimumValue;

        if (string.length() > 0){
            try{
                value = Integer.parseInt(string);
            }
            catch(NumberFormatException ex){
                value = m_MinimumValue;
            }
        }

        setPosition(value);
    }


    /**
     *  Set the increment for the spin box.
     *
     *@param  increment  Increment value
     */
    public void setIncrement(int increment){
        m_Increment = increment;
    }


    /**
     *  Set the maximum value for the spin box.
     *
     *@param  maximum  Maximum value
     */
    public void setMaximum(int maximum){
        // The setters do not re-clamp the current value. They take effect on the next setPosition.
        m_MaximumValue = maximum;
    }


    /**
     *  Set the minimum value for the spin box.
     *
     *@param  minimum  Minimum value
     */
    public void setMinimum(int minimum){
        m_MinimumValue = minimum;
    }


    /**
     *  Set a new value for the spin box. Values less then the minimum or greater
     *  then the maximum are adjusted accordingly.
     *
     *@param  value  Value
     *@see           javax.swing.event.ChangeEvent
     */
    public void setPosition(int value){
        int         oldValue = m_Value;

        // If the minimum exceeds the maximum, the minimum check wins. With 0..100, 150 becomes 100
        // and -5 becomes 0.
        if (value < m_MinimumValue)
            m_Value = m_MinimumValue;
        else if (value > m_MaximumValue)
            m_Value = m_MaximumValue;
        else
            m_Value = value;

        setText(Integer.toString(m_Value));

        // The text is always rewritten, so "007" becomes "7". The event fires only when the value
        // actually changed.
        if (m_Value != oldValue)
            fireChangeEvent();
    }
}
