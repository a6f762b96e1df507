package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class provides access to the property file MainStrings.properties.
 * This will allow the class Resource to use it like a resource file. Also
 * this class allows to retrieve objects.
 *
 */

class Resource extends SamResource
                      implements Debug
{
    // private data
    private static ResourceBundle m_Resource;

	// ---- Resource() --------------------------------------------------------
	// default constructor.
	//-------------------------------------------------------------------------

	protected Resource()
	{
		super();
	} // end method Resource()

	// ---- createCapacityString() --------------------------------------------
	/**
	 * Creates a string representation of given capacity in gigabytes.
     *
     * @param capacity	- the capacity in bytes
	 */
	//-------------------------------------------------------------------------
	public static String createCapacityString(float capacity)
	{
		// 1024^3 = 1073741824 bytes per GB. For example, 1610612736 bytes gives 1.5.
		float G               = ((float)(1024 * 1024 * 1024));
		float dcapacity       = capacity / G;

		// Format the print string of the decimal numbers to have up to 3 digits after the dot.
		NumberFormat formatter   = NumberFormat.getInstance();
		// Up to 3 decimals with trailing zeros dropped: 1.25 GB prints "1.25", and exactly 1 GB
		// prints "1". Grouping follows the default locale.
		formatter.setMaximumFractionDigits(3);
		formatter.setMinimumFractionDigits(0);
		formatter.setMaximumIntegerDigits(10);
		// At least one integer digit, so half a gigabyte prints as "0.5", not ".5".
		formatter.setMinimumIntegerDigits(1);

		// Format the capacity strings
		StringBuffer capacityStringBuf = new StringBuffer(formatter.format(dcapacity));
		// The unit text is appended directly, so any space before it must come from the GIGA_BYTES
		// string.
		capacityStringBuf.append(Resource.getString("GIGA_BYTES"));

		return capacityStringBuf.toString();
	} // end method createCapacityString(float capacity)

    // ---- getChar() ------------------------------------------------
    /**
     * Gets plain string (character)  from the  resource file.  If the string was  localized,
     * the resource file will contain its localized value.  The passed in key  is used  as an
     * index in the resource file.
     *
     * @param    key    The key to retrieve
     */

    public static char getChar(String key)
    {
        // The bundle is loaded on first use by any of the three getters; later calls reuse it.
        if(m_Resource == null) // if the resource bundle not yet allocated
          m_Resource = SamResource.getResourceBundle("main/MainStrings");

        return SamResource.getChar(key, m_Resource);
    } // getChar()

    // ---- getIcon() --------------------------------------------
    /**
    * Gets an icon instance using the MainStrings resource bundle.  The string passed in
    * represents a logical name that will map to an actual file name.  The passed in class
    * object is used to locate the icon.
    *
    * @param    classObj        The class object
    * @param    logicalName        The logical name
    * 
    * @return    An icon

    */

    public static Icon getIcon(Class  classObj, String  logicalName)
    {
       if(m_Resource == null) // if the resource bundle not yet set
          m_Resource = SamResource.getResourceBundle("main/MainStrings");

       return  SamResource.getIcon(classObj, logicalName, m_Resource);
    } // end method getIcon(Class  classObj, String logicalName)

    // ---- getString() ------------------------------------------------
    /**
    * Gets plain string  from the  resource file.  If the string was  localized,  the resource file will contain its
    * localized value.    The  passed in key  is used  as an index in the resource file.
    *
    * @param    key    The key to retrieve
    */

    public static String getString(String key)
    {
        if(m_Resource == null) // if the resource bundle not yet set
          m_Resource = SamResource.getResourceBundle("main/MainStrings");

        return  SamResource.getString(key, m_Resource);
    } // getString()
} // class Resource
