/*
 * Pairs a transaction id with a message body and writes the xid first, so it fills the first four
 * bytes of every encoded message. RPCClientUDP.fetchXid and RPCClientTCP.transact read that
 * leading integer to match replies to calls.
 */
package zaltevo.v0701api01.jrpc;

//
// The 'rpc_msg' main structure: the transaction id followed by the
// message body.
//

public class RPCMsg implements XDRType, RPCMsgConstants {

    private int xid;
    private RPCMsgBody body;

    public RPCMsg() {
        body = new RPCMsgBody();
    }

    /**
     * The body object is shared with arg rather than copied.
     */
    public RPCMsg(RPCMsg arg) {

        xid = arg.xid;
        body = arg.body;

    }

    public RPCMsgBody getBody () {
        return body;
    }

    public int getXid () {
        return xid;
    }

    public void setBody (RPCMsgBody b) {
        body = b;
    }

    public void setXid (int x) {
        xid = x;
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        xid = xdrs.getInt();
        body.xdrDecode(xdrs);

    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        xdrs.putInt(xid);
        body.xdrEncode(xdrs);

    }

}
