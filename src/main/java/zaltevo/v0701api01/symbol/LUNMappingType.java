/*
 * Holds one LUN mapping type as a bare int tag whose listed values are the LUMTYPE_ constants
 * below. xdrDecode reads the tag as one int from the stream and xdrEncode writes it back as one
 * int, so the wire form is just that integer. No call checks the tag against the listed range.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! LUNMappingType - types of LUN mappings.
public class LUNMappingType implements XDRType, SYMbolAPIConstants
{
        /**
         * Leaves value at 0, which no LUMTYPE_ constant uses, until setValue or xdrDecode assigns
         * one.
         */
        public LUNMappingType()
        {
        }

        /**
         * Stores any int as given, including values outside 1 to 8.
         */
        public LUNMappingType( int value )
        {
                this.value = value;
        }

        /**
         * The int tag is the only field, so the copy shares no state with m.
         */
        public LUNMappingType(LUNMappingType m)
        {
                value = m.value;
        }

        /*
           Instance Accessor
        */
        public int getValue()
        {
                return value;
        }

        /*
           Instance Modifiers
        */
        public void setValue( int value )
        {
                this.value = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
        	// enum value
                value = __ins.getInt();
        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // lunMappingType
                __outs.putInt( value );
        } // encode


	//
        // possible <tag> values for enum LUNMappingType
        // 
        public static final int LUMTYPE_NONE = 1;
        public static final int LUMTYPE_HOSTPORT = 2;
        public static final int LUMTYPE_HOST = 3;
        public static final int LUMTYPE_CLUSTER = 4;
        public static final int LUMTYPE_SAPORT = 5;
        public static final int LUMTYPE_SAPORTGROUP = 6;
        public static final int LUMTYPE_HOSTSACONNECTION = 7;
        /**
         * The tags run from 1 for LUMTYPE_NONE to 8 here, with no gaps.
         */
        public static final int LUMTYPE_ALL = 8;

        // tag at <value>
        private int value;

} // class LUNMappingType
