/*
 * Turns link paths, each giving an IP address, a controller reference token and an array id, into
 * DiscoveredController objects and builds one StorageArrayFacade from them. initialization must
 * succeed first: addLinkPathList and each create method call verifyStorageArrayFacadeMember, which
 * throws IllegalStateException while the facade is null. The facade is then shared by the
 * management frame, the status monitor and every script engine made here; the frame and monitor
 * are cached and reused, while script engines are new on each call. shutdown stops the cached
 * frame and monitor before closing the facade and clearing it.
 */
package zaltevo.v0701api01.sam.coupler;

import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.DiscoveredController;
import zaltevo.v0701api01.sam.jal.JALReturnCode;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.main.MainFrame;
import zaltevo.v0701api01.sam.main.PasswordEnter;
import zaltevo.v0701api01.sam.scriptengine.ScriptEngine;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.SAIdentifier;
import zaltevo.v0701api01.symbol.SYMbolRef;

import java.net.InetAddress;
import java.io.Reader;
import java.io.Writer;

public class SADeviceCoupler
    implements DeviceCoupler
{

    private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Cached frame, replaced by createManagementApp once it no longer reports running.
	 */
	private MainFrame m_SAM;
    /**
     * Cached monitor, built once by createMonitor and cleared only by shutdown.
     */
    private SAStatusMonitor m_SAStatusMonitor;

	private static final String COUPLERTHREADNAME = "CouplerThread";

	public void addLinkPathList(SALinkPath [] aSALinkPath)
	{
		InetAddress iPAddress = null;
		SYMbolRef crefSYM = null;
		DiscoveredController [] newDiscoveredControllers = null;

		verifyStorageArrayFacadeMember();


		// A ControllerRef is built per path only to format its token for the trace, then
		// discarded.
		if (Trace.isTracing(23)) {
		    for (int i = 0; i < aSALinkPath.length; i++)
	        {
			    iPAddress = aSALinkPath[i].getIPAddress();

				crefSYM = new ControllerRef();
				((ControllerRef) crefSYM).setRefToken(aSALinkPath[i].getControllerRef());

		        Trace.println(23, "addLinkPathList : " + i +
						              " IP Address  = " + iPAddress.getHostAddress());

				Trace.println(23, "addLinkPathList : " + i +
				                      " Controller Ref = " + Trace.bytesToString(crefSYM.getRefToken()));
    	    }
		} // isTracing


	    // New controllers reach the facade only through this conversion and the add call below.
	    newDiscoveredControllers = setDiscoveredControllers(aSALinkPath);

		if (newDiscoveredControllers != null)
	       m_StorageArrayFacade.addDiscoveredControllers(newDiscoveredControllers);

	} // addLinkPathList

    /**
     * Synchronized, so two callers cannot both find a missing or stopped frame and each build one.
     * A running frame is brought to the front and returned; a stopped or absent one is replaced by
     * a new MainFrame on the same facade.
     */
    public synchronized ManagementApp createManagementApp()
    {
        verifyStorageArrayFacadeMember();

        if (m_SAM != null)
		{
			if (m_SAM.isRunning() == true) {
				Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
				m_SAM.toFront();
				return m_SAM;
			}
			else {
				Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
				m_SAM = new MainFrame(m_StorageArrayFacade);
				return m_SAM;
			}
		}
		else
		{
			Trace.println(23, "createManagementApp : m_SAM = null : creating new SAM!");
			m_SAM = new MainFrame(m_StorageArrayFacade);
			return m_SAM;
		}
    } // createManagementApp

    public MonitorControl createMonitor()
    {
        verifyStorageArrayFacadeMember();

	// Returns the cached monitor even when it is no longer running; only shutdown clears it.
	if (m_SAStatusMonitor != null)
		return m_SAStatusMonitor;


        Trace.println(23, "createMonitor : m_MonitorControl == null : creating new Monitor!");
        m_SAStatusMonitor = new SAStatusMonitor(m_StorageArrayFacade);
        return m_SAStatusMonitor;
    }

    /**
     * Each call builds a fresh ScriptEngine on the shared facade with the given reader and writer;
     * this class keeps no reference to it.
     */
    public synchronized ScriptEngineControl createScriptEngine(Reader aReader, Writer aWriter)
    {
        ScriptEngine aScriptEngine = null;

        verifyStorageArrayFacadeMember();

        Trace.println(23, "createScriptEngine : creating new ScriptEngine!");
        aScriptEngine = new ScriptEngine(m_StorageArrayFacade, aReader, aWriter);

        return aScriptEngine;
    }

	public void initialization(SALinkPath [] aSALinkPath) throws DeviceCouplerCreationException
	{
		DiscoveredController []apDiscoveredControllers = null;
		SALinkPath [] apTempLinkPathList = aSALinkPath;

		InetAddress apIPAddress = null;
		SYMbolRef aControllerRefSYM = null;

		if (Trace.isTracing(23)) {
	        for (int i = 0; i < apTempLinkPathList.length; i++) {
			    apIPAddress = apTempLinkPathList[i].getIPAddress();

				aControllerRefSYM = new ControllerRef();
				((ControllerRef) aControllerRefSYM).setRefToken(apTempLinkPathList[i].getControllerRef());

		        Trace.println(23, "initialization : " + i +
						              " IP Address  = " + apIPAddress.getHostAddress());

				Trace.println(23, "initialization : " + i +
				                      " Controller Ref = " + Trace.bytesToString(aControllerRefSYM.getRefToken()));
    	    }

		} // isTracing

		// Paths are converted before the facade exists, so a conversion failure leaves the facade
		// field untouched.
		apDiscoveredControllers = setDiscoveredControllers(apTempLinkPathList);

 	    // try to create the storageArrayFacade
		try
		{
		   Trace.println(23, "initialization : creating new StorageArrayFacade");
		   // When this constructor throws ManagementOperationFailedException, the field keeps its
		   // previous value and the catch turns the JALReturnCode into a localized message,
		   // rethrown as DeviceCouplerCreationException.
		   m_StorageArrayFacade = new StorageArrayFacade(apDiscoveredControllers);

           // The password prompt is attached right after creation, before initialization returns.
           PasswordEnter aPasswordEnter = new PasswordEnter();
           m_StorageArrayFacade.setPasswordEntry(aPasswordEnter);

		}
		catch (ManagementOperationFailedException aManagementOperationFailedException)
		{
			JALReturnCode aReturnCode = aManagementOperationFailedException.getJALReturnCode();

			String aErrorString = SamResource.getErrorString(aReturnCode);

			Trace.println(23, "initialization : creating SAF exception: " + aErrorString);
			Trace.println(23, "initialization : throwing SADeviceCouplerCreationException");

			throw new DeviceCouplerCreationException(aErrorString);

		} // MOFE

    } // initialization


	/**
	 * Decides by isVisible, whereas createManagementApp decides reuse by isRunning.
	 */
	public synchronized boolean isManagementAppRunning()
	{
		if (m_SAM != null && m_SAM.isVisible()) {
			return true;
		}
		return false;
	} // isManagementAppRunning

	/**
	 * Builds one DiscoveredController per path, in the same order, each with a one-element address
	 * array and the path's token and id wrapped in new ControllerRef and SAIdentifier objects; two
	 * paths give an array of length 2, an empty array gives an empty one. The trace argument is
	 * built before the call even when tracing is off, so a null IP address raises
	 * NullPointerException here.
	 */
	private DiscoveredController []setDiscoveredControllers(SALinkPath []aSALinkPath)
	{
        DiscoveredController []aDiscoveredControllers = null;
		ControllerRef aControllerRef = null;
		SAIdentifier aEnclosureId = null;
		InetAddress []aInetAddress = null;

        aDiscoveredControllers = new DiscoveredController [aSALinkPath.length];

        for (int temp = 0; temp < aSALinkPath.length; temp++)
		{
            aControllerRef = new ControllerRef();
			aControllerRef.setRefToken(aSALinkPath[temp].getControllerRef());

            aEnclosureId = new SAIdentifier();
			  aEnclosureId.
			    setWorldWideName(aSALinkPath[temp].getSAId());

			aInetAddress = new InetAddress[1];
			aInetAddress[0] = aSALinkPath[temp].getIPAddress();

            Trace.println(23, "setDiscoveredControllers : Creating DiscoveredController object: " +
			                  temp + " : "  + aInetAddress[0].getHostAddress());

            aDiscoveredControllers[temp] = new DiscoveredController (aControllerRef, aEnclosureId, aInetAddress);

		} // for

		return aDiscoveredControllers;

	} // setDiscoveredControllers

    /**
     * The monitor and frame are stopped before the facade is closed, since both were built on it.
     * Nulling the facade makes later create calls fail until initialization runs again. A monitor
     * that is not running is not stopped again, but it is cleared too.
     */
    public void shutdown()
    {
        if (m_SAStatusMonitor != null && m_SAStatusMonitor.isRunning() == true)
        {
            Trace.println(23, "shutdown : shutting down m_SAStatusMonitor!");
            m_SAStatusMonitor.stop();
        }
        m_SAStatusMonitor = null;

        if (m_SAM != null) {
			Trace.println(23, "shutdown : shutting down m_SAM!");
			m_SAM.stop();
			m_SAM = null;
		}

        if (m_StorageArrayFacade != null) {
            Trace.println(23, "shutdown : shutting down m_StorageArrayFacade!");
            m_StorageArrayFacade.close();
            m_StorageArrayFacade = null;
        }
    }

    /**
     * Guard for addLinkPathList and the create methods; isManagementAppRunning and shutdown do not
     * call it.
     */
    private void verifyStorageArrayFacadeMember()
    {
        if (m_StorageArrayFacade == null)
        {
            Trace.println(23, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!");
            throw new IllegalStateException("No StorageArrayFacade");
        }
    }
}
