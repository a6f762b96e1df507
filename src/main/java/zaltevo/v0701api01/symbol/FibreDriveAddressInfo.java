/*
 * Holds two ints, channel and loopID, and writes and reads them as XDR in that order. Both fields
 * are primitives, so the copy constructor gives a fully independent copy.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FibreDriveAddressInfo implements XDRType, SYMbolAPIConstants {
    

    private  int  channel ;
    private  int  loopID ;
    
    /**
     * Default constructor. 
     */
    public FibreDriveAddressInfo() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public FibreDriveAddressInfo(FibreDriveAddressInfo copy) {
        super();
        this.channel = copy.channel;
        this.loopID = copy.loopID;
    }
    
    /**
     * @return Returns the channel.
     */
    public int getChannel() {
        return this.channel;
    }
    /**
     * @param channel The channel to set.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }
    /**
     * @return Returns the loopID.
     */
    public int getLoopID() {
        return this.loopID;
    }
    /**
     * @param loopID The loopID to set.
     */
    public void setLoopID(int loopID) {
        this.loopID = loopID;
    }
    /**
     * Reads channel first and then loopID, the order xdrEncode writes them. Swapping either side
     * would exchange the two values on the wire.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.channel = in.getInt();
        this.loopID = in.getInt();
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(this.channel);
        out.putInt(this.loopID);
    }
}
