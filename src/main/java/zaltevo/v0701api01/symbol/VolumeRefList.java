package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * A list of {@link zaltevo.v0701api01.symbol.VolumeRef}s.
 */
public class VolumeRefList implements XDRType,SYMbolAPIConstants {
   
   
   private VolumeRef[] volumeRef;
   
   
   /** Creates a new empty class Volume ref list.
     */
   
   public VolumeRefList() {
   }
   
   
   /** Creates a new instance of VolumeRefList with the same values as the
     * argument specified.
     * @param oldVolumeRefList The VolumeRefList to copy.
     */
   
   public VolumeRefList(VolumeRefList oldVolumeRefList) {
      // The array itself is shared, not copied, so changes to its elements show through both
      // lists.
      volumeRef = oldVolumeRefList.volumeRef;
   }
   
   
   /** Gets the volumeRef array.
     */
   public VolumeRef[] getVolumeRef() {
      return volumeRef;
   }
   
   
   /** Sets the volumeRef array.
     */
   public void setVolumeRef(VolumeRef[] newVolumeRef) {
      volumeRef = newVolumeRef;
   }
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrDecode
     */
   public void xdrDecode(XDRInputStream xdr) throws RPCError {
      int i;
      // XDR arrays are sent as a count followed by that many elements.
      int length = xdr.getInt();
      
      // A negative count cannot come from a valid encoding; this is reported as an
      // IllegalArgumentException, not RPCError.
      if (length < 0) {
         throw new IllegalArgumentException("Invalid VolumeRef array length: " + length);
      }
      
      java.util.ArrayList decoded = new java.util.ArrayList();
      
      for ( i = 0 ; i < length ; i ++ ) {
         VolumeRef ref = new VolumeRef();
         ref.xdrDecode(xdr);
         decoded.add(ref);
      }
      
      // A zero count yields an empty array, never null.
      volumeRef = (VolumeRef[]) decoded.toArray(new VolumeRef[decoded.size()]);
   }
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrEncode
     */
   public void xdrEncode(XDROutputStream xdr) throws RPCError {
      int i;
      // A null array is encoded as count 0, so it decodes back as an empty array.
      int length = (volumeRef == null ? 0 : volumeRef.length);
      
      xdr.putInt(length);
      
      for ( i = 0 ; i< length ; i ++ ) {
         // Each element must be non-null or encoding fails partway through the stream.
         volumeRef[i].xdrEncode(xdr);
      }
   }
   
}
