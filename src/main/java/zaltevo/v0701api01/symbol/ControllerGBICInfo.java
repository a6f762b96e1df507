/*
 * Records a parent controller reference and a channel number, plus two reserved byte blocks, in a
 * fixed XDR order: parent reference, channel int, 12 fixed bytes, then a variable-length block.
 * xdrDecode and xdrEncode follow that order exactly; the parent reference is decoded into its
 * existing object, while the byte arrays are replaced.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ControllerGBICInfo
    implements XDRType, SYMbolAPIConstants
{
    private ControllerRef  parentController = new ControllerRef();
	/**
	 * channel is stored and sent as a raw int with no range check.
	 */
	private int            channel;
    private byte[]         reserved1;
    private byte[]         reserved2;

    public ControllerGBICInfo
    (
    )
    {

    }

    public ControllerGBICInfo
    (
        ControllerGBICInfo otherControllerGbicInfo
    )
    {
        // Shares parentController and both byte arrays with the source; only channel is copied by
        // value.
        parentController = otherControllerGbicInfo.parentController;
        channel = otherControllerGbicInfo.channel;
        reserved1 = otherControllerGbicInfo.reserved1;
        reserved2 = otherControllerGbicInfo.reserved2;
    }

    public int getChannel
    (
    )
    {
        return channel;
    }

    public ControllerRef getParentController
    (
    )
    {
        return parentController;
    }

    public byte[] getReserved1
    (
    )
    {
        return reserved1;
    }

    public byte[] getReserved2
    (
    )
    {
        return reserved2;
    }

    public void setChannel
    (
        int newChannel
    )
    {
        channel = newChannel;
    }

    public void setParentController
    (
        ControllerRef newParentController
    )
    {
        parentController = newParentController;
    }

    public void setReserved1
    (
        byte[] newReserved1
    )
    {
        reserved1 = newReserved1;
    }

    public void setReserved2
    (
        byte[] newReserved2
    )
    {
        reserved2 = newReserved2;
    }

    //-----------------------------------------------------------

    public void xdrDecode
    (
        XDRInputStream xdrIn
    )
        throws RPCError
    {
        parentController.xdrDecode( xdrIn );

	    channel = xdrIn.getInt();
	    	
        // The 12 here and in xdrEncode must agree, because a fixed opaque carries no length on the
        // wire.
        reserved1 = xdrIn.getFixedOpaque( 12 );
        reserved2 = xdrIn.getVariableOpaque();
    }

    public void xdrEncode
    (
        XDROutputStream xdrOut
    )
        throws RPCError
    {
        parentController.xdrEncode( xdrOut );
        xdrOut.putInt( channel );

        xdrOut.putFixedOpaque( reserved1, 12 );
        xdrOut.putVariableOpaque( reserved2 );
    }
}
