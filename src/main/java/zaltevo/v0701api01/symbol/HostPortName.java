package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostPortName implements XDRType, SYMbolAPIConstants
{
  /**
   * Stays null until set or decoded, so encoding a freshly built instance passes null to
   * putFixedOpaque.
   */
  private byte[] value;
  
  /**
   * This is the default constructor for this class.
   */
  public HostPortName()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostPortName Object to copy.
   */
  public HostPortName(HostPortName src)
  {
    value = src.value;
  } // End of constructor.

  public byte[] getValue()
  {
    return value;
  } // End of getter.
    
  public void setValue(byte[] aValue)
  {
    value = aValue;
  } // End of setter.
    
  /**
   * Always reads exactly 8 bytes as fixed-length opaque, with no length word on the wire.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    value = xdr.getFixedOpaque(8);
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    // Writes value as an 8-byte fixed opaque field to match xdrDecode.
    xdr.putFixedOpaque(value, 8);
  } // End of xdrEncode method.
} // End of HostPortName.java
