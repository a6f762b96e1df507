package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Fibre interface description. The fixed byte widths and the field order in the two XDR methods
 * define the wire layout.
 */
public class FibreInterfaceInfo implements XDRType, SYMbolAPIConstants {
    

    private  int  channel ;
    private  int  loopID ;
    private  int  speed ;
    private  int  hardAddress ;
    private  byte [] nodeName ;
    private  byte [] portName ;
    private  byte [] portId ;
    /**
     * topology and linkStatus start out non-null because xdrDecode decodes into the existing
     * objects instead of creating new ones.
     */
    private  FibreTopologyType  topology = new FibreTopologyType();
    private  String  part ;
    private  int  revision ;
    private  boolean  miswire ;
    private  LinkStatus  linkStatus = new LinkStatus();
    private  byte [] reserved1 ;
    private  byte [] reserved2 ;
    
    /**
     * Default constructor. 
     */
    public FibreInterfaceInfo() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public FibreInterfaceInfo(FibreInterfaceInfo copy) {
        // Shallow copy: the byte arrays, topology and linkStatus are shared with the source, so a
        // later xdrDecode on either object overwrites the nested values seen by both.
        super();
        this.channel = copy.channel;
        this.loopID = copy.loopID;
        this.speed = copy.speed;
        this.hardAddress = copy.hardAddress;
        this.nodeName = copy.nodeName;
        this.portName = copy.portName;
        this.portId = copy.portId;
        this.topology = copy.topology;
        this.part = copy.part;
        this.revision = copy.revision;
        this.miswire = copy.miswire;
        this.linkStatus = copy.linkStatus;
        this.reserved1 = copy.reserved1;
        this.reserved2 = copy.reserved2;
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
     * @return Returns the hardAddress.
     */
    public int getHardAddress() {
        return this.hardAddress;
    }
    /**
     * @param hardAddress The hardAddress to set.
     */
    public void setHardAddress(int hardAddress) {
        this.hardAddress = hardAddress;
    }
    /**
     * @return Returns the linkStatus.
     */
    public LinkStatus getLinkStatus() {
        return this.linkStatus;
    }
    /**
     * @param linkStatus The linkStatus to set.
     */
    public void setLinkStatus(LinkStatus linkStatus) {
        this.linkStatus = linkStatus;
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
     * @return Returns the miswire.
     */
    public boolean getMiswire() {
        return this.miswire;
    }
    /**
     * @param miswire The miswire to set.
     */
    public void setMiswire(boolean miswire) {
        this.miswire = miswire;
    }
    /**
     * @return Returns the nodeName.
     */
    public byte [] getNodeName() {
        return this.nodeName;
    }
    /**
     * @param nodeName The nodeName to set.
     */
    public void setNodeName(byte [] nodeName) {
        this.nodeName = nodeName;
    }
    /**
     * @return Returns the part.
     */
    public String getPart() {
        return this.part;
    }
    /**
     * @param part The part to set.
     */
    public void setPart(String part) {
        this.part = part;
    }
    /**
     * @return Returns the portId.
     */
    public byte [] getPortId() {
        return this.portId;
    }
    /**
     * @param portId The portId to set.
     */
    public void setPortId(byte [] portId) {
        this.portId = portId;
    }
    /**
     * @return Returns the portName.
     */
    public byte [] getPortName() {
        return this.portName;
    }
    /**
     * @param portName The portName to set.
     */
    public void setPortName(byte [] portName) {
        this.portName = portName;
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
     * @return Returns the revision.
     */
    public int getRevision() {
        return this.revision;
    }
    /**
     * @param revision The revision to set.
     */
    public void setRevision(int revision) {
        this.revision = revision;
    }
    /**
     * @return Returns the speed.
     */
    public int getSpeed() {
        return this.speed;
    }
    /**
     * @param speed The speed to set.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }
    /**
     * @return Returns the topology.
     */
    public FibreTopologyType getTopology() {
        return this.topology;
    }
    /**
     * @param topology The topology to set.
     */
    public void setTopology(FibreTopologyType topology) {
        this.topology = topology;
    }
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.channel = in.getInt();
        this.loopID = in.getInt();
        this.speed = in.getInt();
        this.hardAddress = in.getInt();
        // Fixed widths on the wire: 8 bytes for nodeName, 8 bytes for portName and 3 bytes for
        // portId. These widths must match xdrEncode.
        this.nodeName = in.getFixedOpaque(8);
        this.portName = in.getFixedOpaque(8);
        this.portId = in.getFixedOpaque(3);
        // Decodes in place into the existing topology object, so a shallow copy sharing it also
        // sees the new value.
        this.topology.xdrDecode(in);
        this.part = in.getString();
        this.revision = in.getInt();
        this.miswire = in.getBoolean();
        this.linkStatus.xdrDecode(in);
        this.reserved1 = in.getFixedOpaque(12);
        this.reserved2 = in.getVariableOpaque();
    }
    /**
     * Must write exactly the sequence that xdrDecode reads, with the same fixed widths of 8, 8, 3
     * and 12 bytes.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(this.channel);
        out.putInt(this.loopID);
        out.putInt(this.speed);
        out.putInt(this.hardAddress);
        out.putFixedOpaque(this.nodeName, 8);
        out.putFixedOpaque(this.portName, 8);
        out.putFixedOpaque(this.portId, 3);
        this.topology.xdrEncode(out);
        out.putString(this.part);
        out.putInt(this.revision);
        out.putBoolean(this.miswire);
        this.linkStatus.xdrEncode(out);
        out.putFixedOpaque(this.reserved1, 12);
        out.putVariableOpaque(this.reserved2);
    }
}
