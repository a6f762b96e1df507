package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This is a SYMbol specific structure.
 */
public class GBICParentTypeData implements XDRType, SYMbolAPIConstants
{
  private GBICParentType gbicParentType = new GBICParentType();
  private ComponentRef parentComponent = new ComponentRef();
  private ControllerGBICInfo controllerGBICInfo =
    new ControllerGBICInfo();
  
  /**
   * This is the default constructor for this class.
   */
  public GBICParentTypeData()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src GBICParentTypeData Object to copy.
   */
  public GBICParentTypeData(GBICParentTypeData src)
  {
    // The copy shares the three member objects with src rather than duplicating them, so decoding
    // into either instance changes both.
    gbicParentType = src.gbicParentType;
    parentComponent = src.parentComponent;
    controllerGBICInfo = src.controllerGBICInfo;
  } // End of constructor.

  public ControllerGBICInfo getControllerGBICInfo()
  {
    return controllerGBICInfo;
  } // End of getter.
  
  public GBICParentType getGbicParentType()
  {
    return gbicParentType;
  } // End of getter.
    
  public ComponentRef getParentComponent()
  {
    return parentComponent;
  } // End of getter.
    
  public void setControllerGBICInfo(ControllerGBICInfo aValue)
  {
    controllerGBICInfo = aValue;
  } // End of setter.

  public void setGbicParentType(GBICParentType aValue)
  {
    gbicParentType = aValue;
  } // End of setter.
    
  public void setParentComponent(ComponentRef aValue)
  {
    parentComponent = aValue;
  } // End of setter.
    
  /**
   * Reads the discriminant first, then only the arm it selects; the other two members keep
   * whatever they held before.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    gbicParentType.xdrDecode(xdr);
    
    switch(gbicParentType.getValue())
    {
      // A discriminant of 1 carries a parent component reference, 2 carries controller data, and
      // any other value carries no body.
      case 1:
        parentComponent.xdrDecode(xdr);
        break;
      case 2:
        controllerGBICInfo.xdrDecode(xdr);
        break;
      default:
        break;
    } // End of switch statement.
  } // End of xdrDecode method.

  /**
   * Must write the same arms as xdrDecode in the same order, or a peer reading the stream falls
   * out of step.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    gbicParentType.xdrEncode(xdr);
    
    switch(gbicParentType.getValue())
    {
      case 1:
        parentComponent.xdrEncode(xdr);
        break;
      case 2:
        controllerGBICInfo.xdrEncode(xdr);
        break;
      default:
        break;
    } // End of switch statement.
  } // End of xdrEncode method.
} // End of GBICParentTypeData.java
