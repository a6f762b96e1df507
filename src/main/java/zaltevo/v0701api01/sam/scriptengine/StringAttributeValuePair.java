package zaltevo.v0701api01.sam.scriptengine;

/**
 * The AttributeValuePair class sets string attribute names/values.
 */
public class StringAttributeValuePair extends Attribute
{
	/**
	 * Stays null when built with the no-argument or type-only constructor.
	 */
	private String m_Value;

	/**
	 * Default constructor.
	 */
	public StringAttributeValuePair() { }

	/**
	 * Gets an instance with an attribute parameter.
	 *
	 * @param value the AttributeType.
	 */
	public StringAttributeValuePair(int value)
	{
	    super(value);
	}
	
	/**
	 * Gets an instance with arguments.
	 *
	 * @param type the AttributeType.
	 * @param value the String value.
	 */
	public StringAttributeValuePair(int type, String value)
	{
		setAttributeType(type);
		// Null is stored as given; no check is made.
		m_Value = value;
	}
	/**
	 * Gets value for this attribute.
	 *
	 * @return the String value.
	 */
	public String getValue()
	{
	    return m_Value;
	}
	
	/**
	 * Sets value for this attribute.
	 *
	 * @param value the String value.
	 */
	public void setValue(String value)
	{
	    m_Value = value;
	}
}
