package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * Encrypted password data for the controller
 **********************************************************************/
public class EncryptedPassword implements XDRType, SYMbolAPIConstants
{
	private EncryptionType type = new EncryptionType();
	private PKCS5EncryptionData pkcs5Data = new PKCS5EncryptionData();


	/**
	 * Constructor
	 */
	public EncryptedPassword()
	{
	}

	/**
	 * Copy Constructor
	 */
	public EncryptedPassword(EncryptedPassword copy)
	{
		// Shallow copy: the type and the encryption data objects are shared with the source.
		this.type = copy.type;
		this.pkcs5Data = copy.pkcs5Data;
	}

	public PKCS5EncryptionData getPkcs5Data() { return pkcs5Data; }
	public EncryptionType getType() { return type; }

	public void setPkcs5Data(PKCS5EncryptionData newPkcs5Data) { pkcs5Data = newPkcs5Data; }
	public void setType(EncryptionType newType) { type = newType; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        type.xdrDecode(xdrIn);
        // This acts as a discriminated union. Only ENCRYPT_PKCS5_SHA1_DES carries a payload. For
        // any other value no bytes follow the type, and pkcs5Data is left unchanged.
        switch (type.getValue())
        {
            case EncryptionType.ENCRYPT_PKCS5_SHA1_DES:
                pkcs5Data.xdrDecode(xdrIn);
                break;
        }
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        type.xdrEncode(xdrOut);
        // Must branch exactly as xdrDecode does, so the reader knows whether payload bytes follow
        // the type.
        switch (type.getValue())
        {
            case EncryptionType.ENCRYPT_PKCS5_SHA1_DES:
                pkcs5Data.xdrEncode(xdrOut);
                break;
        }
	}
}
