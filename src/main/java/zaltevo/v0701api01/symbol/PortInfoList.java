/*
 * Carries an array of PortInfo over XDR as a count followed by each port in order; decode always
 * produces a new array, and encode writes whatever ports currently holds.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;

/**
 * ArrayOfPortInfo
 */
public class PortInfoList implements XDRType, SYMbolAPIConstants {

    private PortInfo[] ports;

    /**
     * Default constructor for PortInfoList.
     */
    public PortInfoList() {
    }

    public PortInfoList(PortInfoList src) {

        ports = src.ports;

    }

    public PortInfo[] getPorts() {
        return ports;
    }

    public void setPorts(PortInfo[] pSet) {
        ports = pSet;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        int i;
        // A count of 0 or below yields an empty array rather than null.
        int count = xdr.getInt();           //  size of ports array
        ArrayList list = new ArrayList();
        for (i = 0; i < count; i++) {
            PortInfo port = new PortInfo();
            port.xdrDecode(xdr);
            list.add(port);
        }
        ports = (PortInfo[]) list.toArray(new PortInfo[list.size()]);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        int i;
        int count;
        // Null is sent as count 0, so it decodes back as an empty array; a non-null array must
        // have no null elements, since each one's xdrEncode is called.
        count = (ports == null) ? 0 : ports.length;
        xdr.putInt(count);                  //  size of array
        for (i = 0; i < count; i++) {
            ports[i].xdrEncode(xdr);
        }
    }
}
