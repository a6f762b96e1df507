package zaltevo.v0701api01.sam.scriptengine;

/**
 * The AttributeValuePair class holds the script engine attribute names/values.
 */
public class DoubleAttributeValuePair extends Attribute
{
	private double m_Value;
	
	/**
	 * Default constructor.
	 */
	public DoubleAttributeValuePair() { }

	/**
	 * Gets an instance with an attribute parameter.
	 *
	 * @param value the AttributeType.
	 */
	public DoubleAttributeValuePair(int value)
	{
	    super(value);
	}
	
	/**
	 * Gets an instance with arguments.
	 *
	 * @param type the AttributeType.
	 * @param value the value.
	 */
	public DoubleAttributeValuePair(int type, double value)
	{
		// The type is set through the setter, so the superclass no-argument constructor runs
		// first.
		setAttributeType(type);
		m_Value = value;
	}
	
	/**
	 * Gets an instance with arguments.
	 *
	 * @param type the AttributeType.
	 * @param value the value.
	 */
	public DoubleAttributeValuePair(int type, String value)
	{
		setAttributeType(type);
		// Throws NumberFormatException when the string is not a valid number, and
		// NullPointerException when it is null.
		m_Value = (new Double(value)).doubleValue();
	}
	
	/**
	 * Gets value as double.
	 *
	 * @return the value.
	 */
	public double getValue()
	{
	    return m_Value;
	}
	
	/**
	 * Sets value for this attribute.
	 *
	 * @param value the value.
	 */
	public void setValue(double value)
	{
	    m_Value = value;
	}
}
