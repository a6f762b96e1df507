package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! MelEntry - is a MEL/Major Event Log entry.
public class MelEntry implements XDRType, SYMbolAPIConstants
{
        /**
         * category, componentType, componentLocation and priority start as empty instances for
         * xdrDecode to fill in place. rawData starts null.
         */
        public MelEntry()
        {
        }

        /*
           copy constructor
        */
        public MelEntry(MelEntry m)
        {
                // This is a shallow copy. category, componentType, componentLocation, priority and
                // the rawData array are shared with m, so a change to their contents shows in
                // both.
                sequenceNumber = m.sequenceNumber;
                eventType = m.eventType;
                timeStamp = m.timeStamp;
                category = m.category;
                componentType = m.componentType;
                componentLocation = m.componentLocation;
                locationValid = m.locationValid;
                priority = m.priority;
                ASC = m.ASC;
                ASCQ = m.ASCQ;
                senseKey = m.senseKey;
                rawData = m.rawData;
        }

        /*
           Instance Accessor
        */
        public int getASC()
        {
                return ASC;
        }

        public int getASCQ()
        {
                return ASCQ;
        }

        public EventCategory getCategory()
        {
                return category;
        }

        /**
         * This is meaningful only when getLocationValid is true, yet it is carried on the wire
         * either way.
         */
        public ComponentLocation getComponentLocation()
        {
                return componentLocation;
        }

        public EventComponentType getComponentType()
        {
                return componentType;
        }

        public int getEventType()
        {
                return eventType;
        }

        public boolean getLocationValid()
        {
                return locationValid;
        }

        public EventPriority getPriority()
        {
                return priority;
        }

        /**
         * Returns the internal array itself. Changing its bytes changes this entry and what
         * xdrEncode later sends.
         */
        public byte[] getRawData()
        {
                return rawData;
        }

        public int getSenseKey()
        {
                return senseKey;
        }

        public long getSequenceNumber()
        {
                return sequenceNumber;
        }

        public long getTimeStamp()
        {
                return timeStamp;
        }

        /*
           Instance Modifiers
        */
        public void setASC( int value )
        {
                ASC = value;
        }

        public void setASCQ( int value )
        {
                ASCQ = value;
        }

        public void setCategory( EventCategory value )
        {
                category = value;
        }

        public void setComponentLocation( ComponentLocation value )
        {
                componentLocation = value;
        }

        public void setComponentType( EventComponentType value )
        {
                componentType = value;
        }

        public void setEventType( int value )
        {
                eventType = value;
        }

        public void setLocationValid( boolean value )
        {
                locationValid = value;
        }

        public void setPriority( EventPriority value )
        {
                priority = value;
        }

        public void setRawData( byte[] value )
        {
                // The array is kept as passed, not copied.
                rawData = value;
        }

        public void setSenseKey( int value )
        {
                senseKey = value;
        }

        public void setSequenceNumber( long value )
        {
                sequenceNumber = value;
        }

        public void setTimeStamp( long value )
        {
                timeStamp = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // sequenceNumber
                sequenceNumber = __ins.getLong();

                // eventType
                eventType = __ins.getInt();

                // timeStamp
                timeStamp = __ins.getLong();

                // category
                category.xdrDecode( __ins );

                // componentType
                componentType.xdrDecode( __ins );

                // componentLocation
                componentLocation.xdrDecode( __ins );

                // locationValid
                locationValid = __ins.getBoolean();

                // priority
                priority.xdrDecode( __ins );

                // ASC
                ASC = __ins.getInt();

                // ASCQ
                ASCQ = __ins.getInt();

                // senseKey
                senseKey = __ins.getInt();

                // rawData
                rawData = __ins.getVariableOpaque();

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // sequenceNumber
                __outs.putLong( sequenceNumber );

                // eventType
                __outs.putInt( eventType );

                // timeStamp
                __outs.putLong( timeStamp );

                // category
                category.xdrEncode( __outs );

                // componentType
                componentType.xdrEncode( __outs );

                // componentLocation
                componentLocation.xdrEncode( __outs );

                // locationValid
                __outs.putBoolean( locationValid );

                // priority
                priority.xdrEncode( __outs );

                // ASC
                __outs.putInt( ASC );

                // ASCQ
                __outs.putInt( ASCQ );

                // senseKey
                __outs.putInt( senseKey );

                // rawData
                __outs.putVariableOpaque( rawData );

        } // encode


        // data members
        private long sequenceNumber; // -- Specifies the sequence number of the event.
        /**
         * The wire order follows the declaration order: sequenceNumber, eventType, timeStamp,
         * category, componentType, componentLocation, locationValid, priority, ASC, ASCQ,
         * senseKey, rawData. xdrEncode and xdrDecode must match it field by field.
         */
        private int eventType; // -- Specifies the event type.
        private long timeStamp; // -- Specifies the timestamp of the event.
        private EventCategory category = new EventCategory(); // -- Specifies the event category.
        private EventComponentType componentType = new EventComponentType(); // -- Specifies the type of component.
        private ComponentLocation componentLocation = new ComponentLocation(); // -- Specifies the location of the component.
        /**
         * componentLocation is encoded and decoded even when this is false, so the layout never
         * depends on it.
         */
        private boolean locationValid; // -- If TRUE, then <i>componentLocation</i> is valid.  If FALSE, then <i>componentLocation</i> is invalid and should be ignored.
        private EventPriority priority = new EventPriority(); // -- Specifies the priority of the event.
        /**
         * ASC, ASCQ and senseKey are passed through as plain ints. No range is enforced here.
         */
        private int ASC; // -- Specifies the Additional Sense Code (ASC) corresponding to the error.
        private int ASCQ; // -- Specifies the Additional Sense Code Qualifier (ASCQ) corresponding to the ASC value above.
        private int senseKey; // -- Specifies the Sense Key.
        /**
         * Sent as variable-length opaque data, so its length travels with it. After decoding, it
         * holds the received bytes.
         */
        private byte[] rawData; // -- Raw data from the event.

} // class MelEntry
