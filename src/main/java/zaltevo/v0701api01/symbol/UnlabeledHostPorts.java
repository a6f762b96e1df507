/*
 * Carries an array of host ports over XDR as an int count followed by each port's own encoding.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class UnlabeledHostPorts implements XDRType, SYMbolAPIConstants {
    
    private HostPort[] value;

    public UnlabeledHostPorts() {}
    
    public UnlabeledHostPorts(UnlabeledHostPorts sys) {
        value = sys.value;
    }
    
    /**
     * value of the UnlabeledHostPorts
     */
    public HostPort[] getValue() {
        return value;
    }

    /**
     * value of the UnlabeledHostPorts
     */
    public void setValue(HostPort[] value) {
        this.value = value;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Builds a new HostPort for each counted entry and decodes it from the stream. A count of
        // zero or less gives an empty array, not null.
        int len0 = xdr.getInt();
        java.util.ArrayList list = new java.util.ArrayList();
        for (int i0 = 0; i0 < len0; i0++) {
            HostPort elem = new HostPort();
            elem.xdrDecode(xdr);
            list.add(elem);
        }
        value = (HostPort[]) list.toArray(new HostPort[list.size()]);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        // A null array is written as count 0 and so decodes back as an empty array. A null element
        // would throw when it is encoded.
        int len0 = (value == null) ? 0 : value.length;
        xdr.putInt(len0);
        for (int i0 = 0; i0 < len0; i0++) {
            value[i0].xdrEncode(xdr);
        }
    }
}
