package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCAuthGenerator;
import zaltevo.v0701api01.jrpc.RPCAuthType;
import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.RPCOpaqueAuth;
import zaltevo.v0701api01.jrpc.XDRMessageIOV;
import zaltevo.v0701api01.jrpc.XDROutputStream;

import java.net.InetAddress;
import java.security.MessageDigest;

/**
 * Fills in the authentication attached to each call: a fixed header, then a digest over the
 * password and the whole encoded message.
 */
public class SYMbolAuthGenerator implements RPCAuthGenerator
{

    private static final int DIGEST_LENGTH = 20;  // Length of a SHA digest
    
    private int m_ClientIp = 0;
    private SAIdentifier m_ArrayId;
    private long m_ConfigGeneration = 0;
    private MessageDigest m_Sha;
    
    private byte[] m_Password;
    
    public SYMbolAuthGenerator(InetAddress clientIp, 
                               SAIdentifier arrayId) throws RPCError
    {        
        // Only the first four bytes are read; a shorter address throws, and longer ones are cut to
        // their first four bytes.
        byte[] ipAddress = clientIp.getAddress();
        for (int i = 0; i< 4; i++)
            m_ClientIp = (m_ClientIp << 8) | (ipAddress[i] & 0xff); 
        m_ArrayId    = arrayId;
        // An empty password until setPassword is called, so the hash is then taken over the
        // message alone.
        m_Password   = new byte[0];
        
        m_ConfigGeneration = 0;
		     
        
        try {
            // Create some crypt objects.
            m_Sha  = MessageDigest.getInstance("SHA"); 
        } catch(Exception e) {
            throw new RPCError("AUTH_ALGORITHM");
        }
    }

    /**
     * Generate the digest to go in the final authentication data.
     * 
     * @param init    The initial authentication data.
     * @param msg     The final message (all args included).
     * 
     * @return The final authentication data.
     * 
     * @throws RPCError  If an RPC error occurs.
     */
    public synchronized RPCOpaqueAuth getFinalAuthData(   
                      RPCOpaqueAuth  init,
                      XDRMessageIOV  msg) throws RPCError {

        // Buffers may hold more than the message size, so the last one is trimmed to what remains
        // of end.
        int         end     = msg.getMessageSize();  // Get the entire message
        int         off     = 0;
        int         idx     = 0;
        
        // Now calculate the SHA hash for the entire message.
        m_Sha.reset();
        // The password is hashed in front of the message here and again in front of the first hash
        // below.
        m_Sha.update(m_Password);
        // With a message size of zero the loop never runs and the hash covers the password only.
        for(off = 0; off < end; idx++) {
            byte[] buff = msg.getBuffer(idx);
            int amt = Math.min(buff.length, end - off);
            m_Sha.update(buff, 0, amt);
            off += amt;
        }
        byte[] hash = m_Sha.digest();
        
        // Sign the digest.
        m_Sha.reset();
        m_Sha.update(m_Password); 
        m_Sha.update(hash);
        hash = m_Sha.digest();
        
        // Overwrites the last twenty bytes of init in place and returns that same object, so init
        // must come from getInitialAuthData.
        off = init.getInfo().length - DIGEST_LENGTH; // Digest sits at the end of the opaque
        System.arraycopy(hash, 0, init.getInfo(), off, DIGEST_LENGTH);
        return init;
    }

    
    /**
     * Generate the preliminary authentication data (all fields filled
     * in except for the message digest).
     * 
     * @return The authentication data.
     * 
     * @throws RPCError  If an RPC error occurs.
     */
    public RPCOpaqueAuth getInitialAuthData() throws RPCError {
        // The digest is encoded as twenty zero bytes and is replaced later by getFinalAuthData.
        RPCAuthType       type = new RPCAuthType();
        RPCOpaqueAuth     auth = new RPCOpaqueAuth();
        SYMbolAuthentication   authData  = new SYMbolAuthentication();
        XDROutputStream   dataStream = new XDROutputStream();  
        
        authData.setClientIp(m_ClientIp);
        authData.setArrayId(m_ArrayId);
        authData.setConfigGeneration(m_ConfigGeneration);
        authData.setDigest(new byte[DIGEST_LENGTH]);

        authData.xdrEncode(dataStream);
        XDRMessageIOV msg = dataStream.getMessage();
        auth.setInfo(new byte[msg.getMessageSize()]);
        msg.copyData(auth.getInfo());

        
        type.setValue(SYMbolAPIConstants.AUTH_SYMBOL);
        auth.setType(type);
        return auth;
    }

    /**
     * The generation is read on every getInitialAuthData call, so it must be set before the call
     * is built.
     */
    public void setConfigGeneration (long configGene) {
    	m_ConfigGeneration = configGene;
    }
    
    public void setPassword(String pw) 
    {
        m_Password = UnicodeTranslator.getBytes(pw);
    }
    
    
}
