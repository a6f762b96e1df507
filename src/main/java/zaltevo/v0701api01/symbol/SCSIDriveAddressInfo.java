package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Channel and SCSI ID pair for a SCSI drive, two ints on the wire in this order.
 */
public class SCSIDriveAddressInfo implements XDRType, SYMbolAPIConstants {
    

    private  int  channel ;
    private  int  id ;
    
    /**
     * Default constructor. 
     */
    public SCSIDriveAddressInfo() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public SCSIDriveAddressInfo(SCSIDriveAddressInfo copy) {
        // Copies both fields; a null copy throws NullPointerException.
        super();
        this.channel = copy.channel;
        this.id = copy.id;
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
     * @return Returns the id.
     */
    public int getId() {
        return this.id;
    }
    /**
     * @param id The id to set.
     */
    public void setId(int id) {
        this.id = id;
    }
    /**
     * Reads channel first and then id. xdrEncode writes them in the same order.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.channel = in.getInt();
        this.id = in.getInt();
    }
    /**
     * Writes channel then id, the order xdrDecode reads them in; changing either side alone breaks
     * the wire format.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(this.channel);
        out.putInt(this.id);
    }
}
