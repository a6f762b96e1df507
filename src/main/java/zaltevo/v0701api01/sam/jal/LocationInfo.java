/*
 * Wraps a location record and links it to its tray once swizzleReferences resolves the tray
 * reference through the ObjectGraph. getTrayInfo returns null until that happens, and stays null
 * while the tray reference is all zero.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.Location;

public class LocationInfo extends Location implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_TrayRef;
	private TrayInfo m_TrayInfo;

	public LocationInfo(Location other)
	{
		super(other);
		m_TrayRef = new ManagementObjectReference(other.getTrayRef().getRefToken());
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public TrayInfo getTrayInfo()
	{
		return m_TrayInfo;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		ManagementObjectVersion objectVersion = null;

		// if we already resolved this ref
		if (m_TrayInfo != null)
			return;
		// if this ref is NULL
		if (m_TrayRef.isNull())
			return;

		// try to resolve the ref
		m_TrayInfo = (TrayInfo)objectGraph.resolveReference(m_TrayRef);
		// Resolution recurses so the tray's own links are filled in as well.
		if (m_TrayInfo != null)
			m_TrayInfo.swizzleReferences(objectGraph);
		else
		{
			// The error message identifies the location by its slot number.
			String msg = new String("**** LocationInfo: slot " +
				getSlot() +
				" contains bad trayRef " +
				Trace.bytesToString(m_TrayRef.getRawRef()));
			System.err.println(msg);
			Trace.println(0, msg);
		}
	}

	public String toString()
	{
		return "LocationInfo";
	}
}
