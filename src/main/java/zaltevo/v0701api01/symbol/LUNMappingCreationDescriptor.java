package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! LUNMappingCreationDescriptor - is a structure which describes the properties when creating a LUN mapping.
public class LUNMappingCreationDescriptor implements XDRType, SYMbolAPIConstants
{
        /**
         * volumeRef and mapRef start as empty objects for xdrDecode to fill in place. lun and
         * perms start at 0.
         */
        public LUNMappingCreationDescriptor()
        {
        }

        /*
           copy constructor
        */
        public LUNMappingCreationDescriptor(LUNMappingCreationDescriptor m)
        {
                // The copy shares volumeRef and mapRef with m, so a later decode into either
                // instance reuses the same objects.
                lun = m.lun;
                perms = m.perms;
                volumeRef = m.volumeRef;
                mapRef = m.mapRef;
        }

        /*
           Instance Accessor
        */
        public int getLun()
        {
                return lun;
        }

        public SYMbolRef getMapRef()
        {
                return mapRef;
        }

        public int getPerms()
        {
                return perms;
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
         * Null is accepted here, but xdrEncode and xdrDecode call through mapRef without a check.
         */
        public void setMapRef( SYMbolRef value )
        {
                mapRef = value;
        }

        public void setPerms( int value )
        {
                perms = value;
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
                // lun
                lun = __ins.getInt();

                // perms
                perms = __ins.getInt();

                // volumeRef
                volumeRef.xdrDecode( __ins );

                // mapRef
                mapRef.xdrDecode( __ins );

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // lun
                __outs.putInt( lun );

                // perms
                __outs.putInt( perms );

                // volumeRef
                volumeRef.xdrEncode( __outs );

                // mapRef
                mapRef.xdrEncode( __outs );

        } // encode


        // data members
        private int lun; // -- Specifies a logical unit number to give the LUN mapping.  Range is defined by MAX_LUNs.
        /**
         * perms is ignored in meaning but still sent right after lun. Removing it would shift
         * volumeRef and mapRef on the wire.
         */
        private int perms; // -- Ignored.
        private VolumeRef volumeRef = new VolumeRef(); // -- Specifies a reference to a volume to be mapped.
        /**
         * The wire order is lun, perms, volumeRef, mapRef, matched field by field in xdrDecode and
         * xdrEncode.
         */
        private SYMbolRef mapRef = new SYMbolRef(); // -- Specifies a reference to a host, cluster, host port, SA port, SA port group, or host/SA connection.

} // class LUNMappingCreationDescriptor
