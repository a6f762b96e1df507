/*
 * Pairs an item reference with its container reference and writes them back to back, item first,
 * each as a fixed-size token. Decoding reads them in the same order into the SYMbolRef objects
 * already held.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SYMbolRefPair implements XDRType, SYMbolAPIConstants
{
    private SYMbolRef   itemRef     = new SYMbolRef () , 
        				containerRef= new SYMbolRef ();
    
    public SYMbolRefPair () {}

    /**
     * Shares both SYMbolRef objects with init, so a later xdrDecode on either pair rewrites the
     * tokens seen by both.
     */
    public SYMbolRefPair (final SYMbolRefPair init)
    {
    	this.itemRef = init.itemRef;
    	this.containerRef = init.containerRef;
    }    
    
    public SYMbolRef getContainerRef() {return containerRef;}
    public SYMbolRef getItemRef () {return itemRef;}
    
    public void setContainerRef(SYMbolRef containerRef1) {containerRef = containerRef1;}
    public void setItemRef     (SYMbolRef itemRef1)      {itemRef      = itemRef1;     }

    public void xdrDecode(XDRInputStream stream) throws RPCError {
    	itemRef.xdrDecode(stream);
    	containerRef.xdrDecode(stream);
    }
    
    public void xdrEncode(XDROutputStream stream) throws RPCError {
    	itemRef.xdrEncode(stream);
    	containerRef.xdrEncode(stream);
    }
}
