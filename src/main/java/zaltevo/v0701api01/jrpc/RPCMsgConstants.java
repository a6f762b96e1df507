package zaltevo.v0701api01.jrpc;

//
// Defines numeric constants relative to RPC messaging
//

public interface RPCMsgConstants {

   //
   // This is the RPC version number the client library uses on the wire.
   //
   public static final int VERSION=2;


}
