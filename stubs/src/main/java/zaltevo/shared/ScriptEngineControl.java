/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

import java.io.Reader;

/** The plug-in's script engine, as the host drives it. */
public interface ScriptEngineControl
{
    /** Runs the script, or with true only checks its syntax; 0 at its end, 1 when cancelled. */
    int execute(boolean syntaxOnly) throws ScriptExceptionControl;

    void cancel();

    void initialize(Reader reader);

    void usePassword(String password);
}
