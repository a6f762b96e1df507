/*
 * An event value with a type (refresh, error log or management class change), a configuration
 * number and an info string, passed to StorageArrayListener.notify; no setters change it after
 * construction.
 */
package zaltevo.v0701api01.sam.jal;

public class StorageArrayEvent {
    public static final int
	REFRESH                  = 0,
	ERROR_LOG                = 1,
	MANAGEMENT_CLASS_CHANGE  = 2;
    private int
	m_EventType;
    private long
	m_ConfigNum;
    private String
	m_InfoString;

    public StorageArrayEvent(int type, long configNum, String infoString) {
	m_EventType = type;
	m_ConfigNum = configNum;
	m_InfoString = infoString;
    }

    public long getConfigNum() {
	return m_ConfigNum;
    }

    public int getEventType() {
	return m_EventType;
    }

    public String getInfoString() {
	return m_InfoString;
    }
}
