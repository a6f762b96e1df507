package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * SYMbol API internal constants and types for encrypted passwords. 
 **********************************************************************/
public class EncryptionType implements XDRType, SYMbolAPIConstants
{
	/**
	 * Selects the payload that EncryptedPassword encodes after the type. It is the only value with
	 * data attached.
	 */
	public static final int ENCRYPT_PKCS5_SHA1_DES = 1;
	/**
	 * Holds any int as read from the wire. Nothing limits it to the declared constant, and the
	 * default of 0 matches none of them.
	 */
	private int value;


	/**
	 * Constructor
	 */
	public EncryptionType()
	{
	}

	/**
	 * Constructor
	 */
	public EncryptionType(int initVal)
	{
		value = initVal;
	}

	/**
	 * Copy Constructor
	 */
	public EncryptionType(EncryptionType copy)
	{
		this.value = copy.value;
	}

	public int getValue() { return value; }

	public void setValue(int newValue) { value = newValue; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        // Encoded as a single XDR int, so the wire size is always 4 bytes.
        value = xdrIn.getInt();
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        xdrOut.putInt(value);
	}
}
