package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * VolumeStatus
 */
public class VolumeStatus implements XDRType,SYMbolAPIConstants {
   
   
   /**
    * Holds one of the VOL_STATUS codes; the default constructor leaves it 0, which matches none of
    * them.
    */
   private int value;
   /**
   * Volume optimal.
   */
   public static final int VOL_STATUS_OPTIMAL =  (1);
   /**
   * Volume degraded.
   */
   public static final int VOL_STATUS_DEGRADED =  (2);
   /**
   * Volume failed.
   */
   public static final int VOL_STATUS_FAILED =  (3);
   /**
   * Volume impaired.
   */
   public static final int VOL_STATUS_IMPAIRED =  (4);
   
   
   /**
    * Creates a new instance of VolumeStatus
    */
   
   public VolumeStatus() {
   }
   
   
   /** Creates a new instance of VolumeStatus with a specified value.
     */
   
   public VolumeStatus(int newVolumeStatus) {
      // No range check is made, so any int is accepted and encoded as is.
      value = newVolumeStatus;
   }
   
   
   
   /** Creates a new instance of VolumeStatus with a value equal to a
     * specified value.
     * @param oldVolumeStatus The VolumeStatus to copy.
     */
   
   public VolumeStatus(VolumeStatus oldVolumeStatus) {
      value = oldVolumeStatus.value;
   }
   
   
   
   /** Gets the volume status.
     */
   
   public int getValue() {
      return value;
   }
   
   
   
   /** Sets the value to the specified value.    
     * @see #VOL_STATUS_OPTIMAL 
     * @see #VOL_STATUS_DEGRADED
     * @see #VOL_STATUS_FAILED
     * @see #VOL_STATUS_IMPAIRED 
     */
   
   public void setValue(int newValue) {
      // Values outside 1 to 4 are stored without complaint.
      value = newValue;
   }
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrDecode
     */
   
   public void xdrDecode(XDRInputStream xdr) throws RPCError {
      // Whatever int arrives is kept, including codes not listed here.
      value = xdr.getInt();
   }
   
   
   
   /**
     * @see zaltevo.v0701api01.jrpc.XDRType#xdrEncode
     */
   
   public void xdrEncode(XDROutputStream xdr) throws RPCError {
      // Sent as a single XDR int, four bytes on the wire.
      xdr.putInt(value);
   }
   
}
