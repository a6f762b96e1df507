/*
 * Supplies the Recovery Guru's localized characters, icons and strings from the
 * recoveryguru/RecGuruStrings bundle, which the first of the three static lookups to run loads and
 * caches for later calls.
 */
package zaltevo.v0701api01.sam.recoveryguru;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class RecGuruResource extends SamResource
{
	/* All methods of this class are static, so no instance is needed. */
	protected RecGuruResource()
	{
	}

	// Resource bundle
	private static ResourceBundle m_Resource;

	public static char getChar(String key)
	{
		if (m_Resource == null)
			m_Resource = getResourceBundle("recoveryguru/RecGuruStrings");

		// Delegates to the inherited SamResource overload that takes the bundle as an explicit
		// argument.
		return getChar(key, m_Resource);
	}

	public static Icon getIcon(Class c, String name)
	{
		if (m_Resource == null)
			m_Resource = getResourceBundle("recoveryguru/RecGuruStrings");

		return getIcon(c, name, m_Resource);
	}

	public static String getString(String key)
	{
		if (m_Resource == null)
			m_Resource = getResourceBundle("recoveryguru/RecGuruStrings");

		return getString(key, m_Resource);
	}
}
