/*
 * Wraps one integer transition code sent as a single XDR int; the two constants give the codes 1
 * and 2, named for halving and doubling.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SegmentSizeTransition implements XDRType, SYMbolAPIConstants
{
	public static final int SEG_TRANSITION_HALF	    = 1;
	public static final int SEG_TRANSITION_DOUBLE   = 2;
	
    private int    value;
    
    public SegmentSizeTransition() {}

    public SegmentSizeTransition(final int initValue) {	value = initValue;  }

    public SegmentSizeTransition(final SegmentSizeTransition init)
    {
    	this.value   = init.value;
    }    

    public int  getValue     () {return value;  }    
    public void setValue     (int     value1)   { value = value1;       }

    /**
     * Any int is stored as received; nothing limits it to the two named codes, and a default-built
     * object holds 0.
     */
    public void xdrDecode(XDRInputStream stream) throws RPCError 
    {
    	value = stream.getInt();
    }
    
    public void xdrEncode(XDROutputStream stream) throws RPCError 
    {
        stream.putInt(value);
    }
}
