package zaltevo.v0701api01.jrpc;

//
// The 'auth_flavor' enumeration. The values are
// defined but not strictly enforced in the datatype. Invalid values are
// legal, but will not be understood by the remote RPC servers.
//

public class RPCAuthType implements XDRType, RPCMsgConstants {

    /**
     * Known flavor values; any other int is still stored and sent without a check.
     */
    public static final int AUTH_NONE = 0;
    public static final int AUTH_UNIX = 1;
    public static final int AUTH_DES = 3;

    private int value;

    /**
     * value starts at 0, which equals AUTH_NONE.
     */
    public RPCAuthType() {
        // Nothing initialized
    }

    public RPCAuthType(int val) {
        value = val;
    }

    public RPCAuthType(RPCAuthType arg) {
        value = arg.value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newvalue) {
        this.value = newvalue;
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

}
