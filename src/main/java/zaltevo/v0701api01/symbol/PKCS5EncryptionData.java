/*
 * Holds the pieces of an encrypted value, an iteration count, an 8-byte salt and the cipher text,
 * and moves them through XDR in that order. The salt is a fixed-length opaque, so under XDR it has
 * no length prefix and both sides rely on the size 8, while the cipher text is variable-length and
 * carries its own length.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * PKCS5EncryptionData
 */
public class PKCS5EncryptionData implements XDRType, SYMbolAPIConstants {

    private int iterations;
    private byte[] salt;                    //  uint8_t, Size: 8
    private byte[] cipherText;              //	uint8_t

    /**
     * Default constructor for PKCS5EncryptionData.
     */
    public PKCS5EncryptionData() {
    }

    /**
     * Shares the salt and cipher text arrays with src, so changing their bytes through one object
     * shows in the other.
     */
    public PKCS5EncryptionData(PKCS5EncryptionData src) {

        iterations = src.iterations;
        salt = src.salt;
        cipherText = src.cipherText;

    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public int getIterations() {
        return iterations;
    }

    /**
     * Get the value of salt. Size: 8
     * @return byte[] salt
     */
    public byte[] getSalt() {
        return salt;
    }

    public void setCipherText(byte[] pSet) {
        cipherText = pSet;
    }

    public void setIterations(int pSet) {
        iterations = pSet;
    }

    /**
     * Set the value of salt. Size: 8
     * @param pSet byte[] salt
     */
    public void setSalt(byte[] pSet) {
        salt = pSet;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        iterations = xdr.getInt();
        salt = xdr.getFixedOpaque(8);
        cipherText = xdr.getVariableOpaque();
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        xdr.putInt(iterations);
        xdr.putFixedOpaque(salt, 8);
        xdr.putVariableOpaque(cipherText);
    }
}
