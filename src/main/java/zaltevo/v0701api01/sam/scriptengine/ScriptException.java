package zaltevo.v0701api01.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/**
 * The ScriptException class defines error codes and error strings
 * thrown when an exceptional condition occurs during script
 * execution.
 * <br><br>
 * For more information on the types, refer to the user documentation.
 */
public class ScriptException extends ScriptExceptionControl
{
	/**
	 * Line and column stay 0 unless set after construction.
	 */
	private int m_Line;
	private int m_Column;
	/**
	 * Defaults to 0 when no type is given.
	 */
	private int m_Type;

	/**
	 * Starts empty, not null, so getMessage and toString return "" when no description is given.
	 */
	private String m_Description = "";
	
	/**
	 * Defaults to false, so execution continues after errors unless set.
	 */
	private boolean m_StopOnError = false;
	/**
	 * Starts empty, not null, when no password command has set it.
	 */
	private String m_Password = "";
	/**
	 * Stays null until setErrorCodeString is called.
	 */
	private String m_ErrorCodeString;

	/**
	 * Default constructor.
	 */
	public ScriptException()
	{
	}

	/**
	 * Constructor with type. Refer to the user documentation for type descriptions.
	 *
	 * @param type the type.
	 * @see ScriptExceptionControl
	 */
	public ScriptException(int type)
	{
		m_Type = type;
	}
	
	/**
	 * Constructor with type and description.
	 *
	 * @param type the type.
	 * @param description the description of the type. Refer to the user documentation
	 * for type descriptions.
	 * @see ScriptExceptionControl
	 */
	public ScriptException(int type, String description)
	{
		m_Type = type;
		m_Description = description;
	}

	/**
	 * Constructor with description.
	 *
	 * @param description the description of the type. Refer to the user documentation
	 * for this parameter.
	 */
	public ScriptException(String description)
	{
		m_Description = description;
	}
	
	/**
	 * Gets the column where the current index occurred.
	 *
	 * @return the column
	 * @see 	   #setColumn(int)
	 */
	public int getColumn()
	{
		return m_Column;
	}
	
	/**
	 * Gets the ASCII error string of this exception. For more information,
	 * refer to the user documentation.
	 *
	 * @return the ASCII error string.
	 * @see 	   #setErrorCodeString
	 */
	public String getErrorCodeString()
	{
		return m_ErrorCodeString;
	}
	
	/**
	 * Gets the line where the current index occurred.
	 *
	 * @return the line.
	 * @see 	   #setLine(int)
	 */
	public int getLine()
	{
		return m_Line;
	}
	
	/**
	 * Gets the ASCII description of the exceptional condition that generated 
	 * the exception. Refer to the user documentation for a list of these conditions.
	 *
	 * @return the ASCII description of the error.
	 */
	public String getMessage()
	{
		// Overrides Throwable so only the description is returned, with no class name.
		return m_Description;
	}
	
	/**
	 * Gets the password (if any) set by a password command to specify the usage password to use
	 * with the command.
	 *
	 * @return the password.
	 */
	public String getPassword()
	{
		return m_Password;
	}
	
	/**
	 * Gets the type of error returned or generated.
	 *
	 * @return the type.
	 * @see 	   #setType(int)
	 */
	public int getType()
	{
		return m_Type;
	}
	
	/**
	 * Gets whether the script engine will continue execution following
	 * a script error.
	 *
	 * @return true if it will stop the next time an error occurs.
	 */
	public boolean isStopOnErrorSet()
	{
		return m_StopOnError;
	}
	
	/**
	 * Sets the column where the current index occurred.
	 *
	 * @param column the column.
	 * @see 	   #getColumn
	 */
	public void setColumn(int column)
	{
		m_Column = column;
	}
	
	/**
	 * Sets the ASCII error string of this exception. For more information,
	 * refer to the user documentation.
	 *
	 * @param errorCodeString the ASCII error string.
	 * @see 	   #getErrorCodeString
	 */
	public void setErrorCodeString(String errorCodeString)
	{
		m_ErrorCodeString = errorCodeString;
	}
	

	/**
	 * Sets the line where the current index occurred.
	 *
	 * @param line the line.
	 * @see 	   #getLine
	 */
	public void setLine(int line)
	{
		m_Line = line;
	}
	
	/**
	 * Sets the password (if any) set by a password command to specify the usage password to use
	 * with the command.
	 *
	 * @param password the password.
	 */
	public void setPassword(String password)
	{
		m_Password = password;
	}
	
	/**
	 * Sets whether to stop the script engine on error.
	 *
	 * @param stopOnError true stops the engine the next time an error occurs.
	 */
	public void setStopOnError(boolean stopOnError)
	{
		// Only records the flag; nothing in this class acts on it.
		m_StopOnError = stopOnError;
	}
	
	/**
	 * Sets the type of the exception.
	 *
	 * @param type the type.
	 */
	public void setType(int type)
	{
		m_Type = type;
	}
	
	/**
	 * Gets the description of this exception.
	 *
	 * @return the description.
	 */
	public String toString()
	{
		// Returns only the description, matching getMessage, not the usual class-name prefix.
		return m_Description;
	}

}
