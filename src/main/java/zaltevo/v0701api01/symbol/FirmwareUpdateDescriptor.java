/*
 * Carries a byte chunk, a version byte array and two ints, offset and totalSize, and moves them to
 * and from XDR in that order. The chunk travels as variable-length opaque data with a declared
 * maximum of 32768 bytes, while the version bytes have no maximum. The copy constructor shares
 * both byte arrays with the source rather than duplicating them.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    

    private  byte [] firmwareChunkImage ;
    private  byte [] firmwareVersion ;
    private  int  offset ;
    private  int  totalSize ;
    
    /**
     * Default constructor. 
     */
    public FirmwareUpdateDescriptor() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public FirmwareUpdateDescriptor(FirmwareUpdateDescriptor copy) {
        super();
        // The array references are shared, so writing into the array from getFirmwareChunkImage()
        // on one object changes the other.
        this.firmwareChunkImage = copy.firmwareChunkImage;
        this.firmwareVersion = copy.firmwareVersion;
        this.offset = copy.offset;
        this.totalSize = copy.totalSize;
    }
    
    /**
     * @return Returns the firmwareChunkImage.
     */
    public byte [] getFirmwareChunkImage() {
        return this.firmwareChunkImage;
    }
    /**
     * @param firmwareChunkImage The firmwareChunkImage to set.
     */
    public void setFirmwareChunkImage(byte [] firmwareChunkImage) {
        this.firmwareChunkImage = firmwareChunkImage;
    }
    /**
     * @return Returns the firmwareVersion.
     */
    public byte [] getFirmwareVersion() {
        return this.firmwareVersion;
    }
    /**
     * @param firmwareVersion The firmwareVersion to set.
     */
    public void setFirmwareVersion(byte [] firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
    /**
     * @return Returns the offset.
     */
    public int getOffset() {
        return this.offset;
    }
    /**
     * @param offset The offset to set.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
    /**
     * @return Returns the totalSize.
     */
    public int getTotalSize() {
        return this.totalSize;
    }
    /**
     * @param totalSize The totalSize to set.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // The limit 32768 must match the one in xdrEncode. Both byte arrays are replaced here, not
        // filled in.
        this.firmwareChunkImage = in.getVariableOpaque(32768);
        this.firmwareVersion = in.getVariableOpaque();
        // offset and totalSize are plain ints, and nothing checks that offset stays within
        // totalSize.
        this.offset = in.getInt();
        this.totalSize = in.getInt();
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putVariableOpaque(this.firmwareChunkImage, 32768);
        out.putVariableOpaque(this.firmwareVersion);
        out.putInt(this.offset);
        out.putInt(this.totalSize);
    }
}
