package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class GBICType implements XDRType, SYMbolAPIConstants
{
  /**
   * The value field is never checked against these constants; decode and setValue accept any int.
   */
  public static final int GBIC_TYPE_0 = 0;
  public static final int GBIC_TYPE_1 = 1;
  public static final int GBIC_TYPE_2 = 2;
  public static final int GBIC_TYPE_3 = 3;
  public static final int GBIC_TYPE_4 = 4;
  public static final int GBIC_TYPE_5 = 5;
  public static final int GBIC_TYPE_6 = 6;
  public static final int GBIC_TYPE_7 = 7;
  private int value;
  
  /**
   * This is the default constructor for this class.
   */
  public GBICType()
  {
  } // End of constructor.

  /**
   * This is a partial copy constructor for this class.
   * @param value Value to assign to this object.
   */
  public GBICType(int value)
  {
    this.value = value;
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src GBICType Object to copy.
   */
  public GBICType(GBICType src)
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
   * Reads one XDR int with no range check.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    value = xdr.getInt();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    xdr.putInt(value);
  } // End of xdrEncode method.
} // End of GBICType.java
