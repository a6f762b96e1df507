/*
 * A SYMbolRef subtype for port groups; constructors only delegate to SYMbolRef.
 */
package zaltevo.v0701api01.symbol;

public class SAPortGroupRef extends SYMbolRef {

	public SAPortGroupRef() {
		super();
	}

	public SAPortGroupRef(SAPortGroupRef other) {
		super(other);
	}

}
