package zaltevo.v0701api01.sam.scriptengine;

/**
 * The Attribute class holds the type id of a script engine attribute.
 */
public class Attribute
{
	/**
	 * Stays 0 until set.
	 */
	private int m_AttributeType;

	/**
	 * Default constructor.
	 */
	public Attribute() { }

	/**
	 * Gets an instance with an attribute type.
	 *
	 * @param type the AttributeType.
	 */
	public Attribute(int type)
	{
		m_AttributeType = type;
	}

	public int getAttributeType()
	{
		return m_AttributeType;
	}

	public void setAttributeType(int type)
	{
		m_AttributeType = type;
	}
}
