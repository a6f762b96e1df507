/*
 * A tray-specific reference type that adds no members and takes its state and encoding from
 * SYMbolRef.
 */
package zaltevo.v0701api01.symbol;

public class TrayRef extends SYMbolRef {

    public TrayRef() {}
    
    public TrayRef(TrayRef sys) {
        super(sys);
    }
}
