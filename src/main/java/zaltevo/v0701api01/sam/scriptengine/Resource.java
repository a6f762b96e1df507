package zaltevo.v0701api01.sam.scriptengine;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

/**
 * A package wrapper for SamResource that can be used by all classes in
 * the script engine.
 */
class Resource extends SamResource
{
	private static ResourceBundle m_Resource;


	/**
	 * No argument constructor for subclassing. 
	 */
	protected Resource()
	{
	}

	/**
	 * Looks up a single character by key in the script engine bundle.
	 */
	public static char getChar(String key)
	{
		// The bundle loads lazily on first use and is cached; the check is not synchronized.
		if(m_Resource == null)
			m_Resource= getResourceBundle("scriptengine/ScriptEngineStrings");
			
		return getChar(key, m_Resource);
	}
	
	public static String getString(String key)
	{
		if(m_Resource == null)
			m_Resource= getResourceBundle("scriptengine/ScriptEngineStrings");
			
		return getString(key, m_Resource);
	}
}
