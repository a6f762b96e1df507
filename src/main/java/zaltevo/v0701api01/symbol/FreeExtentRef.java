/*
 * Adds no fields or behavior to SYMbolRef; both constructors only delegate to the superclass.
 */
package zaltevo.v0701api01.symbol;

public class FreeExtentRef extends SYMbolRef {
    
    /**
     * Default constructor. 
     */
    public FreeExtentRef() {
        super();
    }
    
    /**
     * Copy constructor. 
     */
    public FreeExtentRef(FreeExtentRef copy) {
        super(copy);
    }
}
