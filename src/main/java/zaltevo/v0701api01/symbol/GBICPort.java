package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class GBICPort implements XDRType, SYMbolAPIConstants
{
  /**
   * These constants are not checked anywhere here, so a decoded value outside 1 and 2 is kept as
   * it stands.
   */
  public static final int GBIC_PORT_1 = 1;
  public static final int GBIC_PORT_2 = 2;
  private int value;
  
  /**
   * This is the default constructor for this class.
   */
  public GBICPort()
  {
  } // End of constructor.

  /**
   * This is a partial copy constructor for this class.
   * @param value Value to assign to this object.
   */
  public GBICPort(int value)
  {
    this.value = value;
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src GBICPort Object to copy.
   */
  public GBICPort(GBICPort src)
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
   * Reads one XDR int; any value, including ones with no constant, is accepted.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    value = xdr.getInt();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    xdr.putInt(value);
  } // End of xdrEncode method.
} // End of GBICPort.java
