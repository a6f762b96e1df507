package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

//! InventoryItem - is structure containing information about an inventory item.
public class InventoryItem implements XDRType, SYMbolAPIConstants
{
        /**
         * Both strings start null until they are set or decoded.
         */
        public InventoryItem()
        {
        }

        /*
           copy constructor
        */
        public InventoryItem(InventoryItem m)
        {
                // Strings are immutable, so sharing them with m has the same effect as copying
                // them.
                itemName = m.itemName;
                itemVersion = m.itemVersion;
        }

        /*
           Instance Accessor
        */
        public String getItemName()
        {
                return itemName;
        }

        public String getItemVersion()
        {
                return itemVersion;
        }

        /*
           Instance Modifiers
        */
        public void setItemName( String value )
        {
                itemName = value;
        }

        public void setItemVersion( String value )
        {
                itemVersion = value;
        }

	/*
	  XDRDecoding
	*/
        public void xdrDecode( XDRInputStream __ins ) throws RPCError
        {
                // itemName
                itemName = __ins.getString();

                // itemVersion
                itemVersion = __ins.getString();

        } // decode

	/*
	  XDR Encoding
	*/
        public void xdrEncode( XDROutputStream __outs ) throws RPCError
        {
                // itemName
                __outs.putString( itemName );

                // itemVersion
                __outs.putString( itemVersion );

        } // encode


        // data members
        private String itemName; // -- Specifies the item name.
        /**
         * The wire order is itemName then itemVersion. Swapping the order on only one side swaps
         * the two values on the other.
         */
        private String itemVersion; // -- Specifies the item version.

} // class InventoryItem
