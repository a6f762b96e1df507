/*
 * A SYMbolRef subtype for ports; its constructors only delegate to SYMbolRef.
 */
package zaltevo.v0701api01.symbol;

public class SAPortRef extends SYMbolRef {

	public SAPortRef() {
		super();
	}

	public SAPortRef(SAPortRef other) {
		super(other);
	}

}
