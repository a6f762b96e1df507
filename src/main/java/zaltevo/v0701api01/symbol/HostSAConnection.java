package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class HostSAConnection implements XDRType, SYMbolAPIConstants
{
  private HostSAConnectionRef hostSAConnectionRef =
    new HostSAConnectionRef();
  private int srcHostId;
  private HostPortRef hostPortRef = new HostPortRef();
  private SAPortRef saPortRef = new SAPortRef();
  private boolean online;
  
  /**
   * This is the default constructor for this class.
   */
  public HostSAConnection()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostSAConnection Object to copy.
   */
  public HostSAConnection(HostSAConnection src)
  {
    // Reference members are shared with src; srcHostId and online are copied by value.
    hostSAConnectionRef = src.hostSAConnectionRef;
    srcHostId = src.srcHostId;
    hostPortRef = src.hostPortRef;
    saPortRef = src.saPortRef;
    online = src.online;
  } // End of constructor.

  public HostPortRef getHostPortRef()
  {
    return hostPortRef;
  } // End of getter.
    
  public HostSAConnectionRef getHostSAConnectionRef()
  {
    return hostSAConnectionRef;
  } // End of getter.
    
  public boolean getOnline()
  {
    return online;
  } // End of getter.
    
  public SAPortRef getSaPortRef()
  {
    return saPortRef;
  } // End of getter.
    
  public int getSrcHostId()
  {
    return srcHostId;
  } // End of getter.
    
  public void setHostPortRef(HostPortRef aValue)
  {
    hostPortRef = aValue;
  } // End of setter.
    
  public void setHostSAConnectionRef(HostSAConnectionRef aValue)
  {
    hostSAConnectionRef = aValue;
  } // End of setter.
    
  public void setOnline(boolean aValue)
  {
    online = aValue;
  } // End of setter.
    
  public void setSaPortRef(SAPortRef aValue)
  {
    saPortRef = aValue;
  } // End of setter.
    
  public void setSrcHostId(int aValue)
  {
    srcHostId = aValue;
  } // End of setter.
    
  /**
   * Wire order is connection ref, source host id, host port ref, SA port ref, online flag;
   * xdrEncode writes the same order, and changing one without the other desynchronises the stream.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    hostSAConnectionRef.xdrDecode(xdr);
    // Read as a plain XDR int with no range check.
    srcHostId = xdr.getInt();
    hostPortRef.xdrDecode(xdr);
    saPortRef.xdrDecode(xdr);
    online = xdr.getBoolean();
  } // End of xdrDecode method.

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    hostSAConnectionRef.xdrEncode(xdr);
    xdr.putInt(srcHostId);
    hostPortRef.xdrEncode(xdr);
    saPortRef.xdrEncode(xdr);
    xdr.putBoolean(online);
  } // End of xdrEncode method.
} // End of HostSAConnection.java
