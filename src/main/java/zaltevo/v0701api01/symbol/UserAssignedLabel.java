package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Label held as raw bytes; see UnicodeTranslator for the 2-bytes-per-char form.
 */
public class UserAssignedLabel implements XDRType, SYMbolAPIConstants {
    
    /**
     * Encoded label bytes, sent as variable-length opaque data of at
     * most 60 bytes.
     */
    private byte[] value;

    public UserAssignedLabel() {}
    
    public UserAssignedLabel(UserAssignedLabel sys) {
        value = sys.value;
    }
    
    /**
     * value of the UserAssignedLabel
     */
    public byte[] getValue() {
        return value;
    }

    /**
     * value of the UserAssignedLabel
     */
    public void setValue(byte[] value) {
        this.value = value;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Passing 60 bounds the length read from the stream, so at most 60 bytes (30 two-byte
        // chars) are expected.
        value = xdr.getVariableOpaque(60);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        // Uses the same 60-byte bound as the decoder.
        xdr.putVariableOpaque(value,60);
    }
}
