package zaltevo.v0701api01.sam;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Spin box for non-negative decimals, shown with exactly 3 fraction digits and no grouping.
 */
public class DecimalSpinBox
	extends BaseSpinBox
{
	private double						m_Value;
	private double						m_Increment = 1.0;
	private double						m_MinimumValue;
	private double						m_MaximumValue = 100.0;
	private int							m_MaxDecimalDigits = 3;

	private DecimalFormatSymbols		m_Symbols = new DecimalFormatSymbols();
	private DecimalFormat				m_Formatter = new DecimalFormat();
	/**
	 * Separator and minus sign come from the default locale, matching the formatter.
	 */
	private char						m_DecimalSeparator = m_Symbols.getDecimalSeparator();
	private char						m_MinusSign = m_Symbols.getMinusSign();

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Class Constructor.
    * Constructs a generic decimal spinbox initialized to 0.
    *
    */
	//
	public DecimalSpinBox()
	{
		m_Formatter.setMinimumFractionDigits( m_MaxDecimalDigits );
		m_Formatter.setMaximumFractionDigits( m_MaxDecimalDigits );
		m_Formatter.setMinimumIntegerDigits( 1 );
		m_Formatter.setGroupingUsed( false );

		setPosition( m_Value );
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to decrease the value of the spinbox.
    * 
    */
	//
	public void decreaseValue()
	{
		double value;

		// Below one increment the value drops to 0; otherwise the result is rounded up. For
		// example, 5.3 - 1 = 4.3, which becomes 5.0, so steps land on whole numbers.
		if ( m_Value < m_Increment )
		{
			value = 0;
		}
		else
		{
			value = Math.ceil( m_Value - m_Increment );
		}

		setPosition( value );
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to get the spinbox's current value.
    * 
    * @return double - the spinbox's current value.
    */
	//
	public double getValue()
	{
		return m_Value;
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to increase the value of the spinbox.
    * 
    */
	//
	public void increaseValue()
	{
		// Rounded down: 5.3 + 1 = 6.3, which becomes 6.0; an increment below 1 from a whole value
		// gives no change.
		setPosition( Math.floor( m_Value + m_Increment ) );
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Method to determine if a text string is acceptable to add to the spinbox's
    * value.  Checks that it parses, has no minus sign, and the length and decimal digits.
    * 
    * @param input - the string to check.
    * @param point - zero-based position at which the text is inserted
    * @param replacementText - the text to insert
    * 
    * @return boolean - true if the text passes, otherwise false.
    */
	//
	protected boolean isAcceptableText( String input, int point, String replacementText )
	{
		boolean		acceptable = false;
		StringBuffer		buffer = new StringBuffer( input );
		int					decimalPosition;

		// The candidate is the full text after insertion, not just the inserted piece.
		buffer = buffer.insert( point, replacementText );
		// Prefix a leading decimal separator with a zero;
		if ( buffer.charAt( 0 ) == m_DecimalSeparator )
		{
			buffer.insert( 0, '0' );
		}

		input = buffer.toString();

		decimalPosition = input.indexOf( m_DecimalSeparator );

		try
		{
			// Rejects text that does not parse; the parse also takes forms like exponents, so
			// later checks still apply.
			Double.valueOf( input.replace( m_DecimalSeparator, '.' ) ).doubleValue();
			// Accepted only with no minus sign, within the maximum length (0 means unlimited) and
			// at most 3 digits after the separator.
			if ( ( input.indexOf( m_MinusSign ) == -1 ) &&
				 ( ( getMaximumLength() == 0 ) || ( input.length() <= getMaximumLength() ) ) &&
				 ( ( decimalPosition < 0 ) || ( ( input.length() - decimalPosition - 1 ) <= m_MaxDecimalDigits ) ) )
			{
				acceptable = true;
			}
		}
		catch ( Exception exception )
		{	
		}

		return acceptable;
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Method to parse the spinbox's value and set it accordingly.
    * 
    * @param input - the string to parse.
    * 
    * @return void
    */
	//
	protected void parseValueString( String input )
	{
		// Empty or unparsable text resets to the minimum, which is then clamped like any value.
		double		value = m_MinimumValue;

		if ( input.length() > 0 )
		{
			try
			{
				value = Double.valueOf( input.replace( m_DecimalSeparator, '.' ) ).doubleValue();
			}
			catch ( NumberFormatException exception )
			{
				value = m_MinimumValue;
			}
		}

		setPosition( value );
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to set the spinbox's increment value.
    * 
    * @param i - the value used to increment or decrement the spinbox's value.
    */
	//
    public void setIncrement( double i ) 
	{
		m_Increment = i;
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to set the spinbox's maximum allowed value.
    * 
    * @param m - the maximum allowed value.
    */
	//
    public void setMaximum( double m )
	{
		m_MaximumValue = m;
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to set the spinbox's minimum allowed value.
    * 
    * @param m - the minimum allowed value.
    */
	//
    public void setMinimum( double m )
	{
		m_MinimumValue = m;
	}

	//------------------------------------------------------------------------------------------------------------------------
	/**
    * Public Method to set the spinbox's position value.
    * 
    * @param position - the value to use to set the spinbox's value.
    */
	//
	public void setPosition( double position )
	{
		double		oldValue;

		oldValue = m_Value;

		// Every path clamps the value into the minimum and maximum range.
		if ( position < m_MinimumValue )
		{
			m_Value = m_MinimumValue;
		}
		else if ( position > m_MaximumValue )
		{
			m_Value = m_MaximumValue;
		}
		else
		{
			m_Value = position;
		}

		// The text is rewritten even when the value is unchanged, so typed text is always
		// normalised.
		setText( m_Formatter.format( m_Value ) );

		// Listeners hear only real changes.
		if ( m_Value != oldValue )
		{
			fireChangeEvent();
		}
	}
}//end class DecimalSpinBox
