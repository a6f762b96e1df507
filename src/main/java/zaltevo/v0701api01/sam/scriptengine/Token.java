package zaltevo.v0701api01.sam.scriptengine;

/**
 * A token read by ScriptParserTokenManager; kind is one of ScriptParserConstants.
 */
public class Token
{
	public int kind;
	public int beginLine, beginColumn;
	public String image;
	/**
	 * Links to the following token in the chain read by the token manager.
	 */
	public Token next;
}
