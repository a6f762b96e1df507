/*
 * Carries per-component detail as an XDR discriminated union keyed by a ComponentType. Encoding
 * writes the type and then, for the ESM, MINIHUB or GBIC codes, the matching info object; decoding
 * mirrors that order and fills the existing objects in place. Every other type code, including
 * COMP_TYPE_UNKNOWN, has nothing after the discriminant.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class ComponentTypeData
    implements XDRType, SYMbolAPIConstants
{
    // The componentType discriminant indicates the type of data stored.
    private ComponentType   componentType  = new ComponentType();
    /**
     * All three payload objects exist from construction so that decoding can fill whichever one is
     * selected; the two not selected keep their earlier contents.
     */
    private ESMInfo         esm            = new ESMInfo();
    private MinihubInfo     minihub        = new MinihubInfo();
    private GBICInfo        gbic           = new GBICInfo();

    public ComponentTypeData
    (
    )
    {

    }

    public ComponentTypeData
    (
        ComponentTypeData otherComponentTypeData
    )
    {
        // The componentType discriminant indicates the type of data stored.
        componentType  = otherComponentTypeData.componentType;
        // Copies references, so the new instance and the source share the same ComponentType and
        // info objects and see each other's later decodes or changes.
        esm            = otherComponentTypeData.esm;
        minihub        = otherComponentTypeData.minihub;
        gbic           = otherComponentTypeData.gbic;
    }

    public ComponentType getComponentType
    (
    )
    {
        return componentType;
    }

    public ESMInfo getEsm
    (
    )
    {
        return esm;
    }

    public GBICInfo getGbic
    (
    )
    {
        return gbic;
    }

    public MinihubInfo getMinihub
    (
    )
    {
        return minihub;
    }

    public void setComponentType
    (
        ComponentType newComponentType
    )
    {
        componentType = newComponentType;
    }

    public void setEsm
    (
        ESMInfo newEsm
    )
    {
        esm = newEsm;
    }

    public void setGbic
    (
        GBICInfo newGbic
    )
    {
        gbic = newGbic;
    }

    public void setMinihub
    (
        MinihubInfo newMinihub
    )
    {
        minihub = newMinihub;
    }
//-----------------------------------------------------------------------------

    public void xdrDecode
    (
        XDRInputStream xdrIn
    )
        throws RPCError
    {
        // Decoding into the existing componentType means that a ComponentType shared with another
        // instance, for example through the copy constructor or setComponentType, changes for
        // both.
        componentType.xdrDecode( xdrIn );

        //==========================================================
        //== Discriminant value read in. Now read in the value. ====
        //==========================================================
        switch ( componentType.getValue() )
        {
            case 5:
                esm.xdrDecode( xdrIn );
                break;

            case 7:
                minihub.xdrDecode( xdrIn );
                break;

            case 8:
                gbic.xdrDecode( xdrIn );
                break;

            // No payload bytes are consumed for unmatched codes; for example, code 4 reads just
            // the discriminant and leaves esm, minihub and gbic untouched.
            default:
                break;
        }
    }

    public void xdrEncode
    (
        XDROutputStream xdrOut
    )
        throws RPCError
    {
        // Changing componentType without setting the matching info object encodes whatever that
        // object holds, which is a default-constructed instance unless it was set or decoded
        // earlier.
        componentType.xdrEncode( xdrOut );

        //==========================================================
        //== Discriminant value written. Now write the value. ======
        //==========================================================
        switch ( componentType.getValue() )
        {
            case 5:
                esm.xdrEncode( xdrOut );
                break;

            case 7:
                minihub.xdrEncode( xdrOut );
                break;

            case 8:
                gbic.xdrEncode( xdrOut );
                break;

            default:
                break;
        }
    }
}
