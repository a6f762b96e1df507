/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

/**
 * An error of a script run. Types: 0 syntax, 1 restart, 2 device command failed,
 * 4 and 5 command not done, 6 device refresh failed.
 */
public abstract class ScriptExceptionControl extends Exception
{
    public abstract int getType();

    public abstract int getLine();
}
