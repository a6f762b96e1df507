package zaltevo.v0701api01.sam.scriptengine;

/**
 * Thrown by ScriptParserTokenManager for a lexical error.
 */
public class TokenMgrError extends Error
{
	/**
	 * An Error rather than an Exception, so catch (Exception) blocks let it through.
	 */
	public TokenMgrError(String message)
	{
		super(message);
	}
}
