package zaltevo.v0701api01.sam.scriptengine;

/**
 * The AttributeValuePair class sets boolean attribute names/values.
 */
public class BooleanAttributeValuePair extends Attribute
{
	private boolean m_Value;

	/**
	 * Gets an instance with arguments.
	 *
	 * @param type the AttributeType.
	 * @param value the image of a BOOLEAN token, in any case.
	 */
	public BooleanAttributeValuePair(int type, String value)
	{
		setAttributeType(type);
		// True only for "true" in any case. Any other text, including null, gives false.
		m_Value = Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Gets value for this attribute.
	 *
	 * @return the value.
	 */
	public boolean getValue()
	{
	    return m_Value;
	}
}
