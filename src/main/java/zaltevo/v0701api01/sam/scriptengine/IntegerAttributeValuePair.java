package zaltevo.v0701api01.sam.scriptengine;

/**
 * The AttributeValuePair class sets integer attribute names/values.
 */
public class IntegerAttributeValuePair extends Attribute
{
	/**
	 * Defaults to 0 until set.
	 */
	private int m_Value;
	
	/**
	 * Default constructor.
	 */
	public IntegerAttributeValuePair() { };

	/**
	 * Gets an instance with an attribute parameter.
	 *
	 * @param value the AttributeType.
	 */
	public IntegerAttributeValuePair(int value)
	{
	    super(value);
	}
	
	/**
	 * Gets an instance with arguments.
	 *
	 * @param type the AttributeType.
	 * @param value the integer value.
	 */
	public IntegerAttributeValuePair(int type, int value)
	{
		// The type is set through the setter after the superclass no-argument constructor has run.
		setAttributeType(type);
		m_Value = value;
	}
	/**
	 * Gets value for this attribute.
	 *
	 * @return the value.
	 * @see 	   #getAttributeType
	 */
	public int getValue()
	{
	    return m_Value;
	}
	
	/**
	 * Sets value for this attribute.
	 *
	 * @param value the value.
	 * @see 	   #setAttributeType
	 */
	public void setValue(int value)
	{
	    m_Value = value;
	}
}
