package zaltevo.v0701api01.sam.scriptengine;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * A CharStream on a Reader that tracks line and column. Index 0 of the buffer
 * holds the last character of the previous token, so the end position is known
 * before the first character of a token is read.
 */
public class ASCII_CharStream implements CharStream
{
	private Reader m_Input;
	private char[] m_Buffer = new char[64];
	/** Line and column of each buffered character, at 2i and 2i+1. */
	private int[] m_Where = new int[128];
	/**
	 * Slot 0 is in use from the start and holds the position before the first character.
	 */
	private int m_Count = 1;
	/** Index of the last character read. */
	private int m_Pos;
	private int m_Line, m_Column;
	private boolean m_AfterCR;

	public ASCII_CharStream(Reader input, int startLine, int startColumn)
	{
		m_Input = input;
		m_Line = m_Where[0] = startLine;
		m_Column = startColumn;
		// One column before the start, so the position before any character is read is still
		// defined.
		m_Where[1] = startColumn - 1;
	}

	public char BeginToken() throws IOException
	{
		// Keeps the last character read and any backed-up ones after it. With m_Pos 5 and m_Count
		// 8, slots 5 to 7 move down to 0 to 2.
		m_Count -= m_Pos;
		System.arraycopy(m_Buffer, m_Pos, m_Buffer, 0, m_Count);
		System.arraycopy(m_Where, 2 * m_Pos, m_Where, 0, 2 * m_Count);
		m_Pos = 0;
		return readChar();
	}

	public char readChar() throws IOException
	{
		// The reader is asked only once every buffered character has been consumed. Backed-up
		// characters come back from the buffer with their recorded positions.
		if (m_Pos + 1 == m_Count)
		{
			int c = m_Input.read();
			if (c == -1)
				throw new IOException();
			if (m_Count == m_Buffer.length)
			{
				// Doubles, keeping m_Where twice as long as m_Buffer.
				m_Buffer = Arrays.copyOf(m_Buffer, 2 * m_Count);
				m_Where = Arrays.copyOf(m_Where, 4 * m_Count);
			}
			// Recorded before the counters move, so each character keeps its own position.
			m_Where[2 * m_Count] = m_Line;
			m_Where[2 * m_Count + 1] = m_Column;
			m_Buffer[m_Count++] = (char)c;
			// "\r\n" counts as one line end.
			if (c == '\r' || (c == '\n' && !m_AfterCR))
			{
				m_Line++;
				m_Column = 1;
			}
			else if (c != '\n')
				m_Column++;
			// Only the character just before counts, so "\r\r\n" is two line ends. A '\n' after
			// '\r' changes neither line nor column.
			m_AfterCR = c == '\r';
		}
		return m_Buffer[++m_Pos];
	}

	public void backup(int amount)
	{
		m_Pos -= amount;
	}

	public String GetImage()
	{
		// Slot 0 holds the previous token's character, so the image starts at 1.
		return new String(m_Buffer, 1, m_Pos);
	}

	public int getBeginLine()
	{
		return m_Where[2];
	}

	public int getBeginColumn()
	{
		return m_Where[3];
	}

	public int getEndLine()
	{
		return m_Where[2 * m_Pos];
	}

	public int getEndColumn()
	{
		return m_Where[2 * m_Pos + 1];
	}
}
