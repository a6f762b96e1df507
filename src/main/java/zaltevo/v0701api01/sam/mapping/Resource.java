/*
 * Looks up strings, chars and icons in the mapping bundle. The bundle is loaded on the first call
 * to any getter and cached in a static field, and each lookup is passed to the matching
 * SamResource helper.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Used for getting Strings, chars and Icons from the mapping resource bundle.
 */
class Resource
	extends SamResource
	{
	private static ResourceBundle m_Resource;

	protected Resource()
		{
		}

	static public char getChar(String key)
		{
		if (m_Resource == null)
			m_Resource = getResourceBundle("mapping/MappingStrings");

		return getChar(key, m_Resource);
		}

	static public Icon getIcon(Class resClass, String key)
		{
		if (m_Resource == null)
			m_Resource = getResourceBundle("mapping/MappingStrings");

		return getIcon(resClass, key, m_Resource);
		}

	static public String getString(String key)
		{
		if (m_Resource == null)
			m_Resource = getResourceBundle("mapping/MappingStrings");

		return getString(key, m_Resource);
		}
	}
