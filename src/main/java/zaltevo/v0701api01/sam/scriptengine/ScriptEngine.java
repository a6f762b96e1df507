package zaltevo.v0701api01.sam.scriptengine;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;

import java.io.Reader;
import java.io.Writer;

/**
 * The ScriptEngine class is the scripting language interpreter that
 * acts as a wrapper for multiple classes that are used to construct
 * and execute script commands.
 * <br><br>
 * You will use the script engine to execute script language commands
 * to perform operations on a storage array. For example, the ScriptEngine 
 * class is a useful tool for creating a script file to perform multiple
 * configuration operations on a storage subsystem. To execute commands
 * you must install script command files, program script command strings,
 * and invoke the execute() method.
 */
public class ScriptEngine implements ScriptEngineControl
{
	private ScriptParser m_ScriptParser;
	private CommandExecutor m_Executor;
	private ASCII_CharStream m_CharStream;

	/**
	 * Constructs an instance.
	 *
	 * @param storageArray specifies the array on which to execute the script commands.
	 * @param input the Reader specifies the input for the script engine.
	 * @param output the Writer specifies the output from the script engine.
	 */
	public ScriptEngine(StorageArrayFacade storageArray, Reader input, Writer output)
	{
		// The executor owns the output Writer and engine state such as password and stop-on-error;
		// the parser is handed it to run commands.
		m_Executor = new CommandExecutor(storageArray, output);
		// Line and column numbering start at 1 for a fresh input.
		m_CharStream = new ASCII_CharStream(input, 1, 1);
		
		m_ScriptParser = new ScriptParser(m_CharStream, m_Executor);
	}

	/**
	 * Cancel the current ScriptEngine operation.
	 */
	public void cancel()
	{
		// Cancellation goes to the parser, which drives execution.
		m_ScriptParser.cancel();
	}
	
	/**
	 * Executes the current set of commands in the form of a script file or a buffer of 
	 * script command strings.
	 *
	 * @param stopOnError whether to stop at the first error.
	 * @return the total number of commands executed. Negative values indicate an error occurred.
	 * @see #cancel
	 */
	public int execute(boolean stopOnError)
			throws ScriptException
	{
		// Not used; the parser result is returned directly.
		int returnValue = 0;
		
		// Returns the count of commands executed, negative on error; the parser may also throw
		// ScriptException.
		return(m_ScriptParser.execute(stopOnError));
	}
	
	/**
	 * Obtain the password currently in use by the script engine.
	 *
	 * @return the password.
	 */
	public String getPassword()
	{
		return m_Executor.getPassword();
	}
	
	/**
	 * Initialize the script engine without creating a new instance.
	 *
	 * @param input the Reader specifies the input for the script engine.
	 */
	public void initialize(Reader input)
	{
		// Reuses the parser and executor, so password, writer and stop-on-error carry over to the
		// new input.
		m_CharStream = new ASCII_CharStream(input, 1, 1);
		
		m_ScriptParser.initialize(m_CharStream);
	}
	
	/**
	 * Determine whether the script engine will continue execution following
	 * a script error.
	 *
	 * @return true indicates it will terminate the next time an error occurs.
	 * @see #setStopOnError
	 */
	public boolean isStopOnErrorSet()
	{
		return m_Executor.isStopOnErrorSet();
	}
	
	/**
	 * ReInitializes the script engine without creating a new instance. This allows you 
	 * to reuse the engine on another command line String, starting at the given
	 * line and column.
	 *
	 * @param input specifies the command set.
	 * @param line_Initial the line.
	 * @param column_Initial the column.
	 * @see #initialize
	 */
	public void reinitialize(Reader input, int line_Initial, int column_Initial)
	{
		// Positions start from the given values so errors report locations relative to the
		// surrounding text.
		m_CharStream = new ASCII_CharStream(input, line_Initial, column_Initial);
		m_ScriptParser.initialize(m_CharStream);
	}
	
	/**
	 * Sets whether the script engine will continue execution following
	 * a script error.
	 *
	 * @param state true indicates it will terminate the next time an error occurs.
	 * @see #isStopOnErrorSet
	 */
	public void setStopOnError(boolean state)
	{
		// Stored on the executor, so it outlives initialize and reinitialize calls.
		m_Executor.setStopOnError(state);
	}
	
	/**
	 * Resets the output from the command executor to a new Writer object. This 
	 * is only useful when you have fabricated a Writer for a script engine (for
	 * example by using a StringWriter) and you want to change that instance
	 * to a different Writer (for example, to a standard out or file Writer).
	 *
	 * @param output the Writer specifies the output from the script engine.
	 */
	public void setWriter(Writer output)
	{
		m_Executor.setWriter(output);
	}
	
	/**
	 * Specifies the password to use for the currently defined command set.
	 *
	 * @param password the password.
	 * @see 		 #getPassword
	 */
	public void usePassword(String password)
	{
		// Held by the executor and returned by getPassword.
		m_Executor.specifyPassword(password);
	}
}
