/*
 * Reads and writes a feature key as a fixed sequence: an int version, a Capability, an
 * SAIdentifier and then the digest bytes. xdrDecode and xdrEncode must keep this same order, or
 * every field after the first difference is misread. The copy constructor shares the capability,
 * saId and digest objects with the source, including the digest array.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FeatureKey
    implements  XDRType, SYMbolAPIConstants
{
    private int                    keyVersion;
    private Capability        capability = new Capability();
    private SAIdentifier              saId = new SAIdentifier();
    private byte[]                    digest;

    public                                      FeatureKey                      () {}

    public                                      FeatureKey                      (FeatureKey r)
    {
        keyVersion      = r.keyVersion      ;
        capability      = r.capability      ;
        saId            = r.saId            ;
        digest          = r.digest          ;
    }

    public Capability                       getCapability                     (){return capability;}

    public byte[]                               getDigest                         (){return digest;}

    public int                                  getKeyVersion                   (){return keyVersion;}

    public SAIdentifier                     getSaId                           (){return saId;}

    public void                                 setCapability                   (Capability v) { capability = v;}

    public void                                 setDigest                       (byte[] v) { digest = v;}

    public void                                 setKeyVersion                   (int v) { keyVersion = v;}

    public void                                 setSaId                         (SAIdentifier v) { saId = v;}

    public void                                         xdrDecode                       (XDRInputStream in)
        throws RPCError
    {
        // capability and saId are decoded into the objects created at declaration. digest, by
        // contrast, is replaced with the array returned by getVariableOpaque.
        keyVersion = in.getInt();
        capability.xdrDecode(in);
        saId.xdrDecode(in);
        digest = in.getVariableOpaque();
    }

    public void                                         xdrEncode                       (XDROutputStream out)
        throws RPCError
    {
        out.putInt(keyVersion);
        capability.xdrEncode(out);
        saId.xdrEncode(out);
        // The digest goes last as variable-length opaque data, so its length travels with it. A
        // default-constructed key has a null digest until one is set or decoded.
        out.putVariableOpaque(digest);
    }

}
