package zaltevo.v0701api01.sam.security;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * class PBE - A Password-Based Encryption scheme based on PKCS5/PKCS7.
 */
public class PBE
{
    // Class fields
    private static final int BLOCK_SIZE = 8;

    // Instance fields
    private DESWithCBC  m_DesEngine;
    /**
     * init must be called before crypt. The engine keeps its chain value across calls, so a second
     * crypt call continues the chain instead of restarting from the IV. Call init again for each
     * new message.
     */
    private boolean     m_Encrypting;

    /**
     *  Perform PBES_Encrypt or PBES_Decrypt based on PKCS 5, as modified by the RSA Data Security's
     *  PKCS 7 specification.
     *
     *  @param inputBuffer        The input buffer to either encrypt or decrypt
     *
     *  @return A new buffer containing either the encrypted or decrypted results.
     *  @exception java.security.InvalidParameterException Thrown if incorrect parameters detected.
     */
    public byte[] crypt( byte[] inputBuffer ) throws java.security.InvalidParameterException
    {
        int  inCount, outCount;
        byte blockIn[] = new byte[ BLOCK_SIZE ];
        byte blockOut[] = new byte[ BLOCK_SIZE ];

        // Ciphertext is always a whole number of 8-byte blocks, because encryption always pads.
        if( ! m_Encrypting && ( inputBuffer.length % BLOCK_SIZE != 0 ) )
            throw new java.security.InvalidParameterException( "Invalid input buffer size" );

        // Create the output buffer
        int outBufferLength;
        // Encryption always adds 1 to 8 pad bytes. For example, 13 bytes become 16 and 16 bytes
        // become 24, since a full final block gets a whole extra block of padding.
        if( m_Encrypting )
            outBufferLength = inputBuffer.length + ( BLOCK_SIZE - inputBuffer.length % BLOCK_SIZE );
        else
            outBufferLength = inputBuffer.length;
        byte[] outputBuffer = new byte[ outBufferLength ];

        // Encrypt or decrypt data, each block at a time, except for any remaining pad data
        for( inCount = 0, outCount = 0; inputBuffer.length - inCount >= BLOCK_SIZE;
             inCount += BLOCK_SIZE, outCount += BLOCK_SIZE )
        {
            // Load block of input data
            System.arraycopy( inputBuffer, inCount, blockIn, 0, BLOCK_SIZE );

            // Encrypt or decrypt block of input data
            m_DesEngine.crypt( blockIn, blockOut );

            // Store block of encrypted data for output
            System.arraycopy( blockOut, 0, outputBuffer, outCount, BLOCK_SIZE );
        }

        // The pad value equals the number of pad bytes. For example, 5 leftover bytes give three
        // bytes of value 3, and no leftover bytes give eight bytes of value 8.
        if( m_Encrypting )
        {
            // Encrypt the pad data to output
            byte padValue = (byte)( BLOCK_SIZE - ( inputBuffer.length - inCount ) );

            // Copy any remaining data to the pad buffer
            System.arraycopy( inputBuffer, inCount, blockIn, 0, inputBuffer.length - inCount );

            // Extend the input buffer with the pad byte
            for( int i = inputBuffer.length - inCount; i < BLOCK_SIZE; i++ )
                blockIn[ i ] = padValue;

            // Encrypt the block of input data
            m_DesEngine.crypt( blockIn, blockOut );

            // Store the encrypted data for output
            System.arraycopy( blockOut, 0, outputBuffer, outCount, BLOCK_SIZE );

            return outputBuffer;
        }
        else
        {
            // Deprocess the input buffer, removing the marker of the pad bytes
            byte padValue = outputBuffer[ outputBuffer.length - 1 ];

            // Verify the pad value is within range
            if( padValue < 1 || padValue > BLOCK_SIZE )
                throw new java.security.InvalidParameterException( "Invalid pad value in input" );

            // Look for expected pad values
            for( int i = 1; i < (int)padValue; i++ )
            {
                // Every pad byte must carry the same value as the last byte, otherwise the input
                // is rejected.
                if( outputBuffer[ outputBuffer.length - 1 - i ] != padValue )
                    throw new java.security.InvalidParameterException( "Mismatched pad bytes in input" );
            }

            // Remove the pad bytes
            byte[] fixedOutbuff = new byte[ outputBuffer.length - padValue ];
            // Padding is stripped only after it has been checked. The result is shorter than the
            // input by padValue bytes.
            System.arraycopy( outputBuffer, 0, fixedOutbuff, 0, fixedOutbuff.length );

            return fixedOutbuff;
        }
    }

    /**
     *  Initialize the PBE object to perform either encryption or decryption operations.
     *
     *  @param encrypt         A boolean flag indicating if we are setting up to perform
     *                         encryption or decryption
     *  @param password        A byte array containing the password to base key and
     *                         chain value calculation on
     *  @param salt            A byte array whose first 8 bytes are hashed with the password
     *
     *  @param iterationCount  An integer indicating the number of iterations the password
     *                         should be hashed.
     * 
     *  @exception java.security.NoSuchAlgorithmException Thrown if the SHA algorithm is 
     *                                                    not available on the java VM
     */
    public void init( boolean encrypt, byte[] password, byte[] salt, int iterationCount )
                      throws java.security.NoSuchAlgorithmException
    {
        // "SHA" gives a 20-byte digest, so the 8-byte key and the 8-byte IV below do not overlap.
        MessageDigest sha = MessageDigest.getInstance( "SHA" );
        m_Encrypting = encrypt;

        // Hash the password and the first 8 bytes of the salt iterationCount times
        sha.update( password );
        // salt must hold at least 8 bytes, otherwise MessageDigest.update throws for the
        // out-of-range length.
        sha.update( salt, 0, BLOCK_SIZE );
        // digest() resets the hasher, so each round hashes only the previous digest. An
        // iterationCount of 1 or less hashes once.
        for( int i = 1; i < iterationCount; i++ )
            sha.update( sha.digest() );

        byte[] result = sha.digest();

        // Extract the key and chain value from the result
        byte[] key = new byte[ BLOCK_SIZE ];
        byte[] iv = new byte[ BLOCK_SIZE ];
        // The key is the first 8 digest bytes.
        System.arraycopy( result, 0, key, 0, BLOCK_SIZE );
        // The IV is the last 8 digest bytes, which are bytes 12 to 19.
        System.arraycopy( result, result.length - BLOCK_SIZE, iv, 0, BLOCK_SIZE );

        // Create a DES CBC engine, who knows what to perform with the key and chain value
        m_DesEngine = new DESWithCBC( key, m_Encrypting, iv );
    }
}
