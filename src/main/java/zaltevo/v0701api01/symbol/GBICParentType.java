/*
 * Wraps one int parent-type code, with constants 1 and 2 naming the two known codes, and sends it
 * over XDR as a single int.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class GBICParentType implements XDRType, SYMbolAPIConstants {
    
    public static final int GBIC_PARENT_TYPE_COMPONENT  =  1 ;
    public static final int GBIC_PARENT_TYPE_CONTROLLER  =  2 ;

    /**
     * Starts as 0, which matches neither constant, until a constructor, setValue or xdrDecode sets
     * it. No path checks that the value is 1 or 2.
     */
    private int value;
    
    /**
     * Default constructor.
     */
    public GBICParentType() {
        super();
    }

    /**
     * Constructor for specified content.
     */
    public GBICParentType(int value) {
        super();
        this.value = value;
    }
    
    /**
     * Copy constructor.
     */
    public GBICParentType(GBICParentType copy) {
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
