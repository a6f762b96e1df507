/*
 * A synchronized cache that maps each ManagementObjectReference to its object. swizzleReferences
 * implementations query it to turn stored references into direct links. updateManagementObject
 * replaces any earlier object stored under an equal key.
 */
package zaltevo.v0701api01.sam.jal;

import java.util.Hashtable;

public class ObjectGraph
{
	private Hashtable m_ObjectCache;

	public ObjectGraph()
	{
		m_ObjectCache = new Hashtable();
	}

	public synchronized void clear()
	{
		m_ObjectCache.clear();
	}

	/** deletes an instance */
	public synchronized void deleteManagementObject(ManagementObjectReference ref)
	{
		m_ObjectCache.remove(ref);
	}

	/** resolve a reference to an instance */
	public synchronized ManagementObjectVersion resolveReference(ManagementObjectReference ref)
	{
		return (ManagementObjectVersion)m_ObjectCache.get(ref);
	}

	public int size()
	{
		return m_ObjectCache.size();
	}

    /** updates an instance */
	public synchronized void updateManagementObject(ManagementObjectVersion object)
	{
		m_ObjectCache.put(object.getReference(),object);
	}
}
