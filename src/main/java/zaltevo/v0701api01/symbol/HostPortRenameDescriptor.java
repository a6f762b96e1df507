package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostPortRenameDescriptor implements XDRType, SYMbolAPIConstants
{
  private HostPortRef hostPortRef = new HostPortRef();
  private HostPortName hostPortName = new HostPortName();
  private UserAssignedLabel label = new UserAssignedLabel();
  
  /**
   * This is the default constructor for this class.
   */
  public HostPortRenameDescriptor()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostPortRenameDescriptor Object to copy.
   */
  public HostPortRenameDescriptor(HostPortRenameDescriptor src)
  {
    // All three members are shared with src, not duplicated.
    hostPortRef = src.hostPortRef;
    hostPortName = src.hostPortName;
    label = src.label;
  } // End of constructor.

  public HostPortName getHostPortName()
  {
    return hostPortName;
  } // End of getter.
    
  public HostPortRef getHostPortRef()
  {
    return hostPortRef;
  } // End of getter.
    
  public UserAssignedLabel getLabel()
  {
    return label;
  } // End of getter.
    
  public void setHostPortName(HostPortName aValue)
  {
    hostPortName = aValue;
  } // End of setter.
    
  public void setHostPortRef(HostPortRef aValue)
  {
    hostPortRef = aValue;
  } // End of setter.
    
  public void setLabel(UserAssignedLabel aValue)
  {
    label = aValue;
  } // End of setter.
    
  /**
   * Ref, name, label order must match xdrEncode exactly, since XDR fields carry no tags.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    hostPortRef.xdrDecode(xdr);
    hostPortName.xdrDecode(xdr);
    label.xdrDecode(xdr);
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    hostPortRef.xdrEncode(xdr);
    hostPortName.xdrEncode(xdr);
    label.xdrEncode(xdr);
  } // End of xdrEncode method.
} // End of HostPortRenameDescriptor.java
