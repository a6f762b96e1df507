/*
 * Encodes and decodes a tagged union whose tag is a MinihubType: the tag goes first, and the
 * parent controller reference follows it only when the tag is MINIHUB_TYPE_HOSTSIDE. Decode reads
 * the tag into the existing minihubType object and then branches on the value it just read, so
 * both fields must be non-null before either xdr method runs, which the default constructor
 * ensures.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * MinihubTypeData
 */
public class MinihubTypeData implements XDRType, SYMbolAPIConstants {

    private MinihubType minihubType;
    private ControllerRef parentController;

    /**
     * Default constructor for MinihubTypeData.
     */
    public MinihubTypeData() {
        minihubType = new MinihubType();
        parentController = new ControllerRef();
    }

    /**
     * Copies references, so the copy and src share the same MinihubType and ControllerRef, and
     * decoding into one acts on the objects the other holds.
     */
    public MinihubTypeData(MinihubTypeData src) {

        minihubType = src.minihubType;
        parentController = src.parentController;
    }

    public MinihubType getMinihubType() {

        return minihubType;
    }

    public ControllerRef getParentController() {

        return parentController;
    }

    public void setMinihubType(MinihubType p) {

        minihubType = p;
    }

    public void setParentController(ControllerRef p) {

        parentController = p;
    }

    /* (non-Javadoc)
     * @see XDRType#xdrDecode(XDRInputStream)
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        minihubType.xdrDecode(xdr);
        switch(minihubType.getValue()) {
        case MinihubType.MINIHUB_TYPE_HOSTSIDE:
            parentController.xdrDecode(xdr);
            break;
        // For DRIVESIDE or any other tag nothing follows on the wire, so parentController keeps
        // whatever it held before.
        default:
            break;
        }
    }

    /* (non-Javadoc)
     * @see XDRType#xdrEncode(XDROutputStream)
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        minihubType.xdrEncode(xdr);
        switch(minihubType.getValue()) {
        case MinihubType.MINIHUB_TYPE_HOSTSIDE:
            parentController.xdrEncode(xdr);
            break;
        default:
            break;
        }
    }
}
