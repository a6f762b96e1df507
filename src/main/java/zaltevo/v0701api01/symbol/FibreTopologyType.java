/*
 * Wraps a single int topology code, named by the five FIBRE_TOPOLOGY_* constants 0 to 4, and sends
 * it over XDR as one int.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FibreTopologyType implements XDRType, SYMbolAPIConstants {
    
    public static final int FIBRE_TOPOLOGY_UNKNOWN  =  0 ;
    public static final int FIBRE_TOPOLOGY_PTP  =  1 ;
    public static final int FIBRE_TOPOLOGY_FABRIC  =  2 ;
    public static final int FIBRE_TOPOLOGY_ARB_LOOP  =  3 ;
    public static final int FIBRE_TOPOLOGY_FAB_LOOP  =  4 ;

    /**
     * A default-constructed instance holds 0, which is FIBRE_TOPOLOGY_UNKNOWN. The int
     * constructor, setValue and xdrDecode do not check the value against the constants, so any int
     * is kept and re-encoded as is.
     */
    private int value;
    
    /**
     * Default constructor.
     */
    public FibreTopologyType() {
        super();
    }

    /**
     * Constructor for specified content.
     */
    public FibreTopologyType(int value) {
        super();
        this.value = value;
    }
    
    /**
     * Copy constructor.
     */
    public FibreTopologyType(FibreTopologyType copy) {
        super();
        this.value = copy.value;
    }
    
    /**
     * @return Returns the value.
     */
    public int getValue() {
        return this.value;
    }
    
    /**
     * @param value The value to set.
     */
    public void setValue(int value) {
        this.value = value;
    }
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.value = in.getInt();
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(this.value);
    }
}
