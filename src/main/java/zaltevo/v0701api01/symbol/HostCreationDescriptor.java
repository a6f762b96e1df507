package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostCreationDescriptor implements XDRType, SYMbolAPIConstants
{
  private UserAssignedLabel label = new UserAssignedLabel();
  private ClusterRef clusterRef = new ClusterRef();
  
  /**
   * This is the default constructor for this class.
   */
  public HostCreationDescriptor()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostCreationDescriptor Object to copy.
   */
  public HostCreationDescriptor(HostCreationDescriptor src)
  {
    // Both members are shared with src, so later decoding into one instance is seen by the other.
    label = src.label;
    clusterRef = src.clusterRef;
  } // End of constructor.

  public ClusterRef getClusterRef()
  {
    return clusterRef;
  } // End of getter.
    
  public UserAssignedLabel getLabel()
  {
    return label;
  } // End of getter.
    
  public void setClusterRef(ClusterRef aValue)
  {
    clusterRef = aValue;
  } // End of setter.
    
  public void setLabel(UserAssignedLabel aValue)
  {
    label = aValue;
  } // End of setter.
    
  /**
   * Label comes before clusterRef on the wire; xdrEncode keeps the same order.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    label.xdrDecode(xdr);
    clusterRef.xdrDecode(xdr);
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    label.xdrEncode(xdr);
    clusterRef.xdrEncode(xdr);
  } // End of xdrEncode method.
} // End of HostCreationDescriptor.java
