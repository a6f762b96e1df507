package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Static accessor for the performance monitor's "performancemonitor/PerfMonStrings" bundle,
 * delegating lookups to SamResource.
 */
class Resource extends SamResource
{
    /**
     * Loaded lazily on first lookup and then shared by all static getters; every getter checks for
     * null first, so none may assume another has already run.
     */
    private static ResourceBundle m_Resource = null;

    /**
     * Protected constructor, to assure that static interface of this class is used.
     */
    protected Resource(){}

    /**
     *
     * Retrieves a character from the resource file.
     *
     * @param key  The key to the resource file.
     * @return the char
     */
    public static char getChar(String key)
    {
        char retVal = ' ';
        // The bundle is fetched on first use only; later calls reuse the cached bundle.
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
        retVal = SamResource.getChar( key, m_Resource );
        return retVal;
    }
    /**
     *
     * Retrieves an Icon from the resource file.
     *
     * @param theClass  The class used to locate the icon.
     * @param key  The key to the resource file.
     * @return Icon  The Icon.
     */
    public static Icon getIcon(java.lang.Class theClass, String key)
    {
        Icon imageIcon = null;
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
        imageIcon = SamResource.getIcon(theClass, key, m_Resource);
        return imageIcon;
    }
    /**
     *
     * Retrieves a string from the resource file.
     *
     * @param key  The key to the resource file.
     * @return String the String.
     */
    public static String getString(String key)
    {
        String      retVal= null;
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
        retVal = SamResource.getString( key, m_Resource );
        return retVal;
    }
}
