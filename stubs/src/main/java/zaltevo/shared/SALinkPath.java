/*
 * Stand-in for the host program's API, which the host hands the plug-in and which
 * can't be had here: only the members the plug-in implements or calls.
 */
package zaltevo.shared;

import java.net.InetAddress;

/** One path to a device: a controller's address, its ref and the array's id. */
public class SALinkPath
{
    private final InetAddress m_IPAddress;
    private final byte[] m_ControllerRef;
    private final byte[] m_SAId;

    public SALinkPath(InetAddress ipAddress, byte[] controllerRef, byte[] saId)
    {
        m_IPAddress = ipAddress;
        m_ControllerRef = controllerRef;
        m_SAId = saId;
    }

    public InetAddress getIPAddress()
    {
        return m_IPAddress;
    }

    public byte[] getControllerRef()
    {
        return m_ControllerRef;
    }

    public byte[] getSAId()
    {
        return m_SAId;
    }
}
