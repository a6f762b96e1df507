package zaltevo.v0701api01.sam.scriptengine;

import java.io.IOException;

/**
 * The character input of ScriptParserTokenManager. readChar and BeginToken throw
 * IOException at the end of the input.
 */
public interface CharStream
{
	/** Starts a new token and returns its first character. */
	char BeginToken() throws IOException;

	/**
	 * Characters put back by backup are returned again before any new input.
	 */
	char readChar() throws IOException;

	/** Puts back the last amount characters read. */
	void backup(int amount);

	/** The characters read since BeginToken. */
	String GetImage();

	/**
	 * Position of the first character of the current token.
	 */
	int getBeginLine();

	int getBeginColumn();

	/** Line of the last character read. */
	int getEndLine();

	int getEndColumn();
}
