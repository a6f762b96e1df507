package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostPort implements XDRType, SYMbolAPIConstants
{
  private HostPortRef hostPortRef = new HostPortRef();
  private HostPortName hostPortName = new HostPortName();
  private UserAssignedLabel label = new UserAssignedLabel();
  private HostRef hostRef = new HostRef();
  private int hostPortTypeIndex;
  private boolean isSAControlled;
  private boolean confirmLUNMappingCreation;
  
  /**
   * This is the default constructor for this class.
   */
  public HostPort()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostPort Object to copy.
   */
  public HostPort(HostPort src)
  {
    // Object members are shared with src; only the int and the two booleans are copied by value.
    hostPortRef = src.hostPortRef;
    hostPortName = src.hostPortName;
    label = src.label;
    hostRef = src.hostRef;
    hostPortTypeIndex = src.hostPortTypeIndex;
    isSAControlled = src.isSAControlled;
    confirmLUNMappingCreation = src.confirmLUNMappingCreation;
  } // End of constructor.

  public boolean getConfirmLUNMappingCreation()
  {
    return confirmLUNMappingCreation;
  } // End of getter.
    
  public HostPortName getHostPortName()
  {
    return hostPortName;
  } // End of getter.
    
  public HostPortRef getHostPortRef()
  {
    return hostPortRef;
  } // End of getter.
    
  public int getHostPortTypeIndex()
  {
    return hostPortTypeIndex;
  } // End of getter.
    
  public HostRef getHostRef()
  {
    return hostRef;
  } // End of getter.
    
  public boolean getIsSAControlled()
  {
    return isSAControlled;
  } // End of getter.
    
  public UserAssignedLabel getLabel()
  {
    return label;
  } // End of getter.
    
  public void setConfirmLUNMappingCreation(boolean aValue)
  {
    confirmLUNMappingCreation = aValue;
  } // End of setter.
    
  public void setHostPortName(HostPortName aValue)
  {
    hostPortName = aValue;
  } // End of setter.
    
  public void setHostPortRef(HostPortRef aValue)
  {
    hostPortRef = aValue;
  } // End of setter.
    
  public void setHostPortTypeIndex(int aValue)
  {
    hostPortTypeIndex = aValue;
  } // End of setter.
    
  public void setHostRef(HostRef aValue)
  {
    hostRef = aValue;
  } // End of setter.
    
  public void setIsSAControlled(boolean aValue)
  {
    isSAControlled = aValue;
  } // End of setter.
    
  public void setLabel(UserAssignedLabel aValue)
  {
    label = aValue;
  } // End of setter.
    
  /**
   * Wire order is ref, name, label, host ref, type index, then the two booleans; any reordering
   * here must be mirrored in xdrEncode, because XDR fields carry no names.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    hostPortRef.xdrDecode(xdr);
    hostPortName.xdrDecode(xdr);
    label.xdrDecode(xdr);
    hostRef.xdrDecode(xdr);
    // The type index is read as a plain int with no bounds check.
    hostPortTypeIndex = xdr.getInt();
    isSAControlled = xdr.getBoolean();
    confirmLUNMappingCreation = xdr.getBoolean();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    hostPortRef.xdrEncode(xdr);
    hostPortName.xdrEncode(xdr);
    label.xdrEncode(xdr);
    hostRef.xdrEncode(xdr);
    xdr.putInt(hostPortTypeIndex);
    xdr.putBoolean(isSAControlled);
    xdr.putBoolean(confirmLUNMappingCreation);
  } // End of xdrEncode method.
} // End of HostPort.java
