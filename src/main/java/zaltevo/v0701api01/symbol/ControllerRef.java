/*
 * Gives controller references their own type; every field and method comes from SYMbolRef.
 */
package zaltevo.v0701api01.symbol;

public class ControllerRef
    extends SYMbolRef
{
    public ControllerRef
    (
    )
    {
        super();
    }

    public ControllerRef
    (
        ControllerRef otherControllerRef
    )
    {
        super( otherControllerRef );
    }
}
