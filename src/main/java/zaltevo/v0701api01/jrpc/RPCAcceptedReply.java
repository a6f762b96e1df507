/*
 * Encodes and decodes an accepted reply by delegating to the verifier and then the body, so the
 * order of those two calls fixes the wire order. RPCClientGeneric.processReplyMsg reads the
 * verifier type and the body status from a decoded instance.
 */
package zaltevo.v0701api01.jrpc;

//
// The 'accepted_reply' structure of an RPC reply message: a verifier
// followed by the accepted reply body.
//

public class RPCAcceptedReply implements XDRType, RPCMsgConstants {

    private RPCOpaqueAuth verifier;
    private RPCAcceptedReplyBody body;

    public RPCAcceptedReply () {

        verifier = new RPCOpaqueAuth();
        body = new RPCAcceptedReplyBody();

    }

    /**
     * Copies references only, so the new instance shares the verifier and body objects with arg,
     * and a change made through either one shows in both.
     */
    public RPCAcceptedReply(RPCAcceptedReply arg) {

        verifier = arg.verifier;
        body = arg.body;

    }

    public RPCAcceptedReplyBody getBody () {
        return body;
    }

    public RPCOpaqueAuth getVerifier () {
        return verifier;
    }

    public void setBody (RPCAcceptedReplyBody b) {
        body = b;
    }

    public void setVerifier (RPCOpaqueAuth v) {
        verifier = v;
    }

    /**
     * Decoding fills the existing verifier and body objects in place, which is why the default
     * constructor creates them up front.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        verifier.xdrDecode(xdrs);
        body.xdrDecode(xdrs);

    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        verifier.xdrEncode(xdrs);
        body.xdrEncode(xdrs);

    }

}
