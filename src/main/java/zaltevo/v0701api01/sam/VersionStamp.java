package zaltevo.v0701api01.sam;

/**
 *  Version Stamp class used for release version and this builds time stamp
 *
 *
 */
public class VersionStamp {

    /**
     * Fixed strings, returned exactly as stored.
     */
    private static  String      m_BuildTime = "Tue May 23 11:47:43 CDT 2000";

    private static  String      m_Version = "07.01.25.04";

    public static String getVersion(){
        return m_Version;
    }

    public static String getBuildTime(){
        return m_BuildTime;
    }
}
