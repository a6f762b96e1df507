/*
 * Gives component references their own type; every field and method comes from SYMbolRef.
 */
package zaltevo.v0701api01.symbol;

public class ComponentRef
    extends SYMbolRef
{
    public ComponentRef
    (
    )
    {
        super();
    }

    public ComponentRef
    (
        ComponentRef otherComponentRef
    )
    {
        super( otherComponentRef );
    }
}
