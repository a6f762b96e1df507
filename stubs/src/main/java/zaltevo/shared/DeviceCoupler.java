/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

import java.io.Reader;
import java.io.Writer;

/** What the host calls on the plug-in's entry class. */
public interface DeviceCoupler
{
    void initialization(SALinkPath[] linkPaths) throws DeviceCouplerCreationException;

    void addLinkPathList(SALinkPath[] linkPaths);

    ManagementApp createManagementApp();

    MonitorControl createMonitor();

    ScriptEngineControl createScriptEngine(Reader reader, Writer writer);

    boolean isManagementAppRunning();

    void shutdown();
}
