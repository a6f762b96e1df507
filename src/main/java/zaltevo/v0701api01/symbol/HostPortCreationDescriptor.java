package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostPortCreationDescriptor
  implements XDRType, SYMbolAPIConstants
{
  private HostPortName hostPortName = new HostPortName();
  private UserAssignedLabel label = new UserAssignedLabel();
  private int hostPortTypeIndex;
  private HostRef hostRef = new HostRef();
  
  /**
   * This is the default constructor for this class.
   */
  public HostPortCreationDescriptor()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostPortCreationDescriptor Object to copy.
   */
  public HostPortCreationDescriptor(HostPortCreationDescriptor src)
  {
    // Members other than the int are shared with src rather than duplicated.
    hostPortName = src.hostPortName;
    label = src.label;
    hostPortTypeIndex = src.hostPortTypeIndex;
    hostRef = src.hostRef;
  } // End of constructor.

  public HostPortName getHostPortName()
  {
    return hostPortName;
  } // End of getter.
    
  public int getHostPortTypeIndex()
  {
    return hostPortTypeIndex;
  } // End of getter.
    
  public HostRef getHostRef()
  {
    return hostRef;
  } // End of getter.
    
  public UserAssignedLabel getLabel()
  {
    return label;
  } // End of getter.
    
  public void setHostPortName(HostPortName aValue)
  {
    hostPortName = aValue;
  } // End of setter.
    
  public void setHostPortTypeIndex(int aValue)
  {
    hostPortTypeIndex = aValue;
  } // End of setter.
    
  public void setHostRef(HostRef aValue)
  {
    hostRef = aValue;
  } // End of setter.
    
  public void setLabel(UserAssignedLabel aValue)
  {
    label = aValue;
  } // End of setter.
    
  /**
   * Note the int type index sits between label and hostRef on the wire, unlike HostPort where it
   * follows hostRef; each class must keep its own order.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    hostPortName.xdrDecode(xdr);
    label.xdrDecode(xdr);
    hostPortTypeIndex = xdr.getInt();
    hostRef.xdrDecode(xdr);
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    hostPortName.xdrEncode(xdr);
    label.xdrEncode(xdr);
    xdr.putInt(hostPortTypeIndex);
    hostRef.xdrEncode(xdr);
  } // End of xdrEncode method.
} // End of HostPortCreationDescriptor.java
