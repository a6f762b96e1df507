package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class IOInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
  private IOInterfaceType interfaceType = new IOInterfaceType();
  private SCSIInterfaceInfo scsi = new SCSIInterfaceInfo();
  private FibreInterfaceInfo fibre = new FibreInterfaceInfo();
  
  /**
   * This is the default constructor for this class.
   */
  public IOInterfaceTypeData()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src IOInterfaceTypeData Object to copy.
   */
  public IOInterfaceTypeData(IOInterfaceTypeData src)
  {
    // All three members are shared with src, so decoding into either instance affects both.
    interfaceType = src.interfaceType;
    scsi = src.scsi;
    fibre = src.fibre;
  } // End of constructor.

  public FibreInterfaceInfo getFibre()
  {
    return fibre;
  } // End of getter.
    
  public IOInterfaceType getInterfaceType()
  {
    return interfaceType;
  } // End of getter.
    
  public SCSIInterfaceInfo getScsi()
  {
    return scsi;
  } // End of getter.
    
  public void setFibre(FibreInterfaceInfo aValue)
  {
    fibre = aValue;
  } // End of setter.
    
  public void setInterfaceType(IOInterfaceType aValue)
  {
    interfaceType = aValue;
  } // End of setter.
    
  public void setScsi(SCSIInterfaceInfo aValue)
  {
    scsi = aValue;
  } // End of setter.
    
  /**
   * Only the arm named by the discriminant is read; the other member keeps its previous contents.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    interfaceType.xdrDecode(xdr);
    
    switch(interfaceType.getValue())
    {
      case IOInterfaceType.IO_IF_SCSI:
        scsi.xdrDecode(xdr);
        break;
      case IOInterfaceType.IO_IF_FC:
        fibre.xdrDecode(xdr);
        break;
      // Any other discriminant, including 0, carries no body, so nothing more is read.
      default:
        break;
    } // End of switch statement.
  } // End of xdrDecode method.

  /**
   * Must mirror xdrDecode arm for arm so the peer reads the same bytes it was sent.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    interfaceType.xdrEncode(xdr);
    
    switch(interfaceType.getValue())
    {
      case IOInterfaceType.IO_IF_SCSI:
        scsi.xdrEncode(xdr);
        break;
      case IOInterfaceType.IO_IF_FC:
        fibre.xdrEncode(xdr);
        break;
      default:
        break;
    } // End of switch statement.
  } // End of xdrEncode method.
} // End of IOInterfaceTypeData.java
