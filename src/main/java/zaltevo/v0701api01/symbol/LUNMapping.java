package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! LUNMapping - is a LUN mapping structure.
public class LUNMapping implements XDRType, SYMbolAPIConstants
{
        /**
         * The object fields start as empty instances so xdrDecode can decode into them in place.
         * lun, ssid and perms start at 0.
         */
        public LUNMapping()
        {
        }

        /*
           copy constructor
        */
        public LUNMapping(LUNMapping m)
        {
                // The copy shares lunMappingRef, volumeRef, type and mapRef with m. xdrDecode
                // reuses the existing objects, so after a copy both instances decode into the same
                // ones.
                lunMappingRef = m.lunMappingRef;
                lun = m.lun;
                ssid = m.ssid;
                perms = m.perms;
                volumeRef = m.volumeRef;
                type = m.type;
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

        public int getPerms()
        {
                return perms;
        }

        public int getSsid()
        {
                return ssid;
        }

        /**
         * Holds one of the LUMTYPE_ tags declared in LUNMappingType, or any other int that was
         * decoded.
         */
        public LUNMappingType getType()
        {
                return type;
        }

        public VolumeRef getVolumeRef()
        {
                return volumeRef;
        }

        /*
           Instance Modifiers
        */
        public void setLun( int value )
        {
                lun = value;
        }

        /**
         * No object field may be null. xdrDecode and xdrEncode call through each one without a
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

        public void setPerms( int value )
        {
                perms = value;
        }

        public void setSsid( int value )
        {
                ssid = value;
        }

        public void setType( LUNMappingType value )
        {
                type = value;
        }

        public void setVolumeRef( VolumeRef value )
        {
                volumeRef = value;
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

                // ssid
                ssid = __ins.getInt();

                // perms
                perms = __ins.getInt();

                // volumeRef
                volumeRef.xdrDecode( __ins );

                // type
                type.xdrDecode( __ins );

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

                // ssid
                __outs.putInt( ssid );

                // perms
                __outs.putInt( perms );

                // volumeRef
                volumeRef.xdrEncode( __outs );

                // type
                type.xdrEncode( __outs );

                // mapRef
                mapRef.xdrEncode( __outs );

        } // encode


        // data members
        private LUNMappingRef lunMappingRef = new LUNMappingRef(); // -- Specifies a unique reference to the LUN mapping.
        /**
         * The wire order is lunMappingRef, lun, ssid, perms, volumeRef, type, mapRef. xdrEncode
         * and xdrDecode must list the fields in the same order. lun is sent exactly as stored.
         */
        private int lun; // -- Specifies the logical unit number of the mapping.  Range is defined by MAX_LUNs.
        private int ssid; // -- Specifies the SSID of the mapping.
        /**
         * Although perms is marked as ignored, it is still read and written between ssid and
         * volumeRef. Dropping it would shift every later field.
         */
        private int perms; // -- Ignored.
        private VolumeRef volumeRef = new VolumeRef(); // -- Specifies a reference to the volume that is presented through this mapping.
        private LUNMappingType type = new LUNMappingType(); // -- Specifies the type of LUN mapping.
        private SYMbolRef mapRef = new SYMbolRef(); // -- Specifies a reference to the host, cluster, host port, SA port, SA port group, or host/SA connection.

} // class LUNMapping
