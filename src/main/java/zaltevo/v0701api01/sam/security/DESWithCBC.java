package zaltevo.v0701api01.sam.security;

/**
 *  DESWithCBC - A simple wrapper for the DES class to perform encryption
 *  operations in Cipher Block Chaining mode.  Note:  this is a simple DES
 *  CBC cryptographic cipher, not a Cipher JCE Service Provider class.
 */

public class DESWithCBC extends DES
{
    // Instance fields
    private   long     m_ChainValue;
    private   boolean  m_Encrypting;

    /**
     *  Create a DESWithCBC object with a key and the next previous chain value.
     *
     *  @param key               An 8-byte key
     *  @param encrypting        A boolean value indicating whether we are going to
     *                           perform encryption or decryption operations
     *  @param initialChainValue An 8-byte chain value to start with
     */
    public DESWithCBC( byte[] key, boolean encrypting, byte[] initialChainValue )
    {
        // The chain value is loaded before the key is set, so both the IV and the direction are
        // fixed for the life of this object.
        m_ChainValue = load64( initialChainValue );
        m_Encrypting = encrypting;

        // The same direction flag picks the key schedule in DES, so an engine built for encryption
        // cannot decrypt.
        super.setKey( key, m_Encrypting );
    }

    /**
     *  Wrap DES crypt.  Load in 8-byte chunk from the byte array,
     *  perform prelimiary cipher task (XOR with chain value if encrypting,
     *  XOR after decryption if decrypting), perform DES with key established
     *  in constructor, then perform cipher task (record chain value if
     *  encrypting, update chain value and XOR after decryption if decrypting),
     *  and store result in byte array.
     *
     *  @param inBlock      An 8-byte block of input (clear text if encrypting,
     *                      cipher text if decrypting)
     *  @param outBlock     An 8-byte block of output (cipher text if encrypting,
     *                      clear text if decrypting)
     */
    public void crypt( byte[] inBlock, byte[] outBlock )
    {
        long block = load64( inBlock );

        if( m_Encrypting )
            block = block ^ m_ChainValue;

        block = super.crypt( block );

        // When encrypting, each cipher block becomes the chain value for the next block.
        if( m_Encrypting )
            m_ChainValue = block;
        else
        {
            // Decryption XORs with the previous chain value before replacing it. Swapping these
            // two lines would XOR each block with its own ciphertext.
            block = block ^ m_ChainValue;
            // The next chain value is the ciphertext input, not the decrypted output.
            m_ChainValue = load64( inBlock );
        }
        store64( block, outBlock );
    }
}
