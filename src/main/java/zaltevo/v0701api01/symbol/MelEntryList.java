package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! MelEntryList - is a MelEntry List.
public class MelEntryList implements XDRType, SYMbolAPIConstants
{
        /**
         * events starts null. Encoding sends that as a count of 0.
         */
        public MelEntryList()
        {
        }

        /*
           copy constructor
        */
        public MelEntryList(MelEntryList m)
        {
                // This shares the events array with m rather than copying it.
                events = m.events;
        }

        /*
           Instance Accessor
        */
        public MelEntry[] getEvents()
        {
                return events;
        }

        /*
           Instance Modifiers
        */
        public void setEvents( MelEntry[] value )
        {
                events = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // length for events
                int lengthof_events = __ins.getInt();

                // allocate new array
                events = new MelEntry[ lengthof_events ];

                // decode each element
                for ( int i = 0; i < lengthof_events; i++ )
                {
                        // A new MelEntry is needed per slot, because the array starts all null and
                        // each entry decodes into its own pre-built fields.
                        events[i] = new MelEntry();
                        events[i].xdrDecode( __ins );
                } // for all elements

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // length for events
                int lengthof_events = (events == null) ? 0 : events.length;
                // The count is written first, then the entries. For example, three entries encode
                // as 3 followed by three MelEntry encodings. A null array decodes back as an empty
                // array.
                __outs.putInt( lengthof_events );

                // encode each element
                for ( int i = 0; i < lengthof_events; i++ )
                {
                        // Each element must be non-null. The count has already been written by
                        // this point.
                        events[i].xdrEncode( __outs );
                } // for all events

        } // encode


        // data members
        private MelEntry[] events; // -- Specifies an array of events.

} // class MelEntryList
