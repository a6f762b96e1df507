package zaltevo.v0701api01.sam.util;

/**
  This class is an exception associated with a file that's not downloadable.
*/

public class FileNotDownloadableException extends Exception
{
    public static final int UNKNOWN_EXCEPTION   = -1;
    public static final int INVALID_SIGNATURE   = 0;
    public static final int UNKNOWN_VERSION     = 1;

    private int m_ExceptionType;

    /**
     * Only INVALID_SIGNATURE is kept; every other code, UNKNOWN_VERSION included, is stored as
     * UNKNOWN_EXCEPTION.
     */
    public FileNotDownloadableException(int type)
    {
        if (type==INVALID_SIGNATURE)
            m_ExceptionType = type;
        else
            m_ExceptionType = UNKNOWN_EXCEPTION;
    }

    public int getExceptionCode()
    {
        return m_ExceptionType;
    }
}
