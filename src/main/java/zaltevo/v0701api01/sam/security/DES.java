package zaltevo.v0701api01.sam.security;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *  DES - The DES block cipher on single 64-bit blocks, done by the JDK's
 *  javax.crypto provider.  Blocks are held in a long, most significant byte first.
 */
public class DES
{
    // Instance fields
    private Cipher m_Cipher;

    /**
     *  Set the 8-byte key and the direction of the following crypt operations.
     *
     *  @param key        An 8-byte key
     *  @param encrypting true to encrypt, false to decrypt
     */
    protected void setKey( byte[] key, boolean encrypting )
    {
        try
        {
            // ECB with no padding works on exactly one 8-byte block per doFinal, which crypt
            // always supplies.
            m_Cipher = Cipher.getInstance( "DES/ECB/NoPadding" );
            // Only key[0..7] is used; a key shorter than 8 bytes makes SecretKeySpec throw
            // IllegalArgumentException.
            m_Cipher.init( encrypting ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                           new SecretKeySpec( key, 0, 8, "DES" ) );
        }
        catch( GeneralSecurityException e )
        {
            // Unchecked, so callers need not declare provider errors; only the message text is
            // kept.
            throw new IllegalStateException( e.toString() );
        }
    }

    /**
     *  Encrypt or decrypt one 64-bit block with the key set before.
     */
    protected long crypt( long block )
    {
        byte[] buffer = new byte[ 8 ];
        store64( block, buffer );
        try
        {
            // setKey must have run first, since m_Cipher is only assigned there.
            return load64( m_Cipher.doFinal( buffer ) );
        }
        catch( GeneralSecurityException e )
        {
            throw new IllegalStateException( e.toString() );
        }
    }

    /**
     *  Load the first 8 bytes of the array into a long, most significant byte first.
     */
    protected static long load64( byte[] bytes )
    {
        long value = 0;
        // The & 0xff stops a negative byte from sign-extending over the bits already loaded.
        for( int i = 0; i < 8; i++ )
            value = ( value << 8 ) | ( bytes[ i ] & 0xff );
        return value;
    }

    /**
     *  Store a long into the first 8 bytes of the array, most significant byte first.
     */
    protected static void store64( long value, byte[] bytes )
    {
        // Example: 0x0102030405060708L is stored as {1, 2, 3, 4, 5, 6, 7, 8}.
        for( int i = 7; i >= 0; i--, value >>>= 8 )
            bytes[ i ] = (byte) value;
    }
}
