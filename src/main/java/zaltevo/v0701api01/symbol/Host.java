package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class Host implements XDRType, SYMbolAPIConstants
{
  private HostRef hostRef = new HostRef();
  private ClusterRef clusterRef = new ClusterRef();
  private UserAssignedLabel label = new UserAssignedLabel();
  private boolean isSAControlled;
  private boolean confirmLUNMappingCreation;
  
  /**
   * This is the default constructor for this class.
   */
  public Host()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src Host Object to copy.
   */
  public Host(Host src)
  {
    // Reference fields are shared with src, not duplicated; only the two booleans are independent
    // copies.
    hostRef = src.hostRef;
    clusterRef = src.clusterRef;
    label = src.label;
    isSAControlled = src.isSAControlled;
    confirmLUNMappingCreation = src.confirmLUNMappingCreation;
  } // End of constructor.

  public ClusterRef getClusterRef()
  {
    return clusterRef;
  } // End of getter.
    
  public boolean getConfirmLUNMappingCreation()
  {
    return confirmLUNMappingCreation;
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
    
  public void setClusterRef(ClusterRef aValue)
  {
    clusterRef = aValue;
  } // End of setter.

  public void setConfirmLUNMappingCreation(boolean aValue)
  {
    confirmLUNMappingCreation = aValue;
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
   * Field order on the wire is hostRef, clusterRef, label, then the two booleans, and xdrEncode
   * must match it exactly, since XDR carries no field tags.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    hostRef.xdrDecode(xdr);
    clusterRef.xdrDecode(xdr);
    label.xdrDecode(xdr);
    isSAControlled = xdr.getBoolean();
    confirmLUNMappingCreation = xdr.getBoolean();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    hostRef.xdrEncode(xdr);
    clusterRef.xdrEncode(xdr);
    label.xdrEncode(xdr);
    xdr.putBoolean(isSAControlled);
    xdr.putBoolean(confirmLUNMappingCreation);
  } // End of xdrEncode method.
} // End of Host.java
