package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! MelExtent - is a range of MEL sequence numbers.
public class MelExtent implements XDRType, SYMbolAPIConstants
{
        /**
         * Both sequence numbers start at 0.
         */
        public MelExtent()
        {
        }

        /*
           copy constructor
        */
        public MelExtent(MelExtent m)
        {
                // Both fields are primitive longs, so this copy is fully independent of m.
                startingSeqNum = m.startingSeqNum;
                endingSeqNum = m.endingSeqNum;
        }

        /*
           Instance Accessor
        */
        public long getEndingSeqNum()
        {
                return endingSeqNum;
        }

        public long getStartingSeqNum()
        {
                return startingSeqNum;
        }

        /*
           Instance Modifiers
        */
        public void setEndingSeqNum( long value )
        {
                endingSeqNum = value;
        }

        public void setStartingSeqNum( long value )
        {
                startingSeqNum = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // startingSeqNum
                startingSeqNum = __ins.getLong();

                // endingSeqNum
                endingSeqNum = __ins.getLong();

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // startingSeqNum
                __outs.putLong( startingSeqNum );

                // endingSeqNum
                __outs.putLong( endingSeqNum );

        } // encode


        // data members
        private long startingSeqNum; // -- Specifies the starting MEL sequence number.
        /**
         * The wire order is startingSeqNum then endingSeqNum. Nothing here requires startingSeqNum
         * to be at most endingSeqNum.
         */
        private long endingSeqNum; // -- Specifies the ending MEL sequence number.

} // class MelExtent
