/*
 * Resolves localized strings, mnemonic characters, icons and error messages from resource bundles,
 * caching one global "SamStrings" bundle in a static field that is loaded on first use. Most
 * public lookups call loadGlobalResourceBundle first, which picks a locale-specific bundle name
 * through getResourceBundle and loads it once. Key lookups funnel through getString or getChar,
 * which turn a missing key into an empty string or a zero char rather than an exception. Icon
 * lookups read a file name from a bundle and resolve it as a class-relative resource.
 * getErrorString maps a numeric ReturnCode to a message key and formats the code into that
 * message.
 */
package zaltevo.v0701api01.sam;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.ReturnCode;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Contains convenience methods for using localized resources.
 */
public class SamResource 
{
	/**
	 * Shared global bundle, null until loadGlobalResourceBundle first succeeds; if loading fails
	 * it stays null and the load is attempted again on the next call.
	 */
	private static ResourceBundle m_GlobalResource = null;
	/**
	 * Instance kept only so its getClass() can resolve resource paths relative to this class's
	 * package; it is reassigned on every loadGlobalResourceBundle and getResourceBundle call.
	 */
	private static SamResource 	    m_SamClass = null;

	/**
	 * Protected, so this class creates its own instances for resource lookup while callers use
	 * only the static methods.
	 */
	protected SamResource(){}

	/**
	 * Returns the mnemonic (as a char) for the specified key
	 *
	 * @param key the key for mnemonic in the resource bundle
	 */

	public static char getChar(String key, ResourceBundle bundle)
	{
		// Zero char is the result whenever the key is missing or maps to an empty value.
		char result = (char)0;
		String str = null;
		try
		{
			str = bundle.getString(key);
		}
		catch(MissingResourceException e)
		{
			// A missing key is logged and treated like an empty value, so the caller gets (char)0
			// instead of an exception.
			str = "";
			Trace.println(8, "Resource#getMnemonic - Caught a missing resource exception for " + key);
		}
		// Only the first character counts as the mnemonic; for example a value of "File" yields
		// 'F'.
		if(str!= null && str.length()>0)
			result = str.charAt(0);
		return result;
	}

	/**
	* Return a localized error string using the specified ReturnCode instance.
	*
	* @param retCode
	*/

	public static String getErrorString(ReturnCode retCode)
	{
		String 	key    		= null;
		String 	retval 		= null;
		int 	retCodeVal 	= retCode.getValue();

		String msgPattern = null;
		Object[] args = new Object[1];
		// The code is passed as a preformatted String rather than an Integer, so a {0} placeholder
		// shows the raw digits; MessageFormat would otherwise apply locale number formatting,
		// which could print 1000 as "1,000".
		args[0] = Integer.toString(retCodeVal);

		// Each known numeric code selects its own message key; the numbering has gaps (for example
		// 95 through 98 and 1014) that fall through to the default key.
		switch(retCodeVal)
		{
		case 1: key = "JAL_RETCODE_OK";
															break;
		case 2: key = "JAL_RETCODE_ERROR";
															break;
		case 3: key = "JAL_RETCODE_BUSY";
															break;
		case 4: key = "JAL_RETCODE_ILLEGAL_PARAM";
															break;
		case 5: key = "JAL_RETCODE_NO_HEAP";
															break;
		case 6: key = "JAL_RETCODE_DRIVE_NOT_EXIST";
															break;
		case 7: key = "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";
															break;
		case 8: key = "JAL_RETCODE_NO_SPARES_ASSIGNED";
															break;
		case 9: key = "JAL_RETCODE_SOME_SPARES_ASSIGNED";
															break;
		case 10: key = "JAL_RETCODE_VOLUME_NOT_EXIST";
															break;
		case 11: key = "JAL_RETCODE_VOLUME_RECONFIGURING";
															break;
		case 12: key = "JAL_RETCODE_NOT_DUAL_ACTIVE";
															break;
		case 13: key = "JAL_RETCODE_TRY_ALTERNATE";
															break;
		case 14: key = "JAL_RETCODE_BACKGROUND";
															break;
		case 15: key = "JAL_RETCODE_NOT_IMPLEMENTED";
															break;
		case 16: key = "JAL_RETCODE_RESERVATION_CONFLICT";
															break;
		case 17: key = "JAL_RETCODE_VOLUME_DEAD";
															break;
		case 18: key = "JAL_RETCODE_INTERNAL_ERROR";
															break;
		case 19: key = "JAL_RETCODE_INVALID_REQUEST";
															break;
		case 20: key = "JAL_RETCODE_ICON_FAILURE";
															break;
		case 21: key = "JAL_RETCODE_VOLUME_FORMATTING";
															break;
		case 22: key = "JAL_RETCODE_ALT_REMOVED";
															break;
		case 23: key = "JAL_RETCODE_CACHE_SYNC_FAILURE";
															break;
		case 24: key = "JAL_RETCODE_INVALID_FILE";
															break;
		case 25:
															key = "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";
															break;
		case 26: key = "JAL_RETCODE_RECONFIG_FAILURE";
																			break;
		case 27: key = "JAL_RETCODE_NVRAM_ERROR";
															break;
		case 28: key = "JAL_RETCODE_FLASH_ERROR";
															break;
		case 29: key = "JAL_RETCODE_AUTH_FAIL_PARAM";
															break;
		case 30: key = "JAL_RETCODE_AUTH_FAIL_PASSWORD";
															break;
		case 31: key = "JAL_RETCODE_MEM_PARITY_ERROR";
															break;
		case 32:
															key = "JAL_RETCODE_INVALID_CONTROLLERREF";
															break;
		case 33:
															key = "JAL_RETCODE_INVALID_VOLUMEGROUPREF";
															break;
		case 34: key = "JAL_RETCODE_INVALID_VOLUMEREF";
															break;
		case 35: key = "JAL_RETCODE_INVALID_DRIVEREF";
															break;
		case 36:
															key = "JAL_RETCODE_INVALID_FREEEXTENTREF";
															break;
		case 37:
															key = "JAL_RETCODE_VOLUME_OFFLINE";
															break;
		case 38:
															key = "JAL_RETCODE_VOLUME_NOT_OPTIMAL";
															break;
		case 39:
															key = "JAL_RETCODE_MODESENSE_ERROR";
															break;
		case 40:
															key = "JAL_RETCODE_INVALID_SEGMENTSIZE";
															break;
		case 41:
															key = "JAL_RETCODE_INVALID_CACHEBLKSIZE";
															break;
		case 42:
															key = "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";
															break;
		case 43:
															key = "JAL_RETCODE_INVALID_FLUSH_AMOUNT";
															break;
		case 44:
															key = "JAL_RETCODE_INVALID_LABEL";
															break;
		case 45:
															key = "JAL_RETCODE_INVALID_CACHE_MODIFIER";
															break;
		case 46:
															key = "JAL_RETCODE_INVALID_READAHEAD";
															break;
		case 47:
															key = "JAL_RETCODE_INVALID_RECONPRIORITY";
															break;
		case 48:
															key = "JAL_RETCODE_INVALID_SCANPERIOD";
															break;
		case 49:
															key = "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";
															break;
		case 50: key = "JAL_RETCODE_INVALID_REGIONID";
																			break;
		case 51:
															key = "JAL_RETCODE_INVALID_FIBREID";
															break;
		case 52:
															key = "JAL_RETCODE_INVALID_ENCRYPTION";
															break;
		case 53:
															key = "JAL_RETCODE_INVALID_RAIDLEVEL";
															break;
		case 54:
															key = "JAL_RETCODE_INVALID_EXPANSION_LIST";
															break;
		case 55:
															key = "JAL_RETCODE_NO_SPARES_DEASSIGNED";
															break;
		case 56:
															key = "JAL_RETCODE_SOME_SPARES_DEASSIGNED";
															break;
		case 57:
															key = "JAL_RETCODE_PART_DUP_ID";
															break;
		case 58:
															key = "JAL_RETCODE_PART_LABEL_INVALID";
															break;
		case 59:
															key = "JAL_RETCODE_PART_NODE_NONEXISTENT";
															break;
		case 60:
															key = "JAL_RETCODE_PART_PORT_ID_INVALID";
															break;
		case 61:
															key = "JAL_RETCODE_PART_VOLUME_NONEXISTENT";
															break;
		case 62:
															key = "JAL_RETCODE_PART_LUN_COLLISION";
															break;
		case 63:
															key = "JAL_RETCODE_PART_VOL_MAPPING_EXISTS";
															break;
		case 64:
															key = "JAL_RETCODE_PART_MAPPING_NONEXISTENT";
															break;
		case 65:
															key = "JAL_RETCODE_PART_NO_HOSTPORTS";
															break;
		case 66:
															key = "JAL_RETCODE_IMAGE_TRANSFERRED";
															break;
		case 67:
															key = "JAL_RETCODE_FILE_TOO_LARGE";
															break;
		case 68:
															key = "JAL_RETCODE_INVALID_OFFSET";
															break;
		case 69:
															key = "JAL_RETCODE_OVERRUN";
															break;
		case 70:
															key = "JAL_RETCODE_INVALID_CHUNKSIZE";
															break;
		case 71:
															key = "JAL_RETCODE_INVALID_TOTALSIZE";
															break;
		case 72:
															key = "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";
															break;
		case 73:
															key = "JAL_RETCODE_SPAWN_ERROR";
															break;
		case 74:
															key = "JAL_RETCODE_VOLTRANSFER_ERROR";
															break;
		case 75:
															key = "JAL_RETCODE_INVALID_DLSTATE";
															break;
		case 76:
															key = "JAL_RETCODE_CACHECONFIG_ERROR";
															break;
		case 77:
															key = "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";
															break;
		case 78:
														key = "JAL_RETCODE_DRIVE_NOT_OPTIMAL";
														break;
		case 79:
														key = "JAL_RETCODE_DRIVE_REMOVED";
														break;
		case 80:
														key = "JAL_RETCODE_DUPLICATE_DRIVES";
														break;
		case 81:
														key = "JAL_RETCODE_NUMDRIVES_ADDITIONAL";
														break;
		case 82:
														key = "JAL_RETCODE_NUMDRIVES_GROUP";
														break;
		case 83:
														key = "JAL_RETCODE_DRIVE_TOO_SMALL";
														break;
		case 84:
														key = "JAL_RETCODE_CAPACITY_CONSTRAINED";
														break;
		case 85:
														key = "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";
														break;
		case 86:
														key = "JAL_RETCODE_PART_IS_UTM_LUN";
														break;
		case 87:
														key = "JAL_RETCODE_SOME_SPARES_TOO_SMALL";
														break;
		case 88:
														key = "JAL_RETCODE_SPARES_SMALL_UNASSIGNED";
														break;
		case 89:
														key = "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS";
														break;
		case 90:
														key = "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS";
														break;
		case 91:
														key = "JAL_RETCODE_INVALID_SAFE_ID";
														break;
		case 92:
														key = "JAL_RETCODE_INVALID_SAFE_KEY";
														break;
		case 93:
														key = "JAL_RETCODE_INVALID_SAFE_CAPABILITY";
														break;
		case 94:
														key = "JAL_RETCODE_INVALID_SAFE_VERSION";
														break;
		case 99:key = "JAL_RETCODE_UTM_CONFLICT";
															break;

		case 1000: key = "JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE";
																			break;
		case 1001: key = "JAL_RETCODE_INVALID_REFERENCE";
																			break;
		case 1002: key = "JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR";
																			break;
		case 1003: key = "JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH";
																			break;
		case 1004: key = "JAL_RETCODE_CLOCKS_OUT_OF_SYNC";
																			break;
		case 1005: key = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1";
																			break;
		case 1006: key = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2";
																			break;
		case 1007: key = "JAL_RETCODE_CNTLR_A_UNREACHABLE";
																			break;
		case 1008: key = "JAL_RETCODE_CNTLR_B_UNREACHABLE";
																			break;
		case 1009: key = "JAL_RETCODE_MGMT_PATH_NOT_PROVIDED";
																			break;
		case 1010: key = "JAL_RETCODE_NO_PATH_TO_CNTLR_A";
																			break;
		case 1011: key = "JAL_RETCODE_NO_PATH_TO_CNTLR_B";
																			break;
		case 1012: key = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1";
																			break;
		case 1013: key = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2";
																			break;
		case 1015: key = "JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE";
																			break;
		case 1016: key = "JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE";
																			break;
		case 1017: key = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A";
																			break;
		case 1018: key = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B";
																			break;
		// Any value without its own case, such as 0, 97 or 1014, uses the generic default message,
		// which can still show the number through {0}.
		default:key = "JAL_RETCODE_DEFAULT";
															break;

		}
		// A missing key comes back as an empty pattern, so the formatted result is then an empty
		// string.
		msgPattern = SamResource.getGlobalString(key);
		retval = MessageFormat.format(msgPattern, args);
		return retval;
	}

	/**
	 * Returns the mnemonic (as a char) for the specified key in the
	 * SamStrings Locale bundle.
	 *
	 * @param key the key for mnemonic in the resource bundle
	 */


	public static char getGlobalChar(String key)
	{
		// Ensures the global bundle and m_SamClass are set before the lookup.
		loadGlobalResourceBundle();
		return getChar(key,m_GlobalResource);
	}

	/**
	 * Returns the image icon for the specified key
	 *
	 * @param key the key for the icon name in the resource bundle
	 */

	public static Icon getGlobalIcon(String key)
	{
		Icon icon = null;

		loadGlobalResourceBundle();

		// An empty name means the key was missing or empty, and the method then returns null
		// without trying to load anything.
		String name = getString(key,m_GlobalResource);

		if(name.length()>0)
		{
			// Because m_SamClass is always a SamResource instance, a relative name resolves
			// against this class's package.
			Class c = m_SamClass.getClass();

			URL borderimage = c.getResource(name);

			if(borderimage == null)
			{
				// Null is returned when the named image cannot be located, so callers must handle
				// a missing icon.
				Trace.println(8, "Call to getGlobalIcon() returned a null URL for" + key);
			}
			else
				icon = new ImageIcon(borderimage);
		}
		return icon;
	}

	/**
	 * Returns the string for the specified key in the
	 * SamStrings Locale bundle
	 *
	 * @param key the key for string in the resource bundle
	 */

	public static String getGlobalString(String key)
	{
		loadGlobalResourceBundle();
		return getString(key, m_GlobalResource);
	}

	/**
	 * Returns the image icon for the specified key
	 *
	 * @param c the class used to find the resource file
	 * @param key the key for the icon name in the resource bundle
	 */
	public static Icon getIcon(Class c, String key)
	{
		Icon icon = null;

		loadGlobalResourceBundle();

		// The name comes from the global bundle, but it is resolved relative to the
		// caller-supplied class c, so the image must sit beside c.
		String name = getString(key,m_GlobalResource);

		if(name.length()>0)
		{
			URL borderimage = c.getResource(name);

			if(borderimage == null)
			{
				Trace.println(8, "Call to getIcon() returned a null URL for" + key);
			}
			else
				icon = new ImageIcon(borderimage);
		}
		return icon;
	}

	/**
	 * Returns the image icon for the specified key
	 *
	 * @param c the class used to find the resource file
	 * @param key the key for the icon name in the resource bundle
	 */
	public static Icon getIcon(Class c, String key, ResourceBundle bundle)
	{
		Icon icon = null;

		// Same lookup as the two-argument getIcon but using the caller's bundle; no global bundle
		// is loaded here.
		String name = getString(key,bundle);

		if(name.length()>0)
		{
			URL borderimage = c.getResource(name);

			if(borderimage == null)
			{
				Trace.println(8, "Call to getIcon() returned a null URL for" + key);
			}
			else
				icon = new ImageIcon(borderimage);
		}
		return icon;
	}

	/**
	 * Returns the ResourceBundle for the input base name
	 *
	 * @param baseName the base name
	 */

	public static ResourceBundle getResourceBundle(String baseName)
	{
		ResourceBundle Bundle = null;

		// The JVM default locale decides which localized variant is tried first.
		Locale currentLocale = Locale.getDefault();

		String language = currentLocale.getLanguage();
		String country = currentLocale.getCountry();
		String variant = currentLocale.getVariant();

		String tempName = baseName;

		String resourceFile = null;

		m_SamClass = new SamResource();

		// Parts are appended only in order: country needs a language and variant needs a country.
		// For example, locale en_US with base "SamStrings" gives "SamStrings_en_US".
		if(language.length()>0)
		{
			tempName += "_" + language;
			if(country.length()>0)
			{
				tempName += "_" + country;
				if(variant.length()>0)
				{
					tempName += "_" + variant;
				}
			}
		}

		boolean found = false;

		// Fallback walk, traced for en_US: "SamStrings_en_US.class", then "SamStrings_en.class",
		// then "SamStrings.class". The loop ends at the first name found, or when no underscore
		// remains to strip.
		while(!found)
		{
			resourceFile = tempName + ".class";

			Trace.println(8, "getResourceBundle: Trying to find resource file " + resourceFile);

			// Only compiled class bundles are probed, and only relative to this class's package.
			if(m_SamClass.getClass().getResource(resourceFile)!= null)
			{
				found = true;

				Trace.println(8, "getResourceBundle: Found resource file " + resourceFile + ". Getting resource bundle.");
			}
			else
			{
				Trace.println(8, "getResourceBundle: Resource file " + resourceFile + " was not found");

				// The last underscore marks the most specific locale part still attached to the
				// name.
				int index = resourceFile.lastIndexOf("_");

				if((resourceFile.compareTo(baseName)==0) || (index == -1))
				{
					found = true;

					Trace.println(8, "getResourceBundle: Unable to find any locale specific resource files. Loading the default.");

					break;
				}
				else
				{
					// Dropping the last "_part" together with ".class" moves to the next less
					// specific name, which the next pass tests again.
					tempName = resourceFile.substring(0,index);
				}
			}
		}

		// Removes the ".class" suffix that was added for probing, leaving the bare bundle name.
		int index = resourceFile.lastIndexOf(".class");

		if(index!=-1)
			resourceFile = resourceFile.substring(0,index);

		// The path is hard-coded to this package, so baseName must name a bundle in
		// zaltevo/v0701api01/sam.
		String resourcePath = "zaltevo/v0701api01/sam/" + resourceFile;

		Trace.println(8, "getResourceBundle: Loading resource bundle " + resourcePath );

		try
		{
			// The empty locale makes the name chosen above the one requested, instead of having
			// getBundle apply the default locale again.
			Bundle = ResourceBundle.getBundle(resourcePath, new Locale("", "", ""));
		}
		catch(MissingResourceException e)
		{
			// Callers receive null when no bundle could be loaded under the chosen name.
			Bundle = null;
			Trace.println(8, "getResourceBundle: Unable to load resource file " + resourcePath);
		}

		return Bundle;
	}

	/**
	 * Returns the string for the specified key in the SamStrings Locale
	 * bundle
	 *
	 * @param key the key for text in the resource bundle
	 */

	public static String getString(String key)
	{
		loadGlobalResourceBundle();

		String str = null;
		try
		{
		// Reads from the shared global bundle; only a MissingResourceException is turned into an
		// empty string here.
		str = m_GlobalResource.getString(key);
		}
		catch(MissingResourceException e)
		{
			str = "";
			Trace.println(8, "Resource#getString - Caught a missing resource exception for " + key);
		}
		return str;
	}

	/**
	 * Returns the string for the specified key
	 *
	 * @param key the key for text in the resource bundle
	 */

	public static String getString(String key, ResourceBundle bundle)
	{
		String str = null;
		try
		{
			str = bundle.getString(key);
		}
		catch(MissingResourceException e)
		{
			// An empty string stands for "not found"; the icon methods test for it with length()
			// before resolving any resource.
			str = "";
			Trace.println(8, "SamResource#getString - Caught a missing resource exception for " + key);
		}
		return str;
	}

	/**
	 * Initialize the global resource bundles so icons and strings can be loaded
	 * from them.
	 */

	private static void loadGlobalResourceBundle()
	{
		// The global bundle is built once and then reused by every later lookup.
		if(m_GlobalResource == null)
		{
			m_GlobalResource = SamResource.getResourceBundle("SamStrings");
		}

		// A fresh instance is set on every call, so the icon methods can always call getClass() on
		// m_SamClass.
		m_SamClass = new SamResource();
	}

}
