package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! LUNMappingUpdateDescriptor - is a structure which describes the properties when updating a LUN mapping.
public class LUNMappingUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
        /**
         * lunMappingRef and mapRef start as empty objects for xdrDecode to fill in place. lun
         * starts at 0.
         */
        public LUNMappingUpdateDescriptor()
        {
        }

        /*
           copy constructor
        */
        public LUNMappingUpdateDescriptor(LUNMappingUpdateDescriptor m)
        {
                // The copy shares lunMappingRef and mapRef with m. xdrDecode decodes into those
                // existing objects rather than replacing them.
                lunMappingRef = m.lunMappingRef;
                lun = m.lun;
                mapRef = m.mapRef;
        }

        /*
           Instance Accessor
        */
        public int getLun()
        {
                return lun;
        }

        public LUNMappingRef getLunMappingRef()
        {
                return lunMappingRef;
        }

        public SYMbolRef getMapRef()
        {
                return mapRef;
        }

        /*
           Instance Modifiers
        */
        public void setLun( int value )
        {
                lun = value;
        }

        /**
         * This must not be null. xdrDecode and xdrEncode call through lunMappingRef without a
         * check.
         */
        public void setLunMappingRef( LUNMappingRef value )
        {
                lunMappingRef = value;
        }

        public void setMapRef( SYMbolRef value )
        {
                mapRef = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // lunMappingRef
                lunMappingRef.xdrDecode( __ins );

                // lun
                lun = __ins.getInt();

                // mapRef
                mapRef.xdrDecode( __ins );

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // lunMappingRef
                lunMappingRef.xdrEncode( __outs );

                // lun
                __outs.putInt( lun );

                // mapRef
                mapRef.xdrEncode( __outs );

        } // encode


        // data members
        private LUNMappingRef lunMappingRef = new LUNMappingRef(); // -- Specifies a reference to a LUN mapping.
        /**
         * The wire order is lunMappingRef, lun, mapRef. Unlike LUNMapping, there is no ssid, perms
         * or type field.
         */
        private int lun; // -- Specifies a new logical unit number for the LUN mapping.  Range is defined by MAX_LUNs.
        private SYMbolRef mapRef = new SYMbolRef(); // -- Specifies a reference to a host, cluster, host port, SA port, SA port group, or host/SA connection.

} // class LUNMappingUpdateDescriptor
