/*
 * Converts between strings and byte arrays holding two bytes per char, high byte first. getString
 * undoes getBytes for any string, while getZeroPaddedBytes fixes the output size instead.
 */
package zaltevo.v0701api01.symbol;

public class UnicodeTranslator {
    
    public static byte[] getBytes(String str) {
        int numBytes = 2*str.length();
        byte[] res = new byte[numBytes];
        for (int i0 = 0; i0 < numBytes/2; i0++) {
            char srcChar = str.charAt(i0);
            // For example, 'A' (0x0041) becomes 0x00 followed by 0x41.
            res[2*i0] = (byte) (srcChar >> 8);
            res[2*i0+1] = (byte) srcChar;
        }
        
        return res;
    }
    
    public static String getString(byte[] bytes) {
        // The count rounds down, so an odd trailing byte is ignored.
        int numChars = bytes.length/2;
        char[] resArray = new char[numChars];
        for (int i0 = 0; i0 < numChars; i0++) {
            // Java bytes are signed.
            resArray[i0] = (char) (((bytes[2*i0]&0xff) << 8) | (bytes[2*i0 +1]&0xff));
        }
        
        return String.copyValueOf(resArray);
    }
    
    public static byte[] getZeroPaddedBytes(String str, int length) {
        // The output is always 2*length bytes. Longer strings are cut to length chars and shorter
        // ones are filled with zero chars, so "ab" with length 3 gives 00 61 00 62 00 00.
        byte[] res = new byte[2*length];
        for (int i0 = 0; i0 < res.length/2; i0++) {
            char srcChar;
            if (i0 < str.length()) {
                srcChar = str.charAt(i0);
            } else {
                srcChar = 0;
            }
            res[2*i0] = (byte) (srcChar >> 8);
            res[2*i0+1] = (byte) srcChar;
        }
        
        return res;
    }
}
