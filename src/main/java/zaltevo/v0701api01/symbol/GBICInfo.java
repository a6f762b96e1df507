package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * GBIC description made of a type, a port and parent data, followed by the reserved fields.
 */
public class GBICInfo implements XDRType, SYMbolAPIConstants {
    

    /**
     * These objects are created up front because xdrDecode decodes into them in place, and setting
     * any of them to null makes encoding or decoding fail.
     */
    private  GBICType  gbicType = new GBICType();
    private  GBICPort  gbicPort = new GBICPort();
    private  GBICParentTypeData  parentData = new GBICParentTypeData();
    private  byte [] reserved1 ;
    private  byte [] reserved2 ;
    
    /**
     * Default constructor. 
     */
    public GBICInfo() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public GBICInfo(GBICInfo copy) {
        // Shallow copy: the nested objects and arrays are shared with the source.
        super();
        this.gbicType = copy.gbicType;
        this.gbicPort = copy.gbicPort;
        this.parentData = copy.parentData;
        this.reserved1 = copy.reserved1;
        this.reserved2 = copy.reserved2;
    }
    
    /**
     * @return Returns the gbicPort.
     */
    public GBICPort getGbicPort() {
        return this.gbicPort;
    }
    /**
     * @param gbicPort The gbicPort to set.
     */
    public void setGbicPort(GBICPort gbicPort) {
        this.gbicPort = gbicPort;
    }
    /**
     * @return Returns the gbicType.
     */
    public GBICType getGbicType() {
        return this.gbicType;
    }
    /**
     * @param gbicType The gbicType to set.
     */
    public void setGbicType(GBICType gbicType) {
        this.gbicType = gbicType;
    }
    /**
     * @return Returns the parentData.
     */
    public GBICParentTypeData getParentData() {
        return this.parentData;
    }
    /**
     * @param parentData The parentData to set.
     */
    public void setParentData(GBICParentTypeData parentData) {
        this.parentData = parentData;
    }
    /**
     * @return Returns the reserved1.
     */
    public byte [] getReserved1() {
        return this.reserved1;
    }
    /**
     * @param reserved1 The reserved1 to set.
     */
    public void setReserved1(byte [] reserved1) {
        this.reserved1 = reserved1;
    }
    /**
     * @return Returns the reserved2.
     */
    public byte [] getReserved2() {
        return this.reserved2;
    }
    /**
     * @param reserved2 The reserved2 to set.
     */
    public void setReserved2(byte [] reserved2) {
        this.reserved2 = reserved2;
    }
    /**
     * The nested objects are read in a fixed order: type, port, then parent data. xdrEncode must
     * follow the same sequence.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.gbicType.xdrDecode(in);
        this.gbicPort.xdrDecode(in);
        this.parentData.xdrDecode(in);
        this.reserved1 = in.getFixedOpaque(12);
        this.reserved2 = in.getVariableOpaque();
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        this.gbicType.xdrEncode(out);
        this.gbicPort.xdrEncode(out);
        this.parentData.xdrEncode(out);
        out.putFixedOpaque(this.reserved1, 12);
        out.putVariableOpaque(this.reserved2);
    }
}
