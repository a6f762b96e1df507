/*
 * Holds one authentication record and writes or reads it in a fixed order: client IP as an int,
 * the array identifier, the configuration generation as a long, and a 20-byte digest last.
 * SYMbolAuthGenerator encodes it with a zeroed digest and then overwrites the final 20 bytes of
 * the encoded form, which works only while the digest stays the last field.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Wire format for an authentication structure.
 */
public class SYMbolAuthentication implements XDRType,
                                              SYMbolAPIConstants {
    private   int       clientIp;
    /**
     * Decoding fills this existing object in place, so it must not be null when xdrDecode runs.
     */
    private   SAIdentifier   arrayId = new SAIdentifier();
    private   long      configGeneration;
    private   byte[]    digest;

    public SYMbolAuthentication() {}

    /**
     * Copies references, so the identifier object and the digest array are shared with init.
     */
    public SYMbolAuthentication(SYMbolAuthentication init) {
        clientIp = init.clientIp;
        arrayId = init.arrayId;
        configGeneration = init.configGeneration;
        digest = init.digest;
    }

    public SAIdentifier getArrayId() {
        return arrayId;
    }

    public int getClientIp() {
        return clientIp;
    }

    public long getConfigGeneration() {
        return configGeneration;
    }

    public byte[] getDigest() {
        return digest;
    }

    public void setArrayId(SAIdentifier arrayId) {
        this.arrayId = arrayId;
    }

    public void setClientIp(int clientIp) {
        this.clientIp = clientIp;
    }

    public void setConfigGeneration(long configGeneration) {
        this.configGeneration = configGeneration;
    }

    public void setDigest(byte[] digest) {
        this.digest = digest;
    }

    public void xdrDecode(XDRInputStream stream) throws RPCError {
        clientIp = stream.getInt();
        arrayId.xdrDecode(stream);
        configGeneration = stream.getLong();
        digest = stream.getFixedOpaque(20);
    }

    public void xdrEncode(XDROutputStream stream) throws RPCError {
        stream.putInt(clientIp);
        arrayId.xdrEncode(stream); 
        stream.putLong(configGeneration);
        stream.putFixedOpaque(digest, 20);
    }

}
