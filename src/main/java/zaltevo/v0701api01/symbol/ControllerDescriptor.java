/*
 * Pairs a controller reference with an SAIdentifier and encodes them back to back, controllerRef
 * first and saId second, while decoding reads the same order into the existing objects.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ControllerDescriptor
    implements XDRType, SYMbolAPIConstants
{
    /**
     * Both fields start as fresh instances so that xdrDecode can fill them in place; a null stored
     * through a setter would make encoding or decoding throw a NullPointerException.
     */
    private ControllerRef    controllerRef  = new ControllerRef();
    private SAIdentifier     saId           = new SAIdentifier();

    public ControllerDescriptor
    (
    )
    {

    }

    public ControllerDescriptor
    (
        ControllerDescriptor otherControllerDescriptor
    )
    {
        // The copy shares both objects with the source, so a later decode into either instance
        // updates the other.
        controllerRef  = otherControllerDescriptor.controllerRef;
        saId           = otherControllerDescriptor.saId;
    }

    public ControllerRef getControllerRef
    (
    )
    {
        return controllerRef;
    }

    public SAIdentifier getSaId
    (
    )
    {
        return saId;
    }

    public void setControllerRef
    (
        ControllerRef newControllerRef
    )
    {
        controllerRef = newControllerRef;
    }

    public void setSaId
    (
        SAIdentifier newSaid
    )
    {
        saId = newSaid;
    }

    //-----------------------------------------------------------

    public void xdrDecode
    (
        XDRInputStream xdrIn
    )
        throws RPCError
    {
        controllerRef.xdrDecode( xdrIn );
        saId.xdrDecode( xdrIn );
    }

    public void xdrEncode
    (
        XDROutputStream xdrOut
    )
        throws RPCError
    {
        controllerRef.xdrEncode( xdrOut );
        saId.xdrEncode( xdrOut );
    }

}
