/*
 * Holds a message type together with both a call part and a reply part, but encodes or decodes
 * only the part chosen by the type: 0 selects the call and 1 the reply. buildRequestMsg sets type
 * 0 and fills the call part. processReplyMsg decodes into a fresh instance and raises
 * PROTOCOL_ERROR for any type other than 1.
 */
package zaltevo.v0701api01.jrpc;

//
// The body of an 'rpc_msg': the message type followed by either the call
// or the reply message.
//

public class RPCMsgBody implements XDRType, RPCMsgConstants {

    private RPCMsgType msgType;
    private RPCCallMsg callMsg;
    private RPCReplyMsg replyMsg;

    /**
     * Both parts are created up front so either branch of decode can fill them in place.
     */
    public RPCMsgBody () {

        msgType = new RPCMsgType();
        callMsg = new RPCCallMsg();
        replyMsg = new RPCReplyMsg();

    }

    public RPCMsgBody(RPCMsgBody arg) {

        msgType = arg.msgType;
        callMsg = arg.callMsg;
        replyMsg = arg.replyMsg;

    }

    public RPCCallMsg getCallMsg () {
        return callMsg;
    }

    public RPCMsgType getMsgType () {
        return msgType;
    }

    public RPCReplyMsg getReplyMsg () {
        return replyMsg;
    }

    public void setCallMsg (RPCCallMsg c) {
        callMsg = c;
    }

    public void setMsgType (RPCMsgType m) {
        msgType = m;
    }

    public void setReplyMsg (RPCReplyMsg r) {
        replyMsg = r;
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        msgType.xdrDecode(xdrs);
        // The type is read first because it decides which part follows. Any other value reads
        // nothing more and leaves both parts as they were.
        switch(msgType.getValue()) {

            // RPMT_CALL
            case 0:
                callMsg.xdrDecode(xdrs);
                break;

            // RPMT_REPLY
            case 1:
                replyMsg.xdrDecode(xdrs);
                break;

            default:
                break;

        } // switch(msgType)

    }

    /**
     * Mirrors decode: the type is written before the chosen part, and an unknown type writes only
     * itself.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        msgType.xdrEncode(xdrs);
        switch(msgType.getValue()) {

            // RPMT_CALL
            case 0:
                callMsg.xdrEncode(xdrs);
                break;

            // RPMT_REPLY
            case 1:
                replyMsg.xdrEncode(xdrs);
                break;

            default:
                break;

        } // switch(msgType)

    }

}
