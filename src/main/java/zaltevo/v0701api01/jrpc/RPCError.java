package zaltevo.v0701api01.jrpc;

//
// RPC based exceptions. These are generic, and get thrown if any of
// the listed conditions occur. The error code is carried as the
// exception message.
//
//

public class RPCError extends Exception {

   //
   // The set of RPC error codes
   //

   public static final String INTERNAL_ERROR="INTERNAL_ERROR";  // An unrecoverable internal
                                                                // error occured

   public static final String XDR_UNDERFLOW="XDR_UNDERFLOW";    // XDR stream attempted to
                                                                // read beyond range of message
   public static final String XDR_MAX_LENGTH="XDR_MAX_LENGTH";  // The attempted operation would
                                                                // exceed the maximum length
                                                                // of the input/output stream
   public static final String XDR_BAD_LENGTH="XDR_BAD_LENGTH";  // The XDR message block length is
                                                                // not valid (not a multiple of 4)
                                                                // so the data should be trashed
   public static final String PROTOCOL_ERROR="PROTOCOL_ERROR";  // Some sort of generic protocol
                                                                // error occured during the
                                                                // messaging exchange
   public static final String REQUEST_REJECTED="REQUEST_REJECTED"; // The server did not accept
                                                                // the request
   public static final String BAD_VERIFIER="BAD_VERIFIER";      // The reply message verifier
                                                                // is not understood
   public static final String PROG_NOT_REGISTERED="PROG_NOT_REGISTERED";
                                                                // The server does not know
                                                                // the requested program
   public static final String PROG_UNAVAILABLE="PROG_UNAVAILABLE";
   public static final String PROG_MISMATCH="PROG_MISMATCH";    // The RPC implementations
                                                                // are not using a compatible
                                                                // version
   public static final String ARGS_REJECTED="ARGS_REJECTED";
   public static final String PROC_UNAVAILABLE="PROC_UNAVAILABLE";
   public static final String SYSTEM_ERROR="SYSTEM_ERROR";
   public static final String PORTMAP_UNAVAILABLE="PORTMAP_UNAVAILABLE";
                                                                // The portmap query call
                                                                // failed
   public static final String PORTMAP_INIT_ERROR="PORTMAP_INIT_ERROR";
                                                                // The portmap could not be
                                                                // initialized
   public static final String TIMEOUT="TIMEOUT";                // Response timed out
   public static final String UDP_SERVER_ACTIVE="UDP_SERVER_ACTIVE";
                                                                // UDP server failed to start, usually
                                                                // because it is already started
   public static final String TCP_SERVER_ACTIVE="TCP_SERVER_ACTIVE";
                                                                // TCP server failed to start, usually
                                                                // because it is already started
   public static final String CONNECTION_LOST="CONNECTION_LOST";
                                                                // Some sort of connection (like TCP) was
                                                                // lost. The message might be incomplete
   public static final String SUPPRESS_REPLY="SUPPRESS_REPLY";  // Called from an RPC server services class.
                                                                // The aborting of the reply stream, enabling
                                                                // the call to be ignored
   public static final String AUTH_ALGORITHM="AUTH_ALGORITHM";  // There is an issue with the underlying authorization
                                                                // algorithms
   public RPCError(String code) {
      // The code string becomes the exception message.
      super(code);
   }

}
