package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Volume Segment Sizing Descriptor.
 */
public class VolumeSegmentSizingDescriptor implements XDRType, SYMbolAPIConstants {
   
   
   private VolumeRef volumeRef;
   private int newSegmentSize;
   
   
   /** Creates a new empty VolumeSegmentSizingDescriptor.
     */
   
   public VolumeSegmentSizingDescriptor() {
      // Decoding writes into this existing object, so it must not be null before xdrDecode is
      // called.
      volumeRef = new VolumeRef();
   }
   
   
   
   /** Creates a new VolumeSegmentSizingDescriptor with values equal to a
     * specified VolumeSegmentSizingDescriptor.
     * @param oldVolumeSegmentSizingDescriptor The VolumeSegmentSizingDescriptor to copy.
     */
   
   public VolumeSegmentSizingDescriptor(VolumeSegmentSizingDescriptor oldVolumeSegmentSizingDescriptor) {
      // The VolumeRef is shared with the copied descriptor, not duplicated.
      volumeRef = oldVolumeSegmentSizingDescriptor.volumeRef;
      newSegmentSize = oldVolumeSegmentSizingDescriptor.newSegmentSize;
      
   }
   
   
   
   /** Gets the newSegmentSize of the volume.
     */
   
   public int getNewSegmentSize() {
      return newSegmentSize;
   }
   
   
   /** Gets the volumeRef specifying the volume.
     */
   
   public VolumeRef getVolumeRef() {
      return volumeRef;
   }
   
   
   
   /** Sets the newSegmentSize for this volume.
     */
   
   public void setNewSegmentSize(int newNewSegmentSize) {
      newSegmentSize = newNewSegmentSize;
   }
   
   
   /** Sets the volumeRef specifying the volume.
     */
   
   public void setVolumeRef(VolumeRef newVolumeRef) {
      // Passing null here makes a later xdrDecode or xdrEncode fail.
      volumeRef = newVolumeRef;
   }
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrDecode
     */
   
   public void xdrDecode(XDRInputStream xdr) throws RPCError {
      // Field order must match the peer exactly: the volume reference first, then the size as one
      // XDR int.
      volumeRef.xdrDecode(xdr);
      newSegmentSize = xdr.getInt();
   }
   
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrEncode
     */
   
   public void xdrEncode(XDROutputStream xdr) throws RPCError {
      // Mirrors xdrDecode; reordering these two writes breaks the wire format.
      volumeRef.xdrEncode(xdr);
      xdr.putInt(newSegmentSize);
   }
   
}
