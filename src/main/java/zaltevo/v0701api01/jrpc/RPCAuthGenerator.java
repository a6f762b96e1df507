package zaltevo.v0701api01.jrpc;

//
// The generic interface for an authorization protocol generator. The XDR
// messaging scheme requires that the entire message (less any authorization
// data) be available in order to generate the final authorization data.
// This is handled via a two stage call, with the following stages:
//
//  - getInitialAuthData -- Returns a dummy auth field, usually with the
//    value as zero. This auth data is inserted just after the credentials
//    header block, enabling the remainder of the message generation
//
//  - getFinalAuthData -- After the remainder of the message has been
//    constructed, this method will be called with the message still
//    available. The auth data (and verifier) are inferred from the message
//    contents at this point
//
//

public interface RPCAuthGenerator {

    // Returns the initial/dummy authorization data as required by the underlying
    // authorization generation logic
    //
    public RPCOpaqueAuth getInitialAuthData () throws RPCError;

    // When the authorization data (and verifier) are determined, they can be
    // returned via this method. The initial auth data, and the full message are
    // passed as arguments, enabling single-scan generators to determine the entire
    // state
    //
    public RPCOpaqueAuth getFinalAuthData (RPCOpaqueAuth initial,XDRMessageIOV message) throws RPCError;

}
