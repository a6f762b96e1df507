/*
 * Looks up strings of the save-configuration package, loading their bundle on the first getString
 * call and reusing it after that.
 */
package zaltevo.v0701api01.sam.saveconfig;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

class Resource extends SamResource{
    /**
     * Loaded on first use and then reused.
     */
    private static ResourceBundle res = null;

    protected Resource(){
    }

    public static String getString(String key){
        if(res == null){
            res = SamResource.getResourceBundle("saveconfig/SaveConfigStrings");
        }
        // The lookup itself is left to SamResource with this bundle.
        return SamResource.getString(key, res);
    }
}
