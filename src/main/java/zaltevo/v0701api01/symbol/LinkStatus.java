package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! LinkStatus - status for HI connection links.
public class LinkStatus implements XDRType, SYMbolAPIConstants
{
        /**
         * value starts at 0, which is none of LINK_STATUS_UP, LINK_STATUS_DOWN or
         * LINK_STATUS_FAILED.
         */
        public LinkStatus()
        {
        }

        public LinkStatus( int value )
        {
                this.value = value;
        }

        public LinkStatus(LinkStatus m)
        {
                value = m.value;
        }

        /*
           Instance Accessor
        */
        public int getValue()
        {
                // xdrDecode stores whatever int arrives, so callers can see values other than 1 to
                // 3.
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
                // status
                __outs.putInt( value );
        } // encode


	//
        // possible <tag> values for enum LinkStatus
        // 
        public static final int LINK_STATUS_UP = 1;
        public static final int LINK_STATUS_DOWN = 2;
        public static final int LINK_STATUS_FAILED = 3;

        // tag at <value>
        private int value;

} // class LinkStatus
