package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! InterfaceUpdateDescriptor - is a structure describing an interface update request.
public class InterfaceUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
        /**
         * controllerRef starts as an empty ControllerRef so xdrDecode can decode into it.
         * preferredID starts at 0.
         */
        public InterfaceUpdateDescriptor()
        {
        }

        /*
           copy constructor
        */
        public InterfaceUpdateDescriptor(InterfaceUpdateDescriptor m)
        {
                // The copy shares the ControllerRef object with m. xdrDecode decodes into that
                // existing object rather than replacing it.
                controllerRef = m.controllerRef;
                preferredID = m.preferredID;
        }

        /*
           Instance Accessor
        */
        public ControllerRef getControllerRef()
        {
                return controllerRef;
        }

        public int getPreferredID()
        {
                return preferredID;
        }

        /*
           Instance Modifiers
        */
        public void setControllerRef( ControllerRef value )
        {
                // This must stay non-null, because xdrDecode and xdrEncode both call through
                // controllerRef without a check.
                controllerRef = value;
        }

        public void setPreferredID( int value )
        {
                preferredID = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // controllerRef
                controllerRef.xdrDecode( __ins );

                // preferredID
                preferredID = __ins.getInt();

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // controllerRef
                controllerRef.xdrEncode( __outs );

                // preferredID
                __outs.putInt( preferredID );

        } // encode


        // data members
        private ControllerRef controllerRef = new ControllerRef(); // -- A reference to the controller assigned to the interface.
        /**
         * The wire order is controllerRef then preferredID. xdrDecode and xdrEncode must keep the
         * same order.
         */
        private int preferredID; // -- Specifies the preferred ID of the interface.

} // class InterfaceUpdateDescriptor
