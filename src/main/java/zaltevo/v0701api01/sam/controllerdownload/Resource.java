/*
 * Supplies localized characters, icons and strings for the controller download code by delegating
 * to SamResource with one bundle. Each getter loads that bundle on its first call and keeps it in
 * a static field, so later calls from any of the three getters reuse it.
 */
package zaltevo.v0701api01.sam.controllerdownload;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource{

    /**
     * Null until the first getter call, then set once and shared by all getters.
     */
    private static         ResourceBundle         m_Resource;

    /** Not meant to be instantiated directly */
    protected Resource() {}


    public static char getChar(String key){
        if (m_Resource == null)
           m_Resource = SamResource.getResourceBundle("controllerdownload/CDMStrings");

            return SamResource.getChar(key, m_Resource);
    }


    public static Icon getIcon(Class resourceBase, String fileName){
        if (m_Resource == null)
           m_Resource = SamResource.getResourceBundle("controllerdownload/CDMStrings");

        return SamResource.getIcon(resourceBase, fileName, m_Resource);
    }

    public static String getString(String key){
        if (m_Resource == null)
           m_Resource = SamResource.getResourceBundle("controllerdownload/CDMStrings");

        return SamResource.getString(key, m_Resource);
    }
}
