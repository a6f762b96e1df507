package zaltevo.v0701api01.jrpc;

import java.net.InetAddress;

//
// The interface specification for RPC broadcast reply handlers. In general,
// any class which is to be used with the RPCClientBroadcast
// class will need to be derived from this base interface
//
//

public interface RPCBroadcastReplyHandler {

    /**
     * Called once for each accepted reply, passing the sender and the reply object that was just
     * decoded.
     */
    public void processReply(InetAddress from,XDRType reply);

}
