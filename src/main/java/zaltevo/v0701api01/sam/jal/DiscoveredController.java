package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.SAIdentifier;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * Serializable, so the address array, controller ref and array identifier it holds must also be
 * serializable when this object is serialized.
 */
public class DiscoveredController implements Serializable
{
    private InetAddress[] m_InetAddress;
    private ControllerRef m_ControllerRef;
    private SAIdentifier  m_SaId;

    /**
     * Contructor for DiscoveredController
     * @param controllerRef     ControllerRef for this RAID controller
     * @param saId              StorageArray Identifier
     * @param inetAddresses     IP addresses associated with these controllers
     */
    public DiscoveredController(ControllerRef controllerRef, SAIdentifier saId, InetAddress[] inetAddresses)
    {
        m_ControllerRef = controllerRef;
        m_SaId = saId;
        m_InetAddress = inetAddresses;
    }

    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    }

    /**
     * Returns the IP addresses of this DiscoveredController.
     */
    public InetAddress[] getIPAddresses()
    {
        // Returns the stored array itself, so changes made by the caller also change this object.
        return m_InetAddress;
    }

    public SAIdentifier getSaId()
    {
        return m_SaId;
    }

	/**
	 * Returns whether this DiscoveredController has at least one IP address.
	*/
	public boolean isManageable()
	{
		boolean retval = true;
		
		// A null address array throws NullPointerException here instead of returning false.
		if (m_InetAddress.length < 1)
		{
			retval = false;
		}
		return (retval);
	}
}
