/*
 * Encodes a tagged union keyed by NetInterfaceType: the tag is written or read first, and the
 * ethernet details follow only when the tag is NET_IF_ETHERNET. Both sides branch on the tag they
 * just handled, so on decode the tag is already set by the time the switch runs.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * NetInterfaceTypeData
 */
public class NetInterfaceTypeData implements XDRType, SYMbolAPIConstants {

    private NetInterfaceType interfaceType;
    private EthernetInterfaceInfo ethernet;

    /**
     * Default constructor for NetInterfaceTypeData.
     */
    public NetInterfaceTypeData() {
        // Both members are allocated up front because decode fills them in place rather than
        // creating new ones.
        interfaceType = new NetInterfaceType();
        ethernet = new EthernetInterfaceInfo();
    }

    public NetInterfaceTypeData(NetInterfaceTypeData src) {

        // Shares both member objects with src, so decoding into either instance acts on objects
        // the other also holds.
        interfaceType = src.interfaceType;
        ethernet = src.ethernet;
    }

    public EthernetInterfaceInfo getEthernet() {

        return ethernet;
    }

    public NetInterfaceType getInterfaceType() {

        return interfaceType;
    }

    public void setEthernet(EthernetInterfaceInfo p) {

        ethernet = p;
    }

    public void setInterfaceType(NetInterfaceType p) {

        interfaceType = p;
    }

    /* (non-Javadoc)
     * @see XDRType#xdrDecode(XDRInputStream)
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        interfaceType.xdrDecode(xdr);
        switch(interfaceType.getValue()) {
        case NetInterfaceType.NET_IF_ETHERNET:
            ethernet.xdrDecode(xdr);
            break;
        // Unknown tags carry no payload; ethernet is left holding its earlier contents.
        default:
            break;
        }
    }

    /* (non-Javadoc)
     * @see XDRType#xdrEncode(XDROutputStream)
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        interfaceType.xdrEncode(xdr);
        switch(interfaceType.getValue()) {
        case NetInterfaceType.NET_IF_ETHERNET:
            ethernet.xdrEncode(xdr);
            break;
        default:
            break;
        }
    }
}
