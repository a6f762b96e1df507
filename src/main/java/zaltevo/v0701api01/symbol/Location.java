package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! Location - is a location in the storage array.
public class Location implements XDRType, SYMbolAPIConstants
{
        /**
         * trayRef starts as an empty TrayRef so xdrDecode can fill it in place. slot starts at 0.
         */
        public Location()
        {
        }

        /*
           copy constructor
        */
        public Location(Location m)
        {
                // The copy shares the TrayRef object with m.
                trayRef = m.trayRef;
                slot = m.slot;
        }

        /*
           Instance Accessor
        */
        public int getSlot()
        {
                return slot;
        }

        public TrayRef getTrayRef()
        {
                return trayRef;
        }

        /*
           Instance Modifiers
        */
        public void setSlot( int value )
        {
                slot = value;
        }

        public void setTrayRef( TrayRef value )
        {
                // This must not be null. xdrDecode and xdrEncode both call through trayRef.
                trayRef = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // trayRef
                trayRef.xdrDecode( __ins );

                // slot
                slot = __ins.getInt();

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // trayRef
                trayRef.xdrEncode( __outs );

                // slot
                __outs.putInt( slot );

        } // encode


        // data members
        private TrayRef trayRef = new TrayRef(); // -- Specifies the tray containing the component.
        /**
         * The wire order is trayRef then slot.
         */
        private int slot; // -- Specifies the location of the component within the tray.

} // class Location
