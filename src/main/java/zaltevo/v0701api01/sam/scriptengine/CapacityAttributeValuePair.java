package zaltevo.v0701api01.sam.scriptengine;

/**
 * The AttributeValuePair class sets capacity attribute names/values.
 */
public class CapacityAttributeValuePair extends Attribute
{
	public static final int KILO_BYTES = 1024;
	public static final int MEGA_BYTES = 1024 * KILO_BYTES;
	public static final int GIGA_BYTES = 1024 * MEGA_BYTES;
	/**
	 * Computed as long because 1024 * GIGA_BYTES would overflow int; GIGA_BYTES itself
	 * (1073741824) still fits in an int.
	 */
	public static final long TERA_BYTES = (long)GIGA_BYTES * (long)1024;

	private double m_Value;
	private String m_CapacityModifier;

	/**
	 * Default constructor.
	 */
	public CapacityAttributeValuePair() { }

	/**
	 * Gets an instance with an attribute parameter.
	 *
	 * @param value the AttributeType.
	 */
	public CapacityAttributeValuePair(int value)
	{
	    super(value);
	}
	
	/**
	 * Gets an instance with arguments.
	 *
	 * @param type the AttributeType.
	 * @param value the capacity value.
	 */
	public CapacityAttributeValuePair(int type, double value)
	{
		setAttributeType(type);
		m_Value = value;
	}
	
	/**
	 * Gets the capacity, in bytes.
	 *
	 * @return the capacity.
	 */
	public long getCapacity()
	{
	    // Stays 0 when the modifier is set but matches none of the localized unit strings, so an
	    // unknown unit yields zero bytes.
	    long capacity = 0;
	    if(m_CapacityModifier == null)
	    {
			// With no modifier the value is taken as bytes; the cast truncates any fraction.
			capacity = (long)m_Value;
		}
	    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_BYTES")))
		{
			capacity = (long)m_Value;
		}
	    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_KB")))
		{
			// Fractional values scale before truncation, e.g. 1.5 KB gives 1536 bytes.
			capacity = (long)(m_Value * KILO_BYTES);
		}
	    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_MB")))
		{
			capacity = (long)(m_Value * MEGA_BYTES);
		}
	    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_GB")))
		{
			capacity = (long)(m_Value * GIGA_BYTES);
		}
	    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_TB")))
		{
			// Products beyond Long.MAX_VALUE saturate to Long.MAX_VALUE under the double-to-long
			// cast rather than wrapping.
			capacity = (long)(m_Value * TERA_BYTES);
		}
		return capacity;
	}

	/**
	 * Gets the string used in the script language to change the storage capacity.
	 *
	 * @return the capacity modifier.
	 * @see 	   #getAttributeType
	 */
	public String getCapacityModifier()
	{
	    return m_CapacityModifier;
	}
	
	/**
	 * Gets the capacity value.
	 *
	 * @return the capacity value.
	 * @see 	   #getAttributeType
	 */
	public double getValue()
	{
	    return m_Value;
	}
	
	/**
	 * Sets the string used in the script language to change the storage capacity.
	 *
	 * @param value the capacity modifier.
	 * @see 	   #setAttributeType
	 */
	public void setCapacityModifier(String value)
	{
	    m_CapacityModifier = value;
	}
	
	/**
	 * Sets the capacity value.
	 *
	 * @param value the capacity value.
	 * @see 	   #setAttributeType
	 */
	public void setValue(double value)
	{
	    m_Value = value;
	}
}
