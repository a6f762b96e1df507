/*
 * Holds the call part of an RPC message and reads or writes it as four integers (RPC version,
 * program, version, procedure) followed by the credential and the verifier.
 * RPCClientGeneric.buildRequestMsg fills it and later overwrites the credential bytes at offset 24
 * in the encoded stream. That offset depends on the field order here: xid 4 bytes, message type 4
 * bytes, and these four integers 16 bytes.
 */
package zaltevo.v0701api01.jrpc;

//
// The call message part of an RPC message: RPC version, program, version,
// procedure, credential and verifier.
//

public class RPCCallMsg implements XDRType, RPCMsgConstants {

    private int rpcVersion;
    private int programNo;
    private int versionNo;
    private int procedure;
    private RPCOpaqueAuth credential;
    private RPCOpaqueAuth verifier;

    /**
     * Creates both auth objects so that decode can fill them; the integer fields start at 0.
     */
    public RPCCallMsg() {
        credential = new RPCOpaqueAuth();
        verifier = new RPCOpaqueAuth();
    }

    /**
     * The credential and verifier objects are shared with arg, not copied.
     */
    public RPCCallMsg(RPCCallMsg arg) {

        rpcVersion = arg.rpcVersion;
        programNo = arg.programNo;
        versionNo = arg.versionNo;
        procedure = arg.procedure;

        credential = arg.credential;
        verifier = arg.verifier;

    }

    public RPCOpaqueAuth getCredential () {
        return credential;
    }

    public int getProcedure () {
        return procedure;
    }

    public int getProgramNo () {
        return programNo;
    }

    public int getRpcVersion () {
        return rpcVersion;
    }

    public RPCOpaqueAuth getVerifier () {
        return verifier;
    }

    public int getVersionNo () {
        return versionNo;
    }

    public void setCredential (RPCOpaqueAuth c) {
        credential = c;
    }

    public void setProcedure (int p) {
        procedure = p;
    }

    public void setProgramNo (int p) {
        programNo = p;
    }

    public void setRpcVersion (int r) {
        rpcVersion = r;
    }

    public void setVerifier (RPCOpaqueAuth v) {
        verifier = v;
    }

    public void setVersionNo (int v) {
        versionNo = v;
    }

    /**
     * The read order must match xdrEncode exactly, because XDR carries no field tags and any
     * change would shift every later field.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        rpcVersion = xdrs.getInt();
        programNo = xdrs.getInt();
        versionNo = xdrs.getInt();
        procedure = xdrs.getInt();
        credential.xdrDecode(xdrs);
        verifier.xdrDecode(xdrs);

    }

    /**
     * Each integer takes four bytes, so the credential always starts 16 bytes after the start of
     * the call part.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        xdrs.putInt(rpcVersion);
        xdrs.putInt(programNo);
        xdrs.putInt(versionNo);
        xdrs.putInt(procedure);
        credential.xdrEncode(xdrs);
        verifier.xdrEncode(xdrs);

    }

}
