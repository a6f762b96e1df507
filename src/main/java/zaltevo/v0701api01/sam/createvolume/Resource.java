/*
 * Lazily loaded access to the createvolume string bundle. Each static getter loads the bundle on
 * its first use, keeps it in res, and then passes the key and bundle to the matching SamResource
 * helper.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource{
    private static ResourceBundle res = null;

    /**
     * Protected constructor; callers use only the static methods.
     */
    protected Resource(){
    }

    public static char getChar(String key){
        if(res == null){
            res = SamResource.getResourceBundle("createvolume/CreateVolumeStrings");
        }
        return SamResource.getChar(key, res);
    }

    public static Icon getIcon(Class className, String key){
        if(res == null){
            res = SamResource.getResourceBundle("createvolume/CreateVolumeStrings");
        }
        return SamResource.getIcon(className, key, res);
    }

    public static String getString(String key){
        if(res == null){
            res = SamResource.getResourceBundle("createvolume/CreateVolumeStrings");
        }
        return SamResource.getString(key, res);
    }
}
