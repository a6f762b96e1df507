package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Volume Usage.
 */
public class VolumeUsage implements XDRType,SYMbolAPIConstants {
   
   
   /**
    * Holds a VOL_USAGE code; 0 means unset and matches none of the listed codes.
    */
   private int value;
   /**
   * Multimedia.
   */
   public static final int VOL_USAGE_MULTIMEDIA =  (1);
   /**
   * Transactional.
   */
   public static final int VOL_USAGE_TRANSACTIONAL =  (2);
   /**
   * File system.
   */
   public static final int VOL_USAGE_FILESYSTEM =  (3);
   
   
   /** Creates a new uninitialized volume usage.
     */
   
   public VolumeUsage() {
      value = 0;
   }
   
   
   
   /** Creates a volume usage with the specified value.
     */
   
   public VolumeUsage(int newValue) {
      // No check against the VOL_USAGE codes is made.
      value = newValue;
   }
   
   
   
   /** Creates a volume usage with a value equal to the value of the usage
     * specified.
     * @param oldVolumeUsage The VolumeUsage to copy.
     */
   
   public VolumeUsage(VolumeUsage oldVolumeUsage) {
      value = oldVolumeUsage.value;
   }
   
   
   
   /** Gets the volume usage.
     */
   
   public int getValue() {
      return value;
   }
   
   
   
   /** Sets the volume usage.
     * @see #VOL_USAGE_MULTIMEDIA
     * @see #VOL_USAGE_TRANSACTIONAL
     * @see #VOL_USAGE_FILESYSTEM 
     */
   
   public void setValue(int newValue) {
      // Values outside 1 to 3 are stored and encoded unchanged.
      value = newValue;
   }
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrDecode
     */
   
   public void xdrDecode(XDRInputStream xdr) throws RPCError {
      // Unknown codes from the peer are kept rather than rejected.
      value = xdr.getInt();
   }
   
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrEncode
     */
   
   public void xdrEncode(XDROutputStream xdr) throws RPCError {
      // Encoded as one XDR int, the same layout xdrDecode reads.
      xdr.putInt(value);
   }
   
}
