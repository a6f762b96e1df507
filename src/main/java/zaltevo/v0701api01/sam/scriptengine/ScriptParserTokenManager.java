package zaltevo.v0701api01.sam.scriptengine;

import java.io.IOException;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The scanner of ScriptParser. Keywords and value words are matched without
 * regard to case; white space and comments are skipped.
 */
public class ScriptParserTokenManager implements ScriptParserConstants
{
	/** Kinds of the keywords, value words and punctuation, by image. */
	private static final TreeMap m_Kinds = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	/** Group 1 is a floating point literal, group 4 an integer literal, else "0". */
	private static final Pattern m_Number = Pattern.compile(
		"((\\d+\\.\\d*|\\.\\d+)([eE][+-]?\\d+)?|\\d+[eE][+-]?\\d+)|(0[xX][\\da-fA-F]+|[1-9]\\d*)|0");

	static
	{
		// Images that begin with a quote are fixed words or punctuation, and the quotes are
		// stripped to make the key. Entries below 10 are never added.
		for (int i = 10; i < tokenImage.length; i++)
			if (tokenImage[i].charAt(0) == '"')
				m_Kinds.put(tokenImage[i].substring(1, tokenImage[i].length() - 1), new Integer(i));
		// These words must agree with the values in ScriptEngineStrings.
		String[] words = {"true false", "online offline", "bytes KB MB GB TB", "active passive",
			"multiMedia dataBase fileSystem"};
		int[] kinds = {BOOLEAN, AVAILABILITY_OPTIONS, CAPACITY_SPEC, MODE_FMT, USAGE_HINT_SPEC};
		// Put after the token images, so a word also present there takes the kind given here.
		// Lookup ignores case, so "Online" and "ONLINE" are the same word.
		for (int i = 0; i < words.length; i++)
		{
			String[] w = words[i].split(" ");
			for (int j = 0; j < w.length; j++)
				m_Kinds.put(w[j], new Integer(kinds[i]));
		}
	}

	private CharStream m_Stream;

	public ScriptParserTokenManager(CharStream stream)
	{
		m_Stream = stream;
	}

	public void ReInit(CharStream stream)
	{
		m_Stream = stream;
	}

	public Token getNextToken()
	{
		Token t = new Token();
		try
		{
			t.kind = scan();
			t.image = m_Stream.GetImage();
			t.beginLine = m_Stream.getBeginLine();
			t.beginColumn = m_Stream.getBeginColumn();
		}
		catch (IOException e)
		{
			// End of input gives an EOF token with an empty image at the position of the last
			// character read.
			t.kind = EOF;
			t.image = "";
			t.beginLine = m_Stream.getEndLine();
			t.beginColumn = m_Stream.getEndColumn();
		}
		return t;
	}

	/** Reads one token and returns its kind; IOException at the end of the input. */
	private int scan() throws IOException
	{
		int c = m_Stream.BeginToken();
		// Each skipped blank or comment begins a new token, so the image holds only the token's
		// own characters.
		while (" \t\r\n\f/".indexOf(c) >= 0)
		{
			if (c == '/')
			{
				c = next();
				if (c == '/')
					while ((c = next()) != -1 && c != '\n' && c != '\r')
						;
				else if (c == '*')
					for (int last = 0; (c = next()) != '/' || last != '*'; last = c)
					{
						if (c == -1)
							throw error();
					}
				else
					throw error();
			}
			c = m_Stream.BeginToken();
		}
		if (c == '"')
		{
			// A string may not cross a line, and its image includes both quotes.
			while ((c = next()) != '"')
				if (c == -1 || c == '\n' || c == '\r')
					throw error();
			return STRING_LITERAL;
		}
		if (Character.isJavaIdentifierStart((char)c))
		{
			// Words not in the table are identifiers.
			Integer kind = (Integer)m_Kinds.get(readWhile(null));
			return kind == null ? IDENTIFIER : kind.intValue();
		}
		if ((c >= '0' && c <= '9') || c == '.')
		{
			// Reads every character a number could contain, keeps the longest numeric prefix and
			// backs up the rest: "12+3" yields 12 and rescans "+3", while "0x1F" and "1.5e-3" are
			// kept whole.
			String run = readWhile("0123456789abcdefABCDEFxX.+-");
			Matcher m = m_Number.matcher(run);
			if (m.lookingAt())
			{
				m_Stream.backup(run.length() - m.end());
				// A leading 0 followed by digits matches only the 0, which matches neither group.
				return m.group(1) != null ? FLOATING_POINT_LITERAL : m.group(4) != null ? INTEGER_LITERAL : 101;
			}
			// Not a number, such as a lone '.', so only the first character stays and is looked up
			// as punctuation.
			m_Stream.backup(run.length() - 1);
		}
		Integer kind = (Integer)m_Kinds.get(String.valueOf((char)c));
		if (kind == null)
			throw error();
		return kind.intValue();
	}

	/** The next character, or -1 at the end of the input. */
	private int next()
	{
		try
		{
			return m_Stream.readChar();
		}
		catch (IOException e)
		{
			return -1;
		}
	}

	/** Reads on while the characters are in chars, or with null form a word; returns the image. */
	private String readWhile(String chars)
	{
		int c;
		while ((c = next()) != -1
			&& (chars == null ? Character.isJavaIdentifierPart((char)c) : chars.indexOf(c) >= 0))
			;
		// Puts back the character that ended the run, so it starts the next token.
		if (c != -1)
			m_Stream.backup(1);
		return m_Stream.GetImage();
	}

	private TokenMgrError error()
	{
		// Reports the first character of the token being scanned, at the token's start position.
		return new TokenMgrError("Lexical error at line " + m_Stream.getBeginLine()
			+ ", column " + m_Stream.getBeginColumn() + ": " + m_Stream.GetImage().charAt(0));
	}
}
