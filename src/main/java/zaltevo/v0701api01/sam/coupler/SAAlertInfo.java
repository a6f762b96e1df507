/*
 * Carries one alert's ASCII and Unicode descriptions, time stamp, error code and profile, set by
 * the constructor and returned unchanged by the AlertInfo getters.
 */
package zaltevo.v0701api01.sam.coupler;

import zaltevo.shared.AlertInfo;

public class SAAlertInfo implements AlertInfo
{
    protected String m_AsciiDes;
    protected String m_UnicodeDes;
    protected String m_Profile;
    /**
     * Every construction goes through the single constructor, which overwrites these MIN_VALUE
     * defaults.
     */
    protected long m_TimeStamp = Long.MIN_VALUE;
    protected int m_ErrorCode = Integer.MIN_VALUE;

    public SAAlertInfo(String aAscii, String aUnicode, long aTimeStamp,
                       int aError, String aProfile)
    {
        m_AsciiDes = aAscii;
        m_UnicodeDes = aUnicode;
        m_TimeStamp = aTimeStamp;
        m_ErrorCode = aError;
        m_Profile = aProfile;
    }

    public String getASCIIDescription()
    {
        return m_AsciiDes;
    }

    public int getErrorCode()
    {
        return m_ErrorCode;
    }

    public String getProfile()
    {
        return m_Profile;
    }

    public long getTimeStamp()
    {
        return m_TimeStamp;
    }

    public String getUnicodeDescription()
    {
        return m_UnicodeDes;
    }
}
