/*
 * Looks up event characters and strings in the util/EventStrings bundle, loading it on first use
 * and passing each lookup to the SamResource helpers.
 */
package zaltevo.v0701api01.sam.util;

import zaltevo.v0701api01.sam.SamResource;

import java.util.ResourceBundle;

public class EventResource extends SamResource {
	
	protected EventResource() {
	}
	
	/**
	 * Stays null until either getter first runs, then is shared by both.
	 */
	private static ResourceBundle m_Resource;
	
	public static char getChar( String key ) {
		if( m_Resource == null )
			m_Resource = getResourceBundle( "util/EventStrings" );
		return SamResource.getChar( key, m_Resource );
	}
	
	public static String getString( String key ) {
		if( m_Resource == null )
			m_Resource = getResourceBundle( "util/EventStrings" );
		return SamResource.getString( key, m_Resource );
	}
	
}
