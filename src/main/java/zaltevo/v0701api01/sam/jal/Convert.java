/*
 * Converts between raw numbers and text for display and parsing. Bytes and ints become binary or
 * lowercase hex digit strings, and hex-pair strings become byte arrays. Each value is split into
 * 4-bit nibbles, and each nibble indexes the two lookup tables below. All members are static, and
 * the private constructor keeps the class from being instantiated.
 */
package zaltevo.v0701api01.sam.jal;

public class Convert
{
    //
    // Platform line separator used when breaking hex output into lines.
    //
    static final String m_NewLine = System.getProperty("line.separator");

    /**
     * Index is a nibble value 0 to 15, so entry n is the hex digit for n.
     */
    private static String[] m_HexTable =
    {
        "0", "1", "2", "3", "4", "5", "6", "7",
        "8", "9", "a", "b", "c", "d", "e", "f"
    };

    /**
     * Same nibble indexing as the hex table, giving four binary digits per nibble.
     */
    private static String[] m_BinTable =
    {
        "0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111",
        "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111"
    };

    private Convert()
    {
        // Not to be called
    }

    public static String toBin(byte b)
    {
        StringBuffer buffer = new StringBuffer(3);
        // The & 0x0F masks off the sign bits that >> copies into a negative byte, so the index
        // stays in 0 to 15; for example 0xA5 gives "10100101 ".
        buffer.append(m_BinTable[(short)((b >> 4) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_BinTable[(short)(b & 0x0F)])).append(" ").toString());
        return buffer.toString();
    }

    public static String toBin(int b)
    {
        StringBuffer buffer = new StringBuffer();
        // Emits eight nibbles from the high end, with a space after every second one, giving four
        // 8-bit groups each followed by a space.
        buffer.append(m_BinTable[(short)((b >> 28) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_BinTable[(short)((b >> 24) & 0x0F)])).append(" ").toString());
        buffer.append(m_BinTable[(short)((b >> 20) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_BinTable[(short)((b >> 16) & 0x0F)])).append(" ").toString());
        buffer.append(m_BinTable[(short)((b >> 12) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_BinTable[(short)((b >> 8) & 0x0F)])).append(" ").toString());
        buffer.append(m_BinTable[(short)((b >> 4) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_BinTable[(short)(b & 0x0F)])).append(" ").toString());
        return buffer.toString();
    }

    /**
     * Parses a string of hex digit pairs into a byte array of the given length.
     */
    public static byte[] toBin(String s, int byteLength)
        throws NumberFormatException
    {
        byte[] bytes = new byte[byteLength];

        // The input must hold exactly two characters per byte; for example byteLength 2 needs a
        // 4-character string.
        if (s.length() != byteLength*2)
         {
          throw new NumberFormatException();
        }
        try
        {
            for (int i=0; i<s.length(); i+=2)
            {
                String valueString = s.substring(i, i+2);
            	if (Character.isWhitespace(valueString.charAt(0)))
            	{
            	  throw new NumberFormatException();
            	}
                // Pairs above 7f wrap when cast to byte; for example "0aff" gives {10, -1}.
                bytes[i/2] = (byte)Integer.parseInt(valueString, 16);
            }
        }
        catch (StringIndexOutOfBoundsException e)
        {
            // Index errors during slicing are reported to callers as NumberFormatException, like
            // every other malformed input.
            throw new NumberFormatException();
        }
        return bytes;
    }

    public static String toHex(byte b)
    {
        StringBuffer buffer = new StringBuffer(3);
        buffer.append(m_HexTable[(short)((b >> 4) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_HexTable[(short)(b & 0x0F)])).append(" ").toString());
        return buffer.toString();
    }

    public static String toHex(int b)
    {
        StringBuffer buffer = new StringBuffer();
        // For example 0x12345678 gives "12 34 56 78 ", with a trailing space.
        buffer.append(m_HexTable[(short)((b >> 28) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_HexTable[(short)((b >> 24) & 0x0F)])).append(" ").toString());
        buffer.append(m_HexTable[(short)((b >> 20) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_HexTable[(short)((b >> 16) & 0x0F)])).append(" ").toString());
        buffer.append(m_HexTable[(short)((b >> 12) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_HexTable[(short)((b >> 8) & 0x0F)])).append(" ").toString());
        buffer.append(m_HexTable[(short)((b >> 4) & 0x0F)]);
        buffer.append(new StringBuffer(String.valueOf(m_HexTable[(short)(b & 0x0F)])).append(" ").toString());
        return buffer.toString();
    }

    public static String toHex(byte[] bytes)
    {
        return toHex(bytes, 0, bytes.length);
    }

    /**
     * Formats bytes[start] through bytes[start+length-1], each as two digits plus a space; the
     * caller must keep this range inside the array.
     */
    public static String toHex(byte[] bytes, int start, int length)
    {
        StringBuffer buffer = new StringBuffer(3*length);
        for (int index=start; index<start+length; index++)
        {
            short mask = (short)((bytes[index] >> 4) & 0x0F);
            buffer.append(m_HexTable[mask]);
            mask = (short)(bytes[index] & 0x0F);
            buffer.append(new StringBuffer(String.valueOf(m_HexTable[mask])).append(" ").toString());
        }
        return buffer.toString();
    }

    public static String toHexNoSpaces(byte[] bytes)
    {
        StringBuffer buffer = new StringBuffer(2*bytes.length+1);
        for (int i=0; i<bytes.length; i++)
        {
            short mask = (short)((bytes[i] >> 4) & 0x0F);
            buffer.append(m_HexTable[mask]);
            mask = (short)(bytes[i] & 0x0F);
            buffer.append(m_HexTable[mask]);
        }
        return buffer.toString();
    }

    public static String toHexWithNewLines(byte[] bytes, int linelen)
    {
        // linelen must be positive, since it is used as a divisor here and in the modulo below.
        StringBuffer buffer = new StringBuffer(3*bytes.length + (bytes.length/linelen));
        for (int i = 0; i < bytes.length; i++)
        {
            short mask = (short)((bytes[i] >> 4) & 0x0F);
            buffer.append(m_HexTable[mask]);
            mask = (short)(bytes[i] & 0x0F);
            buffer.append(new StringBuffer(String.valueOf(m_HexTable[mask])).append(" ").toString());
            // Breaks the line after every linelen bytes; for example three bytes with linelen 2
            // give "01 02 ", a newline, then "03 ".
            if ((i + 1) % linelen == 0)
            {
                buffer.append(m_NewLine);
            }
        }
        return buffer.toString();
    }

    public static String toVersionString(byte[] version)
    {
        StringBuffer stringVersion = new StringBuffer();
        for (int i=0; i < version.length; i++)
        {
            long byteValue = version[i];

            // Single-digit values get a leading zero; for example {7, 12} gives "07.12".
            if (byteValue < 10)
            {
                stringVersion.append("0");
            }

            stringVersion.append(byteValue);

            if (i < (version.length - 1))
            {
                stringVersion.append(".");
            }
        }
        return stringVersion.toString();
    }
}
