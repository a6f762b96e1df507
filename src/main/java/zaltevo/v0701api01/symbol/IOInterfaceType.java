package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class IOInterfaceType implements XDRType, SYMbolAPIConstants
{
  /**
   * Used as union discriminants by IOInterfaceTypeData; other values decode here unchanged.
   */
  public static final int IO_IF_SCSI = 1;
  public static final int IO_IF_FC = 2;
  private int value;
  
  /**
   * This is the default constructor for this class.
   */
  public IOInterfaceType()
  {
  } // End of constructor.

  /**
   * This is a partial copy constructor for this class.
   * @param value Value to assign to this object.
   */
  public IOInterfaceType(int value)
  {
    this.value = value;
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src IOInterfaceType Object to copy.
   */
  public IOInterfaceType(IOInterfaceType src)
  {
    value = src.value;
  } // End of constructor.

  public int getValue()
  {
    return value;
  } // End of getter.
    
  public void setValue(int aValue)
  {
    value = aValue;
  } // End of setter.
    
  /**
   * Reads one XDR int without checking it against the constants.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    value = xdr.getInt();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    xdr.putInt(value);
  } // End of xdrEncode method.
} // End of IOInterfaceType.java
