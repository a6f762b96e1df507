package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostPortTypeUpdateDescriptor
  implements XDRType, SYMbolAPIConstants
{
  private HostPortRef hostPortRef = new HostPortRef();
  private int hostPortTypeIndex;
  
  /**
   * This is the default constructor for this class.
   */
  public HostPortTypeUpdateDescriptor()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostPortTypeUpdateDescriptor Object to copy.
   */
  public HostPortTypeUpdateDescriptor(HostPortTypeUpdateDescriptor src)
  {
    // The ref is shared with src; the type index is copied by value.
    hostPortRef = src.hostPortRef;
    hostPortTypeIndex = src.hostPortTypeIndex;
  } // End of constructor.

  public HostPortRef getHostPortRef()
  {
    return hostPortRef;
  } // End of getter.
    
  public int getHostPortTypeIndex()
  {
    return hostPortTypeIndex;
  } // End of getter.
    
  public void setHostPortRef(HostPortRef aValue)
  {
    hostPortRef = aValue;
  } // End of setter.
    
  public void setHostPortTypeIndex(int aValue)
  {
    hostPortTypeIndex = aValue;
  } // End of setter.
    
  /**
   * The ref is read before the int type index, matching xdrEncode.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    hostPortRef.xdrDecode(xdr);
    hostPortTypeIndex = xdr.getInt();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    hostPortRef.xdrEncode(xdr);
    xdr.putInt(hostPortTypeIndex);
  } // End of xdrEncode method.
} // End of HostPortTypeUpdateDescriptor.java
