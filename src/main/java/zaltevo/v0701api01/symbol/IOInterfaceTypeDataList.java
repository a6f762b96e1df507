package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! IOInterfaceTypeDataList - is a structure containing a list of IOInterfaceTypeData structures.
public class IOInterfaceTypeDataList implements XDRType, SYMbolAPIConstants
{
        /**
         * interfaces starts null. xdrEncode sends null as an empty list, and xdrDecode always
         * replaces it with a non-null array.
         */
        public IOInterfaceTypeDataList()
        {
        }

        /*
           copy constructor
        */
        public IOInterfaceTypeDataList(IOInterfaceTypeDataList m)
        {
                // This shares the same array with m, so changes to its elements show through both
                // instances.
                interfaces = m.interfaces;
        }

        /*
           Instance Accessor
        */
        public IOInterfaceTypeData[] getInterfaces()
        {
                return interfaces;
        }

        /*
           Instance Modifiers
        */
        public void setInterfaces( IOInterfaceTypeData[] value )
        {
                interfaces = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // length for interfaces
                int lengthof_interfaces = __ins.getInt();

                // allocate new array
                interfaces = new IOInterfaceTypeData[ lengthof_interfaces ];

                // decode each element
                for ( int i = 0; i < lengthof_interfaces; i++ )
                {
                        // Each slot gets a new element before decoding, because the freshly
                        // allocated array holds only nulls.
                        interfaces[i] = new IOInterfaceTypeData();
                        interfaces[i].xdrDecode( __ins );
                } // for all elements

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // length for interfaces
                int lengthof_interfaces = (interfaces == null) ? 0 : interfaces.length;
                // The count goes first so the decoder can size its array. A null array is sent as
                // 0 and decodes back as an empty array, not as null.
                __outs.putInt( lengthof_interfaces );

                // encode each element
                for ( int i = 0; i < lengthof_interfaces; i++ )
                {
                        // Every element must be non-null. The count has already been written when
                        // the elements are encoded.
                        interfaces[i].xdrEncode( __outs );
                } // for all interfaces

        } // encode


        // data members
        private IOInterfaceTypeData[] interfaces;

} // class IOInterfaceTypeDataList
