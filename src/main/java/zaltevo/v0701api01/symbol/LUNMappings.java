package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! LUNMappings - is a structure containing a list of LUN mappings and a Return Code.
public class LUNMappings implements XDRType, SYMbolAPIConstants
{
        /**
         * returnCode starts as an empty ReturnCode. lunMapping starts null and encodes as an empty
         * list.
         */
        public LUNMappings()
        {
        }

        /*
           copy constructor
        */
        public LUNMappings(LUNMappings m)
        {
                // This shares both the ReturnCode object and the array with m.
                returnCode = m.returnCode;
                lunMapping = m.lunMapping;
        }

        /*
           Instance Accessor
        */
        public LUNMapping[] getLunMapping()
        {
                return lunMapping;
        }

        public ReturnCode getReturnCode()
        {
                return returnCode;
        }

        /*
           Instance Modifiers
        */
        public void setLunMapping( LUNMapping[] value )
        {
                lunMapping = value;
        }

        public void setReturnCode( ReturnCode value )
        {
                returnCode = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // returnCode
                returnCode.xdrDecode( __ins );

                // length for lunMapping
                int lengthof_lunMapping = __ins.getInt();

                // allocate new array
                lunMapping = new LUNMapping[ lengthof_lunMapping ];

                // decode each element
                for ( int i = 0; i < lengthof_lunMapping; i++ )
                {
                        // Each slot gets a new LUNMapping, whose own pre-built fields receive the
                        // decoded data.
                        lunMapping[i] = new LUNMapping();
                        lunMapping[i].xdrDecode( __ins );
                } // for all elements

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // returnCode
                returnCode.xdrEncode( __outs );

                // length for lunMapping
                int lengthof_lunMapping = (lunMapping == null) ? 0 : lunMapping.length;
                // returnCode precedes the count on the wire. For example, two mappings encode as
                // returnCode, then 2, then two LUNMapping encodings. A null array encodes as 0 and
                // decodes back as an empty array.
                __outs.putInt( lengthof_lunMapping );

                // encode each element
                for ( int i = 0; i < lengthof_lunMapping; i++ )
                {
                        // Every element must be non-null. returnCode and the count are already
                        // written at this point.
                        lunMapping[i].xdrEncode( __outs );
                } // for all lunMapping

        } // encode


        // data members
        private ReturnCode returnCode = new ReturnCode(); // -- Specifies the return code for the request.
        private LUNMapping[] lunMapping; // -- Specifies an array of LUN mappings.

} // class LUNMappings
