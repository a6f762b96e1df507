package zaltevo.v0701api01.symbol;

import java.util.Hashtable;

/**
 * This class defines associations between SYMbolProc procedure numbers and
 * procedure-specific timeouts.<p>
 *
 * Besides the default procedure timeout, only procedures that require a
 * longer timeout are registered in the constructor of ProcedureTimeout.<p>
 *
 * A procedure in the table uses the timeout (seconds) defined by the table;
 * a procedure not in the table uses the default timeout value defined by the
 * DEFAULT_PROC_TIMEOUT constant.
 */


public class ProcedureTimeout
{

    /**
     * The default timeout.
     */
    public static final int DEFAULT_PROC_TIMEOUT = 40;


    /**
     * All these values are in seconds, like DEFAULT_PROC_TIMEOUT.
     */
    private static final int SIXTY_SEC_PROC_TIMEOUT = 60;
    private static final int NINETY_SEC_PROC_TIMEOUT = 90;
    private static final int TWO_MIN_PROC_TIMEOUT = 120;
    private static final int THREE_MIN_PROC_TIMEOUT = 180;
    private static final int FIVE_MIN_PROC_TIMEOUT = 300;


    /**
     * Field initializers run before the constructor body, so m_Hashtable already exists when these
     * puts run.
     */
    public ProcedureTimeout()
    {
        try
        {
            // Keys are procedure numbers and values are timeouts in seconds; putting a key again
            // replaces its earlier value.
            m_Hashtable.put(new Integer(10), new Integer(SIXTY_SEC_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(36), new Integer(SIXTY_SEC_PROC_TIMEOUT));

            m_Hashtable.put(new Integer(7), new Integer(NINETY_SEC_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(9), new Integer(NINETY_SEC_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(53), new Integer(NINETY_SEC_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(51), new Integer(NINETY_SEC_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(44), new Integer(NINETY_SEC_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(22), new Integer(NINETY_SEC_PROC_TIMEOUT));

            m_Hashtable.put(new Integer(49), new Integer(TWO_MIN_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(19), new Integer(TWO_MIN_PROC_TIMEOUT));

            m_Hashtable.put(new Integer(50), new Integer(THREE_MIN_PROC_TIMEOUT));

            // Procedures 85 and 86 get the longest timeout, 300 seconds.
            m_Hashtable.put(new Integer(85), new Integer(FIVE_MIN_PROC_TIMEOUT));
            m_Hashtable.put(new Integer(86), new Integer(FIVE_MIN_PROC_TIMEOUT));

        }
        catch (NullPointerException e)
        {
        }

    }



    /**
     * HashTable to associate procedure numbers with procedure-specific
     * timeouts.
     */
    private Hashtable m_Hashtable = new Hashtable();


    /**
     * Returns the timeout value associated with the specified procedure.
     */

    public int getProcTimeout(int procNum)
    {
        // A lookup boxes procNum, and Integer equality is by value, so a fresh Integer finds the
        // entry.
        Integer timeout = (Integer)m_Hashtable.get(new Integer(procNum));
        if (timeout != null)
        {
            return (timeout.intValue());
        }
        else
        {
            // Any procedure not registered falls back to 40 seconds; for example, procedure 1 gets
            // 40 and procedure 50 gets 180.
            return DEFAULT_PROC_TIMEOUT;
        }
    }


}
