/*
 * Couples a reference with a user-assigned label, written as the reference token followed by the
 * label. xdrDecode reads them in that order and fills the objects already held rather than
 * creating new ones.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SYMbolRefWithUAL implements XDRType, SYMbolAPIConstants
{
    private SYMbolRef   ref 		= new SYMbolRef	();
    private UserAssignedLabel	label		= new UserAssignedLabel	();
    public SYMbolRefWithUAL() {}

    /**
     * Shares the reference and label objects with init, so decoding into either copy changes both.
     */
    public SYMbolRefWithUAL(final SYMbolRefWithUAL init)
    {
    	this.ref    = init.ref;
    	this.label  = init.label;
    }
    
    public SYMbolRef    getRef   () {return ref;       }
    public UserAssignedLabel	getLabel () {	return label;  }
    
    public void setRef  (SYMbolRef ref1)   {
		ref = ref1;	
	}
    
	public void setLabel    (UserAssignedLabel label1) {
		label = label1;	
	}
	
    public void xdrDecode     (XDRInputStream stream) throws RPCError
    {
    	ref.xdrDecode(stream);
    	label.xdrDecode(stream);
    }
    
    public void xdrEncode(XDROutputStream stream) throws RPCError
    {
    	ref.xdrEncode(stream);
    	label.xdrEncode(stream);    	
    }
}
