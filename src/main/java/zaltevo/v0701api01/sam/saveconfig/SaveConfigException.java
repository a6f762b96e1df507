package zaltevo.v0701api01.sam.saveconfig;

/**
 * Thrown when the configuration cannot be written out.
 */
public class SaveConfigException extends Exception
{
    /**
     * The message is the only detail carried; no cause is attached.
     */
    public SaveConfigException(String message)
    {
        super(message);
    }
}
