/*
 * Carries the accept status of an accepted reply and, for status 2 only, a version range. Encode
 * and decode handle the status first and then switch on its value, so the range appears on the
 * wire only in that case. RPCClientGeneric.processReplyMsg turns each non-zero status into an
 * RPCError and decodes the return data only for status 0.
 */
package zaltevo.v0701api01.jrpc;

//
// The body of an 'accepted_reply': the accept status, plus the supported
// version range when the status is PROG_MISMATCH.
//

public class RPCAcceptedReplyBody implements XDRType, RPCMsgConstants {

    private RPCAcceptedStatus status;
    private RPCVersionRange versions;

    public RPCAcceptedReplyBody () {
        status = new RPCAcceptedStatus();
        versions = new RPCVersionRange();
    }

    /**
     * Shares the status and versions objects with arg instead of copying them.
     */
    public RPCAcceptedReplyBody(RPCAcceptedReplyBody arg) {

        status = arg.status;
        versions = arg.versions;

    }

    public RPCAcceptedStatus getStatus () {
        return status;
    }

    public RPCVersionRange getVersions () {
        return versions;
    }

    public void setStatus (RPCAcceptedStatus s) {
        status = s;
    }

    public void setVersions (RPCVersionRange v) {
        versions = v;
    }

    /**
     * The status is read first because its value decides whether anything follows. For example, a
     * value of 2 is followed by the version range. Any other value, including undefined ones, ends
     * the body after the status and leaves versions as it was.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        status.xdrDecode(xdrs);
        switch(status.getValue()) {

            // MSG_SUCCESS
            case 0:
                break;

            // PROG_UNAVAILABLE
            case 1:
                break;

            // PROG_MISMATCH
            case 2:
                versions.xdrDecode(xdrs);
                break;

            // PROC_UNAVAILABLE
            case 3:
                break;

            // GARBAGE_ARGS
            case 4:
                break;

            // Unknown status values are not rejected here; processReplyMsg maps them to
            // SYSTEM_ERROR.
            default:
                // Un-defined state decode requested

                break;

        } // switch (status.value)

    }

    /**
     * Mirrors decode, so a version range set while the status is anything but 2 is never written.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        status.xdrEncode(xdrs);
        switch(status.getValue()) {

            // MSG_SUCCESS
            case 0:
                break;

            // PROG_UNAVAILABLE
            case 1:
                break;

            // PROG_MISMATCH
            case 2:
                versions.xdrEncode(xdrs);
                break;

            // PROC_UNAVAILABLE
            case 3:
                break;

            // GARBAGE_ARGS
            case 4:
                break;

            default:
                // Un-defined state encode requested

                break;

        } // switch (status.value)

    }

}
